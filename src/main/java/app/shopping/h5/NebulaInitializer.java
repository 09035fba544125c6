/*
 * Configures the H5 container through registerPlugins. It registers four bridge plugins, sets the
 * debug flags, installs user-agent, view, image, status-bar colour, web chrome client and
 * app-centre providers, and starts offline package loading on a background executor. Action lists
 * are read when each plugin is registered, so names added to a registry afterwards are not part of
 * that registration.
 */
package app.shopping.h5;

import android.content.Context;
import android.text.TextUtils;

import com.alipay.mobile.nebula.provider.H5AppCenterPresetProvider;
import com.alipay.mobile.nebula.provider.H5ResProvider;
import com.alipay.mobile.nebula.provider.H5TransStatusBarColorProvider;
import com.alipay.mobile.nebula.util.H5Utils;
import com.alipay.mobile.nebulacore.web.MPH5WebChromeClientProvider;
import com.mpaas.nebula.adapter.api.MPNebula;
import com.mpaas.nebula.adapter.api.MPNebulaOfflineInfo;

import app.constants.ActionKeys;
import h5.location.H5LocationPlugin;
import h5.location.ProxyPlugin;
import h5.providers.AppCenterPresetProvider;
import h5.providers.ImageResProvider;
import h5.providers.StatusBarColorProvider;
import h5.providers.UserAgentProvider;
import h5.providers.ViewProvider;
import h5.providers.WebChromeClientProvider;
import h5.plugin.H5CallNativePlugin;
import h5.plugin.WebContentFlags;
import app.executor.AppExecutors;

import tv.danmaku.ijk.media.player.pragma.Pragma;

/**
 * nebula初始化
 */
public class NebulaInitializer {

    /**
     * 注册插件
     */
    public void registerPlugins(Context context) {
        this.registerActionJsPlugin();
        this.registerProxyPlugin();
        this.registerLocationPlugin();
        this.registerH5CallNativePlugin();
        this.setWebContentFlags();
        this.setUserAgentProvider();
        this.setNebulaCustomViewProvider();
        this.replaceDefaultImage(context);
        this.setDefaultStatusBarColor();
        this.initMPH5WebChromeClientProvider();
        // setOfflineNebula returns at once, and package loading continues on the executor after
        // registerPlugins has finished.
        this.setOfflineNebula(context);
        this.setAppCenterPresetProvider();
    }


    /**
     * 注册Js插件
     */
    private void registerActionJsPlugin() {
        // The plugin is registered only for ActionKeys.KEYS. ShoppingH5Plugin adds
        // ShoppingActionRegistry's names in onPrepare.
        String pluginName = ShoppingH5Plugin.class.getName();
        MPNebula.registerH5Plugin(pluginName,
                "module_mpass_inner"
                , "service"
                , ActionKeys.KEYS);
    }

    /**
     * 注册代理插件
     */
    private void registerProxyPlugin(){
        String pluginName = ProxyPlugin.class.getName();
        // getActionNames is evaluated now, so this plugin is registered only for names present in
        // H5ActionRegistry at this point, including the built-in nativeOperation. This is also
        // where that registry is first created if nothing touched it earlier.
        MPNebula.registerH5Plugin(pluginName,
                "module_mpass"
                , "service"
                , H5ActionRegistry.getInstance().getActionNames());
    }

    private void registerLocationPlugin(){
        String pluginName = H5LocationPlugin.class.getName();
        // Page scope, registered for the single action getLocation.
        MPNebula.registerH5Plugin(pluginName,
                "module_mpass"
                , "page"
                , new String[]{"getLocation"});
    }

    private void registerH5CallNativePlugin(){
        String pluginName = H5CallNativePlugin.class.getName();
        MPNebula.registerH5Plugin(pluginName,
                null
                , "page"
                , H5CallNativePlugin.getActionNames());
    }

    private void setWebContentFlags() {
        Pragma.ENABLE_VERBOSE = WebContentFlags.enabled = !TextUtils.equals("release", "release");
    }

    private void setUserAgentProvider() {
        MPNebula.setUa(new UserAgentProvider());
    }

    private void setNebulaCustomViewProvider() {
        MPNebula.setCustomViewProvider(new ViewProvider());
    }

    /**
     * 替换小程序默认图片
     */
    private void  replaceDefaultImage(Context context) {
        // 使用自定义图片
        ImageResProvider imageResProvider = new ImageResProvider(context);
        // The provider is keyed by the H5ResProvider interface name, which is the key H5Utils uses
        // to look it up.
        H5Utils.setProvider(H5ResProvider.class.getName(), imageResProvider);
    }

    /**
     *  设置状态栏颜色
     */
    private void setDefaultStatusBarColor(){
        StatusBarColorProvider colorProvider = new StatusBarColorProvider();
        H5Utils.setProvider(H5TransStatusBarColorProvider.class.getName(), colorProvider);

    }

    private void initMPH5WebChromeClientProvider() {
        WebChromeClientProvider webChromeClientProvider = new WebChromeClientProvider();
        H5Utils.setProvider(MPH5WebChromeClientProvider.class.getName(), webChromeClientProvider);
    }

    private void setOfflineNebula(Context context) {
        // 异步执行离线包加载
        AppExecutors.getInstance().execute(() -> {
            String jsonName = "h5_json.json";
            MPNebula.loadOfflineNebula(jsonName,
                    new MPNebulaOfflineInfo("20230228_0.0.0.3.amr", "20230228", "0.0.0.3"),
                    new MPNebulaOfflineInfo("20230301_0.0.0.42.amr", "20230301", "0.0.0.42"),
                    new MPNebulaOfflineInfo("20230302_0.0.0.29.amr", "20230302", "0.0.0.29"));

            MPNebula.updateAllApp(new NebulaUpdateCallback());
        });
    }

    private void setAppCenterPresetProvider(){
        // Goes through the provider manager directly, keyed by interface name like the other
        // providers.
        H5Utils.getH5ProviderManager().setProvider(H5AppCenterPresetProvider.class.getName(),
                new AppCenterPresetProvider());
    }
}

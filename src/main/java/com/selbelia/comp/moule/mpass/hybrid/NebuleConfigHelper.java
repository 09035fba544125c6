/*
 * Sets up the Nebula H5 container. initNebula registers three JS-bridge plugins and installs the
 * user agent, view, resource, status bar, chrome client and app preset providers. It then loads
 * preset offline packages and checks for app updates on a background thread. The
 * BasicJsBridgePlugin action list is read from NebuleH5EventManager at this point.
 */
package com.selbelia.comp.moule.mpass.hybrid;

import android.content.Context;

import com.alipay.mobile.nebula.provider.H5AppCenterPresetProvider;
import com.alipay.mobile.nebula.provider.H5ResProvider;
import com.alipay.mobile.nebula.provider.H5TransStatusBarColorProvider;
import com.alipay.mobile.nebula.util.H5Utils;
import com.alipay.mobile.nebulacore.web.MPH5WebChromeClientProvider;
import com.module.utils.ThreadPoolUtils;
import com.mpaas.nebula.adapter.api.MPNebula;
import com.mpaas.nebula.adapter.api.MPNebulaOfflineInfo;
import com.selbelia.comp.module.hal.hybrid.JsEventsConstants;
import com.selbelia.comp.moule.mpass.hybrid.plugin.BasicJsBridgePlugin;
import com.selbelia.comp.moule.mpass.hybrid.plugin.ExtraLocationPlugin;
import com.selbelia.comp.moule.mpass.hybrid.provider.H5AppCenterPresetProviderImpl;
import com.selbelia.comp.moule.mpass.hybrid.provider.H5StatusBarProvider;
import com.selbelia.comp.moule.mpass.hybrid.provider.H5ViewProviderImp;
import com.selbelia.comp.moule.mpass.hybrid.provider.H5WebChromeClientProvider;
import com.selbelia.comp.moule.mpass.hybrid.provider.SanyH5ImageLoaderProvider;
import com.selbelia.comp.moule.mpass.hybrid.provider.SanyH5UaProvider;

import app.shopping.h5.ShoppingH5Plugin;
import app.shopping.h5.NebulaUpdateCallback;

public class NebuleConfigHelper {

    public void initNebula(Context context) {

        //注册H5事件插件
        MPNebula.registerH5Plugin(ShoppingH5Plugin.class.getName(), "module_mpass",
                "service", JsEventsConstants.EVENT_NAMES);

        // 注册H5事件插件
        MPNebula.registerH5Plugin(BasicJsBridgePlugin.class.getName(), "module_mpass",
                "service", NebuleH5EventManager.instance().getActions());

        //注册H5事件插件
        MPNebula.registerH5Plugin(ExtraLocationPlugin.class.getName(), "module_mpass",
                "page", new String[]{"getLocation"});

        //设置客户端用户代理
        MPNebula.setUa(new SanyH5UaProvider());

        // 设置自定义的H5Container视图
        MPNebula.setCustomViewProvider(new H5ViewProviderImp());
        //设置资源加载Provider
        H5Utils.setProvider(H5ResProvider.class.getName(), new SanyH5ImageLoaderProvider(context));
        //设置沉浸式状态栏提供者
        H5Utils.setProvider(H5TransStatusBarColorProvider.class.getName(), new H5StatusBarProvider());
        //设置WebChromeClient提供者
        H5Utils.setProvider(MPH5WebChromeClientProvider.class.getName(), new H5WebChromeClientProvider());

        // 线程池启动
        ThreadPoolUtils.getExecutor().execute(() -> {
            // 预设离线包
            MPNebulaOfflineInfo[] offlineInfos = new MPNebulaOfflineInfo[]{
                    new MPNebulaOfflineInfo("20230228_0.0.0.1.amr",
                            "20230228", "0.0.0.1"),
                    new MPNebulaOfflineInfo("20230301_0.0.0.18.amr",
                            "20230301", "0.0.0.18"),
                    new MPNebulaOfflineInfo("20230302_0.0.0.15.amr",
                            "20230302", "0.0.0.15")
            };
            // Offline packages are loaded before updateAllApp starts, as both run in order inside
            // one task.
            MPNebula.loadOfflineNebula("h5_json.json", offlineInfos);
            MPNebula.updateAllApp(new NebulaUpdateCallback());
        });

        H5Utils.getH5ProviderManager().setProvider(H5AppCenterPresetProvider.class.getName(), new H5AppCenterPresetProviderImpl());
    }
}

/*
 * Wires the hybrid web layer at startup. registerJsApis maps each JavaScript action name to a
 * native handler in the shared H5ActionRegistry, then sets up the push service and sends taps on
 * push notifications to openPageByType. initLogger separately fills the static AppUtils2.logger
 * slot. The one instance lives in SingletonHolder, and each registerJsApis call builds new handler
 * objects for the registry.
 */
package app.jsbridge;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ReflectUtils;
import com.mpaas.mps.adapter.api.MPPush;

import app.net.api.ApiUrls;
import app.hybrid.bridge.CameraPermissionBridge;
import app.hybrid.bridge.CloseWebViewHandler;
import app.hybrid.bridge.DeviceInfoAction;
import app.hybrid.bridge.DialPhoneHandler;
import app.hybrid.bridge.HuiPayHandler;
import app.hybrid.bridge.InviteShareHandler;
import app.hybrid.bridge.LargePaymentConfigBridge;
import app.hybrid.bridge.LoginCheckAction;
import app.hybrid.bridge.LogUrlHandler;
import app.hybrid.bridge.LogoutBridge;
import app.hybrid.bridge.MallLoginHandler;
import app.hybrid.bridge.ObjForKeyHandler;
import app.hybrid.bridge.OpenPageHandler;
import app.hybrid.bridge.OpenUrlHandler;
import app.hybrid.bridge.OpenWebViewAction;
import app.hybrid.bridge.PermissionSettingsBridge;
import app.hybrid.bridge.PoiSearchBridge;
import app.hybrid.bridge.PromotionHandler;
import app.hybrid.bridge.PushSwitchHandler;
import app.hybrid.bridge.PushSwitchStatusHandler;
import app.hybrid.bridge.ReportBeaconAction;
import app.hybrid.bridge.RequestInfoAction;
import app.hybrid.bridge.ShowUiAction;
import app.hybrid.bridge.StatusBarImmersionBridge;
import app.hybrid.bridge.UserInfoBridge;
import app.hybrid.bridge.WechatLaunchBridge;
import app.hybrid.bridge.WechatMiniProgramBridge;
import app.hybrid.bridge.WechatShareBridge;
import app.hybrid.bridge.WechatShareContentBridge;
import app.h5.bridge.LocationHandler;
import app.h5.bridge.RequestPermissionHandler;
import app.log.AppLogger;
import app.navigation.NavigationHelper;
import app.push2.PushMessageListener;
import app.shop.analytics.UserTracker;
import app.shopping.h5.H5ActionRegistry;
import app.shopping.h5.NebulaInitializer;
import app.shopping.push.PushService;
import app.text.TextHelper;
import app.util.AppUtils2;

public class JsBridgeRegistry {
    /**
     * 单例实例持有者模式，用于确保线程安全和懒加载
     */
    public static class SingletonHolder {
        public static final JsBridgeRegistry INSTANCE = new JsBridgeRegistry();
    }

    /**
     * 构造函数
     */
    private JsBridgeRegistry() {
    }

    /**
     * Each string is the name a page uses from JavaScript, and it does not follow the handler
     * class name: for example "call" goes to DialPhoneHandler and "scanQRCode" to
     * CameraPermissionBridge. Find a handler by its string here. The method returns 1 once every
     * step has run and has no failure value.
     */
    public Integer registerJsApis(@NonNull Context application) {
        H5ActionRegistry bridgeRegistry = H5ActionRegistry.getInstance();
        bridgeRegistry.registerAction("objForKey", new ObjForKeyHandler());
        bridgeRegistry.registerAction("logout", new LogoutBridge());
        bridgeRegistry.registerAction("payMethods", new HuiPayHandler());
        bridgeRegistry.registerAction("openLink", new OpenPageHandler());
        bridgeRegistry.registerAction("wxShareProgram", new WechatShareBridge());
        bridgeRegistry.registerAction("appToMiniProgram", new WechatMiniProgramBridge());
        bridgeRegistry.registerAction("wxMpaasShare", new WechatShareContentBridge());
        bridgeRegistry.registerAction("getLoginInfo", new UserInfoBridge());
        bridgeRegistry.registerAction("setWebViewImmersion", new StatusBarImmersionBridge());
        bridgeRegistry.registerAction("showDialogImage", new PromotionHandler());
        bridgeRegistry.registerAction("uploadLogWithParams", new ReportBeaconAction());
        bridgeRegistry.registerAction("getLocationPoi", new PoiSearchBridge());
        bridgeRegistry.registerAction("openInvitePosterDialog", new InviteShareHandler());
        bridgeRegistry.registerAction("authOpenWeiXin", new WechatLaunchBridge());
        bridgeRegistry.registerAction("getIndexActivityDialogConfig", new LoginCheckAction());
        bridgeRegistry.registerAction("zhongQiInfo", new MallLoginHandler());
        bridgeRegistry.registerAction("suploadLogWithParamserviceCallDialog", new LogUrlHandler());
        bridgeRegistry.registerAction("checkForUpdate", new ShowUiAction());
        bridgeRegistry.registerAction("call", new DialPhoneHandler());
        bridgeRegistry.registerAction("scanQRCode", new CameraPermissionBridge());
        bridgeRegistry.registerAction("openWebview", new OpenWebViewAction());
        bridgeRegistry.registerAction("closeWebview", new CloseWebViewHandler());
        bridgeRegistry.registerAction("refreshSignInfo", new RequestInfoAction());
        bridgeRegistry.registerAction("openLargePayment", new LargePaymentConfigBridge());
        bridgeRegistry.registerAction("getDeviceInfo", new DeviceInfoAction());
        bridgeRegistry.registerAction("goAppPermision", new PermissionSettingsBridge());
        bridgeRegistry.registerAction("COMP_SHOPPING_LOCATION", new LocationHandler());
        bridgeRegistry.registerAction("COMP_PERMISSION_REQUEST", new RequestPermissionHandler());
        bridgeRegistry.registerAction("updatePushSwitch", new PushSwitchHandler());
        bridgeRegistry.registerAction("readPushSwitch", new PushSwitchStatusHandler());
        bridgeRegistry.registerAction("COMP_EVENT_OPEN_BROWSER", new OpenUrlHandler());

        // 初始化推送环境
        PushService pushService = PushService.SharedHolder.INSTANCE;
        // The push service's context and its Nebula plugins both come from the application passed
        // in. The @NonNull annotation is not checked at runtime, so a null context is not stopped
        // here.
        pushService.context = application;
        MPPush.init(application);
        pushService.nebulaInitializer = new NebulaInitializer();
        pushService.nebulaInitializer.registerPlugins(application);
        // A notification tap brings a type and a jump URL, and the listener forwards both
        // unchanged to openPageByType, so the jump URL becomes its code argument.
        PushService.SharedHolder.INSTANCE.pushCallback = new PushMessageListener() {
            @Override
            public void onMessageClick(Context context, String type, String jumpUrl) {
                openPageByType(context, type, jumpUrl);
            }
        };

        if (TextUtils.equals("debug", "release")) {
            try {
                ReflectUtils.reflect("com.selbelia.comp.module.FloatingButtonManager")
                        .method("getInstance").method("initByApplication", application);
            } catch (Exception exception) {
                TextHelper.appendException(exception, TextHelper.newStringBuilderFrom("initByApplication"));
                UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
            }
        }



        return 1; }

    /**
     * 初始化日志记录器
     *
     * @param application 应用上下文
     */
    public void initLogger(Context application) {
        // A new AppLogger is built on every call, but only the first one reaches AppUtils2.logger.
        // Later calls leave the installed logger in place and drop their own.
        AppLogger logger = new AppLogger(application);
        Looper.myLooper();
        Looper.getMainLooper();
        if (null == AppUtils2.logger) {
            AppUtils2.logger = logger;
        }
    }

    /**
     * Only type "2" navigates. It appends code directly to the page path with no separator and
     * hands the built URL to NavigationHelper with mode 1: for example, code "?id=7" gives
     * buildUrl("/paas/bbc-cli-mobile-syzz/index.html?id=7"). Every other type, including null,
     * which becomes "", opens nothing.
     */
    public final void openPageByType(Context context, String type, String code) {
        if (null == type) type = "";
        char c = (char) -1;
        // This is a two-stage string switch. A one-character string hashes to its character code
        // ("1" is 49, "2" is 50), and equals then confirms the match against other strings with
        // the same hash. c starts at (char) -1, which is 65535, so a type that matches nothing
        // falls to default.
        switch (type.hashCode()) {
            case 49: {
                if (type.equals("1")) {
                    c = 0;
                }
                break;
            }
            case 50: {
                if (type.equals("2")) {
                    c = 1;
                }
                break;
            }
        }
        switch (c) {
            case 0:

                break;
            case 1:
                NavigationHelper.SingletonHolder.INSTANCE.openUrlWithType(context, ApiUrls.buildUrl("/paas/bbc-cli-mobile-syzz/index.html" + code), 1);
                break;
            default:
                break;
        }
    }

}

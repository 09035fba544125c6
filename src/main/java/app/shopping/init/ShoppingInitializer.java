/*
 * Sets up the shopping app at startup in two calls. init takes the Application and sets up
 * routing, restores the saved user and, only in the main process, refreshes user info and hooks
 * hybrid-page activity callbacks. afterFrameworkInit registers JS APIs, loads remote config and
 * starts analytics. It then hooks push handlers and schedules device registration. On a set
 * privacy-agreement flag, it also moves each splash screen on to the main box activity.
 */
package app.shopping.init;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.alipay.mobile.base.config.ConfigService;
import com.alipay.mobile.framework.quinoxless.QuinoxlessPrivacyUtil;
import com.ccb.ccbnetpay.platform.CCBWXPayAPI;
import com.mpaas.configservice.adapter.api.MPConfigService;
import com.mpaas.mas.adapter.api.MPLogger;
import com.sankuai.waimai.router.Router;
import com.sankuai.waimai.router.common.DefaultRootUriHandler;
import com.selbelia.comp.module.mainbox.ui.SplashActivity;

import app.util.AppUtils2;
import app.config.ConfigServiceImpl;
import app.jsbridge.JsBridgeRegistry;
import app.device.bridge.BridgeBase;
import app.device.bridge.BridgeListener;
import app.executor.AppExecutors;
import app.route.ToastUtils2;
import app.hybrid.ActivityCallback;
import app.hybrid.HybridPageHelper;
import app.api.service.SwitchService;
import app.api.service.HybridPageService;
import app.login.service.LoginCallback;
import app.login.service.LoginService;
import app.net.api.ApiUrls;
import app.net.client.NetworkRequesterImpl;
import app.net.client.RequestParams;
import app.push.PushManager2;
import app.push.PushReceiver2;
import app.registry.ListenerRegistry;
import app.registry.RegistryListener;
import app.shop.analytics.BeaconInitializer;
import app.shop.analytics.UserTracker;
import app.shop.device.DeviceState;
import app.shop.login.ILoginService;
import app.shop.login.UserSession;
import app.shopping.push.PushService;
import app.text.TextHelper;

import java.util.Map;
import app.util.CollectionUtils;

/**
 * Startup wiring split into two steps, init and afterFrameworkInit; the onStart, onStop, onResume
 * and onDestroy hooks do nothing.
 */
public class ShoppingInitializer {

    /**
     * Stays null until afterFrameworkInit runs; it is assigned before initBeacon is called, so it
     * holds the object even when initBeacon throws.
     */
    public BeaconInitializer helper = null;
    /**
     * Shared JsBridgeRegistry singleton: init calls initLogger on it, and afterFrameworkInit
     * calls registerJsApis.
     */
    public JsBridgeRegistry delegate = JsBridgeRegistry.SingletonHolder.INSTANCE;

    public ShoppingInitializer(InitCallback callback) {}

    public void init(Application mContext) {
        // 初始化路由
        Router.init(new DefaultRootUriHandler(mContext));

        BridgeListener bridgeListener = new BridgeListener();
        boolean mainProcess = CollectionUtils.isMainProcess();
        ToastUtils2.application = mContext;

        // Restoring the user depends only on the login service being present; when a saved user
        // exists, its user code is handed to the push service.
        ILoginService loginService = AppUtils2.findService(ILoginService.class, "/cpshopping/service/login");
        if (loginService != null) {
            // 初始化用户信息
            LoginService impl = (LoginService) loginService;
            UserSession.currentUser = ToastUtils2.loadUser(mContext);
            if (UserSession.currentUser != null) {
                PushService.SharedHolder.INSTANCE.setUserCode(UserSession.currentUser.getUserCode());
            }
        }

        // The user-info refresh and the activity lifecycle callbacks run only in the main process.
        // Other processes still get routing, the saved user, the logger and the payment setup.
        if (mainProcess) {
            // A fresh session object is installed before isLoggedIn is checked below.
            ToastUtils2.userSession = new app.device.user.UserSession();
            if (ToastUtils2.isLoggedIn()) {
                ILoginService markerB = AppUtils2.findService(ILoginService.class, "/cpshopping/service/login");
                if (markerB != null) {
                    BridgeBase dispatcher = new BridgeBase(bridgeListener);
                    LoginService loginServiceImpl = (LoginService) markerB;
                    RequestParams params = new RequestParams();
                    params.url = ApiUrls.USER_INFO_URL;
                    params.type = "get";
                    params.context = mContext;
                    // The user-info GET is sent only for a logged-in user; LoginCallback receives
                    // the login service, a bridge dispatcher and the context to handle the
                    // response.
                    NetworkRequesterImpl.getInstance().sendRequest(params, new LoginCallback(loginServiceImpl,
                            dispatcher, mContext));
                }
            }

            HybridPageService hybridService = AppUtils2.findService(HybridPageService.class, "/compshopping/framework/service/hybrid");
            if (hybridService != null) {
                HybridPageHelper impl = (HybridPageHelper) hybridService;
                // Registered once on the Application, these callbacks see every activity created
                // afterwards.
                mContext.registerActivityLifecycleCallbacks(new ActivityCallback(impl));
            }
        }
        delegate.initLogger(mContext);

        //初始化微信支付
        CCBWXPayAPI.getInstance().init(mContext, "YOUR_WECHAT_APP_ID");
    }

    /**
     * Beacon setup and push handler registration each sit in their own try block, so a failure
     * there does not stop device collection or the privacy check.
     */
    public void afterFrameworkInit(Application context) {
        TextHelper.newStringBuilderFrom("onMPaaSFrameworkInitFinished() :  mPrivicySevice.isUserAgreed => ")
                .append(QuinoxlessPrivacyUtil.isUserAgreed(context))
                .toString();

        UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
        delegate.registerJsApis(context);
        //mPaaS 全局日志捕获
        MPLogger.report();

        SwitchService switchService = AppUtils2.findService(SwitchService.class, "/compshopping/framework/service/config");
        if (switchService != null) {
            ConfigServiceImpl impl = (ConfigServiceImpl) switchService;
            // 添加动态配置本地配置源
            ConfigService configService = MPConfigService.getConfigService();
            // Config is loaded only when the switch service is found.
            configService.loadConfig();
        }

        try {
            helper = new BeaconInitializer();
            helper.initBeacon(context);
        } catch (Exception e) {
            e.printStackTrace();
        }

        //初始化设备注册
        DeviceRegistrar registrar = new DeviceRegistrar();
        // 注册方式推送
        PushManager2.SingletonHolder.INSTANCE.init(context);
        // PushManager2 is initialised before its receiver is read, and a null receiver skips
        // registration. Type "1" goes to the account-exception handler and "3" to the upgrade
        // check.
        try {
            PushManager2 accountPushManager = PushManager2.SingletonHolder.INSTANCE;
            AccountExceptionHandler accountHandler = new AccountExceptionHandler(registrar, context);
            PushReceiver2 accountReceiver = accountPushManager.receiver;
            if (accountReceiver != null) {
                accountReceiver.register("1", accountHandler);
            }
            PushManager2 refreshPushManager = PushManager2.SingletonHolder.INSTANCE;
            RefreshCallback refreshCallback = new RefreshCallback(registrar, context);
            PushReceiver2 refreshReceiver = refreshPushManager.receiver;
            if (refreshReceiver != null) {
                refreshReceiver.register("3", refreshCallback);
            }
        } catch (Exception ignored) {
        }

        //采集设备信息
        AppExecutors.getExecutorService().execute(() -> registrar.collectDeviceInfo(context));

        // 接收底层状态回调
        DeviceState.DeviceStateHolder.INSTANCE.setListener(new RegistrarOwnerListener(registrar));

        // When the flag is true it is cleared with commit, which writes synchronously, so the
        // redirect below does not repeat until the flag is set again.
        SharedPreferences sp = context.getSharedPreferences("user_privacy_first_agree",
            Context.MODE_PRIVATE);
        boolean isFirstAgree = sp.getBoolean("user_privacy_first_agree", false);
        if (isFirstAgree){
            SharedPreferences sp2 = context.getSharedPreferences("user_privacy_first_agree",
                Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp2.edit();
            editor.putBoolean("user_privacy_first_agree", false);
            editor.commit();


            // Each registered listener is cast to SplashRegistryListener without a check, so every
            // entry must be of that type. For each one, its owner's current activity starts the
            // main box activity by action and then finishes.
            Map<String, RegistryListener> mListeners = ListenerRegistry.SingletonHolder.INSTANCE.getListeners();
            if (mListeners != null) {
                for (Map.Entry<String, RegistryListener> entry : mListeners.entrySet()) {
                    SplashActivity.SplashRegistryListener tabListener =
                            (SplashActivity.SplashRegistryListener) entry.getValue();
                    Activity mAc = tabListener.owner.currentActivity;
                    Intent mIntent = new Intent();
                    //跨模块写法
                    mIntent.setAction("com.selbelia.comp.module.mainbox.ui.MainBoxActivity");
                    mAc.startActivity(mIntent);
                    mAc.finish();
                }
            }
        }
    }

    public void onStart() {

    }

    public void onStop() {

    }

    public void onResume() {

    }

    public void onDestroy() {

    }


    public interface InitCallback {
    }

    public static class InstanceHolder {
        /**
         * Eagerly created shared instance; the constructor ignores the null callback.
         */
        public static final ShoppingInitializer instance = new ShoppingInitializer(null);
    }

}

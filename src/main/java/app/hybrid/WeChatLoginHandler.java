/*
 * Receives WeChat auth results from the event bus and binds the returned openId to the current
 * account through the login service. The outcome goes back, as bindedStatus 1 or 0, to the page
 * that asked for WeChat auth. That page is reached through the WechatLaunchBridge registered under
 * authOpenWeiXin. register must be called before events can arrive, and unregister when they are
 * no longer wanted.
 */
package app.hybrid;

import android.app.Activity;
import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.selbelia.comp.module.hal.event.WXEventBean;

import app.api.callback.ResultCallback2;
import app.event.EventBusHelper;
import app.hybrid.bridge.WechatLaunchBridge;
import app.login.service.LoginService;
import app.shop.analytics.UserTracker;
import app.shop.login.VoidLoginCallback;
import app.shop.login.ILoginService;
import app.shopping.h5.H5ActionRegistry;
import app.text.TextHelper;
import app.util.AppUtils2;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WeChatLoginHandler {

    /**
     * Holds the application context so the handler does not retain the activity. It is null when
     * constructed with a null activity.
     */
    public Context context;

    public WeChatLoginHandler(Activity context) {
        if (context != null) {
            this.context = context.getApplicationContext();
        }
    }

    /**
     * 注册事件订阅
     */
    public void register() {
        EventBusHelper.getDefault().register(this);
    }

    /**
     * 注销事件订阅
     */
    public void unregister() {
        EventBusHelper.getDefault().unregister(this);
    }

    /**
     * 监听这个method,需要上面的register,必要
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void WXLogin(WXEventBean event) {
        event.toString();
        // Without a context the bind is not attempted.
        if (context == null) {
            return;
        }
        H5ActionRegistry instance = H5ActionRegistry.getInstance();
        String start = "authOpenWeiXin";
        // Null when no handler is registered for the auth action.
        ResultCallback2 action = !instance.actionHandlers.containsKey(start) ? null : instance.actionHandlers.get(start);
        final WechatLaunchBridge bridge = (WechatLaunchBridge) action;
        // The login service is looked up by router path each time an event arrives.
        final LoginService loginService = (LoginService) AppUtils2.getService(ILoginService.class, "/cpshopping/service/login");
        loginService.bindWechat(context, event.getOpenId(), new VoidLoginCallback() {
            @Override
            public void onSuccess() {
                JSONObject result = TextHelper.newJsonSingle("bindedStatus", "1");
                UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
                // Only a bridge with a page context gets the result, and its shareHelper is
                // unregistered before the reply is sent.
                if (bridge.context != null) {
                    bridge.shareHelper.unregister();
                    UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
                    bridge.context.sendBridgeResult(result);
                }
            }
            @Override
            public void onFailed(String error) {
                JSONObject params = TextHelper.newJsonSingle("bindedStatus", "0");
                // The error text is shown to the user before the failure status is sent to the
                // page.
                AppUtils2.showMessage(context, error);
                if (bridge.context != null) {
                    bridge.shareHelper.unregister();
                    UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
                    bridge.context.sendBridgeResult(params);
                }
            }
        });
    }
}

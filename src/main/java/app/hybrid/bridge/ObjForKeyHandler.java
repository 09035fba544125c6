/*
 * Answers a page's objForKey call with the value named by its COMP_EVENT parameter: platform,
 * login user, app version, a remote config entry or the top safe-area inset, or clears the app's
 * caches. Synchronous answers are collected in one JSON object sent after the switch. The config
 * case replies later from loadConfig, while cache clearing and unknown events send nothing.
 */
package app.hybrid.bridge;

import android.os.Environment;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5Event;

import app.api.callback.ResultCallback2;
import app.api.service.SwitchService;
import app.config.ConfigServiceImpl;
import app.device.user.UserSession;
import app.shop.analytics.UserTracker;
import app.shop.login.ILoginService;
import app.text.TextHelper;
import app.util.AppUtils2;
import app.util.CollectionUtils;

import com.blankj.utilcode.util.FileUtils;

public class ObjForKeyHandler implements ResultCallback2 {
    public H5BridgeContext bridgeContext;

    @Override
    public void accept(Object p, Object h5BridgeContext) {
        H5Event h5Event = (H5Event) p;
        H5BridgeContext context = (H5BridgeContext) h5BridgeContext;
        try {
            // Stored before dispatch because loadConfig reads this field instead of taking the
            // context as a parameter.
            bridgeContext = context;
            if ("objForKey".equals(h5Event.getAction())) {
                JSONObject param = h5Event.getParam();
                if (param != null) {
                    String event = param.getString("COMP_EVENT");
                    JSONObject params = new JSONObject();
                    // Every case is skipped when the event has no activity, and no reply is sent.
                    if (h5Event.getActivity() == null) {
                        return;
                    }
                    switch (event) {
                        case "COMP_KEY_PLATFORM":
                            params.put("platform", "android");
                            break;
                        case "COMP_KEY_TOKEN":
                            ILoginService service = AppUtils2.getService(ILoginService.class, "/cpshopping/service/login");
                            // No token is reported when the login service is missing; the page
                            // then gets no reply.
                            if (service == null) {
                                return;
                            }
                            UserSession user = new UserSession();
                            params.put("userId", user != null ? user.getUserId() : 0);
                            params.put("ticketTokenid", user.getToken());
                            break;
                        case "COMP_KEY_VERSION":
                            params.put("version", AppUtils2.getAppVersion());
                            break;
                        case "COMP_KEY_CONFIG":
                            loadConfig(param);
                            return;
                        case "EMB_KEY_SAFEAREA":
                            // Only the status bar height is reported, converted from pixels to dp;
                            // the bottom inset is always 0.
                            params.put("top", AppUtils2.pxToDp(CollectionUtils.getStatusBarHeight()));
                            params.put("bottom", 0);
                            break;
                        case "COMP_EVENT_CLEAR":
                            FileUtils.delete(h5Event.getActivity().getCacheDir());
                            // Internal cache is always deleted, external cache only while external
                            // storage is mounted. The page gets no reply for this event.
                            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                                FileUtils.delete(h5Event.getActivity().getExternalCacheDir());
                            }
                            return;
                        default:
                            return;
                    }
                    bridgeContext.sendBridgeResult(params);
                }
            }
        } catch (Exception e) {
            // Any exception thrown while building the answer is printed and the call ends without
            // a reply.
            e.printStackTrace();
        }
    }

    public final void loadConfig(JSONObject params) {
        // Captured now so the asynchronous reply goes to this call's page even if a later call
        // replaces the bridgeContext field before the config arrives.
        final H5BridgeContext callerContext = bridgeContext;
        String configKey = params.getString("COMP_KEY_CONFIG_KEY");
        // A missing key or missing config service is answered at once with the "result" key set to
        // the empty string.
        if (TextUtils.isEmpty(configKey)) {
            UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
            bridgeContext.sendBridgeResult("result", "");
            return;
        }
        SwitchService service = AppUtils2.getService(SwitchService.class, "/compshopping/framework/service/config");
        if (service == null) {
            bridgeContext.sendBridgeResult("result", "");
            return;
        }
        ((ConfigServiceImpl) service).getConfig(configKey, false, new SwitchService.SwitchListener() {
            @Override
            public void onSwitchResult(String result, String data) {
                TextHelper.discardConcat("data: ", data);
                UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
                // A failure while replying is printed and passed to
                // TextHelper.appendExceptionMessage rather than thrown back into the config
                // service.
                try {
                    callerContext.sendBridgeResult("result", data);
                } catch (Exception e) {
                    e.printStackTrace();
                    TextHelper.appendExceptionMessage(e, new StringBuilder().append("send config to web error!"));
                    UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
                }
            }
        });
    }
}

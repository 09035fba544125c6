/*
 * Turns app-level push requests (registration, state change, trigger sync, debug messages) into
 * Intents for AppInfoRecvIntentService and starts it through OreoServiceUnlimited. The
 * registration, state and trigger methods build an AliPushAppInfo with a trigger code and funnel
 * into startService(AliPushAppInfo, RegisterInfo), which stamps the meta-data appId, bundles the
 * parcelables under fixed keys and turns any exception into a log line. The debug methods build a
 * NotifierInfo instead, use a separate action and do nothing unless debug logging is enabled.
 */
package com.alipay.pushsdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alipay.pushsdk.content.OreoServiceUnlimited;
import com.alipay.pushsdk.data.NotifierInfo;
import com.alipay.pushsdk.push.AppInfoRecvIntentService;
import com.alipay.pushsdk.util.PushUtil;
import com.alipay.pushsdk.util.log.LogUtil;

import java.lang.ref.WeakReference;

/**
 * 服务管理，达到服务运行
 *
 */
public final class ServiceManager {

    public static final String LOGTAG = LogUtil.makeLogTag(ServiceManager.class);

    public Context mContext;

    public WeakReference<Activity> mRefActivity;

    public ServiceManager(Context context) {
        // Only the application context is kept for starting services, so no Activity is held
        // strongly.
        mContext = context.getApplicationContext();
        if(context instanceof Activity){
            // Held weakly; getActivity returns null when the manager was not built from an
            // Activity or that Activity has been collected.
            mRefActivity = new WeakReference<Activity>((Activity)context);
        }
    }

    private String getAppId(Context context) {
        return PushUtil.getMetaData(context, "ALIPUSH_APPID");
    }

    public Activity getActivity() {
        if(mRefActivity != null) {
            return mRefActivity.get();
        }
        return null;
    }

    /**
     * 注册AppId到推送服务器
     */
    public void registerApp(String key) {
        registerApp(key, null);
    }

    public void registerApp(String key, RegisterInfo info) {
        AliPushAppInfo aliPushAppInfo = new AliPushAppInfo();
        aliPushAppInfo.setAppkey(key);
        // Trigger "0" tags a registration; no appId is set here, startService fills it from
        // meta-data when present.
        aliPushAppInfo.setTrigger("0");
        startService(aliPushAppInfo, info);
    }

    /**
     * 注册AppId到推送服务器
     */
    public void registerAppWithLogger(String loggerCls) {
        // 把appId注册到推送服务器
        String appId = getAppId(mContext);
        // Without a meta-data appId nothing is sent and nothing is logged, unlike registerApp,
        // which sends regardless.
        if (appId != null && appId.length() > 0) {
            AliPushAppInfo aliPushAppInfo = new AliPushAppInfo();
            aliPushAppInfo.setAppId(appId);
            aliPushAppInfo.setLoggerCls(loggerCls);
            aliPushAppInfo.setTrigger("0");
            LogUtil.d(LOGTAG, "registerAppWithLogger appId=" + appId);
            startService(aliPushAppInfo);
        }
    }

    /**
     * 设置当前app的push服务状态
     *
     * **/
    public void setPushState(String state) {
        AliPushAppInfo aliPushAppInfo = new AliPushAppInfo();
        aliPushAppInfo.setState(state);
        // Trigger "2" tags this request as a push-state update.
        aliPushAppInfo.setTrigger("2");
        LogUtil.d(LOGTAG, "setPushState state=" + state);
        startService(aliPushAppInfo);
    }

    /**
     * 来调试站触发推送
     *
     */
    public void showDefaultMsg() {
        // The current time in milliseconds serves as the message key, so repeated calls get
        // distinct keys unless made within the same millisecond; the payload is empty.
        showDefaultMsg(String.valueOf(System.currentTimeMillis()), "");
    }

    /**
     * 来调试站触发推送
     *
     * @param msgData 仅调试使用
     */
    public void showDefaultMsg(String msgKey, String msgData) {
        // 仅调试模式才能使用
        if(!LogUtil.DEBUG_ENABLE){
            LogUtil.e("showDefaultMsg method use on debug mode only");
            return;
        }
        NotifierInfo info = new NotifierInfo();
        info.setMsgKey(msgKey);
        info.setMsgData(msgData);
        startService(info);
    }

    public void startService(AliPushAppInfo aliPushAppInfo) {
        startService(aliPushAppInfo, null);
    }

    /**
     * 启动service，同步appId
     *
     */
    public void startService(AliPushAppInfo aliPushAppInfo, RegisterInfo info) {
        try {
            String appId = getAppId(mContext);
            // A non-empty meta-data appId replaces whatever the caller set; when it is absent the
            // caller's value, possibly none, is sent as is.
            if(!TextUtils.isEmpty(appId)) {
                // 重设appId
                aliPushAppInfo.setAppId(appId);
            }
            Intent intent = new Intent(mContext, AppInfoRecvIntentService.class);
            // The action string and the bundle keys below are the contract with the code that
            // reads this Intent; changing them on this side alone breaks the hand-off.
            intent.setAction("com.mpaas.push.action.UPDATE_APP_INFO");

            Bundle bundle = new Bundle();
            bundle.putParcelable("appinfo_parcelable", aliPushAppInfo);
            // RegisterInfo is optional; when null only the app info travels and the omission is
            // logged.
            if(info != null) {
                LogUtil.d(LOGTAG, "startService register info not null, allow hms unsafe " + info.isAllowHmsUnsafeRegister());
                bundle.putParcelable("register_info", info);
            } else {
                LogUtil.d(LOGTAG, "startService register info null");
            }
            intent.putExtras(bundle);
            // Any exception thrown here or above is caught and only logged, so callers get no
            // failure signal.
            OreoServiceUnlimited.startService(mContext, intent);
        } catch (Exception e) {
            LogUtil.e("startService err:", e);
        }
    }

    /**
     * 触发推送
     *
     * @param notifierInfo
     *            包含msgKey启动service
     *
     */
    public void startService(NotifierInfo notifierInfo) {
        // 仅调试站使用
        try {
            // 仅调试模式才能使用
            if(!LogUtil.DEBUG_ENABLE){
                LogUtil.e("this method use on debug mode only");
                return;
            }
            // The debug path uses its own action and reuses the same string as the bundle key for
            // the NotifierInfo.
            Intent intent = new Intent(mContext, AppInfoRecvIntentService.class);
            intent.setAction("com.mpaas.alipay.debug");
            Bundle bundle = new Bundle();
            bundle.putParcelable("com.mpaas.alipay.debug", notifierInfo);
            intent.putExtras(bundle);
            OreoServiceUnlimited.startService(mContext, intent);
        } catch (Exception e) {
            LogUtil.e("startService err:", e);
        }
    }

    /**
     * 同步appId给云推送服务器
     *
     */
    public void startService(String trigger) {
        // The caller chooses the trigger code; the appId is still filled in by startService.
        AliPushAppInfo aliPushAppInfo = new AliPushAppInfo();
        aliPushAppInfo.setTrigger(trigger);
        LogUtil.d(LOGTAG, "startService trigger=" + trigger);
        startService(aliPushAppInfo);
    }
}

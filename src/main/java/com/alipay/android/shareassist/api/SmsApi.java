/*
 * Shares text over SMS by opening the device's default SMS app with the content and URL joined
 * into one message, and logs a behavior event for the outcome. A lazily created singleton
 * registers two broadcast receivers on the application context in its constructor. Those receivers
 * turn send-result broadcasts into callbacks on mShareActionListener. sendSmsBySystemUI reports
 * instead to the listener passed in by the caller, using channel 2 in every callback.
 */
package com.alipay.android.shareassist.api;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.alipay.android.shareassist.utils.LoggerUtils;
import com.alipay.mobile.common.logging.api.BizType;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.logging.api.behavor.Behavor;
import com.alipay.mobile.common.share.ShareContent;
import com.alipay.mobile.common.share.ShareException;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.app.MicroApplication;
import com.alipay.mobile.framework.service.ShareService;

import app.text.TextHelper;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class SmsApi {
    /**
     * Created on the first getInstance call and reused afterwards.
     */
    public static SmsApi sInstance;
    public BroadcastReceiver mSendReceiver; // 发送短信广播
    public BroadcastReceiver mDeliveredReceiver; // 短信送达广播
    /**
     * Read by the receivers; when it is null, send results produce no callback.
     */
    public ShareService.ShareActionListener mShareActionListener;

    /**
     * Both receivers filter on these action strings, so broadcasts must use exactly these values.
     */
    public static final String SMS_SEND_ACTION = "com.mpaas.share.SMS_SEND_ACTON";
    public static final String SMS_DELIVERED_ACTION = "com.mpaas.share.SMS_DELIVERED_ACTION";

    /**
     * Each construction registers two more receivers; going through getInstance keeps it to one
     * set.
     */
    public SmsApi() {
        register();
    }

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public synchronized static SmsApi getInstance() {
        if (sInstance == null) {
            sInstance = new SmsApi();
        }
        return sInstance;
    }

    /**
     * 注册广播接收者
     *
     */
    private void register() {
        IntentFilter filter = new IntentFilter(SMS_SEND_ACTION);
        mSendReceiver = new MyServiceReceiver();
        LauncherApplicationAgent.getInstance().getApplicationContext().registerReceiver(mSendReceiver, filter);

        IntentFilter filter1 = new IntentFilter(SMS_DELIVERED_ACTION);
        mDeliveredReceiver = new MyServiceReceiver();
        LauncherApplicationAgent.getInstance().getApplicationContext().registerReceiver(mDeliveredReceiver, filter1);
    }

    /**
     * 卸载广播接收者
     *
     */
    private void unregister() {
        // Unregisters only when both receivers are set; the fields keep their values afterwards.
        if (mSendReceiver != null && mDeliveredReceiver != null) {
            LauncherApplicationAgent.getInstance().getApplicationContext().unregisterReceiver(mSendReceiver);
            LauncherApplicationAgent.getInstance().getApplicationContext().unregisterReceiver(mDeliveredReceiver);
        }
    }

    /**
     * One class serves both receivers, and it branches on the intent action.
     */
    public class MyServiceReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                String action = intent.getAction();
                // The result code set for the broadcast: Activity.RESULT_OK (-1) means the message
                // was sent.
                int code = getResultCode(); // 获取结果值
                // Only the send action is handled. Delivery broadcasts reach this receiver but
                // produce no callback.
                if (SMS_SEND_ACTION.equals(action)) {
                    if (code == Activity.RESULT_OK) {
                        // 返回短信发送成功的响应
                        if (mShareActionListener != null) {
                            mShareActionListener.onComplete(2);
                        }
                    } else {
                        // 返回其他错误
                        if (mShareActionListener != null) {
                            // Any code other than RESULT_OK is reported as error 1003, with the
                            // raw code in the message.
                            mShareActionListener.onException(2, new ShareException("sms error code = " + code, 1003));
                        }
                    }
                }
            } catch (Exception e) {
                e.getStackTrace();
            }
        }

    }

    private void sendSmsBySystemUI(Context context, MicroApplication microApp, ShareContent shareContent, ShareService.ShareActionListener listener,
            String token) {
        // Logged before any check, so it is recorded even when the message turns out empty.
        LoggerUtils.shareLog(2, token);

        Uri uri = Uri.parse("mms://");
        Intent smsIntent = new Intent(Intent.ACTION_SEND, uri);
        smsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // The message is the content followed by a space and the URL. "Hi" with URL "u" gives "Hi
        // u"; a URL alone gives " u", because the empty message still receives the space.
        String msg = "";
        if (shareContent.getContent() != null) {
            msg = TextHelper.newStringBuilderFrom("").append(shareContent.getContent()).toString();
        }
        if (shareContent.getUrl() != null) {
            msg = TextHelper.newStringBuilderFrom(TextHelper.concatStrings(msg, " ")).append(shareContent.getUrl()).toString();
        }
        int OS = Build.VERSION.SDK_INT;

        // An empty message returns without a behavior event or listener callback.
        if (TextUtils.isEmpty(msg)) {
            LoggerFactory.getTraceLogger().info("share","msg is empty!");
            return;
        }

        // Fallback package, kept whenever the reflective lookup below throws.
        String defaultSmsApp = "com.android.mms";
        try {
            // 通过反射调用 Telephony.Sms.getDefaultSmsPackage(context)
            Method method = Class.forName("android.provider.Telephony$Sms").getDeclaredMethod("getDefaultSmsPackage", Context.class);
            // A null result passed to setPackage removes the package restriction from the intent.
            defaultSmsApp = (String) method.invoke(null, context);
        } catch (Throwable e) {
        }

        smsIntent.setPackage(defaultSmsApp);
        // The text goes under both EXTRA_TEXT and "sms_body", so either key carries it.
        smsIntent.putExtra("android.intent.extra.TEXT", msg);
        smsIntent.putExtra("sms_body", msg);
        smsIntent.setType("text/plain");

        // 埋点
        Behavor behavor = new Behavor();
        behavor.setParam1("sms");
        behavor.setParam2(shareContent.getContentType());
        behavor.setBehaviourPro(BizType.SHARE.getDesc());
        Map<String, String> extParam = new HashMap<String, String>();
        behavor.setExtParam(extParam);

        try {
            // With no matching activity, it logs a failure event, notifies the listener and returns.
            if (smsIntent.resolveActivity(context.getPackageManager()) == null) {
                behavor.setSeedID("Share_Failure");
                extParam.put("errorCode", "1003");
                extParam.put("errorMsg","未知错误");
                LoggerFactory.getMpaasLogger().behavior(behavor, BizType.SHARE, null);
                if (listener != null) {
                    listener.onException(2, new ShareException("no sms activity", 1003));
                }
                return;
            }

            // Success is logged and reported once the activity is started, before any message is
            // actually sent.
            LauncherApplicationAgent.getInstance().getMicroApplicationContext().startExtActivity(microApp, smsIntent);
            behavor.setSeedID("Share_Success");
            LoggerFactory.getMpaasLogger().behavior(behavor, BizType.SHARE, null);

            if (listener != null) {
                listener.onComplete(2);
            }
        } catch (ActivityNotFoundException e) {
            // On this path only the failure event is logged; the listener gets no callback.
            behavor.setSeedID("Share_Failure");
            extParam.put("errorCode", "1003");
            extParam.put("errorMsg","未知错误");
            LoggerFactory.getMpaasLogger().behavior(behavor, BizType.SHARE, null);
        }
    }

    /**
     * Every call goes to sendSmsBySystemUI, whatever the isSystemUI flag.
     */
    public void share(Context context, MicroApplication microApp, ShareContent shareContent,
            ShareService.ShareActionListener listener, String token, boolean isSystemUI) {
        sendSmsBySystemUI(context, microApp, shareContent, listener, token);
    }
}

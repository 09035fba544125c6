/*
 * Diverts monitor messages out of the chain: their content goes to a monitor service inside the
 * app's own package, and the chain stops there. Any other message is passed on unchanged.
 */
package com.alipay.pushsdk.v2.processor;

import android.content.Context;
import android.content.Intent;

import com.alipay.pushsdk.content.OreoServiceUnlimited;
import com.alipay.pushsdk.util.log.LogUtil;
import com.alipay.pushsdk.v2.Message;

/**
 * The processor that handle {@link Message} for monitor.
 */
public class MonitorMessageProcessor extends AbsMessageProcessor {

    public static final String TAG = "mpush.MonitorProcessor";

    public final Context mContext;

    public MonitorMessageProcessor(final Context context) {
        this.mContext = context;
    }

    private boolean isMonitorMessage(final Message message) {
        return message.isMonitorMessage();
    }

    /**
     * The intent is explicit, naming the package and a fixed service class, with an action built
     * from the package name. For example, package com.example.app gives
     * com.example.app.push.action.MONITOR_RECEIVED. The message content travels in the
     * push_msg_data extra.
     */
    private void startMonitorService(final Context context, final String content) {
        final String category = context.getPackageName();
        final String action = category + ".push.action.MONITOR_RECEIVED";
        final Intent intent = new Intent(action);
        intent.setPackage(category);
        intent.setClassName(category, "com.alipay.mobile.logmonitor.ClientMonitorService");
        LogUtil.d(TAG, "startMonitorService() getAction:" + action);
        intent.putExtra("push_msg_data", content);
        OreoServiceUnlimited.startService(context, intent);
    }

    @Override
    public void process(final Message message) {
        if (isMonitorMessage(message)) {
            LogUtil.d(TAG, "It's a monitor message, terminate the processor chain.");
            startMonitorService(mContext, message.getContent());
        } else {
            callNext(message);
        }
    }
}

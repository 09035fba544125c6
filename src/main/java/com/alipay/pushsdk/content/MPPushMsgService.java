/*
 * Base for an app's push receiver service: it dispatches each incoming Intent by a
 * package-prefixed action to token handling or message handling, and leaves the decisions to
 * abstract callbacks. Tokens live in static fields so they persist across Intents within the
 * process; once both the push token and a channel token are known, each new arrival triggers a
 * report through NetFactory. Messages are reported as arrived or opened, then passed to the
 * subclass and, unless it consumes them, to MPNotificationManager or URL opening, with optional
 * badge clearing after a click.
 */
package com.alipay.pushsdk.content;

import android.content.Intent;
import android.text.TextUtils;

import com.alipay.pushsdk.badge.BadgeOperator;
import com.alipay.pushsdk.badge.BadgeSetting;
import com.alipay.pushsdk.data.MPPushMsg;
import com.alipay.pushsdk.data.PushOsType;
import com.alipay.pushsdk.rpc.net.NetFactory;
import com.alipay.pushsdk.rpc.net.ResultBean;
import com.alipay.pushsdk.ui.MPNotificationManager;
import com.alipay.pushsdk.util.PushUtil;
import com.alipay.pushsdk.util.log.LogUtil;

public abstract class MPPushMsgService extends OreoServiceUnlimitedIntentService {

    public static final String TAG = LogUtil.makeLogTag(MPPushMsgService.class);

    /**
     * Static so a token from one Intent is still present when the channel token arrives in a later
     * one; both start null.
     */
    public static String token;
    public static String channelToken;
    public static PushOsType channel;

    public boolean isRegistered = false;

    public MPPushMsgService() {
        super(TAG);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtil.init(this);
    }

    @Override
    public void onHandleIntent(Intent intent) {
        if(intent == null){
            LogUtil.e(TAG, "intent is null.");
            return;
        }
        final String action = intent.getAction();
        final String pkg = getPackageName();
        // Actions carry the host package name as prefix, e.g. for package com.example.app the
        // action com.example.app.push.action.REGISTRATION_ID.
        if(TextUtils.equals(action, pkg + ".push.action.REGISTRATION_ID")) {
            // 处理token与channelToken
            handleToken(intent);
        }else if(TextUtils.equals(action, pkg + ".push.action.MESSAGE_RECEIVED")) {
            // 处理消息接收或点击
            handleMessage(intent);
        }else {
            LogUtil.e(TAG, "unknown action: " + action);
        }
    }

    private void handleMessage(Intent intent){
        String msgKey = intent.getStringExtra("push_msgkey");
        String msgData = intent.getStringExtra("push_msgdata");
        boolean clicked = intent.getBooleanExtra("push_tag_clicked", false);
        // Arrival reporting defaults to on; the sender must set this extra to false to suppress
        // it.
        boolean reportArrived = intent.getBooleanExtra("push_report_arrived", true);

        LogUtil.d(TAG, "msgId: " + msgKey + ", msgData: " + msgData+ ", clicked: " + clicked
                + ", reportArrived: " + reportArrived);
        if(clicked) {
            // 点击
            MPPushMsg pushMsg = MPPushMsg.create(msgData, msgKey, true);
            AliPushRcvServiceReporter.reportPushOpen(pushMsg);
            // A true return from the subclass suppresses the built-in URL opening; the open report
            // above is sent either way.
            if(!onChannelMessageClick(pushMsg)){
                PushUtil.openUrl(this, pushMsg);
            }
            // After a click the badge is reset to 0 only if auto-clear is on and a badge Activity
            // class was stored through BadgeSetting.
            if(BadgeSetting.isAutoClearEnabled(getApplicationContext())){
                String clz = BadgeSetting.getBadgeActivityClass(getApplicationContext());
                if(!TextUtils.isEmpty(clz)){
                    BadgeOperator.getInstance().setBadgeNumber(getApplicationContext(), 0, clz);
                }
            }
        }else{
            // 接收
            MPPushMsg pushMsg = MPPushMsg.create(msgData, msgKey, false);
            if(reportArrived){
                AliPushRcvServiceReporter.reportPushArrived(pushMsg);
            }

            // onMessageReceive返回false且消息不是静默消息时，交给NotificationManager处理
            if(!onMessageReceive(pushMsg) && !pushMsg.isSilent()){
                // Reached only when the subclass did not consume the message and it is not silent;
                // silent messages are never shown by this path.
                MPNotificationManager.getInstance().handleNotification(
                        getApplicationContext(), pushMsg);
            }
        }
    }

    private void handleToken(Intent intent){
        String token = intent.getStringExtra("push_adtoken");
        // A non-empty push_adtoken takes precedence; the channel-token extras are read only when
        // it is absent.
        if(!TextUtils.isEmpty(token)) {
            LogUtil.d(TAG, "receive token: " + token);
            MPPushMsgService.token = token;
            onTokenReceive(token);
            tryToReportChannelToken();
        }else{
            String channelToken = intent.getStringExtra(
                    "push_thirdpartytoken");
            int channel = intent.getIntExtra("push_thirdchannel",
                    0);
            // The channel default of 0 stands for a missing extra, so only positive channel codes
            // are accepted.
            if(!TextUtils.isEmpty(channelToken) && channel > 0) {
                LogUtil.d(TAG, "receive channel token: " + channelToken + ", channel: " + channel);
                MPPushMsgService.channelToken = channelToken;
                MPPushMsgService.channel = PushOsType.create(channel);
                onChannelTokenReceive(channelToken, MPPushMsgService.channel);
                tryToReportChannelToken();
            }
        }
    }

    private void tryToReportChannelToken() {
        // Example: the token arrives first while channelToken is still null, so the report is
        // skipped; when the channel token arrives later both are set and the report goes out. The
        // subclass can veto every report here.
        if(!shouldReportChannelToken()) {
            LogUtil.d(TAG, "report channel token skipped, shouldReportChannelToken: false.");
        } else if(!TextUtils.isEmpty(token) && !TextUtils.isEmpty(channelToken)) {
            try {
                // The call blocks this handler until report returns; onChannelTokenReport receives
                // the result, possibly null, but is not called when report throws.
                ResultBean result = NetFactory.getIns().report(getApplicationContext(), token, channel.value(), channelToken);
                LogUtil.d(TAG, "report channel token result: " + (result == null ? "null" : result.toString()));
                onChannelTokenReport(result);
            } catch (Exception e) {
                LogUtil.e(TAG, "report channel token error: ", e);
            }
        } else {
            LogUtil.d(TAG, "report channel token skipped, token: " + token + ", channelToken: " + channelToken);
        }
    }

    /**
     * 是否需要上报channel_token
     * @return true 上报
     */
    public abstract boolean shouldReportChannelToken();

    /**
     * 获取到token，开发者可以透传给自己的服务器
     */
    public abstract void onTokenReceive(String token);

    /**
     * 用于获取厂商channelToken，开发者可以透传给自己的服务器
     */
    public abstract void onChannelTokenReceive(String channelToken, PushOsType channel);

    /**
     * channelToken上报结果回调
     */
    public abstract void onChannelTokenReport(ResultBean result);

    /**
     * 透传回调接口
     * @param msg
     * @return true 表示不再走内置的通知栏显示
     */
    public abstract boolean onMessageReceive(final MPPushMsg msg);

    /**
     * 渠道消息点击回调
     * @return true 表示不再打开消息链接
     */
    public abstract boolean onChannelMessageClick(final MPPushMsg msg);
}

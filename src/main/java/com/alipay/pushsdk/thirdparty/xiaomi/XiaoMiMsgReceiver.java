/*
 * Handles Xiaomi push SDK callbacks. A successful "register" in onCommandResult stores the first
 * command argument as registerId and reports it to UtilForProxy, with the push type taken from
 * MiPushProxy. A successful register in onReceiveRegisterResult stores the id but does not report
 * it. Clicked notifications are converted by XiaoMiMsgAdapter.toNotifierInfo and passed to
 * UtilForProxy.notifyProxyMessage. Pass-through messages go to XiaoMiMsgAdapter.processMessage.
 * Arrived notifications are only logged. describeErrorCode turns failure codes into log text.
 */
package com.alipay.pushsdk.thirdparty.xiaomi;

import android.content.Context;

import com.alipay.pushsdk.util.log.LogUtil;
import com.alipay.pushsdk.v2.UtilForProxy;
import com.mpaas.push.external.mi.MiPushProxy;
import com.mpaas.push.external.mi.XiaoMiMsgAdapter;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

/**
 * 小米推送消息Receiver。
 */
public class XiaoMiMsgReceiver extends PushMessageReceiver {

    /**
     * Per-instance value, set by either register callback on success; it is not read elsewhere in
     * this class except to report the token.
     */
    public String registerId;

    public static void logMessage(String message)
    {
        LogUtil.d("mMi:MsgReceiver", message);
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        // A null context or message is logged and the callback returns without doing anything
        // else.
        if (context == null)
        {
            logMessage("onCommandResult:" + "context is null");
            return;
        }
        if (message == null)
        {
            logMessage("onCommandResult:" + "message is null");
            return;
        }
        logMessage("onCommandResult is called. " + message.toString());
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // First command argument, or null when the list is missing or empty; for a register
        // command it carries the registration id.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String log;
        if ("register".equals(command)) {
            // A result code of 0 means success. Any other code is cast to int and described, so
            // 70000002 logs "register_fail, reason: ERROR_AUTHERICATION_ERROR".
            if (message.getResultCode() == 0L) {
                registerId = cmdArg1;
                UtilForProxy.notifyTokenSuccess(context, registerId, MiPushProxy.getInstance(context).getType());
                log = "register_success";
            } else {
                log = "register_fail, " + describeErrorCode((int)message.getResultCode());
            }
        } else {
            log = " other command:" + command;
        }
        logMessage(log);
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        logMessage("onNotificationMessageArrived is called. " + message.toString());

        // 通知栏消息不处理。
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        logMessage("onNotificationMessageClicked is called. " + message.toString());
        UtilForProxy.notifyProxyMessage(context, XiaoMiMsgAdapter.toNotifierInfo(message), true);
    }

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        logMessage("onReceivePassThroughMessage is called. " + message.toString());
        XiaoMiMsgAdapter.processMessage(context, message);
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        logMessage("onReceiveRegisterResult is called. " + message.toString());
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String log;
        if ("register".equals(command)) {
            // Same success test as onCommandResult, but here the id is only stored and no token is
            // sent to UtilForProxy.
            if (message.getResultCode() == 0L) {
                registerId = cmdArg1;
                log = "register_success";
            } else {
                log = "register_fail, " + describeErrorCode((int)message.getResultCode());
            }
        } else {
            // For commands other than register, the log shows the message's own reason text.
            log = message.getReason();
        }
        logMessage(log);
    }

    /**
     * 获取描述信息
     * @param code 状态码
     * @return 描述信息
     */
    public static String describeErrorCode(int code) {
        String error;
        // Only the four listed codes get names; any other value, 0 included, gives "reason:
        // UNKNOWN".
        switch (code) {
            case 70000001:
                error = "ERROR_SERVICE_UNAVAILABLE";
                break;
            case 70000002:
                error = "ERROR_AUTHERICATION_ERROR";
                break;
            case 70000003:
                error = "ERROR_INVALID_PAYLOAD";
                break;
            case 70000004:
                error = "ERROR_INTERNAL_ERROR";
                break;
            default:
                error = "UNKNOWN";
                break;
        }
        return "reason: " + error;
    }
}

/*
 * Receives token and message events from the HMS message service. A new token is forwarded
 * straight to the push SDK as a Huawei token, while token errors are only logged. Each received
 * message is re-sent as a package-scoped service intent carrying it under HMS_REMOTE_MSG_KEY, for
 * a subclass of MyHmsRemoteMessageService to handle.
 */
package com.mpaas.push.external.hms5;

import android.content.Context;
import android.content.Intent;

import com.alipay.pushsdk.content.OreoServiceUnlimited;
import com.alipay.pushsdk.data.PushOsType;
import com.alipay.pushsdk.util.log.LogUtil;
import com.alipay.pushsdk.v2.UtilForProxy;
import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;

public class HmsMessagingService extends HmsMessageService {

    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
        LogUtil.d("mHMS.HmsMessagingService", s);
        UtilForProxy.notifyTokenSuccess(getApplicationContext(), s, PushOsType.HUAWEI);
    }

    @Override
    public void onTokenError(Exception e) {
        super.onTokenError(e);
        LogUtil.w("mHMS.HmsMessagingService", "onTokenError " + e.getMessage());
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        LogUtil.d("mHMS.HmsMessagingService", "onRemote MessageReceived " + remoteMessage);
        broadcastMessage(getApplicationContext(), remoteMessage);
    }

    public static void broadcastMessage(Context context,
                                        RemoteMessage message) {
        Intent intent = new Intent();
        String packageName = context.getPackageName();
        // This action must equal the one MyHmsRemoteMessageService compares against, the package
        // name followed by .push.action.HMS_REMOTE_MESSAGE_RECEIVED, or that service ignores the
        // intent.
        intent.setAction(packageName +
                ".push.action.HMS_REMOTE_MESSAGE_RECEIVED");
        // setPackage keeps the intent inside the app's own package.
        intent.setPackage(packageName);
        intent.addCategory(packageName);
        // RemoteMessage goes in as a Parcelable extra, which is how the receiving service reads it
        // back.
        intent.putExtra(MyHmsRemoteMessageService.HMS_REMOTE_MSG_KEY, message);
        OreoServiceUnlimited.startService(context, intent);
    }

}

/*
 * Broadcast receiver that, on any broadcast it receives, registers an app id with the WeChat API
 * in the WxApiHolder it was given. The holder's api field must be set before a broadcast arrives.
 */
package wechat.register;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.shop.analytics.UserTracker;

public class WechatRegisterReceiver extends BroadcastReceiver {
    public final WxApiHolder apiHolder;

    public WechatRegisterReceiver(WxApiHolder apiHolder) {
        this.apiHolder = apiHolder;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        WxApiHolder.getTag();
        UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
        this.apiHolder.api.registerApp("YOUR_WECHAT_APP_ID");
    }
}

package app.push2;

import android.content.Context;

/**
 * 推送消息监听器
 */
public interface PushMessageListener {
    /**
     * A tapped push notification: the "type" and "jumpUrl" of the message's params, either may be
     * null.
     */
    void onMessageClick(Context context, String type, String jumpUrl);
}

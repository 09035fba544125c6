/*
 * Handles the user's response to a self-rendered notification. It reads an MPPushMsg from the
 * "mp_push_msg" extra. For the clicked action it reports the open and opens the message's URL; for
 * the ignored action it reports the dismissal. It finishes straight away on every path.
 */
package com.alipay.pushsdk.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alipay.pushsdk.content.AliPushRcvServiceReporter;
import com.alipay.pushsdk.data.MPPushMsg;
import com.alipay.pushsdk.util.PushUtil;
import com.alipay.pushsdk.util.log.LogUtil;

/**
 * User clicks or ignores a message, both of them will be captured and let other components know.
 * 告知Push服务用户操作(删除、点击)。
 */
public class UserActionActivity extends Activity {
    public static final String TAG = "mPush.UserActionActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.d(TAG, "UserActionActivity has been created");
        Intent intent = getIntent();
        String action = intent.getAction();
        Object msgObject = intent.getParcelableExtra("mp_push_msg");
        MPPushMsg msg = null;
        // A missing extra or one of another type is logged and the activity closes without
        // reporting anything.
        if (msgObject instanceof MPPushMsg) {
            msg = (MPPushMsg) msgObject;
        } else {
            LogUtil.e(TAG, "msg value is not instanceof MPPushMsg");
            finish();
            return;
        }
        LogUtil.d(TAG, "msg in onCreate=" + msg.toString());
        if ("mpaas.push.action.MESSAGE_CLICKED".equals(action)) {
            AliPushRcvServiceReporter.reportPushOpen(msg);
            // The report is sent before the URL is opened, so the open is recorded even if opening
            // fails.
            PushUtil.openUrl(getApplicationContext(), msg);
        }

        if ("mpaas.push.action.MESSAGE_IGNORED".equals(action)) {
            AliPushRcvServiceReporter.reportPushIgnored(msg);
        }
        // Finishing on every path means the activity only relays the action and never stays on the
        // back stack.
        finish();
    }
}

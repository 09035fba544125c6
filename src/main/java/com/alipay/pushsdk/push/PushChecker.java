/*
 * Schedules and cancels a one-shot wake-up alarm that broadcasts the action
 * "<package>.push.action.CHECK". startAlarmTimer keeps the PendingIntent in mCheckSender so that
 * stopAlarmTimer can cancel the same alarm. Calling stop before any start does nothing, because
 * the field is still null.
 */
package com.alipay.pushsdk.push;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.alipay.pushsdk.util.IntentUtils;
import com.alipay.pushsdk.util.log.LogUtil;

public class PushChecker {
    public final Context mContext;
    public final AlarmManager am;
    public PendingIntent mCheckSender = null;

    public PushChecker(Context context) {
        this.mContext = context;
        this.am = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
    }

    public void startAlarmTimer(int nextTime) {
        LogUtil.d("startAlarmTimer ELAPSED_REALTIME_WAKEUP! nextTime=" + nextTime);
        Intent intent = new Intent();
        intent.setAction(mContext.getPackageName() + ".push.action.CHECK");
        // Request code 100 and FLAG_ONE_SHOT: the resulting PendingIntent can be sent only once.
        mCheckSender = PendingIntent.getBroadcast(mContext, 100, intent, IntentUtils.immutable(PendingIntent.FLAG_ONE_SHOT));
        try {
            if (am != null && mCheckSender != null) {
                // nextTime is milliseconds added to the current wall-clock time. For example,
                // 60000 fires about a minute from now and wakes the device.
                am.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + nextTime, mCheckSender);
            }
        } catch (Exception e) {
            LogUtil.e(e);
        }
    }

    public void stopAlarmTimer() {
        try {
            // Cancelling needs the stored PendingIntent. If startAlarmTimer never ran, nothing is
            // cancelled.
            if (am != null && mCheckSender != null) {
                am.cancel(mCheckSender);
            }
        } catch (Exception e) {
            LogUtil.e(e);
        }
    }
}

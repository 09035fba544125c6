/*
 * Countdown whose only effect comes at the end: once millisInFuture has elapsed, it reloads the
 * after-sales order detail, and ticks do nothing. It starts counting only after start(), and
 * cancel() prevents the reload.
 */
package app.aftersales;

import android.os.CountDownTimer;

import com.selbelia.comp.module.mainbox.ui.AfterSalesDetailsActivity;

import app.shop.analytics.UserTracker;

public class ReserveCountdownTimer extends CountDownTimer {

    public final AfterSalesDetailsActivity activity;

    public ReserveCountdownTimer(AfterSalesDetailsActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
        // 重新刷新页面
        AfterSalesDetailsActivity.refreshOrderDetail(activity);
    }
}

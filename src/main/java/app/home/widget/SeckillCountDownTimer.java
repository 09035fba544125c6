/*
 * Drives a seckill countdown. Each tick formats the remaining milliseconds with
 * HomePageSeckillView.generateTime and shows the result in the view's countdownView. At the end
 * the timer cancels itself and hides the view.
 */
package app.home.widget;

import android.os.CountDownTimer;

import com.selbelia.comp.shopping.home.widget.HomePageSeckillView;

/**
 * SeckillCountDownTimer - 秒杀倒计时器
 *
 * 每次计时回调时更新倒计时显示，倒计时结束后取消计时并隐藏秒杀区域。
 *
 */
public class SeckillCountDownTimer extends CountDownTimer {

    /**
     * 构造函数
     * @param seckillView 秒杀视图
     * @param millisInFuture 倒计时总时长（毫秒）
     * @param countDownInterval 倒计时间隔（毫秒）
     */
    public SeckillCountDownTimer(HomePageSeckillView seckillView, long millisInFuture, long countDownInterval) {
        // Counting begins only when start() is called; the view is kept for every later callback.
        super(millisInFuture, countDownInterval);
        this.seckillView = seckillView;
    }

    /**
     * 每次倒计时时调用，更新倒计时显示
     * @param millisUntilFinished 剩余时间（毫秒）
     */
    @Override
    public void onTick(long millisUntilFinished) {
        String time = HomePageSeckillView.generateTime(millisUntilFinished);
        seckillView.countdownView.setText(time);
    }

    /**
     * 倒计时结束时调用，隐藏秒杀区域
     */
    @Override
    public void onFinish() {
        this.cancel();
        seckillView.hide();
    }

    public final HomePageSeckillView seckillView;

}

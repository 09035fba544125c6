/*
 * TextView that counts down to an end time fixed by init, showing the remainder as HH : mm : ss
 * and "完成" once it runs out. Ticks run only while three conditions hold: windowVisible from the
 * window visibility callback, started from start() and stop(), and the view being shown.
 * refreshRunning recomputes running from these and starts or cancels the single self-reposting
 * tickRunnable. init must be called before start; otherwise endTime is 0 and the first tick finds
 * no time left.
 */
package com.selbelia.comp.modlule.itemdetail.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.text.TextHelper;

import java.text.SimpleDateFormat;
import java.util.Locale;

@SuppressLint("AppCompatCustomView")
public class CountDownTimerView extends TextView {

    public long delay;
    public long interval;

    public long endTime;

    // 是否当前view正在显示
    public boolean windowVisible;

    // 是否通过start()启动显示
    public boolean started;

    // 是否正在执行倒计时
    public boolean running;

    public CountDownTimerView(Context context) {
        this(context,null);
    }

    public CountDownTimerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public CountDownTimerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // 根据条件刷新，确保resume后，始终只有一个runnable进行执行
    public final void refreshRunning() {
        boolean oldValue = running;
        // Only a change of running acts. Going from false to true starts one tick chain, and going
        // from true to false removes the pending tick, so repeated calls never stack runnables.
        running = windowVisible && started && isShown();
        if (running != oldValue) {
            if (running) updateTime();
            else removeCallbacks(tickRunnable);
        }
    }

    public final Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            // Guards a tick that was already queued when running turned false.
            if (running)
                updateTime();
        }
    };

    public final void updateTime() {
        // elapsedRealtime is monotonic, so wall-clock changes don't shift the remaining time.
        long timeLeft = endTime- SystemClock.elapsedRealtime();
        if (timeLeft<=0){
            ViewGroup.LayoutParams lp=new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            setLayoutParams(lp);
            setText("完成");
            running = false;
        }else{
            long startRenderTime= SystemClock.elapsedRealtime();
            updateText(timeLeft);
            long renderDuration= SystemClock.elapsedRealtime()-startRenderTime;

            long nextDelay;
            // The next tick aims at the next whole interval after subtracting render time. With
            // interval 1000 and 30 ms of rendering it waits 970 ms; with 2500 ms of rendering the
            // loop adds intervals to -1500 until it reaches 500. When less than one interval
            // remains, it waits timeLeft minus render time, floored at 0, so the last tick lands
            // on the end time.
            if(timeLeft<interval) {
                nextDelay = timeLeft - renderDuration;
                if (nextDelay < 0) nextDelay = 0;
            }else{
                nextDelay = interval - renderDuration;
                while (nextDelay < 0) {
                    nextDelay += interval;
                }
            }
            postDelayed(tickRunnable,nextDelay);
        }
    }

    public final void updateText(long timeLeft){

        // timeLeft is formatted as a date in the default time zone. For example, 3,723,000 ms on a
        // device eight hours ahead of UTC gives "09:02:03", the hour becomes 1 after the offset
        // below, and the text reads "01 : 02 : 03".
        String timeStr=new SimpleDateFormat(" HH:mm:ss ", Locale.CHINA)
                .format(timeLeft).trim().replace(" ", ":");

        String timeArray[]=timeStr.split(":");

        int hour = Integer.parseInt(timeArray[0]);
        // 扣除时区偏移
        hour = hour - 8;
        TextHelper.joinInt("seckill: ", hour);
        if (hour < 10) {
            timeArray[0] = TextHelper.concatInt("0", hour);
        } else {
            timeArray[0] = TextHelper.concatInt("", hour);
        }

        setText(timeArray[0] + " : " +timeArray[1] + " : " + timeArray[2]);
    }

    /**
     * 初始化
     * @param delay 倒计时总时间
     * @param interval 间隔单位
     */
    public void init(long delay, long interval) {
        this.delay = delay;
        this.interval = interval;
        endTime = SystemClock.elapsedRealtime() + this.delay;
        updateText(this.delay);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        windowVisible = false;
        refreshRunning();
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        refreshRunning();
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        windowVisible = visibility == VISIBLE;
        refreshRunning();
    }

    /**
     * 手动启动
     */
    public void start() {
        started = true;
        refreshRunning();
    }

    /**
     * stop
     */
    public void stop() {
        started = false;
        refreshRunning();
    }
}

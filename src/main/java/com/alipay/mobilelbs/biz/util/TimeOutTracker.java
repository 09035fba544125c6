/*
 * Runs a one-shot timeout that reports a location failure to a listener when nothing else claims
 * the request within mOverTime milliseconds. start posts the runnable on a main-looper handler,
 * and both the timer and hasTimeOutExecuted go through the runnable's synchronized hasExecuted,
 * where the first caller decides the outcome. If the timer is first, the flag becomes 1 and the
 * failure is delivered through the handler given to the constructor; if another caller is first,
 * the flag stays 0, the pending runnable is removed and a later timer run does nothing. A
 * non-positive mOverTime disables the timer.
 */
package com.alipay.mobilelbs.biz.util;

import android.os.Handler;
import android.os.Looper;

import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.service.OnLBSLocationListener;

public class TimeOutTracker {
    public Handler mHandler;
    public String mBizType;
    public TimeoutRunnable mTimeOutRunnable;
    public long mOverTime;
    public static final String TAG = "TimeOutTracker";

    public TimeOutTracker(OnLBSLocationListener locationListener, Handler looper, String bizType, long overTime) {
        this.mOverTime = overTime;
        this.mBizType = bizType;
        // The timer always runs on the main looper; the handler passed in is only kept for
        // delivering the failure callback.
        this.mHandler = new Handler(Looper.getMainLooper());
        this.mTimeOutRunnable = new TimeoutRunnable(locationListener, looper, bizType, overTime);
    }

    /**
     * Returns true only when the timeout already claimed the request; otherwise this call claims
     * it and cancels the pending timer.
     */
    public boolean hasTimeOutExecuted(String source) {
        LoggerFactory.getTraceLogger().info(TAG, "hasTimeOutExecuted,bizType=" + this.mBizType + ",mOverTime=" + this.mOverTime + ",source=" + source);
        if (this.mOverTime > 0L) {
            int flag = this.mTimeOutRunnable.hasExecuted(source);
            if (flag == 1) {
                return true;
            }

            LoggerFactory.getTraceLogger().info(TAG, "hasTimeOutExecuted,bizType,removeCallback");
            this.mHandler.removeCallbacks(this.mTimeOutRunnable);
        }

        return false;
    }

    public void start() {
        LoggerFactory.getTraceLogger().info(TAG, "startTiming,bizType=" + this.mBizType + ",mOverTime=" + this.mOverTime);
        if (this.mOverTime > 0L) {
            this.mHandler.postDelayed(this.mTimeOutRunnable, this.mOverTime);
        }

    }

    public static class TimeoutRunnable implements Runnable {
        public Handler mOuterHandler;
        public OnLBSLocationListener mLocationListener;
        public String mBizType;
        /**
         * Set by the first call to hasExecuted from any source; mFlag becomes 1 only when that
         * first call came from the timeout.
         */
        public boolean mExecuteFlag;
        public long mOverTime;
        public static final String TIMEOUT_FLAG = "timeout_flag";
        public int mFlag = 0;

        public TimeoutRunnable(OnLBSLocationListener locationListener, Handler looper, String bizType, long overTime) {
            this.mBizType = bizType;
            this.mOverTime = overTime;
            this.mLocationListener = locationListener;
            this.mOuterHandler = looper;
        }

        /**
         * Only the first call changes state; later calls return the stored flag. For example, if a
         * result claims first, it gets 0, and the timer's later call also gets 0.
         */
        public synchronized int hasExecuted(String source) {
            LoggerFactory.getTraceLogger().info(TAG, "TimeoutRunnable, hasExecuted,bizType=" + this.mBizType + ",executeFlag=" + this.mExecuteFlag + ",source=" + source);
            if (this.mExecuteFlag) {
                LoggerFactory.getTraceLogger().info(TAG, "TimeoutRunnable, hasExecuted, executeFlag = true, mFlag=" + mFlag);
                return this.mFlag;
            } else {
                if ("timeout_flag".equals(source)) {
                    this.mFlag = 1;
                }

                LoggerFactory.getTraceLogger().info(TAG, "TimeoutRunnable, hasExecuted, executeFlag = false, mFlag="  + mFlag);
                this.mExecuteFlag = true;
                return this.mFlag;
            }
        }

        @Override
        public void run() {
            // 0 means another caller claimed the request first, so no failure is reported.
            if (hasExecuted("timeout_flag") == 0) {
               return;
            }
            LoggerFactory.getTraceLogger().info(TAG, "TimeoutRunnable,run,bizType=" + this.mBizType + " isTimeout, overTime=" + this.mOverTime);
            LBSUtil.onLocationFailed(this.mOuterHandler, this.mLocationListener, LBSUtil.initLBSLocationErrorResult(-1));
        }
    }
}

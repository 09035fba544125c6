/*
 * Records the wall-clock time when it is constructed and reports whether more than mDelay seconds
 * have passed since then.
 */
package com.alipay.android.phone.mobilecommon.dynamicrelease;

import java.util.concurrent.TimeUnit;

public class Delay {
    public final long mStart;
    public final long mDelay;

    public Delay(long delay) {
        mStart = System.currentTimeMillis();
        mDelay = delay;
    }

    /**
     * Elapsed milliseconds are truncated to whole seconds before the comparison. With mDelay 5 it
     * returns false up to 5999 ms and true from 6000 ms.
     */
    public boolean isTimeOut() {
        final long diff = System.currentTimeMillis() - mStart;
        final long cost = TimeUnit.MILLISECONDS.toSeconds(diff);
        return cost - mDelay> 0;
    }

    @Override
    public String toString() {
        final long now = System.currentTimeMillis();
        final long cost = TimeUnit.MILLISECONDS.toSeconds(now - mStart);
        return "Delay{"
                + "mStart=" + mStart
                + ", mDelay=" + mDelay
                + ", now=" + now
                + ", cost=" + cost
                + '}';
    }
}

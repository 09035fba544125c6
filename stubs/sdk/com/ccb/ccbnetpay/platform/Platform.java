// Stand-in for CCB pay's com.ccb.ccbnetpay.platform.Platform: the base of the CCB pay platforms.
// No payment is made: b() answers every pay call as unpaid through the listener's failure
// callback, on the main thread.
package com.ccb.ccbnetpay.platform;

import android.os.Handler;
import android.os.Looper;

import com.ccb.ccbnetpay.message.CcbPayResultListener;

public abstract class Platform {

    public static final String UNPAID = "支付未完成";

    public enum PayStyle {
        APP_OR_H5_PAY
    }

    protected final String payString;
    protected final CcbPayResultListener listener;

    protected Platform(String payString, CcbPayResultListener listener) {
        this.payString = payString;
        this.listener = listener;
    }

    /** Starts the payment for the pay string: answered as unpaid. */
    public void b() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.a(UNPAID);
                }
            }
        });
    }
}

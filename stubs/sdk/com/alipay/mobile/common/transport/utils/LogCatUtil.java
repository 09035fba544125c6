// Stand-in for mPaaS com.alipay.mobile.common.transport.utils.LogCatUtil: the network layer's log,
// written to the Android log.
package com.alipay.mobile.common.transport.utils;

import android.util.Log;

public class LogCatUtil {

    public static void warn(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg, Throwable t) {
        Log.e(tag, String.valueOf(msg), t);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}

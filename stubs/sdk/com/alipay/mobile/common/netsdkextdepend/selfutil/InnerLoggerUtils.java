// Stand-in for mPaaS com.alipay.mobile.common.netsdkextdepend.selfutil.InnerLoggerUtils: network SDK
// log, written to the Android log.
package com.alipay.mobile.common.netsdkextdepend.selfutil;

import android.util.Log;

public class InnerLoggerUtils {

    public static void warn(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }
}

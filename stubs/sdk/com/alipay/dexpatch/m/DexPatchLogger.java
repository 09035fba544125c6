// Stand-in for mPaaS com.alipay.dexpatch.m.DexPatchLogger: the dex-patch log, written to the Android log.
package com.alipay.dexpatch.m;

import android.util.Log;

public class DexPatchLogger {

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}

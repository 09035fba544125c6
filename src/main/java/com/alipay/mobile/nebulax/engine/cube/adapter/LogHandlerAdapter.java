/*
 * Routes the engine's native and script log output into NXLogger.
 */
package com.alipay.mobile.nebulax.engine.cube.adapter;

import android.content.Context;
import android.util.Log;

import com.alipay.mobile.nebulax.common.utils.NXLogger;
import com.antfin.cube.platform.handler.ICKLogHandler;

/**
 * Cube log日志输出
 */
public class LogHandlerAdapter implements ICKLogHandler {
    public static String jsLogTag = "MF_JS";

    @Override
    public void log(Context context, int level, String tag, String log, Throwable e) {
        // Info and verbose fold into debug, error and assert both go to error with the throwable,
        // and any level outside these six is dropped.
        if (Log.DEBUG == level || Log.INFO == level || Log.VERBOSE == level) {
            NXLogger.d(tag, log);
        } else if (Log.ERROR == level || Log.ASSERT == level) {
            NXLogger.e(tag, log, e);
        } else if (Log.WARN == level) {
            NXLogger.w(tag, log, e);
        }
    }

    @Override
    public void jsLog(Context context, String content) {
        // Script output always logs at debug under the fixed MF_JS tag.
        NXLogger.d(jsLogTag, content);
    }
}

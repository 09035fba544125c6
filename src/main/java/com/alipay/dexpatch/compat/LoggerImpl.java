package com.alipay.dexpatch.compat;

import android.util.Log;

import app.text.TextHelper;

import com.alipay.dexpatch.DexPatchManager;
import com.alipay.dexpatch.util.DPLogger;

import java.lang.reflect.Method;
import java.util.List;

/**
 * DPLoggerImpl implementation that forwards to the trace logger of
 * com.alipay.mobile.common.logging.api.LoggerFactory at runtime via reflection.
 *
 * Log calls are buffered until noteLoggerInited() is called; the buffered
 * calls are then flushed and later calls are forwarded directly.
 */
public class LoggerImpl implements DPLogger.DPLoggerImpl {

    // Trace level constants; also used as indexes into levelNames/levelMethods
    public static final int TRACE_LEVEL_VERBOSE_INT = 0;
    public static final int TRACE_LEVEL_DEBUG_INT = 1;
    public static final int TRACE_LEVEL_INFO_INT = 2;
    public static final int TRACE_LEVEL_WARN_INT = 3;
    public static final int TRACE_LEVEL_ERROR_INT = 4;

    // Whether a real (non-null) trace logger has been resolved
    public static boolean traceLoggerReady = false;

    // Set by noteLoggerInited(); until then all logs are buffered
    public static boolean loggerInited = false;

    // Cached methods from the trace logger object (verbose, debug, info, warn, error)
    public static final Method[] levelMethods = new Method[5];

    /**
     * The order must match the TRACE_LEVEL_* values, since a level indexes this array directly.
     */
    public static final String[] levelNames = {"verbose", "debug", "info", "warn", "error"};

    // The trace logger object from LoggerFactory.getTraceLogger()
    public static Object traceLogger = null;

    // Pending logs buffered before noteLoggerInited()
    public static final List<LogInfo> pendingLogs = TextHelper.newSynchronizedList();

    // Marks the logger as initialized and flushes the buffered logs.
    public static synchronized void noteLoggerInited() {
        // This is set before flushing so the trace calls below forward instead of re-buffering
        // into the list being iterated.
        loggerInited = true;
        // Flush all buffered logs
        for (LogInfo log : pendingLogs) {
            trace(log.level, log.tag, log.msg);
        }
        pendingLogs.clear();
    }

    /**
     * Log to the trace logger via reflection.
     *
     * Before noteLoggerInited(), the call is buffered (keeping at most 1000 entries) and 0 is returned.
     * Afterwards the trace logger is resolved until a real one is found, and the call is
     * forwarded to it. Returns 0 when forwarded, -1 otherwise.
     */
    public static synchronized int trace(int level, String tag, String msg) {
        if (!loggerInited) {
            // Buffer: logger not initialized yet
            LogInfo logInfo = new LogInfo();
            logInfo.level = level;
            logInfo.tag = tag;
            logInfo.msg = msg;
            pendingLogs.add(logInfo);
            // Adding first and then dropping the oldest keeps at most 1000 entries, the newest
            // ones. Levels aren't range-checked while buffering.
            if (pendingLogs.size() > 1000) {
                pendingLogs.remove(0);
            }
            return 0;
        }

        // Resolve the trace logger until a real one is found, then forward logs to it.
        if (!traceLoggerReady) {
            try {
                // Passing false defers class initialization until getTraceLogger is invoked.
                Class factoryClass = Class.forName(
                    "com.alipay.mobile.common.logging.api.LoggerFactory",
                    false,
                    DexPatchManager.getInstance().getContext().getClassLoader()
                );
                Method getTraceLoggerMethod = factoryClass.getDeclaredMethod("getTraceLogger");
                traceLogger = getTraceLoggerMethod.invoke(null);
                Class loggerClass = traceLogger.getClass();
                for (int i = 0; i <= TRACE_LEVEL_ERROR_INT; i++) {
                    levelMethods[i] = loggerClass.getMethod(levelNames[i], String.class, String.class);
                    levelMethods[i].setAccessible(true);
                }
            } catch (Throwable e) {
                // Resolution failed — retried on the next call
            }
            // A NullTraceLogger is still used for forwarding below. Resolution is retried on each
            // call until a different logger class appears.
            if (traceLogger != null && !"com.alipay.mobile.common.logging.api.LoggerFactory$NullTraceLogger".equals(traceLogger.getClass().getName())) {
                traceLoggerReady = true;
            }
        }

        if (traceLogger != null) {
            try {
                // The level indexes levelMethods directly. A level outside 0–4, or a method that
                // was never resolved, ends in the catch and returns -1.
                levelMethods[level].invoke(traceLogger, tag, msg);
                return 0;
            } catch (Throwable e) {
                return -1;
            }
        }
        return -1;
    }

    @Override
    public void d(String tag, String msg) {
        trace(TRACE_LEVEL_DEBUG_INT, tag, msg);
    }

    @Override
    public void e(String tag, String msg) {
        trace(TRACE_LEVEL_ERROR_INT, tag, msg);
    }

    @Override
    public void i(String tag, String msg) {
        trace(TRACE_LEVEL_INFO_INT, tag, msg);
    }

    @Override
    public void printStackTrace(String tag, Throwable th, String extraMsg) {
        StringBuilder sb = TextHelper.newBuilderWithPair(extraMsg == null ? "" : extraMsg, "  ");
        sb.append(Log.getStackTraceString(th));
        trace(TRACE_LEVEL_ERROR_INT, tag, sb.toString());
    }

    @Override
    public void v(String tag, String msg) {
        trace(TRACE_LEVEL_VERBOSE_INT, tag, msg);
    }

    @Override
    public void w(String tag, String msg) {
        trace(TRACE_LEVEL_WARN_INT, tag, msg);
    }

    // ---- Buffer entry ----

    public static class LogInfo {
        public int level;
        public String tag;
        public String msg;
    }
}

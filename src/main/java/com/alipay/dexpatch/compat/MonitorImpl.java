/*
 * Forwards DPMonitor footprint and mtBizReport events to the host's monitor logger, which is found
 * by reflection through LoggerFactory.getMonitorLogger(). Until noteLoggerInited runs, each event
 * is stored as a MonitorInfo in a synchronized list capped at 1000 entries. noteLoggerInited
 * resolves the logger and its two methods, sets monitorInited, then replays the stored events in
 * order through the same static report methods. After that, each event is invoked directly on the
 * cached logger, and any failure is logged through LoggerImpl.
 */
package com.alipay.dexpatch.compat;

import android.util.Log;

import app.text.TextHelper;

import com.alipay.dexpatch.DexPatchManager;
import com.alipay.dexpatch.util.DPMonitor;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

/**
 * DPMonitorImpl implementation backed by the monitor logger of
 * LoggerFactory.getMonitorLogger(), called via reflection.
 *
 * Monitor events are buffered until noteLoggerInited() is called,
 * then the buffered events are flushed.
 */
public class MonitorImpl implements DPMonitor.DPMonitorImpl {

    // Pending monitor events buffered before noteLoggerInited()
    public static final List<MonitorInfo> pendingInfos = TextHelper.newSynchronizedList();

    // Whether noteLoggerInited() has run
    public static boolean monitorInited = false;

    // Cached reflection references
    public static Object monitorLogger;
    public static Method footprintMethod;       // MonitorLogger.footprint(String,String,String,String,String,Map)

    public static Method mtBizReportMethod;     // MonitorLogger.mtBizReport(String,String,String,Map)

    /**
     * Instance calls only delegate to the static report methods, so events from every instance
     * share one buffer and one cached logger.
     */
    @Override
    public void footprint(String bizType, String bizTypeSub, String bizId, String buildNo,
                          String versionName, Map<String, String> params) {
        reportFootprint(bizType, bizTypeSub, bizId, buildNo, versionName, params);
    }

    @Override
    public void mtBizReport(String bizType, String bizTypeSub, String bizId,
                            Map<String, String> params) {
        reportMtBiz(bizType, bizTypeSub, bizId, params);
    }

    /**
     * Resolves the monitor logger object and the needed methods,
     * then flushes all buffered events.
     */
    public static synchronized void noteLoggerInited() {
        // Resolve the monitor logger and cache method references
        try {
            // LoggerFactory is loaded through the app context's class loader, so noteLoggerInited
            // can only succeed once DexPatchManager has a context.
            Class factoryClass = DexPatchManager.getInstance().getContext()
                    .getClassLoader()
                    .loadClass("com.alipay.mobile.common.logging.api.LoggerFactory");
            Method getMonitorLoggerMethod = factoryClass.getMethod("getMonitorLogger");
            getMonitorLoggerMethod.setAccessible(true);
            // getMonitorLogger is called with the factory class as receiver, and that receiver is
            // ignored for a static method.
            monitorLogger = getMonitorLoggerMethod.invoke(factoryClass);

            Class loggerClass = monitorLogger.getClass();

            footprintMethod = loggerClass.getMethod("footprint",
                    String.class, String.class, String.class, String.class, String.class, Map.class);
            footprintMethod.setAccessible(true);

            mtBizReportMethod = loggerClass.getMethod("mtBizReport",
                    String.class, String.class, String.class, Map.class);
            mtBizReportMethod.setAccessible(true);
        } catch (Throwable e) {
            // On failure the logger or method fields may stay null; reports made after this are
            // then skipped silently by the null checks in the report methods.
            LoggerImpl.trace(LoggerImpl.TRACE_LEVEL_ERROR_INT, "DexP.MonitorImpl",
                    android.util.Log.getStackTraceString(e));
        }
        // monitorInited is set whether or not resolution worked, and before the flush, so the
        // report methods forward the replayed events instead of appending them back to the list
        // being iterated.
        monitorInited = true;
        // The report methods are synchronized on the same class lock, so calling them from this
        // synchronized loop re-enters the lock rather than blocking.
        for (MonitorInfo info : pendingInfos) {
            if (info.type == 0) {
                reportFootprint(info.first, info.second, info.third, info.fourth, info.fifth, info.params);
            } else if (info.type == 1) {
                reportMtBiz(info.first, info.second, info.third, info.params);
            }
        }
        // The list is cleared only after every stored event has been replayed.
        pendingInfos.clear();
    }

    /**
     * Report a footprint to the monitor logger, buffering it until noteLoggerInited() has run.
     */
    public static synchronized void reportFootprint(String bizType, String bizTypeSub, String bizId,
                                                    String buildNo, String versionName, Map<String, String> params) {
        // Events are stored until noteLoggerInited runs; the params map is kept by reference, so
        // changes the caller makes before the flush are reported.
        if (!monitorInited) {
            MonitorInfo info = new MonitorInfo();
            info.type = 0; // footprint
            info.first = bizType;
            info.second = bizTypeSub;
            info.third = bizId;
            info.fourth = buildNo;
            info.fifth = versionName;
            info.params = params;
            pendingInfos.add(info);
            // Once the list grows past 1000 entries the oldest entry is dropped: the 1001st add
            // removes index 0, leaving the newest 1000.
            if (pendingInfos.size() > 1000) {
                pendingInfos.remove(0);
            }
            return;
        }

        try {
            // Forwarding only happens when both the logger and footprintMethod were resolved.
            if (monitorLogger != null && footprintMethod != null) {
                footprintMethod.invoke(monitorLogger, bizType, bizTypeSub, bizId, buildNo, versionName, params);
            }
        } catch (Throwable e) {
            LoggerImpl.trace(LoggerImpl.TRACE_LEVEL_ERROR_INT, "DexP.MonitorImpl",
                    android.util.Log.getStackTraceString(e));
        }
    }

    /**
     * Report an mtBizReport event to the monitor logger, buffering it until noteLoggerInited() has run.
     */
    public static synchronized void reportMtBiz(String bizType, String bizTypeSub, String bizId,
                                                Map<String, String> params) {
        // mtBizReport events use type 1 and leave fourth and fifth null, since the call takes only
        // three strings and a map.
        if (!monitorInited) {
            MonitorInfo info = new MonitorInfo();
            info.type = 1; // mtBizReport
            info.first = bizType;
            info.second = bizTypeSub;
            info.third = bizId;
            info.params = params;
            pendingInfos.add(info);
            if (pendingInfos.size() > 1000) {
                pendingInfos.remove(0);
            }
            return;
        }

        try {
            // Forwarding only happens when both the logger and mtBizReportMethod were resolved.
            if (monitorLogger != null && mtBizReportMethod != null) {
                mtBizReportMethod.invoke(monitorLogger, bizType, bizTypeSub, bizId, params);
            }
        } catch (Throwable e) {
            LoggerImpl.trace(LoggerImpl.TRACE_LEVEL_ERROR_INT, "DexP.MonitorImpl",
                    android.util.Log.getStackTraceString(e));
        }
    }

    // ---- Data holder ----

    public static class MonitorInfo {
        /**
         * The type selects the method used on replay; any other value is skipped during the flush.
         */
        public int type; // 0 = footprint, 1 = mtBizReport
        public String first;
        public String second;
        public String third;
        public String fourth;
        public String fifth;
        public Map<String, String> params;

        /**
         * The private constructor means MonitorInfo entries can only be created by MonitorImpl's
         * own methods.
         */
        private MonitorInfo() {}
    }
}

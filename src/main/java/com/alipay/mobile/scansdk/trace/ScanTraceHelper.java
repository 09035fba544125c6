/*
 * Records how long nested scan stages take, using one shared static recorder, and prints the
 * result to the debug log. start() creates a fresh TraceRecorder whose stack begins with a
 * nameless root entry. Each beginSection pushes an entry, and each endSection pops one and writes
 * its duration when the names match. finish() closes the trace and adds the total if only the root
 * is left. Every static call does nothing until start() has run at least once.
 */
package com.alipay.mobile.scansdk.trace;

import android.os.SystemClock;
import android.text.TextUtils;

import com.alipay.mobile.bqcscanservice.Logger;

import app.text.TextHelper;

import java.util.Stack;

/**
 * 扫码打点helper，支持打印扫码各阶段耗时
 *
 */
public class ScanTraceHelper {
    public static final String TAG = "ScanTrace";
    /**
     * Shared by all the static entry points and replaced on each start(), so the sections and text
     * of an earlier trace are dropped.
     */
    public static TraceRecorder tracer;

    public static void start() {
        tracer = new TraceRecorder();
        tracer.start();
    }

    /**
     * 开始打点
     * @param bizName
     * @param sectionName
     */
    public static void beginSection(String bizName, String sectionName) {
        if (Logger.debug) {
            Logger.d(TAG, "beginScanTraceSection", ", bizName:", bizName, ", sectionName:", sectionName);
        }
        if (null != tracer) {
            tracer.beginSection(bizName, sectionName);
        }
    }


    /**
     * After this, later begin and end calls are ignored until start() builds a new recorder.
     */
    public static void finish() {
        if (null != tracer) {
            tracer.finish();
        }
    }

    /**
     * 结束打点
     * @param bizName
     * @param sectionName
     */
    public static void endSection(String bizName, String sectionName) {
        if (Logger.debug) {
            Logger.d(TAG, "endScanTraceSection", ", bizName:", bizName, ", sectionName:", sectionName);
        }
        if (null != tracer) {
            tracer.endSection(bizName, sectionName);
        }
    }

    /**
     * Unlike begin and end, this writes to a separate sectionLog and does not check the recorder
     * state.
     */
    public static void appendSection(String bizName, String sectionName) {
        if (null != tracer) {
            tracer.appendSection(bizName, sectionName);
        }
    }

    public static class SectionEntry {
        public String bizName;
        public String sectionName;
        public long startTime;
        public boolean active;

        private SectionEntry() {
        }
    }

    public static class TraceRecorder {

        /**
         * In STATE_STA, begin and end calls are accepted; finish() switches to STATE_SEC, after
         * which they return early.
         */
        private static final int STATE_STA = 1;
        private static final int STATE_SEC = 2;
        public int state;

        /**
         * Holds every begin and end mark with its timestamp, e.g.
         * start=1000###[A_x=1010###]A_x=1050###end=1100.
         */
        public StringBuilder summary;
        /**
         * Holds only the durations of matched pairs plus the total, e.g. A_x=40###total=100 for
         * the marks above.
         */
        public StringBuilder details;
        public Stack<SectionEntry> stack;

        public StringBuilder sectionLog = new StringBuilder();

        private TraceRecorder() {
        }

        public void start() {
            state = STATE_STA;
            long now = SystemClock.elapsedRealtime();
            summary = new StringBuilder(100);
            summary.append("start").append("=").append(now).append("###");
            details = new StringBuilder(100);
            stack = new Stack<>();
            // Root entry with null names; finish() uses it to compute the total, and it must be
            // the only entry left by then.
            SectionEntry entry = new SectionEntry();
            entry.active = true;
            entry.startTime = now;
            stack.push(entry);
        }

        public void beginSection(String bizName, String sectionName) {
            if (state != STATE_STA || summary == null || stack == null) {
                return;
            }
            long now = SystemClock.elapsedRealtime();
            TextHelper.appendFourNoLog(summary, "[", bizName, "_", sectionName);
            summary.append("=").append(now).append("###");
            SectionEntry entry = new SectionEntry();
            entry.bizName = bizName;
            entry.sectionName = sectionName;
            entry.active = true;
            entry.startTime = now;
            stack.push(entry);
        }

        /**
         * Logs only when Logger.debug is set; the details are printed only if finish() could
         * compute the total.
         */
        private void printLog(boolean detail) {
            if (Logger.debug) {
                Logger.d(TAG, summary);
                if (detail) {
                    Logger.d(TAG, details.toString());
                }
            }
        }

        public void finish() {
            state = STATE_SEC;
            if (summary == null || stack == null || stack.empty() || details == null) {
                return;
            }
            boolean printDetail = false;
            long now = SystemClock.elapsedRealtime();
            summary.append("end").append("=").append(now);
            // The total is written only when every section has been closed; if any are still open,
            // only the summary is printed.
            if (stack.size() == 1) {
                SectionEntry entry = stack.pop();
                if (entry.bizName == null && entry.sectionName == null) {
                    details.append("total").append("=").append(now - entry.startTime);
                    printDetail = true;
                }
            }
            printLog(printDetail);
        }

        public void endSection(String bizName, String sectionName) {
            if (state != STATE_STA || summary == null || stack == null || stack.empty() || details == null) {
                return;
            }
            long now = SystemClock.elapsedRealtime();

            TextHelper.appendFourNoLog(summary, "]", bizName, "_", sectionName);
            summary.append("=").append(now).append("###");
            // Pops even when the names differ, so a mismatched end discards the top entry and
            // records no duration. An extra end can pop the root, which makes finish() return
            // early without logging.
            SectionEntry entry = stack.pop();
            if (TextUtils.equals(entry.bizName, bizName)
                    && TextUtils.equals(entry.sectionName, sectionName)
                    && now >= entry.startTime) {
                TextHelper.appendFourNoLog(details, bizName, "_", sectionName, "=");
                details.append(now - entry.startTime).append("###");
            }
        }

        public void appendSection(String bizName, String sectionName) {
            TextHelper.appendFourNoLog(sectionLog, bizName, "=", sectionName, "^");
        }
    }
}

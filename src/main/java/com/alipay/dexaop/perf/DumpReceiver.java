/*
 * Handles the dump broadcasts that DumpService relays to this process. A clear-and-dump request
 * serialises the collected perf data, writes it to a per-process log inside a directory named by
 * the broadcast's timestamp, and then clears PerfRecorder; a clear request only clears the data.
 */
package com.alipay.dexaop.perf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alipay.dexaop.DumpUtils;
import com.alipay.dexaop.PerfRecorder;
import com.alipay.mobile.common.logging.api.LoggerFactory;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class DumpReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }

        String action = intent.getAction();
        String dumpTime = intent.getStringExtra(DumpService.EXTRA_DUMP_TIME);
        // Both the action and the timestamp extra are required; the timestamp becomes the
        // directory name.
        if (dumpTime == null || action == null) {
            return;
        }

        boolean saveToFile = false;
        switch (action) {
            case DumpService.ACTION_DUMP_CLEAR:
                // No break: the clear-and-dump case falls into the dump case with saveToFile set.
                saveToFile = true;
            case DumpService.ACTION_DUMP:
                String perfDump = DumpUtils.dumpPerfData();
                if (saveToFile) {
                    dumpFile(dumpTime, perfDump);
                    // Cleared after the write attempt even if it failed, because dumpFile logs and
                    // absorbs its errors.
                    PerfRecorder.clearData();
                }
                break;
            case DumpService.ACTION_CLEAR:
                PerfRecorder.clearData();
                break;
        }
    }

    private void dumpFile(String dumpTime, String data) {
        // 存到文件中, 供分析
        File sdcard = new File("/sdcard/dexaop_perf");
        if (!sdcard.exists()) {
            sdcard.mkdirs();
        }
        File dir = new File(sdcard, dumpTime);
        // Canonical paths reject a dumpTime that resolves outside the base, such as one containing
        // ../; the trailing separator in isInside also stops a sibling such as dexaop_perf2 from
        // matching.
        if (!isInside(sdcard, dir)) {
            LoggerFactory.getTraceLogger().warn("DumpService", "invalid dump dir: " + dumpTime);
            return;
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // Naming the file after the process stops processes that get the same broadcast from
        // overwriting each other in the shared directory.
        File logFile = new File(dir, LoggerFactory.getProcessInfo().getProcessName() + ".log");
        BufferedWriter writer = null;
        try {
            writer = new BufferedWriter(new FileWriter(logFile));
            writer.write(data);
            writer.flush();
            writer.close();
        } catch (Throwable e) {
            LoggerFactory.getTraceLogger().warn("DumpService", e);
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    private static boolean isInside(File base, File file) {
        try {
            String basePath = base.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(basePath);
        } catch (IOException e) {
            // A path that cannot be resolved counts as outside, so nothing is written.
            return false;
        }
    }

}

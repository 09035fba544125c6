/*
 * Decides whether the current process is the app's main process. It compares the package name with
 * the process name read from /proc/<pid>/cmdline. The name is cached in currentProcessName after a
 * non-empty read, so later calls skip the file.
 */
package com.selbelia.comp.module.shoppoing.launcher.starter;

import android.app.Application;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * <p>
 * 描述：StartHelper
 */
public class StartHelper {

    /**
     * Cached process name; while it is null or empty, every call reads the file again.
     */
    public String currentProcessName;

    public boolean isMainProcess(Application application) {
        String mainProcessName = application.getPackageName();
        int myPid = android.os.Process.myPid();
        if (TextUtils.isEmpty(currentProcessName)) {
            String processName = null;
            {
                BufferedReader in = null;
                try {
                    in = new BufferedReader(new FileReader("/proc/" + myPid + "/cmdline"));
                    // Only the first line is read, and trim also removes trailing NUL characters,
                    // since String.trim strips every char up to U+0020.
                    String cmdline = in.readLine();
                    if (!TextUtils.isEmpty(cmdline)) {
                        cmdline = cmdline.trim();
                    }
                    processName = cmdline;

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (in != null) {
                        try {
                            in.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            currentProcessName = processName;

        }
        // If the read failed, the name becomes empty, so the comparison returns false instead of
        // throwing, and the next call retries the read.
        if (TextUtils.isEmpty(currentProcessName)) {
            currentProcessName = "";
        }

        return mainProcessName.equals(currentProcessName);
    }
}

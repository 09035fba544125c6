/*
 * Provides two separate single-thread executors, so tasks on each run one at a time in submission
 * order, and file work never waits behind patch work or the reverse.
 */
package com.alipay.dexpatch.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadUtil {

    public static final ExecutorService fileExecutor = Executors.newSingleThreadExecutor();
    public static final ExecutorService patchExecutor = Executors.newSingleThreadExecutor();

    public static ExecutorService getFileExecutor() {
        return fileExecutor;
    }

    public static ExecutorService getPatchExecutor() {
        return patchExecutor;
    }

}

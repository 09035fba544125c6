/*
 * Holds the process-wide MPInit singleton, fetched once when the class loads, and routes every
 * init call to it. The subprocess variants first check the current process and do nothing in the
 * main one.
 */
package com.mpaas.core;

import android.app.Application;

import com.mpaas.core.process.ProcessInfo;
import com.mpaas.core.impl.MPInit;

public class MP {
    public static final MPInit instance;

    static {
        instance = MPInit.getInstance();
    }

    public static boolean hasInit() {
        return instance.hasInit();
    }

    public static void init(Application application) {
        // A fresh MPInitParam carries no component params and no callback.
        MPInitParam initParam = MPInitParam.obtain();
        instance.init(application, initParam);
    }

    public static void init(Application application, MPInitParam initParam) {
        instance.init(application, initParam);
    }

    public static void initInSubProcess(Application application) {
        MPInitParam initParam = MPInitParam.obtain();
        MP.initInSubProcess(application, initParam);
    }

    /**
     * Initializes only when not running in the main process.
     */
    public static void initInSubProcess(Application application, MPInitParam initParam) {
        // Calling this from the main process does nothing, so main-process startup must use init.
        ProcessInfo processInfo = new ProcessInfo(application);
        if (processInfo.isMainProcess()) {
            return;
        }
        instance.init(application, initParam);
    }
}

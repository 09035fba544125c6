package app.util.log;

import android.util.Log;

/**
 * Trace log of the login and search pages: each call writes the calling place (class, method,
 * line) to the debug log.
 */
public class LogUtils2 {

    private static final String TAG = "LogUtils2";

    public static final LogUtils2 instance = new LogUtils2();

    public static class Holder {
        public static final LogUtils2 INSTANCE = LogUtils2.instance;
    }

    private LogUtils2() {
    }

    public void log() {
        Log.d(TAG, caller());
    }

    public void record(String message) {
        Log.d(TAG, caller() + " " + message);
    }

    /** The place in the app that called the log helper: class, method and line. */
    public static String caller() {
        for (StackTraceElement element : new Throwable().getStackTrace()) {
            String name = element.getClassName();
            if (!name.startsWith(LogUtils2.class.getName()) && !name.startsWith("app.base.lib.kit.log.core.Logger")) {
                return name + "." + element.getMethodName() + ":" + element.getLineNumber();
            }
        }
        return "";
    }
}

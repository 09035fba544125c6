package app.base.lib.kit.log.core;

import android.util.Log;

import app.util.log.LogUtils2;

/**
 * Trace log of the player and banner views: each call writes the calling place to the debug log.
 */
public class Logger {

    private static final String TAG = "Logger";

    public static class Holder {
        public static final Logger INSTANCE = new Logger();
    }

    private Logger() {
    }

    public void log() {
        Log.d(TAG, LogUtils2.caller());
    }
}

package app.thread;

import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.ThreadUtils;

/**
 * Runs work on the main thread, or on a background thread for work that blocks.
 */
public class MainThreadHandler {

    public static final Handler handler = new Handler(Looper.getMainLooper());

    /** The same handler, under the name some callers use. */
    public static final Handler mainHandler = handler;

    private MainThreadHandler() {
    }

    public static void post(Runnable runnable) {
        handler.post(runnable);
    }

    /** Runs at once when already on the main thread, else posts. */
    public static void runOnMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }

    public static void execute(Runnable runnable) {
        runOnMainThread(runnable);
    }

    /** Runs on a background thread; the runnable posts what it shows back to the main thread. */
    public static void runInBackground(Runnable runnable) {
        ThreadUtils.getCachedPool().execute(runnable);
    }
}

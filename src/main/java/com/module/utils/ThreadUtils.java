/*
 * Runs work off or on the main thread. runInBackground wraps a Runnable in an AsyncTask, starts
 * it, and returns a RunnableCallback holder, or null for a null runnable. runOnMainThread runs
 * inline when already on the main looper and otherwise posts to a handler bound to it.
 */
package com.module.utils;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

public class ThreadUtils {
    public static Handler mainHandler = new Handler(Looper.getMainLooper());

    public static RunnableCallback runInBackground(Runnable runnable) {
        if (runnable != null) {
            AsyncTask<Void, Void, Void> task = new AsyncTask(){

                /**
                 * {@inheritDoc}
                 */
                @Override
                public Object doInBackground(Object[] params) {
                    runnable.run();
                    return null;
                }
            }.execute(new Void[0]);
            return new RunnableCallback(task, null);
        }
        return null;
    }

    public static void runOnMainThread(Runnable runnable) {
        // On the main thread the runnable finishes before this returns. From any other thread it
        // runs later, after runOnMainThread has returned.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    public interface TaskCallback {
    }

    public static class RunnableCallback {

        public RunnableCallback(AsyncTask asyncTask, TaskCallback callback) {
        }
    }
}

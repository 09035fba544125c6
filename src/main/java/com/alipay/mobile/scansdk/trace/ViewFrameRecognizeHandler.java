/*
 * Runs delayed frame-recognition tasks on a dedicated background looper thread. At most one task
 * stays queued, because each post first clears the handler's pending callbacks. After
 * closeFrameRecognize quits the thread, posts are logged and dropped until initHandlerAndThread
 * builds a new thread.
 */
package com.alipay.mobile.scansdk.trace;

import android.os.Handler;
import android.os.HandlerThread;

import com.alipay.mobile.bqcscanservice.Logger;

public class ViewFrameRecognizeHandler {

    public static final String TAG = "ViewFrameRecognizeHandler";

    public Handler recognizeHandler;
    public HandlerThread recognizeThread;
    public static final long TIMEOUT_MS = 5000;

    public ViewFrameRecognizeHandler() {
        initHandlerAndThread();
    }

    public void initHandlerAndThread() {
        // Recreates the thread only when none exists or it has died, so repeated calls keep the
        // running thread.
        if (null == recognizeThread || !recognizeThread.isAlive()) {
            recognizeThread = new HandlerThread("viewRecognizeThread", -1);
            recognizeThread.start();
            recognizeHandler = new Handler(recognizeThread.getLooper());
            Logger.d(TAG, "initHandlerAndThread");
        }
    }

    public void postFrameRecognizeDelay(Runnable recognizeRunnable, long delayTime) {
        if (recognizeThread.isAlive()) {
            // Example: if A and then B are each posted with a 300 ms delay before A fires, only B
            // runs.
            recognizeHandler.removeCallbacksAndMessages(null);
            recognizeHandler.postDelayed(recognizeRunnable, delayTime);
            Logger.d(TAG, "postFrameRecognizeDelay delayTime=", delayTime);
        } else {
            Logger.d(TAG, "postFrameRecognizeDelay thread dead");
        }
    }

    public void closeFrameRecognize() {
        if (null != recognizeHandler) {
            recognizeHandler.removeCallbacksAndMessages(null);
        }

        if (null != recognizeThread) {
            recognizeThread.quit();
        }
        Logger.d(TAG, "closeFrameRecognize");
    }
}

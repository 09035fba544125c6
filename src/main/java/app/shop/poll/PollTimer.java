/*
 * Runs a one-second tick on the main thread. start schedules pollTask, which calls every
 * registered listener and then reposts itself 1000 ms later. This repeats until stop or
 * cancelCallbacks removes it from the handler.
 */
package app.shop.poll;

import android.os.Handler;
import android.os.Looper;

import app.shop.analytics.UserTracker;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Poll timer with thread-safe listener management.
 * 定时任务管理，线程安全的监听器实现
 */
public class PollTimer {
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final Runnable pollTask = new Runnable() {
        @Override
        public void run() {
            // Notify all listeners
            // 通知所有监听器
            for (PollListener listener : listeners) {
                listener.onTick();
            }
            // Schedule next execution
            // 预订下一个任务
            mainHandler.postDelayed(pollTask, 1000);
        }
    };

    /**
     * Copy-on-write, so listeners can be added or cleared from another thread, or from inside
     * onTick, while run is iterating.
     */
    public final List<PollListener> listeners = new CopyOnWriteArrayList<>();

    public void stop() {
        UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
        // Listeners are dropped here, so they must be added again before a later start.
        listeners.clear();
        cancelCallbacks();
    }

    public void start() {
        UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
        // Cancelling first means that calling start twice leaves one pending tick rather than two
        // loops.
        cancelCallbacks();
        mainHandler.postDelayed(pollTask, 1000);
    }

    public void cancelCallbacks() {
        UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
        mainHandler.removeCallbacks(pollTask);
        // Also removes every other callback and message posted to this handler.
        mainHandler.removeCallbacksAndMessages(null);
    }

    public void addListener(PollListener listener) {
        listeners.add(listener);
    }

    public interface PollListener {
        void onTick();
    }
}

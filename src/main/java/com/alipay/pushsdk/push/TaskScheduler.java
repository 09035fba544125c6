/*
 * Runs submitted Runnables one at a time, in submission order, on one background thread. Each task
 * is wrapped in InternalRunnable so that a shared TaskTracker counts tasks that have been wrapped
 * but have not yet finished. The count goes up when the wrapper is built on the submitting thread
 * and goes down after the task runs on the worker.
 */
package com.alipay.pushsdk.push;

import com.alipay.pushsdk.util.log.LogUtil;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 任务执行调度，内部采用newSingleThreadExecutor线程池
 * 包含任务执行是否完成控制，todo：如何处理shutdown时，还有未处理任务
 */

public class TaskScheduler {

    public static final String TAG = "TaskScheduler";
    public ExecutorService executor;
    public TaskTracker taskTracker;

    public TaskScheduler() {
        executor = Executors.newSingleThreadExecutor();
        taskTracker = new TaskTracker();
    }

    /**
     * 任务压入调度器执行
     * @param r 执行体
     */
    public void addTask(Runnable r) {
        executor.submit(new InternalRunnable(taskTracker, r));
    }

    /**
     * 关闭线程池
     */
    public void shutDown() {
        // Lets already queued tasks finish but does not wait for them.
        executor.shutdown();
    }

    /**
     *
     * 任务计数跟踪
     *
     */
    public static class TaskTracker {
        /**
         * Number of wrapped tasks not yet finished; changed only inside the tracker's synchronized
         * methods.
         */
        public int count = 0;
        public final String TAG = "TaskTracker";

        private TaskTracker() {
        }

        private synchronized void increase() {
            count++;
            LogUtil.d(TAG, "Incremented task count to " + count);
        }

        private synchronized void decrease() {
            count--;
            LogUtil.d(TAG, "Decremented task count to " + count);
        }

    }

    public static class InternalRunnable implements Runnable {
        public Runnable r;
        public TaskTracker tracker;

        public InternalRunnable(TaskTracker tracker, Runnable r) {
            this.r = r;
            this.tracker = tracker;

            // Counting in the constructor includes a task from the moment it is wrapped, before it
            // is queued.
            tracker.increase();
        }

        @Override
        public void run() {
            // An Exception thrown by the task is logged and swallowed so the single worker thread
            // continues with the queue.
            try {
                r.run();
            } catch (Exception e) {
                LogUtil.w(TAG, "Running exception " + e);
            } finally {
                // The finally block decrements even when the task throws, including an Error, so
                // every increase is matched.
                tracker.decrease();
            }
        }
    }
}

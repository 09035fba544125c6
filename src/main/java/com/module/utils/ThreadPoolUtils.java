/*
 * Provides one process-wide thread pool, created lazily, with one core thread, at most five
 * threads, a five-slot queue and a 30-second idle timeout. Its threads come from a factory that
 * names them and makes them non-daemon with normal priority. The abort policy rejects any task
 * beyond five running plus five queued with RejectedExecutionException.
 */
package com.module.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadPoolUtils {
    public static volatile ThreadPoolExecutor executor;

    public static ExecutorService getExecutor(){
        if(executor == null) {
            synchronized (ThreadPoolUtils.class) {
                if (executor == null) {
                    // Threads beyond the core one start only once the queue is full. Up to six
                    // tasks are accepted with one thread running, and the eleventh concurrent task
                    // is rejected.
                    executor = new ThreadPoolExecutor(1, 5, 30, TimeUnit.SECONDS,
                            new LinkedBlockingQueue<Runnable>(5),
                            new ThreadPoolUtils.NamedThreadFactory("sany_thread"),
                            new ThreadPoolExecutor.AbortPolicy());
                }
            }
        }
        return executor;
    }


    // 线程池工厂类，用于自定义线程名称
    public static class NamedThreadFactory implements ThreadFactory {

        public final AtomicInteger threadNumber = new AtomicInteger(1);

        public final ThreadGroup threadGroup;
        /**
         * poolNumber belongs to each factory instance and starts at 1, so every prefix carries
         * _1_, and threads are named sany_thread_1_1, sany_thread_1_2 and so on.
         */
        public final AtomicInteger poolNumber = new AtomicInteger(1);
        public final String threadNamePrefix;


        public NamedThreadFactory(String threadName) {
            SecurityManager securityManager = System.getSecurityManager();
            threadGroup = (securityManager != null) ? securityManager.getThreadGroup() : Thread
                    .currentThread().getThreadGroup();
            // A null or blank name falls back to pool.
            if (threadName == null || "".equals(threadName.trim())) {
                threadName = "pool";
            }
            threadNamePrefix = threadName + "_" + poolNumber.getAndIncrement() +"_";
        }


        @Override
        public Thread newThread(Runnable runnable) {

            Thread thread = new Thread(threadGroup, runnable, threadNamePrefix + threadNumber.getAndIncrement(), 0L);

            // A new thread inherits daemon status and priority from its creating thread, so both
            // are reset here.
            if (thread.isDaemon()) {
                thread.setDaemon(false);
            }
            if (thread.getPriority() != Thread.NORM_PRIORITY) {
                thread.setPriority(Thread.NORM_PRIORITY);
            }
            return thread;
        }
    }

}

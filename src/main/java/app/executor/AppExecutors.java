/*
 * Holds one cached thread pool, built when the class loads; all three getters return that same
 * instance, so tasks from every caller share its threads.
 */
package app.executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's shared background thread pool.
 */
public class AppExecutors {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private AppExecutors() {
    }

    public static ExecutorService getExecutorService() {
        return EXECUTOR;
    }

    public static ExecutorService getInstance() {
        return EXECUTOR;
    }

    public static ExecutorService get() {
        return EXECUTOR;
    }
}

package app.core;

import com.talbevel.app.util.ApplicationUtil;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import logging.ErrorLogger;

/**
 * The two-thread pool that runs activity-wall actions and events (TaskQueue); R8 had merged it
 * into TypedWrapper as that class's getInstance() role.
 */
public final class ActivityThreadPool {

    public static ActivityThreadPool instance = null;

    public final ErrorLogger log = new ErrorLogger();
    public ExecutorService pool = Executors.newFixedThreadPool(2);

    public static synchronized ActivityThreadPool getInstance() {
        if (instance == null) {
            instance = new ActivityThreadPool();
        }
        return instance;
    }

    /**
     * If the pool was shut down, a new two-thread pool replaces it.
     */
    public synchronized void execute(Runnable activityThread) {
        if (pool.isShutdown() || pool.isTerminated()) {
            pool = Executors.newFixedThreadPool(2);
            log.log("Created Thread Pool Again", " === " + ApplicationUtil.getCurrentUnixTime());
        }
        pool.execute(activityThread);
        log.log("Activity Thread  ", activityThread.getClass().getName());
    }

    public synchronized void open() {
    }

    /**
     * Already queued tasks still run after shutdown.
     */
    public synchronized void shutdownPool() {
        if (!pool.isShutdown()) {
            pool.shutdown();
        }
    }
}

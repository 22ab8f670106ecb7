package app.core;

import com.talbevel.app.util.ApplicationConstant;
import com.talbevel.app.util.ApplicationUtil;

import java.io.File;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import logging.LogFileConfig;

import org.apache.log4j.Logger;

/**
 * The 2-thread pool that runs the UI-thread sync services (SyncQueueManager); R8 had merged it into AppCoordinator as that class's kind 0.
 */
public final class UiThreadPool {

    public static UiThreadPool instance;

    public final Logger logger;
    public final ThreadFactory threadFactory;
    public final LoggingRejectionHandler rejectionHandler;
    /**
     * Core and maximum are both 2 over an unbounded queue, so further tasks wait; the rejection
     * handler is reached only after shutdown. SyncQueueManager replaces a shut-down pool.
     */
    public Object executor;

    public UiThreadPool() {
        rejectionHandler = new LoggingRejectionHandler();
        threadFactory = Executors.defaultThreadFactory();
        executor = new ThreadPoolExecutor(2, 2, 10L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(),
                threadFactory, rejectionHandler);
        LogFileConfig logFileConfig = new LogFileConfig();
        logFileConfig.filePath = ApplicationUtil.getInternalStoragePath() + File.separator + ApplicationConstant.FOLDER_NAME
                + File.separator + ApplicationConstant.LOG_FILE_NAME;
        logFileConfig.apply();
        logger = Logger.getLogger(ApplicationUtil.class);
    }

    public static synchronized UiThreadPool getInstance() {
        if (instance == null) {
            instance = new UiThreadPool();
        }
        return instance;
    }
}

/*
 * Handles a task a ThreadPoolExecutor refuses by logging it and running it directly on the calling
 * thread, logging any Exception it throws instead of propagating it.
 */
package app.core;

import com.talbevel.app.util.ApplicationUtil;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

import org.apache.log4j.Logger;

public final class LoggingRejectionHandler implements RejectedExecutionHandler {

    Logger mLogger = Logger.getLogger(ApplicationUtil.class);

    public final void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
        mLogger.info("Rejected Runnable Thread is  --> " + r.toString() + " is rejected" );
        try {
            r.run();
        }catch(Exception ex) {
            ApplicationUtil.loggerInfo(ex);
        }
    }

   }

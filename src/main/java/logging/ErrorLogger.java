package logging;

import android.util.Log;

import org.apache.log4j.Logger;

/**
 * Reports caught exceptions and trace lines to the app's log4j log (and logcat). The static calls
 * report exceptions; an instance writes "tag message" trace lines, at debug level when made with
 * level 0 and at info level otherwise.
 */
public class ErrorLogger {
    private static final Logger logger = Logger.getLogger(ErrorLogger.class);
    private final int level;

    public ErrorLogger() {
        this(1);
    }

    public ErrorLogger(int level) {
        this.level = level;
    }

    public static void logException(Throwable e) {
        if (e != null) {
            logger.error(e.getMessage(), e);
            Log.e("ErrorLogger", String.valueOf(e.getMessage()), e);
        }
    }

    public static void log(Throwable e) {
        logException(e);
    }

    public static void logError(Throwable e) {
        logException(e);
    }

    public static void error(Throwable e) {
        logException(e);
    }

    /** A crash that ended a task: logged at fatal level with its trace. */
    public static void logCrashException(Throwable e) {
        if (e != null) {
            logger.fatal(e.getMessage(), e);
            Log.e("ErrorLogger", "crash", e);
        }
    }

    /** Logs the exception with its stack trace (as logException) and returns the trace text. */
    public String getStackTraceString(Throwable e) {
        logException(e);
        return e == null ? "" : Log.getStackTraceString(e);
    }

    public void log(String tag, String message) {
        if (level == 0) {
            logger.debug(tag + " " + message);
        } else {
            logger.info(tag + " " + message);
        }
    }

    public void debug(String tag, String message) {
        logger.debug(tag + " " + message);
    }

    public void logDebug(String tag, String message) {
        logger.debug(tag + " " + message);
    }

    public void info(String tag, String message) {
        logger.info(tag + " " + message);
    }

    public void logInfoMessage(String tag, String message) {
        logger.info(tag + " " + message);
    }

    public void printf(String tag, String message) {
        log(tag, message);
    }

    public void trace(String tag, String message) {
        log(tag, message);
    }

    public void logInfo(String tag, String message) {
        info(tag, message);
    }

    public void print(String tag, String message) {
        log(tag, message);
    }

    public static void logE(Throwable e) {
        logException(e);
    }

    public static void printError(Throwable e) {
        logException(e);
    }
}

package logging;

/** The same logger as app.logging.ErrorLogger, under the package name most of the code imports. */
public class ErrorLogger extends app.logging.ErrorLogger {
    public ErrorLogger() {
        super();
    }

    public ErrorLogger(int level) {
        super(level);
    }

    public static void logException(Throwable e) {
        app.logging.ErrorLogger.logException(e);
    }

    public static void log(Throwable e) {
        app.logging.ErrorLogger.logException(e);
    }

    public static void logError(Throwable e) {
        app.logging.ErrorLogger.logException(e);
    }

    public static void error(Throwable e) {
        app.logging.ErrorLogger.logException(e);
    }

    public static void logCrashException(Throwable e) {
        app.logging.ErrorLogger.logCrashException(e);
    }
}

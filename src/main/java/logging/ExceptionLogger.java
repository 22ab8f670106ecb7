package logging;

/** Reports caught exceptions to the app log, as ErrorLogger does. */
public class ExceptionLogger {
    public static void logException(Throwable e) {
        ErrorLogger.logException(e);
    }

    public static void log(Throwable e) {
        ErrorLogger.logException(e);
    }
}

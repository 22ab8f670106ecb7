package logging;

/** Reports errors of background tasks to the app log. */
public class AppLogger {
    public static void logError(Throwable e) {
        ErrorLogger.logException(e);
    }
}

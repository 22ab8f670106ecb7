package app.logging;

/** The logger of background tasks: an ErrorLogger whose errors go to the app log. */
public class AppLogger extends ErrorLogger {
    public AppLogger() {
        super();
    }

    public AppLogger(int level) {
        super(level);
    }

    public static void logError(Throwable e) {
        ErrorLogger.logException(e);
    }
}

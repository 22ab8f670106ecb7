package app.logging;

/** The same logger as logging.ErrorLogger, under the package name part of the code imports. */
public class ErrorLogger extends logging.ErrorLogger {
    public ErrorLogger() {
        super();
    }

    public ErrorLogger(int level) {
        super(level);
    }
}

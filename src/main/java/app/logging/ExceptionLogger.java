package app.logging;

/** The same as logging.ExceptionLogger, under the package name part of the code imports. */
public class ExceptionLogger extends logging.ExceptionLogger {
}

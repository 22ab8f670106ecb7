package app.logging;

/** The same as logging.LogFileConfig, under the package name part of the code imports. */
public class LogFileConfig extends logging.LogFileConfig {
}

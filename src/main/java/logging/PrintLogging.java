package logging;

import org.apache.log4j.Logger;

/** Writes "tag: message" lines to the app log. */
public class PrintLogging {
    private static final Logger logger = Logger.getLogger(PrintLogging.class);

    public void log(String tag, String message) {
        logger.info(tag + ": " + message);
    }
}

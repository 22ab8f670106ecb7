package com.talbevel.app.sync.syncmanager;

import org.apache.log4j.Logger;

/**
 * The sync services' tagged debug log (log4j, category DebugLog).
 */
public final class DebugLog {

    private static final Logger LOGGER = Logger.getLogger(DebugLog.class);

    private DebugLog() {
    }

    public static void log(String tag, String message) {
        LOGGER.info(tag + " " + message);
    }

    public static void debug(String tag, String message) {
        LOGGER.debug(tag + " " + message);
    }
}

package bg.devlabs.fullscreenvideoview;

import com.talbevel.app.sync.interfaces.INetworkService;

import logging.ErrorLogger;

/**
 * Named entry points to the helpers in {@link AppHelpers}.
 */
public final class LogHelper {

    /** Read after a logged failure; holds nothing. */
    public static final char[] chars = new char[0];

    private LogHelper() {
    }

    public static INetworkService getService(Class<?> serviceClass) {
        return AppHelpers.createService(serviceClass);
    }

    public static void logFailure(String message, Throwable e, ErrorLogger printLog, String tag) {
        AppHelpers.logFailure(message, e, printLog, tag);
    }

    public static void logMediaError(String message, Throwable e, ErrorLogger printLog, String tag) {
        AppHelpers.logFailure(message, e, printLog, tag);
    }

    public static boolean fileExists(String path) {
        return AppHelpers.fileExists(path);
    }
}

/* Stand-in for MSAL (com.microsoft.identity.client:msal), which no registry serves: sign-in with a
 * Microsoft account is not available here. Only the members the app calls. */
package com.microsoft.identity.common.java.logging;

import android.util.Log;

/** The library's log, written to the platform log. */
public final class Logger {

    private Logger() {
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }

    public static void verbose(String tag, String message) {
        Log.v(tag, message);
    }
}

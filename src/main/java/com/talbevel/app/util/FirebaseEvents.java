package com.talbevel.app.util;

import android.content.Context;
import android.os.Bundle;

import org.apache.log4j.Logger;

/**
 * Stand-in for the analytics events the app reports (the analytics service is not part of this
 * build): each event is written to the app log with its parameters.
 */
public class FirebaseEvents {
    private static final Logger logger = Logger.getLogger(FirebaseEvents.class);

    public static void sendFirebaseAnalyticsEvents(Context context, String eventType, Bundle bundle) {
        logger.info("analytics event " + eventType + " " + (bundle == null ? "{}" : bundle.toString()));
    }
}

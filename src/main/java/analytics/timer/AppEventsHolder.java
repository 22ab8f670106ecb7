package analytics.timer;

import android.content.Context;

import com.facebook.appevents.i_2;

import sdk.BackgroundExecutors;
import validation.FailureFactory;

import java.util.HashSet;

/**
 * Creates the logger once, on first use of this class, after ensureInitialized and from the
 * application context.
 */
public abstract class AppEventsHolder {
    public static final i_2 appEventsLogger;

    static {
        final HashSet hashSet = BackgroundExecutors.loggingBehaviors;
        FailureFactory.ensureInitialized();
        final Context applicationContext = BackgroundExecutors.applicationContext;
        appEventsLogger = new i_2(applicationContext);
    }
}

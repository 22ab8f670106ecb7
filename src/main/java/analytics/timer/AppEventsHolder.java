/*
 * Builds one shared InternalAppEventsLogger on the Facebook SDK's application context when the
 * class first loads, after checking that the SDK is initialized.
 */
package analytics.timer;

import android.content.Context;

import com.facebook.FacebookSdk;
import com.facebook.appevents.InternalAppEventsLogger;
import com.facebook.internal.Validate;

import java.util.Set;

public abstract class AppEventsHolder {
    public static final InternalAppEventsLogger appEventsLogger;

    static {
        final Set hashSet = FacebookSdk.getLoggingBehaviors();
        Validate.sdkInitialized();
        final Context applicationContext = FacebookSdk.getApplicationContext();
        appEventsLogger = new InternalAppEventsLogger(applicationContext);
    }
}

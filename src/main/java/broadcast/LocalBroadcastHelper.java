package broadcast;

import android.content.Context;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/** The app's in-process broadcasts: hands on to LocalBroadcastManager. */
public final class LocalBroadcastHelper {

    private LocalBroadcastHelper() {
    }

    public static LocalBroadcastManager getInstance(Context context) {
        return LocalBroadcastManager.getInstance(context);
    }
}

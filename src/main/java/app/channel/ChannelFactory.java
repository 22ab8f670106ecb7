package app.channel;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;

import androidx.annotation.RequiresApi;

/**
 * Makes the app's notification channel (Android 8 and later).
 */
@RequiresApi(Build.VERSION_CODES.O)
public final class ChannelFactory {

    private ChannelFactory() {
    }

    public static NotificationChannel create(CharSequence name, String id) {
        return new NotificationChannel(id, name, NotificationManager.IMPORTANCE_DEFAULT);
    }

    /** From Android 8 lights and vibration are set on the channel, not on each notification. */
    public static void configure(NotificationChannel channel) {
        channel.enableLights(true);
        channel.enableVibration(true);
    }
}

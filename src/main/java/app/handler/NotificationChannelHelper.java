package app.handler;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;

/**
 * Makes sure the app's notification channel (CHANNEL_ID) exists before a notification is built
 * for it (API 26+).
 */
public final class NotificationChannelHelper {

    private NotificationChannelHelper() {
    }

    public static void prepare() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        NotificationManager manager = (NotificationManager) ApplicationUtil.getApplicatioContext()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null && manager.getNotificationChannel(ApplicationConstantBase.CHANNEL_ID) == null) {
            manager.createNotificationChannel(new NotificationChannel(ApplicationConstantBase.CHANNEL_ID,
                    ApplicationConstantBase.CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT));
        }
    }

    public static void setConfiguration() {
        prepare();
    }
}

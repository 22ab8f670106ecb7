/*
 * Polls once an hour for a newer app build and posts a notification that opens the settings
 * screen. checkForUpdate compares the installed version code with a build number taken from
 * SharedPreferences or the stored user settings. When the advertised build is higher, it posts
 * through showUpdateNotification and stores the current time in the configuration table.
 * showUpdateNotification and updateChannelId register the apk_update channel on API 26 and above
 * and post notification 1515 in one of two icon styles.
 */
package app.sync;

import app.logging.ErrorLogger;

import androidx.core.app.NotificationCompat;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Build;

import com.talbevel.app.uilib.Home;
import com.talbevel.app.uilib.R;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.entities.UserEntity;
import com.talbevel.app.util.ApplicationUtil;

import java.util.ArrayList;

/**
 * run posts task (checkForUpdate) to the instance handler, which repeats it hourly.
 * showUpdateNotification is static and relies on the static appLogger, context and
 * notificationManager, which must be set before it is called.
 */
public final class UpdateNotifier implements Runnable {

    public Runnable task;
    public Handler handler;
    /**
     * The three statics are shared by every instance and by showUpdateNotification. run also logs
     * through appLogger, so all three must be set before the first run.
     */
    public static ErrorLogger appLogger;
    public static NotificationManager notificationManager;
    public static Context context;

    @Override
    public final void run() {
        appLogger.log("", "notification thread run when to check update");
        try {
            // Only the post is guarded here; an exception such as one from a null handler is
            // logged through ErrorLogger instead of thrown.
            handler.post(task);
        }catch (Exception e){
            ErrorLogger.logException(e);
        }
    }

    /**
     * When the build the server advertises (data/available_build, else the user setting the login stored) is newer than the installed one,
     * shows the update notification and records the time in configuration
     * apk_update_notification_lasttime; checks again in one hour.
     */
    public final void checkForUpdate() {
        try {
            // The value compared below is the installed version code from
            // getCurrentIntsallVersion.
            int availableVersionCode = ApplicationUtil.getCurrentIntsallVersion(context);
            SharedPreferences prefsInfo = context.getSharedPreferences(ApplicationConstantBase.APP_SHARED_PREFS_INFO,
                    Context.MODE_PRIVATE);
            int availableBuildCode = 0;
            // available_build in the prefs wins whenever the key exists, even when it holds 0. In
            // that case the stored user setting is not consulted and no notification is shown.
            if (prefsInfo.contains("available_build")) {
                availableBuildCode = prefsInfo.getInt("available_build", 0);
            } else {
                // else the build the login stored, as the login's own version check reads it
                String stored = new UserEntity(context).getUserSettings("available_build", ApplicationUtil.userId);
                // A non-numeric stored value makes parseInt throw. The outer catch logs it, and
                // the hourly reschedule below still runs.
                availableBuildCode = stored == null || stored.isEmpty() ? 0 : Integer.parseInt(stored);
            }
            // Example: installed 40 with an advertised 41 shows the notification; an advertised 40
            // or 0 does not, so 0 is never treated as an update.
            if (availableBuildCode != 0 && availableBuildCode > availableVersionCode) {
                try {
                    // Starts at "0" when no configuration row exists. With several rows, the last
                    // one wins.
                    String timeStamp = "0";
                    ArrayList<ArrayList<String>> cursorDB = ApplicationUtil.getInstance().uploadListFromDB("configuration",
                            null, "key='apk_update_notification_lasttime'", context);
                    for (int cursorIndex = 0; cursorDB != null && cursorIndex < cursorDB.size(); cursorIndex++) {
                        timeStamp = cursorDB.get(cursorIndex).get(2);
                        appLogger.log("apk last notification shown timestamp----> ", timeStamp);
                    }
                    // diffApk is only logged and no interval check follows, so every hourly pass
                    // with a newer build posts notification 1515 again and refreshes the stored
                    // time. A non-numeric timeStamp makes parseLong throw, and the inner catch
                    // skips this pass's notification.
                    long diffApk = ApplicationUtil.getCurrentUnixTime() - Long.parseLong(timeStamp);
                    appLogger.log("update apk notification not shown yet---> ", "" + diffApk);
                    ApplicationConstantBase.APK_NOTIFICATION_FLAG = true;
                    showUpdateNotification();
                    ContentValues contentValue = new ContentValues();
                    contentValue.put("value", ApplicationUtil.getCurrentUnixTime());
                    ApplicationUtil.getInstance().updateDataInDB("configuration", contentValue, context,
                            "key='apk_update_notification_lasttime'", null);
                } catch (Exception e) {
                    logging.AppLogger.logError(e);
                }
            }
        } catch (Exception e) {
            logging.AppLogger.logError(e);
        }
        // check again in one hour
        handler.postDelayed(task, 60 * 1000 * 60L);
    }

    /**
     * Both branches post under id 1515 with the same intent and differ only in icons and colour,
     * as chosen by ApplicationUtil.checkApplicationPackage. Reusing the id replaces any earlier
     * update notification instead of stacking them.
     */
    public static void showUpdateNotification(){
        appLogger.log("","updated version is available show notification apk");
        String apkMessage = context.getResources().getString(R.string.apk_update_message);
        if (ApplicationUtil.checkApplicationPackage(context))
        {
            Bundle args = new Bundle();
            Intent mainActivityIntent = new Intent(context, Home.class);
            mainActivityIntent.putExtra("apkNotificationFlag", true);
            mainActivityIntent.putExtra("fragmentname","setting_fragment");
            // CLEAR_TOP with SINGLE_TOP reuses a Home already at the top of its task, delivering
            // these extras through onNewIntent instead of creating a new instance.
            mainActivityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // FLAG_ONE_SHOT lets this PendingIntent fire only once, and setAutoCancel below
            // removes the notification on that same tap.
            PendingIntent resultIntent = PendingIntent
                    .getActivity(context, 0, mainActivityIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

            final NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(
                    context, updateChannelId());

            mBuilder.setSmallIcon(R.drawable
                    .talbevel_teacher_notification_white);
            mBuilder.setContentTitle("Coursebook update available");
            mBuilder.setContentText(apkMessage);
            mBuilder.setContentIntent(resultIntent);
            mBuilder.setAutoCancel(true);
            final Notification notification = mBuilder.build();
            notificationManager.notify(1515, notification);
        }
        else
        {


            Bundle args = new Bundle();
            Intent mainActivityIntent = new Intent(context, Home.class);
            mainActivityIntent.putExtra("apkNotificationFlag", true);
            mainActivityIntent.putExtra("fragmentname","setting_fragment");
            mainActivityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            PendingIntent resultIntent = PendingIntent
                    .getActivity(context, 0, mainActivityIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

            final NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(
                    context, updateChannelId());
            mBuilder.setContentTitle("Coursebook update available");
            mBuilder.setContentText(apkMessage);

            Bitmap largeIcon = BitmapFactory.decodeResource(ApplicationUtil.getApplicatioContext()
                            .getResources(),
                    R.drawable.notification_transparant);
            mBuilder.setSmallIcon(R.drawable
                    .notification_transparant);
            mBuilder.setLargeIcon(largeIcon);

            mBuilder.setColor(ApplicationUtil.getApplicatioContext()
                            .getResources().getColor(
                                    R.color.white));
            mBuilder.setContentIntent(resultIntent);
            mBuilder.setAutoCancel(true);
            final Notification notification = mBuilder.build();
            notificationManager.notify(1515, notification);
        }
    }

    /**
     * On API 26 and above the channel must exist before a notification can post on it. Creating it
     * on each call does not duplicate an existing channel. Below 26 the returned id is passed to
     * the builder but unused.
     */
    private static String updateChannelId() {
        String channelId = "apk_update";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(channelId,
                    "Coursebook update", NotificationManager.IMPORTANCE_DEFAULT));
        }
        return channelId;
    }
}

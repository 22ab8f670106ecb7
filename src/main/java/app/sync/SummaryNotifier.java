package app.sync;

import app.channel.ChannelFactory;
import app.handler.NotificationChannelHelper;
import app.logging.ErrorLogger;
import app.tasks.TaskRunner;

import androidx.core.app.NotificationCompat;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Handler;

import com.talbevel.app.uilib.Home;
import com.talbevel.app.uilib.R;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;

import org.apache.log4j.Logger;

/**
 * Fields are public and must be set by the caller before use. run only posts task to handler;
 * task (TaskRunner case 11) reposts itself every 5 s and sends logout requests to messageHandler.
 * The notification itself is built in showSummaryNotification.
 */
public final class SummaryNotifier implements Runnable {

    public TaskRunner task;
    public Handler handler;
    public ErrorLogger appLogger;
    public Handler messageHandler;
    public Logger logger;
    public NotificationManager notificationManager;
    public Context context;

    @Override
    public final void run() {
        handler.post(task);
    }

    public final void showSummaryNotification(){
        logger.warn("Check if notification iscoming ");
        String contentText = context.getResources().getString(R.string.foreground_service_started);
        NotificationCompat.Builder temp;
        Notification notification;
        NotificationChannel notificationChannel = null;
        // On API 26+ a channel is created and the builder is tied to CHANNEL_ID. Below that,
        // notificationChannel stays null, so every createNotificationChannel call repeats this
        // version guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannelHelper.prepare();
            notificationChannel = ChannelFactory.create(ApplicationConstantBase.CHANNEL_NAME, ApplicationConstantBase.CHANNEL_ID);
            ChannelFactory.configure(notificationChannel);
            temp = new NotificationCompat.Builder(context, ApplicationConstantBase.CHANNEL_ID);
        }else {
            temp = new NotificationCompat.Builder(context, (String) null);
        }
        if (ApplicationUtil.checkApplicationPackage(context)){
            Intent intent = new Intent(context, Home.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("fragmentname", "talbevel_syncsummary");
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);
            // A difference key of 5 selects the "_fes" teacher title. Any other value uses the
            // plain teacher title.
            if (ApplicationUtil.checkApplicationDifferenceKey(context) == 5) {
                temp.setContentTitle(context.getString(R.string.notification_teacher_fes));
            } else {
                temp.setContentTitle(context.getString(R.string.notification_teacher));
            }
            temp.setContentText(contentText);
            temp.setSmallIcon(R.drawable.noti_maple);
            Bitmap largeIcon = BitmapFactory.decodeResource(ApplicationUtil.getApplicatioContext().getResources(), R.drawable.noti_maple);
            temp.setLargeIcon(largeIcon);
            temp.setContentIntent(pendingIntent);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                notificationManager.createNotificationChannel(notificationChannel);
            }
            notification = temp.build();
            // Both branches post under id 1212, so a newer summary replaces the shown one instead
            // of stacking.
            notificationManager.notify(1212, notification);
        }else {
            Intent intent = new Intent(context, Home.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction("com.display.summary");
            intent.putExtra("fragmentname", "talbevel_syncsummary");
            // Below API 23 no PendingIntent is created, and the builder receives null.
            PendingIntent pendingIntent = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Request code 12122 and the "com.display.summary" action keep this PendingIntent
                // apart from the request-code-0 one in the other branch.
                pendingIntent = PendingIntent.getActivity(context, 12122, intent, PendingIntent.FLAG_IMMUTABLE);
            }
            temp.setContentTitle(context.getString(R.string.notification_student));
            temp.setContentText(contentText);
            temp.setOngoing(true);
            temp.setSmallIcon(R.drawable.brand_logo);
            Bitmap largeIcon = BitmapFactory.decodeResource(ApplicationUtil.getApplicatioContext().getResources(), R.drawable.brand_logo);
            temp.setLargeIcon(largeIcon);
            temp.setContentIntent(pendingIntent);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                notificationManager.createNotificationChannel(notificationChannel);
            }
            notification = temp.build();
            notificationManager.notify(1212, notification);
        }
    }
}

/*
 * Drives a Handler-based polling loop that keeps a sync notification in step with the global sync
 * flags and turns account events set by the server into a logout. checkSession always ends by
 * reposting task, even after an exception, so the loop has no stop condition of its own. It reads
 * shared static state in ApplicationUtil and ApplicationConstantBase, updates the local user table
 * and signals messageHandler. That handler's callback, logout, blanks the access token that
 * checkSession tests on its next pass. showSummaryNotification builds notification 1212 in one of
 * two styles.
 */
package app.sync;

import app.channel.ChannelFactory;
import app.handler.NotificationChannelHelper;
import app.logging.ErrorLogger;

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
import android.os.Message;
import android.service.notification.StatusBarNotification;

import com.talbevel.app.uilib.Home;
import com.talbevel.app.uilib.R;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;

import org.apache.log4j.Logger;

/**
 * Fields are public and must be set by the caller before use. run only posts task to handler;
 * task (checkSession) reposts itself every 5 s and sends logout requests to messageHandler, whose
 * callback is logout.
 * The notification itself is built in showSummaryNotification.
 */
public final class SummaryNotifier implements Runnable {

    /**
     * run and checkSession both post this same Runnable, so the loop repeats only while it calls
     * checkSession.
     */
    public Runnable task;
    public Handler handler;
    public ErrorLogger appLogger;
    /**
     * Gets one empty message with what 0 per account flag found set in a pass, so two flags set in
     * the same pass produce two messages.
     */
    public Handler messageHandler;
    public Logger logger;
    public NotificationManager notificationManager;
    public Context context;

    @Override
    public final void run() {
        handler.post(task);
    }

    /**
     * Every 5 s while logged in: keeps the sync notification (1212) up during a sync, and carries
     * out what the server decided about the account (password changed, user deleted or suspended,
     * licence refused) by clearing the stored password and asking messageHandler to log out.
     */
    public final void checkSession() {
        // A null or blank token means no session. Notification 1212 is cancelled, and the account
        // flags below are not acted on until a token is present again.
        String accessToken = ApplicationUtil.accessToken;
        if (accessToken == null || accessToken.trim().equals("")) {
            try {
                notificationManager.cancel(1212);
            } catch (Exception e) {
                ApplicationUtil.loggerInfo(e);
            }
        } else {
            try {
                // Either sync flag keeps the notification up. Once both are clear the else branch
                // removes it, so the notification follows the flags within about 5 s.
                if (ApplicationConstantBase.COURSE_SYNC_FLAG || ApplicationConstantBase.SYNC_FLAG) {
                    logger.warn("Check if notification comes in runnable ");
                    // Notification 1212 is shown only when it is not already active, so the
                    // 5000 ms loop does not post it again each pass.
                    boolean isNotificationExist = false;
                    for (StatusBarNotification status : notificationManager.getActiveNotifications()) {
                        if (status.getId() == 1212) {
                            isNotificationExist = true;
                            break;
                        }
                    }
                    if (!isNotificationExist) {
                        showSummaryNotification();
                    }
                } else {
                    try {
                        notificationManager.cancel(1212);
                    } catch (Exception e) {
                        ApplicationUtil.loggerInfo(e);
                    }
                }
                //To do when user change his password on server
                if (ApplicationConstantBase.IS_PASSWORD_CHANGED) {
                    // This flag is cleared before the update, while the three below are cleared
                    // after their message is sent. If updateQuery throws, this event is not
                    // retried, but the others stay set and run again 5 s later.
                    ApplicationConstantBase.IS_PASSWORD_CHANGED = false;
                    String query = "update user set password='' where user_server_id=" + ApplicationUtil.userId;
                    ApplicationUtil.getInstance().updateQuery(query, context);
                    messageHandler.sendEmptyMessage(0);
                }
                //To do when user gets delete on server
                if (ApplicationConstantBase.IS_USER_DELETED) {
                    // A deleted user also has user_name blanked, not only the password.
                    String query = "update user set password='',user_name='' where user_server_id=" + ApplicationUtil.userId;
                    ApplicationUtil.getInstance().updateQuery(query, context);
                    messageHandler.sendEmptyMessage(0);
                    ApplicationConstantBase.IS_USER_DELETED = false;
                }
                //To do when user gets suspended on server
                if (ApplicationConstantBase.IS_USER_SUSPENDED) {
                    String query = "update user set password='' where user_server_id=" + ApplicationUtil.userId;
                    ApplicationUtil.getInstance().updateQuery(query, context);
                    messageHandler.sendEmptyMessage(0);
                    ApplicationConstantBase.IS_USER_SUSPENDED = false;
                }
                if (ApplicationConstantBase.LICENSE_FAIL) {
                    // This branch writes a fixed marker value into password instead of blanking
                    // it.
                    String query = "update user set password='#talbeVel@LicenseFail!6t3u' where user_server_id=" + ApplicationUtil.userId;
                    ApplicationUtil.getInstance().updateQuery(query, context);
                    messageHandler.sendEmptyMessage(0);
                    ApplicationConstantBase.LICENSE_FAIL = false;
                }
            } catch (Exception e) {
                logging.AppLogger.logError(e);
            }
        }
        // Posted outside the try and on both token branches, so checking resumes after any
        // exception and picks up again once a token is set.
        handler.postDelayed(task, 5000);
    }

    /**
     * messageHandler's callback: the in-memory credentials are always cleared, but the stored
     * login preferences are wiped, and the login screen opened, only while the app is in the
     * foreground.
     */
    public final boolean logout(Message message) {
        appLogger.log("central server ", " handler called login");
        // Blanking accessToken makes the next checkSession pass take its no-token branch, which
        // cancels notification 1212 and stops acting on the account flags.
        ApplicationUtil.accessToken = "";
        ApplicationUtil.password = "";
        if (ApplicationUtil.isAppOnForeground()) {
            // commit writes the cleared preferences synchronously on the handler's thread, before
            // the login screen is opened.
            context.getSharedPreferences(ApplicationConstantBase.LOGIN_SHARED_PREF, Context.MODE_PRIVATE).edit().clear().commit();
            ApplicationUtil.openTeacherStudentNavigationFragment(context, "TalbevelLoginScreenFragment", null);
        } else {
            logger.warn("user credientials delete handler changed app is not in foreground");
        }
        // Returning false tells the Handler the message is not fully handled, so the Handler's own
        // handleMessage also runs after this callback.
        return false;
    }

    /**
     * Both styles post under id 1212, so a later call replaces the earlier notification rather
     * than adding one. On API 26 and above the channel from ChannelFactory is registered just
     * before build, and creating a channel whose id already exists does not duplicate it.
     */
    public final void showSummaryNotification(){
        logger.warn("Check if notification iscoming ");
        String contentText = context.getResources().getString(R.string.foreground_service_started);
        NotificationCompat.Builder temp;
        Notification notification;
        NotificationChannel notificationChannel = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannelHelper.prepare();
            notificationChannel = ChannelFactory.create(ApplicationConstantBase.CHANNEL_NAME, ApplicationConstantBase.CHANNEL_ID);
            ChannelFactory.configure(notificationChannel);
            temp = new NotificationCompat.Builder(context, ApplicationConstantBase.CHANNEL_ID);
        }else {
            // Below API 26 there are no channels, and the builder does not use its channel id.
            temp = new NotificationCompat.Builder(context, (String) null);
        }
        if (ApplicationUtil.checkApplicationPackage(context)){
            Intent intent = new Intent(context, Home.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("fragmentname", "talbevel_syncsummary");
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
            // A result of 5 selects the alternate teacher title string; any other value uses the
            // default teacher title.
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
            notificationManager.notify(1212, notification);
        }else {
            Intent intent = new Intent(context, Home.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction("com.display.summary");
            intent.putExtra("fragmentname", "talbevel_syncsummary");
            PendingIntent pendingIntent = null;
            // Below API 23 pendingIntent stays null, so the notification is posted with no tap
            // action.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // PendingIntent matching ignores extras, so the action and request code 12122 are
                // what set this one apart from a Home PendingIntent with request code 0.
                pendingIntent = PendingIntent.getActivity(context, 12122, intent, PendingIntent.FLAG_IMMUTABLE);
            }
            temp.setContentTitle(context.getString(R.string.notification_student));
            temp.setContentText(contentText);
            // An ongoing notification cannot be swiped away, so it stays until cancel(1212)
            // removes it, as checkSession does once the sync flags or the token are cleared.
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

/*
 * A TimerTask whose behaviour is chosen by kind, with state holding the logger that kind uses.
 * Kind 0 runs only while the device is offline. It compares stored sync and notification times
 * against 72-hour, 24-hour and 1-hour thresholds, records the time of each reminder it issues, and
 * queues reminders through SyncNotificationManager for a pending sync, offline-submitted
 * assignments and unsubmitted quizzes. Any other kind refreshes a missing user id and, while a
 * token and a connection exist, starts a high-frequency sync through either a class loaded by
 * reflection or PendingSyncUploader. Failures inside each branch's try are logged rather than
 * thrown.
 */
package app.sync;

import android.content.ContentValues;
import android.content.Context;
import android.os.Handler;

import app.action.ActivityRequest;
import app.logging.ErrorLogger;
import app.logging.LogFileConfig;
import app.sync2.ActionDispatcher;
import app.sync2.SyncNotificationManager;

import com.talbevel.app.activitywallactivity.AssignmentActivity;
import com.talbevel.app.activitywallactivity.QuizActivity;
import com.talbevel.app.database.DBAdapter;
import com.talbevel.app.entities.UserEntity;
import com.talbevel.app.uilib.TalbevelStudentApplication;
import com.talbevel.app.util.ApplicationConstant;
import com.talbevel.app.util.ApplicationUtil;

import java.io.File;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.TimerTask;

import org.apache.log4j.Logger;

public final class SyncTimerTask extends TimerTask {
    public final int kind;
    /**
     * A log4j Logger for every kind except 1, and an ErrorLogger for kind 1. run and
     * startHighFrequencySync cast it back to the type their branch expects.
     */
    public final Object state;
    public final Context context;
    /**
     * For every kind except 1, new Handler() with no Looper argument binds to the calling thread's
     * Looper and throws if that thread has none, so such tasks must be built on a Looper thread.
     * The Handler itself is not kept.
     */
    public SyncTimerTask(Context context, int kind)
    {
        super();
        this.kind = kind;
        switch (kind) {
            default:
                new Handler();
                Logger.getLogger(TalbevelStudentApplication.class);

                LogFileConfig logFileConfig = new LogFileConfig();
                // The log file path is internal storage path, then FOLDER_NAME, then
                // LOG_FILE_NAME. configure and apply run in that order before the Logger for this
                // class is fetched into state.
                logFileConfig.configure(context, ApplicationUtil.getInternalStoragePath() + File.separator + ApplicationConstant.FOLDER_NAME + File.separator + ApplicationConstant.LOG_FILE_NAME );
                logFileConfig.apply();

                state = Logger.getLogger(SyncTimerTask.class);
                this.context = context;
                break;
            case 1:
                this.context = context;
                state = new ErrorLogger();
                Logger.getLogger(TalbevelStudentApplication.class);
                break;
        }
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                final Context context = this.context;
                // The reminder checks run only while checkInternetConn reports no connection; with
                // a connection this kind does nothing.
                if (!ApplicationUtil.checkInternetConn(context))
                {
                    Exception exception;
                    try
                    {
                        final int sevenTwOHoursTime = 259200; // 72 hours in seconds
                        final int twentyFourHoursTime = 86400; // 24 hours in seconds
                        final int oneHours = 3600; // 1 hour in seconds
                        String lastHour = null;
                        long currentTimeInMillis;
                        String quiz = null;
                        String assignment = null;
                        DBAdapter dbAdapter;
                        ArrayList<ArrayList<String>> sync_status = ApplicationUtil.getInstance().uploadListFromDB(
                                "user_setting",
                                new String[]{
                                        "last_sync_time",
                                        "sync_pending_status"},
                                "user_id"
                                        + "='"
                                        + ApplicationUtil.userId + "'", context);
                        // With several user_setting rows for the user, the loop leaves the last
                        // row's last_sync_time in lastHour. With none, all three times start out
                        // null and their checks are skipped unless a stored notification time
                        // exists.
                        if (sync_status != null && !sync_status.isEmpty()) {


                            for (int i = 0; i < sync_status.size(); i++) {
                                lastHour = (sync_status.get(i).get(0));
                            }
                        }
                        // without a stored notification time, the last sync time is used
                        assignment = lastHour;
                        quiz = lastHour;
                        UserEntity userEntity = new UserEntity();
                        // A stored "0" is treated the same as a missing value. Each key is looked
                        // up twice, once for the test and once for the value.
                        if (userEntity.getConfigurationInfo("last_notification_time") != null && !userEntity.getConfigurationInfo("last_notification_time").equals("0")) {
                            lastHour = userEntity.getConfigurationInfo("last_notification_time");
                        }

                        if (userEntity.getConfigurationInfo("last_notification_assignment") != null && !userEntity.getConfigurationInfo("last_notification_assignment").equals("0")) {
                            assignment = userEntity.getConfigurationInfo("last_notification_assignment");
                        }
                        if (userEntity.getConfigurationInfo("last_notification_quiz") != null && !userEntity.getConfigurationInfo("last_notification_quiz").equals("0")) {
                            quiz = userEntity.getConfigurationInfo("last_notification_quiz");
                        }

                        currentTimeInMillis = ApplicationUtil.getCurrentUnixTime();
                        dbAdapter = DBAdapter.getInstance(context);
                        final Logger logger = (Logger) state;
                        if (lastHour != null && !lastHour.equals("")) {
                            // Integer.parseInt throws on a non-numeric or out-of-range value. The
                            // catch then ends the whole pass, so a bad lastHour also skips the
                            // assignment and quiz checks.
                            final int syncTime = Integer.parseInt(lastHour);
                            // Example: a stored 1000000 and a current time of 1259200 differ by
                            // exactly 259200, so the notification fires; at 1259199 the difference
                            // is only logged.
                            if (currentTimeInMillis - syncTime >= sevenTwOHoursTime) {

                                ContentValues cv = new ContentValues();
                                // The current time is stored before the notification is posted, so
                                // the next pending-sync reminder is due 72 hours from now.
                                cv.put("value", ApplicationUtil.getCurrentUnixTime());
                                userEntity.updateConfigurationDataInDB(cv,
                                        "last_notification_time");


                                SyncNotificationManager.getInstance(context).postPendingSyncNotification();
                            } else {
                                logger.warn(" sync time no notification need to be shown as time is not 72 hrs == " + "syncTime" + syncTime + " " + "sevenTwOHoursTime" + " == " + sevenTwOHoursTime);
                            }
                        }
                        if (assignment != null && !assignment.equals("")) {
                            final int assignmentSyncTime = Integer.parseInt(assignment);
                            // The 24-hour mark is recorded before the list is read, so even an
                            // empty list restarts the wait for the next assignment reminder.
                            if (currentTimeInMillis - assignmentSyncTime >= twentyFourHoursTime) {

                                ContentValues cv = new ContentValues();
                                cv.put("value", ApplicationUtil.getCurrentUnixTime());
                                userEntity.updateConfigurationDataInDB(cv,
                                        "last_notification_assignment");

                                ArrayList<ArrayList<String>> sub_list = dbAdapter.getOfflineSubmittedAssignments();

                                if (sub_list.size() > 0) {

                                    // One request per offline-submitted assignment. Each row is
                                    // passed to inputData, so each saved notification carries that
                                    // assignment's data.
                                    for (int i = 0; i < sub_list.size(); i++) {
                                        ActivityRequest activityRequest = ActionDispatcher.getInstance().createAction(AssignmentActivity.class);
                                        activityRequest.setType("AssignmentOfflineSubmittedActivity");
                                        activityRequest.inputData(sub_list.get(i), context);
                                        SyncNotificationManager.getInstance(context).saveActionNotification(activityRequest);
                                    }
                                }
                            } else {
                                logger.warn(" sync time no notification need to be shown as time is not 72 hrs == " + "syncTime" + assignmentSyncTime + " " + "sevenTwOHoursTime" + " == " + twentyFourHoursTime);
                            }
                        }
                        if (quiz != null && !quiz.equals("")) {
                            final int quizSyncTime = Integer.parseInt(quiz);
                            // oneHours is 3600 and is compared with a difference in seconds. So
                            // pending quizzes are re-notified once an hour has passed.
                            if (currentTimeInMillis - quizSyncTime >= oneHours) {

                                ContentValues cv = new ContentValues();
                                cv.put("value", ApplicationUtil.getCurrentUnixTime());
                                userEntity.updateConfigurationDataInDB(cv,
                                        "last_notification_quiz");

                                ArrayList<ArrayList<String>> subQuiz_list = dbAdapter.getNotSubmittedQuizzes();

                                if (subQuiz_list.size() > 0) {

                                    // Likewise, each not-submitted quiz row becomes its own
                                    // QuizNotSubmittedActivity request saved through
                                    // SyncNotificationManager.
                                    for (int i = 0; i < subQuiz_list.size(); i++) {
                                        ActivityRequest activityRequest = ActionDispatcher.getInstance().createAction(QuizActivity.class);
                                        activityRequest.setType("QuizNotSubmittedActivity");
                                        activityRequest.inputData(subQuiz_list.get(i), context);
                                        SyncNotificationManager.getInstance(context).saveActionNotification(activityRequest);
                                    }
                                }
                            } else {
                                logger.warn(" sync time no notification need to be shown as time is not 72 hrs == " + "syncTime" + quizSyncTime + " " + "sevenTwOHoursTime" + " == " + oneHours);
                            }
                        }
                    } catch (Exception e) {
                        // Catching here keeps the exception from leaving run, since an exception
                        // escaping a TimerTask would end the Timer's thread and every later run.
                        exception = e;
                        ApplicationUtil.loggerInfo(exception);
                    }
                }
                break;

            default:
                final Context context1 = this.context;
                // This cast sits outside the try, so this branch relies on the task having been
                // built with kind 1.
                final ErrorLogger logger1 = (ErrorLogger) this.state;
                try{
                    logger1.log("sync high", " sync high frequency is start after schedule time ends");
                    String key = ApplicationUtil.userId;
                    String val = ApplicationUtil.accessToken;

                    // A null or blank userId, or the value "1", is replaced by the id read through
                    // UserEntity. The refresh comes before the token and connection test, so it
                    // happens even when the sync is then skipped.
                    if ((key == null) || (key.trim().equals("")) || (key.equals("1"))) {
                        UserEntity userEntityObject = new UserEntity();
                        ApplicationUtil.userId = userEntityObject.getUserIdFromDB();
                    }
                    // val was read before the userId refresh. The sync starts only with a
                    // non-empty token and a live connection.
                    if ((val == null) || (val.equals("")) || (!ApplicationUtil.checkInternetConn(context1)))
                    {
                        logger1.log("sync high", " sync high frequency internet connection is not there so do not execute inside sync");
                    }
                    else {
                        logger1.log("high sync timer = ","high sync timer inside if");
                        this.startHighFrequencySync(context1);
                    }
                } catch (final Exception exception1){
                    logger1.log("sync high"," sync high is not working please stop now exception occurs");
                    ApplicationUtil.loggerInfo(exception1);
                }

                break;
        }
    }


    /**
     * ApplicationUtil.checkApplicationPackage picks the implementation. One side builds a class
     * loaded by its fully qualified name through a constructor taking a single Object, passing
     * context. The other side constructs PendingSyncUploader with context and keeps no reference
     * to it.
     */
    public void startHighFrequencySync(Context context){
        final ErrorLogger logger = (ErrorLogger)
                state;
        logger.log("sync high", "sync manager high handler SYNCHIGH TIMER CALLED");
        if(ApplicationUtil.checkApplicationPackage(context))
        {
            logger.log("sync high","sync manager high handler SYNCHIGH TIMER CALLED inside if");
            try {
                // Because the class is loaded by name, a missing class or constructor is logged
                // here and no sync starts. Any other exception from this call is not caught in
                // this method and reaches run's catch.
                Constructor constrr = Class.forName("com.talbevel.teacher.app.background.HighFrequencyTeacherAppSync").getConstructor(new Class[]{Object.class});
                ApplicationUtil.createObject(constrr, new Object[]{context});
            } catch (ClassNotFoundException e) {
                ApplicationUtil.loggerInfo(e);
            } catch (NoSuchMethodException e) {

                ApplicationUtil.loggerInfo(e);
            }

        }else {
            logger.log("high sync timer == ","high sync timer called ");
            PendingSyncUploader pendingSyncUploader = new PendingSyncUploader(context);
        }
    }
}

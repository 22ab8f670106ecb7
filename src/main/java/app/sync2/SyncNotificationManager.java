/*
 * Turns sync and worker callbacks into local broadcasts and keeps a serialized, newest-first list
 * of notification entries in a talbeVelCache file. getInstance must run first, because it stores
 * the context, creates the loggers and broadcaster, and subscribes the instance to
 * SyncEventManager and ActivityDispatcher; the other methods use those fields. Each save method
 * reads the list through a class-filtered ObjectInputStream, puts one new NotificationEntities at
 * the front, rewrites the whole file and broadcasts a notification update. The summary text comes
 * from a grouped query over activity_wall keyed by the dispatcher's sync id. A Timer can schedule
 * a delayed high-priority sync task.
 */
package app.sync2;

import app.sync.SyncTimerTask;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.talbevel.app.database.DBAdapter;
import com.talbevel.app.entities.NotificationEntities;
import com.talbevel.app.entities.UserEntity;
import com.talbevel.app.sync.interfaces.ISyncSubscriber;
import com.talbevel.app.sync.interfaces.ISyncWorkerService;
import com.talbevel.app.sync.interfaces.ISyncWorkerSubscriber;
import com.talbevel.app.sync.syncmanager.SyncEventManager;
import com.talbevel.app.uilib.TalbevelStudentApplication;
import com.talbevel.app.uilib.R;
import com.talbevel.app.util.ApplicationConstant;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;
import com.talbevel.app.util.ExtensionsKt;

import app.action.ActionSink;
import app.action.ActivityLaunchRequest;
import app.action.ActivityRequest;

import app.logging.ErrorLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.Timer;

import org.apache.commons.io.FileUtils;
import org.apache.log4j.Logger;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reacts to sync and worker callbacks by sending local refresh broadcasts. It also prepends
 * entries to the serialized notification list kept in the talbeVelCache file.
 */
public final class SyncNotificationManager implements ISyncSubscriber, ISyncWorkerSubscriber, ActionSink {

    /**
     * Null until the first setSyncHighScheduleTime call, and replaced on every call after that.
     */
    public Timer syncTimer;
    /**
     * The context from the first getInstance call, used for the summary query and the
     * pending-notification strings.
     */
    public Context appContext;
    /**
     * Set only by getInstance. The save methods and workerSucceed all send through it, so an
     * object built with the public constructor alone has none.
     */
    public LocalBroadcastManager broadcaster;

    public static SyncNotificationManager instance = null;

    public ErrorLogger debugLog = null;
    public Logger logger = null;

    public SyncNotificationManager() {
    }

    /**
     * Only clears the static reference and does not remove the old object from the subscriber
     * lists it joined; the next getInstance builds and subscribes a fresh one.
     */
    public static synchronized void resetInstance() {
        if (instance != null) {
            instance = null;
        }
    }

    /**
     * This method is responsible for returning instance of this class
     *
     * @param context - Application state
     * @return SyncNotificationManager - Instance of SyncNotificationManager
     * class
     */
    public static SyncNotificationManager getInstance(Context context) {
        // Only the first call's context is kept, and contexts passed later are ignored. All fields
        // are filled before the object is stored in the static field.
        if (instance == null) {
            SyncNotificationManager manager = new SyncNotificationManager();
            manager.debugLog = new ErrorLogger();
            Logger.getLogger(TalbevelStudentApplication.class);
            manager.logger = Logger.getLogger(ApplicationUtil.class);
            manager.appContext = context;
            SyncEventManager eventManager = SyncEventManager.getInstance();
            eventManager.addSyncSubscriber(manager);
            eventManager.addWorkerSubscriber(manager);
            // Also registered as an ActionSink, although addAction and addEvent here do nothing.
            ActivityDispatcher.getInstance().register(manager);
            // The local broadcaster uses the application context rather than the context passed
            // in.
            manager.broadcaster = LocalBroadcastManager.getInstance(ApplicationUtil.getApplicatioContext());
            instance = manager;
        }
        return instance;
    }

    @Override
    public void setSyncHighScheduleTime(Context context) {
        logger.warn("sync manager high handler setsyncschedular called");
        logger.warn("sync manager high setschedule time called notification manager");
        // A cancelled java.util.Timer cannot schedule again, so a new Timer replaces it; this also
        // drops any task still pending from an earlier call.
        if (syncTimer != null) {
            syncTimer.cancel();
            syncTimer = new Timer();
        } else {
            syncTimer = new Timer();
        }
        syncTimer.purge();
        // The flag is cleared when the task is scheduled. The task runs once, after 90000 ms (90
        // seconds).
        ApplicationConstantBase.HIGH_SYNC_FLAG = false;
        syncTimer.schedule(new SyncTimerTask(context, 1), 90000);
    }

    @Override
    public void setSyncScheduleTime(long syncTime) {

    }

    @Override
    public void syncStarted(boolean isFromCourseScreen, Context context) {

    }

    @Override
    public void syncSucceed(boolean isFromCourseScreen, Context ctx,
                            String status) {
        // The summary notification of the finished sync is written on its own thread (as the
        // interrupted path below writes it, only while a non-empty access token is present), so
        // both refresh events below are sent without waiting for it to finish.
        Thread serviceThread = new Thread(() -> {
            // The token is read when the thread runs, not when the callback arrives.
            if (ApplicationUtil.accessToken != null && !ApplicationUtil.accessToken.equals("")) {
                saveSummaryNotification(ctx, false);
            }
        });
        serviceThread.start();
        ExtensionsKt.sendLocalEvent(ApplicationUtil.getApplicatioContext(), "com.sync.refresh");
        ExtensionsKt.sendLocalEvent(ApplicationUtil.getApplicatioContext(), "com.refresh.syncdone");
    }

    @Override
    public void syncInteruppted(boolean isFromCourseScreen, Context context,
                                String status) {
        // Unlike syncSucceed, this writes the summary on the calling thread, so both events below
        // are sent only after the write attempt.
        if (ApplicationUtil.accessToken != null
                && !ApplicationUtil.accessToken.equals("")) {
            saveSummaryNotification(context, false);
        }
        ExtensionsKt.sendLocalEvent(ApplicationUtil.getApplicatioContext(), "com.sync.refresh");
        ExtensionsKt.sendLocalEvent(ApplicationUtil.getApplicatioContext(), "com.refresh.syncdone");
    }

    @Override
    public void workerSucceed(ISyncWorkerService service) {
        Intent callbackIntent = null;
        // Maps a finished worker's name to one local broadcast action, and names not listed send
        // nothing. getWorkerServiceName must not return null, because equals is called on its
        // result.
        String serviceName = service.getWorkerServiceName();
        if (serviceName.equals(ApplicationConstantBase.GET_USER_TOKEN)) {
            debugLog.log("notification module ", "moduleName "
                    + ApplicationConstantBase.GET_USER_TOKEN + " send broadcast");
            callbackIntent = new Intent("com.refreshuser_info");
            callbackIntent.setAction("com.refreshuser_info");
            broadcaster.sendBroadcast(callbackIntent);
        } else if (serviceName
                .equals("local_talbevel_app_get_users_courses_list")) {
            // Three branches (course list, course topics, course publish) also clear
            // COURSE_DATA_UPDATING before broadcasting.
            ApplicationUtil.COURSE_DATA_UPDATING = false;
            callbackIntent = new Intent("talbevel.course.refresh");
            callbackIntent.setAction("talbevel.course.refresh");
            broadcaster.sendBroadcast(callbackIntent);
        } else if (serviceName.equals("local_talbevel_app_get_course_topics")) {
            ApplicationUtil.COURSE_DATA_UPDATING = false;
            callbackIntent = new Intent("talbevel.course.topic.refresh");
            callbackIntent.setAction("talbevel.course.topic.refresh");
            broadcaster.sendBroadcast(callbackIntent);
        } else if (serviceName.equals("local_talbevel_app_get_course_modules")) {
            callbackIntent = new Intent("talbevel.activity.refresh");
            callbackIntent.setAction("talbevel.activity.refresh");
            broadcaster.sendBroadcast(callbackIntent);
        } else if (serviceName
                .equals("local_melimucourse_assign_get_comments")) {
            callbackIntent = new Intent("com.count.refreshsubmit");
            callbackIntent.setAction("com.count.refreshsubmit");
            broadcaster.sendBroadcast(callbackIntent);
        } else if (serviceName
                .equals("local_talbevel_app_assign_get_submissions")) {
            callbackIntent = new Intent("com.talbevel.refreshFiles");
            callbackIntent.setAction("com.talbevel.refreshFiles");
            broadcaster.sendBroadcast(callbackIntent);
        } else if (serviceName.equals("talbevel_mod_publish_course")) {
            ApplicationUtil.COURSE_DATA_UPDATING = false;
            callbackIntent = new Intent("com.course.screenload");
            callbackIntent.setAction("com.course.screenload");
            broadcaster.sendBroadcast(callbackIntent);
        } else if (serviceName
                .equals("local_melimucourse_course_topics_List")) {
            // Sends the same action as the publish branch but leaves COURSE_DATA_UPDATING
            // unchanged.
            callbackIntent = new Intent("com.course.screenload");
            callbackIntent.setAction("com.course.screenload");
            broadcaster.sendBroadcast(callbackIntent);
        }
    }

    @Override
    public void workerFailed(ISyncWorkerService service) {


    }

    @Override
    public void startWorker(ISyncWorkerService worker, boolean start) {
    }

    /**
     * Synchronized on this object, so concurrent summary saves, such as the background thread
     * started by syncSucceed, run their read, prepend and write one at a time.
     */
    public synchronized void saveSummaryNotification(Context context,
                                                     boolean isFromSyncScreen) {
        String dirPath = ApplicationUtil.getTalbevelFolderPath() + File.separator
                + "content";
        String path = dirPath + File.separator + "talbeVelCache";
        ArrayList<NotificationEntities> notificationList = null;
        try {
            // If the file is missing, its directory and an empty file are created so the write
            // below has a target. An existing empty file makes the stream header read fail; that
            // exception is logged, the list stays null, and a new list is started.
            if (new File(path).exists()) {
                try (FileInputStream fileInput = new FileInputStream(path);
                     ObjectInputStream ois = openNotificationCache(fileInput)) {
                    notificationList = (ArrayList<NotificationEntities>) ois
                            .readObject();
                }
            } else {
                FileUtils.forceMkdir(new File(dirPath));
                new File(path).createNewFile();
            }
        } catch (Exception e) {
            ApplicationUtil.loggerInfo(e);
        }
        NotificationEntities notificationEntities = new NotificationEntities();
        JSONObject obj = new JSONObject();
        try {
            // The activityId is a new random long plus 1000000 on each call, unlike the fixed ids
            // in postPendingSyncNotification.
            obj.put("activityId", new Random().nextLong() + 1000000L);
            obj.put("entityId", "-12345");
            obj.put("topmessage", buildSummaryText(isFromSyncScreen));
            obj.put("date", ApplicationUtil.getCurrentUnixTime());
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            // There is one button, so after the loop copies each non-null entry under its key,
            // buttonObj is {"0": view text}.
            map.put("0", context.getString((R.string.view)));

            JSONObject buttonObj = new JSONObject();
            Set set2 = map.entrySet();
            Iterator iterator2 = set2.iterator();
            while (iterator2.hasNext()) {
                Map.Entry me2 = (Map.Entry) iterator2.next();
                if (me2.getKey() != null && me2.getValue() != null) {
                    buttonObj.put((String) me2.getKey(), me2.getValue());
                }
            }
            obj.put("actionbuttons", buttonObj);

            obj.put("symbol", "S");
            // The symbol, entityAction and entityClass values are the same fixed strings that
            // postPendingSyncNotification writes.
            obj.put("entityAction",
                    "SyncSummary");
            obj.put("entityClass", "ActivityWallMainActivity");
            JSONObject valueObj = new JSONObject();
            valueObj.put("0", "Hello");

            notificationEntities.setActivityValue(obj.toString());
            // The newest entry goes to index 0. If no list could be read, the file is rewritten
            // holding only this entry.
            if (notificationList == null) {
                notificationList = new ArrayList<NotificationEntities>();
                notificationList.add(0, notificationEntities);
            } else {
                notificationList.add(0, notificationEntities);
            }
            // The whole list overwrites the file; a failure here is logged and the broadcast is
            // skipped.
            FileOutputStream fileOut = new FileOutputStream(path);
            ObjectOutputStream oos = new ObjectOutputStream(fileOut);
            oos.writeObject(notificationList);
            oos.close();
            fileOut.close();
            Intent callbackIntent = new Intent();
            callbackIntent.setAction("com.message_update.notification");
            broadcaster.sendBroadcast(callbackIntent);
        } catch (Exception e) {
            ApplicationUtil.loggerInfo(e);
        }
    }

    /**
     * Depends on appContext and broadcaster from getInstance. Adds a fixed-id entry with View and
     * Hide buttons, then stores the current time as last_notification_time.
     */
    public void postPendingSyncNotification() {
        Context context = appContext;

        String path = ApplicationUtil.getInternalStoragePath()
                + File.separator
                + ApplicationConstant.FOLDER_NAME + File.separator
                + "content" + File.separator + "talbeVelCache";

        File appSerFile = null;
        File serFile = null;
        appSerFile = new File(path);
        // Both branches build the same path, so serFile refers to that path in either case.
        if (appSerFile.exists()) {
            serFile = appSerFile;
        } else {
            path = ApplicationUtil.getInternalStoragePath() + File.separator + ApplicationConstant.FOLDER_NAME + File.separator + "content" +
                    File.separator + "talbeVelCache";

            serFile = new File(path);

        }

        ArrayList<NotificationEntities> notificationList = null;
        // A missing or unreadable file is logged and leaves the list null, so the file is written
        // with a new list holding only this entry.
        try {
            try (FileInputStream fileInput = new FileInputStream(serFile);
                 ObjectInputStream ois = openNotificationCache(fileInput)) {
                notificationList = (ArrayList<NotificationEntities>) ois
                        .readObject();
            }

        } catch (Exception e) {
            e.printStackTrace();
            ApplicationUtil.loggerInfo(e);
        }

        NotificationEntities notificationEntities = new NotificationEntities();
        JSONObject obj = new JSONObject();
        try {

            // The ids are fixed, so repeated calls add entries with identical activityId and
            // entityId.
            obj.put("activityId", "-12344");
            obj.put("entityId", "-1234544");

            obj.put("topmessage",
                    context.getResources().getString(
                            R.string.syncpendingtext));
            obj.put("date", ApplicationUtil.getCurrentUnixTime());
            LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
            // LinkedHashMap keeps insertion order, so the buttons come out as {"0": view, "1":
            // hide}.
            map.put("0", context.getString((R.string.view)));
            map.put("1", context.getString((R.string.hide)));

            JSONObject buttonObj = new JSONObject();
            Set set2 = map.entrySet();
            Iterator iterator2 = set2.iterator();
            while (iterator2.hasNext()) {
                Map.Entry me2 = (Map.Entry) iterator2.next();
                if (me2.getKey() != null && me2.getValue() != null) {
                    buttonObj.put((String) me2.getKey(), me2.getValue());
                }
            }
            obj.put("actionbuttons", buttonObj);
            obj.put("symbol", "S");
            obj.put("entityAction", "SyncSummary");
            obj.put("entityClass", "ActivityWallMainActivity");
            JSONObject valueObj = new JSONObject();
            valueObj.put("0", "Hello");

        } catch (JSONException e) {
            // A JSON failure is logged, and the entry is still added with whatever fields were
            // already set.
            e.printStackTrace();
            ApplicationUtil.loggerInfo(e);
        }
        notificationEntities.setActivityValue(obj.toString());
        if (notificationList == null) {
            notificationList = new ArrayList<NotificationEntities>();
            notificationList.add(0, notificationEntities);
        } else {
            notificationList.add(0, notificationEntities);

        }
        try {
            FileOutputStream fileOut = new FileOutputStream(path);

            ObjectOutputStream oos = new ObjectOutputStream(fileOut);

            oos.writeObject(notificationList);
            oos.close();
            fileOut.close();
            Intent callbackIntent = new Intent();
            callbackIntent.setAction("com.message_update.notification");
            broadcaster.sendBroadcast(callbackIntent);
        } catch (Exception e) {
            ApplicationUtil.loggerInfo(e);
        }

        try {
            // This runs even if writing the file failed, so the stored time advances either way.
            ContentValues values = new ContentValues();

            values.put("value",
                    ApplicationUtil.getCurrentUnixTime());
            // A new UserEntity is created only to call updateConfigurationDataInDB with the key
            // last_notification_time.
            new UserEntity()
                    .updateConfigurationDataInDB(values,
                            "last_notification_time");
        } catch (Exception e) {
            ApplicationUtil.loggerInfo(e);
        }
    }

    @Override
    public void addAction(ActivityRequest action) {
    }

    @Override
    public void addEvent(ActivityLaunchRequest event) {
    }

    /**
     * Starts from an empty list, so if the cache cannot be read the rewritten file holds only the
     * new entry. Fields are copied from the request, while syncId and showAsNotification are fixed
     * values and hideActivity is "0".
     */
    public void saveActionNotification(ActivityRequest action) {
        ArrayList<NotificationEntities> notificationList = new ArrayList<NotificationEntities>();

        String path = ApplicationUtil.getInternalStoragePath()
                + File.separator
                + ApplicationConstant.FOLDER_NAME + File.separator
                + "content" + File.separator + "talbeVelCache";
        try (FileInputStream fileInput = new FileInputStream(path);
             ObjectInputStream ois = openNotificationCache(fileInput)) {
            notificationList = (ArrayList<NotificationEntities>) ois
                    .readObject();
        } catch (Exception e) {
            ApplicationUtil.loggerInfo(e);
        }
        NotificationEntities notificationEntities = new NotificationEntities();
        notificationEntities.setEntityId((action.getEntityId()));
        notificationEntities.setActivityType(action.getType());
        // Every "@activityId" is replaced with a random non-negative int.
        notificationEntities.setActivityValue(action.outputData().replace("@activityId", "" + new Random().nextInt(Integer.MAX_VALUE)));
        notificationEntities.setUserId(ApplicationUtil.userId);
        notificationEntities.setModifiedTime(action.getInDate());
        notificationEntities.setHideActivity("0");
        notificationEntities
                .setActivityClassName((action.getEntityClassName()));
        notificationEntities.setSyncId(1233);
        notificationEntities.setShowAsNotification(0);
        notificationEntities.setEventName(action.getEventType());
        // Added at the front so the list stays newest first.
        notificationList.add(0, notificationEntities);
        try {
            FileOutputStream fileOut = new FileOutputStream(path);

            ObjectOutputStream oos = new ObjectOutputStream(fileOut);

            oos.writeObject(notificationList);
            oos.close();
            fileOut.close();
            Intent callbackIntent = new Intent();
            callbackIntent.setAction("com.message_update.notification");
            broadcaster.sendBroadcast(callbackIntent);
        } catch (Exception e) {
            // A write failure prints the stack trace and returns before the broadcast.
            e.printStackTrace();
            return;
        }
    }

    /**
     * Wraps the stream so deserialization accepts only these classes: ArrayList,
     * NotificationEntities and its supertypes, String, Boolean, Character, java.lang number
     * wrappers and arrays of primitives. Any other class in the stream makes readObject fail with
     * InvalidClassException.
     */
    private static ObjectInputStream openNotificationCache(InputStream in) throws IOException {
        return new ObjectInputStream(in) {
            @Override
            protected Class<?> resolveClass(ObjectStreamClass desc)
                    throws IOException, ClassNotFoundException {
                // super.resolveClass loads the class first, so a class that cannot be found fails
                // with ClassNotFoundException before the check runs.
                Class<?> cls = super.resolveClass(desc);
                if (cls == ArrayList.class
                        || cls.isAssignableFrom(NotificationEntities.class)
                        || cls == String.class || cls == Boolean.class || cls == Character.class
                        || (Number.class.isAssignableFrom(cls) && cls.getName().startsWith("java.lang."))
                        || (cls.isArray() && cls.getComponentType().isPrimitive())) {
                    return cls;
                }
                // The message carries the rejected class name taken from the stream descriptor.
                throw new InvalidClassException(desc.getName(), "Unexpected class in notification cache");
            }
        };
    }

    /**
     * Calling ActionDispatcher.getInstance here creates and registers the dispatcher if none
     * exists yet. The query counts rows marked show_as_summary for the current syncId, grouped by
     * activity_type, and DBAdapter turns those counts into the message.
     */
    public String buildSummaryText(boolean isFromSyncScreen) {

        ActionDispatcher dispatch = ActionDispatcher.getInstance();
        String sql = "Select distinct activity_type, count(*) from activity_wall where show_as_summary=1 and sync_id = " + dispatch.syncId + " group by activity_type";

        return DBAdapter.getInstance(appContext)
                .getSyncSummaryMessage(sql, isFromSyncScreen);

    }
}

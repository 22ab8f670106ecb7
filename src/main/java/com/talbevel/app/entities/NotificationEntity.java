/*
 * Stores incoming push notifications as rows of the local notification_message table and reads
 * them back for the notification views. New notifications enter through the two addNotification
 * overloads. The SNSDTO path also marks matching rows inactive when a "deleted" notification
 * arrives, records greeting rows for enrolment, badge and module-completion notices, and sends
 * local refresh events. The read methods return unread counts per activity type, the full list as
 * SNSDTO objects newest first, and the rows still waiting to be synced. The update methods set
 * is_synced or read_status to 1 by row id, activity type, cmid, course or sender, and all of them
 * use the context given to the constructor.
 */
package com.talbevel.app.entities;

import app.handler.BundleFactory;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.DatabaseUtils;
import android.database.SQLException;

import com.talbevel.app.bean.SNSDTO;
import com.talbevel.app.bean.SNSDataDTO;
import com.talbevel.app.database.DBAdapter;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;
import com.talbevel.app.util.ExtensionsKt;

import java.util.ArrayList;
import java.util.HashMap;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class NotificationEntity
{
    /**
     * Shared helper that runs every select, insert and update below against the local database.
     */
    private ApplicationUtil applicationUtil = ApplicationUtil.getInstance();

    /**
     * Set only by the Context constructor; the add, greeting and update methods read it, while the
     * query methods take their own context argument.
     */
    private Context context;
    private LocalBroadcastManager localBroadcastManager;

    public NotificationEntity()
    {
        localBroadcastManager = LocalBroadcastManager.getInstance(context);
    }

    public NotificationEntity(Context context) {
        this.context = context;
        localBroadcastManager = LocalBroadcastManager.getInstance(context);
    }

    /**
     * Inserts one full row built from the SNSDTO. The caller's i becomes is_synced, read_status
     * starts at "0" and notification_status starts at "active". Returns false on any exception,
     * but an exception thrown after the insert, for example from the greeting step, leaves the new
     * row in place.
     */
    private boolean addNotificationDB(String str, Context context, int i, SNSDTO snsdto) {
        DBAdapter instance = DBAdapter.getInstance(context);
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put("message", str);
            contentValues.put("modified_time", Integer.valueOf(snsdto.getDate()));
            contentValues.put("is_synced", Integer.valueOf(i));
            contentValues.put("read_status", "0");
            contentValues.put("actvity_type", snsdto.getNotificationType());
            contentValues.put("cmid", Integer.valueOf(snsdto.getCmid()));
            contentValues.put("notification_name", snsdto.getName());
            contentValues.put("notification_subject", snsdto.getSubject());
            contentValues.put("notification_status", "active");
            contentValues.put("mod_name", snsdto.getModname());
            contentValues.put("course_id", snsdto.getCourseid());
            contentValues.put("user_from_full_name", snsdto.getUserfromfullname());
            contentValues.put("user_from_id", snsdto.getUserfromid());
            contentValues.put("raise_complaine_id", snsdto.getRaise_complain_id());
            instance.insert(contentValues, "notification_message", null);
            // A "deleted" notice is saved as a row of its own and then switches matching rows to
            // inactive. The filters match the row just inserted as well, because it carries the
            // same cmid, or the same course id and name.
            if (snsdto.getNotificationType() != null && snsdto.getNotificationType().equals("deleted")) {
                if (snsdto.getName().equals("notify_activity")) {
                    ContentValues values = new ContentValues();
                    values.put("notification_status", "inactive");
                    DBAdapter.update("notification_message", values, "cmid='" + snsdto.getCmid() + "'", null);
                }
                if (snsdto.getName().equals("notify_enrolment")) {
                    ContentValues values2 = new ContentValues();
                    values2.put("notification_status", "inactive");
                    // For an enrolment removal, only the notify_enrolment rows of that course are
                    // deactivated; other notices for the same course keep their status.
                    DBAdapter.update("notification_message", values2, "course_id=" + DatabaseUtils.sqlEscapeString(String.valueOf(snsdto.getCourseid())) + " AND notification_name='" + "notify_enrolment" + "'", null);
                }
            }
            // Greeting handling runs before the course refresh event, and the refresh event is
            // sent after every insert that gets this far, whatever the notification type.
            sendGreetingIntoDbAndSendEvent(snsdto);
            ExtensionsKt.sendLocalEvent(context, "talbevel.course.refresh");
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
            ApplicationUtil.loggerInfo(e);
            return false;
        } catch (Exception e2) {
            ApplicationUtil.loggerInfo(e2);
            return false;
        }
    }

    /**
     * Lighter overload for SNSDataDTO. It stores only the message, the current Unix time, the sync
     * flag, read_status "0" and the activity type. It does no deletion handling, records no
     * greeting and sends no event.
     */
    private boolean addNotificationDB(String str, Context context, int i, SNSDataDTO snsdataDTO) {
        DBAdapter instance = DBAdapter.getInstance(context);
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put("message", str);
            contentValues.put("modified_time", Long.valueOf(ApplicationUtil.getCurrentUnixTime()));
            contentValues.put("is_synced", Integer.valueOf(i));
            contentValues.put("read_status", "0");
            contentValues.put("actvity_type", snsdataDTO.getActivity_type());
            instance.insert(contentValues, "notification_message", null);
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
            ApplicationUtil.loggerInfo(e);
            return false;
        } catch (Exception e2) {
            ApplicationUtil.loggerInfo(e2);
            return false;
        }
    }

    /**
     * Maps the raw rows from getNotificationData by position, so the indices here must follow that
     * SELECT's column order. Column 1, the message, is not copied. A null or empty input gives an
     * empty list. A non-numeric id, time or cmid makes Integer.parseInt throw.
     */
    private ArrayList<SNSDTO> addNotificationDtoIntoList(ArrayList<ArrayList<String>> pdIdList) {
        ArrayList<SNSDTO> snsList = new ArrayList<SNSDTO>();
        if (pdIdList != null && pdIdList.size() > 0) {
            for (int i = 0; i < pdIdList.size(); i++) {
                ArrayList<String> pdId = pdIdList.get(i);
                SNSDTO snsdto = new SNSDTO();
                snsdto.setId(Integer.parseInt(pdId.get(0)));
                snsdto.setDate(Integer.parseInt(pdId.get(2)));
                snsdto.setReadStatus(pdId.get(3));
                snsdto.setNotificationType(pdId.get(4));
                snsdto.setModname(pdId.get(5));
                snsdto.setCmid(Integer.parseInt(pdId.get(6)));
                snsdto.setCourseid(pdId.get(7));
                snsdto.setSubject(pdId.get(8));
                snsdto.setName(String.valueOf(pdId.get(9)));
                snsdto.setUserfromfullname(pdId.get(10));
                snsdto.setUserfromid(pdId.get(11));
                snsdto.setNotificationStatus(pdId.get(12));
                String isSync = pdId.get(13);
                snsdto.setRaise_complain_id(pdId.get(14));
                // A row with is_synced "0" gets syncRequired true, and "1" gives false.
                snsdto.setSyncRequired(isSync.equals("0"));
                snsList.add(snsdto);
            }
        }
        return snsList;
    }

    /**
     * Upserts one greeting row: i is the cmid, str the course id, str2 the greeting type and i2
     * the time, with visible_status reset to "0". Module completions are keyed by cmid and type.
     * Every other type is keyed by course and type, so the enrolment and fallback branches build
     * the same filter. For example, course "12" with notify_enrolment gives course_id='12' AND
     * greeting_type='notify_enrolment', because sqlEscapeString adds the quotes.
     */
    private void savedGreetingDataToDB(int i, String str, String str2, int i2) throws Exception {
        String str3;
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put("cmid", Integer.valueOf(i));
            contentValues.put("course_id", str);
            contentValues.put("greeting_type", str2);
            contentValues.put("visible_status", "0");
            contentValues.put("greeting_time", Integer.valueOf(i2));
            if (str2.equals("notify_course_module_completion")) {
                str3 = "cmid='" + i + "' AND greeting_type=" + DatabaseUtils.sqlEscapeString(str2);
            } else if (str2.equals("notify_enrolment")) {
                str3 = "course_id=" + DatabaseUtils.sqlEscapeString(String.valueOf(str)) + " AND greeting_type=" + DatabaseUtils.sqlEscapeString(str2);
            } else {
                str3 = "course_id=" + DatabaseUtils.sqlEscapeString(String.valueOf(str)) + " AND greeting_type=" + DatabaseUtils.sqlEscapeString(str2);
            }
            ArrayList<ArrayList<String>> uploadListFromDB = this.applicationUtil.uploadListFromDB("greeting", new String[]{"cmid"}, str3, this.context);
            // If no row matches the key, a new greeting is inserted. Otherwise the existing row is
            // overwritten, so each key holds at most the latest greeting written through here.
            if (uploadListFromDB == null || uploadListFromDB.isEmpty()) {
                this.applicationUtil.saveDataInDB("greeting", null, contentValues, this.context);
            } else {
                this.applicationUtil.updateDataInDB("greeting", contentValues, this.context, str3, null);
            }
        } catch (SQLException e) {
            e.printStackTrace();
            ApplicationUtil.loggerInfo(e);
        }
    }

    /**
     * Only enrolment, badge and module-completion notices lead to greetings, and only while the
     * greeting_enable preference is on, which it is when unset. Enrolment sends no greeting event
     * of its own and relies on the course refresh its caller sends next.
     */
    private void sendGreetingIntoDbAndSendEvent(SNSDTO snsdto) throws Exception {
        String name = snsdto.getName();
        if (name != null && (name.equals("notify_enrolment") || name.equals("badgerecipientnotice") || name.equals("notify_course_module_completion"))) {
            SharedPreferences sharedPreferences = this.context.getSharedPreferences(ApplicationConstantBase.APP_SHARED_PREF_CENTRAL, Context.MODE_PRIVATE);
            if (sharedPreferences.getBoolean("greeting_enable", true)) {
                savedGreetingDataToDB(snsdto.getCmid(), snsdto.getCourseid(), name, snsdto.getDate());
                if (name.equals("notify_course_module_completion")) {
                    ExtensionsKt.sendLocalEvent(this.context, "talbevel.greeting.activity.refresh");
                } else if (name.equals("badgerecipientnotice")) {
                    ExtensionsKt.sendLocalEvent(this.context, "talbevel.greeting.badge.refresh");
                }
            }
        }
    }

    /**
     * Uses the constructor's context, which must have been set for the write to reach the
     * database.
     */
    public boolean addNotification(String str, int i, SNSDataDTO snsdataDTO) throws Exception {
        return addNotificationDB(str, this.context, i, snsdataDTO);
    }

    /**
     * Returns one [actvity_type, count] row per activity type that has unread rows. Returns null
     * if the query throws SQLException.
     */
    public ArrayList<ArrayList<String>> getNewNotificationUnread(Context context)
    {
        DBAdapter.getInstance(context);
        ArrayList<ArrayList<String>> arrayList = null;
        try
        {
            String q = "SELECT actvity_type, count(*) as activity_count FROM notification_message WHERE read_status =0 GROUP BY actvity_type";
            System.out.println("notification archive query is----> " + q);
            arrayList = this.applicationUtil.selectListFromQuery(q, context);
        }
        catch (SQLException e)
        {
            e.printStackTrace();
            ApplicationUtil.loggerInfo(e);
            arrayList = null;
        }
        return arrayList;
    }

    /**
     * Returns the unread total as text taken from the "count()" column. The loop keeps the last
     * row's value. The result is the empty string when the query fails or yields no rows.
     */
    public String getNotificationCount(Context context) {
        String str = "";
        try {
            for (HashMap<String, String> map : ApplicationUtil.getInstance().fetchListFromQuery("SELECT count() FROM notification_message WHERE read_status = '0'", context)) {
                str = map.get("count()");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * Newest first by modified_time. The column order here is what addNotificationDtoIntoList
     * reads by index.
     */
    public ArrayList<SNSDTO> getNotificationData(Context context)
    {
        String sql =  "SELECT id,message,modified_time,read_status,actvity_type,mod_name,cmid,course_id,notification_subject,notification_name,user_from_full_name,user_from_id,notification_status,is_synced,raise_complaine_id FROM notification_message order by modified_time desc";
        ArrayList<ArrayList<String>> selectListFromQuery = this.applicationUtil.selectListFromQuery(sql, context);
        return addNotificationDtoIntoList(selectListFromQuery);
    }

    /**
     * Returns [id, message] rows not yet marked as synced, or null on SQLException;
     * updateNotfication takes one of those ids.
     */
    public ArrayList<ArrayList<String>> getPendingNotification(Context context)
    {
        DBAdapter.getInstance(context);
        ArrayList<ArrayList<String>> arrayList = null;
        try
        {
            String q = "SELECT  id , message FROM notification_message  WHERE is_synced =0";
            System.out.println("notification archive query is----> " + q);
            arrayList = this.applicationUtil.selectListFromQuery(q, context);
        }
        catch (SQLException e)
        {
            e.printStackTrace();
            ApplicationUtil.loggerInfo(e);
            arrayList = null;
        }
        return arrayList;
    }

    /**
     * Marks the row with id str as synced by setting is_synced to 1.
     */
    public void updateNotfication(String str) throws Exception
    {
        ContentValues contentValues = new ContentValues();
        contentValues.put("is_synced", Integer.valueOf(1));
        this.applicationUtil.updateDataInDB("notification_message", contentValues, this.context, "id=" + DatabaseUtils.sqlEscapeString(String.valueOf(str)), null);
    }

    /**
     * Marks every row of the given activity type as read in one update.
     */
    public void updateNotficationModule(String val) throws Exception {
        ContentValues intContentValue = BundleFactory.createValues( "read_status", "1");
        this.applicationUtil.updateDataInDB("notification_message", intContentValue, this.context, "actvity_type=" + DatabaseUtils.sqlEscapeString(String.valueOf(val)), null);
    }

    /**
     * Marks rows read with a filter chosen by the notification name str, where str2 is the key
     * value. Course and enrolment notices match the course id across both names. Activity,
     * reminder and assignment notices match the cmid. Instant messages match the sender id. Badge
     * notices ignore str2 and mark every badge row. Complaint notices match the complaint id. For
     * example, ("instantmessage", "42") gives notification_name='instantmessage' AND
     * user_from_id='42'.
     */
    public void updateNotificationReadStatusIntoDB(String str, String str2, String str3) {
        String str4;
        String value = DatabaseUtils.sqlEscapeString(String.valueOf(str2));
        if (str.equals("notify_course") || str.equals("notify_enrolment")) {
            str4 = "course_id =" + value + " AND notification_name in ('notify_enrolment','notify_course')";
        } else {
            str4 = (str.equals("notify_activity") || str.equals("reminders_due") || str.equals("assign_notification")) ? "cmid=" + value : str.equals("instantmessage") ? "notification_name='instantmessage' AND user_from_id=" + value : str.equals("badgerecipientnotice") ? "notification_name='badgerecipientnotice'" : str.equals("raisecomplain_notification") ? "notification_name='raisecomplain_notification' AND raise_complaine_id=" + value : "";
        }
        // Any name not listed above yields an empty filter and returns without updating.
        if (str4.isEmpty()) {
            return;
        }
        ContentValues intContentValue = BundleFactory.createValues( "read_status", "1");
        this.applicationUtil.updateDataInDB("notification_message", intContentValue, this.context, str4, null);
    }

    public void updateReadStatusIntoDB(String cmId, String type)
    {
        // A null, empty or "0" cmId is skipped, so rows without a real module id are never marked
        // read in bulk.
        if (cmId == null || cmId.isEmpty() || cmId.equals("0")) {
            return;
        }
        String str2 = "cmid=" + DatabaseUtils.sqlEscapeString(cmId);
        ContentValues intContentValue = BundleFactory.createValues( "read_status", "1");
        this.applicationUtil.updateDataInDB("notification_message", intContentValue, this.context, str2, null);
    }

    /**
     * Marks read the enrolment and course notices of the course str. This is the same filter
     * updateNotificationReadStatusIntoDB builds for those two names.
     */
    public void updateReadStatusOfCourseIntoDB(String str)
    {
        String str2 = "course_id =" + DatabaseUtils.sqlEscapeString(String.valueOf(str)) + " AND notification_name in ('notify_enrolment','notify_course')";
        ContentValues intContentValue = BundleFactory.createValues( "read_status", "1");
        this.applicationUtil.updateDataInDB("notification_message", intContentValue, this.context, str2, null);
    }

    public boolean addNotification(String str, int i, SNSDTO snsdto) throws Exception {
        return addNotificationDB(str, this.context, i, snsdto);
    }
}

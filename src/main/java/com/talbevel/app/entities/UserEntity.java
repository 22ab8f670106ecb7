package com.talbevel.app.entities;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.talbevel.app.bean.ActivityModuleDTO;
import com.talbevel.app.bean.AddKidDTO;
import com.talbevel.app.bean.AnnouncementDTO;
import com.talbevel.app.bean.ApplicationMenuDTO;
import com.talbevel.app.bean.CommonAttendanceDTO;
import com.talbevel.app.bean.DeviceTimeLogsDTO;
import com.talbevel.app.bean.LabelDTO;
import com.talbevel.app.bean.LoginDTO;
import com.talbevel.app.bean.MenuDTO;
import com.talbevel.app.bean.MenuSectionItems;
import com.talbevel.app.bean.ParticipantListDTO;
import com.talbevel.app.bean.UserComplainListDTO;
import com.talbevel.app.bean.UserInfoData;
import com.talbevel.app.database.DBAdapter;
import com.talbevel.app.uilib.R;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;
import com.talbevel.app.util.ModuleLabelSingleton;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import crypto.CryptoHelper;
import model.GreetingItem;
import model.SyncStatusObserver;
import app.parser.ResponseParser;

/**
 * Class containing some common methods for user module
 */
public class UserEntity {

    private ApplicationUtil applicationUtil = ApplicationUtil.getInstance();
    private Context context;

    public UserEntity(){}

    /**
     * Database and preference calls use this context, so an instance built with the no-arg
     * constructor fails in getSyncStatusFromDB and getRecentUserQuizMarksCount, which call the
     * context directly.
     */
    public UserEntity(Context context) {
        this();
        this.context = context;
    }

    /**
     * Escapes the value as one SQL string literal: it is wrapped in single quotes and inner quotes
     * are doubled, so O'Brien becomes 'O''Brien'. String.valueOf turns a null into the text null,
     * so a null argument matches the four-letter string 'null' rather than SQL NULL.
     */
    private static String sqlLiteral(Object value) {
        return DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }

    /**
     * This method gets the current unix timestamp and fetch the last sync unix timestamp
     * then calculate difference both and return the difference. If the value is -1 then the
     * last sync time is not set yet else return the correct value
     *
     * @return time difference between current timestamp and last sync timestamp
     */
    public long fetchSyncTimeDifference() {
        // Reads the current user's last_sync_time. If several rows come back, the last one wins.
        // There are three outcomes: no row gives 28800, a stored "0" or "" gives -1, and any other
        // value gives the seconds elapsed since that time.
        ArrayList<ArrayList<String>> settingData = applicationUtil.uploadListFromDB("user_setting", new String[]{"last_sync_time"},
                "user_id='" + ApplicationUtil.userId + "'", context);
        String lastSyncTime = "";
        long diff = -1;
        long currentTime;
        if (settingData != null && !settingData.isEmpty()) {
            for (int loopCounter = 0; loopCounter < settingData.size(); loopCounter++) {
                ArrayList<String> singleCommonRow = settingData.get(loopCounter);
                lastSyncTime = singleCommonRow.get(0);
            }
            currentTime = ApplicationUtil.getCurrentUnixTime();
            // A last_sync_time of "0" or "" means no full sync has been recorded yet. Once the
            // file, image and course structure stages have all reported "1", the current time is
            // stamped and sync_pending_status is set to "1". The method still returns -1 on this
            // call, so the time-based check in getSyncStatusFromDB can only fire on a later call.
            if (lastSyncTime != null && (lastSyncTime.equals("0") || lastSyncTime.equals(""))) {
                boolean courseContentFlag = ((fetchUserSyncStatus("file_download")) && fetchUserSyncStatus("image_download")
                        && fetchUserSyncStatus("course_structure"));

                if (courseContentFlag) {
                    ContentValues contentValue = new ContentValues();
                    contentValue.put("last_sync_time", ApplicationUtil.getCurrentUnixTime());
                    contentValue.put("sync_pending_status", "1");
                    applicationUtil.updateDataInDB("user_setting", contentValue, context, "user_id='" + ApplicationUtil.userId + "'", null);
                }
                return diff;
            } else {
                // Example: current time 1,000,000 and last sync 971,200 give a difference of
                // 28,800 seconds, which is 8 hours.
                diff = (currentTime - Long.parseLong(lastSyncTime));
                System.out.println("user sync time difference is so delay---=. " + diff);
                return diff;
            }
        } else {
            System.out.println("user sync time difference is 0");
            return 28800;//return 8 hours difference
        }
    }

    /**
     * This method fetches the value of needed column from db and compares it,
     * if the value comes 1 then it's corresponding column is running properly and
     * if the value is 0 then it needs some time to completely run in background
     *
     * @param columnName column to check if it is running in background or not [course_structure/file_download/image_download]
     * @return true if the column is downloaded completely otherwise false
     */
    public boolean fetchUserSyncStatus(String columnName) {
        // columnName goes into the SQL without escaping, so callers must pass a real column of
        // user_setting, such as course_structure, file_download or image_download.
        String query = "select " + columnName + " from user_setting where user_id='" + ApplicationUtil.userId + "'";
        boolean status = false;
        System.out.println("user sync fetch sync status query for---> " + columnName + " is---> " + query);
        ArrayList<ArrayList<String>> settingData = applicationUtil.selectListFromQuery(query, context);
        if (settingData != null && !settingData.isEmpty()) {
            String statusSync = "";
            for (int i = 0; i < settingData.size(); i++) {
                statusSync = settingData.get(i).get(0);
                System.out.println("user sync status is--- > " + statusSync);
            }
            if (statusSync != null) {
                System.out.println("user sync status for key---. " + columnName + " is--> " + statusSync);
                // Only the exact string "1" counts as done. A null value, any other value, or a
                // missing row all give false. When there are several rows, the last one decides.
                status = statusSync.equals("1");
            } else {
                System.out.println("user sync status null for key---. " + columnName);
            }
        }
        return status;
    }

    /**
     * This method checks whether the sync is pending or whether the difference between current
     * timestamp and last sync timestamp is greater than the configured time difference
     *
     * @return true if the sync has to run otherwise false
     */
    public boolean fetchSyncStatusFromDB() throws Exception {

        System.out.println("user sync ApplicationConstant.MANUAL_SYNC_FLAG is---> " + ApplicationConstantBase.MANUAL_SYNC_FLAG);
        String syncPendingStatus = "";
        String lastSyncTime;
        String courseStructureComplete = "";
        ArrayList<ArrayList<String>> settingData = applicationUtil.uploadListFromDB("user_setting", new String[]{
                        "last_sync_time", "sync_pending_status", "course_structure"},
                "user_id='" + ApplicationUtil.userId + "'", context);
        if (settingData != null && !settingData.isEmpty()) {
            for (int loopCounter = 0; loopCounter < settingData.size(); loopCounter++) {
                ArrayList<String> singleCommonRow = settingData.get(loopCounter);
                syncPendingStatus = singleCommonRow.get(1);
                lastSyncTime = singleCommonRow.get(0);
                courseStructureComplete = singleCommonRow.get(2);
            }

            /** if sync is pending and course structure is not completed then we will run forcefully **/
            if (syncPendingStatus != null && syncPendingStatus.trim().equals("0") && courseStructureComplete.equals("0")) {
                System.out.println("user sync is pending so please run it return true");
                return true;
            }

            if (getSyncStatusFromDB())
                return true;
            else
                System.out.println("user sync is not pending so please run it return false");
        }
        return false;
    }

    /**
     * This method decides weather we need to run the service or not based on the time difference
     *
     * @return true if the sync flag and time difference matches otherwise false
     */
    private boolean getSyncStatusFromDB() {
        // fetchSyncTimeDifference can write to user_setting as a side effect, so this check is not
        // read-only.
        long hours;
        boolean syncStatus = false;
        hours = fetchSyncTimeDifference();
        SharedPreferences sharedPrefCentral = context.getSharedPreferences(ApplicationConstantBase.APP_SHARED_PREF_CENTRAL, Context.MODE_PRIVATE);

        boolean autoSyncEnable = sharedPrefCentral.getBoolean("auto_sync_enable", false);
        if (autoSyncEnable) {
            int autoSyncTimeDiffSec = sharedPrefCentral.getInt("auto_sync_time_diff", 28800);
            // A difference of -1 means there is no recorded sync time, and it never triggers a
            // sync. With the default threshold of 28800 seconds, a difference of 30000 returns
            // true and 20000 returns false. When auto sync is off, this method always returns
            // false.
            if (hours != -1 && autoSyncTimeDiffSec <= hours) syncStatus = true;
        }

        return syncStatus;
    }

    /**
     * This method is used to insert and update the data according to the condition provided in it for
     * db column name user_id
     *
     * @param value  the set values that should be updated in the table.
     * @param whereClause the user id of the row to insert or update.
     * @throws Exception if some unexpected exception occurs.
     */
    private void saveUserSettingDataInDB(ContentValues value, int whereClause) throws Exception {
        // This is an upsert keyed on user_id. The int id is quoted, so it matches the text stored
        // in the column.
        ArrayList<ArrayList<String>> checkArrList = applicationUtil.uploadListFromDB("user_setting", null , " user_id='" + whereClause+"' ",
                context);
        if (checkArrList != null && checkArrList.size() > 0) {
            applicationUtil.updateDataInDB("user_setting", value, context, " user_id='" + whereClause+"' ", null);
        } else {
            applicationUtil.saveCourseInDB("user_setting", null, value, context);
        }
    }

    /**
     * This method fetches the value of is_first column from db and check if the first value is "no" then
     * at least one user is logged in in the app
     *
     * @return false if at least one user loggedIn in the app
     *         and true if there is no user loggedIn in the app
     * @throws Exception if some unexpected exception occurs.
     */
    public boolean anyUserFirstLogin() throws Exception {
        ArrayList<ArrayList<String>> userSettingData = applicationUtil.uploadListFromDB("user_setting", new String[]{"is_first"},
                null, context);
        System.out.println("Is first---" + userSettingData);
        // Only the first user_setting row is checked. A missing table result or no rows count as a
        // first login.
        return userSettingData == null || userSettingData.size() <= 0 || userSettingData.size() <= 0 || !userSettingData.get(0).get(0).trim().equalsIgnoreCase("no");
    }

    /**
     * This method fetches the value of is_first column from db and check if the value is no then there is user exist
     * in the app
     *
     * @return true if the last user setting row has is_first set to "no", otherwise false
     */
    public boolean checkIfUserExists() {
        ArrayList<ArrayList<String>> userSettingData = applicationUtil.uploadListFromDB("user_setting", new String[]{"is_first"},
                null, context);
        boolean checkDefault = false;
        if (userSettingData != null && userSettingData.size() > 0) {
            for (int i = 0; i < userSettingData.size(); i++) {
                // The result reflects only the last row, because every row overwrites
                // checkDefault. ApplicationUtil.userId is still set from the database whenever any
                // row has "no".
                if (userSettingData.get(i).get(0).equalsIgnoreCase("no")) {
                    try {
                        // Side effect: this replaces the static current user id that the other
                        // queries in this class read.
                        ApplicationUtil.userId = getUserIdFromDB();
                    } catch (Exception e) {
                        ApplicationUtil.loggerInfo(e);
                    }
                    checkDefault = true;
                } else {
                    checkDefault = false;
                }
            }
        }
        return checkDefault;
    }

    /**
     * This method checks whether the course structure is completed or not
     *
     * @return true if the sync is completed otherwise false
     */
    public boolean courseContenSyncStatus() {
        return fetchUserSyncStatus("course_structure");
    }

    /**
     * Fetches the complained list and convert the result to UserComplainDTO object and return.
     *
     * @return Everything complain list which user had made before.
     * @throws Exception if some unexpected exception occurs.
     */
    public List<UserComplainListDTO.UserComplainDTO> fetchComplainListFromDB(String complainId) throws Exception {
        List<UserComplainListDTO.UserComplainDTO> userComplainListDTOS = new ArrayList<>();
        StringBuilder sql = new StringBuilder("select distinct rcl.complain_id,rcl.course_id,rcl.subject,rcl.description as discription,rcl.status,rcl.create_time,rcl.file_url as file,rcl.file_local,rcl.file_name,c.full_name as course_name");
        sql.append(" from raise_complain_list rcl left join course c on rcl.course_id=c.course_server_id");
        // A null or empty complainId lists every complaint, newest first.
        if (complainId != null && !complainId.isEmpty()) {
            sql.append(" where rcl.complain_id=").append(sqlLiteral(complainId));
        }
        sql.append(" order by rcl.create_time desc");
        List<HashMap<String, String>> userComplainCursor = applicationUtil.fetchListFromQuery(sql.toString(), context);//get all complain list which is made by current user.
        if (userComplainCursor != null && !userComplainCursor.isEmpty()) {
            for (HashMap<String, String> userComplainCursorRow : userComplainCursor) {
                userComplainListDTOS.add(ResponseParser.getInstance().toObject(userComplainCursorRow, UserComplainListDTO.UserComplainDTO.class));//conversion of complain list to UserComplainDTO.
            }
        }
        return userComplainListDTOS;
    }

    /**
     * This method used to fetch the user guide status of every module from db
     *
     * @param context the current context of the application.
     * @return the user guide status rows of the db.
     */
    public ArrayList<SyncStatusObserver> fetchData(Context context) {
        ArrayList<SyncStatusObserver> syncStatusArrayList = new ArrayList<SyncStatusObserver>();
        List<HashMap<String, String>> user_guide_cursor;
        user_guide_cursor = applicationUtil.fetchListFromQuery("SELECT * FROM user_guide", context);
        // fetchListFromQuery must return a list here, and every row needs non-null mod_name and
        // visible_user_guide_status, because toString is called on both.
        if (!user_guide_cursor.isEmpty()) {
            for (HashMap<String, String> filesCursor : user_guide_cursor) {
                String modName = filesCursor.get("mod_name").toString();
                String visibleUserGuideStatus = filesCursor.get("visible_user_guide_status").toString();
                syncStatusArrayList.add(new SyncStatusObserver(modName, visibleUserGuideStatus));
            }
        }
        return syncStatusArrayList;
    }

    /**
     * This method used to fetch device time logs from db and convert the values
     *
     * @return deviceTimeLogslist a list of device time logs converted from db.
     */
    public List<DeviceTimeLogsDTO> fetchDeviceTimeLogsFromDB() throws Exception {
        List<DeviceTimeLogsDTO> deviceTimeLogslist = new ArrayList<DeviceTimeLogsDTO>();
        List<HashMap<String, String>> deviceTimeLogsCursor;
        String sql = "select tl.id,tl.course_id,tl.cmId,tl.spent_time,tl.date,tl.time from user_device_time_logs tl";
        deviceTimeLogsCursor = applicationUtil.fetchListFromQuery(sql, context);
        if (deviceTimeLogsCursor != null && !deviceTimeLogsCursor.isEmpty()) {
            for (HashMap<String, String> rowDeviceTimeLogs : deviceTimeLogsCursor) {
                deviceTimeLogslist.add(ResponseParser.getInstance().toObject(rowDeviceTimeLogs, DeviceTimeLogsDTO.class));
            }
        }
        return deviceTimeLogslist;
    }

    /**
     * This method counts the pending files and marks the file download as completed
     *
     * @return statusSync the documents downloaded status
     */
    public boolean fetchFileStatus() {
        boolean statusSync;
        // Rows with failed_count of 4 or more are left out here. updateFileFailedCountDB sets them
        // back to 0 so they count as pending again.
        String query = "SELECT s.status FROM sync_table s where s.failed_count < 4 and s.status=0 and s.module_name!='resource'";
        System.out.println("user sync fetch file status query for status is---> " + query);
        ArrayList<ArrayList<String>> fileStatusData = applicationUtil.selectListFromQuery(query, context);
        if (fileStatusData != null && fileStatusData.size() > 0) {
            int count = 0;
            for (int i = 0; i < fileStatusData.size(); i++) {
                count++;
            }
            System.out.println("user sync---> " + count);
            statusSync = false;
            // Both branches set file_download to "1" and return false. The pending count is used
            // only in the log line.
            updateUserSyncStatus("file_download", "1");
        } else {
            statusSync = false;
            updateUserSyncStatus("file_download", "1");
        }
        return statusSync;
    }

    /**
     * This method get file status from fetchFileStatus method
     *
     * @return the documents downloaded status
     */
    public boolean fetchFileSyncStatus() {
        return fetchFileStatus();
    }

    /**
     * This method counts the pending images and marks the image download as completed
     *
     * @return statusSync the images downloaded status
     */
    public boolean fetchImageStatus() {
        boolean statusSync;
        String query = "SELECT s.status FROM sync_image s where s.failed_count < 4 and s.status=0";
        System.out.println("user sync fetch image status query for status is---> " + query);
        ArrayList<ArrayList<String>> fileStatusData = applicationUtil.selectListFromQuery(query, context);
        if (fileStatusData != null && fileStatusData.size() > 0) {
            int count = 0;
            for (int i = 0; i < fileStatusData.size(); i++) {
                count++;
            }
            System.out.println("user sync---> " + count);
            statusSync = false;
            // Both branches set image_download to "1" and return false. The pending count is used
            // only in the log line.
            updateUserSyncStatus("image_download", "1");
        } else {
            statusSync = false;
            updateUserSyncStatus("image_download", "1");
        }
        return statusSync;
    }

    /**
     * This method get image status from fetchImageStatus method
     *
     * @return the images downloaded status
     */
    public boolean fetchImageSyncStatus() {
        return fetchImageStatus();
    }

    /**
     * This method fetch last sync time of current user
     *
     * @return lastSyncTime last sync time of current user
     */
    public String fetchLastSyncTime() {
        ArrayList<ArrayList<String>> userData = applicationUtil.uploadListFromDB("user_setting",
                new String[]{"last_sync_time"}, "user_id='" + ApplicationUtil.userId + "'", context);
        String lastSyncTime = null;
        if (userData != null && !userData.isEmpty()) {
            for (int loopCounter = 0; loopCounter < userData.size(); loopCounter++) {
                ArrayList<String> singleCommonRow = userData.get(loopCounter);
                lastSyncTime = singleCommonRow.get(0);
            }
        }
        return lastSyncTime;
    }

    /**
     * Method to check participant exist in db or not
     *
     * @param participantId server id in table participant
     * @return true if the participant is exits otherwise false
     */
    public boolean fetchParticipantExistStatus(String participantId) {
        ArrayList<ArrayList<String>> commonList;
        // A participant counts as existing only when it belongs to a course the current user is
        // enrolled in.
        String query = "SELECT p.* from participant p JOIN course_user cu on cu.course_server_id = p.course_server_id and cu.user_id='" + ApplicationUtil.userId + "' where p.participant_server_id=" + sqlLiteral(participantId);
        System.out.println("classroom participant exist status is---> " + query);
        commonList = applicationUtil.selectListFromQuery(query, context);
        return (commonList != null && !commonList.isEmpty());
    }

    /**
     * This method fetches the counts of courses, topics, activities and other content from db.
     *
     * @param context the current context of the application.
     * @return a list of HashMap contains the counts.
     */
    public List<HashMap<String, String>> fetchPreviousSyncInfoFromDb(Context context) {
        // The outer query counts active activities, and every other column is a scalar subquery,
        // so exactly one row comes back. achievements adds three counts together; for example, 2
        // certificates, 3 credits and 1 award give 6.
        String query = "select (select count(c.course_server_id) from course c inner join course_user cu on c.course_server_id=cu.course_server_id) courses," +
                "(select count(mt.topicid) from maple_topic mt where mt.visible='1' and mt.actions='active') topics," +
                "count(am.activity_id) activities," +
                "(select count(a1.activity_id) from activities_module a1 inner join maple_topic mt1 on (a1.section=mt1.topicid) where a1.type='assign' and a1.visible='1' and a1.actions='active' and a1.cm_course_visibility='true' and mt1.topic_availablity='true') assignments," +//Get active assignment
                "(select count(a1.activity_id) from activities_module a1 inner join maple_topic mt1 on (a1.section=mt1.topicid) where a1.type='quiz' and a1.visible='1' and a1.actions='active' and a1.cm_course_visibility='true' and mt1.topic_availablity='true') quizzes," +//Get active quiz
                "(select count(a1.activity_id) from activities_module a1 inner join maple_topic mt1 on (a1.section=mt1.topicid) where a1.type='resource' and a1.visible='1' and a1.actions='active' and a1.cm_course_visibility='true' and mt1.topic_availablity='true') files," +//Get active resource
                "(select count(a1.activity_id) from activities_module a1 inner join maple_topic mt1 on (a1.section=mt1.topicid) where a1.type='forum' and a1.visible='1' and a1.actions='active' and a1.cm_course_visibility='true' and mt1.topic_availablity='true') forums," +//Get active forums
                "(select sum(achievement) from (select count(uc.activity_name) as achievement from user_certificate uc union all " +//Get user certificate
                "select count(uc.credit_id) from user_credit uc union all " +//Get user credits
                "select count(aa.uninque_id) from award_and_achievement aa)) achievements," +//Get award and achievements
                "(select count(an.announcement_id) from announcements an) announcements," +//Get announcements
                "(select count(mi.server_id) from message_inbox mi where is_deleted !='d' AND is_deleted!='Y') messages," +//Get inbox
                "(select count(a1.activity_id) from activities_module a1 where a1.type in ('zoom','msteam') and a1.visible='1' and a1.actions='active' and am.cm_course_visibility='true') liveSessions" +
                " from activities_module am inner join maple_topic mt on(am.section=mt.topicid) where am.type!='label' and am.visible='1' and am.actions='active' and am.cm_course_visibility='true' and mt.topic_availablity='true'";
        return applicationUtil.fetchListFromQuery(query, context);
    }

    /**
     * Fetches the reply list  and convert the result to UserComplainDTO.UserComplainReplyDTO object and return.
     *
     * @return Everything reply list which user had made before.
     * @throws Exception if some unexpected exception occurs.
     */
    public List<UserComplainListDTO.UserComplainDTO.UserComplainReplyDTO> fetchReplyListFromFromDB(String complainId) throws Exception {
        List<UserComplainListDTO.UserComplainDTO.UserComplainReplyDTO> userComplainReplyDTOS = new ArrayList<>();
        // Without a complainId no query runs and an empty list is returned.
        if (complainId != null && !complainId.isEmpty()) {
            StringBuilder sql = new StringBuilder("select rcl.user_id,rcl.comment,rcl.created_by,rcl.created_at,rcl.created_by,rcl.user_name as name");
            sql.append(" from raise_complain_reply rcl");
            sql.append(" where rcl.complain_id=").append(sqlLiteral(complainId));
            sql.append(" order by rcl.created_at desc");

            List<HashMap<String, String>> userComplainReplyCursor = applicationUtil.fetchListFromQuery(sql.toString(), context);
            if (userComplainReplyCursor != null && !userComplainReplyCursor.isEmpty()) {
                for (HashMap<String, String> userComplainReplyCursorRow : userComplainReplyCursor) {
                    userComplainReplyDTOS.add(ResponseParser.getInstance().toObject(userComplainReplyCursorRow, UserComplainListDTO.UserComplainDTO.UserComplainReplyDTO.class));//conversion of reply list to UserComplainReplyDTO.
                }
            }
        }
        return userComplainReplyDTOS;
    }

    public boolean getAssignmentSyncStatus() {
        boolean syncStatus;
        syncStatus = true;
        return syncStatus;
    }

    /**
     * This method get the list of activities for a particular course
     *
     * @param query query to get all activities for a course
     * @return List of all activities in the course
     */
    public List<ActivityModuleDTO> getActivitiesListOfChild(String query) {
        // The caller's query must return columns in a fixed order: 0 cmid, 1 activity id, 2 name,
        // 3 type, 4 type label, 5 score, 6 completion status, 7 start date, 8 end date, 9 course
        // id, 10 idnumber, 11 completion, 12 submitted flag, 13 graded flag, 14 to 17 quiz and
        // other dates.
        ArrayList<ArrayList<String>> singleActivityRow = applicationUtil.selectListFromQuery(query, context);
        List<ActivityModuleDTO> activitiesList = new ArrayList<>();
        ActivityModuleDTO activityModuleDTO;
        if (singleActivityRow != null && singleActivityRow.size() > 0) {
            for (int i = 0; i < singleActivityRow.size(); i++) {
                ArrayList<String> singleRow = singleActivityRow.get(i);
                activityModuleDTO = new ActivityModuleDTO();
                // Columns 0, 1, 6, 9 and 11 must be numeric and non-null, or Integer.valueOf
                // throws. Columns 12 and 13 may be null.
                activityModuleDTO.setCmid(Integer.valueOf(singleRow.get(0)));
                activityModuleDTO.setActivityid(Integer.valueOf(singleRow.get(1)));
                activityModuleDTO.setName(singleRow.get(2));
                String type = singleRow.get(3);
                activityModuleDTO.setType(type);
                activityModuleDTO.setTypeLabel(singleRow.get(4));
                activityModuleDTO.setScore(singleRow.get(5));
                activityModuleDTO.setCompletionStatus(Integer.valueOf(singleRow.get(6)));
                activityModuleDTO.setStartDate(singleRow.get(7));
                activityModuleDTO.setEndDate(singleRow.get(8));
                activityModuleDTO.setCourseid(Integer.valueOf(singleRow.get(9)));
                activityModuleDTO.setIdnumber(singleRow.get(10));
                activityModuleDTO.setCompletion(Integer.valueOf(singleRow.get(11)));
                if (singleRow.get(12) != null)
                    activityModuleDTO.setIsSubmitted(Integer.parseInt(singleRow.get(12)));
                if (singleRow.get(13) != null)
                    activityModuleDTO.setIsGraded(Integer.parseInt(singleRow.get(13)));
                if (activityModuleDTO.isSubmitted() != 0) {
                    if (type.equals("quiz")) {
                        activityModuleDTO.setSubmittedDate(singleRow.get(14));
                    } else {
                        activityModuleDTO.setSubmittedDate(singleRow.get(15));
                    }
                }
                if (activityModuleDTO.isGraded() != 0) {
                    if (type.equals("quiz")) {
                        activityModuleDTO.setSubmittedDate(singleRow.get(16));
                    } else {
                        activityModuleDTO.setSubmittedDate(singleRow.get(17));
                    }
                }
                activitiesList.add(activityModuleDTO);
            }
        }
        return activitiesList;
    }

    /**
     * Get the total number of announcement a user have
     *
     * @return count of announcement
     */
    public int getAnnouncementCount() {
        return applicationUtil.getCountDataFromQuery("select count(*) from announcements", context);
    }

    /**
     * Get the list of all announcement a user have
     *
     * @param query query to get the announcements
     * @return list of announcement object
     */
    public List<AnnouncementDTO.Data> getAnnouncementList(String query) {
        ArrayList<ArrayList<String>> singleRow = applicationUtil.selectListFromQuery(query, context);
        AnnouncementDTO.Data announcementDTO;
        List<AnnouncementDTO.Data> annoncesList = new ArrayList<>();
        if (singleRow != null && singleRow.size() > 0) {
            for (int i = 0; i < singleRow.size(); i++) {
                ArrayList<String> singleAnnounRow = singleRow.get(i);
                announcementDTO = new AnnouncementDTO.Data();
                // Column order is fixed by the caller's query: 0 id, 1 subject, 2 description, 3
                // role, 4 file urls, 5 read flag, 6 create time, 7 mark-read user id, 8 file ids,
                // 9 file names, 10 file sizes.
                announcementDTO.setAnnouncementId(Integer.valueOf(singleAnnounRow.get(0)));
                announcementDTO.setSubject(singleAnnounRow.get(1));
                announcementDTO.setDiscription(singleAnnounRow.get(2));
                announcementDTO.setRole(singleAnnounRow.get(3));
                String annoFiles = singleAnnounRow.get(4);
                String[] annoUrlArrayTemp, fileIdArrayTemp, fileNameArrayTemp, fileSizeArrayTemp;
                // The attachment columns each hold several values joined by "|||"; for example
                // "a.pdf|||b.pdf" becomes ["a.pdf", "b.pdf"]. A null or empty column gives an
                // empty array.
                annoUrlArrayTemp = (annoFiles != null && !annoFiles.isEmpty()) ? annoFiles.trim().split("\\|\\|\\|") : new String[0];
                announcementDTO.setRead(Boolean.valueOf(singleAnnounRow.get(5)));
                announcementDTO.setCreateTime(Integer.valueOf(singleAnnounRow.get(6)));
                announcementDTO.setMarkreadUserId(singleAnnounRow.get(7));
                String fileIds = singleAnnounRow.get(8);
                String fileNames = singleAnnounRow.get(9);
                String fileSize = singleAnnounRow.get(10);
                fileIdArrayTemp = (fileIds != null && !fileIds.isEmpty()) ? fileIds.trim().split("\\|\\|\\|") : new String[0];
                fileNameArrayTemp = (fileNames != null && !fileNames.isEmpty()) ? fileNames.trim().split("\\|\\|\\|") : new String[0];
                fileSizeArrayTemp = (fileSize != null && !fileSize.isEmpty()) ? fileSize.trim().split("\\|\\|\\|") : new String[0];
                ArrayList<AnnouncementDTO.Data.AnnouncementFileDTO> announcementFileDTOs = new ArrayList<>();
                AnnouncementDTO.Data.AnnouncementFileDTO announcementFileDTO;
                // The id, name, url and size arrays are matched by index, and the loop count comes
                // from the file names. The other three columns must therefore hold at least as
                // many entries as the names column. Every size entry must be an integer or
                // parseInt throws.
                for (int index = 0; index < fileNameArrayTemp.length; index++) {
                    announcementFileDTO = new AnnouncementDTO.Data.AnnouncementFileDTO();
                    announcementFileDTO.setFileId(fileIdArrayTemp[index]);
                    announcementFileDTO.setFileName(fileNameArrayTemp[index]);
                    announcementFileDTO.setFileUrl(annoUrlArrayTemp[index]);
                    announcementFileDTO.setFileSize(Integer.parseInt(fileSizeArrayTemp[index]));
                    announcementFileDTOs.add(announcementFileDTO);
                }
                announcementDTO.setFileAttachmentDTO(announcementFileDTOs);
                annoncesList.add(announcementDTO);
            }
        }
        return annoncesList;
    }

    /**
     * This method gets the maximum value of a column of the user setting table
     *
     * @param userIdColumn name of the column
     * @return maximum value of the column
     * @throws Exception if some unexpected exception occurs.
     */
    public String getBuildVersionNo(String userIdColumn) throws Exception {
        ArrayList<ArrayList<String>> settingData;
        // userIdColumn goes into the SQL as given and must be a user_setting column; the maximum
        // over all rows is returned.
        String query = ("SELECT max(" + userIdColumn + ") from user_setting");
        settingData = applicationUtil.executeQuery(query, context);

        String userId = "";
        if (settingData != null && settingData.size() > 0) {
            for (int count = 0; count < settingData.size(); count++) {
                userId = settingData.get(count).get(0);
            }
        }
        System.out.println(userIdColumn + "---getUserSettings data received---->" + userId);
        return userId;
    }

    /**
     * This method gets the value of a configuration key in db
     *
     * @param key key of the configuration in db
     * @return value of the key, for "url_name" the url of apk to get the latest build
     * @throws Exception if some unexpected exception occurs.
     */
    public String getConfigurationInfo(String key) throws Exception {
        ArrayList<ArrayList<String>> selectUserSettingList = applicationUtil.uploadListFromDB("configuration", null, "key=" + sqlLiteral(key),
                context);
        String value = "";
        String build = "";
        if (selectUserSettingList != null && selectUserSettingList.size() > 0) {
            for (int index = 0; index < selectUserSettingList.size(); index++) {
                // The value is read from the third column of the configuration row, and the last
                // matching row wins.
                value = selectUserSettingList.get(index).get(2);
            }
        }
        // For url_name a blank value comes back as "". Any other key returns the stored value
        // unchanged, so a null column comes back as null.
        if (key != null && key.equals("url_name")) {
            System.out.println("apk update url to fetch ---> " + value);
            if (value != null && !value.trim().equals("")) {
                System.out.println("apk update url to fetch not null ---> " + value);
                build = value;
            } else {
                System.out.println("apk update url to fetch null is ---> " + value);
            }
        } else {
            build = value;
        }
        return build;
    }

    /**
     * This method gets the value of a configuration key in db whose value is at least
     * five days older than the current time
     *
     * @param key key of the configuration in db
     * @return value of the key, for "url_name" the url of apk to get the latest build
     * @throws Exception if some unexpected exception occurs.
     */
    public String getConfigurationInfoForAlert(String key) throws Exception {
        ArrayList<ArrayList<String>> selectUserSettingList = applicationUtil.uploadListFromDB("configuration", null,
                "key=" + sqlLiteral(key) + " and value<=" + ApplicationUtil.getCurrentUnixTime() + "-432000", context);
        String value = "";
        String build = "";
        if (selectUserSettingList != null && selectUserSettingList.size() > 0) {
            for (int index = 0; index < selectUserSettingList.size(); index++) {
                value = selectUserSettingList.get(index).get(2);
            }
        }
        if (key != null && key.equals("url_name")) {
            System.out.println("apk update url to fetch ---> " + value);
            if (value != null && !value.trim().equals("")) {
                System.out.println("apk update url to fetch not null ---> " + value);
                build = value;
            } else {
                System.out.println("apk update url to fetch null is ---> " + value);
            }
        } else {
            build = value;
        }
        return build;
    }

    /**
     * This method checks the stored value of a configuration key against the given value
     * and then reads the user names from db
     *
     * @param key   key of the configuration in db
     * @param value value to compare with
     */
    public void getConfigurationUser(String key, String value) {
        try {

            // Any failure, including a null value, is swallowed, so this method never throws.
            ArrayList<ArrayList<String>> selectUserSettingList = applicationUtil.uploadListFromDB("configuration", null, "key=" + sqlLiteral(key), context);
            if (selectUserSettingList != null && selectUserSettingList.size() > 0) {
                String model = selectUserSettingList.get(0).get(2);
                if (value.equals(model)) {
                    applicationUtil.uploadListFromDB("user", new String[]{"user_name"}, "", context);
                }
            }

        } catch (Exception e) {
        }
    }

    /**
     * This method returns the count of unseen badge greetings and the name of the user
     *
     * @return list with the count at index 0 and the user name at index 1
     */
    public List<String> getGreetingBadgeCount() {
        List<HashMap<String, String>> greetingList;
        List<String> greetingData = new ArrayList<>();
        // The aggregate always returns one row. Null names concatenate to the text "null", and the
        // name subqueries take the first user row.
        String sql = "SELECT COUNT(id) AS count, (SELECT u.first_name FROM user u) AS first_name, (SELECT u.last_name FROM user u ) AS last_name "
                + " FROM greeting g WHERE g.course_id = 1 AND g.greeting_type = 'badgerecipientnotice' AND g.visible_status = 0";
        greetingList = applicationUtil.fetchListFromQuery(sql, context);
        if (greetingList != null && !greetingList.isEmpty()) {
            HashMap<String, String> row = greetingList.get(0);
            String count = row.get("count");
            String userName = row.get("first_name") + " " + row.get("last_name");

            greetingData.add(count);
            greetingData.add(userName);
        }
        return greetingData;
    }

    /**
     * This method get the list of greetings in db based on the courseId
     *
     * @param courseId the course id of the particular course
     * @return list of all greeting objects
     */
    public List<GreetingItem> getGreetingList(String courseId) {
        List<GreetingItem> greetingItemList = new ArrayList<>();
        List<HashMap<String, String>> greetingListCursor;
        StringBuilder sql = new StringBuilder("Select ");
        sql.append("g.course_id, g.greeting_type,");
        sql.append("g.visible_status, c.full_name, u.first_name, u.last_name, g.greeting_time ");
        sql.append("from greeting g LEFT JOIN ");
        sql.append("course c on c.course_server_id=g.course_id LEFT JOIN ");
        sql.append("course_user cu on g.course_id=cu.course_server_id LEFT JOIN ");
        sql.append("notification_message nm on g.greeting_time = nm.modified_time LEFT JOIN ");
        sql.append("user u ");
        sql.append("where g.visible_status='0'");
        sql.append(" AND cu.visible_status = '1'");
        sql.append(" AND cu.course_suspended = '0'");
        sql.append(" AND nm.read_status = 0");
        sql.append(" AND g.course_id = ").append(sqlLiteral(courseId));
        greetingListCursor = applicationUtil.fetchListFromQuery(sql.toString(), context);
        if (!greetingListCursor.isEmpty()) {
            for (HashMap<String, String> greetingListRow : greetingListCursor) {
                String id = greetingListRow.get("");
                String greetingType = greetingListRow.get("greeting_type");
                String visibleStatus = greetingListRow.get("visible_status");
                String course_title = (greetingListRow.get("full_name") != null) ?
                        greetingListRow.get("full_name") : "";
                String mod_title = (greetingListRow.get("name") != null) ?
                        greetingListRow.get("name") : "";
                Long date = Long.valueOf(greetingListRow.get("greeting_time"));
                String userName = greetingListRow.get("first_name") + " " + greetingListRow.get("last_name");
                if (userName == null) userName = "";
                GreetingItem greetingItem = new GreetingItem(id, mod_title, courseId, course_title, greetingType, visibleStatus, date, userName);
                greetingItemList.add(greetingItem);
            }
        }
        return greetingItemList;
    }

    public String getImageUrl(String participantId) {
        ArrayList<ArrayList<String>> participantData = applicationUtil.uploadListFromDB("participant", new String[]{"photo_url"}, "participant_server_id=" +
                        sqlLiteral(participantId),
                context);
        String imgUrl_temp = "";
        if (participantData != null && participantData.size() > 0) {
            for (int i = 0; i < participantData.size(); i++) {
                imgUrl_temp = participantData.get(i).get(0);
            }
        }
        return imgUrl_temp;
    }

    /**
     * Checks the roles of a participant
     *
     * @param participantId server id of the participant
     * @return false if one of the participant's roles is teacher, otherwise true
     */
    public boolean getIsTeacher(String participantId) {
        ArrayList<ArrayList<String>> participantData = applicationUtil.uploadListFromDB("participant", new String[]{"role"}, "participant_server_id=" +
                        sqlLiteral(participantId),
                context);
        if (participantData != null && participantData.size() > 0) {
            String roles = participantData.get(0).get(0);
            // Roles are split on commas and compared without trimming, ignoring case, so "
            // teacher" with a leading space does not match. Only the first participant row is
            // read.
            String[] roleArr = roles.split(",");
            for (int i = 0; i < roleArr.length; i++) {
                if (roleArr[i].equalsIgnoreCase("teacher")) {
                    return false;
                }
            }
        }
        return true;
    }

    public ArrayList<ArrayList<String>> getKids() throws Exception {
        // Users other than parents are listed with the most enrolled users first.
        String query = "select distinct(u.user_server_id),u.first_name,u.last_name,u.photo_url,u.image,(select count(course_server_id) from course_user where user_id=u.user_server_id) as course_count from user u left join course_user cu on (u.user_server_id=cu.user_id) where role!='parent' order by course_count desc";
        return applicationUtil.selectListFromQuery(query, context);
    }

    /**
     * Fetches the last time when user spent time in app.
     *
     * @return last tracked time for current user.
     */
    public String getLastTrackedTime() {
        String last_tracked_time = "";
        ArrayList<ArrayList<String>> trackingLoaderList = applicationUtil.uploadListFromDB("user_setting", new String[]{"last_tracked_time"}, "user_id=" + ApplicationUtil.userId, context);
        if (trackingLoaderList != null && !trackingLoaderList.isEmpty()) {
            last_tracked_time = trackingLoaderList.get(0).get(0);
        }
        return last_tracked_time;
    }

    /**
     * This method gets the module labels from db
     *
     * @param context   the current context of the application.
     * @param loc_param current locale parameter value
     * @return the array list of module labels
     * @throws Exception if some unexpected exception occurs.
     */
    public ArrayList<ArrayList<String>> getModuleLabels(Context context, String loc_param) throws Exception {
        String sql = null;

        if (loc_param != null) {
            // english labels unless another supported locale is given
            sql = "SELECT label_key, en  FROM module_label ";
            // Any locale other than sp, ar, zu or fr reads the en column. For zu and fr, rows with
            // no translation are left out, while sp and ar keep them even when the value is null.
            if (loc_param.equals("sp")) {
                sql = "SELECT label_key, sp  FROM module_label ";
            } else if (loc_param.equals("ar")) {
                sql = "SELECT label_key, ar  FROM module_label  ";
            } else if (loc_param.equals("zu")) {
                sql = "SELECT label_key, zu  FROM module_label where zu IS NOT NULL AND zu != '' ";
            } else if (loc_param.equals("fr")) {
                sql = "SELECT label_key, fr  FROM module_label where fr IS NOT NULL AND fr != '' ";
            }
        }

        return applicationUtil.selectListFromQuery(sql, context);
    }

    /**
     * @return the left menu sections with their menu items
     * @throws Exception
     */
    // get menu from table
    public ArrayList<ApplicationMenuDTO> getModuleMenus(Context context) throws Exception {

        ArrayList<ArrayList<String>> moduleMenuLabels;
        MenuSectionItems menuSectionItem = new MenuSectionItems();
        ArrayList<MenuSectionItems> menuSectionItems = new ArrayList<>();
        ApplicationMenuDTO applicationMenuDTO;
        ArrayList<ApplicationMenuDTO> applicationMenuDTOS = new ArrayList<>();

        // Menus
        moduleMenuLabels = applicationUtil.selectListFromQuery("SELECT distinct section_name," +
                "section_status, menu_name, menu_icon,menu_status, menu_id, is_section FROM menus where menu_status=1 " +
                "and menu_type='left' ORDER BY sequence ASC ", context);

        applicationMenuDTO = new ApplicationMenuDTO();
        // An empty menus table falls back to the bundled raw JSON menu. That JSON is saved into
        // the table and then read back.
        if (moduleMenuLabels!=null && moduleMenuLabels.size() == 0) {
            applicationMenuDTOS = getModuleMenusFromLocal(context);
        } else {
            // Rows S1, a, b, S2, c become [S1{a,b}, S2{c}]. A section with no items is dropped
            // when the next section starts, but the final section is always added by the last-row
            // check below, even if it has no items.
            for (int count = 0; count < moduleMenuLabels.size(); count++) {
                ArrayList<String> rows = moduleMenuLabels.get(count);
                if (rows.get(6).equals("1")) {
                    // The item list is replaced only after a section with items has been stored,
                    // so every stored section keeps its own list.
                    if (!(applicationMenuDTO.getMenuItems() == null || applicationMenuDTO.getMenuItems().isEmpty())) {
                        applicationMenuDTOS.add(applicationMenuDTO);
                        menuSectionItems = new ArrayList<>();
                    }
                    applicationMenuDTO = new ApplicationMenuDTO();
                    menuSectionItem = new MenuSectionItems();
                    menuSectionItem.setLabelKey(rows.get(0));
                    menuSectionItem.setSectionStatus(rows.get(1));
                    menuSectionItem.setMenu_id(Integer.parseInt(rows.get(5)));
                    applicationMenuDTO.setMenuSection(menuSectionItem);

                } else {
                    menuSectionItem = new MenuSectionItems();
                    menuSectionItem.setLabelKey(rows.get(2));
                    menuSectionItem.setIcon(rows.get(3));
                    menuSectionItem.setMenu_id(Integer.parseInt(rows.get(5)));
                    menuSectionItem.setSectionStatus(rows.get(1));
                    menuSectionItems.add(menuSectionItem);
                    applicationMenuDTO.setMenuItems(menuSectionItems);

                }
                if (count == moduleMenuLabels.size() - 1) {
                    applicationMenuDTOS.add(applicationMenuDTO);
                }

            }
        }


        return applicationMenuDTOS;
    }

    public ArrayList<ApplicationMenuDTO> getModuleMenusFromLocal(Context context){

        try {
            InputStream is;
            // The menu file is chosen by the application difference key. An unlisted key uses the
            // student menu.
            if (ApplicationUtil.checkApplicationDifferenceKey(context)== 1){
                if (ApplicationUtil.checkApplicationPackage(context)){
                    is = context.getResources().openRawResource(R.raw.teacher_menu);
                } else {
                    is = context.getResources().openRawResource(R.raw.menu_student);
                }
            }
            else if (ApplicationUtil.checkApplicationDifferenceKey(context)== 3) {
                is = context.getResources().openRawResource(R.raw.parent_menu);

            } else if (ApplicationUtil.checkApplicationDifferenceKey(context)== 4) {
                is = context.getResources().openRawResource(R.raw.student_menu_kid);

            }  else if (ApplicationUtil.checkApplicationDifferenceKey(context)== 5) {
                is = context.getResources().openRawResource(R.raw.teacher_menu);

            }
            else {
                is = context.getResources().openRawResource(R.raw.menu_student);
            }
            // The whole resource is read in a single call, sized by available(), and then decoded
            // as UTF-8.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            String json_string = new String(buffer, "UTF-8");
            Log.e("getModuleMenusFromLocal", json_string);
            return saveMenuIntoDb(json_string);
        } catch (Exception ex) {
            Log.e("getModuleMenusFromLocal", ex.getMessage());
            ex.printStackTrace();

            return null;
        }
    }

    public List<UserComplainListDTO.UserComplainDTO> getOfflineUserComplainListFromDb() throws Exception {
        List<UserComplainListDTO.UserComplainDTO> userComplainListDTOS = new ArrayList<>();
        StringBuilder sql = new StringBuilder("select ");
        sql.append("rcl.id as dbId,rcl.complain_id,rcl.course_id,rcl.subject,rcl.description as discription,rcl.status,rcl.create_time,");
        sql.append("rcl.is_anonymous,rcl.file_url as file,rcl.file_name,rcl.file_local,c.full_name as course_name,rcl.company_id");
        sql.append(" from raise_complain_list rcl left join course c on rcl.course_id=c.course_server_id");
        // Only complaints not yet synced are returned, with the local row id exposed as dbId.
        sql.append(" where rcl.is_sync='0'");
        List<HashMap<String, String>> userComplainCursor = applicationUtil.fetchListFromQuery(sql.toString(), context);
        if (userComplainCursor != null && !userComplainCursor.isEmpty()) {
            for (HashMap<String, String> userComplainCursorRow : userComplainCursor) {
                userComplainListDTOS.add(ResponseParser.getInstance().toObject(userComplainCursorRow, UserComplainListDTO.UserComplainDTO.class));//conversion of complain list to UserComplainDTO.
            }
        }
        return userComplainListDTOS;
    }

    public String getParentAccesToken() throws Exception {

        String paretQuery = "select us.token from user join user_setting us on (user.user_server_id = us.user_id) where role='parent'";

        // A parent user with a user_setting row must exist; otherwise get(0) throws
        // IndexOutOfBoundsException.
        return applicationUtil.selectListFromQuery(paretQuery, context).get(0).get(0);
    }

    /**
     * Method to get the assignment marks of the user graded today.
     *
     * @param finalcourseId
     * @return assignment marks
     * @throws Exception
     */
    public ArrayList<ArrayList<String>> getRecentUserAssignmentMarks(String finalcourseId) throws Exception {

        // The window runs from today's local midnight to exactly 86400 seconds later. With a start
        // of 1,700,000,000, grading times up to 1,700,086,400 are included.
        long currentStartOfDay = ApplicationUtil.getUpdatedTimestampFromDate(ApplicationUtil.getDateTime(ApplicationUtil.getCurrentUnixTime()) + " 00:00");
        StringBuilder sql = new StringBuilder("SELECT  a.server_id,a.cmid,a.name ,am.user_marks, am.hightest_marks, am.avg_marks,t.topic_name,a.id");
        // The left join keeps activities that have no mark today; their mark columns are null.
        // SQLite sorts nulls last under DESC, so they follow the graded rows.
        sql.append(" from activities a left  join assignment_marks am on(a.server_id =am.activity_server_id");
        sql.append(" and am.grading_time >= '").append(currentStartOfDay).append("' AND ");
        sql.append("am.grading_time <= '").append(currentStartOfDay + 86400).append("' ) join ");
        sql.append("activities_users au on (a.server_id = au.server_id)");
        sql.append(" JOIN topic t ON ( t.topic_server_id = a.topic_server_id  AND t.visible ='1')");
        sql.append(" WHERE a.course = ").append(sqlLiteral(finalcourseId));
        sql.append(" and au.user_id = '").append(ApplicationUtil.userId).append("'");
        sql.append("  ORDER BY am.modifiedtime DESC");
        System.out.println("assignment marks query is---> " + sql.toString());
        return applicationUtil.selectListFromQuery(sql.toString(), context);

    }

    /**
     * Method for getting the quiz marks of the user graded today
     *
     * @param finalcourseId
     * @return quiz marks of the user
     * @throws Exception
     */
    public ArrayList<ArrayList<String>> getRecentUserQuizMarks(String finalcourseId) throws Exception {

        long currentStartOfDay = ApplicationUtil.getUpdatedTimestampFromDate(ApplicationUtil.getDateTime(ApplicationUtil.getCurrentUnixTime()) + " 00:00");
        StringBuilder sql = new StringBuilder("SELECT  q.quiz_server_id,q.cmid,q.name ,am.user_marks, am.hightest_marks, am.avg_marks,t.topic_name,q.id");
        // Same one-day window as the assignment marks. Quizzes without a mark today are still
        // listed, with null mark columns.
        sql.append(" from quiz q left  join assignment_marks am on(q.quiz_server_id =am.activity_server_id ");
        sql.append(" and  am.grading_time >= '").append(currentStartOfDay).append("' AND ");
        sql.append("am.grading_time <= '").append(currentStartOfDay + 86400).append("') join ");
        sql.append("quiz_user qu on (q.quiz_server_id = qu.quiz_server_id)");
        sql.append(" JOIN topic t ON ( t.topic_server_id = q.topic_id  AND t.visible ='1')");
        sql.append(" WHERE q.course_id = ").append(sqlLiteral(finalcourseId));
        sql.append(" and qu.user_id = '").append(ApplicationUtil.userId).append("'");
        sql.append("  ORDER BY am.modifiedtime DESC");
        System.out.println("Recent quiz progress marks query----->" + sql.toString());
        return applicationUtil.selectListFromQuery(sql.toString(), context);

    }


    /**
     * Get the count of quiz marks of the user graded today
     *
     * @return count of user quiz marks
     * @throws Exception
     */
    public int getRecentUserQuizMarksCount() throws Exception {
        long currentStartOfDay = ApplicationUtil.getUpdatedTimestampFromDate(ApplicationUtil.getDateTime(ApplicationUtil.getCurrentUnixTime()) + " 00:00");
        StringBuilder sql = new StringBuilder("SELECT count(*) FROM assignment_marks  a");
        sql.append(" JOIN topic t ON ( t.topic_server_id = a.topic_id  AND t.visible ='1')");
        sql.append(" JOIN quiz q ON (a.cmid = q.cmid)");
        sql.append(" WHERE a.grading_time >= '").append(currentStartOfDay).append("'");
        sql.append(" AND a.grading_time <= '").append(currentStartOfDay + 86400).append("'");
        sql.append(" AND  user_id ='").append(ApplicationUtil.userId).append("'");
        sql.append(" ORDER BY a.modifiedtime DESC LIMIT ").append(8);

        System.out.println("Recent quiz progress marks query----->" + sql.toString());
        ArrayList<ArrayList<String>> countArr = applicationUtil.selectListFromQuery(sql.toString(), context);
        int count = 0;
        if (countArr != null && countArr.size() > 0) {
            count = Integer.parseInt(countArr.get(0).get(0));
        }
        SharedPreferences sharedPrefCentral = context.getSharedPreferences(ApplicationConstantBase.APP_SHARED_PREFS_INFO, Context.MODE_PRIVATE);
        SharedPreferences.Editor editPref = sharedPrefCentral.edit();
        // The count is also cached in shared preferences for the dashboard. commit writes it
        // synchronously before the method returns.
        editPref.putInt("dashboard_recentQuizMarks_count", count);
        editPref.commit();

        return count;
    }

    /**
     * Get locally saved reply which user made using application.
     *
     * @return a list of consisting user saved reply from DB.
     */
    public List<HashMap<String, String>> getSavedUserSupportReplyFromDb() throws Exception {
        List<HashMap<String, String>> userReplyListCursor;
        StringBuilder sql = new StringBuilder("select ");
        sql.append("rcr.id,rcr.comment,rcr.complain_id,rcr.created_at,");
        sql.append("(select rcl.status from raise_complain_list rcl where rcl.complain_id=rcr.complain_id) as status, ");
        sql.append("(select rcl.course_id from raise_complain_list rcl where rcl.complain_id=rcr.complain_id) as course_id");
        sql.append(" from raise_complain_reply rcr");
        // Only unsynced replies are returned; status and course_id come from the parent complaint.
        sql.append(" where rcr.is_sync='0'");
        userReplyListCursor = applicationUtil.fetchListFromQuery(sql.toString(), context);
        return userReplyListCursor;
    }

    /**
     * Method for getting the list of speakers.
     *
     * @param activityId participant server id for which speaker list has to retrieved
     * @return List of all speakers or discussion panels to be displayed
     */
    public ArrayList<ParticipantListDTO> getSpeakerData(int activityId) {
        String liveClassUserListQueryString = "select distinct first_name, last_name, photo_url, email, phone1, phone2,facebook_url,twitter_url,linkedin_url,user_detatil," +
                "course_server_id,role , organizer_name, designation , country from participant where participant_server_id" +
                "='" + activityId + "'";
        // This queries the shared database directly, so DBAdapter must already be open. Columns
        // map to the DTO fields in the order listed in the select.
        Cursor cursor = DBAdapter.database.rawQuery(liveClassUserListQueryString, null);
        ParticipantListDTO singlePerson;
        ArrayList<ParticipantListDTO> personList = new ArrayList<>();
        if (cursor != null && cursor.moveToFirst()) {
            do {
                singlePerson = new ParticipantListDTO();
                singlePerson.setFirstName(cursor.getString(0));
                singlePerson.setLastName(cursor.getString(1));
                singlePerson.setImageArr(cursor.getString(2));
                singlePerson.setEmail(cursor.getString(3));
                singlePerson.setPhone1(cursor.getString(4));
                singlePerson.setPhone2(cursor.getString(5));
                singlePerson.setFacebookUrl(cursor.getString(6));
                singlePerson.setTwitterUrl(cursor.getString(7));
                singlePerson.setLinkedinUrl(cursor.getString(8));
                singlePerson.setUserDetail(cursor.getString(9));
                singlePerson.setCourseId(cursor.getString(10));
                singlePerson.setRole(cursor.getString(11));
                singlePerson.setOrganisation(cursor.getString(12));
                singlePerson.setDesignation(cursor.getString(13));
                singlePerson.setCountry(cursor.getString(14));
                personList.add(singlePerson);
            } while (cursor.moveToNext());
        }
        return personList;
    }

    /**
     * Method for getting the sponsor image.
     *
     * @param server_id sponsor id
     * @return the logo of the sponsor
     */
    public String getSponserImage(String server_id) {
        String imgUrl_temp = "";
        ArrayList<ArrayList<String>> sponsorData = applicationUtil.uploadListFromDB("sponsor", new String[]{"logo"},
                "server_id=" + sqlLiteral(server_id), context);
        if (sponsorData != null && sponsorData.size() > 0) {
            for (int i = 0; i < sponsorData.size(); i++) {
                imgUrl_temp = sponsorData.get(i).get(0);
            }
        }
        return imgUrl_temp;
    }

    /**
     * Method for getting the list of all service names forwhich user is unable to read data based on the token expiry
     *
     * @return list of all service names
     */
    public ArrayList<ArrayList<String>> getSyncFailedList() {
        ArrayList<ArrayList<String>> syncFailedListTemp = applicationUtil.uploadListFromDB("sync_log", new String[]{"service_name"},
                "sync_status = 0 and sync_failure_due_to_token=1 and success_status = 0 and user_id=" + "'" +
                        ApplicationUtil.userId + "'", context);
        // The result is never null, which spares callers a null check.
        if (syncFailedListTemp != null && !syncFailedListTemp.isEmpty()) {
            return syncFailedListTemp;
        }
        return new ArrayList<>();
    }


    /**
     * Get the theme colors of the company fetched in the login api
     *
     * @return list with the primary and the secondary color of the company
     */
    public List<String> getThemeColorFromDB() {
        // Returns null, not an empty list, when there is no company row. Only the first row's
        // colours are used.
        List<String> companiesThemeColors = null;
        List<HashMap<String, String>> companyNameClrCursor = applicationUtil.fetchListFromQuery("select primary_color,secondary_color from company", context);
        if (companyNameClrCursor != null && !companyNameClrCursor.isEmpty()) {
            companiesThemeColors = new ArrayList<>();
            HashMap<String, String> companyNameClrRow = companyNameClrCursor.get(0);
            companiesThemeColors.add(companyNameClrRow.get("primary_color"));
            companiesThemeColors.add(companyNameClrRow.get("secondary_color"));
        }
        return companiesThemeColors;
    }

    /**
     * Get the achievement of a user
     *
     * @return count of achievement acquired by a user
     */
    public int getUserAchievementCount() {
        // union all keeps all three counts even when two of them are equal, so the sum is correct.
        // For example, 2, 2 and 1 give 5.
        String query = "select sum(achievement) from (select count(uc.activity_name) as achievement from user_certificate uc union all " +//Get user certificate
                "select count(uc.credit_id) from user_credit uc union all " +//Get user credits
                "select count(aa.uninque_id) from award_and_achievement aa)";//Get award and achievements
        return applicationUtil.getCountDataFromQuery(query, context);
    }

    /**
     * This method returns the list of all dashboard alerts
     *
     * @return list of alerts
     * @throws Exception
     */
    public ArrayList<ArrayList<String>> getUserAlerts() throws Exception {
        StringBuilder sql;
        long currentDate = ApplicationUtil.getCurrentUnixTime();
        // 15 days is 15 * 24 * 3600 = 1,296,000 seconds.
        long maxAvailableDate = currentDate + (15 * 24 * 3600);//to add 15 days in seconds
        ArrayList<ArrayList<String>> filesCursor;
        long currentMidnightUnixTime = ApplicationUtil.getTimesFromDate(new SimpleDateFormat("MMM-dd-yyyy").format(new Date()) + " 00:00:00");
        sql = new StringBuilder("SELECT distinct a.*, t.course_server_id, c.update_time ");
        sql.append("FROM activities a join topic t on t.topic_server_id=a.topic_server_id join course c on c.course_server_id=t.course_server_id ");
        sql.append("JOIN course_user cu ON(cu.visible_status > 0 AND cu.course_server_id = c.course_server_id AND cu.user_id = ").append("'").append(ApplicationUtil.userId).append("') where ");
        // Alerts are unsubmitted activities whose available_till falls strictly between now and 15
        // days from now, in courses updated before now with a non-zero update_time.
        sql.append("(c.update_time <'").append(currentDate).append("' AND c.update_time != '0' ").append(" AND a.available_till<'").append(maxAvailableDate).append("' AND a.available_till > '").append(currentDate).append("' AND is_submit='0')");
        System.out.println("query for files---> " + sql.toString());
        filesCursor = applicationUtil.selectListFromQuery(sql.toString(), context);
        // currentMidnightUnixTime appears only in this log line; the query uses the current time
        // as its lower bound.
        System.out.println(" available_till < " + maxAvailableDate + " and available_till > " + currentMidnightUnixTime);
        return filesCursor;
    }


    /**
     * Method to get all assignment marks for the user
     *
     * @param finalcourseId
     * @return assignment marks
     * @throws Exception
     */
    public ArrayList<ArrayList<String>> getUserAssignmentMarks(String finalcourseId) throws Exception {

        String sql;
        StringBuilder sqlBuilder = new StringBuilder("SELECT ");//make the connection with table assignment_marks
        sqlBuilder.append(" a.server_id,a.cmid,a.name ,am.user_marks, am.hightest_marks, am.avg_marks,t.topic_name,a.id");
        // Marks and enrolment rows must match both the server id and the module name, so ids
        // shared across module types are not mixed.
        sqlBuilder.append(" from activities a left  join assignment_marks am on(a.server_id =am.activity_server_id and a.mod_name = am.type)");
        sqlBuilder.append(" join activities_users au on (a.server_id = au.server_id and a.mod_name = au.mod_name)");
        sqlBuilder.append(" JOIN topic t ON ( t.topic_server_id = a.topic_server_id  AND t.visible ='1')");
        sqlBuilder.append(" WHERE a.course = ").append(sqlLiteral(finalcourseId));
        sqlBuilder.append(" and au.user_id = '").append(ApplicationUtil.userId).append("'");
        sqlBuilder.append(" ORDER BY am.modifiedtime DESC");

        sql = sqlBuilder.toString();

        System.out.println("assignment marks query is---> " + sql);
        return applicationUtil.selectListFromQuery(sql, context);
    }

    /**
     * Get the details like id, name, and url of a company
     *
     * @return details of a company
     */
    public Map<String, String> getUserCompanyDetails() {
        StringBuilder sql = new StringBuilder("select company_id,company_name,company_url from company where user_id=");
        sql.append("'").append(ApplicationUtil.userId).append("'");
        List<HashMap<String, String>> companyCursor = applicationUtil.fetchListFromQuery(sql.toString(), context);
        // Returns null when the current user has no company row.
        Map<String, String> companyCursorRow = null;
        if (companyCursor != null && !companyCursor.isEmpty()) {
            companyCursorRow = companyCursor.get(0);
        }
        return companyCursorRow;
    }

    /**
     * Get a list of statistics of a user course
     *
     * @param userId server id of a user
     * @return the list of statistics
     */
    public UserInfoData getUserCourseProgress(String userId) {
        UserInfoData userInfoData = new UserInfoData();
        // total_course counts every student enrolment, while the three inner counts and the
        // progress sum are limited to rows whose c.user_id is the given userId.
        String sql = "select count(course_id) total_course, (select count(course_id) from course c inner join course_user cu on c.course_server_id=cu.course_server_id where cu.user_role='student' and c.user_id = "
                + sqlLiteral(userId)
                + " and c.progress =='100%' ) course_complete, (select count(course_id) from course c inner join course_user cu on c.course_server_id=cu.course_server_id where cu.user_role='student' and c.user_id = "
                + sqlLiteral(userId)
                + " and c.progress =='0%' or c.progress =='%') course_notstarted, (select count(course_id) from course c inner join course_user cu on c.course_server_id=cu.course_server_id where cu.user_role='student' and c.user_id ="
                + sqlLiteral(userId)
                + " and c.progress != '%' and c.progress !='0%' and c.progress!='100%' ) course_inprogress,(select sum(REPLACE(c.progress, '%,','')) from course c inner join course_user cu on c.course_server_id=cu.course_server_id where cu.user_role='student' and c.user_id = "
                + sqlLiteral(userId)
                + " and c.progress != '100%' and c.progress != '0%') course_inprogress_value from course c inner join course_user cu on c.course_server_id=cu.course_server_id where cu.user_role='student'";
        List<HashMap<String, String>> userCourseProgressList = applicationUtil.fetchListFromQuery(sql, context);

        if (userCourseProgressList != null && userCourseProgressList.size() > 0) {
            HashMap<String, String> userCourseProgressRow = userCourseProgressList.get(0);
            int totalcourse = 0;
            if (userCourseProgressRow.get("total_course") != null) {
                totalcourse = Integer.parseInt(userCourseProgressRow.get("total_course"));
            }
            double percentageComplete = 0;
            if (userCourseProgressRow.get("course_complete") != null) {
                percentageComplete = Double.parseDouble(userCourseProgressRow.get("course_complete"));
            }
            double percentageNotStarted = 0;
            if (userCourseProgressRow.get("course_notstarted") != null) {
                percentageNotStarted = Double.parseDouble(userCourseProgressRow.get("course_notstarted"));
            }
            double percentageProgress = 0;
            if (userCourseProgressRow.get("course_inprogress") != null) {
                percentageProgress = Double.parseDouble(userCourseProgressRow.get("course_inprogress"));
                // The in-progress count is stored before percentageProgress is reused for the
                // summed progress value below.
                userInfoData.setCourseInProgress(percentageProgress);
            }
            if (userCourseProgressRow.get("course_inprogress_value") != null) {
                percentageProgress = Double.parseDouble(userCourseProgressRow.get("course_inprogress_value"));
            }

            userInfoData.setTotalcourse(totalcourse);
            userInfoData.setCourseCompleted(percentageComplete);
            userInfoData.setCourseNotStarted(percentageNotStarted);
            if (percentageComplete == 0) {
                userInfoData.setPercentageComplete(0);
            } else {
                // Values are percentages of total_course. For example, 2 completed out of 8 gives
                // 25.0, and a zero numerator gives 0 directly.
                userInfoData.setPercentageComplete(percentageComplete * 100.0 / totalcourse);
            }

            if (percentageProgress == 0) {
                userInfoData.setPercentageProgress(0);
            } else {
                // course_inprogress_value holds the sum of the progress numbers, so it is divided
                // by the course count without scaling. For example, 40 and 60 summed to 100 over 4
                // courses gives 25.
                userInfoData.setPercentageProgress(percentageProgress / totalcourse);
            }

            if (percentageNotStarted == 0) {
                userInfoData.setPercentageNotStarted(0);
            } else {
                userInfoData.setPercentageNotStarted(percentageNotStarted * 100.0 / totalcourse);
            }
        }

        return userInfoData;
    }

    /**
     * This method get user data based on the column name in db
     *
     * @param column name of the column
     * @return value of the respective column
     * @throws Exception if some unexpected exception occurs.
     */
    public String getUserData(String column) throws Exception {
        String imgUrl_temp = "";
        // column is used as given and must be a column of the user table.
        ArrayList<ArrayList<String>> participantData = applicationUtil.uploadListFromDB("user",
                new String[]{column}, "user_server_id='" + ApplicationUtil.userId + "'", context);
        if (participantData != null && participantData.size() > 0) {
            for (int i = 0; i < participantData.size(); i++) {
                imgUrl_temp = participantData.get(i).get(0);
            }
        }
        return imgUrl_temp;
    }

    public ArrayList<CommonAttendanceDTO> getUserDetail() {
        ArrayList<CommonAttendanceDTO> attendanceDTOs = new ArrayList<>();
        CommonAttendanceDTO commonAttendanceDTO;
        ArrayList<ArrayList<String>> courseRecordsList;
        System.out.println("fetch participant user info in home screen");
        courseRecordsList = applicationUtil.uploadUserInfoFromDB("user", null, null, context);
        if (courseRecordsList != null && courseRecordsList.size() > 0) {
            ArrayList<String> singleRowCommon;
            for (int i = 0; i < courseRecordsList.size(); i++) {
                singleRowCommon = courseRecordsList.get(i);
                commonAttendanceDTO = new CommonAttendanceDTO();
                // Every entry starts as not attended, not validated and not remote, with the
                // student id taken from column 1.
                commonAttendanceDTO.setAttendance_status(0);
                commonAttendanceDTO.setIs_validated(0);
                commonAttendanceDTO.setIs_remote(0);
                commonAttendanceDTO.setStudent_id(singleRowCommon.get(1));
                attendanceDTOs.add(commonAttendanceDTO);
            }

        }
        return attendanceDTOs;
    }

    /**
     * This method  gets the user email from db
     *
     * @return user email address of the current user
     * @throws Exception if some unexpected exception occurs.
     */
    public String getUserEmail() throws Exception {
        String imgUrl_temp = "";
        ArrayList<ArrayList<String>> userData = applicationUtil.uploadListFromDB("user", new String[]{"email"},
                null, context);
        if (userData != null && userData.size() > 0) {
            for (int i = 0; i < userData.size(); i++) {
                imgUrl_temp = userData.get(i).get(0);
            }
        }
        return imgUrl_temp;
    }

    /**
     * This method gets the user full name from db
     *
     * @return full name of the current user
     * @throws Exception if some unexpected exception occurs.
     */
    public String getUserFullName() throws Exception {
        String imgUrl_temp = "";
        ArrayList<ArrayList<String>> participantData = applicationUtil.uploadListFromDB("user", new String[]{"first_name",
                        "last_name"},
                null, context);
        if (participantData != null && participantData.size() > 0) {
            for (int i = 0; i < participantData.size(); i++) {
                ArrayList<String> singleCommonRow = participantData.get(i);
                // Null name parts concatenate to the text "null"; with several user rows, the last
                // one wins.
                imgUrl_temp = singleCommonRow.get(0) + " " + singleCommonRow.get(1);
            }
        }
        return imgUrl_temp;
    }

    /**
     * This method gets the user server id from db
     *
     * @return user server id of the current user
     * @throws Exception if some unexpected exception occurs.
     */
    public String getUserIdFromDB() throws Exception {
        ArrayList<ArrayList<String>> settingData;
        int applicationType = ApplicationUtil.checkApplicationDifferenceKey(ApplicationUtil.getApplicatioContext());
        if (applicationType == 3) {
            // For application type 3 only a user with role parent is taken. Otherwise any user row
            // may be used, and the last row returned wins.
            settingData = applicationUtil.uploadListFromDB("user", new String[]{
                            "user_server_id"},
                    "role='parent'", context);
        } else {
            settingData = applicationUtil.uploadListFromDB("user", new String[]{
                            "user_server_id"},
                    null, context);

        }

        String userId = "";
        if (settingData != null && settingData.size() > 0) {
            for (int count = 0; count < settingData.size(); count++) {
                userId = settingData.get(count).get(0);
            }
        }
        return userId;
    }

    /**
     * This method gets the server ids of all users from db
     *
     * @return user server ids of all users
     * @throws Exception if some unexpected exception occurs.
     */
    public ArrayList<String> getUserIdsFromDB() throws Exception {
        ArrayList<ArrayList<String>> userIds;
        ArrayList<String> userIdsList = new ArrayList<>();
        userIds = applicationUtil.uploadListFromDB("user", new String[]{
                        "user_server_id"},
                null, context);

        if (userIds != null && userIds.size() > 0) {
            for (int count = 0; count < userIds.size(); count++) {
                userIdsList.add(userIds.get(count).get(0));
            }
        }
        return userIdsList;
    }

    /**
     * This method gets the user information from db
     *
     * @return Participant list dto of the current user
     * @throws Exception if some unexpected exception occurs.
     */
    public ParticipantListDTO getUserInfo() throws Exception {
        ParticipantListDTO p = new ParticipantListDTO();
        ArrayList<ArrayList<String>> courseRecordsList;
        System.out.println("fetch participant user info in home screen");
        int applicationType = ApplicationUtil.checkApplicationDifferenceKey(ApplicationUtil.getApplicatioContext());
        if (applicationType == 3) {
            courseRecordsList = applicationUtil.uploadUserInfoFromDB("user", null, "role='parent'", context);
        } else {
            courseRecordsList = applicationUtil.uploadUserInfoFromDB("user", null, null, context);
        }
        if (courseRecordsList != null && courseRecordsList.size() > 0) {
            ArrayList<String> singleRowCommon;
            for (int i = 0; i < courseRecordsList.size(); i++) {
                singleRowCommon = courseRecordsList.get(i);
                // Column positions follow the user table layout returned by uploadUserInfoFromDB.
                // When several rows come back, the last row's values win.
                p.setCourseId(singleRowCommon.get(1));
                p.setFirstName(singleRowCommon.get(2));
                p.setLastName(singleRowCommon.get(3));
                p.setEmail(singleRowCommon.get(7));
                p.setAddress(singleRowCommon.get(14));
                p.setCity(singleRowCommon.get(15));
                p.setCountry(singleRowCommon.get(16));
                p.setPhone1(singleRowCommon.get(12));
                p.setPhone2(singleRowCommon.get(13));
                p.setPhotoURL(singleRowCommon.get(6));
                p.setHomeLattitude(singleRowCommon.get(25));
                p.setHomeLongitude(singleRowCommon.get(26));
            }

        }
        return p;
    }

    /**
     * This method gets the parent information and the names of the kids from db
     *
     * @return Participant list dto of the parent
     * @throws Exception if some unexpected exception occurs.
     */
    public ParticipantListDTO getUserInfoParent() throws Exception {
        ParticipantListDTO p = new ParticipantListDTO();
        ArrayList<ArrayList<String>> courseRecordsList;
        System.out.println("fetch participant user info in home screen");
        int applicationType = ApplicationUtil.checkApplicationDifferenceKey(ApplicationUtil.getApplicatioContext());
        if (applicationType == 3) {
            courseRecordsList = applicationUtil.uploadUserInfoFromDB("user", null, null, context);
        } else {
            courseRecordsList = applicationUtil.uploadUserInfoFromDB("user", null, null, context);
        }
        if (courseRecordsList != null && courseRecordsList.size() > 0) {
            ArrayList<String> singleRowCommon;
            String kidsDetail = "";
            for (int i = 0; i < courseRecordsList.size(); i++) {
                singleRowCommon = courseRecordsList.get(i);
                // Column 20 holds the role. The parent row fills the profile fields, and every
                // other user is added to the kids text. A kid with first name Ann and last name
                // Lee adds "Ann Lee\n". A null last name leaves the trailing space, as in "Bo \n".
                if (singleRowCommon.get(20) != null && singleRowCommon.get(20).equals("parent")) {
                    p.setCourseId(singleRowCommon.get(1));
                    p.setFirstName(singleRowCommon.get(2));
                    p.setLastName(singleRowCommon.get(3));
                    p.setEmail(singleRowCommon.get(7));
                    p.setAddress(singleRowCommon.get(14));
                    p.setCity(singleRowCommon.get(15));
                    p.setCountry(singleRowCommon.get(16));
                    p.setPhone1(singleRowCommon.get(12));
                    p.setPhone2(singleRowCommon.get(13));
                    p.setPhotoURL(singleRowCommon.get(6));
                    p.setHomeLattitude(singleRowCommon.get(25));
                    p.setHomeLongitude(singleRowCommon.get(26));
                } else {
                    if (singleRowCommon.get(2) != null) {
                        kidsDetail = kidsDetail + singleRowCommon.get(2) + " ";
                    }
                    if (singleRowCommon.get(3) != null) {
                        kidsDetail = kidsDetail + singleRowCommon.get(3);
                    }
                    kidsDetail += "\n";
                }
            }
            p.setKidsDetailString(kidsDetail);
        }
        return p;
    }

    /**
     * Method for fetching the user information and achievement counts
     *
     * @return user detail or null if no user is found
     */
    public UserInfoData getUserInformation (String userId){

        // Returns null when the user table is empty. Only the first user row is read.
        UserInfoData data = new UserInfoData();
        String sql = "select u.first_name, u.last_name, email, "
                + "(select count(uc.certificate_id) from user_certificate uc where uc.user_id=u.user_server_id) certificate_count, "
                + "(select SUM(ucd.credit_score) from user_credit ucd where ucd.user_id = u.user_server_id ) credit_score, "
                + "(select count(aa.uninque_id) from award_and_achievement aa where aa.user_id = u.user_server_id ) badge_count, "
                + "(select count(lr.id) from user_live_class_report lr) session_count,"
                + "(select sum(grade) from user_course_grade_report) grade_count, "
                + "(select count(id) from greeting where course_id = 1 and greeting_type = 'badgerecipientnotice' and visible_status=0) greetingCount from user u";
        ArrayList<ArrayList<String>> userList = applicationUtil.selectListFromQuery(sql, context);

        if (userList != null && !userList.isEmpty()) {
            ArrayList<String> singleRow = userList.get(0);
            if (singleRow.get(0) != null)
                data.setFirstName(singleRow.get(0));
            if (singleRow.get(1) != null)
                data.setLastName(singleRow.get(1));
            if (singleRow.get(2) != null)
                data.setUserEmail(singleRow.get(2));
            if (singleRow.get(3) != null)
                data.setCertificateCount(Integer.parseInt(singleRow.get(3)));
            // The credit sum can be fractional, and the cast truncates it; for example, 12.7
            // becomes 12.
            if (singleRow.get(4) != null)
                data.setCreditScore((int) Double.parseDouble(singleRow.get(4)));
            if (singleRow.get(5) != null)
                data.setBadgeCount(Integer.parseInt(singleRow.get(5)));
            if (singleRow.get(6) != null)
                data.setLiveSessionCount(Integer.parseInt(singleRow.get(6)));
            if (singleRow.get(7) != null)
                data.setGradeCount(Double.parseDouble(singleRow.get(7)));
            if (singleRow.get(8) != null)
                data.setBadgeGreetingCount(Integer.parseInt(singleRow.get(8)));
        } else {
            data = null;
        }
        return data;
    }

    public int getUserMessagesCount () {
        return applicationUtil.getCountDataFromQuery("select count(*) from message_inbox where is_deleted !='d' AND is_deleted!='Y'", context);
    }

    /**
     * This method gets the user name from db
     *
     * @return user name of the current user
     * @throws Exception if some unexpected exception occurs.
     */
    public String getUserNameFromDB () throws Exception {
        ArrayList<ArrayList<String>> settingData = applicationUtil.uploadListFromDB("user", new String[]{
                        "user_name"},
                null, context);

        String userName = "";
        if (settingData != null && settingData.size() > 0) {
            for (int count = 0; count < settingData.size(); count++) {
                userName = settingData.get(count).get(0);
            }
        }

        return userName;
    }

    /**
     * This method gets the user password from db
     *
     * @return decrypted password of the current user
     */
    public String getUserPassword () {
        String userName = "";
        try {
            ArrayList<ArrayList<String>> settingData;
            int applicationType = ApplicationUtil.checkApplicationDifferenceKey(ApplicationUtil.getApplicatioContext());
            if (applicationType == 3) {
                String parentUserId = ApplicationUtil.userIdParent;
                if (parentUserId == "1") {
                    parentUserId = ApplicationUtil.userId;
                }
                settingData = applicationUtil.uploadListFromDB("user", new String[]{
                                "password"},
                        "user_server_id='" + parentUserId + "'", context);
            } else {
                settingData = applicationUtil.uploadListFromDB("user", new String[]{
                                "password"},
                        "user_server_id='" + ApplicationUtil.userId + "'", context);

            }

            if (settingData != null && settingData.size() > 0) {
                for (int count = 0; count < settingData.size(); count++) {
                    userName = settingData.get(count).get(0);
                    userName = CryptoHelper.decrypt(userName);
                }
            }
        } catch (Exception ex) {
            ApplicationUtil.loggerInfo(ex);
        }

        return userName;
    }

    // get marks of the live quizzes of the course
    public ArrayList<ArrayList<String>> getUserQuizMarks (String finalcourseId) throws Exception {

        String sql = null;
        StringBuilder sqlBuilder = new StringBuilder("SELECT ");
        sqlBuilder.append(" q.quiz_server_id,q.cmid,q.name ,am.user_marks, am.hightest_marks, am.avg_marks,t.topic_name,q.id");
        sqlBuilder.append(" from quiz q left  join assignment_marks am on(q.quiz_server_id =am.activity_server_id )");
        sqlBuilder.append(" join quiz_user qu on (q.quiz_server_id = qu.quiz_server_id)");
        sqlBuilder.append(" JOIN topic t ON ( t.topic_server_id = q.topic_id  AND t.visible ='1')");
        sqlBuilder.append(" WHERE q.course_id = ").append(sqlLiteral(finalcourseId));
        sqlBuilder.append(" and qu.user_id = '").append(ApplicationUtil.userId).append("'");
        // Only quizzes of type live are listed. Unlike the recent marks queries, there is no date
        // window here.
        sqlBuilder.append(" and q.type='live'");
        sqlBuilder.append("  ORDER BY am.modifiedtime DESC");

        sql = sqlBuilder.toString();
        System.out.println("quiz marks querty is--> " + sql);

        return applicationUtil.selectListFromQuery(sql, context);
    }

    /**
     * This method gets the user role from db
     *
     * @return user role of the current user
     */
    public ArrayList<ArrayList<String>> getUserRole (String courseId){
        String query = "SELECT user_role FROM course_user WHERE course_server_id=" + sqlLiteral(courseId) + " and user_id=" + ApplicationUtil.userId;
        return applicationUtil.selectListFromQuery(query, context);//get user information by selected course id and loggedin user
    }

    /**
     * This method gets the user server ids from db
     *
     * @return user server ids of the saved users
     * @throws Exception if some unexpected exception occurs.
     */
    public ArrayList<ArrayList<String>> getUserSavedListSizeFromDB () throws Exception {
        ArrayList<ArrayList<String>> savedUserListSize;
        savedUserListSize = applicationUtil.uploadListFromDB("user", new String[]{
                        "user_server_id"},
                null, context);
        int savedUserSize = savedUserListSize.size();
        System.out.println("update utility savedUserListSize is--->" + savedUserSize);
        return savedUserListSize;
    }

    /**
     * This method gets settings of a user from db
     *
     * @param key    key name of the value that should return the value
     * @param userId server id of the current logged in user
     * @return value of the key
     * @throws Exception if some unexpected exception occurs.
     */
    public String getUserSettings (String key, String userId) throws Exception {
        // key is used as given and must be a column of user_setting; the last matching row wins.
        ArrayList<ArrayList<String>> settingData = applicationUtil.uploadListFromDB("user_setting", new String[]{key},
                "user_id=" + sqlLiteral(userId), context);
        String string = "";
        if (settingData != null && settingData.size() > 0) {
            for (int i = 0; i < settingData.size(); i++) {
                string = settingData.get(i).get(0);
            }
        }
        System.out.println(key + "---getUserSettings data received---->" + string);
        return string;
    }

    /**
     * This method will insert  the kid information when parent login
     *
     * @param addKidDTO kid information object
     */
    public void inserChildInfo (AddKidDTO addKidDTO)
    {
        ContentValues contentValueKid;
        ArrayList<ArrayList<String>> checkKidInDB;
        ArrayList<ArrayList<String>> checkUserSettingKidInDB;
        ContentValues contentValueKidToken;
        // For each kid the user row is upserted with role "member", and then the user_setting row
        // is upserted with the kid's token. Both are keyed on the kid's id.
        for (int i = 0; i < addKidDTO.getKidsInfo().length; i++) {
            contentValueKid = new ContentValues();
            contentValueKid.put("user_server_id", addKidDTO.getKidsInfo()[i].getId());
            contentValueKid.put("first_name", addKidDTO.getKidsInfo()[i].getName());
            contentValueKid.put("role", "member");

            contentValueKidToken = new ContentValues();
            contentValueKidToken.put("token", addKidDTO.getKidsInfo()[i].getToken());
            contentValueKidToken.put("user_id", addKidDTO.getKidsInfo()[i].getId());

            checkKidInDB = applicationUtil.uploadListFromDB("user", null, " user_server_id=" + sqlLiteral(addKidDTO.getKidsInfo()[i].getId()) + " ",
                    context);
            if (checkKidInDB != null && checkKidInDB.size() > 0) {
                applicationUtil.updateDataInDB("user", contentValueKid, context, " user_server_id=" + sqlLiteral(addKidDTO.getKidsInfo()[i].getId()) + " ", null);
            } else {
                applicationUtil.saveCourseInDB("user", null, contentValueKid, context);
            }

            checkUserSettingKidInDB = applicationUtil.uploadListFromDB("user_setting", null, " user_id=" + sqlLiteral(addKidDTO.getKidsInfo()[i].getId()) + " ",
                    context);
            if (checkUserSettingKidInDB != null && checkUserSettingKidInDB.size() > 0) {
                applicationUtil.updateDataInDB("user_setting", contentValueKidToken, context, " user_id=" + sqlLiteral(addKidDTO.getKidsInfo()[i].getId()) + " ", null);
            } else {
                applicationUtil.saveCourseInDB("user_setting", null, contentValueKidToken, context);
            }
        }
    }


    /**
     * This method checks course id matches with the value in the "course_server_id" column of participant table or not
     *
     * @param participantId server id of participant
     * @param courseId      server id of a course
     * @return true if course id matches otherwise false
     */
    public boolean isEnrolledInCourse (String participantId, String courseId){
        // course_server_id can hold a comma-separated list of course ids, so four patterns are
        // tried: the whole value, the id in the middle, at the end and at the start. For courseId
        // 7 the values "7", "3,7,9", "3,7" and "7,9" match, while "17,9" and "3,17" do not,
        // because each pattern needs a comma or the edge of the value next to the id.
        ArrayList<ArrayList<String>> userData = applicationUtil.uploadListFromDB("participant", new String[]
                        {"role"},
                "participant_server_id=" + sqlLiteral(participantId) + " and (course_server_id = " + sqlLiteral(courseId)
                        + " OR  course_server_id  LIKE "
                        + sqlLiteral("%," + courseId + ",%") + " " + " OR course_server_id  LIKE "
                        + sqlLiteral("%," + courseId) + "  OR  course_server_id  LIKE "
                        + sqlLiteral(courseId + ",%") + ") ", context);
        return (userData != null && userData.size() > 0);
    }


    /**
     * This method fetches the value of is_first column of a user from db
     *
     * @return false if the value is "no", otherwise true
     * @throws Exception if some unexpected exception occurs.
     */
    public boolean isFirstLogin (String userId) throws Exception
    {
        ArrayList<ArrayList<String>> userSettingData = applicationUtil.uploadListFromDB("user_setting", new String[]{"is_first"},
                "user_id=" + sqlLiteral(userId), context);
        System.out.println("Is first---" + userSettingData);
        String isFirst = "";
        if (userSettingData != null && userSettingData.size() > 0) {
            for (int i = 0; i < userSettingData.size(); i++) {
                isFirst = userSettingData.get(i).get(0);
            }
            // A missing row leaves isFirst as "", so both branches return true. Only a stored "no"
            // in the last matching row gives false.
            return (!isFirst.trim().equalsIgnoreCase("no"));
        } else {
            return (!isFirst.trim().equalsIgnoreCase("no"));
        }
    }

    /**
     * This method checks that the force password is enable or not in db
     *
     * @return true if forcepassword is enable
     */
    public boolean isForcePasswordEnable ()
    {
        ArrayList<ArrayList<String>> settingData = applicationUtil.uploadListFromDB("user_setting",
                new String[]{"forcepassword"}, "user_id=" + ApplicationUtil.userId, context);
        String passwordEnable = "";
        boolean forcePasswordEnable = false;
        if (settingData != null && !settingData.isEmpty()) {
            passwordEnable = settingData.get(0).get(0);
        }
        // Only the first row is read, and only "1" enables the forced password change.
        if (passwordEnable != null && passwordEnable.equals("1")) {
            forcePasswordEnable = true;
        }
        return forcePasswordEnable;
    }

    /**
     * Gets the menu status in the app by menu id
     *
     * @param menuIdColumn id of a particular menu
     * @return status of the given menu id
     */
    public String isMenuEnableInDb (String menuIdColumn)
    {
        String query = "SELECT distinct menu_name,menu_status from menus where menu_id=" + sqlLiteral(menuIdColumn);
        // "0" is returned when no menu row exists. A null menu_status in the first row comes back
        // as null.
        String activityList_temp = "0";
        List<HashMap<String, String>> activityListCursor = applicationUtil.fetchListFromQuery(query, context);
        if (activityListCursor != null && !activityListCursor.isEmpty()) {
            HashMap<String, String> activityListCursorRow = activityListCursor.get(0);
            activityList_temp = activityListCursorRow.get("menu_status");
        }
        return activityList_temp;
    }

    /**
     * This method checks that the OTP is enable or not in db
     *
     * @return true if OTP is enable
     */
    public boolean isOtpEnabled ()
    {
        String query = "select otp_enable from user_setting";
        ArrayList<ArrayList<String>> userOtpSettingCursor = applicationUtil.selectListFromQuery(query, context);
        ArrayList<String> userOtpSettingCursorRow;
        boolean otpStatus = false;
        if (userOtpSettingCursor != null && !userOtpSettingCursor.isEmpty()) {
            userOtpSettingCursorRow = userOtpSettingCursor.get(0);
            if (userOtpSettingCursorRow != null && !userOtpSettingCursorRow.isEmpty()) {
                // Only the first user_setting row is consulted, whichever user it belongs to, and
                // only "1" enables OTP.
                otpStatus = "1".equals(userOtpSettingCursorRow.get(0));
            }
        }
        return otpStatus;
    }

    /**
     * This method checks the user subscription end date is finished or not
     *
     * @return true if subscription end date exceeded current date
     */
    public boolean isUserSubscriptionEnded ()
    {
        boolean isSubscriptionEnded = false;
        try {
            //get user's subscription end-date and check with device date.
            String subscription_date_query = "select subcription_end_date from user_setting";
            List<HashMap<String, String>> subscriptionDateCursor = applicationUtil.fetchListFromQuery(subscription_date_query, context);
            if (subscriptionDateCursor != null && !subscriptionDateCursor.isEmpty()) {
                HashMap<String, String> subscriptionDateCursorRow = subscriptionDateCursor.get(0);
                String endDate = subscriptionDateCursorRow.get("subcription_end_date");//get end-date from HashMap
                if (endDate != null && !endDate.isEmpty() && !endDate.equals("null")) {
                    // An end date of 0, empty, or the text "null" means there is no end date. It
                    // must be strictly before the current time to count as ended. A non-numeric
                    // value is logged and treated as not ended.
                    long subscirptionByTime = Long.parseLong(endDate);
                    long deviceDateByTime = ApplicationUtil.getCurrentUnixTime();
                    if (subscirptionByTime != 0 && subscirptionByTime < deviceDateByTime) {//check user subscription end-date limit exceed
                        isSubscriptionEnded = true;
                    }
                }
            }
        } catch (Exception ex) {
            ApplicationUtil.loggerInfo(ex);
        }
        return isSubscriptionEnded;
    }

    /**
     * This method get all labels for all the module in the app
     *
     * @param context context of application
     * @return label json for all modules
     */
    public String loadJSONFromAsset (Context context){
        String json;
        try {
            InputStream is;
            // Key 1 reads label_student; every other key reads student_label.
            if (ApplicationUtil.checkApplicationDifferenceKey(context)== 1) {
                is = context.getResources().openRawResource(R.raw.label_student);
            } else {
                is = context.getResources().openRawResource(R.raw.student_label);

            }

            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        // The label singleton is set only after a successful read. If reading fails, null is
        // returned and the singleton is left unchanged.
        ModuleLabelSingleton.setModuleLabel(new Gson().fromJson(json, LabelDTO.class), context);

        return json;
    }

    /**
     * This method checks whether any user setting row exists in db
     *
     * @return true if at least one user setting row exists otherwise false
     * @throws Exception if some unexpected exception occurs.
     */
    public boolean noOfUserLogin () throws Exception
    {
        ArrayList<ArrayList<String>> settingData = applicationUtil.uploadListFromDB("user_setting", new String[]{"is_first"},
                null, context);
        System.out.println("Is first---" + settingData);
        // This is true when any user_setting row exists, for any user.
        return !(settingData == null || settingData.size() <= 0);
    }

    /**
     * This insert all active plugin into db.
     *
     * @param activitiesString string activities to be inserted into db
     * @throws Exception if some unexpected exception occurs.
     */

    public void saveActiveCourseActivityIntoDb (String activitiesString) throws Exception
    {
        // The table is cleared even when activitiesString is null, which leaves it empty. Each
        // object must have an "activity" key; otherwise a JSONException stops the loop after the
        // earlier rows have already been inserted.
        applicationUtil.deleteAllInTable("active_plugins", context);
        if (activitiesString != null) {
            JSONArray jsonArrayActivityArray = new JSONArray(activitiesString);
            ContentValues contentValuesDiscussion;
            for (int index = 0; index < jsonArrayActivityArray.length(); index++) {
                JSONObject activityObject;
                activityObject = jsonArrayActivityArray.getJSONObject(index);
                contentValuesDiscussion = new ContentValues();
                contentValuesDiscussion.put("activity", activityObject.getString("activity"));
                applicationUtil.saveDataInDB("active_plugins", null, contentValuesDiscussion, context);
            }

        }

    }

    /**
     * This method used to save company details into db which we either
     * fetch after login or to update the company.
     *
     * @param companyDetail a company detail contain in jsonstring form.
     * @param userId        a server id for the logged in user.
     */
    public void saveCompanyDetailIntoDb (String companyDetail, String userId){

        try {
            // A null, empty or "[]" company detail removes this user's company rows. Each array
            // entry is upserted keyed on user_id.
            if (companyDetail != null && !companyDetail.isEmpty()) {

                JSONArray jsonArray = new JSONArray(companyDetail);
                if (jsonArray.length() != 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject newobj;
                        ArrayList<ArrayList<String>> universityDetailsCursorList;
                        newobj = (JSONObject) jsonArray.get(i);

                        String universityURL = newobj.getString("company_logo_url");
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("company_id", newobj.getString("companyid"));
                        contentValues.put("company_name", newobj.getString("company_name"));
                        contentValues.put("company_code", newobj.getString("company_code"));
                        contentValues.put("company_url", universityURL);
                        contentValues.put("primary_color", newobj.getString("primarycolour"));
                        contentValues.put("secondary_color", newobj.getString("secondarycolour"));
                        contentValues.put("user_id", userId);
                        String whereTeturn = "user_id=" + sqlLiteral(userId);//save company detail by login user

                        // The logo is written to disk only when the url is non-empty and not the
                        // literal text "null".
                        if (!universityURL.isEmpty() && !universityURL.equalsIgnoreCase("null"))//get university url
                            ApplicationUtil.decodeImgToFile(universityURL, ApplicationUtil.getUniversityFolderPath(), "university.png");
                        universityDetailsCursorList = applicationUtil.uploadListFromDB("company", new
                                String[]{"company_id"}, whereTeturn, context);//get contain company detail for loggedin user
                        if (universityDetailsCursorList != null && !universityDetailsCursorList.isEmpty()) {
                            applicationUtil.updateDataInDB("company", contentValues, context, whereTeturn, null);//update company detail
                        } else {
                            applicationUtil.saveDataInDB("company", null, contentValues, context);//save it
                        }
                    }
                } else {
                    //if no company seems to be associated with this user then reset company info as well.
                    String companyName = "delete from company where user_id=" + sqlLiteral(userId);
                    applicationUtil.updateQuery(companyName, context);
                }


            } else {
                //if no company seems to be associated with this user then reset company info as well.
                String companyName = "delete from company where user_id=" + sqlLiteral(userId);
                applicationUtil.updateQuery(companyName, context);
            }


        } catch (Exception exception) {
            ApplicationUtil.loggerInfo(exception);
        }
    }

    /**
     * This method used to insert or update the default user guide status of the dashboard
     * and course modules into db
     *
     * @param context the current context of the application.
     * @throws Exception catch any type of exception.
     */
    public void saveDataOnUserGuide (Context context) throws Exception
    {
        ArrayList<SyncStatusObserver> syncStatusArrayListData = new ArrayList<SyncStatusObserver>();

        // The module names come from string resources, so the stored mod_name is the localized
        // text. A different locale seeds different rows.
        syncStatusArrayListData.add(new SyncStatusObserver(context.getString(R.string.dashboard_text), "1"));
        syncStatusArrayListData.add(new SyncStatusObserver(context.getString(R.string.courseheading), "1"));
        for (SyncStatusObserver syncStatusObserverArrayList : syncStatusArrayListData) {
            String modName = syncStatusObserverArrayList.getModName();
            String visibleUserGuideStatus = syncStatusObserverArrayList.getVisibleUserGuideStatus();
            ArrayList<ArrayList<String>> saveIntoUserGuideDB = applicationUtil.uploadListFromDB("user_guide", new String[]{
                    "mod_name"}, "mod_name=" + sqlLiteral(modName), context);
            ContentValues contentValueUserGuide = new ContentValues();
            contentValueUserGuide.put("mod_name", modName);
            contentValueUserGuide.put("visible_user_guide_status", visibleUserGuideStatus);
            // If the row already exists it is updated; otherwise it is inserted. Running this
            // again resets both statuses to "1".
            if (saveIntoUserGuideDB != null && !saveIntoUserGuideDB.isEmpty()) {
                applicationUtil.updateDataInDB("user_guide", contentValueUserGuide, context, "mod_name=" + sqlLiteral(modName), null);
            } else {
                applicationUtil.saveDataInDB("user_guide", null, contentValueUserGuide, context);
            }
        }
    }

    /**
     * This method is used to save device time spent in each screen
     *
     * @param deviceTimeLogs       the value of the course id and cmId and spent time.
     * @param cxt the current context of the application.
     */
    public void saveDeviceTimeLogs (DeviceTimeLogsDTO deviceTimeLogs, Context cxt) throws Exception
    {
        ContentValues userActivitiesContentValues;
        userActivitiesContentValues = new ContentValues();
        userActivitiesContentValues.put("course_id", deviceTimeLogs.getCourseId());
        userActivitiesContentValues.put("cmId", deviceTimeLogs.getCmId());
        long currentDate = ApplicationUtil.getCurrentUnixTime();
        // The day key is formatted as dd-MM-yyyy, and together with course_id and cmId it selects
        // the row to merge into.
        String currentDay = applicationUtil.getDateTimeFromTimeStamp(String.valueOf(currentDate), "dd-MM-yyyy");
        userActivitiesContentValues.put("date", currentDay);
        String selectQuery = "course_id=" + sqlLiteral(deviceTimeLogs.getCourseId()) + " and cmId=" + sqlLiteral(deviceTimeLogs.getCmId()) + " and date=" + sqlLiteral(currentDay);
        // Time logs are merged into one-hour buckets. A log joins an existing row only if that row
        // has the same course, cmId and day and was first created within the last 3600 seconds.
        long sixLimitTime = currentDate - 3600;
        selectQuery = selectQuery + " and time >='" + sixLimitTime + "'";
        String[] projection = {
                "id",
                "spent_time",
                "time"
        };
        ArrayList<ArrayList<String>> selectUserActivitiesDataList = applicationUtil.uploadListFromDB("user_device_time_logs", projection, selectQuery, cxt);
        if (selectUserActivitiesDataList != null && selectUserActivitiesDataList.size() > 0) {
            String spentTime, id;
            id = selectUserActivitiesDataList.get(0).get(0);
            spentTime = selectUserActivitiesDataList.get(0).get(1);
            long spent_time = deviceTimeLogs.getSpentTime();
            // The update leaves "time" unchanged, so a bucket is measured from its first insert.
            // For example, a row created at 10:00 holding 120 seconds, plus a 30 second log at
            // 10:40, becomes 150 seconds. A log at 11:05 starts a new row.
            userActivitiesContentValues.put("spent_time", (Long.parseLong(spentTime) + spent_time));
            applicationUtil.updateDataInDB("user_device_time_logs", userActivitiesContentValues, cxt, " id='" + id + "'", null);
        } else {
            userActivitiesContentValues.put("time", currentDate);
            userActivitiesContentValues.put("spent_time", deviceTimeLogs.getSpentTime());
            applicationUtil.saveCourseInDB("user_device_time_logs", null, userActivitiesContentValues, cxt);
        }
    }

    /**
     * Method to save dynamic menu into the db and read back the left menu sections.
     *
     * @param menuString menu details
     * @throws Exception
     */
    public  ArrayList<ApplicationMenuDTO> saveMenuIntoDb (String menuString) throws Exception {
        MenuDTO menuDTO = new Gson().fromJson(menuString, MenuDTO.class);
        ArrayList<ApplicationMenuDTO> applicationMenuDTOS = new ArrayList(Arrays.asList(menuDTO.getMenus()));
        UniversityEntity universityEntity = new UniversityEntity(context);
        boolean isMenusSaved = universityEntity.saveMenu(applicationMenuDTOS);

        if (isMenusSaved){
            ArrayList<ArrayList<String>> moduleMenuLabels;
            MenuSectionItems menuSectionItem;
            ArrayList<MenuSectionItems> menuSectionItems = new ArrayList<>();
            ApplicationMenuDTO applicationMenuDTO;
            ArrayList<ApplicationMenuDTO> applicationMenuDTOS2 = new ArrayList<>();

            // Menus
            moduleMenuLabels = applicationUtil.selectListFromQuery("SELECT section_name,section_status," +
                    " menu_name, menu_icon,menu_status, menu_id, is_section FROM menus where menu_status=1 and section_status=1 and menu_type='left' ORDER BY sequence ASC ", context);
            applicationMenuDTO = new ApplicationMenuDTO();
            for (int count = 0; count < moduleMenuLabels.size(); count++) {
                ArrayList<String> rows = moduleMenuLabels.get(count);
                if (rows.get(6).equals("1")) {
                    if (!(applicationMenuDTO.getMenuItems() == null || applicationMenuDTO.getMenuItems().isEmpty())) {
                        applicationMenuDTOS2.add(applicationMenuDTO);
                        menuSectionItems = new ArrayList<>();
                    }
                    applicationMenuDTO = new ApplicationMenuDTO();
                    menuSectionItem = new MenuSectionItems();
                    menuSectionItem.setLabelKey(rows.get(0));
                    menuSectionItem.setSectionStatus(rows.get(1));
                    applicationMenuDTO.setMenuSection(menuSectionItem);

                } else {
                    menuSectionItem = new MenuSectionItems();
                    menuSectionItem.setLabelKey(rows.get(2));
                    menuSectionItem.setIcon(rows.get(3));
                    menuSectionItem.setMenu_id(Integer.parseInt(rows.get(5)));
                    menuSectionItem.setSectionStatus(rows.get(1));
                    menuSectionItems.add(menuSectionItem);
                    applicationMenuDTO.setMenuItems(menuSectionItems);

                }
                if (count == moduleMenuLabels.size() - 1) {
                    applicationMenuDTOS2.add(applicationMenuDTO);
                }
            }
            return applicationMenuDTOS2;
        }

        for (int count = 0; count < applicationMenuDTOS.size(); count++) {
            if (applicationMenuDTOS.get(count).getMenuSection().getValue() == 1) {
                ApplicationMenuDTO applicationMenuDTO3 = applicationMenuDTOS.get(count);
                throw new NullPointerException();
            }
        }

        return null;
    }

    /**
     * Method to save menu labels into the db
     *
     * @param menuLabelTimeString menu labels
     * @throws Exception
     */
    public void saveMenuLabelIntoDb (String menuLabelTimeString) throws Exception {
        UniversityEntity universityEntity = new UniversityEntity(context);
        LabelDTO labelDTO = new Gson().fromJson(menuLabelTimeString, LabelDTO.class);
        universityEntity.saveOrUpdateMenuLabel(new ArrayList<>(Arrays.asList(labelDTO.getLabelData())));
    }

    /**
     * This method is used to save or update the value in db.
     *
     * @param contentV       the set of values to be inserted or updated into db.
     * @param whereClause    the user server id of the row to insert or update.
     * @return the result of the update or insert.
     * @throws Exception catch any type of exception.
     */

    public long saveUserDataInDB (ContentValues contentV,int whereClause) throws Exception {
        // This is an upsert keyed on user_server_id. The returned value is whatever updateDataInDB
        // or saveDataInDB reports.
        ArrayList<ArrayList<String>> checkArrList = applicationUtil.uploadListFromDB("user", null, " user_server_id='" + whereClause+"' ", context);
        long settingId;
        if (checkArrList != null && checkArrList.size() > 0) {
            settingId = applicationUtil.updateDataInDB("user", contentV, context, " user_server_id='" + whereClause+"' ", null);//update user data into db
        } else {
            settingId = applicationUtil.saveDataInDB("user", null, contentV, context);//save user data into db
        }
        return settingId;
    }

    /**
     * Method for saving user detail sent by the server into local db and reuse the method saveUserDataInDB.
     *
     * @param dto
     * @return result of saving the user or -1 if an error occurs
     */
    public long saveUserDetail (LoginDTO dto){
        ContentValues userContentValues;

        long savedStatus = -1;
        try {
            userContentValues = new ContentValues();
            userContentValues.put("user_server_id", dto.getUserid());
            userContentValues.put("first_name", dto.getFname());
            userContentValues.put("last_name", dto.getLname());
            userContentValues.put("user_name", dto.getUname());
            userContentValues.put("password", dto.getPassword());
            userContentValues.put("email", dto.getEmail());
            userContentValues.put("phone1", dto.getPhone1());
            userContentValues.put("phone2", dto.getPhone2());
            userContentValues.put("city", dto.getCity());
            userContentValues.put("country", dto.getCountry());
            userContentValues.put("role", dto.getRole());
            userContentValues.put("groups", dto.getGroups());
            // A non-numeric user id makes parseInt throw, and the method then returns -1.
            savedStatus = saveUserDataInDB(userContentValues, Integer.parseInt(dto.getUserid()));//save each user data into db
        } catch (Exception e) {
            ApplicationUtil.loggerInfo(e);
            savedStatus = -1;
        }

        return savedStatus;
    }

    /**
     * This method get the values from dto and save those values in db
     *
     * @param dto user setting detail to be inserted after login
     */
    public void saveUserSettingDataIntoDb (LoginDTO dto) throws Exception {
        ContentValues userSettingsContentValues = new ContentValues();
        // is_first "no" is the marker that checkIfUserExists, anyUserFirstLogin and isFirstLogin
        // look for after a login.
        userSettingsContentValues.put("is_first", "no");
        userSettingsContentValues.put("gcm_token", dto.getGcmToken());
        userSettingsContentValues.put("available_build", dto.getApkAvailableVersion());
        userSettingsContentValues.put("device_safe_flag", dto.getDeviceSafeFlag());
        userSettingsContentValues.put("token", dto.getToken());
        userSettingsContentValues.put("enrolled_courses", dto.getEnrolledCourses());
        userSettingsContentValues.put("forcepassword", dto.getForcePassword());
        userSettingsContentValues.put("packagefilter", dto.getPackageFilter());
        userSettingsContentValues.put("otp_enable", dto.getOtpEnable());
        // Active plugins are replaced before the setting row is written. A malformed plugin array
        // therefore throws before the settings are saved.
        saveActiveCourseActivityIntoDb(dto.getActivePlugins());
        this.updateUserSettingDataInDB(userSettingsContentValues, dto.getUserid());//save user setting detail into db
    }

    /**
     * This method updates the synchronized status with its corresponding module name
     *
     * @param columnName  column to update
     * @param value       synchronized status value
     * @param tableName   tableName name of the module (table in db)
     * @param whereClause where clause for the update
     */

    public void setSyncStatusForModule (String columnName, String value, String tableName, String whereClause){
        // whereClause and columnName are used exactly as given, so a null where clause updates
        // every row of the table.
        System.out.println("apk update sync status for module---> " + tableName + " columnName---> " + columnName);
        ContentValues updateSettingValuesPendingStatus = new ContentValues();
        updateSettingValuesPendingStatus.put(columnName, value);
        applicationUtil.updateDataInDB(tableName, updateSettingValuesPendingStatus, context, whereClause, null);
    }

    /**
     * This method reads the stored university detail of the user
     * @param context
     * @return base url, email, main color, full name and microsoft login flag, or an empty list
     */
    public ArrayList<String> universityUserCheck(Context context) throws Exception {
        ArrayList<ArrayList<String>> settingData = applicationUtil.uploadListFromDB("user_unversity_detail", new String[]{"university_baseurl", "email", "maincolor",
                        "university_fullname", "is_microsoft_login_enable"}, null,
                context);
        ArrayList<String> strings = new ArrayList<>();

        // The columns come back in the order given in the projection; an empty list means there is
        // no stored detail.
        if (settingData != null && settingData.size()> 0) {
            strings = settingData.get(0);
        }
        return strings;
    }

    /**
     * This method will update a key in configuration table
     * @param contentValues values to be updated to the configuration table
     * @param key keys in configuration table
     * @throws Exception if some unexpected exception occurs
     */
    public void updateConfigurationDataInDB (ContentValues contentValues, String key) throws Exception {
        applicationUtil.updateDataInDB("configuration", contentValues, context, " key=" + sqlLiteral(key) + " ", null);
    }

    /**
     * This method resets the failed count of the pending files
     */
    public void updateFileFailedCountDB () {
        ContentValues updateSettingValuesFailedCount = new ContentValues();
        updateSettingValuesFailedCount.put("status", "0");
        updateSettingValuesFailedCount.put("failed_count", "0");
        // This undoes the failed_count < 4 filter used by the pending queries. Rows stuck at 4 or
        // more failures drop back to 0 and are picked up again. The same reset is applied to both
        // sync_table and content.
        applicationUtil.updateDataInDB("sync_table", updateSettingValuesFailedCount, context, "status = 0 and failed_count >= 4", null);
        applicationUtil.updateDataInDB("content", updateSettingValuesFailedCount, context, "status = 0 and failed_count >= 4", null);
    }

    /**
     * This method sets the gcm token for all users in the user setting table
     *
     * @param token gcm token to be saved
     * @throws Exception if some unexpected exception occurs.
     */
    public void updateGCMTokenForOtherUser (String token) throws Exception {
        System.out.println("updateGCMTokenForOtherUser called--->" + token);
        ContentValues contentV = new ContentValues();
        contentV.put("gcm_token", token);
        long k = 0;
        // A null where clause updates every user_setting row, so all stored users get the same
        // token.
        k = applicationUtil.updateDataInDB("user_setting", contentV, context, null, null);
        System.out.println("updateGCMTokenForOtherUser affected rows----" + k);
    }

    /**
     * This method marks the selected greetings as seen by setting their visible_status to '1'
     *
     * @param selectedGreetingsData contains selected greeting details to be updated
     */
    public void updateGreetingList (ArrayList<GreetingItem> selectedGreetingsData){
        DBAdapter dbAdapter = DBAdapter.getInstance(context);
        String whereClause = "";
        // The where clause is rebuilt for every greeting, and each greeting gets its own update.
        for (GreetingItem greetingItem : selectedGreetingsData) {

            // Each greeting type selects its own rows. Module completions match on cmid and
            // enrolments match on course_id. Any other greeting falls back to the badge case,
            // which marks every badgerecipientnotice greeting as seen.
            if (greetingItem.getCmid() != null && greetingItem.getGreetingType().equals("notify_course_module_completion")) {
                //case of file module
                whereClause = "cmid=" + sqlLiteral(greetingItem.getCmid()) + " and greeting_type = 'notify_course_module_completion'";
            } else if (greetingItem.getCourseId() != null && greetingItem.getGreetingType().equals("notify_enrolment")) {
                //case of enroll in object
                whereClause = "course_id=" + sqlLiteral(greetingItem.getCourseId()) + " and greeting_type = 'notify_enrolment'";
            } else {
                //case of credit object
                whereClause = "greeting_type = 'badgerecipientnotice'";
            }
            ContentValues values = new ContentValues();
            values.put("visible_status", "1");
            dbAdapter.updateRecords("greeting", values, whereClause, null);
        }
    }

    /**
     * This method resets the failed count of the pending images
     */
    public void updateImageFailedCountDB () {
        ContentValues updateSettingValuesFailedCount = new ContentValues();
        updateSettingValuesFailedCount.put("status", "0");
        updateSettingValuesFailedCount.put("failed_count", "0");
        // Same reset as for files: images that reached 4 failures go back to status 0 with a count
        // of 0.
        applicationUtil.updateDataInDB("sync_image", updateSettingValuesFailedCount, context, "status = 0 and failed_count >= 4", null);
    }


    /**
     * This method updates the user guide status of a module if it exists in db
     *
     * @param modName               the module name.
     * @param visibleUserGuideStatus the new visible_user_guide_status.
     */
    public void updateIntoDB (String modName, String visibleUserGuideStatus){
        ContentValues contentValues = null;
        ArrayList<ArrayList<String>> updateIntoDB;
        contentValues = new ContentValues();
        contentValues.put("mod_name", modName);
        contentValues.put("visible_user_guide_status", visibleUserGuideStatus);
        updateIntoDB = applicationUtil.uploadListFromDB("user_guide", new String[]{
                "mod_name"}, "mod_name=" + sqlLiteral(modName), context);
        // Unlike saveDataOnUserGuide, a missing module is not inserted here.
        if (updateIntoDB != null && !updateIntoDB.isEmpty()) {
            applicationUtil.updateDataInDB("user_guide", contentValues, context, "mod_name=" + sqlLiteral(modName), null);
        }
    }

    /**
     * This method is used to updating the status of the sync pending by the system.
     *
     * @param status status can be either 1 or 0.
     * @throws Exception catch any type of exception.
     */
    public void updateSYNCStatusInDB (String status) throws Exception {
        System.out.println("user sync update status in DB---> " + status + " userID--->  " + ApplicationUtil.userId);
        ContentValues contentValues = new ContentValues();
        // Only the "1" status stamps last_sync_time, so marking a sync done also restarts the
        // auto-sync interval.
        if (status != null && status.equals("1")) {
            contentValues.put("last_sync_time", ApplicationUtil.getCurrentUnixTime());
        }
        contentValues.put("sync_pending_status", status);
        // Setting the status to "0" also resets all three sync stages to "0". After that,
        // fetchUserSyncStatus returns false for each stage, and fetchSyncStatusFromDB forces a
        // sync until course_structure is marked done again.
        if (status != null && status.equals("0")) {
            contentValues.put("sync_pending_status", status);
            contentValues.put("course_structure", "0");
            contentValues.put("image_download", "0");
            contentValues.put("file_download", "0");
        }
        applicationUtil.updateDataInDB("user_setting", contentValues, context, "user_id='" + ApplicationUtil.userId + "'", null);
    }

    /**
     * Clear the sync failed list from the database for all the services
     */
    public void updateSyncFailedListStatus () {
        // This deletes every sync_log row for all users and services, not just the current user's.
        applicationUtil.deleteAllInTable("sync_log", context);
    }

    /**
     * This method updates the user table
     *
     * @param contentValues values to be inserted in the user table
     * @throws Exception if some unexpected exception occurs
     */
    public void updateUserDataInDB (ContentValues contentValues) throws Exception {
        String userId;
        try {
            // For application type 3 with a stored parent user name, the parent's row is updated
            // instead of the current user's.
            if (ApplicationUtil.checkApplicationDifferenceKey(context) == 3 && !ApplicationUtil.userNameParent.isEmpty()) {
                userId = ApplicationUtil.userIdParent;
                if (userId == "1") {
                    userId = ApplicationUtil.userId;
                }
            } else {
                userId = ApplicationUtil.userId;
            }
        } catch (Exception e) {
            ApplicationUtil.loggerInfo(e);
            userId = ApplicationUtil.userId;
        }
        // user_server_id is forced into the values so the update cannot move the row to another
        // id. Nothing is inserted when the row does not exist.
        contentValues.put("user_server_id", userId);
        ArrayList<ArrayList<String>> checkArrList = applicationUtil.uploadListFromDB("user", null, " user_server_id='" + userId + "' ", context);
        if (checkArrList != null && checkArrList.size() > 0) {
            applicationUtil.updateDataInDB("user", contentValues, context, " user_server_id='" + userId + "' ", null);
        }
    }

    /**
     * This method is used to updating the database
     *
     * @param updateUserDbCopy : this parameter can be used for passing the values to be set in db and
     *                         update the db with this values.
     * @throws Exception catch any exception happens while updating the db.
     */
    public void updateUserDbCopyFlag (ContentValues updateUserDbCopy) throws Exception {
        // Only an existing row for the current user is updated; no row is created.
        updateUserDbCopy.put("user_server_id", ApplicationUtil.userId);
        ArrayList<ArrayList<String>> checkArrList = applicationUtil.uploadListFromDB("user", null, " user_server_id='" + ApplicationUtil.userId + "' ", context);
        if (checkArrList != null && checkArrList.size() > 0) {
            applicationUtil.updateDataInDB("user", updateUserDbCopy, context, " user_server_id='" + ApplicationUtil.userId + "' ", null);
        }
    }

    /**
     * This method for updating specific user data.
     * @param settingValues map contain value to be updated.
     * @param userId contain user server id to update according to user id.
     * @throws Exception catch any type of exception.
     */
    public void updateUserSettingDataInDB (ContentValues settingValues, String userId) throws Exception {
        // Null, empty and "1" user ids are ignored without writing anything. Any other id must
        // parse as an int, otherwise the NumberFormatException reaches the caller.
        if (userId != null && !userId.equals("") && !userId.equals("1")) {
            settingValues.put("user_id", userId);
            saveUserSettingDataInDB(settingValues, Integer.parseInt(userId));
        }
    }

    /**
     * This method update the status of the sync on different modules in the sync machenism.
     *
     * @param columnName column of the user setting table to update.
     * @param value      value to be stored in the column.
     */
    public void updateUserSyncStatus (String columnName, String value){
        ContentValues updateUserSyncValuesSyncedStatus = new ContentValues();
        // columnName is used as given; only the current user's row is updated.
        updateUserSyncValuesSyncedStatus.put(columnName, value);
        applicationUtil.updateDataInDB("user_setting", updateUserSyncValuesSyncedStatus, this.context, "user_id='" + ApplicationUtil.userId + "'", null);
    }
}

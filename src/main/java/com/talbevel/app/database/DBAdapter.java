package com.talbevel.app.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.provider.Settings;

import com.talbevel.app.util.ApplicationConstant;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;

import org.apache.log4j.Logger;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import app.database.DatabaseHelper;
import okhttp3.OkHttpClient;

/**
 * The one open handle on the app database and the storage paths built around it. open() lets
 * DatabaseHelper create or upgrade the file at storagePath/FOLDER_NAME/DB_NAME and then keeps it
 * open in database (db and sqliteDatabase name the same handle). The path fields are the
 * internal storage root under the names the callers use; DB_PATH, dbPath and databaseDirectory
 * end in the app folder and a separator.
 */
public class DBAdapter {

    public static Logger logger = Logger.getLogger(DBAdapter.class);
    private static DBAdapter instance;
    private static Context appContext;
    private static OkHttpClient httpClient;

    public static SQLiteDatabase database;
    public static SQLiteDatabase db;
    public static SQLiteDatabase sqliteDatabase;

    /** The storage root (ApplicationUtil.getInternalStoragePath) under each caller's name. */
    public static String storagePath, basePath, rootPath, SD_CARD, sdCardPath, storageRoot, BASE_PATH, ROOT_PATH,
            mRootPath, sdcardRootPath, storageRootPath, baseDirectory, baseFolder, baseFolderPath, dbDir;
    /** The app folder under the storage root, ending in a separator. */
    public static String DB_PATH, dbPath, databaseDirectory;
    /** The database file itself. */
    public static String dbFilePath;
    /** The number of announcements the dashboard last showed. */
    public static int shownAnnouncementCount;

    private final DatabaseHelper helper;

    private DBAdapter(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (ApplicationUtil.getApplicatioContext() == null) {
            ApplicationUtil.setApplicatioContext(appContext);
        }
        helper = new DatabaseHelper(appContext);
        setPaths(ApplicationUtil.getInternalStoragePath());
    }

    private static void setPaths(String root) {
        storagePath = basePath = rootPath = SD_CARD = sdCardPath = storageRoot = BASE_PATH = ROOT_PATH = mRootPath =
                sdcardRootPath = storageRootPath = baseDirectory = baseFolder = baseFolderPath = dbDir = root;
        DB_PATH = dbPath = databaseDirectory = root + File.separator + ApplicationConstant.FOLDER_NAME + File.separator;
        dbFilePath = DB_PATH + ApplicationConstant.DB_NAME;
    }

    public static synchronized DBAdapter getInstance(Context context) {
        if (instance == null) {
            instance = new DBAdapter(context != null ? context : ApplicationUtil.getApplicatioContext());
        }
        return instance;
    }

    public static DBAdapter getAdapter(Context context) {
        return getInstance(context);
    }

    public static DBAdapter sharedInstance(Context context) {
        return getInstance(context);
    }

    /**
     * Creates or upgrades the schema through DatabaseHelper and keeps the file open in database.
     * Opening again while it is open changes nothing.
     */
    public static synchronized DBAdapter open(Context context) {
        DBAdapter adapter = getInstance(context);
        if (database == null || !database.isOpen()) {
            setPaths(ApplicationUtil.getInternalStoragePath());
            adapter.helper.openDatabase(appContext);
            File file = new File(dbFilePath);
            database = db = sqliteDatabase = SQLiteDatabase.openOrCreateDatabase(file, null);
            logger.info("database opened at " + file.getPath());
        }
        return adapter;
    }

    public static DBAdapter open() {
        return open(appContext);
    }

    public static void initialize(Context context) {
        open(context);
    }

    /** Schema creation and upgrade both run inside open(); this makes sure it has run. Callers
     *  handle IOException from creating the database file. */
    public static void createTables() throws IOException {
        open(appContext);
    }

    public void createDatabase(Context context) throws IOException { open(context); }
    public void createDataBase(Context context) throws IOException { open(context); }
    public void refreshDatabase() { upgrade(); }
    public static void initDatabase() { open(appContext); }
    public static void verifyDatabase() { open(appContext); }
    public static void openDataBase() { open(appContext); }
    public static void openDatabase() { open(appContext); }
    public static void updateDataBase() { open(appContext); }
    public static void upgradeDatabase() { open(appContext); }

    /** Closes and opens the file again, which applies a pending schema upgrade. */
    public void upgrade() {
        closeDatabase();
        open(appContext);
    }

    public static SQLiteDatabase getDatabase() {
        if (database == null || !database.isOpen()) {
            open(appContext);
        }
        return database;
    }

    /**
     * Fills the device rows of the configuration table that the schema seeds with '0': the
     * installed version and the device's model, Android version, build and id.
     */
    public static void populateDefaults() {
        SQLiteDatabase database = getDatabase();
        setConfiguration(database, "version", String.valueOf(ApplicationUtil.getCurrentIntsallVersion(appContext)));
        setConfiguration(database, "device_model_no", Build.MODEL);
        setConfiguration(database, "device_android_version", Build.VERSION.RELEASE);
        setConfiguration(database, "device_build_no", Build.DISPLAY);
        setConfiguration(database, "device_android_id",
                Settings.Secure.getString(appContext.getContentResolver(), Settings.Secure.ANDROID_ID));
        // The licence report goes to the central server's info page unless a URL is stored.
        if (ApplicationConstantBase.CENTRAL_SERVER_URL != null && !ApplicationConstantBase.CENTRAL_SERVER_URL.isEmpty()) {
            ContentValues values = new ContentValues();
            values.put("value", ApplicationConstantBase.CENTRAL_SERVER_URL + "/central_server_info.php");
            database.update("configuration", values, "key='central_server_url' AND (value IS NULL OR value='')", null);
        }
    }

    public static void loadDefaults() {
        populateDefaults();
    }

    private static void setConfiguration(SQLiteDatabase database, String key, String value) {
        ContentValues values = new ContentValues();
        values.put("value", value == null ? "0" : value);
        database.update("configuration", values, "key=?", new String[]{key});
    }

    public static synchronized void closeDatabase() {
        if (database != null && database.isOpen()) {
            database.close();
        }
        database = db = sqliteDatabase = null;
    }

    public static synchronized void resetInstance() {
        closeDatabase();
        instance = null;
    }

    /** Removes the database file so that the next open starts from the seeded schema. */
    public static void clearData() {
        closeDatabase();
        if (dbFilePath != null) {
            SQLiteDatabase.deleteDatabase(new File(dbFilePath));
        }
    }

    public static void clearCache() {
        if (appContext != null) {
            ApplicationUtil.deleteAppliationCache(appContext);
        }
    }

    /** The shared HTTP client that the web services and downloads use. */
    public static synchronized OkHttpClient getHttpClient() {
        if (httpClient == null) {
            httpClient = new OkHttpClient.Builder()
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(120, TimeUnit.SECONDS)
                    .writeTimeout(120, TimeUnit.SECONDS)
                    .build();
        }
        return httpClient;
    }

    public static OkHttpClient getOkHttpClient() {
        return getHttpClient();
    }

    public static int update(String table, ContentValues values, String where, String[] whereArgs) {
        return getDatabase().update(table, values, where, whereArgs);
    }

    /** The first column of the first matching row, or null when there is none. */
    public static String getColumnValue(String table, String where, String[] columns) {
        try (Cursor cursor = getDatabase().query(table, columns, where, null, null, null, null, "1")) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    /** Deletes the topics matching the clause; an empty clause deletes none. */
    public void deleteWhere(String where) {
        if (where == null || where.trim().isEmpty()) {
            return;
        }
        getDatabase().delete("topic", where, null);
    }

    /** A course is free unless the user was enrolled in it by a paid enrolment method. */
    public boolean isFreeCourse(String courseId) {
        String method = getColumnValue("course", "course_server_id=" + android.database.DatabaseUtils.sqlEscapeString(courseId),
                new String[]{"enrol_method"});
        return method == null || !(method.contains("paypal") || method.contains("fee") || method.contains("stripe"));
    }

    public boolean isCourseFree(String courseId) {
        return isFreeCourse(courseId);
    }

    public boolean hasPaidCourse(String courseId) {
        return !isFreeCourse(courseId);
    }

    /** Whether the signed-in user takes the course as a student (role 5). */
    public static boolean isStudentCourse(String courseId) {
        try (Cursor cursor = getDatabase().rawQuery("SELECT user_role FROM course_user WHERE course_server_id=? AND user_id=?",
                new String[]{courseId, ApplicationUtil.userId})) {
            if (!cursor.moveToFirst()) {
                return true;
            }
            String role = cursor.getString(0);
            return role == null || role.equals("5") || role.equalsIgnoreCase("student");
        }
    }

    /** The course fee rows shown on the help page: course name and enrolment method. */
    public static ArrayList getFaqInfoList() {
        ArrayList<ArrayList<String>> list = new ArrayList<>();
        try (Cursor cursor = getDatabase().rawQuery("SELECT full_name, enrol_method FROM course", null)) {
            while (cursor.moveToNext()) {
                ArrayList<String> row = new ArrayList<>();
                row.add(cursor.getString(0));
                row.add(cursor.getString(1));
                list.add(row);
            }
        }
        return list;
    }

    // ---- row helpers used by the entities ----

    private static ArrayList<ArrayList<String>> rows(Cursor cursor) {
        ArrayList<ArrayList<String>> result = new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                ArrayList<String> row = new ArrayList<>();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    row.add(cursor.getString(i));
                }
                result.add(row);
            }
        } finally {
            cursor.close();
        }
        return result;
    }

    public long insert(ContentValues values, String table, String nullColumnHack) {
        return getDatabase().insert(table, nullColumnHack, values);
    }

    /** Inserts the row into the table, as insert does (the bookmark entity's call). */
    public long insertRow(ContentValues values, String table, String nullColumnHack) {
        return insert(values, table, nullColumnHack);
    }

    public int updateRecords(String table, ContentValues values, String where, String[] whereArgs) {
        return getDatabase().update(table, values, where, whereArgs);
    }

    public void executeQuery(String sql) {
        getDatabase().execSQL(sql);
    }

    public ArrayList<ArrayList<String>> getQueryResult(String query) {
        return rows(getDatabase().rawQuery(query, null));
    }

    public String getValue(String table, String where, String[] columns) {
        return getColumnValue(table, where, columns);
    }

    public String getSingleValue(String table, String where, String[] columns) {
        return getColumnValue(table, where, columns);
    }

    public String selectSingleValue(String table, String where, String[] columns) {
        return getColumnValue(table, where, columns);
    }

    /**
     * The topic's blocks by block_unique_id, in sequence order, each with its summary, reading
     * time, idle time and weight (columns in that order after the id).
     */
    public java.util.LinkedHashMap<String, com.talbevel.app.bean.ScrollDto> getBlocksData(String where, String topicId, String[] columns) {
        java.util.LinkedHashMap<String, com.talbevel.app.bean.ScrollDto> blocks = new java.util.LinkedHashMap<>();
        for (ArrayList<String> row : rows(getDatabase().query("blocks", columns, where, null, null, null, "sequence"))) {
            com.google.gson.JsonObject block = new com.google.gson.JsonObject();
            block.addProperty("id", row.get(0));
            block.addProperty("summery", row.get(1));
            block.addProperty("spendtime", row.get(2));
            block.addProperty("idletime", row.get(3));
            block.addProperty("weightage", row.get(4) == null || row.get(4).isEmpty() ? "0" : row.get(4));
            blocks.put(row.get(0), GSON.fromJson(block, com.talbevel.app.bean.ScrollDto.class));
        }
        return blocks;
    }

    /**
     * The topic's blocks grouped by section name. Each value is "server id#,#block name#,#
     * sequence#,#unique id", read from the columns unique id, section, name, sequence, server id.
     */
    public org.apache.commons.collections.MultiMap getBlockSections(String where, String[] columns) {
        org.apache.commons.collections.MultiMap sections = new org.apache.commons.collections.MultiHashMap();
        for (ArrayList<String> row : rows(getDatabase().query("blocks", columns, where, null, null, null, "sequence"))) {
            sections.put(row.get(1), row.get(4) + "#,#" + row.get(2) + "#,#" + row.get(3) + "#,#" + row.get(0));
        }
        return sections;
    }

    public ArrayList<ArrayList<String>> getBlockValues(String where, String[] columns) {
        return rows(getDatabase().query("blocks", columns, where, null, null, null, null));
    }

    /** How many times the student is already enrolled in the course. */
    public int countEnrollment(String studentId, String courseId) {
        try (Cursor cursor = getDatabase().rawQuery("SELECT COUNT(*) FROM enroll_student_course WHERE studentId=? AND enroll_courseId=?",
                new String[]{studentId, courseId})) {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        }
    }

    /** Stores the join link of a live class; false when no class has that id. */
    public boolean updateLiveClassJoinUrl(String liveClassServerId, String joinUrl) {
        ContentValues values = new ContentValues();
        values.put("join_url", joinUrl);
        return getDatabase().update("training_data", values, "training_server_id=?", new String[]{liveClassServerId}) > 0;
    }

    /** Assignments submitted while offline that still wait for upload (is_submit 0). */
    public ArrayList<ArrayList<String>> getOfflineSubmittedAssignments() {
        return rows(getDatabase().rawQuery("SELECT server_id, topic_id, mod_name, available_time FROM assignment_submit"
                + " WHERE user_id=? AND is_submit='0'", new String[]{ApplicationUtil.userId}));
    }

    /** Quizzes of the user's courses that the user has not attempted. */
    public ArrayList<ArrayList<String>> getNotSubmittedQuizzes() {
        return rows(getDatabase().rawQuery("SELECT q.quiz_server_id, q.name FROM quiz q WHERE NOT EXISTS"
                + " (SELECT 1 FROM quiz_user u WHERE u.quiz_server_id = q.quiz_server_id AND u.user_id=? AND u.my_attempt > 0)",
                new String[]{ApplicationUtil.userId}));
    }

    /** "n type, m type" from rows of (activity type, count), or "" when the sync brought nothing. */
    public String getSyncSummaryMessage(String sql, boolean isFromSyncScreen) {
        StringBuilder summary = new StringBuilder();
        for (ArrayList<String> row : getQueryResult(sql)) {
            if (summary.length() > 0) {
                summary.append(isFromSyncScreen ? "\n" : ", ");
            }
            summary.append(row.get(1)).append(' ').append(row.get(0));
        }
        return summary.toString();
    }

    private static final String[] KEPT_TABLES = {"configuration", "module_label", "menus", "country_data",
            "android_metadata", "sqlite_sequence"};

    /** Empties the user's data at logout; settings, labels, menus and countries stay. */
    public void deleteTableData() {
        SQLiteDatabase database = getDatabase();
        for (ArrayList<String> row : getQueryResult("SELECT name FROM sqlite_master WHERE type='table'")) {
            if (!java.util.Arrays.asList(KEPT_TABLES).contains(row.get(0))) {
                database.delete(row.get(0), null, null);
            }
        }
    }

    /** Removes the alerts and notifications shown to the user who logs out. */
    public void deleteAlertDetailData() {
        SQLiteDatabase database = getDatabase();
        database.delete("notification_message", null, null);
        database.delete("activity_notification", null, null);
        database.delete("activity_wall", null, null);
    }

    /** Deletes the database file; the next open creates it again. */
    public void clearDatabase(Context context) {
        clearData();
    }


    /**
     * Copies the events not yet in the device calendar into its first calendar and keeps each
     * new calendar entry's URI in event.calender_uri, which is what removing them reads.
     */
    public void syncEventsToCalendar(Context context) {
        android.content.ContentResolver resolver = context.getContentResolver();
        long calendarId;
        try (Cursor calendars = resolver.query(android.provider.CalendarContract.Calendars.CONTENT_URI,
                new String[]{android.provider.CalendarContract.Calendars._ID}, null, null, null)) {
            if (calendars == null || !calendars.moveToFirst()) {
                return;
            }
            calendarId = calendars.getLong(0);
        } catch (SecurityException e) {
            ApplicationUtil.loggerInfo(e);
            return;
        }
        for (ArrayList<String> event : rows(getDatabase().rawQuery("SELECT event_server_id, name, description, timestart, timeduration"
                + " FROM event WHERE calender_uri IS NULL OR calender_uri='' OR calender_uri='n'", null))) {
            long start = Long.parseLong(event.get(3)) * 1000L;
            long duration = event.get(4) == null ? 0 : Long.parseLong(event.get(4)) * 1000L;
            ContentValues values = new ContentValues();
            values.put(android.provider.CalendarContract.Events.CALENDAR_ID, calendarId);
            values.put(android.provider.CalendarContract.Events.TITLE, event.get(1));
            values.put(android.provider.CalendarContract.Events.DESCRIPTION, event.get(2));
            values.put(android.provider.CalendarContract.Events.DTSTART, start);
            values.put(android.provider.CalendarContract.Events.DTEND, start + duration);
            values.put(android.provider.CalendarContract.Events.EVENT_TIMEZONE, java.util.TimeZone.getDefault().getID());
            android.net.Uri uri = resolver.insert(android.provider.CalendarContract.Events.CONTENT_URI, values);
            if (uri != null) {
                ContentValues stored = new ContentValues();
                stored.put("calender_uri", uri.toString());
                getDatabase().update("event", stored, "event_server_id=?", new String[]{event.get(0)});
            }
        }
    }


    // ---- saving what the sync services fetched ----

    /** Updates the rows matching where, or inserts the values when none match. */
    private static void upsert(String table, ContentValues values, String where, String[] whereArgs) {
        SQLiteDatabase database = getDatabase();
        if (database.update(table, values, where, whereArgs) == 0) {
            database.insert(table, null, values);
        }
    }

    private static String text(Object value) {
        return value == null ? null : String.valueOf(value);
    }

    /** Stores one page of a course's topics (maple_topic and topic, keyed by topic id). */
    public void saveMapleTopics(com.talbevel.app.bean.MapleTopicMainDTO topics, Context context) {
        if (topics.getData() == null) {
            return;
        }
        SQLiteDatabase database = getDatabase();
        database.beginTransaction();
        try {
            for (com.talbevel.app.bean.MapleTopicDTO topic : topics.getData()) {
                ContentValues values = new ContentValues();
                values.put("topicid", topic.getTopicid());
                values.put("courseid", topic.getCourseid());
                values.put("name", topic.getName());
                values.put("summary", topic.getSummary());
                values.put("visible", 1);
                values.put("availablity", topic.getAvailablity());
                values.put("progress", topic.getProgress());
                values.put("orders", topic.getOrder());
                // read back by TopicEntity.getTopicList: topic_availablity is cmavail, topic_course_visibility the topic's own
                values.put("topic_availablity", String.valueOf(topic.isCmavail()));
                values.put("topic_course_visibility", String.valueOf(topic.isTopic_availablity()));
                values.put("topic_availablity_msg", topic.getCmavailmessage());
                values.put("is_book_marked", "1".equals(topic.getBookMarked()) ? 1 : 0);
                values.put("actions", topic.getAction());
                database.insertWithOnConflict("maple_topic", null, values, SQLiteDatabase.CONFLICT_REPLACE);
                // the older topic list's row: no start or end time (0) shows the topic "always"; the topic content
                // reads its summary stored encrypted (topic_summury)
                upsert("topic", values("topic_server_id", String.valueOf(topic.getTopicid()), "course_server_id", String.valueOf(topic.getCourseid()),
                        "topic_name", topic.getName(), "sequence", String.valueOf(topic.getOrder()), "visible", "1", "starttime", "0", "endtime", "0",
                        "topic_summury", topic.getSummary() == null ? null : crypto.CryptoHelper.encrypt(topic.getSummary())),
                        "topic_server_id=?", new String[]{String.valueOf(topic.getTopicid())});
                // the older list joins the learner's topic_user row, shows its completion (a whole percent) and opens
                // a lone topic by its lock row (the topic's cmavail)
                upsert("topic_user", values("user_id", ApplicationUtil.userId, "topic_server_id", String.valueOf(topic.getTopicid()),
                        "topic_completion", topic.getProgress() == null ? null : topic.getProgress().replace("%", "")),
                        "topic_server_id=? AND user_id=?", new String[]{String.valueOf(topic.getTopicid()), ApplicationUtil.userId});
                upsert("lock_module", values("lock_server_id", String.valueOf(topic.getTopicid()), "module_name", "topic",
                        "is_access", String.valueOf(topic.isCmavail()), "lock_message", topic.getCmavailmessage()),
                        "lock_server_id=? AND module_name='topic'", new String[]{String.valueOf(topic.getTopicid())});
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /** Stores the completion and progress of the user's courses (course_user). */
    public void saveCourseCompletion(com.talbevel.app.bean.CourseListArrayDTO courses, Context context) {
        for (com.talbevel.app.bean.CourseListDTO course : courses.getCourseList()) {
            ContentValues values = new ContentValues();
            values.put("completion", course.getCompletion());
            values.put("course_progress", course.getCourseProgress());
            getDatabase().update("course_user", values, "course_server_id=? AND user_id=?",
                    new String[]{course.getCourseId(), ApplicationUtil.userId});
        }
    }

    /** Stores the completion of each topic for the user (topic_user); false when it failed. */
    public boolean saveTopicCompletion(com.talbevel.app.bean.TopicListArrayDTO topics, Context context) {
        try {
            for (com.talbevel.app.bean.TopicListDTO topic : topics.getTopicList()) {
                ContentValues values = new ContentValues();
                values.put("user_id", ApplicationUtil.userId);
                values.put("topic_server_id", topic.getTopicId());
                values.put("topic_completion", topic.getCompletion());
                values.put("read_count", topic.getTopicReadCount());
                values.put("spenttime_topic_read", topic.getTopicReadTime());
                values.put("pre_use_time", topic.getLastAccessTime());
                try (android.database.Cursor later = getDatabase().rawQuery("SELECT 1 FROM topic_user WHERE topic_server_id=? AND user_id=? AND CAST(pre_use_time AS INTEGER) > CAST(? AS INTEGER)",
                        new String[]{topic.getTopicId(), ApplicationUtil.userId, String.valueOf(topic.getLastAccessTime())})) {
                    if (later.moveToFirst()) {
                        values.remove("pre_use_time"); // a read in the app after the server's time keeps its time
                    }
                }
                upsert("topic_user", values, "topic_server_id=? AND user_id=?", new String[]{topic.getTopicId(), ApplicationUtil.userId});
            }
            return true;
        } catch (Exception e) {
            ApplicationUtil.loggerInfo(e);
            return false;
        }
    }

    /** Replaces the stored announcements with the ones the server lists. */
    public void saveAnnouncements(com.talbevel.app.bean.AnnouncementDTO announcements, Context context) {
        SQLiteDatabase database = getDatabase();
        database.beginTransaction();
        try {
            database.delete("announcements", null, null);
            if (announcements.getData() != null) {
                for (com.talbevel.app.bean.AnnouncementDTO.Data item : announcements.getData()) {
                    ContentValues values = new ContentValues();
                    values.put("announcement_id", item.getAnnouncementId());
                    values.put("subject", item.getSubject());
                    values.put("discription", item.getDiscription());
                    values.put("role", item.getRole());
                    values.put("url", item.getUrl());
                    values.put("is_read", text(item.isRead()));
                    values.put("create_time", item.getCreateTime());
                    values.put("markread_user_id", item.getMarkreadUserId());
                    values.put("is_active", text(item.getActive()));
                    if (item.getFileAttachmentDTO() != null && !item.getFileAttachmentDTO().isEmpty()) {
                        // each file column holds its values joined by "|||"; url holds the files' urls
                        java.util.List<String> urls = new java.util.ArrayList<>(), ids = new java.util.ArrayList<>(),
                                names = new java.util.ArrayList<>(), sizes = new java.util.ArrayList<>();
                        for (com.talbevel.app.bean.AnnouncementDTO.Data.AnnouncementFileDTO file : item.getFileAttachmentDTO()) {
                            urls.add(text(file.getFileUrl()));
                            ids.add(text(file.getFileId()));
                            names.add(file.getFileName());
                            sizes.add(text(file.getFileSize()));
                        }
                        values.put("url", String.join("|||", urls));
                        values.put("file_id", String.join("|||", ids));
                        values.put("file_name", String.join("|||", names));
                        values.put("file_size", String.join("|||", sizes));
                    }
                    database.insert("announcements", null, values);
                }
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /** Keeps the downloadable file of a module (maple_resource, one row per cmid). */
    public static void saveActivityModuleDetails(Context context, com.talbevel.app.bean.ActivityModuleDTO module, String userId) {
        if (module.getFileUrl() == null || module.getFileUrl().isEmpty()) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("cmid", text(module.getCmid()));
        values.put("name", module.getName());
        values.put("modname", module.getType());
        values.put("filename", module.getFileName());
        values.put("fileurl", module.getFileUrl());
        values.put("filesize", module.getFilesize());
        values.put("userid", userId);
        upsert("maple_resource", values, "cmid=?", new String[]{text(module.getCmid())});
    }

    /** Tells the open activity lists that the course's modules changed. */
    public static void onActivityModulesSaved(Context context) {
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context)
                .sendBroadcast(new android.content.Intent(ApplicationConstant.ACTION_ACTIVITY_REFRESH));
    }


    // ---- records of the web service replies ----
    // A reply's records are stored field by field: each JSON field whose name is a column of the
    // target table fills that column. A record whose key columns match a stored row updates it.

    private static final com.google.gson.Gson GSON = new com.google.gson.Gson();

    private static java.util.Set<String> columnsOf(String table) {
        java.util.Set<String> columns = new java.util.HashSet<>();
        try (Cursor cursor = getDatabase().rawQuery("PRAGMA table_info(" + table + ")", null)) {
            while (cursor.moveToNext()) {
                columns.add(cursor.getString(1));
            }
        }
        return columns;
    }

    /** The records of a reply: its "data" array (or first array of records), or the reply itself. */
    static java.util.List<com.google.gson.JsonObject> recordsOf(Object reply) {
        java.util.List<com.google.gson.JsonObject> records = new ArrayList<>();
        com.google.gson.JsonElement tree = GSON.toJsonTree(reply);
        com.google.gson.JsonArray array = null;
        if (tree.isJsonArray()) {
            array = tree.getAsJsonArray();
        } else if (tree.isJsonObject()) {
            com.google.gson.JsonObject object = tree.getAsJsonObject();
            java.util.List<String> names = new ArrayList<>(object.keySet());
            names.remove("data");
            names.add(0, "data");
            for (String name : names) {
                com.google.gson.JsonElement member = object.get(name);
                if (member != null && member.isJsonPrimitive() && member.getAsString().trim().startsWith("[")) {
                    member = com.google.gson.JsonParser.parseString(member.getAsString());
                }
                if (member != null && member.isJsonArray() && member.getAsJsonArray().size() > 0
                        && member.getAsJsonArray().get(0).isJsonObject()) {
                    array = member.getAsJsonArray();
                    break;
                }
            }
            if (array == null) {
                records.add(object);
            }
        }
        if (array != null) {
            for (com.google.gson.JsonElement element : array) {
                if (element.isJsonObject()) {
                    records.add(element.getAsJsonObject());
                }
            }
        }
        return records;
    }

    /** The reply's records with the named fields under other names (pairs: the field's name, the column's). */
    private static java.util.List<com.google.gson.JsonObject> renamed(Object reply, String... pairs) {
        java.util.List<com.google.gson.JsonObject> records = recordsOf(reply);
        for (com.google.gson.JsonObject record : records) {
            for (int i = 0; i + 1 < pairs.length; i += 2) {
                if (record.has(pairs[i])) {
                    record.add(pairs[i + 1], record.remove(pairs[i]));
                }
            }
        }
        return records;
    }

    /**
     * Stores the reply's records in the table; keyColumns identify a stored record, extra adds
     * fixed column values. Returns false when storing failed.
     */
    static boolean saveRecords(String table, Object reply, String[] keyColumns, ContentValues extra) {
        SQLiteDatabase database = getDatabase();
        java.util.Set<String> columns = columnsOf(table);
        if (columns.isEmpty()) {
            logger.error("no table " + table + " to store the reply in");
            return false;
        }
        database.beginTransaction();
        try {
            for (com.google.gson.JsonObject record : recordsOf(reply)) {
                ContentValues values = new ContentValues();
                for (java.util.Map.Entry<String, com.google.gson.JsonElement> field : record.entrySet()) {
                    com.google.gson.JsonElement value = field.getValue();
                    if (columns.contains(field.getKey()) && !field.getKey().equals("id") && value != null && !value.isJsonNull()) {
                        values.put(field.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
                    }
                }
                if (extra != null) {
                    values.putAll(extra);
                }
                if (values.size() == 0) {
                    continue;
                }
                StringBuilder where = new StringBuilder();
                java.util.List<String> args = new ArrayList<>();
                for (String key : keyColumns) {
                    if (values.getAsString(key) == null) {
                        where = null;
                        break;
                    }
                    where.append(where.length() == 0 ? "" : " AND ").append(key).append("=?");
                    args.add(values.getAsString(key));
                }
                if (where == null || where.length() == 0 || database.update(table, values, where.toString(), args.toArray(new String[0])) == 0) {
                    database.insert(table, null, values);
                }
            }
            database.setTransactionSuccessful();
            return true;
        } catch (Exception e) {
            ApplicationUtil.loggerInfo(e);
            return false;
        } finally {
            database.endTransaction();
        }
    }

    private static ContentValues values(String... pairs) {
        ContentValues values = new ContentValues();
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            if (pairs[i + 1] != null) {
                values.put(pairs[i], pairs[i + 1]);
            }
        }
        return values;
    }

    /** Stores a forum activity of a course topic (forum). */
    public void saveForumActivity(com.talbevel.app.bean.ActivityListDTO forum, Context context) {
        upsert("forum", values("server_forum_id", forum.getServerId(), "course", forum.getCourseId(), "type", forum.getType(),
                "name", forum.getActivityName(), "intro", forum.getDescription(), "cmid", forum.getCmid(),
                "modified_time", forum.getModifiedTime(), "sequence", forum.getSequence(), "visible", forum.getVisible(),
                "user_id", ApplicationUtil.userId, "topic_id", forum.getTopicId(), "cuttoff_date", forum.getCuttOffTime(),
                "max_file_size", forum.getMaxFileSize(), "max_file_count", forum.getMaxFileCount()),
                "server_forum_id=?", new String[]{forum.getServerId()});
    }

    public boolean insertForumDiscussions(com.talbevel.app.bean.DiscussionListArrayDTOSerialized discussions, Context context) {
        return saveRecords("forum_discusstion", renamed(discussions, "discussionid", "server_discussion_id", "forumid", "forum",
                "courseid", "course", "description", "message", "username", "user_name", "timemodified", "modified_time"),
                new String[]{"server_discussion_id"}, values("is_sync", "1"));
    }

    public boolean saveDiscussionPosts(com.talbevel.app.bean.DiscussionPostListArrayDTOSerialized posts, Context context) {
        return saveRecords("forum_post", renamed(posts, "postid", "server_post_id", "discussionid", "discussion", "userid", "from_user_id",
                "username", "user_name", "forumid", "forum_id", "timemodified", "modified_time"), new String[]{"server_post_id"}, null);
    }

    public boolean insertChatRooms(com.talbevel.app.bean.DiscussionListArrayDTOSerialized rooms, Context context, boolean isNew) {
        return saveRecords("chat_room", rooms, new String[]{"chatroom_id"}, null);
    }

    public boolean insertChatPosts(com.talbevel.app.bean.DiscussionPostListArrayDTOSerialized posts, Context context, String chatRoomId,
                                   boolean isRegularSync, String courseId) {
        return saveRecords("chatroom_messages", posts, new String[]{"server_chat_id"},
                values("chatroom_id", chatRoomId, "course_id", courseId));
    }

    /** Stores a message pushed to the user (message_inbox). */
    public void insertMessageInbox(com.talbevel.app.bean.MessageListDTOSerialize message, int checksum, String userId) {
        upsert("message_inbox", values("server_id", message.getMsgId(), "useridfrom", message.getUseridfrom(),
                "useridto", message.getUseridto(), "fullmessage", text(message.getFullmessage()),
                "sendername", message.getSendername(), "timecreated", message.getTimecreated(), "role", message.getRole(),
                "is_sync", "Y"), "server_id=?", new String[]{message.getMsgId()});
    }

    public boolean saveLiveClassList(com.talbevel.app.bean.TalbevelCourseLiveClassDto liveClasses, Context context) {
        return saveRecords("training_data", liveClasses, new String[]{"training_server_id"}, null);
    }

    public boolean insertScormList(com.talbevel.app.bean.ScormListArrDTO scorms, Context context) {
        return saveRecords("scorm", scorms, new String[]{"scorm_id"}, null);
    }

    /**
     * Stores the quiz's questions under question's columns (server id, text as description, type, mark) and each
     * question's choices in answer (server id, text, "correct"/"incorrect"), as the quiz screens read them.
     */
    public boolean saveQuizQuestions(com.talbevel.app.bean.QuizQuestionListArrayDTO questions, String quizId, String courseId,
                                     String topicId, Context context) {
        SQLiteDatabase database = getDatabase();
        database.beginTransaction();
        try {
            for (com.talbevel.app.bean.QuizQuestionListDTO question : questions.getQuizquestionList()) {
                upsert("question", values("quiz_id", quizId, "q_server_id", question.getQuesid(), "name", question.getQuesname(),
                        "description", question.getQuestext(), "type", question.getQuestype(),
                        "default_value", question.getQuizQuestionDefaultValue(), "category_id", question.getCategoryId(),
                        "question_correct_answer", question.getQuizCorrectAnswer()),
                        "quiz_id=? AND q_server_id=?", new String[]{quizId, question.getQuesid()});
                for (com.talbevel.app.bean.QuizAnswersListDTO answer : question.getQuizAnswersList()) {
                    upsert("answer", values("q_server_id", question.getQuesid(), "ans_server_id", answer.getChoiceid(),
                            "choiceanswer", answer.getChoiceanswer(), "is_correct", answer.getCorrectanswer(),
                            "choice_answer_feedback", answer.getChoiceanswerfeedback(), "choice_group", String.valueOf(answer.getChoiceGroup()),
                            "choicequestion", answer.getChoicequestion()),
                            "q_server_id=? AND ans_server_id=?", new String[]{question.getQuesid(), answer.getChoiceid()});
                }
            }
            database.setTransactionSuccessful();
            return true;
        } catch (Exception e) {
            ApplicationUtil.loggerInfo(e);
            return false;
        } finally {
            database.endTransaction();
        }
    }

    public boolean saveQuizReview(com.talbevel.app.bean.QuizReviewListArrayDTOSerialized review, String quizId, String userId,
                                  Context context) {
        return saveRecords("my_answer", review, new String[]{}, values("quiz_id", quizId, "user_id", userId));
    }

    /** Stores the survey's questions under the table's column names, and each question's choices. */
    public boolean saveSurveyQuestions(com.talbevel.app.bean.SurveyQuestionListArrayDTO questions, String surveyId, String courseId,
                                       Context context) {
        java.util.List<com.google.gson.JsonObject> rows = renamed(questions, "id", "questionnaire_id", "name", "question_name",
                "type", "question_type", "content", "question_content", "required", "question_required", "deleted", "question_deleted",
                "type_id", "question_type_id", "position", "question_position", "length", "question_length", "precise", "question_precise",
                "precisezeroheaderinfo", "precise_zero_header");
        boolean saved = true;
        for (com.google.gson.JsonObject row : rows) {
            saved &= saveRecords("survey_question_choice", renamed(row.get("surveyquestionchoicelist"), "choiceid", "choice_id",
                    "content", "choice_content"), new String[]{"choice_id"},
                    values("questionnaire_id", row.get("questionnaire_id").getAsString(), "questionnaire_survey_id", surveyId));
        }
        return saveRecords("survey_question", rows, new String[]{"questionnaire_id"}, values("questionnaire_survey_id", surveyId)) && saved;
    }

    public static boolean insertUpdateSurveyResponse(String surveyId, com.talbevel.app.bean.SurveyResponseArrayDTO responses, Context context) {
        return saveRecords("survey_answer", renamed(responses, "questionarieid", "questionnaire_id", "choiceid", "choice_id",
                "responsetimestamp", "survey_response_timestamp"), new String[]{"questionnaire_id", "choice_id"},
                values("survey_id", surveyId, "user_id", ApplicationUtil.userId, "server_is_response", "Y"));
    }

    public boolean insertCreditList(com.talbevel.app.bean.CreditListArrayDTOSerialized credits, Context context) {
        return saveRecords("user_credit", credits, new String[]{"credit_id"}, values("user_id", ApplicationUtil.userId));
    }

    public boolean saveAwardList(com.talbevel.app.bean.AwardListArrayDTOSerialized awards, Context context) {
        return saveRecords("award_and_achievement", renamed(awards, "evidence", "evidance"), new String[]{"uninque_id"},
                values("user_id", ApplicationUtil.userId));
    }

    /** Stores the broadcasts; true when storing failed. */
    public boolean saveBroadcastList(com.talbevel.app.bean.BroadcastListArraySerializedDTO broadcasts, Context context) {
        return !saveRecords("broadcast", broadcasts, new String[]{"message_server_id"}, values("user_id", ApplicationUtil.userId));
    }

    public boolean saveAttendance(com.talbevel.app.bean.AttendanceArrayListSerialized attendance, Context context) {
        return saveRecords("attendance_detail_student", attendance, new String[]{"attendance_uninque_id"}, null);
    }

    public boolean saveParticipants(com.talbevel.app.bean.ParticipantListArrayDTO participants, Context context, boolean isNew) {
        // the rows under the participant table's names, as the course users are kept
        return saveCourseParticipants(GSON.fromJson(GSON.toJson(participants), com.talbevel.app.bean.CourseParticipantDTO.class), context);
    }

    public boolean saveCourseParticipants(com.talbevel.app.bean.CourseParticipantDTO participants, Context context) {
        return saveRecords("participant", participants, new String[]{"participant_server_id", "course_server_id"}, null);
    }

    public boolean saveTopicBlocks(com.talbevel.app.bean.BlockActivityArrayDtoSerialized blocks, Context context) {
        return saveRecords("block_module", blocks, new String[]{"block_id", "activity_id"}, null);
    }

    public boolean saveAssignmentMarks(com.talbevel.app.bean.AssignmentMarkListDTO marks, String userId, Context context, boolean isRegularSync) {
        return saveRecords("assignment_marks", marks, new String[]{"activity_server_id", "user_id"}, values("user_id", userId));
    }

    public boolean saveAssignDetail(com.talbevel.app.bean.AssignModuleListDetailDTO assign, String topicId, String topicName,
                                    String sequence, String visible, Context context) {
        return saveRecords("activities", assign, new String[]{"server_id"}, values("server_id", assign.getId(),
                "topic_server_id", topicId, "topic_name", topicName, "sequence", sequence, "visible", visible))
                && saveAssignConfig(assign, ApplicationUtil.userId);
    }

    public boolean saveAssignDetailForUser(com.talbevel.app.bean.AssignModuleListDetailDTO assign, String topicId, String topicName,
                                           String sequence, String visible, String userId, Context context) {
        return saveRecords("activities", assign, new String[]{"server_id", "user_id"}, values("server_id", assign.getId(),
                "topic_server_id", topicId, "topic_name", topicName, "sequence", sequence, "visible", visible, "user_id", userId))
                && saveAssignConfig(assign, userId);
    }

    /** The assignment's submission settings (activities_config) and the user's row of it (activities_users). */
    private static boolean saveAssignConfig(com.talbevel.app.bean.AssignModuleListDetailDTO assign, String userId) {
        return saveRecords("activities_config", assign, new String[]{"assignment_server_id"}, values("assignment_server_id", assign.getId()))
                && saveRecords("activities_users", assign, new String[]{"server_id", "user_id"},
                values("server_id", assign.getId(), "user_id", userId));
    }

    public boolean saveAssignmentGrades(com.talbevel.app.bean.AssignmentGradeDetailDTO[] grades, Context context) {
        return saveRecords("assignment_grade_detail", grades, new String[]{"assignment_server_id", "userid"}, null);
    }

    public boolean saveTeacherAssignmentGrades(com.talbevel.app.bean.AssignmentGradeDetailDTO[] grades, Context context,
                                               String assignmentId, String courseId) {
        return saveRecords("assignment_grade_detail", grades, new String[]{"assignment_server_id", "userid"},
                values("assignment_server_id", assignmentId));
    }

    public static boolean insertGradeDetail(com.talbevel.app.bean.AssignmentGradeDetailDTO grade, Context context) {
        return saveRecords("assignment_grade_detail", grade, new String[]{"assignment_server_id", "userid"}, null);
    }

    /**
     * Stores the grade; a submission that the server holds marks the assignment submitted for its user (is_submit)
     * and is the user's submission row (assignment_submit, sent: status 1) with its text and id, which the detail reads.
     */
    public void updateGradeData(com.talbevel.app.bean.AssignmentGradeDetailDTO grade, Context context) {
        insertGradeDetail(grade, context);
        for (com.google.gson.JsonObject submission : recordsOf(grade)) {
            if (submission.has("userid") && submission.has("submissionstatus")
                    && "submitted".equals(submission.get("submissionstatus").getAsString())) {
                getDatabase().update("activities_users", values("is_submit", "1"), "server_id=? AND user_id=?",
                        new String[]{grade.getId(), submission.get("userid").getAsString()});
                saveRecords("assignment_submit", renamed(submission, "userid", "user_id", "onlinetext", "text", "submitid", "submit_id",
                        "timemodified", "available_time"),
                        new String[]{"server_id", "user_id"}, values("server_id", grade.getId(), "is_submit", "1", "status", "1"));
            }
        }
    }

    public static boolean insertGradeSubmissions(com.talbevel.app.bean.AssignmentGradeDetailDTO grade, Context context) {
        return saveRecords("assignment_grade_files", grade, new String[]{"file_id"}, null);
    }

    public static boolean insertGradeComments(com.talbevel.app.bean.AssignmentGradeDetailDTO grade, Context context) {
        return saveRecords("assignment_comment", grade, new String[]{"server_id"}, null);
    }


    /** Stores a support ticket of the user and its replies (raise_complain_list / _reply). */
    public void saveComplainDTO(com.talbevel.app.bean.UserComplainListDTO.UserComplainDTO complain, Context context) {
        upsert("raise_complain_list", values("complain_id", complain.getComplainId(), "subject", complain.getSubject(),
                "description", complain.getDiscription(), "status", complain.getComplainStatus(), "create_time", complain.getCreateTime(),
                "course_id", complain.getCourseId(), "company_id", complain.getCompanyId(), "file_url", complain.getFileUrl(),
                "file_name", complain.getFileName(), "is_anonymous", complain.isAnonymous(), "is_sync", String.valueOf(complain.isSync())),
                "complain_id=?", new String[]{complain.getComplainId()});
        if (complain.getReply() != null) {
            for (com.talbevel.app.bean.UserComplainListDTO.UserComplainDTO.UserComplainReplyDTO reply : complain.getReply()) {
                upsert("raise_complain_reply", values("reply_id", reply.getReplyId(), "complain_id", complain.getComplainId(),
                        "user_id", reply.getUserId(), "comment", reply.getComment(), "created_by", reply.getCreatedBy(),
                        "created_at", reply.getCreatedAt(), "user_name", reply.getName(), "is_sync", String.valueOf(reply.isSync())),
                        "reply_id=?", new String[]{reply.getReplyId()});
            }
        }
    }

}

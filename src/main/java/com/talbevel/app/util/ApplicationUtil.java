package com.talbevel.app.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.OpenableColumns;
import android.provider.Settings;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.talbevel.app.R;
import com.talbevel.app.bean.HTTPResponseDTO;
import com.talbevel.app.bean.LiveClassesBean;
import com.talbevel.app.bean.ParticipantListDTO;
import com.talbevel.app.database.DBAdapter;
import com.talbevel.app.uilib.Home;

import org.apache.log4j.Logger;
import org.json.JSONArray;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;

import app.login.LoginApi;
import app.login.LoginService;
import app.ui.list.CustomToggleListener;

/**
 * Process-wide state of the signed-in session and the helpers the screens share: the database
 * helpers over DBAdapter.database, navigation inside Home's fragment_container, dates, files,
 * network state and alerts. Home registers itself and its views here (homeInstance and the
 * instance setters) when it is created.
 */
public class ApplicationUtil {

    private static ApplicationUtil instance;
    private static final Logger logger = Logger.getLogger(ApplicationUtil.class);

    // ---- session state ----
    public static Context context;
    private static Context applicatioContext;
    public static Home homeInstance;
    public static String userId = "";
    public static String userName = "";
    public static String password = "";
    public static String accessToken = "";
    public static String fname = "";
    public static String lname = "";
    public static String userIdParent = "";
    public static String userNameParent = "";
    public static String accessTokenParent = "";
    public static String memberUserId = "";
    public static String currentMemberUserId = "";
    public static String accessTokenMember = "";
    public static String kidscode = "";
    public static String microsoftUserName = "";
    public static String microsoftUserPassword = "";
    public static String firebaseDeviceId = "";
    public static String CENTRAL_LOGIN_TYPE = "0";
    public static String ANALYTIC_DATA = "0";
    public static String IS_FIRST = "no";
    public static String MYVersionName = "";
    public static String currentCourseId = "";
    public static boolean isUserExist = false;
    public static boolean ALTERNATE_LOGIN = false;
    public static boolean ALTERNATE_LOGIN_OFFICE = false;

    // ---- screen flags ----
    public static final String PREVIOUS_FRAGMENT = "previous_fragment";
    public static final String ABSOLUTE_APP_FOLDER = "Android/data";
    public static String DOWNLOADING_DIRECTORY = "";
    public static String ORIENTATION_CHANGED_TEXT = "";
    public static String SELECTED_EDIT_TEXT_UPLOAD = "";
    public static String TEMP_FILE_PATH_IN_ASSIGNMENT = null;
    public static String identifier = null;
    public static String REF_IDENTIFIER = null;
    public static boolean IS_REFRENCE_LINK_ACTIVE = false;
    public static boolean FROM_LOGIN_SIGN_UP = false;
    public static boolean DISABLE_BACK_PRESS = false;
    public static boolean TALBEVEL_WELCOME_FRAGMENT = false;
    public static boolean TALBEVEL_PROFILE_EDIT_BACK = false;
    public static boolean TALBEVEL_TERMS_AND_CONDITIONS_BACK = false;
    public static boolean IS_SUCCESS_FULL_UPDATED = false;
    public static boolean IsApplicationUpdate = false;
    public static boolean COURSE_DATA_UPDATING = false;
    public static boolean QUIZ_SUBMIT_BACK = false;
    public static boolean ASSIGNMENT_SUBMIT_BACK = false;
    public static boolean ATTENDANCE_TIME_CHANGE = false;
    public static boolean IS_LIST_SINGLE = false;
    public static boolean IS_COURSE_LIST_BACKPRESSED = false;
    public static int IS_COINFIG_CHANGED_CALLED = 0;
    public static boolean isProfleEditFirstTime = false;
    public static boolean isRowSelected = false;
    public static boolean isFileSubmittedOpened = false;
    public static boolean isLeftNavigationDrawerOpened = false;
    public static boolean selectedMessageFlag = false;
    public static boolean selectedAllMessageFlag = false;
    public static int messageMeCounter = 0;
    public static int currentCourseUserPosition = -1;
    public static int currentDownloadIndex = 0;
    public static int totalDataSize = 0;
    /** Mode started by View.startActionMode on the bookmark list (android.view.ActionMode.Callback). */
    public static android.view.ActionMode actionMode;
    private static Set checkboxCheckedItems = new HashSet();

    // ---- views and objects of the host (set by Home) ----
    private Context activityContext;
    private Toolbar toolBar;
    private DrawerLayout drawer;
    private DrawerLayout contentDrawer;
    private CustomToggleListener toggle;
    private CustomToggleListener contentToggle;
    private android.widget.RelativeLayout fab;
    private AppBarLayout appBarLayout;
    private ViewSwitcher viewSwitcher;
    private View insertButtonForReference;
    private NavigationView mainNavigationView;
    private BottomNavigationView bottomNavbar;
    private NavigationView appNavigationView;
    private NotificationManager notificationUpdateInstance;
    private NotificationManager notificationMessageInstance;
    private NotificationManager notificationMessageInstanceBroadcast;
    private Bundle bundleInfo;
    private String courseSelected;
    private String forumSelected;
    private String fileUploadSelected;
    private String onlineTypeEditText;
    private String onlineTypeEditTextWordCount;
    private HTTPResponseDTO httpResponseDTO;
    private ParticipantListDTO resDTO;

    public static ApplicationUtil getInstance() {
        if (instance == null) {
            instance = new ApplicationUtil();
        }
        return instance;
    }

    /** The client of the sync server's web services; its calls log through its own logger. */
    private static final com.google.android.material.internal.DelegatingCallbacks syncServer =
            new com.google.android.material.internal.DelegatingCallbacks(Logger.getLogger("SyncServer"));

    public static com.google.android.material.internal.DelegatingCallbacks getSyncServer() {
        return syncServer;
    }

    // =====================================================================================
    // Application data and context
    // =====================================================================================

    /**
     * Fills the build-wide names that ApplicationConstant leaves empty: the app name that the
     * schema branches on, the database, log file and update folder names.
     */
    public static void setTeacherStudentData(Context ctx) {
        if (checkApplicationPackage(ctx)) {
            ApplicationConstant.APP_NAME = "teacher";
        } else if (isParentApp()) {
            ApplicationConstant.APP_NAME = "parent";
        } else {
            ApplicationConstant.APP_NAME = "student";
        }
        ApplicationConstant.DB_NAME = "talbevel_" + ApplicationConstant.APP_NAME + ".db";
        ApplicationConstant.LOG_FILE_NAME = "talbevel_" + ApplicationConstant.APP_NAME + ".log";
        ApplicationConstant.UPDATE_FOLDER_NAME = "update";
        if (ctx != null) {
            try {
                PackageInfo info = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
                MYVersionName = info.versionName;
            } catch (Exception e) {
                loggerInfo(e);
            }
        }
    }

    public static void setApplicatioContext(Context ctx) {
        applicatioContext = ctx;
    }

    public static Context getApplicatioContext() {
        return applicatioContext != null ? applicatioContext : context;
    }

    /** True in the teacher build, whose package names the teacher app. */
    public static boolean checkApplicationPackage(Context ctx) {
        Context c = ctx != null ? ctx : getApplicatioContext();
        return c != null && c.getPackageName() != null && c.getPackageName().startsWith("com.talbevel.teacher");
    }

    /** The application type: 3 is the parent app, 4 the kids/learner app. */
    public static int checkApplicationDifferenceKey(Context ctx) {
        return ApplicationConstantBase.APPLICATION_TYPE;
    }

    /** The application key that picks the login variant (2 standard, 4 group). */
    public static int checkApplicationBundle(Context ctx) {
        return ApplicationConstantBase.APPLICATION_KEY;
    }

    public static boolean isParentApp() {
        return ApplicationConstantBase.APPLICATION_TYPE == 3;
    }

    public static int getCurrentIntsallVersion(Context ctx) {
        try {
            PackageInfo info = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
            return info.versionCode;
        } catch (Exception e) {
            loggerInfo(e);
            return 0;
        }
    }

    public static boolean checkApplicationAvailable(String packageName, Context ctx) {
        try {
            ctx.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean checkDeviceOSVersion() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    public static boolean isAppOnForeground() {
        Context c = getApplicatioContext();
        if (c == null) {
            return false;
        }
        ActivityManager activityManager = (ActivityManager) c.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && process.processName.equals(c.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    public static boolean isMyServiceRunning(Context ctx, String serviceClassName) {
        ActivityManager manager = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClassName.equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /** Starts the background sync service; forced runs a full sync even if one ran lately. */
    public static void startSyncService(Context ctx, boolean forced) {
        ApplicationConstantBase.START_SYNC_FLAG = true;
        ApplicationConstantBase.MANUAL_SYNC_FLAG = forced;
        Intent intent = new Intent();
        intent.setClassName(ctx, "com.talbevel.app.background.BGNotificationService");
        ctx.startService(intent);
    }

    public static void shutDownSync(Context ctx) {
        Intent intent = new Intent();
        intent.setClassName(ctx, "com.talbevel.app.background.BGNotificationService");
        ctx.stopService(intent);
        shutDownSyncProcess();
    }

    /** Clears the running-sync mark so that the next sync may start. */
    public static void shutDownSyncProcess() {
        ApplicationConstantBase.COURSE_SYNC_FLAG = false;
    }

    public static Object createInstance(Class<?> cls) {
        try {
            return cls.newInstance();
        } catch (Exception e) {
            loggerInfo(e);
            return null;
        }
    }

    public static Object createObject(Constructor<?> constructor, Object[] arguments) {
        try {
            return constructor.newInstance(arguments);
        } catch (Exception e) {
            loggerInfo(e);
            return null;
        }
    }

    // =====================================================================================
    // Logging
    // =====================================================================================

    public static void loggerInfo(Throwable e) {
        if (e == null) {
            return;
        }
        logger.error(e.getMessage(), e);
    }

    public static void loggerInfo(String message) {
        logger.info(message);
    }

    public static void saveErrorMessage(String message, Logger log) {
        (log != null ? log : logger).error(message);
    }

    /** Writes a module event into device_report_log; the sync uploads rows with sync_status N. */
    public static void getDevicesavedAllLogsinDB(Context ctx, long logTime, String user, String objectId,
                                                 String eventName, String moduleType, String serverId) {
        ContentValues values = new ContentValues();
        values.put("object_id", objectId);
        values.put("module_type", moduleType);
        values.put("event_name", eventName);
        values.put("server_id", serverId);
        values.put("sync_status", "N");
        values.put("userId", user);
        values.put("log_time", logTime);
        getInstance().saveDataInDB("device_report_log", null, values, ctx);
    }

    /** Marks the device log row of the object and event as sent, with the server's id. */
    public void updateDeviceLog(Context ctx, String serverId, String objectId, String eventName) {
        ContentValues values = new ContentValues();
        values.put("server_id", serverId);
        values.put("sync_status", "Y");
        SQLiteDatabase db = database(ctx);
        if (db != null) {
            db.update("device_report_log", values, "object_id=? AND event_name=?",
                    new String[]{String.valueOf(objectId), eventName});
        }
    }

    // =====================================================================================
    // Database helpers over DBAdapter.database
    // =====================================================================================

    private static SQLiteDatabase database(Context ctx) {
        if (DBAdapter.database == null || !DBAdapter.database.isOpen()) {
            DBAdapter.open(ctx != null ? ctx : getApplicatioContext());
        }
        return DBAdapter.database;
    }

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

    private static String select(String table, String[] columns, String where) {
        String cols = (columns == null || columns.length == 0) ? "*" : String.join(",", columns);
        String sql = "SELECT " + cols + " FROM " + table;
        if (where != null && !where.trim().isEmpty()) {
            sql += where.trim().toLowerCase(Locale.ROOT).startsWith("where") ? " " + where : " WHERE " + where;
        }
        return sql;
    }

    /** Rows of the query, each a list of column values as text. */
    public ArrayList<ArrayList<String>> selectListFromQuery(String query, Context ctx) {
        try {
            return rows(database(ctx).rawQuery(query, null));
        } catch (Exception e) {
            loggerInfo(e);
            return new ArrayList<>();
        }
    }

    /** Rows of a query whose values are bound to the ? placeholders. */
    public ArrayList<ArrayList<String>> selectListFromQuery(Context ctx, String query, String[] args) {
        try {
            return rows(database(ctx).rawQuery(query, args));
        } catch (Exception e) {
            loggerInfo(e);
            return new ArrayList<>();
        }
    }

    public ArrayList<ArrayList<String>> executeQuery(String query, Context ctx) {
        String verb = query.trim().toLowerCase(Locale.ROOT);
        if (verb.startsWith("select") || verb.startsWith("with")) {
            return selectListFromQuery(query, ctx);
        }
        try {
            database(ctx).execSQL(query);
        } catch (Exception e) {
            loggerInfo(e);
        }
        return new ArrayList<>();
    }

    public ArrayList<HashMap<String, String>> fetchListFromQuery(String query, Context ctx) {
        ArrayList<HashMap<String, String>> result = new ArrayList<>();
        try (Cursor cursor = database(ctx).rawQuery(query, null)) {
            while (cursor.moveToNext()) {
                HashMap<String, String> row = new HashMap<>();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    row.put(cursor.getColumnName(i), cursor.getString(i));
                }
                result.add(row);
            }
        } catch (Exception e) {
            loggerInfo(e);
        }
        return result;
    }

    public ArrayList<ArrayList<String>> uploadListFromDB(String table, String[] columns, String where, Context ctx) {
        return selectListFromQuery(select(table, columns, where), ctx);
    }

    public ArrayList<ArrayList<String>> uploadUserInfoFromDB(String table, String[] columns, String where, Context ctx) {
        return uploadListFromDB(table, columns, where, ctx);
    }

    public int updateUserProfile(String table, ContentValues values, Context ctx, String where, String[] whereArgs) {
        return updateDataInDB(table, values, ctx, where, whereArgs);
    }

    public ArrayList<ArrayList<String>> uploadListFromDB1(String table, String[] columns, String where, Context ctx) {
        return uploadListFromDB(table, columns, where, ctx);
    }

    public ArrayList<ArrayList<String>> uploadListFromDBCountryList(String table, String[] columns, String where, Context ctx) {
        return uploadListFromDB(table, columns, where, ctx);
    }

    /** The first column of the first row, or "" when nothing matches. */
    public String getColumnFormTable(Context ctx, String table, String[] columns, String where) {
        ArrayList<ArrayList<String>> result = uploadListFromDB(table, columns, where, ctx);
        if (result.isEmpty() || result.get(0).isEmpty() || result.get(0).get(0) == null) {
            return "";
        }
        return result.get(0).get(0);
    }

    public String getColumnFormTableUtility(Context ctx, String table, String[] columns, String where) {
        return getColumnFormTable(ctx, table, columns, where);
    }

    public String getColumnValueFromDbTable(String table, String column, String where, Context ctx) {
        return getColumnFormTable(ctx, table, new String[]{column}, where);
    }

    public int getCountDataFromQuery(String query, Context ctx) {
        ArrayList<ArrayList<String>> result = selectListFromQuery(query, ctx);
        if (result.isEmpty()) {
            return 0;
        }
        if (result.size() == 1 && result.get(0).size() == 1) {
            try {
                return Integer.parseInt(result.get(0).get(0));
            } catch (NumberFormatException e) {
                return 1;
            }
        }
        return result.size();
    }

    public long saveCourseInDB(String table, String nullColumnHack, ContentValues values, Context ctx) {
        try {
            return database(ctx).insert(table, nullColumnHack, values);
        } catch (Exception e) {
            loggerInfo(e);
            return -1;
        }
    }

    public long saveDataInDB(String table, String nullColumnHack, ContentValues values, Context ctx) {
        return saveCourseInDB(table, nullColumnHack, values, ctx);
    }

    public long addForumPostinDB(String table, ContentValues values, Context ctx) {
        return saveCourseInDB(table, null, values, ctx);
    }

    /** Adds a course (or topic) bookmark unless one exists; returns whether it is bookmarked now. */
    public boolean addBookMarkIfNotExist(String table, String courseId, String topicId, Context ctx) {
        String where = topicId == null ? "course_id=? AND topic_id IS NULL" : "course_id=? AND topic_id=?";
        String[] args = topicId == null ? new String[]{courseId} : new String[]{courseId, topicId};
        try (Cursor cursor = database(ctx).query(table, null, where, args, null, null, null)) {
            if (cursor.getCount() > 0) {
                return true;
            }
        }
        ContentValues values = new ContentValues();
        values.put("course_id", courseId);
        values.put("topic_id", topicId);
        values.put("user_id", userId);
        return saveCourseInDB(table, null, values, ctx) != -1;
    }

    public int updateDataInDB(String table, ContentValues values, Context ctx, String where, String[] whereArgs) {
        try {
            return database(ctx).update(table, values, where, whereArgs);
        } catch (Exception e) {
            loggerInfo(e);
            return 0;
        }
    }

    /** Deletes the rows of the table matching the clause, which may start with "where". */
    public void deleteRowInTable(String table, String whereClause, Context ctx) {
        String where = whereClause == null ? "" : whereClause.trim();
        if (where.toLowerCase(Locale.ROOT).startsWith("where")) {
            where = where.substring(5);
        }
        try {
            database(ctx).delete(table, where.trim().isEmpty() ? null : where, null);
        } catch (Exception e) {
            loggerInfo(e);
        }
    }

    public void deleteAllInTable(String table, Context ctx) {
        deleteRowInTable(table, null, ctx);
    }

    public void updateQuery(String query, Context ctx) {
        updateQuery(query, new Object[0], ctx);
    }

    /** As updateQuery, with the query's ? placeholders bound to bindArgs. */
    public void updateQuery(String query, Object[] bindArgs, Context ctx) {
        try {
            database(ctx).execSQL(query, bindArgs);
        } catch (Exception e) {
            loggerInfo(e);
        }
    }

    public void updateQuery1(String query, Context ctx) {
        updateQuery(query, ctx);
    }

    public static void createCountryTableIfNotExist(Context ctx) {
        database(ctx).execSQL("CREATE TABLE IF NOT EXISTS 'country_data' ('id' INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
                + " 'server_id' VARCHAR, 'country_short_name' VARCHAR, 'country_full_name' VARCHAR, 'country_code' VARCHAR)");
    }

    /** Builds the userid/topic/block/activity string that the wall activities post. */
    public static String createDataString(Context ctx) {
        return "userid=" + userId + "&token=" + accessToken + "&timestamp=" + getCurrentUnixTime();
    }

    /** Marks a downloaded attachment to be fetched again after its local copy went missing. */
    public static void updateAttachmentToReDownload(String attachmentId, String filePath) {
        ContentValues values = new ContentValues();
        values.put("downloaded_file_size", 0);
        getInstance().updateDataInDB("sync_table", values, getApplicatioContext(), "server_id=?", new String[]{attachmentId});
        deleteLocalFile(filePath);
    }

    public static void deleteAllData(Context ctx) {
        deleteFiles(true);
        ctx.getSharedPreferences(ApplicationConstantBase.LOGIN_SHARED_PREF, Context.MODE_PRIVATE).edit().clear().apply();
    }

    public static void deleteAppliationCache(Context ctx) {
        deleteRecursive(ctx.getCacheDir(), false);
    }

    /** Removes the app folder's content (all of it, or the downloads only). */
    public static void deleteFiles(boolean all) {
        File folder = new File(getTalbevelFolderPath());
        if (all) {
            deleteRecursive(folder, false);
        } else {
            deleteRecursive(new File(folder, "content"), false);
        }
    }

    public static void deleteBackUpFiles() {
        deleteRecursive(new File(getInternalStoragePath() + File.separator + ApplicationConstant.UPDATE_FOLDER_NAME), true);
    }

    private static void deleteRecursive(File file, boolean self) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursive(child, true);
            }
        }
        if (self) {
            file.delete();
        }
    }

    // =====================================================================================
    // Navigation inside Home's fragment_container
    // =====================================================================================

    public Context getActivityContext() {
        return activityContext != null ? activityContext : homeInstance;
    }

    public void setActivityContext(Context activityContext) {
        this.activityContext = activityContext;
    }

    public static Home getHomeInstance() {
        return homeInstance;
    }

    public static FragmentManager getFragmentManager() {
        return homeInstance.getSupportFragmentManager();
    }

    private static AppCompatActivity host(Context ctx) {
        return ctx instanceof AppCompatActivity ? (AppCompatActivity) ctx : homeInstance;
    }

    private static Fragment fragmentByName(Context ctx, String name, Bundle bundle) throws Exception {
        String path;
        if (checkApplicationPackage(ctx)) {
            path = "com.talbevel.teacher.ui." + name;
        } else if (ctx != null && ctx.getPackageName().startsWith("com.talbevel.parent")) {
            path = "com.talbevel.parent.ui." + name;
        } else {
            path = "com.talbevel.app.ui." + name;
        }
        Class<?> cls;
        try {
            cls = Class.forName(path);
        } catch (ClassNotFoundException e) {
            cls = Class.forName("com.talbevel.app.uilib." + name);
        }
        Fragment fragment = (Fragment) cls.newInstance();
        if (bundle != null) {
            // most screens read the caller's bundle under "parameters", as their newInstance puts it;
            // a few read the arguments themselves
            Bundle arguments = new Bundle(bundle);
            arguments.putBundle("parameters", bundle);
            fragment.setArguments(arguments);
        }
        return fragment;
    }

    private static void show(AppCompatActivity activity, Fragment fragment, boolean replace, boolean backStack) {
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
        String tag = fragment.getClass().getName();
        // a screen shown over fragment_container in main_container or content_frame gives way
        for (int over : new int[]{R.id.main_container, R.id.content_frame}) {
            Fragment shown = activity.getSupportFragmentManager().findFragmentById(over);
            if (shown != null) {
                transaction.remove(shown);
            }
        }
        if (replace) {
            transaction.replace(R.id.fragment_container, fragment, tag);
        } else {
            transaction.add(R.id.fragment_container, fragment, tag);
        }
        if (backStack) {
            transaction.addToBackStack(ApplicationConstant.STACK_NAME);
        }
        transaction.commitAllowingStateLoss();
    }

    private static void clearBackStack(AppCompatActivity activity) {
        FragmentManager manager = activity.getSupportFragmentManager();
        if (manager.getBackStackEntryCount() > 0) {
            manager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    /** Opens the screen com.talbevel.app.ui.&lt;name&gt; on top of the current one (Back returns). */
    public static void openTeacherStudentNavigationFragment(Context ctx, String name, Bundle bundle) {
        try {
            show(host(ctx), fragmentByName(ctx, name, bundle), true, true);
        } catch (Exception e) {
            loggerInfo(e);
        }
    }

    /** Opens the named screen as the new root: the back stack is cleared first. */
    public static void openTeacherStudentNavigationFragmentFinish(Context ctx, String name, Bundle bundle) {
        try {
            AppCompatActivity activity = host(ctx);
            clearBackStack(activity);
            show(activity, fragmentByName(ctx, name, bundle), true, false);
        } catch (Exception e) {
            loggerInfo(e);
        }
    }

    public static void openClassFinish(Context ctx, String name, Bundle bundle) {
        openTeacherStudentNavigationFragmentFinish(ctx, name, bundle);
    }

    /** Shows the fragment as the new root screen: the back stack is cleared first. */
    public static void openClassFinish(Fragment fragment, AppCompatActivity activity) {
        clearBackStack(activity);
        show(activity, fragment, true, false);
    }

    public static void replaceFragmentWithoutBack(Context ctx, String name, Bundle bundle) {
        openTeacherStudentNavigationFragmentFinish(ctx, name, bundle);
    }

    /**
     * Opens the named screen unless it is already in the back stack, in which case the stack is
     * popped back to it. previous names the screen it was opened from.
     */
    public static void openTeacherStudentFragmentNotAdded(Context ctx, String name, String previous, Bundle bundle) {
        try {
            Bundle args = bundle != null ? bundle : new Bundle();
            args.putString(PREVIOUS_FRAGMENT, previous);
            Fragment fragment = fragmentByName(ctx, name, args);
            openClassNotAdded(fragment, previous, args);
        } catch (Exception e) {
            loggerInfo(e);
        }
    }

    public static void openClassNotAdded(Fragment fragment, String previous, Bundle bundle) {
        AppCompatActivity activity = homeInstance;
        FragmentManager manager = activity.getSupportFragmentManager();
        String tag = fragment.getClass().getName();
        Fragment existing = manager.findFragmentByTag(tag);
        if (existing != null) {
            while (manager.findFragmentById(R.id.fragment_container) != existing && manager.popBackStackImmediate()) {
                // keep popping until the existing screen is shown
            }
            return;
        }
        if (bundle != null && fragment.getArguments() == null) {
            bundle.putString(PREVIOUS_FRAGMENT, previous);
            fragment.setArguments(bundle);
        }
        show(activity, fragment, true, true);
    }

    public static void openClassForRefrence(Fragment fragment, String previous, Bundle bundle) {
        IS_REFRENCE_LINK_ACTIVE = true;
        openClassNotAdded(fragment, previous, bundle);
    }

    public static void openTeacherStudentNavigationClass(Context ctx, String name, Bundle bundle, int flags) {
        Intent intent = new Intent();
        intent.setClassName(ctx, "com.talbevel.app.ui." + name);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (flags != -1) {
            intent.setFlags(flags);
        }
        if (!(ctx instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        ctx.startActivity(intent);
    }

    public static void openClass(Fragment fragment, Context ctx) {
        show(host(ctx), fragment, true, true);
    }

    public static void openClassReplace(Fragment fragment) {
        show(homeInstance, fragment, true, false);
    }

    public static void replaceFragmentWithBackstack(Fragment fragment) {
        show(homeInstance, fragment, true, true);
    }

    public static void addFragmentWithBack(Fragment fragment) {
        show(homeInstance, fragment, false, true);
    }

    // ---- host views ----

    public Toolbar getToolBar() { return toolBar; }
    public void setToolBar(Toolbar toolBar) { this.toolBar = toolBar; }
    public DrawerLayout getDrawer() { return drawer; }
    public void setDrawer(DrawerLayout drawer) { this.drawer = drawer; }
    public DrawerLayout getContentDrawer() { return contentDrawer; }
    public void setContentDrawer(DrawerLayout contentDrawer) { this.contentDrawer = contentDrawer; }
    public CustomToggleListener getToggle() { return toggle; }
    public void setToggle(CustomToggleListener toggle) { this.toggle = toggle; }
    public CustomToggleListener getContentToggle() { return contentToggle; }
    public void setContentToggle(CustomToggleListener contentToggle) { this.contentToggle = contentToggle; }
    /** The floating button's container, which also holds its counter. */
    public android.widget.RelativeLayout getFab() { return fab; }
    public void setFab(android.widget.RelativeLayout fab) { this.fab = fab; }
    public AppBarLayout getAppBarLayout() { return appBarLayout; }
    public void setAppBarLayout(AppBarLayout appBarLayout) { this.appBarLayout = appBarLayout; }
    public ViewSwitcher getViewSwitcher() { return viewSwitcher; }
    public void setViewSwitcher(ViewSwitcher viewSwitcher) { this.viewSwitcher = viewSwitcher; }
    public View getInsertButtonForReference() { return insertButtonForReference; }
    public void setInsertButtonFor(View insertButton) { this.insertButtonForReference = insertButton; }

    public BottomNavigationView getBottomNavbar() { return bottomNavbar; }
    public void setBottomNavbar(BottomNavigationView bottomNavbar) { this.bottomNavbar = bottomNavbar; }

    public static NavigationView getMainNavigationView() { return getInstance().mainNavigationView; }
    public void setMainNavigationView(NavigationView view) { this.mainNavigationView = view; }
    public static NavigationView getAppNavigationView() { return getInstance().appNavigationView; }
    public void setAppNavigationView(NavigationView view) { this.appNavigationView = view; }

    /**
     * Locks the side drawers while a screen of its own is shown, and unlocks them again; while they are
     * locked the tool bar's button is the back arrow (the screens' navigateBackFromToolbar).
     */
    public void setDrawerEnableDisable(boolean enable) {
        int mode = enable ? DrawerLayout.LOCK_MODE_UNLOCKED : DrawerLayout.LOCK_MODE_LOCKED_CLOSED;
        if (toggle != null) {
            toggle.setDrawerIndicatorEnabled(enable);
        }
        if (drawer != null) {
            drawer.setDrawerLockMode(mode);
        }
        if (contentDrawer != null) {
            contentDrawer.setDrawerLockMode(mode);
        }
    }

    public NotificationManager getNotificationUpdateInstance() { return notificationUpdateInstance; }
    public void setNotificationUpdateInstance(NotificationManager manager) { this.notificationUpdateInstance = manager; }
    public NotificationManager getNotificationMessageInstance() { return notificationMessageInstance; }
    public void setNotificationMessageInstance(NotificationManager manager) { this.notificationMessageInstance = manager; }
    public NotificationManager getNotificationMessageInstanceBroadcast() { return notificationMessageInstanceBroadcast; }
    public void setNotificationMessageInstanceBroadcast(NotificationManager manager) { this.notificationMessageInstanceBroadcast = manager; }

    // ---- values handed between screens ----

    public Bundle getBundleInfo() { return bundleInfo; }
    public void setBundleInfo(Bundle bundleInfo) { this.bundleInfo = bundleInfo; }
    public String getCourseSelected() { return courseSelected; }
    public void setCourseSelected(String courseSelected) { this.courseSelected = courseSelected; }
    public String getForumSelected() { return forumSelected; }
    public void setForumSelected(String forumSelected) { this.forumSelected = forumSelected; }
    public String getFileUploadSelected() { return fileUploadSelected; }
    public void setFileUploadSelected(String fileUploadSelected) { this.fileUploadSelected = fileUploadSelected; }
    public String getOnlineTypeEditText() { return onlineTypeEditText; }
    public void setOnlineTypeEditText(String text) { this.onlineTypeEditText = text; }
    public String getOnlineTypeEditTextWordCount() { return onlineTypeEditTextWordCount; }
    public void setOnlineTypeEditTextWordCount(String count) { this.onlineTypeEditTextWordCount = count; }
    public HTTPResponseDTO getHttpResponseDTO() { return httpResponseDTO; }
    public void setHttpResponseDTO(HTTPResponseDTO httpResponseDTO) { this.httpResponseDTO = httpResponseDTO; }
    public ParticipantListDTO getResDTO() { return resDTO; }
    public void setResDTO(ParticipantListDTO resDTO) { this.resDTO = resDTO; }

    public static Set getCheckbox_CheckedItems() {
        return checkboxCheckedItems;
    }

    /** The login web service (token.php and the user info call). */
    public LoginApi getWebServer() {
        return new LoginService();
    }

    // =====================================================================================
    // Network
    // =====================================================================================

    public static boolean checkInternetConn(Context ctx) {
        Context c = ctx != null ? ctx : getApplicatioContext();
        if (c == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Whether the device is online; a non-zero kind also tells the user when it is not. */
    public static boolean checkInternetStatus(Context ctx, int kind) {
        boolean connected = checkInternetConn(ctx);
        if (!connected && kind != 0 && ctx instanceof Activity) {
            showAlertInternet(ctx, ctx.getString(R.string.connectionnotavailabel));
        }
        return connected;
    }

    public static boolean isNetworkAvailable(Context ctx) {
        return checkInternetConn(ctx);
    }

    public static boolean isAppOnline(Context ctx) {
        return checkInternetConn(ctx);
    }

    /** 0 offline, 1 wifi, 2 mobile data. */
    public static int getNetworkState(Context ctx) {
        ConnectivityManager manager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return 0;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 2;
    }

    /** False when the user switched off the network-provided time, as timed modules require it. */
    public static boolean checkNetworkTimeStatus(Context ctx) {
        return Settings.Global.getInt(ctx.getContentResolver(), Settings.Global.AUTO_TIME, 1) == 1;
    }

    public static String getCurrentBssid(Context ctx) {
        WifiManager wifiManager = (WifiManager) ctx.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifiManager == null ? null : wifiManager.getConnectionInfo();
        return info == null ? "" : info.getBSSID();
    }

    public static String getDomainFromUrl(String url) {
        try {
            String host = new URI(url).getHost();
            return host == null ? "" : (host.startsWith("www.") ? host.substring(4) : host);
        } catch (Exception e) {
            return "";
        }
    }

    /** The device identifier sent with logins and sync requests. */
    public static String fetchDeviceIMEI(Context ctx) {
        String id = Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** ws_device_token: md5 of timestamp, token and salt, as the services send it. */
    public static String getDeviceLocalToken(long timeStamp, Context ctx) {
        return convertPassMd5(timeStamp + accessToken + "DEVICE_TOKEN_SALT_PLACEHOLDER");
    }

    /** The screen density bucket and its width in pixels, used to pick logo sizes. */
    public static List<String> getPhoneDensityUrl() {
        DisplayMetrics metrics = getApplicatioContext().getResources().getDisplayMetrics();
        String density;
        if (metrics.densityDpi <= DisplayMetrics.DENSITY_MEDIUM) {
            density = "mdpi";
        } else if (metrics.densityDpi <= DisplayMetrics.DENSITY_HIGH) {
            density = "hdpi";
        } else if (metrics.densityDpi <= DisplayMetrics.DENSITY_XHIGH) {
            density = "xhdpi";
        } else {
            density = "xxhdpi";
        }
        return new ArrayList<>(Arrays.asList(density, String.valueOf(metrics.widthPixels)));
    }

    public static int getDeviceWidthPixel(Activity activity) {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }

    // =====================================================================================
    // Hashes and strings
    // =====================================================================================

    private static String hash(String algorithm, String value) {
        try {
            MessageDigest digest = MessageDigest.getInstance(algorithm);
            byte[] bytes = digest.digest((value == null ? "" : value).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            loggerInfo(e);
            return "";
        }
    }

    public static String convertPassMd5(String value) {
        return hash("MD5", value);
    }

    /** SHA-1 hex of the text: the local checksum of a reply body, compared with the server's. */
    public static String getActualString(String value) {
        return hash("SHA-1", value);
    }

    public static boolean containsIgnoreCase(String text, String part) {
        return text != null && part != null && text.toLowerCase(Locale.ROOT).contains(part.toLowerCase(Locale.ROOT));
    }

    public static boolean checkNullOrEmpty(String value) {
        return value == null || value.trim().isEmpty() || value.equalsIgnoreCase("null");
    }

    public static boolean isNull(Object value) {
        return value == null;
    }

    public static String cutStringToValue(String value, int length) {
        if (value == null) {
            return "";
        }
        return value.length() > length ? value.substring(0, length) + "..." : value;
    }

    public static int nthOccurrence(String text, char c, int n) {
        int pos = text.indexOf(c);
        while (--n > 0 && pos != -1) {
            pos = text.indexOf(c, pos + 1);
        }
        return pos;
    }

    /** Breaks a chart label into lines of at most lineWidth characters at word boundaries. */
    public static String addLinebreaks(String input, int lineWidth) {
        StringBuilder output = new StringBuilder(input.length());
        int lineLen = 0;
        for (String word : input.split(" ")) {
            if (lineLen + word.length() > lineWidth && lineLen > 0) {
                output.append("\n");
                lineLen = 0;
            }
            output.append(word).append(" ");
            lineLen += word.length() + 1;
        }
        return output.toString().trim();
    }

    /** Decodes the HTML entities a server name may carry. */
    public static String updateHtmltxt(String text) {
        return text == null ? "" : Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY).toString();
    }

    public static String htmlToText(String html) {
        return updateHtmltxt(html);
    }

    public static String getTextFromHtmlText(String html) {
        return updateHtmltxt(html).trim();
    }

    /** The teacher names of a course, stored as a JSON array or as comma-separated text. */
    public static String getCourseTeacher(String teacher) {
        if (teacher == null || teacher.trim().isEmpty()) {
            return "";
        }
        try {
            JSONArray array = new JSONArray(teacher);
            List<String> names = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                Object item = array.get(i);
                names.add(item instanceof org.json.JSONObject ? ((org.json.JSONObject) item).optString("name") : String.valueOf(item));
            }
            return String.join(", ", names);
        } catch (Exception e) {
            return teacher;
        }
    }

    public static String isUserRoleNull(String role) {
        return (role == null || role.equalsIgnoreCase("null")) ? "" : role;
    }

    /** The course role "studentview" (a teacher seeing the course as a student) shows the student view. */
    public static boolean isStudentView(String role, Context ctx) {
        return "studentview".equalsIgnoreCase(role);
    }

    /**
     * Whether a survey of a topic can be attempted: "displayEndDatealert" once its end time
     * (unix seconds, 0 for none) has passed, "displayaAttemptQuesAlert" when a survey answered
     * only once was already attempted, "success" otherwise.
     */
    public String checkSurveyDuedate(String surveyId, String frequency, String endTime, String name,
                                     String startText, String endText, String myAttempt) {
        try {
            long end = Long.parseLong(endTime.trim());
            if (end != 0 && end < getCurrentUnixTime()) {
                return "displayEndDatealert";
            }
        } catch (Exception e) {
            loggerInfo(e);
        }
        try {
            if ("once".equalsIgnoreCase(frequency) && Integer.parseInt(myAttempt.trim()) > 0) {
                return "displayaAttemptQuesAlert";
            }
        } catch (Exception e) {
            loggerInfo(e);
        }
        return "success";
    }

    /** Remembers whether the user may create courses in the organisation (course creator role). */
    public static void matchCourseCreator(String organizationRole, String organizationId) {
        SharedPreferences.Editor editor = getApplicatioContext()
                .getSharedPreferences(ApplicationConstantBase.LOGIN_SHARED_PREF, Context.MODE_PRIVATE).edit();
        editor.putBoolean("is_course_creator", organizationRole != null && organizationRole.contains("coursecreator"));
        editor.putString("organization_id", organizationId);
        editor.apply();
    }

    public static String getUserQRCode(ParticipantListDTO dto) {
        return userId + "_" + dto.getFirstName() + " " + dto.getLastName();
    }

    /** The module label of each key, e.g. "course", filled into the string's placeholders. */
    public static String getLabelString(int resId, String[] keys, int count) {
        Object[] labels = new Object[keys.length];
        for (int i = 0; i < keys.length; i++) {
            String label = ModuleLabelSingleton.getModuleLabelHashMap().get(keys[i]);
            labels[i] = label != null ? label : keys[i];
        }
        return String.format(getApplicatioContext().getString(resId), labels);
    }

    /** As getLabelString(resId, keys, count); lowerCase writes the labels in lower case. */
    public static String getLabelString(int resId, String[] keys, int count, boolean lowerCase) {
        if (!lowerCase) {
            return getLabelString(resId, keys, count);
        }
        String[] labels = new String[keys.length];
        for (int i = 0; i < keys.length; i++) {
            String label = ModuleLabelSingleton.getModuleLabelHashMap().get(keys[i]);
            label = label != null ? label : keys[i];
            labels[i] = label.toLowerCase(Locale.getDefault());
        }
        return String.format(getApplicatioContext().getString(resId), (Object[]) labels);
    }

    public static String getStringFormat(Context ctx, int resId, String[] args) {
        return String.format(ctx.getString(resId), (Object[]) args);
    }

    /** The same with one value for the string's single placeholder. */
    public static String getStringFormat(Context ctx, int resId, String arg) {
        return getStringFormat(ctx, resId, new String[]{arg});
    }

    /**
     * The module type an assignment screen works with: "assign" when the assignment takes a file
     * or an online text, the offline-assignment label when it takes neither.
     */
    public static String getAssignmentType(boolean fileUpload, boolean onlineText, Context ctx) {
        return fileUpload || onlineText ? "assign" : ctx.getString(R.string.offline_text_lbl);
    }

    /** The weighted percentage of marks out of the total. */
    /** The grade as text (callers show it and compare it with null/"null"): "0" when out-of is not positive. */
    public static String getGradeMarksValue(int marks, int outOf, int weightage) {
        if (outOf <= 0) {
            return "0";
        }
        int percentage = Math.round(marks * 100f / outOf);
        return String.valueOf(weightage > 0 ? Math.round(percentage * weightage / 100f) : percentage);
    }

    /** Sorts "id#,#name#,#sequence#,#..." block records by their sequence number. */
    public static Object[] sortArrayOfObjectCustom(Object[] values) {
        Arrays.sort(values, (a, b) -> {
            String[] x = a.toString().split("#,#");
            String[] y = b.toString().split("#,#");
            try {
                return Integer.compare(Integer.parseInt(x[2].trim()), Integer.parseInt(y[2].trim()));
            } catch (Exception e) {
                return a.toString().compareTo(b.toString());
            }
        });
        return values;
    }

    /** The live class whose start is nearest to now. */
    public static LiveClassesBean sortListOnTime(ArrayList<LiveClassesBean> list) {
        LiveClassesBean closest = null;
        long now = getCurrentUnixTime();
        long best = Long.MAX_VALUE;
        for (LiveClassesBean bean : list) {
            try {
                long diff = Math.abs(Long.parseLong(bean.getDate_in_timestamp()) - now);
                if (diff < best) {
                    best = diff;
                    closest = bean;
                }
            } catch (Exception e) {
                loggerInfo(e);
            }
        }
        return closest;
    }

    public static void setStringArrayPref(Context ctx, String key, ArrayList<?> values) {
        JSONArray array = new JSONArray();
        // A row (a list of columns) is stored as a nested JSON array.
        for (Object value : values) {
            array.put(value instanceof java.util.Collection ? new JSONArray((java.util.Collection<?>) value) : value);
        }
        ctx.getSharedPreferences(ApplicationConstantBase.APP_SHARED_PREFS, Context.MODE_PRIVATE).edit()
                .putString(key, values.isEmpty() ? null : array.toString()).apply();
    }

    // =====================================================================================
    // Dates and times (timestamps are unix seconds)
    // =====================================================================================

    public static long getCurrentUnixTime() {
        return System.currentTimeMillis() / 1000L;
    }

    public static long getTimeStamp() {
        return System.currentTimeMillis();
    }

    private static String format(long seconds, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(seconds * 1000L));
    }

    private static long parse(String text, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text).getTime() / 1000L;
        } catch (Exception e) {
            loggerInfo(e);
            return 0;
        }
    }

    public static String getDate() {
        return format(getCurrentUnixTime(), "dd-MM-yyyy HH:mm:ss");
    }

    public static String getCurrentDate() {
        return format(getCurrentUnixTime(), "dd/MM/yyyy");
    }

    public static String getAnotherDayDate() {
        return format(getCurrentUnixTime() + 86400L, "yyyy-MM-dd");
    }

    public static String getDateTime(long seconds) {
        return format(seconds, "yyyy-MM-dd");
    }

    public static String getDateString(long seconds) {
        return format(seconds, "dd MMM yyyy");
    }

    public static String getDateFromTime(String seconds) {
        try {
            return format(Long.parseLong(seconds), "dd MMM yyyy");
        } catch (Exception e) {
            return "";
        }
    }

    public static String getDateFromTime(long seconds) {
        return format(seconds, "dd MMM yyyy");
    }

    /**
     * The moment of a unix timestamp (seconds) at the pattern's precision: formatted with the
     * pattern and parsed back with it (e.g. "dd-MM-yyyy" gives the start of that day). Callers compare
     * and filter by the returned Date; formatDateString(seconds, pattern) gives the text. Null when the
     * pattern can't be parsed back.
     */
    public static Date getDateFromTimeStamp(long seconds, String pattern) {
        try {
            SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.getDefault());
            return f.parse(f.format(new Date(seconds * 1000L)));
        } catch (Exception e) {
            loggerInfo(e);
            return null;
        }
    }

    public static String formatDateString(long seconds, String pattern) {
        return format(seconds, pattern);
    }

    public String getDateTimeFromTimeStamp(String seconds, String pattern) {
        try {
            return format(Long.parseLong(seconds.trim()), pattern);
        } catch (Exception e) {
            return "";
        }
    }

    /** Formats as a date, a time or both (ApplicationConstant.CONVERT_TO_*); style picks the length. */
    public String getDateTimeFromTimeStamp(long seconds, String kind, int style) {
        if (ApplicationConstant.CONVERT_TO_ONLY_DATE.equals(kind)) {
            return format(seconds, "dd MMM yyyy");
        } else if (ApplicationConstant.CONVERT_TO_ONLY_TIME.equals(kind)) {
            return format(seconds, "hh:mm a");
        }
        return format(seconds, "dd MMM yyyy, hh:mm a");
    }

    public static String getStringDateTime(long seconds) {
        return format(seconds, "dd MMM yyyy hh:mm a");
    }

    public static String getStringDateTime2(long seconds) {
        return format(seconds, "dd/MM/yyyy");
    }

    public static String getStringTimeOnly(long seconds) {
        return format(seconds, "hh:mm a");
    }

    public static String getStringTimeOnlyOUT(long seconds) {
        return seconds <= 0 ? "" : format(seconds, "hh:mm a");
    }

    public static String getDayDateTime(long seconds) {
        return format(seconds, "EEEE, dd MMM yyyy hh:mm a");
    }

    /** The date of a timestamp in the device's time zone, as the notes list headers show it. */
    public static String selectedDateOnTimeZone(long seconds) {
        return format(seconds, "dd MMMM yyyy");
    }

    public static String getDayDateTimeEvent(long seconds) {
        return format(seconds, "EEE, dd MMM hh:mm a");
    }

    public static String getDayDateTimeAnotherFormat(String seconds) {
        try {
            return format(Long.parseLong(seconds), "EEEE, dd MMM yyyy hh:mm a");
        } catch (Exception e) {
            return "";
        }
    }

    public static String getGlobalDateFormatForAgo(long seconds) {
        return format(seconds, "dd MMM yyyy, hh:mm a");
    }

    /** "date||time" of the timestamp, the date given as today or yesterday where it is. */
    public static String changeDateTime2(long seconds) {
        String date = format(seconds, "dd MMM yyyy");
        if (date.equals(format(getCurrentUnixTime(), "dd MMM yyyy"))) {
            date = getMessageDateString("today");
        } else if (date.equals(format(getCurrentUnixTime() - 86400L, "dd MMM yyyy"))) {
            date = getMessageDateString("yesterday");
        }
        return date + "||" + format(seconds, "hh:mm a");
    }

    public static String getMessageDateString(String day) {
        Context c = getApplicatioContext();
        if ("today".equals(day)) {
            return c.getString(R.string.today);
        }
        return c.getString(R.string.yesterday);
    }

    public static String changeEventDateTime(long millis) {
        return new SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.getDefault()).format(new Date(millis));
    }

    public static String changeDateTimeForEvent(long millis) {
        return new SimpleDateFormat("dd-MM-yyyy hh:mm a", Locale.getDefault()).format(new Date(millis));
    }

    /** A duration in seconds as "1h 5m" / "5m" / "30s". */
    public static String changeToHour(long seconds) throws ParseException {
        long hours = seconds / 3600;
        long minutes = (seconds % 3600) / 60;
        if (hours > 0) {
            return hours + "h " + minutes + "m";
        }
        return minutes > 0 ? minutes + "m" : (seconds % 60) + "s";
    }

    public static String convertTimeStampToTimeDuration(long seconds) {
        int[] parts = splitToComponentTimes(seconds);
        if (parts[0] > 0) {
            return parts[0] + " hr " + parts[1] + " min";
        }
        return parts[1] + " min";
    }

    /** Hours, minutes and seconds of a duration in seconds. */
    public static int[] splitToComponentTimes(long seconds) {
        int hours = (int) (seconds / 3600);
        int minutes = (int) ((seconds % 3600) / 60);
        int secs = (int) (seconds % 60);
        return new int[]{hours, minutes, secs};
    }

    public static int[] splitToComponentTimes(int seconds) {
        return splitToComponentTimes((long) seconds);
    }

    public static int[] splitToComponentTimes(String seconds) {
        try {
            return splitToComponentTimes(Long.parseLong(seconds.trim()));
        } catch (Exception e) {
            return new int[]{0, 0, 0};
        }
    }

    /** Whether the time, in milliseconds, falls on today's date. */
    public static boolean isToday(long millis) {
        return format(millis / 1000L, "yyyyMMdd").equals(format(getCurrentUnixTime(), "yyyyMMdd"));
    }

    public static long getTimestampFromDate(String date) {
        return date.contains("/") || date.contains("-") ? parse(date, date.contains("/") ? "dd/MM/yyyy HH:mm" : "yyyy-MM-dd HH:mm") : parse(date, "HH:mm");
    }

    public static long getUpdatedTimestampFromDate(String date) {
        return parse(date, "yyyy-MM-dd HH:mm");
    }

    public static long getUpdatedTimestampFromDate2(String date) {
        return parse(date, "dd/MM/yyyy");
    }

    public static long getTimesFromDate(String date) {
        return parse(date, date.length() > 10 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd") * 1000L;
    }

    public static String getTimestampDate(String date, String pattern) {
        return String.valueOf(parse(date, pattern));
    }

    public static String getTimestampDate(String date) {
        return String.valueOf(parse(date, "dd/MM/yyyy-hh:mm a"));
    }

    public static long getUtcTime(String date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return format.parse(date).getTime() / 1000L;
        } catch (Exception e) {
            return 0;
        }
    }

    public static Date convertStringToDatePattern(String date) {
        try {
            return new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).parse(date);
        } catch (Exception e) {
            return null;
        }
    }

    public static long convertDateToMillisForCSS(String date) {
        try {
            return new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US).parse(date).getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    /** Day and month of a dd/MM/yyyy date, with the month counted from zero. */
    public static int[] getMonthFromString(String date) {
        String[] parts = date.split("/");
        return new int[]{Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim()) - 1, Integer.parseInt(parts[2].trim())};
    }

    public static String covertDateFormats(Calendar calendar) {
        return new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(calendar.getTime());
    }

    public static String anotherCovertDateFormats(Calendar calendar) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(calendar.getTime());
    }

    private static long dayStart(long seconds) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(seconds * 1000L);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis() / 1000L;
    }

    /** The start of the timestamp's day. */
    public static String getMidMoringTimeStamp(long seconds) {
        return String.valueOf(dayStart(seconds));
    }

    /** The last second of the timestamp's day. */
    public static long getMidNightTimeStamp(long seconds) {
        return dayStart(seconds) + 86399L;
    }

    /** The date and time of a timestamp in the device's time zone. */
    public static String selectedDeviceTimeZone(Context ctx, long seconds) {
        return format(seconds, "dd MMM yyyy, hh:mm a");
    }

    public static String selectedDateOnTimeZoneGlobal(String start, String end) {
        try {
            return format(Long.parseLong(start), "dd MMM yyyy, hh:mm a") + " - " + format(Long.parseLong(end), "dd MMM yyyy, hh:mm a");
        } catch (Exception e) {
            return "";
        }
    }

    /** The same range for timestamps already read as numbers. */
    public static String selectedDateOnTimeZoneGlobal(long start, long end) {
        return selectedDateOnTimeZoneGlobal(String.valueOf(start), String.valueOf(end));
    }

    /** The due date and time of an activity, "" when it has none. */
    public static String getDueTime(String seconds, Context ctx) {
        try {
            long value = Long.parseLong(seconds.trim());
            return value <= 0 ? "" : format(value, "dd MMM yyyy, hh:mm a");
        } catch (Exception e) {
            return "";
        }
    }

    /** "n minutes ago" style text of a past timestamp. */
    public static String getAgoTime(String seconds, Context ctx) {
        try {
            long diff = getCurrentUnixTime() - Long.parseLong(seconds.trim());
            return agoText(diff);
        } catch (Exception e) {
            return "";
        }
    }

    private static String agoText(long diff) {
        if (diff < 60) {
            return "just now";
        } else if (diff < 3600) {
            return diff / 60 + " min ago";
        } else if (diff < 86400) {
            return diff / 3600 + " hours ago";
        } else if (diff < 86400L * 30) {
            return diff / 86400 + " days ago";
        }
        return format(getCurrentUnixTime() - diff, "dd MMM yyyy");
    }

    /** Time until (or since) a live class starts, as shown on course cards. */
    public static String getAccessAgoTime(String seconds, Context ctx) {
        try {
            long diff = Long.parseLong(seconds.trim()) - getCurrentUnixTime();
            if (diff <= 0) {
                return agoText(-diff);
            }
            return "in " + changeToHour(diff);
        } catch (Exception e) {
            return "";
        }
    }

    public static String getAccessAgo(String seconds, Context ctx) {
        return getAccessAgoTime(seconds, ctx);
    }

    /** [the date, the "ago" text] of a last-access timestamp; "" and "Not read yet!" when never accessed, "" twice when unknown. */
    public static ArrayList<String> getLastAccessTextForAgo(String seconds, Context ctx) {
        ArrayList<String> result = new ArrayList<>();
        try {
            long value = Long.parseLong(seconds.trim());
            if (value <= 0) {
                result.add("");
                result.add("Not read yet!"); // never read: the callers compare this very text
                return result;
            }
            result.add(format(value, "dd MMM yyyy"));
            result.add(agoText(getCurrentUnixTime() - value));
        } catch (Exception e) {
            result.add("");
            result.add("");
        }
        return result;
    }

    /** [due date text, cut-off date text] of an assignment. */
    public static ArrayList<String> getDateText(String dueDate, String cutoffDate, Context ctx) {
        ArrayList<String> result = new ArrayList<>();
        result.add(getDueTime(dueDate, ctx));
        result.add(getDueTime(cutoffDate, ctx));
        return result;
    }

    // =====================================================================================
    // Files and folders
    // =====================================================================================

    /** The app's internal storage (its data directory), under which FOLDER_NAME holds its data;
     *  not the files directory, which every screen (ModuleActivity.onCreate) clears. */
    public static String getInternalStoragePath() {
        Context c = getApplicatioContext();
        return c == null ? "" : c.getFilesDir().getParent();
    }

    public static String getSharedStoragePath() {
        Context c = getApplicatioContext();
        File external = c == null ? null : c.getExternalFilesDir(null);
        return external == null ? getInternalStoragePath() : external.getAbsolutePath();
    }

    /**
     * On the first start, moves the app folder that an older install kept in shared storage into
     * the app's own storage, reporting to the handler: -1 when the copy starts, the percentage
     * done (2 to 100) while it runs and 1 when it is finished; -4 when there is nothing to copy.
     */
    public static void getFirstTimeInternalStoragePath(Handler handler, Context ctx) {
        File internal = new File(getInternalStoragePath(), ApplicationConstant.FOLDER_NAME);
        File shared = new File(getSharedStoragePath(), ApplicationConstant.FOLDER_NAME);
        File[] files = shared.listFiles();
        if (internal.exists() || shared.equals(internal) || files == null || files.length == 0) {
            internal.mkdirs();
            handler.sendEmptyMessage(-4);
            return;
        }
        handler.sendEmptyMessage(-1);
        new Thread(() -> {
            internal.mkdirs();
            for (int i = 0; i < files.length; i++) {
                try {
                    if (files[i].isDirectory()) {
                        org.apache.commons.io.FileUtils.copyDirectory(files[i], new File(internal, files[i].getName()));
                    } else {
                        org.apache.commons.io.FileUtils.copyFile(files[i], new File(internal, files[i].getName()));
                    }
                } catch (java.io.IOException e) {
                    loggerInfo(e);
                }
                handler.sendEmptyMessage(Math.max(2, (i + 1) * 100 / files.length));
            }
            handler.sendEmptyMessage(1);
        }).start();
    }

    private static String folder(String name) {
        File file = new File(getTalbevelFolderPath() + (name.isEmpty() ? "" : File.separator + name));
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.getAbsolutePath();
    }

    public static String getTalbevelFolderPath() {
        return getInternalStoragePath() + File.separator + ApplicationConstant.FOLDER_NAME;
    }

    public static String getResourceFolderPath() { return folder("content"); }
    public static String getCourseImagesFolderPath() { return folder("courseimages"); }
    public static String getTalbevelAssignmentFolderPath() { return folder("assignment"); }
    public static String getTalbevelForumFolderPath() { return folder("forum"); }
    public static String getTalbevelQuizFolderPath() { return folder("quiz"); }
    public static String getTalbevelMediaPath() { return folder("media"); }
    public static String getParticipantsFolderPath() { return folder("participant"); }
    public static String getUniversityFolderPath() { return folder("university"); }
    public static String getAchievementFolderPath() { return folder("achievement"); }
    public static String getAnnouncementFeedPath() { return folder("announcement"); }
    public static String getScormFolderPath() { return folder("scorm"); }
    public static String getSubTitleFolderPath() { return folder("subtitle"); }
    public static String getSupportFolderPath() { return folder("support"); }
    public static String getUserFolderPath(String user) { return folder(user == null ? "" : user); }

    public static File checkWidgetLogoPath() {
        return new File(getUniversityFolderPath(), "central_university.png");
    }

    public static File checkAwardLogoPath(String fileName) {
        return new File(getAchievementFolderPath(), fileName);
    }

    public static boolean checkSdCardMounted(String path) {
        return path != null && new File(path).canWrite();
    }

    public static boolean isFileExist(String folder, String fileName) {
        return fileName != null && new File(folder, fileName).exists();
    }

    public static boolean isFileExist(String path) {
        return path != null && new File(path).exists();
    }

    /** 0 when the file was deleted, 1 when it could not be, -1 when there was none. */
    public static int deleteLocalFile(String path) {
        File file = new File(path);
        if (!file.exists()) {
            return -1;
        }
        return file.delete() ? 0 : 1;
    }

    public static boolean isFileGreaterThanMB(long bytes) {
        return bytes > 1024L * 1024L;
    }

    public static String getFileSize(int bytes) {
        return getFileSize((long) bytes);
    }

    public static String getFileSize(long bytes) {
        if (bytes <= 0) {
            return "0 B";
        }
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        int group = Math.min(units.length - 1, (int) (Math.log10(bytes) / Math.log10(1024)));
        return new DecimalFormat("#,##0.#").format(bytes / Math.pow(1024, group)) + " " + units[group];
    }

    /** The extension of a file name or URL in lower case, without the dot. */
    public static String getFileExt(String fileName) {
        if (fileName == null) {
            return "";
        }
        String name = fileName.split("\\?")[0];
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.ROOT);
    }

    public static String getFileExtGeneral(String fileName) {
        return getFileExt(fileName);
    }

    /** The last path segment of a path or URL, without its query. */
    public static String getFileNameWithExt(String path) {
        if (path == null) {
            return "";
        }
        String name = path.split("\\?")[0];
        return name.substring(name.lastIndexOf('/') + 1);
    }

    /** The local name of an activity's downloaded file: its file name with "_" and its course-module id before the extension. */
    public String createFileNameWithCmId(String fileName, String cmId) {
        return ExtensionsKt.addCmIdIntoFileName(getFileNameWithExt(fileName), cmId);
    }

    public static Bitmap getProfileBitmap(String path) {
        return BitmapFactory.decodeFile(path);
    }

    public static Bitmap getProfileBitmap(File file) {
        return BitmapFactory.decodeFile(file.getAbsolutePath());
    }

    /** Downloads an image to the user's folder; returns the local path, or "" when it fails. */
    public static String decodeImg(String url, String user) {
        return decodeImgToFile(url, getUserFolderPath(user), "user.PNG");
    }

    /** Downloads the URL to folder/name; returns the local path, or "" when it fails. */
    public static String decodeImgToFile(String url, String folderPath, String name) {
        try {
            File folder = new File(folderPath);
            if (!folder.exists()) {
                folder.mkdirs();
            }
            File target = new File(folder, name);
            okhttp3.Request request = new okhttp3.Request.Builder().url(url).build();
            try (okhttp3.Response response = DBAdapter.getHttpClient().newCall(request).execute()) {
                if (!response.isSuccessful() || response.body() == null) {
                    return "";
                }
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(target)) {
                    copy(in, out);
                }
            }
            return target.getAbsolutePath();
        } catch (Exception e) {
            loggerInfo(e);
            return "";
        }
    }

    private static void copy(InputStream in, OutputStream out) throws java.io.IOException {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
    }

    /** Copies a picked document into the folder; returns the local path, or "" when it fails. */
    public static String saveFileToFolder(Context ctx, Uri uri, String fileName, String folderPath) {
        File folder = new File(folderPath);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        File target = new File(folder, fileName);
        try (InputStream in = ctx.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(target)) {
            copy(in, out);
            return target.getAbsolutePath();
        } catch (Exception e) {
            loggerInfo(e);
            return "";
        }
    }

    /** Saves a picked or taken image as a JPEG in the media folder and returns its path. */
    public static String saveImage(Bitmap bitmap) {
        File target = new File(getTalbevelMediaPath(), getTimeStamp() + ".jpg");
        try (OutputStream out = new FileOutputStream(target)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return target.getAbsolutePath();
        } catch (Exception e) {
            loggerInfo(e);
            return "";
        }
    }

    /** The file behind a content URI, copied into the media folder when it has no path. */
    public static String getUpdatedPathFromURI(Context ctx, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String name = String.valueOf(getTimeStamp());
        try (Cursor cursor = ctx.getContentResolver().query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (index >= 0 && cursor.getString(index) != null) {
                    name = new File(cursor.getString(index)).getName();
                }
            }
        } catch (Exception e) {
            loggerInfo(e);
        }
        return saveFileToFolder(ctx, uri, name, getTalbevelMediaPath());
    }

    /** Copies the assets of a folder (for instance "css") into the destination folder. */
    public static boolean copyFileFromOneLocationToOther(String assetFolder, String destinationPath, Context ctx) {
        try {
            String[] names = ctx.getAssets().list(assetFolder);
            if (names == null || names.length == 0) {
                return false;
            }
            File destination = new File(destinationPath);
            File folder = destination.isDirectory() || !destination.getName().contains(".") ? destination : destination.getParentFile();
            folder.mkdirs();
            for (String name : names) {
                File target = destination.equals(folder) ? new File(folder, name) : destination;
                try (InputStream in = ctx.getAssets().open(assetFolder + "/" + name); OutputStream out = new FileOutputStream(target)) {
                    copy(in, out);
                }
            }
            return true;
        } catch (Exception e) {
            loggerInfo(e);
            return false;
        }
    }

    /** Puts the bundled style sheet into content/ unless it exists (or always when forced). */
    public static void downloadCSSFileFromAssets(Context ctx, boolean forced) {
        File css = new File(getResourceFolderPath(), "style_block.css");
        if (forced || !css.exists()) {
            copyFileFromOneLocationToOther("css", css.getAbsolutePath(), ctx);
        }
    }

    public static Intent getPickImageChooserIntent() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        return Intent.createChooser(intent, null);
    }

    // =====================================================================================
    // Views, colours and keyboard
    // =====================================================================================

    public static void enableView(View view) {
        view.setEnabled(true);
        view.setAlpha(1f);
    }

    public static void disableView(View view) {
        view.setEnabled(false);
        view.setAlpha(0.5f);
    }

    public static void disableViewINWebView(View view) {
        view.setVisibility(View.VISIBLE);
        view.setClickable(true);
    }

    public static void disableSpotlightView() {
        ApplicationConstantBase.setHelpGuidePref(getApplicatioContext(), true);
    }

    public static void setTextInConference(TextView textView, String prefix, String value) {
        textView.setText(Html.fromHtml(prefix + "<b>" + value + "</b>", Html.FROM_HTML_MODE_LEGACY));
    }

    /** Tints the drawable with the university colour and sets it as background (0) or icon (1). */
    public static void setUniversityColorAtViewDrawable(Context ctx, int drawableId, int color, View view, int kind) {
        Drawable drawable = ContextCompat.getDrawable(ctx, drawableId);
        if (drawable == null) {
            return;
        }
        drawable = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTint(drawable, color);
        if (kind == 0 || !(view instanceof TextView)) {
            view.setBackground(drawable);
        } else {
            ((TextView) view).setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }
    }

    /** The shape drawable filled with one colour and outlined with another. */
    public static GradientDrawable changeColorOfDrawable(Context ctx, int drawableId, int fillColor, int strokeWidth, int strokeColor) {
        GradientDrawable drawable = (GradientDrawable) ContextCompat.getDrawable(ctx, drawableId).mutate();
        drawable.setColor(fillColor);
        drawable.setStroke(strokeWidth, strokeColor);
        return drawable;
    }

    public static Drawable changeStrokeColor(Drawable drawable, int color) {
        Drawable mutated = drawable.mutate();
        if (mutated instanceof GradientDrawable) {
            ((GradientDrawable) mutated).setStroke(2, color);
        }
        return mutated;
    }

    /** The drawable tinted with the theme colour; -1 leaves it as it is. */
    public static Drawable getThemeColorIcon(Context ctx, int drawableId, int color) {
        Drawable drawable = ContextCompat.getDrawable(ctx, drawableId);
        if (drawable == null || color == -1) {
            return drawable;
        }
        drawable = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTint(drawable, color);
        return drawable;
    }

    public static void slideUpDescription(Context ctx, View view) {
        Animation animation = new AlphaAnimation(1f, 0f);
        animation.setDuration(300);
        view.startAnimation(animation);
        view.setVisibility(View.GONE);
    }

    public static void slideDownDescription(Context ctx, View view) {
        view.setVisibility(View.VISIBLE);
        Animation animation = new AlphaAnimation(0f, 1f);
        animation.setDuration(300);
        view.startAnimation(animation);
    }

    public static void setFullscreen(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public static void exitFullscreen(Activity activity) {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public static void hideSoftKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            hideSoftKeyboardByView(activity, focus);
        }
    }

    public static void hideSoftKeyboardByView(Context ctx, View view) {
        InputMethodManager manager = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideShowSoftKeyboard(Context ctx, View view) {
        hideSoftKeyboardByView(ctx, view);
    }

    /** Touching anything but a text field hides the keyboard. */
    public static void setUpUIForHideKeyboard(View view, Activity activity) {
        if (!(view instanceof EditText)) {
            view.setOnTouchListener((v, event) -> {
                hideSoftKeyboard(activity);
                return false;
            });
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                setUpUIForHideKeyboard(((ViewGroup) view).getChildAt(i), activity);
            }
        }
    }

    // =====================================================================================
    // Alerts
    // =====================================================================================

    /**
     * Shows the message, as most callers expect of it; the builder handed back shows that same
     * dialog again to the callers that also call show(), not a second one.
     */
    public static android.app.AlertDialog.Builder showAlertDialog(Context ctx, String message) {
        android.app.AlertDialog shown = new android.app.AlertDialog.Builder(ctx)
                .setMessage(Html.fromHtml(message == null ? "" : message, Html.FROM_HTML_MODE_LEGACY))
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> dialog.dismiss())
                .show();
        return new android.app.AlertDialog.Builder(ctx) {
            @Override
            public android.app.AlertDialog show() {
                shown.show();
                return shown;
            }
        };
    }

    /** Shows the message with its text in the given colour. */
    public static android.app.AlertDialog showAlertDialog(Context ctx, String message, int textColor) {
        android.app.AlertDialog dialog = showAlertDialog(ctx, message).show();
        TextView text = dialog.findViewById(android.R.id.message);
        if (text != null) {
            text.setTextColor(textColor);
        }
        return dialog;
    }

    public static androidx.appcompat.app.AlertDialog.Builder showAlertDialogTeacher(Context ctx, String message) {
        return new androidx.appcompat.app.AlertDialog.Builder(ctx)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> dialog.dismiss());
    }

    public static void showAlertInternet(Context ctx, String message) {
        showAlertDialog(ctx, message).show();
    }

    public static void showAlertPopUp(Context ctx, String message) {
        showAlertDialog(ctx, message).show();
    }

    public static void showAlertPopUpRestrict(Context ctx, String message) {
        showAlertDialog(ctx, message).show();
    }

    public static void showAlertFileDownload(Context ctx, String message) {
        showAlertDialog(ctx, message).show();
    }

    public static void displayLockedAlert(Context ctx, String message) {
        showAlertDialog(ctx, message).show();
    }

    /** Tells the user that the device time was changed by hand and opens the date settings. */
    public static void showAlertManualTimeSet(Context ctx, String message) {
        new android.app.AlertDialog.Builder(ctx)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    dialog.dismiss();
                    ctx.startActivity(new Intent(Settings.ACTION_DATE_SETTINGS));
                }).show();
    }

    /**
     * A titled message dialog (type "1" is a success message) showing the detail line above the
     * message; the two flags are kept for the dialog variants that ask for confirmation.
     */
    public static void showDialog(Context ctx, String type, String title, String cancelFlag, String actionFlag,
                                  String detail, String message) {
        String text = detail == null || detail.isEmpty() ? message : detail + "\n" + message;
        new android.app.AlertDialog.Builder(ctx)
                .setTitle(title)
                .setMessage(text)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> dialog.dismiss())
                .show();
    }

    /** Tells the user that the survey can only be taken online. */
    public void showDialog(Context ctx) {
        showAlertDialog(ctx, ctx.getString(R.string.connectionnotavailabel)).show();
    }

    public static void onAlertDialogClick(android.content.DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    public static void onAlertButtonClicked(android.content.DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /** Posts the notification that the user was logged out, opening the given intent. */
    public static void generateLogoutNotification(String message, Intent intent) {
        Context c = getApplicatioContext();
        NotificationManager manager = (NotificationManager) c.getSystemService(Context.NOTIFICATION_SERVICE);
        String channel = "talbevel_logout";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new android.app.NotificationChannel(channel, channel, NotificationManager.IMPORTANCE_DEFAULT));
        }
        android.app.PendingIntent pending = android.app.PendingIntent.getActivity(c, 0, intent, android.app.PendingIntent.FLAG_IMMUTABLE);
        androidx.core.app.NotificationCompat.Builder builder = new androidx.core.app.NotificationCompat.Builder(c, channel)
                .setSmallIcon(android.R.drawable.stat_notify_error)
                .setContentText(message)
                .setContentIntent(pending)
                .setAutoCancel(true);
        manager.notify(1001, builder.build());
    }

    /**
     * Endless rotate-and-bounce animation of a view (greeting dialog's award icon):
     * one full turn plus an up-and-down bounce per cycle of {@code durationMs}.
     */
    public void continuousRotateAndBounceAnimation(android.view.View view, long durationMs) {
        if (view == null) {
            return;
        }
        long cycle = durationMs > 0 ? durationMs : 1000L;
        android.animation.ObjectAnimator rotate = android.animation.ObjectAnimator.ofFloat(view, "rotation", 0f, 360f);
        rotate.setDuration(cycle);
        rotate.setRepeatCount(android.animation.ValueAnimator.INFINITE);
        rotate.setInterpolator(new android.view.animation.LinearInterpolator());
        float bounce = -0.15f * (view.getHeight() > 0 ? view.getHeight() : 40);
        android.animation.ObjectAnimator jump = android.animation.ObjectAnimator.ofFloat(view, "translationY", 0f, bounce, 0f);
        jump.setDuration(cycle);
        jump.setRepeatCount(android.animation.ValueAnimator.INFINITE);
        jump.setInterpolator(new android.view.animation.AccelerateDecelerateInterpolator());
        android.animation.AnimatorSet set = new android.animation.AnimatorSet();
        set.playTogether(rotate, jump);
        set.start();
    }
}

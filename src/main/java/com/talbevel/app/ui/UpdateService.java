/*
 * Runs as an IntentService that prepares and applies a database update driven by a remote queries
 * XML file. Each intent runs executeProcess, which sets up file logging and reads the installed
 * version code and the stored "version" configuration value. Separate public methods carry out the
 * other steps: backupLocalDatabase copies the database into the update folder, getInputStream
 * downloads and SAX-parses the queries file, executeQueriesinBackUpDB resets sync markers and runs
 * queries, and revertLocalDBtoOldVersion copies the backup back and finishes the update. The
 * context and MLog fields are assigned only in executeProcess, and setSyncStatusINDB,
 * executeQueriesinBackUpDB, generateNotification and revertLocalDBtoOldVersion use them, so
 * executeProcess has to run before any of those.
 */
package com.talbevel.app.ui;

import app.crypto.EncryptedFiles;
import app.sync.TlsSocketFactory2;
import androidx.core.app.NotificationCompat;
import logging.LogFileConfig;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.database.SQLException;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.talbevel.app.R;
import com.talbevel.app.database.DBAdapter;
import com.talbevel.app.entities.SettingsEntity;
import com.talbevel.app.entities.UserEntity;
import com.talbevel.app.uilib.Home;
import com.talbevel.app.uilib.TalbevelParseApkQueriesXML;
import com.talbevel.app.util.ApplicationConstant;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyStore;
import java.util.ArrayList;

import javax.net.ssl.HttpsURLConnection;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.log4j.Logger;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

/**
 * IntentService delivers each intent to onHandleIntent on one worker thread, one at a time, so the
 * fields below are only touched from that thread when reached through an intent.
 */
public class UpdateService extends IntentService {
    /**
     * Obtained for the ApplicationUtil class rather than this one, so entries appear under that
     * logger's name; no method here checks it for null before use.
     */
    public Logger MLog;
    private String queriesXMLPath;
    /**
     * Parsed from the "version" configuration entry; stays 0 when that entry is null or empty.
     */
    private int lastInstalledVersion;
    /**
     * Both lists are replaced with new empty lists on every executeProcess run.
     */
    private ArrayList<String> queryArrayList;
    private ArrayList<String> moduleUpdatedList;
    /**
     * Set false after each successful query and true on a failed query or an outer failure; with
     * an empty query list the loop never runs and it keeps its earlier value.
     */
    private boolean dbExceptionFlag;
    /**
     * Application context set in executeProcess; setSyncStatusINDB reads it for string resources
     * and executeQueriesinBackUpDB for DBAdapter, while generateNotification and
     * revertLocalDBtoOldVersion use their own parameter.
     */
    private Context context;
    /**
     * Read in executeProcess and only written to the log in revertLocalDBtoOldVersion.
     */
    private int currentApkVersionCodeInstall;

    /**
     * The no-argument constructor lets the platform create the service; the class name becomes the
     * worker thread's name.
     */
    public UpdateService() {
        super(UpdateService.class.getName());

    }

    public UpdateService(String name) {
        super(name);

    }

    /**
     * Any exception from the version lookup is logged and followed by sendBroadcastMsg(false,
     * ...), so a failure never leaves this method.
     */
    private void executeProcess() {

        context = getApplicationContext();
        LogFileConfig config = new LogFileConfig();
        // The path is assigned before create() is called: internal storage, then FOLDER_NAME, then
        // LOG_FILE_NAME, joined with the platform separator.
        config.logFilePath = ApplicationUtil.getInternalStoragePath() + File.separator + ApplicationConstant.FOLDER_NAME + File.separator + ApplicationConstant.LOG_FILE_NAME;
        config.create();
        MLog = Logger.getLogger(ApplicationUtil.class);
        MLog.warn("apk execution is started please wait--- " + ApplicationConstantBase.IS_UPDATE_RUNNING);
        // The parser's static result lists are emptied up front so results from an earlier run are
        // not carried over; they are emptied again after the version lookup.
        TalbevelParseApkQueriesXML.finalTagArrayList = new ArrayList<>();
        TalbevelParseApkQueriesXML.finalQueryArrayList = new ArrayList<>();
        try {
            // Version code of the package as it is installed right now.
            currentApkVersionCodeInstall = ApplicationUtil.getCurrentIntsallVersion(context);
            UserEntity entity = new UserEntity();
            entity.getUserIdFromDB();
            String checkResult = entity.getConfigurationInfo("version");

            // The value is only parsed when it is present: "25" gives 25, while a non-numeric
            // value throws NumberFormatException and goes to the catch below.
            if (checkResult != null && !checkResult.equals(""))
                lastInstalledVersion = Integer.parseInt(checkResult);

            queryArrayList = new ArrayList<String>();
            moduleUpdatedList = new ArrayList<String>();

            TalbevelParseApkQueriesXML.finalTagArrayList = new ArrayList<>();
            TalbevelParseApkQueriesXML.finalQueryArrayList = new ArrayList<>();

        } catch (Exception e) {
            MLog.warn("apk there is error in executing the queries after user update so please contact administrator");
            ApplicationUtil.loggerInfo(e);
            sendBroadcastMsg(false, context);

        }


    }

    /**
     * Sets the stored sync marker for each named module to "0", matching names exactly and
     * case-sensitively; unknown names are skipped and duplicates just repeat the same write. A
     * null or empty list does nothing at all, including the three user-level fields. Any exception
     * is logged and swallowed, so a failure part-way leaves the earlier modules already reset.
     */
    private void setSyncStatusINDB(ArrayList<String> moduleSyncList) {

        try {
            if (moduleSyncList != null && !moduleSyncList.isEmpty()) {
                UserEntity entity = new UserEntity();
                for (int moduleSyncIndex = 0; moduleSyncIndex < moduleSyncList.size(); moduleSyncIndex++) {
                    System.out.println("apk the service module modified status is--> " + moduleSyncList.get(moduleSyncIndex));
                    // Each name is tested against every branch with separate ifs; because the
                    // names are distinct, at most one branch matches per element.
                    if (moduleSyncList.get(moduleSyncIndex).equals("assignments")) {
                        entity.setSyncStatusForModule("modified_time", "0", "activities", null);
                    }
                    if (moduleSyncList.get(moduleSyncIndex).equals("assignmentsmarks")) {
                        // The service name comes from a string resource, which is why the context
                        // field must already be set.
                        entity.setSyncStatusForModule("checksum_value", "0", "checksum_users", "service_name='" + context.getString(R.string.cta_assignmentmarkdetails) + "'");
                    }

                    if (moduleSyncList.get(moduleSyncIndex).equals("assignmentsubmitstatus")) {
                        entity.setSyncStatusForModule("activity_user_checksum", "0", "activities_checksum", null);
                    }

                    if (moduleSyncList.get(moduleSyncIndex).equals("broadcast")) {
                        entity.setSyncStatusForModule("checksum_value", "0", "checksum_users", "service_name='" + ApplicationConstantBase.GET_USER_BROADCAST_DETAIL + "'");
                    }
                    if (moduleSyncList.get(moduleSyncIndex).equals("topicresources")) {
                        entity.setSyncStatusForModule("modified_time", "0", "content", null);
                    }
                    if (moduleSyncList.get(moduleSyncIndex).equals("courses")) {
                        entity.setSyncStatusForModule("modified_time", "0", "course", null);
                    }
                    if (moduleSyncList.get(moduleSyncIndex).equals("events")) {
                        entity.setSyncStatusForModule("checksum_value", "0", "checksum_users", "service_name='" + ApplicationConstantBase.GET_EVENT_DETAIL + "'");
                    }
                    if (moduleSyncList.get(moduleSyncIndex).equals("forums")) {
                        entity.setSyncStatusForModule("modified_time", "0", "forum", null);
                    }
                    if (moduleSyncList.get(moduleSyncIndex).equals("forumdiscussion")) {
                        entity.setSyncStatusForModule("forum_discussion_checksum", "0", "forum", null);
                    }
                    if (moduleSyncList.get(moduleSyncIndex).equals("forumpost")) {
                        entity.setSyncStatusForModule("forum_discussion_post_checksum", "0", "forum_discusstion", null);
                    }

                    if (moduleSyncList.get(moduleSyncIndex).equals("sendmessage")) {
                        entity.setSyncStatusForModule("checksum_value", "0", "checksum_users", "service_name='" + ApplicationConstantBase.GET_USER_ALL_SEND_MESSAGES + "'");
                    }
                    if (moduleSyncList.get(moduleSyncIndex).equals("inboxmessage")) {
                        entity.setSyncStatusForModule("checksum_value", "0", "checksum_users", "service_name='" + ApplicationConstantBase.GET_USER_ALL_MESSAGES + "'");
                    }
                    if (moduleSyncList.get(moduleSyncIndex).equals("notes")) {
                        entity.setSyncStatusForModule("checksum_value", "0", "notes_checksum_users", "service_name='" + ApplicationConstantBase.GET_NOTES_DETAIL + "'");
                    }
                    if (moduleSyncList.get(moduleSyncIndex).equals("participant")) {
                        entity.setSyncStatusForModule("checksum_value", "0", "checksum_users", "service_name='" + context.getString(R.string.cta_participantList) + "'");
                    }
                    if (moduleSyncList.get(moduleSyncIndex).equals("deletecontent")) {
                        entity.setSyncStatusForModule("checksum_value", "0", "checksum_users", "service_name='" + ApplicationConstantBase.GET_DELETED_ITEM_CHECKSUM + "'");
                    }
                    if (moduleSyncList.get(moduleSyncIndex).equals("deleteparticipant")) {
                        entity.setSyncStatusForModule("checksum_value", "0", "checksum_users", "service_name='" + ApplicationConstantBase.GET_DELETED_PARTICIPANT_CHECKSUM + "'");
                    }
                    if (moduleSyncList.get(moduleSyncIndex).equals("quiz")) {
                        entity.setSyncStatusForModule("modified_time", "0", "quiz", null);
                    }
                    if (moduleSyncList.get(moduleSyncIndex).equals("quizquestion")) {
                        entity.setSyncStatusForModule("quiz_question_checksum", "0", "quiz", null);
                    }
                    if (moduleSyncList.get(moduleSyncIndex).equals("survey")) {
                        entity.setSyncStatusForModule("modified_time", "0", "survey", null);
                    }
                    if (moduleSyncList.get(moduleSyncIndex).equals("surveyresponses")) {
                        entity.setSyncStatusForModule("checksum_value", "0", "surveyresponse_checksum_users", null);
                    }
                    if (moduleSyncList.get(moduleSyncIndex).equals("surveyquestion")) {
                        entity.setSyncStatusForModule("survey_question_checksum", "0", "survey", null);
                    }
                    if (moduleSyncList.get(moduleSyncIndex).equals("topic")) {
                        entity.setSyncStatusForModule("modified_time", "0", "topic", null);
                    }
                    if (moduleSyncList.get(moduleSyncIndex).equals("banner")) {
                        entity.setSyncStatusForModule("modified_time", "0", "user_banner", null);
                    }
                }

                // These three user-level fields are set to "0" once after the loop, and only when
                // the list was non-empty.
                entity.updateUserSyncStatus("course_structure", "0");
                entity.updateUserSyncStatus("last_sync_time", "0");
                entity.updateUserSyncStatus("sync_pending_status", "0");
            }
        } catch (Exception e) {
            e.printStackTrace();
            ApplicationUtil.loggerInfo(e);

        }
    }

    /**
     * Copies the main database file into the update folder under the same file name;
     * revertLocalDBtoOldVersion later copies that file back over the main database.
     */
    public void backupLocalDatabase() {
        String dbPath = ApplicationUtil.getInternalStoragePath() + File.separator + ApplicationConstant.FOLDER_NAME + File.separator + ApplicationConstant.DB_NAME;
        File fileDBPath = new File(dbPath);
        // A missing source is only logged; the FileInputStream below then throws and from stays
        // null.
        if (!fileDBPath.exists()) {
            Log.d("output", "apk db backup from file path not exists--------> " + dbPath);

        }

        //Open your local db as the input stream
        InputStream from = null;
        try {
            from = new BufferedInputStream(new FileInputStream(fileDBPath));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            ApplicationUtil.loggerInfo(e);
        }

        //Open the empty db as the output stream
        OutputStream to = null;

        String folderPath = ApplicationUtil.getInternalStoragePath() + File.separator + ApplicationConstant.UPDATE_FOLDER_NAME + File.separator;

        File file2 = new File(folderPath);
        if (!file2.exists()) {
            // mkdir creates only the last directory of the path.
            file2.mkdir();
        } else {
            Log.d("output", "apk db to directory already created");
        }
        File deletefile2 = new File(file2, ApplicationConstant.DB_NAME);
        // The previous backup is deleted before the source is checked, so when the source cannot
        // be opened no backup is left afterward.
        if (deletefile2.exists()) {
            deletefile2.delete();
        }
        if (from == null) {
            return;
        }
        try {

            to = new FileOutputStream(new File(file2, ApplicationConstant.DB_NAME));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            ApplicationUtil.loggerInfo(e);
        }

        //Transfer bytes from the input file to the output file
        byte[] buffer = new byte[1024];
        int length;
        try {
            while ((length = from.read(buffer)) > 0) {
                try {
                    // A write failure is logged and then rethrown so the outer catch closes both
                    // streams and deletes the partial copy.
                    to.write(buffer, 0, length);
                } catch (IOException e) {
                    e.printStackTrace();
                    ApplicationUtil.loggerInfo(e);
                    throw e;
                }
            }
            //Close the streams
            to.flush();
            to.close();
            from.close();

        } catch (IOException e) {
            ApplicationUtil.loggerInfo(e);
            closeQuietly(to);
            closeQuietly(from);
            deletefile2.delete();
        }
    }

    /**
     * Ignores null and swallows close errors, so cleanup in an error path cannot replace the
     * original exception.
     */
    private static void closeQuietly(Closeable c) {
        if (c == null) return;
        try {
            c.close();
        } catch (IOException ignored) {
        }
    }

    /**
     * Downloads the queries XML and feeds it to a SAX reader whose content handler is a new
     * TalbevelParseApkQueriesXML. Returns true only when the server answers 200 and parsing
     * finishes; any other status or any exception returns false. Both connections are disconnected
     * in finally on every path.
     */
    public boolean getInputStream() {
        URL url = null;
        HttpsURLConnection urlConnection2 = null;
        HttpURLConnection urlConnection = null;
        try {
            // The location is fixed here rather than read from settings.
            queriesXMLPath = "http://updates.example/learning/version/queries_25014016.xml";

            url = new URL(queriesXMLPath);
            InputStream inputStream;
            // The plain connection is used when SITE_URL_IS_HTTPS is false or the URL's protocol
            // is not https. With the path above, getProtocol() returns "http", so this branch runs
            // whatever the flag holds.
            if (!(ApplicationConstantBase.SITE_URL_IS_HTTPS) || !"https".equalsIgnoreCase(url.getProtocol())) {
                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setRequestMethod("GET");
                urlConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                urlConnection.setUseCaches(false);
                urlConnection.setDoInput(true);
                urlConnection.setRequestProperty("Connection", "Close");
                urlConnection.connect();
                // A non-200 status returns false before any parsing happens.
                if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    inputStream = urlConnection.getInputStream();
                } else {
                    return false;
                }

            } else {
                // load(null, null) initialises an empty key store, which is then handed to
                // TlsSocketFactory2.
                KeyStore tr = KeyStore.getInstance(KeyStore.getDefaultType());
                tr.load(null, null);
                TlsSocketFactory2 tf = new TlsSocketFactory2(tr);
                // A ClassCastException here, if TlsSocketFactory2 is not an Apache
                // SSLSocketFactory, is caught below and the method returns false.
                org.apache.http.conn.ssl.SSLSocketFactory sf = (org.apache.http.conn.ssl.SSLSocketFactory) tf;
                sf.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);

                urlConnection2 = (HttpsURLConnection) url.openConnection();
                urlConnection2.setSSLSocketFactory(tf.sslContext.getSocketFactory());
                urlConnection2.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                urlConnection2.setUseCaches(false);
                urlConnection2.setDoInput(true);
                urlConnection2.setDoOutput(true);
                urlConnection2.setRequestProperty("Connection", "Close");
                urlConnection2.connect();
                if (urlConnection2.getResponseCode() == HttpsURLConnection.HTTP_OK) {
                    inputStream = urlConnection2.getInputStream();
                } else
                    return false;
            }

            SAXParserFactory spf = SAXParserFactory.newInstance();
            SAXParser sp = spf.newSAXParser();

            XMLReader xr = sp.getXMLReader();

            // The local variable has the same name as its class, so the uses below refer to this
            // instance.
            TalbevelParseApkQueriesXML TalbevelParseApkQueriesXML = new TalbevelParseApkQueriesXML();


            xr.setContentHandler(TalbevelParseApkQueriesXML);


            // parse reads the whole stream synchronously; parser and I/O errors reach the generic
            // catch and the method returns false.
            xr.parse(new InputSource(inputStream));

            return true;

        } catch (Exception e) {
            ApplicationUtil.loggerInfo(e);
        } finally {
            if (urlConnection2 != null)
                urlConnection2.disconnect();
            if (urlConnection != null)
                urlConnection.disconnect();
        }
        return false;

    }


    /**
     * The order of steps: reset sync markers, open the database, run the queries in order and stop
     * at the first failure, then remove banner files and drop user_banner, drop app_list, and
     * close the database. The cleanup steps still run after a failed query. A null query list
     * throws at size() and goes to the outer catch: dbExceptionFlag becomes true, the sync reset
     * has already happened, and cleanup and close are skipped.
     */
    public void executeQueriesinBackUpDB(ArrayList<String> finalQueryArray, ArrayList<String> moduleSyncList) {

		/*
         * This function initializes database and starts database insertion
		 * through execute query
		 */

        DBAdapter db;
        SettingsEntity entity = new SettingsEntity();
        try {
            setSyncStatusINDB(moduleSyncList);
            db = DBAdapter.getInstance(context);
            try {
                MLog.warn("apk open database called database need to be open for executing the queries");
                // A failed open is only logged; the queries are still attempted.
                db.open();
            } catch (SQLException m) {
                ApplicationUtil.loggerInfo(m);
            }


            for (int queryArrayIndex = 0; queryArrayIndex < finalQueryArray.size(); queryArrayIndex++) {
                try {
                    MLog.warn("apk query read line from file---->  " + finalQueryArray.get(queryArrayIndex));
                    entity.executeApkUpdateQueries(finalQueryArray.get(queryArrayIndex));
                    dbExceptionFlag = false;

                } catch (Exception e) {
                    dbExceptionFlag = true;
                    e.printStackTrace();
                    ApplicationUtil.loggerInfo(e);
                    // The remaining queries are skipped. For example, with three queries where the
                    // second throws, the first stays applied, the third never runs and
                    // dbExceptionFlag ends true.
                    break;


                }
            }
            try {
                MLog.warn("apk update after query execution banner and build status need to be updated");
                ApplicationUtil.deleteAppliationCache(context);

                // The sqlite_master lookup returns one row when user_banner exists and none
                // otherwise, so the banner select below only runs against an existing table.
                String query = "select DISTINCT tbl_name from sqlite_master where tbl_name = 'user_banner'";
                MLog.warn("apk update banner  table find query is == " + query);

                ArrayList<ArrayList<String>> bannerPathList = entity.executeApkQueries(query);
                if (bannerPathList != null && !bannerPathList.isEmpty()) {
                    String queryBannerPath = "select banner_local_path from user_banner";
                    MLog.warn("apk update banner remove query is == " + queryBannerPath);

                    ArrayList<ArrayList<String>> bannerLocalPathList = entity.executeApkQueries(queryBannerPath);
                    if (bannerLocalPathList != null && !bannerLocalPathList.isEmpty()) {
                        for (int bannerListIndex = 0; bannerListIndex < bannerLocalPathList.size(); bannerListIndex++) {

                            // The first column of each row is banner_local_path, joined directly
                            // to the storage path with no separator added.
                            String bannerCourseLocalPath = bannerLocalPathList.get(bannerListIndex).get(0);
                            boolean webBrowserOpened = ApplicationConstant.WEB_BROSER_OPENED;
                            File deleteBannerFile = new File(ApplicationUtil.getInternalStoragePath() + bannerCourseLocalPath);
                            // A directory's children are deleted recursively first because
                            // File.delete fails on a directory that is not empty.
                            if (deleteBannerFile.isDirectory()) {
                                for (File child : deleteBannerFile.listFiles())
                                    EncryptedFiles.deleteRecursively(child);
                            }
                            deleteBannerFile.delete();

                        }

                        // The table is dropped only when it held at least one path row; an
                        // existing but empty user_banner table is kept.
                        String drop_Table_query = "DROP TABLE if exists 'user_banner'";
                        MLog.warn("apk update banner table drop query is == " + drop_Table_query);
                        entity.executeApkQueries(drop_Table_query);

                    } else {
                        MLog.warn("apk update banner doesn not exist in DB");
                    }

                } else {
                    MLog.warn("apk update banner does not exist in database");
                }

            } catch (Exception e) {
                ApplicationUtil.loggerInfo(e);
            }


            try {
                MLog.warn("apk update after query execution remove app list and build status need to be updated");


                String query = "select DISTINCT tbl_name from sqlite_master where tbl_name = 'app_list'";
                MLog.warn("apk update app list  table find query is == " + query);

                ArrayList<ArrayList<String>> tblAppListlist = entity.executeApkQueries(query);
                // app_list is dropped whenever the lookup finds it, whatever it contains.
                if (tblAppListlist != null && !tblAppListlist.isEmpty()) {

                    String drop_Table_query = "DROP TABLE if exists 'app_list'";
                    MLog.warn("apk update app list table drop query is == " + drop_Table_query);
                    entity.executeApkQueries(drop_Table_query);


                } else {
                    MLog.warn("apk update app list does not exist in database");
                }

            } catch (Exception e) {
                ApplicationUtil.loggerInfo(e);
            }
            try {
                MLog.warn("apk close database called database need to be close after executing the queries");
                // Closes the underlying database handle directly, and only when it was opened.
                if (db.database != null)
                    db.database.close();
            } catch (SQLException m) {
                ApplicationUtil.loggerInfo(m);
            }

        } catch (Exception e) {
            dbExceptionFlag = true;
            e.printStackTrace();
            ApplicationUtil.loggerInfo(e);
        }

    }


    /**
     * Posts a notification that opens Home with fragmentname set to talbevel_update and clears the
     * existing task. The same id is used for the PendingIntent request code and for notify, so a
     * repeat replaces the earlier notification. FLAG_ONE_SHOT lets the PendingIntent be sent only
     * once.
     */
    public void generateNotification(Context context) {
        MLog.warn("apk generate notification update service");

        Intent intent = new Intent(context, Home.class);
        Bundle bundle = new Bundle();
        bundle.putString("fragmentname", "talbevel_update");
        intent.putExtras(bundle);
        long when = System.currentTimeMillis();

        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        PendingIntent contentIntent = PendingIntent.getActivity(context,
                121212134, intent,
                PendingIntent.FLAG_ONE_SHOT);


        String channelId = "apk_update";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels exist only on Android O and later; creating the channel again on later
            // calls is allowed, and an existing channel keeps its importance.
            notificationManager.createNotificationChannel(new NotificationChannel(channelId, "Coursebook update", NotificationManager.IMPORTANCE_DEFAULT));
        }
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, channelId);
        mBuilder.setContentTitle(ApplicationConstant.APPLICATION_LABEL_NAME);

        mBuilder.setAutoCancel(true);
        mBuilder.setContentText(ApplicationUtil.getApplicatioContext().getResources().getString(R.string.apk_update_install_application));
        // Builds an android.resource URI from the package name and the raw resource id.
        Uri defaultSoundUri = Uri.parse("android.resource://"
                + context.getPackageName() + File.separator
                + R.raw.store_error_win);

        mBuilder.setSound(defaultSoundUri);
        mBuilder.setContentIntent(contentIntent);
        // The large icon is decoded from the same drawable that serves as the small icon.
        Bitmap icon = BitmapFactory.decodeResource(ApplicationUtil.getApplicatioContext().getResources(), R.drawable.ic_notification_app_icon);
        mBuilder.setSmallIcon(R.drawable.ic_notification_app_icon);
        mBuilder.setLargeIcon(icon);
        notificationManager.notify(121212134, mBuilder.build());
        // The manager is stored on the ApplicationUtil singleton after the notification is posted.
        ApplicationUtil.getInstance().setNotificationUpdateInstance(notificationManager);
        MLog.warn("apk generate notification ends");


    }

    /**
     * The apk_cleaned_flag configuration value picks the branch: exactly "1" deletes the main
     * database and calls deleteFiles(true), and anything else, including null, restores the
     * update-folder copy. The restore branch lets stream errors from opening or copying escape as
     * exceptions, which skips every step after the copy.
     */
    public void revertLocalDBtoOldVersion(Context context) throws Exception {


        String folderPath = DBAdapter.basePath + File.separator + ApplicationConstant.FOLDER_NAME + File.separator;
        UserEntity entity = new UserEntity();
        String apk_clearTalbevelFolderStatus = entity.getConfigurationInfo("apk_cleaned_flag");
        if (apk_clearTalbevelFolderStatus != null && apk_clearTalbevelFolderStatus.equals("1")) {
            MLog.warn("apk cleaned flag value is 1 so delete database");
            // The same folder is referred to by both File objects below, so the existence check
            // and the delete act on one file.
            folderPath = DBAdapter.basePath + File.separator + ApplicationConstant.FOLDER_NAME + File.separator;
            File file = new File(folderPath);

            File deleteFile = new File(file, ApplicationConstant.DB_NAME);
            File fileFolder = new File(folderPath);
            File file2 = new File(fileFolder, ApplicationConstant.DB_NAME);


            if (file2.exists()) {
                deleteFile.delete();
            } else {
                Log.d("apk cleaned", "Home launcher apk delete app.sqlite file status is----> " + " false");
            }

            ApplicationUtil.deleteFiles(true);
        } else {
            MLog.warn("apk cleaned flag value is 0 delete version folder");
            // basePath falls back to the internal storage path when it is null or empty;
            // folderPath is built again further down after this fallback.
            if (DBAdapter.basePath == null || DBAdapter.basePath.equals(""))
                DBAdapter.basePath = ApplicationUtil.getInternalStoragePath();
            String from = DBAdapter.basePath + File.separator + ApplicationConstant.UPDATE_FOLDER_NAME + File.separator + ApplicationConstant.DB_NAME;
            File fileDBPath = new File(from);
            // Without a backup file the method only logs: no copy, no notification and no version
            // update.
            if (fileDBPath.exists()) {

                File file3 = new File(folderPath);
                File deleteFile = new File(file3, ApplicationConstant.DB_NAME);
                if (deleteFile.exists()) {
                    deleteFile.delete();
                } else {
                    Log.d("TTS", "apk deletebackup file status is---->  false");
                }
                //Open your local db as the input stream
                InputStream inputStream = new FileInputStream(fileDBPath);
                try {

                    //Open the empty db as the output stream
                    folderPath = DBAdapter.basePath + File.separator + ApplicationConstant.FOLDER_NAME + File.separator;
                    File file2 = new File(folderPath);
                    if (!file2.exists()) {
                        file2.mkdir();
                    } else {
                        Log.d("TTS", "apk db revert from file path not exists to--------> " + from);
                    }
                    File deletefile2 = new File(file2, ApplicationConstant.DB_NAME);
                    MLog.warn("apk installed success database exist---> " + deletefile2.exists());

                    if (deletefile2.exists()) {
                        deletefile2.delete();
                    }

                    // Overwrites the main database; both streams are closed in finally even when
                    // the copy throws.
                    OutputStream out = new FileOutputStream(new File(file2, ApplicationConstant.DB_NAME));
                    try {

                        //Transfer bytes from the input file to the output file
                        byte[] buffer = new byte[1024];
                        int length;
                        while ((length = inputStream.read(buffer)) > 0) {
                            out.write(buffer, 0, length);
                        }

                        //Close the streams
                        out.flush();
                    } finally {
                        out.close();
                    }
                } finally {
                    inputStream.close();
                }

                MLog.warn("update the shared preferences delete all the query files as apk update was successfully done.");
                try {

                    // Removes every entry in the update preferences; commit writes synchronously
                    // before the files are deleted.
                    SharedPreferences deleteVersionPrefrences = context.getSharedPreferences(ApplicationConstantBase.SHARED_PREFS_UPDATE, context.MODE_PRIVATE);
                    SharedPreferences.Editor deletePrefrences = deleteVersionPrefrences.edit();
                    deletePrefrences.clear();
                    deletePrefrences.commit();

                } catch (Exception e) {
                    ApplicationUtil.loggerInfo(e);
                    e.printStackTrace();
                }

                try {

                    ApplicationUtil.deleteFiles(true);

                } catch (Exception e) {
                    ApplicationUtil.loggerInfo(e);
                    e.printStackTrace();
                    MLog.warn("apk update exception in deleting the verison folder and files");
                }
                // The notification is posted before the database upgrade, and an upgrade failure
                // is logged without stopping the preference and version steps that follow.
                try {

                    MLog.warn("apk relaunch progress handler called === currentApkVersionCodeInstall === " + currentApkVersionCodeInstall);
                    generateNotification(context);
                    try {
                        DBAdapter.getInstance(context).upgrade();
                        DBAdapter.clearData();
                        DBAdapter.clearCache();
                    } catch (Exception e) {
                        ApplicationUtil.loggerInfo(e);

                    }
                    ApplicationUtil.IsApplicationUpdate = false;
                    MLog.warn("apk update is successfully done so update login preferences");
                    SharedPreferences pref1 = context.getSharedPreferences(ApplicationConstantBase.LOGIN_SHARED_PREF, context.MODE_PRIVATE);
                    // apply writes asynchronously, unlike the commit used for the update
                    // preferences.
                    pref1.edit().clear().apply();

                    ApplicationConstantBase.IS_UPDATE_RUNNING = false;

                    PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                    int versionCode = pInfo.versionCode;

                    ContentValues cv = new ContentValues();
                    // Writes the running package's versionCode to the configuration key 'version',
                    // the same value executeProcess reads into lastInstalledVersion.
                    cv.put("value", versionCode);
                    ApplicationUtil.getInstance().updateDataInDB("configuration", cv, context, " key='version'", null);

                } catch (Exception e) {
                    ApplicationUtil.loggerInfo(e);
                }

            } else {
                Log.d("TTS", "apk db nothing is to revert--------> " + from);
            }
        }
    }

    private void sendBroadcastMsg(boolean isSuccess, Context context) {


    }


    /**
     * Ignores the intent's contents and runs executeProcess on the service's worker thread.
     */
    @Override
    public void onHandleIntent(Intent intent) {

        executeProcess();


    }



}

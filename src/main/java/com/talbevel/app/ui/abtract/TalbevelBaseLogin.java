/*
 * Shared login-screen logic that concrete login activities extend by supplying the abstract hooks
 * declared here. Most database and sync work runs on a new thread per call. Of those threaded
 * methods, only createDatabaseAgain and updateHomeData report back, by sending an empty message
 * with what 0 to a caller-supplied Handler; the rest only log failures. createDatabaseAgain writes
 * is_first and latestVer, which checkIsFirst and checkIsDefault later read, so those checks depend
 * on the database pass having finished. Beyond instance fields, the class mostly coordinates
 * through static flags and values held in ApplicationUtil and ApplicationConstantBase, which it
 * both reads and overwrites.
 */
package com.talbevel.app.ui.abtract;

import compat.ColorResolver;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.SQLException;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;

import bg.devlabs.fullscreenvideoview.AppHelpers;

import com.talbevel.app.R;
import com.talbevel.app.background.BGNotificationService;
import com.talbevel.app.bean.LoginDTO;
import com.talbevel.app.database.DBAdapter;
import com.talbevel.app.entities.UserEntity;
import com.talbevel.app.interfaces.IUIInterface;
import com.talbevel.app.sync.interfaces.ISyncWorkerService;
import com.talbevel.app.sync.syncmanager.SyncEventManager;
import com.talbevel.app.sync.syncmanager.SyncManager;
import com.talbevel.app.sync.syncmanager.UpdatePreferencesDataService;
import com.talbevel.app.uilib.TalbevelModuleSearchImplActivity;
import com.talbevel.app.uilib.TalbevelParseApkQueriesXML;
import com.talbevel.app.uilib.TalbevelStudentApplication;
import com.talbevel.app.util.ApplicationConstant;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;
import com.talbevel.app.util.TalbevelProgressDialog;
import com.talbevel.app.views.FontStyle;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import logging.ErrorLogger;

import org.apache.log4j.Logger;

import font.FontScaleManager;

public abstract class TalbevelBaseLogin extends TalbevelModuleSearchImplActivity {
    /**
     * Only ever set to true, on the worker thread started by createDatabaseAgain.
     */
    private boolean isCreateDBCalled = false;
    /**
     * Static, so it is shared by every login activity instance; checkIsFirst resets it to false
     * once a first-time user has been marked.
     */
    public static Boolean registerUserFlag = false;
    /**
     * Filled from UserEntity.anyUserFirstLogin on the createDatabaseAgain worker thread; stays
     * false until that pass runs with isFirst set.
     */
    public boolean is_first;
    /**
     * Minimum installed version code that checkIsDefault accepts; 0 until createDatabaseAgain
     * parses the "latestapk_version" user setting.
     */
    private int latestVer;
    /**
     * Static and only ever set to true here, by checkIsDefault when an access token exists.
     */
    public static boolean FromLoginFlag = false;
    private String currentLoginVal="";
    private String isMultiLoginAllow=null;
    /**
     * Set by getExternalStoragePath to the last directory entry that matched its filter; null
     * until the first match.
     */
    private String EXTERNAL_SDCARD_PATH;
    /**
     * Application-wide context used for preferences, database and service calls, so this work is
     * not tied to the activity instance.
     */
    private Context context = ApplicationUtil.getApplicatioContext();
    /**
     * These three fields are written only by the updateHomeData worker thread.
     */
    private int currentApkVersionCodeInstall=0;
    private int availableVersion=0;
    /**
     * Forced-update decision; updateHomeData sets it only when an available build newer than the
     * installed one is known, otherwise it keeps its previous value.
     */
    private boolean is_force=false;

    public TalbevelBaseLogin() {
        ErrorLogger errorLogger = new ErrorLogger();
        Logger.getLogger(TalbevelStudentApplication.class);
        // printLog is inherited and must be assigned here, because every method in this class logs
        // through it.
        printLog = errorLogger;
    }

    /**
     * Dismisses the offline-login progress dialog and then checks the installed version against
     * latestVer. Call it only after createDatabaseAgain has reported through
     * progressMainDBHandler, or latestVer is still 0.
     */
    public void checkIsDefault(TalbevelProgressDialog progressBarObjOfflineLogin,NotificationManager notificationManager) {

        printLog.debug("login screen ","TalbevelMain Activity Talbevel laucher set go to home screen");

        // The subclass builds its views first, before the dialog is dismissed and before any
        // version or token checks run.
        createMoodleViews();
        if (progressBarObjOfflineLogin != null) {
            progressBarObjOfflineLogin.dismiss();
        }
        try {
            int versionCode = 0;
            try {
                // If the package lookup fails, versionCode stays 0. It then passes only while
                // latestVer is also 0.
                versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                ApplicationUtil.loggerInfo(e);
            }
         
            // Example: installed 5 and latestVer 7 only logs; installed 7 or higher goes on to the
            // token check.
            if (versionCode >= latestVer) {
                if (ApplicationUtil.accessToken != null && !ApplicationUtil.accessToken.equals("")) {
                    FromLoginFlag = true;
                } else {
                    printLog.debug("login screen ","inside else token is blank stop all services");
                    // Without a token, all three sync flags are cleared and the notification with
                    // id 1212 is cancelled, so background syncing is switched off.
                    ApplicationConstantBase.COURSE_SYNC_FLAG = false;
                    ApplicationConstantBase.FILE_SYNC_FLAG = false;
                    ApplicationConstantBase.IMAGE_SYNC_FLAG = false;
                    stopForegroundCompat(1212,notificationManager);
                }


            }else{
                printLog.debug("login screen ","apk login resume else");
               
            }
        } catch (Exception e) {
            ApplicationUtil.loggerInfo(e);

            printLog.debug("login screen ","catch exception in dashboard onresume");

        }
        
    }

    /**
     * Publishes ApplicationUtil.IS_FIRST as "yes" or "no" from is_first. It does nothing when a
     * first-time user is online, registerUserFlag is false and register is true.
     */
    public void checkIsFirst(boolean register) {

        try {
            SharedPreferences appSharedPrefs = context.getSharedPreferences(ApplicationConstantBase.APP_SHARED_PREFS_INFO, Activity.MODE_PRIVATE);

            // nothing changes for a first-time, online, unregistered user during registration
            if (!is_first || !ApplicationUtil.checkInternetConn(context) || !registerUserFlag.equals(false) || !register) {
                
                // Example: is_first true with register false gives "yes" and clears the static
                // registerUserFlag, so a later registration call is not blocked by it.
                if(is_first){
                    
                    ApplicationUtil.IS_FIRST = "yes";
                    registerUserFlag = false;
                }else{
                    
                    ApplicationUtil.IS_FIRST = "no";
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ApplicationUtil.loggerInfo(e);
        }


    }


    /**
     * createDatabase.
     */
    public void createDatabaseAgain(final boolean isFirst, final Handler progressDBHandler, final Handler progressMainDBHandler) {
        // The database pass runs off the caller's thread. The caller learns it has finished only
        // through one of the two handlers.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                DBAdapter dbAdapter = DBAdapter.getInstance(context);
                // Guards the finally block so that exactly one handler message is sent, whether
                // the pass succeeds or throws before notifying.
                boolean notified = false;

                try {

                    isCreateDBCalled = true;
                    // Teacher/student data is reloaded before any database access in this pass.
                    reinitializeData(ApplicationUtil.getApplicatioContext());
                    printLog.debug("create database called"," database check");

                    // When isFirst is false, the database is created before being initialised and
                    // verified; when it is true, the existing database is opened as is.
                    if (!isFirst) {
                        dbAdapter.createDatabase(context);
                        printLog.debug("create database called"," create database called isFirst " + isFirst);

                    }
                    // Initialisation must come before verification, and both happen before any
                    // UserEntity query below.
                    DBAdapter.initDatabase();
                    DBAdapter.verifyDatabase();

                            if (!isFirst) {
                                UserEntity final1 = new UserEntity();
                                // progressDBHandler is notified as soon as the database is ready;
                                // the font setup below still runs after this message.
                                progressDBHandler.sendEmptyMessage(0);
                                notified = true;
                         
                            } else {
                                UserEntity dbAdapter1 = new UserEntity();
                                // is_first, isMultiLoginAllow and latestVer are all written before
                                // progressMainDBHandler is notified. checkIsFirst and
                                // checkIsDefault rely on those values.
                                is_first=dbAdapter1.anyUserFirstLogin();
                                isMultiLoginAllow = dbAdapter1.getConfigurationInfo("login_type");
                                String latestVerSettings = dbAdapter1.getUserSettings("latestapk_version", ApplicationUtil.userId);

                                if (latestVerSettings != null && !latestVerSettings.equals("")) {
                                    // A non-numeric setting throws here and lands in the
                                    // catch-all; the finally block then notifies progressMainDBHandler.
                                    latestVer = Integer.parseInt(latestVerSettings);
                                }
                                progressMainDBHandler.sendEmptyMessage(0);
                                notified = true;
                               

                            }
                            
                            // Font setup runs after the handler message has been sent, so a
                            // failure here is only logged and does not trigger a second message.
                            UserEntity userEntity = new UserEntity();
                            int fontVal = 1;
                            String fontSize = userEntity.getUserSettings("font_size", userEntity.getUserIdFromDB());

                            if (fontSize != null && !fontSize.equals(""))
                                fontVal = Integer.parseInt(fontSize);

                            // The stored "font_size" selects FontStyle.values() by position.
                            // Example: "2" picks index 2, "5" falls back to index 1, and an empty
                            // or missing setting keeps 1.
                            if (fontVal > 3) {
                                fontVal = 1;
                            }
                            FontStyle style = FontStyle.values()[fontVal];
                            FontScaleManager fontScaleManager = new FontScaleManager(context);
                            fontScaleManager.applyFontStyle(style);

                } catch (SQLException e) {
                    ApplicationUtil.loggerInfo(e);
                } catch (IOException e) {
                    ApplicationUtil.loggerInfo(e);
                } catch (Exception e) {
                    ApplicationUtil.loggerInfo(e);
                } finally {
                    if (!notified) {
                        (isFirst ? progressMainDBHandler : progressDBHandler).sendEmptyMessage(0);
                    }
                }
            }
        });
        // ApplicationUtil.checkApplicationDifferenceKey runs on the calling thread right after the
        // start, alongside the database pass rather than after it.
        thread.start();
        ApplicationUtil.checkApplicationDifferenceKey(context);
    }

    /**
     * Make the screen standard; not fullscreen.
     */
    public void exitFullscreen(Activity activity) {
        // The toolbar comes back alongside the system bars. isImmersiveAvailable returns true, so
        // only the layout-stable flag is applied.
        toolbar.setVisibility(View.VISIBLE);
        if (isImmersiveAvailable()) {
            AppHelpers.setSystemUiVisibility(activity, View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        } else {
            AppHelpers.setSystemUiVisibility(activity, 0);
        }
    }

    /**
     * Writes one "user logged in" event row to the device log table on a background thread,
     * stamped with the current Unix time.
     */
    public void getDeviceAllLogInLoginScreen() {
        Thread thread = new Thread("Thread1") {
            public void run() {
                try {

                    long timeStampLong = ApplicationUtil.getCurrentUnixTime();
                    // The event name, action and request token all carry the current user id; the
                    // URL and component are fixed strings.
                    String eventName = ApplicationUtil.userId;
                    String action = ApplicationUtil.userId;

                    String url = "\\core\\event\\user_loggedin";

                    String componentName = "view";
                    String requestToken = ApplicationUtil.userId;

                    ApplicationUtil.getDevicesavedAllLogsinDB(context, timeStampLong, eventName, action, url, componentName, requestToken);


                } catch (Exception e) {
                    ApplicationUtil.loggerInfo(e);
                    e.printStackTrace();
                }

            }

        };
        thread.start();
    }


    /**
     * Resolves EXTERNAL_SDCARD_PATH as a side effect. It returns true only when that location is
     * mounted, holds the app folder, and that folder has either the database file or Users.csv.
     */
    public boolean getExternalStoragePath() {
		final String TAG = "getExternalStoragePath";
		boolean externalExist = false;
        printLog.debug("login screen ",TAG +" called");
        String internalPath = Environment
                .getExternalStorageDirectory().toString();
        // Keeps the prefix of the external storage path that ends at the '/' located by
        // ApplicationUtil.nthOccurrence. The entries of that directory are then scanned.
        String externalSDCardPath = internalPath.substring(0,
                ApplicationUtil.nthOccurrence(internalPath, '/', 1) + 1);
        File directory = new File(externalSDCardPath);
        // Despite the variable name, this holds isExternalStorageRemovable. If storage is not
        // removable, entries containing "ex" are chosen; if it is removable, entries containing
        // "sdcard0" are chosen.
        boolean emulated = Environment
                .isExternalStorageRemovable();

        if (directory.isDirectory()) {
            String files[] = directory.list();
            if (files != null && files.length > 0) {
                // There is no break, so the last matching entry wins. If nothing matches,
                // EXTERNAL_SDCARD_PATH keeps its earlier value, which is null before any match.
                for (int i = 0; i < files.length; i++) {
                    String filename = files[i];
                    if (!emulated) {
                        if (filename.contains("ex")) {
                            EXTERNAL_SDCARD_PATH = externalSDCardPath + filename;
                        }
                    } else {
                        if (filename.contains("sdcard0")) {
                            EXTERNAL_SDCARD_PATH = externalSDCardPath + filename;
                        }
                    }
                }
            }
        }
		boolean externalCardMounted = false;
		externalCardMounted = ApplicationUtil.checkSdCardMounted(EXTERNAL_SDCARD_PATH);
		externalExist = new File(EXTERNAL_SDCARD_PATH + File.separator
				+ ApplicationConstant.FOLDER_NAME).exists();
        printLog.debug("login screen ","update Utility----externalExist-" + externalExist
				+ "-externalCardMounted-" + externalCardMounted);

		File externalDBPath = new File(EXTERNAL_SDCARD_PATH + File.separator
				+ ApplicationConstant.FOLDER_NAME + File.separator
				+ ApplicationConstant.DB_NAME);

		File externalCSVPath = new File(EXTERNAL_SDCARD_PATH + File.separator
				+ ApplicationConstant.FOLDER_NAME + File.separator
				+ "Users.csv");

		boolean externalDBExist = externalDBPath.exists();
		boolean externalCSVExist = externalCSVPath.exists();

        printLog.debug("login screen ","update Utility----externalDBExist-" + externalDBExist
				+ "-externalCSVExist-" + externalCSVExist);

        // All three conditions must hold: the folder exists, the card is mounted, and at least one
        // of the database file or Users.csv is present.
        if (!externalExist || !externalCardMounted
                || (!externalDBExist && !externalCSVExist)) {
            return false;
        }

		return true;
	}

    /**
     * Matches serviceName against the fully qualified class name of each running service the
     * ActivityManager reports. It returns at the first match.
     */
    public boolean isMyServiceRunning(String serviceName) {
		ActivityManager manager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		for (ActivityManager.RunningServiceInfo service : manager
				.getRunningServices(Integer.MAX_VALUE)) {
			if (serviceName.equals(service.service.getClassName())) {
				return true;
			}
		}
		return false;
	}

    /**
     * Returns true only when userIdFromPreference is one of the user ids stored in the database.
     * In that case the stored name, the last-logout name and the in-memory user name are all
     * refreshed from dataObj.
     */
    public boolean isUserUpdated(String userIdFromPreference, LoginDTO dataObj) {

        boolean userIdAvailable = false;
        UserEntity userEntity = new UserEntity();
        try {

            ArrayList<String> userList = userEntity.getUserIdsFromDB();
             if (userList != null && !userList.isEmpty())
            {
                if (userList.contains(userIdFromPreference)) {

                    // Set before the updates below, so an exception thrown after this point still
                    // returns true through the catch block.
                    userIdAvailable = true;


                    printLog.debug("login screen ","update last login in coursefinder high frequency---> " + dataObj.getUname() + " ApplicationUtil.userName---> " + ApplicationUtil.userName + " server name---> " + dataObj.getUname());

                    ContentValues cvUserDataUpdate = new ContentValues();
                    cvUserDataUpdate.put("value", dataObj.getUname());

                    // The configuration entry "last_logout_username" takes the server-side name
                    // from dataObj.
                    userEntity.updateConfigurationDataInDB(cvUserDataUpdate, "last_logout_username");


                    if (ApplicationUtil.CENTRAL_LOGIN_TYPE.equalsIgnoreCase("1")) {
                        ContentValues currentUserNameVal = new ContentValues();
                        currentUserNameVal.put("value", dataObj.getEmail());
                    } else if (ApplicationUtil.CENTRAL_LOGIN_TYPE.equalsIgnoreCase("2")) {

                    } else if (ApplicationUtil.CENTRAL_LOGIN_TYPE.equalsIgnoreCase("3") || ApplicationUtil.CENTRAL_LOGIN_TYPE.equalsIgnoreCase("0")) {

                        ContentValues currentUserNameVal = new ContentValues();
                        currentUserNameVal.put("value", dataObj.getUname());


                    }


                    // quotes are doubled so the name stays inside the SQL string literal
                    String updateQuery = "update user set user_name='" + String.valueOf(dataObj.getUname()).replace("'", "''") + "' where user_server_id=?";

                    // The user id is bound as a query parameter, while the name is inlined in the
                    // SQL text.
                    ApplicationUtil.getInstance().updateQuery(updateQuery, new Object[]{userIdFromPreference}, context);


                    // EMAIL_LOGIN of 1 shows the user name; any other value shows the email
                    // address. updatedUserName always receives the user name.
                    if (ApplicationConstantBase.EMAIL_LOGIN == 1)
                        ApplicationUtil.userName = dataObj.getUname();
                    else
                        ApplicationUtil.userName = dataObj.getEmail();
                    ApplicationConstantBase.updatedUserName = dataObj.getUname();

                    return true;

                }
            } else {
                userIdAvailable = false;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return userIdAvailable;

    }
  /**
   * Subclass hooks. Of these, this class itself only calls createMoodleViews, from checkIsDefault.
   */
  public abstract void CheckUserLoginValidation(String eventName);

    public abstract void addAllUIHandler();
   
    /**
     * Builds a plain-text ACTION_SEND email to the support address and opens a chooser. With
     * withUserInfo set, placeholders in the message are filled with the user's name and enrollment
     * number.
     */
    public void openMailClientApplication(boolean withUserInfo) {

        // The static message and subject are reloaded from resources on every call, so placeholder
        // replacements from an earlier call never carry over.
        if (ApplicationConstantBase.UNIVERSITY_SHORT_CODE.equals("lxl")) {
            ApplicationConstantBase.EMAIL_MESSAGE = context.getString(R.string.enrollmentMessageLXL);
        } else {
            ApplicationConstantBase.EMAIL_MESSAGE = context.getString(R.string.enrollmentMessage);
        }
        if (ApplicationConstantBase.UNIVERSITY_SHORT_CODE.equals("lxl")) {
            ApplicationConstantBase.EMAIL_SUBJECT = context.getString(R.string.talbevelUserIdEnrollmentsubjectLXL);
        } else {
            ApplicationConstantBase.EMAIL_SUBJECT =context.getString(R.string.talbevelUserIdEnrollmentsubject);
        }
        
        final Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setType("text/plain");
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{ApplicationConstantBase.TO_EMAIL_ID});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, ApplicationConstantBase.EMAIL_SUBJECT);


        if (!withUserInfo) {
            emailIntent.putExtra(Intent.EXTRA_TEXT, ApplicationConstantBase.EMAIL_MESSAGE);
        } else {

            if (ApplicationConstantBase.EMAIL_MESSAGE != null && !ApplicationConstantBase.EMAIL_MESSAGE.isEmpty()) {

                String enrollmentNumberStr = "";
                
                // Reads enrollment_number from the user_setting table for the current user. If
                // several rows come back, the last one is used.
                ArrayList<ArrayList<String>> arrListUserNameWithPwd= ApplicationUtil.getInstance().uploadListFromDB("user_setting",
                        new String[]{"enrollment_number"},
                        "user_id='" + ApplicationUtil.userId
                                + "'", context);

                if(arrListUserNameWithPwd!=null && arrListUserNameWithPwd.size()>0){
                    for (int j = 0; j < arrListUserNameWithPwd.size(); j++) {
                        enrollmentNumberStr=arrListUserNameWithPwd.get(j).get(0);
                        
                    }
                }

               
                // Placeholders are substituted into the stored message only when an enrollment
                // number was found. Otherwise the enrollment placeholder stays in the text.
                if(enrollmentNumberStr!=null && !enrollmentNumberStr.equalsIgnoreCase("")){
                    
                    ApplicationConstantBase.EMAIL_MESSAGE = ApplicationConstantBase.EMAIL_MESSAGE.replace(context.getString(R.string.versionName), ApplicationUtil.userName);
                    ApplicationConstantBase.EMAIL_MESSAGE = ApplicationConstantBase.EMAIL_MESSAGE.replace(context.getString(R.string.nameField), ApplicationUtil.fname+" "+ApplicationUtil.lname);
                    ApplicationConstantBase.EMAIL_MESSAGE = ApplicationConstantBase.EMAIL_MESSAGE.replace(context.getString(R.string.enrollmentNumberField), enrollmentNumberStr);
                }

                // Repeats the name substitutions on the outgoing text, so the user name and full
                // name are filled even when no enrollment number was found. When the message is
                // empty, no body is attached.
                emailIntent.putExtra(Intent.EXTRA_TEXT,ApplicationConstantBase.EMAIL_MESSAGE.replace(context.getString(R.string.versionName), ApplicationUtil.userName).replace(context.getString(R.string.nameField), ApplicationUtil.fname+" "+ApplicationUtil.lname));
                
            }
        }

        // Do intent
        startActivity(Intent.createChooser(emailIntent, ""));
    }

    public void openSettingScreen() {
        Intent intent = new Intent(Settings.ACTION_SETTINGS);
        startActivity(intent);
    }


    /**
     * Uses the context passed in rather than the field for the dialog. Pressing OK opens the mail
     * client without user details.
     */
    public void openSupportAlert(Context context)

    {

        String message;

        // A BUILD_CONFIG of 1 formats the message with a teacher or student label, chosen by the
        // installed package, plus the login-access text. Any other value formats it with the
        // support email address.
        if (ApplicationConstantBase.BUILD_CONFIG == 1) {
            message = ApplicationUtil.getStringFormat(context,
                    R.string.customerSupportMessage,
                    new String[]{ApplicationUtil.checkApplicationPackage(context)
                            ? getString(R.string.talbevelTeacher)
                            : getString(R.string.talbevelStudent), getString(R.string.talbevelLoginAccess)});
        } else {
            message = ApplicationUtil.getStringFormat(context,
                    R.string.customerSupportMessageApk, new String[]{ApplicationConstantBase.TO_EMAIL_ID});
        }



        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        // alert dialog box.
        builder.setCancelable(false);

        builder.setMessage(message);

        builder.setPositiveButton(R.string.btn_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {

                openMailClientApplication(false);
            }
        });

        // create the Alert Dialog
        final AlertDialog alertDialog = builder.create();
        // tint the positive button once the dialog is shown
        alertDialog.setOnShowListener(dialogInterface -> alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
                .setTextColor(ColorResolver.getColor(context, R.color.app_theme_icon_background)));

        alertDialog.show();


    }

    /**
     * Called from the createDatabaseAgain worker thread before any database work.
     */
    public void reinitializeData(Context context) {

        ApplicationUtil.setTeacherStudentData(context);
    }

    /**
     * Make the screen fullscreen.
     */
    public void setFullscreen(Activity activity) {
       
        // With isImmersiveAvailable returning true, the toolbar is hidden and sticky immersive
        // mode hides both the status and navigation bars.
        toolbar.setVisibility(View.GONE);
        AppHelpers.setSystemUiVisibility(activity, isImmersiveAvailable() ? View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY : View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    /**
     * Shows a non-cancellable license-failure notice. Its OK button runs nothing beyond closing
     * the dialog.
     */
    public void showLicenseFaildialog() {


        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setMessage(getString(R.string.licenseFailure));
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.btn_ok,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                    }

                });
        builder.show();

    }
    
    
    public void startSyncForEnrollment() {
        Thread thread = new Thread("Thread1") {
            public void run() {
                try {

                    // Sync starts only when an access token is present and a connection is
                    // available; otherwise it just logs a warning.
                    if (ApplicationUtil.accessToken != null && !ApplicationUtil.accessToken.equals("") && ApplicationUtil.checkInternetConn(context)) {

                        // The three static sync flags are set before the service is started.
                        ApplicationConstantBase.START_SYNC_FLAG = true;
                        ApplicationConstantBase.MANUAL_SYNC_FLAG = true;
                        ApplicationConstantBase.isRegularSyc = true;
                        Intent i = new Intent(context, BGNotificationService.class);
                        context.startService(i);

                    } else {

                        MLog.warn("sync not started due to login or wifi");
                    }
                } catch (Exception e) {

                    e.printStackTrace();
                    ApplicationUtil.loggerInfo(e);
                }

            }

        };
        thread.start();
    }
  

    /**
     * Only cancels the notification with the given id; a null manager is ignored.
     */
    public void stopForegroundCompat(int id,NotificationManager notificationManager) {
        printLog.debug("login screen ","stop foreground");

       
        if (notificationManager != null) {
            notificationManager.cancel(id);
        }

    }


    public void updateDashboardData(final Context context) {
        Thread thread = new Thread("Thread1") {
            public void run() {
                try {

                    // The preferences-update service is created through SyncManager, given the
                    // caller's context, and then handed to the sync event manager to start as a
                    // worker. If creation returns null, null is still passed on.
                    IUIInterface preferencesService = (IUIInterface) SyncManager.getInstance()
                            .createService(UpdatePreferencesDataService.class);
                    if (preferencesService != null) {
                        preferencesService.setContext(context);
                    }
                    SyncEventManager.getInstance().fireEventStartWorker(
                            (ISyncWorkerService) preferencesService);

                } catch (Exception e) {
                    ApplicationUtil.loggerInfo(e);
                    e.printStackTrace();
                }
            }
        };
        thread.start();
    }
    
    /**
     * Works out the installed version, the available build and the forced-update flag on a
     * background thread. When fetchUpdate is set, it then signals updateHomeScreenHandler, even if
     * a step threw.
     */
    public void updateHomeData(final Handler updateHomeScreenHandler, final boolean fetchUpdate) {

        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {


                try {
                    currentApkVersionCodeInstall =ApplicationUtil.getCurrentIntsallVersion(context);

                    // set analytics flag
                    UserEntity userEntity = new UserEntity(context);

                    ApplicationUtil.ANALYTIC_DATA = userEntity.getUserSettings("get_analytic", ApplicationUtil.userId);

                    SharedPreferences appSharedPrefs = context.getSharedPreferences(ApplicationConstantBase.APP_SHARED_PREFS_INFO, Activity.MODE_PRIVATE);

                    String userIdFromDB = "";
                    try {
                        int onlinekVer = 0;
                        // When "latestapk_version" is missing from preferences, the online version
                        // stays 0, which makes is_force false.
                        if (appSharedPrefs.contains("latestapk_version"))
                            onlinekVer = appSharedPrefs.getInt("latestapk_version", 0);

                        userIdFromDB = userEntity.getUserIdFromDB();

                        // The available build comes from preferences when present; otherwise it
                        // falls back to the "available_build" user setting for the stored user.
                        if (appSharedPrefs.contains("available_build")) {
                            availableVersion= appSharedPrefs.getInt("available_build", 0);
                        } else {

                            String available_build = userEntity.getUserSettings("available_build", userIdFromDB);
                            if (available_build != null && !available_build.equals("")) {
                                availableVersion= Integer.parseInt(available_build);
                            }
                        }

                        //mandatory update logic
                        if(availableVersion!=0){
                            // Example: installed 10, available 12 and online 11 gives is_force
                            // true; with online 10 it gives false. If available is 10 or lower,
                            // is_force is left unchanged.
                            if(availableVersion > currentApkVersionCodeInstall)
                            {
                                is_force= (currentApkVersionCodeInstall < onlinekVer);
                            }

                        }

                      
                    } catch (Exception e) {
                        printLog.error(e);
                    }

                   
                    // If no user id was read, including when the inner block threw before reading
                    // it, availableVersion is reset to 0.
                    if (userIdFromDB != null && !userIdFromDB.equals("")) {
                        MLog.warn("login screen user does not exists");
                    } else {
                        availableVersion= 0;

                    }

                } catch (Exception e) {
                    printLog.error(e);
                }

               
                if (fetchUpdate) {
                    updateHomeScreenHandler.sendEmptyMessage(0);  
                }

            }
        });
        thread.start();
    }
   
  
   


    public abstract void checklastLoginUsername() ;

    public void updateTalbevelFunction()
    {
        try {

            // The static tag and query lists are replaced with empty lists before the update
            // screen opens.
            TalbevelParseApkQueriesXML.finalTagArrayList = new ArrayList<>();
            TalbevelParseApkQueriesXML.finalQueryArrayList = new ArrayList<>();

            try {
                // In the package that checkApplicationPackage identifies, the update class is
                // loaded by reflection first. If loading fails, the inner catch logs the error and
                // the navigation below never runs.
                if (ApplicationUtil.checkApplicationPackage(getActivity()))
                    Class.forName("com.talbevel.teacher.ui.TalbevelUpdateApk");

                Bundle bundle = new Bundle();
                bundle.putString("fromActivity", "btnUpdate");
                // set update flag on to true
                ApplicationUtil.IsApplicationUpdate = true;

                ApplicationUtil.openTeacherStudentNavigationFragment(getActivity(), "TalbevelUpdateApk", bundle);

            } catch (Exception e) {
                ApplicationUtil.loggerInfo(e);
            }
        } catch (Exception e) {
            printLog.error(e);
            ApplicationUtil.showAlertDialog(getContext(), "Update error!").show();

        }
    }
    
  
    
  
    
    /**
     * Always true; both setFullscreen and exitFullscreen branch on it.
     */
    public static boolean isImmersiveAvailable() {
        return true;
    }

  

    
    public abstract void initializeLoginView() ;

    /**
     * On a background thread, sets the configuration entry named by key to 1.
     */
    public void updateUserStatus(final String key) {
        Thread thread = new Thread("Thread1") {
            public void run() {

                try {

                    ContentValues contentValues = new ContentValues();
                    contentValues.put("value", 1);
                    new UserEntity().updateConfigurationDataInDB(contentValues,key);
                } catch (Exception e) {
                    ApplicationUtil.loggerInfo(e);
                    e.printStackTrace();
                }

            }

        };
        thread.start();

    }

    /**
     * Stores the last user name and moves the current login time to the previous login.
     */
    
    public void updateVersionCode(final LoginDTO dataObj) {

        Thread thread = new Thread("Thread1") {
            public void run() {
                try {

                    ContentValues currentUserNameVal = new ContentValues();
                    //updating last user name
                    currentUserNameVal.put("value", ApplicationUtil.userName);
                    // Update CONFIGURATION table last_logout_username
                    UserEntity tableConfiguration = new UserEntity();
                    tableConfiguration.updateConfigurationDataInDB(currentUserNameVal,"last_logout_username");

                    // update current login
                     currentLoginVal = tableConfiguration.getUserSettings("current_login",ApplicationUtil.userId);

                  
                    ContentValues cv = new ContentValues();
                    printLog.debug("login screen","talbevel main current login----->"+ currentLoginVal);
                    cv.put("previous_login", currentLoginVal);
                    cv.put("current_login", ApplicationUtil.getCurrentUnixTime());
                    tableConfiguration.updateUserSettingDataInDB(cv, ApplicationUtil.userId);

                    //update the shared preferences
                    SharedPreferences appSharedPrefs = context.getSharedPreferences(ApplicationConstantBase.APP_SHARED_PREFS_INFO, Activity.MODE_PRIVATE);
                    SharedPreferences.Editor prefsEditor = appSharedPrefs.edit();
                    // The same previous_login value is mirrored into shared preferences, written
                    // asynchronously through apply.
                    prefsEditor.putString("previous_login", currentLoginVal);
                    prefsEditor.apply();
                    
                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                        ApplicationUtil.loggerInfo(e);
                    } catch (Exception ex) {
                        ApplicationUtil.loggerInfo(ex);
                        ex.printStackTrace();
                    }

                }

            }

        };
        thread.start();

    }
    
    public abstract void syncDataForFirstLogin();
    public abstract void loginToUser();
    public abstract void addBroadCasts();
    public abstract void createMoodleViews();
}

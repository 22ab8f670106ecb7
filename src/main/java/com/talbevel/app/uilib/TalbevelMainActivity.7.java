package com.talbevel.app.uilib;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import com.talbevel.app.animation.CustomAlphaAnimatedTextView;
import com.talbevel.app.animation.CustomEditText;
import com.talbevel.app.background.BGNotificationService;
import com.talbevel.app.database.DBAdapter;
import com.talbevel.app.sync.interfaces.ISyncWorkerSubscriber;
import com.talbevel.app.sync.syncmanager.SyncEventManager;
import com.talbevel.app.ui.UiHelper;
import com.talbevel.app.util.ApplicationConstant;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;
import com.talbevel.app.util.CountryDataUtil;
import com.talbevel.app.util.SyncStripHandler;
import logging.LogFileConfig;

import java.io.File;

public class TalbevelMainActivity extends TalbevelModuleSearchImplActivity
        implements View.OnClickListener, ISyncWorkerSubscriber {

    private View view;
    private Context context;
    private CustomEditText unameTxt;
    private Handler progressLicenseHandler;
    private Handler errorhandler;
    private Handler loginexchandler;
    private Handler loginsuccessHandler;
    private Handler progressMainDBHandler;
    private Handler loginErrorHandler;
    private Handler loginerrorhandler;
    private Handler imeierrorhandler;
    private Handler roleMismatchHandler;

    private Handler multiLoginHandler;

    private Handler uiHandler;
    /**
     * Callback notified once the user has been authenticated.
     */
    CommunicateHome ActivityContext;

    /**
     * Static, so the value outlives this activity. It is set true on both the successful and the
     * forced-update login paths.
     */
    public static boolean FromLoginFlag = false;

    /**
     * Class instance to check the uname is same as last one or not
     */
    private String lastLoginUserName = "";
    private NotificationManager mNM;

    /**
     * Implemented by whoever sets ActivityContext. onAuthentication fires only on the non-first
     * login path when the installed version passes the gate.
     */
    public interface CommunicateHome {
        void onAuthentication();
    }

    TalbevelDirectionHelpImplActivity.GetSelected getSelected;

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Set after the first createDatabaseAgain(true). The missing-database branch neither reads nor
     * sets it.
     */
    private boolean isCreateDBCalled = false;

    @Override
    public void onResume() {
        super.onResume();
        // getSelected must be set before the first resume or this call fails.
        getSelected.getSelectedFragmentName(21,false);
        printLog.log("login screen", "login resume is called---"
                + ApplicationUtil.userId + "----" + ApplicationUtil.IS_FIRST + " DBAdapter.SD_CARD == "+DBAdapter.SD_CARD);

        // This is the instance in place while reinitializeData and createDatabaseAgain run below.
        // It is replaced further down by one that also calls checkIsFirst(true) before
        // checkIsDefault.
        progressMainDBHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                checkIsDefault();
                return false;
            }
        });
        reinitializeData();

        // DB_PATH is always SD_CARD + separator + FOLDER_NAME + separator, e.g. "/storage/x" gives
        // "/storage/x/" + FOLDER_NAME + "/". When SD_CARD is null or empty it is first set to
        // internal storage, so later resumes take this first branch.
        if (DBAdapter.SD_CARD != null && ! DBAdapter.SD_CARD.equals("")) {
            printLog.log("login screen", " DBAdapter.SD_CARD=== not null  "+ DBAdapter.SD_CARD + " == DBAdapter.DB_PATH == "+DBAdapter.DB_PATH);
            Log.d("database write issue p1", "Path changed");
            DBAdapter.DB_PATH = DBAdapter.SD_CARD + File.separator + ApplicationConstant.FOLDER_NAME + File.separator;
        }else{
            Log.d("database write issue p2", "Path changed");
            DBAdapter.SD_CARD = ApplicationUtil.getInternalStoragePath();
            DBAdapter.DB_PATH = DBAdapter.SD_CARD + File.separator + ApplicationConstant.FOLDER_NAME + File.separator;
            printLog.log("login screen", " DBAdapter.SD_CARD=== null  "+ DBAdapter.SD_CARD + " == DBAdapter.DB_PATH == "+DBAdapter.DB_PATH);

        }
        String dbName = ApplicationConstant.DB_NAME;

        File database = new File(DBAdapter.DB_PATH + dbName);
        printLog.log("do nothing"," DBAdapter.SD_CARD outside  "+ DBAdapter.SD_CARD + " == DBAdapter.DB_PATH == "+DBAdapter.DB_PATH);

        // An existing database gets createDatabaseAgain(true) only on the first resume of this
        // instance. A missing one clears the remembered and typed username and calls
        // createDatabaseAgain(false) on every resume while the file is absent.
        if (database.exists()) {
            printLog.log("do nothing"," nothing is required as database is already created");
            if (!isCreateDBCalled){
                createDatabaseAgain(true);
                isCreateDBCalled = true;
            }
        } else {
            printLog.log("do nothing"," nothing is required as database is already not created");

            {
                lastLoginUserName = "";
                // unameTxt must already be assigned when onResume runs.
                unameTxt.setText("");
                createDatabaseAgain(false);
            }
        }

        CountryDataUtil.setCountryListINDB(context);
        CountryDataUtil.checkNewCountryOnServer(context);

        SyncEventManager.getInstance().addWorkerSubscriber(this);

        currentClassName = TalbevelMainActivity.class.getName();

        // context must be non-null here.
        mNM = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        /*handler called while license fails*/
        progressLicenseHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // Every handler dismisses the progress dialog only when one exists, so a message
                // arriving without a dialog shown does not fail.
                if (TalbevelMainActivity.getProgressDialog(TalbevelMainActivity.this) != null) {
                    TalbevelMainActivity.getProgressDialog(TalbevelMainActivity.this).dismiss();
                }

                // On license failure the password field is cleared after the dialog is raised.
                TalbevelMainActivity.triggerLicenseFailDialog(TalbevelMainActivity.this);
                TalbevelMainActivity.getPassTxt(TalbevelMainActivity.this).setText("");
                return false;
            }
        });

        uiHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                printLog.log("apk availabe version is---> ", TalbevelMainActivity.getAvailableVersion(TalbevelMainActivity.this)
                        +" availableVersion is---> "+TalbevelMainActivity.getCurrentApkVersionCode(TalbevelMainActivity.this));
                CustomAlphaAnimatedTextView updatetxt = (CustomAlphaAnimatedTextView) TalbevelMainActivity
                        .getMainView(TalbevelMainActivity.this).findViewById(R.id.updatetxt);
                // The update link shows only when a non-zero available version is strictly above
                // the installed code, e.g. 42 over 41. Equal codes or 0 hide it.
                if (TalbevelMainActivity.getAvailableVersion(TalbevelMainActivity.this)!=0
                        && TalbevelMainActivity.getAvailableVersion(TalbevelMainActivity.this) > TalbevelMainActivity.getCurrentApkVersionCode(TalbevelMainActivity.this) ){
                    updatetxt.setVisibility(View.VISIBLE);
                    updatetxt.setOnClickListener( new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            TalbevelMainActivity.triggerTalbevelFunctionUpdate(TalbevelMainActivity.this);
                        }
                    });
                }else{
                    updatetxt.setVisibility(View.GONE);

                }
                return false;
            }
        });

        // Shows the generic application error rather than a login message.
        loginexchandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (TalbevelMainActivity.getProgressDialog(TalbevelMainActivity.this) != null) {
                    TalbevelMainActivity.getProgressDialog(TalbevelMainActivity.this).dismiss();
                }
                checklastLoginUsername();
                ApplicationUtil.showAlertDialog(TalbevelMainActivity.getAppContext(TalbevelMainActivity.this),
                        getString(R.string.APPLICATION_ERROR)).show();
                return false;
            }
        });

        loginErrorHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                TalbevelMainActivity.getPassTxt(TalbevelMainActivity.this).setText("");
                TalbevelMainActivity.getPassTxt(TalbevelMainActivity.this).requestFocus();
                checklastLoginUsername();
                ApplicationUtil.showAlertDialog(TalbevelMainActivity.getAppContext(TalbevelMainActivity.this),
                        getString(R.string.LOGIN_ERROR_MSG)).show();
                if (TalbevelMainActivity.getProgressDialog(TalbevelMainActivity.this) != null) {
                    TalbevelMainActivity.getProgressDialog(TalbevelMainActivity.this).dismiss();
                }
                return false;
            }
        });

        errorhandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                checklastLoginUsername();
                if (TalbevelMainActivity.getProgressDialog(TalbevelMainActivity.this) != null) {
                    TalbevelMainActivity.getProgressDialog(TalbevelMainActivity.this).dismiss();
                }
                return false;
            }
        });

        loginerrorhandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (TalbevelMainActivity.getProgressDialog(TalbevelMainActivity.this) != null) {
                    TalbevelMainActivity.getProgressDialog(TalbevelMainActivity.this).dismiss();
                }
                // what == 1 shows the generic login error. Any other value shows the text from
                // getErrorMsg.
                if(msg.what==1){
                    ApplicationUtil.showAlertDialog(TalbevelMainActivity.getAppContext(TalbevelMainActivity.this),
                            getString(R.string.LOGIN_ERROR_MSG)).show();
                }else{
                    ApplicationUtil.showAlertDialog(TalbevelMainActivity.getAppContext(TalbevelMainActivity.this),
                            TalbevelMainActivity.getErrorMsg(TalbevelMainActivity.this)).show();
                }
                checklastLoginUsername();
                TalbevelMainActivity.getUnameTxt(TalbevelMainActivity.this).setFocusable(true);
                TalbevelMainActivity.getUnameTxt(TalbevelMainActivity.this).requestFocus();
                TalbevelMainActivity.getPassTxt(TalbevelMainActivity.this).setText("");
                // Only the part after the first dash is restored to the field, e.g. "abc-john"
                // becomes "john" and "a-b-c" becomes "b".
                if(TalbevelMainActivity.getLoginUsername(TalbevelMainActivity.this).contains("-")){
                    String str[] = TalbevelMainActivity.getLoginUsername(TalbevelMainActivity.this).split("-");
                    TalbevelMainActivity.getUnameTxt(TalbevelMainActivity.this).setText(str[1]);
                    TalbevelMainActivity activity = TalbevelMainActivity.this;
                    TalbevelMainActivity.setValidUsername(activity, TalbevelMainActivity.getUnameTxt(activity).getText().toString());
                }

                return false;
            }
        });

        // Re-enables the username field in addition to clearing the password.
        imeierrorhandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (TalbevelMainActivity.getProgressDialog(TalbevelMainActivity.this) != null) {
                    TalbevelMainActivity.getProgressDialog(TalbevelMainActivity.this).dismiss();
                }
                TalbevelMainActivity.getPassTxt(TalbevelMainActivity.this).setText("");
                TalbevelMainActivity.getUnameTxt(TalbevelMainActivity.this).setEnabled(true);
                TalbevelMainActivity.getUnameTxt(TalbevelMainActivity.this).setFocusable(true);
                checklastLoginUsername();
                ApplicationUtil.showAlertDialog(TalbevelMainActivity.getAppContext(TalbevelMainActivity.this),
                        getString(R.string.DEVICEID_MATCH_ERROR)).show();
                return false;
            }
        });



        // Unlike the IMEI error, this also moves focus back to the username field before the
        // alert.
        roleMismatchHandler = new Handler(new Handler.Callback() {

            @Override
            public boolean handleMessage(Message msg) {
                TalbevelMainActivity.getPassTxt(TalbevelMainActivity.this).setText("");
                TalbevelMainActivity.getUnameTxt(TalbevelMainActivity.this).setEnabled(true);
                TalbevelMainActivity.getUnameTxt(TalbevelMainActivity.this).setFocusable(true);
                TalbevelMainActivity.getUnameTxt(TalbevelMainActivity.this).requestFocus();
                if (TalbevelMainActivity.getProgressDialog(TalbevelMainActivity.this) != null) {
                    TalbevelMainActivity.getProgressDialog(TalbevelMainActivity.this).dismiss();
                }
                ApplicationUtil.showAlertDialog(TalbevelMainActivity.getAppContext(TalbevelMainActivity.this),
                        getString(R.string.ROLE_MATCH_ERROR)).show();
                return false;
            }
        });

        progressMainDBHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                checkIsFirst(true);
                checkIsDefault();
                return false;
            }
        });

        /*updatelogged in Handler sucess*/
        loginsuccessHandler = new Handler(new Handler.Callback() {

            @Override
            public boolean handleMessage(Message msg) {

                // The version code and device logs are updated before the dashboard update and any
                // navigation below.
                updateVersionCode();
                getDeviceAllLogInLoginScreen();
                TalbevelMainActivity activity = TalbevelMainActivity.this;
                TalbevelMainActivity.triggerDashboardUpdate(activity, TalbevelMainActivity.getAppContext(activity));
                // IS_FIRST must be non-null here, since equals is called on it. Only the literal
                // "yes" takes the first-login path.
                if (ApplicationUtil.IS_FIRST.equals("yes")) {
                    printLog.log("", "login apk is isfirst-----> ");
                    try {
                        if(!ApplicationConstantBase.isWipeData) {
                            LogFileConfig mLogFileConfig = new LogFileConfig();
                            String initialFileName = ApplicationUtil.getInternalStoragePath() + File.separator
                                    + ApplicationConstant.FOLDER_NAME + File.separator + ApplicationConstant.LOG_FILE_NAME;
                            mLogFileConfig.setup(TalbevelMainActivity.getAppContext(TalbevelMainActivity.this),
                                    initialFileName);
                            mLogFileConfig.apply();
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    syncDataForFirstLogin();
                } else {
                    TalbevelMainActivity.triggerSyncPendingNotification(TalbevelMainActivity.this);

                    currentApkVersionCode = ApplicationUtil.getCurrentIntsallVersion(TalbevelMainActivity.getAppContext(TalbevelMainActivity.this));


                        SharedPreferences prefs = TalbevelMainActivity.getAppContext(TalbevelMainActivity.this).getSharedPreferences(
                                ApplicationConstantBase.APP_SHARED_PREFS_INFO, Context.MODE_PRIVATE);
                    // Stays 0 when the preference key is absent, so the version gate below passes
                    // for any installed version.
                    int latestApkVersionCode = 0;
                    if (prefs.contains("latestapk_version")) {
                        latestApkVersionCode = prefs.getInt("latestapk_version", 0);
                    }

                    // A running service is stopped and restarted so that it starts with the
                    // sync-strip Messenger as an extra. When it is not running it starts without
                    // one. The extra is added after stopService and only matters for the
                    // startService call.
                    if (TalbevelMainActivity.isBackgroundServiceRunning(TalbevelMainActivity.this)) {
                        Intent intent = new Intent(TalbevelMainActivity.getAppContext(TalbevelMainActivity.this), BGNotificationService.class);
                        TalbevelMainActivity.getAppContext(TalbevelMainActivity.this).stopService(intent);

                        SyncStripHandler syncStripHandler = SyncStripHandler.getSyncStripHandler(ApplicationUtil.getHomeInstance());
                        Messenger messenger = new Messenger(syncStripHandler);
                        intent.putExtra("SYNC_STRIP_MESSANGER", messenger);

                        TalbevelMainActivity.getAppContext(TalbevelMainActivity.this).startService(intent);
                    } else {
                        Intent intent = new Intent(TalbevelMainActivity.getAppContext(TalbevelMainActivity.this), BGNotificationService.class);
                        TalbevelMainActivity.getAppContext(TalbevelMainActivity.this).startService(intent);
                    }

                    // Login proceeds only when the installed code is at least the stored latest
                    // code, e.g. 41 >= 41. With installed 40 and latest 41 the user is marked
                    // forced and shown the failure alert instead. FromLoginFlag is set on both
                    // paths.
                    if(currentApkVersionCode >= latestApkVersionCode){
                        ApplicationConstantBase.LOGIN_SUCCESS_FLAG = true;
                        FromLoginFlag = true;
                        if(ActivityContext!=null){
                            ActivityContext.onAuthentication();
                        }
                        ApplicationUtil.getInstance().setDrawerEnableDisable(true);
                        boolean isEmailValid =true;
                        String updateDone = TalbevelMainActivity.getUpdateDone(TalbevelMainActivity.this);
                        // Only updateDone "1" leads to the profile or terms screens. Null, empty
                        // or any other value sends the user to the course list with a login
                        // analytics event.
                        if(updateDone!=null && !updateDone.equals("")){
                            if(updateDone.equals("1")){
                                String userEmail = TalbevelMainActivity.getUserEmail(TalbevelMainActivity.this);
                                if(userEmail !=null && !userEmail.equals("")){
                                    // Order matters here: an address whose local part is only
                                    // digits, dots, underscores or dashes is caught first, before
                                    // the general Patterns check below would accept it.
                                    // isEmailValid true opens TalbevelProfileEdit; false opens
                                    // TalbevelTermsAndConditionsFragment after the email-confirmed
                                    // update is triggered.
                                    if (userEmail.matches("[0-9._-]+@[a-z]+\\.[a-z]+")) {
                                        isEmailValid = true;
                                        MLog.warn("apk update email contain number in starting");
                                    } else if (userEmail.matches("[a-zA-Z0-9._-]+@[change]+\\.[a-z]+")) {
                                        isEmailValid = true;
                                        MLog.warn("apk update email contains change.com");
                                    } else if (!TextUtils.isEmpty(userEmail)
                                            && Patterns.EMAIL_ADDRESS.matcher(userEmail)
                                            .matches()) {
                                        MLog.warn("apk update email is correct pls proceed having valid details");
                                        isEmailValid = false;
                                        TalbevelMainActivity.triggerEmailConfirmedStatusUpdate(TalbevelMainActivity.this);
                                    } else if (userEmail.matches("[a-zA-Z0-9._-]+@[a-z]+\\.[a-z]+")){
                                        MLog.warn("apk update email is correct pls proceed");
                                        isEmailValid = false;
                                        TalbevelMainActivity.triggerEmailConfirmedStatusUpdate(TalbevelMainActivity.this);
                                    }else{
                                        MLog.warn("apk update profile email is inside else"+userEmail);
                                    }
                                }else {
                                    isEmailValid = true;
                                    MLog.warn("apk update profile email is either blank or null"+userEmail);
                                }
                                Bundle mBundle = UiHelper.createBundle("Login","login","isFromUpdate","true");
                                if (isEmailValid) {
                                    ApplicationUtil.openClassFinish(TalbevelMainActivity.getAppContext(TalbevelMainActivity.this), "TalbevelProfileEdit", mBundle);
                                }else {
                                    ApplicationUtil.openClassFinish(TalbevelMainActivity.getAppContext(TalbevelMainActivity.this), "TalbevelTermsAndConditionsFragment", mBundle);
                                }

                            }else{
                                sendAnalyticEventDataFireBase("User Login",TalbevelMainActivity.getPreviousFragment(TalbevelMainActivity.this),"User Login","Add","User logged in");
                                ApplicationUtil.openTeacherStudentNavigationFragment(TalbevelMainActivity.getAppContext(TalbevelMainActivity.this), "TalbevelCourseListActivity", null);

                            }
                        }else {
                            sendAnalyticEventDataFireBase("User Login",TalbevelMainActivity.getPreviousFragment(TalbevelMainActivity.this),"User Login","Add","User logged in");
                            ApplicationUtil.openTeacherStudentNavigationFragment(TalbevelMainActivity.getAppContext(TalbevelMainActivity.this), "TalbevelCourseListActivity", null);

                        }
                    }else {
                        TalbevelMainActivity.markForced(TalbevelMainActivity.this);
                        FromLoginFlag = true;
                        ApplicationUtil.showAlertDialog(TalbevelMainActivity.getAppContext(TalbevelMainActivity.this),"LoginFails").show();
                        ApplicationUtil.getFragmentManager().O();

                    }

                }
                // Runs after every branch above, including the navigation calls, so the dialog is
                // dismissed whichever way login went.
                if (TalbevelMainActivity.getProgressDialog(TalbevelMainActivity.this) != null) {
                    TalbevelMainActivity.getProgressDialog(TalbevelMainActivity.this).dismiss();
                }
                Context appContext = TalbevelMainActivity.getAppContext(TalbevelMainActivity.this);
                DisplayMetrics metrics = appContext.getApplicationContext().getResources()
                        .getDisplayMetrics();
                float screenWidthpx = metrics.widthPixels;
                float screenDensity = metrics.density;
                // Converts pixels to density-independent width, e.g. 1080 px at density 3.0 gives
                // 360. The value is only logged.
                float screenWpx = screenWidthpx / screenDensity;
                printLog.log("value is ==  ",
                        "screen size ==  screenwidth == " + screenWpx);
                return false;
            }
        });

        multiLoginHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                ApplicationUtil.showAlertDialog(TalbevelMainActivity.getAppContext(TalbevelMainActivity.this),
                        getString(R.string.STRING_MULTI_LOGIN)).show();

                return false;
            }
        });

        getExternalStoragePath();

    }

    /**
     * this method is called when any other apk or activity open and this activity goes to
     * background
     */
    @Override
    public void onUserLeaveHint() {
        printLog.log("login screen ", "onuser leave hint called on login screen");
        super.onUserLeaveHint();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}

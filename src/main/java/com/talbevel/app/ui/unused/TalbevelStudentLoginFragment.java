/*
 * Drives the student login screen. It builds and themes the login form, prefills the last used
 * username, and checks typed credentials first against the local user table and then, when needed,
 * against the login web service. After a successful login it routes the user onward. Input
 * handling and the local lookup run on the main thread, while server calls run on new threads that
 * report back by sending empty messages to Handler fields created on the main thread. The login
 * DTO, those handlers and many ApplicationUtil statics are shared between these threads, so the
 * handlers must exist before any login thread starts.
 */
package com.talbevel.app.ui.unused;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import bg.devlabs.fullscreenvideoview.AppHelpers;

import com.google.android.material.textfield.TextInputLayout;
import com.talbevel.app.R;
import com.talbevel.app.animation.CustomAlphaAnimatedButton;
import com.talbevel.app.animation.CustomAlphaAnimatedImageViewLayout;
import com.talbevel.app.animation.CustomAlphaAnimatedTextView;
import com.talbevel.app.animation.CustomAnimatedImageButton;
import com.talbevel.app.animation.CustomAnimatedImageViewLayout;
import com.talbevel.app.animation.CustomAnimatedLinearLayout;
import com.talbevel.app.animation.CustomAnimatedRelativeLayout;
import com.talbevel.app.animation.CustomAnimatedTextView;
import com.talbevel.app.animation.CustomEditText;
import com.talbevel.app.background.BGNotificationService;
import com.talbevel.app.bean.EntityIdArrDTO;
import com.talbevel.app.bean.LoginDTO;
import com.talbevel.app.database.DBAdapter;
import com.talbevel.app.entities.UserEntity;
import com.talbevel.app.sync.interfaces.INetworkService;
import com.talbevel.app.sync.interfaces.ISyncWorkerService;
import com.talbevel.app.sync.interfaces.ISyncWorkerSubscriber;
import com.talbevel.app.sync.sendingservices.SendCentralServerInfoService;
import com.talbevel.app.sync.syncmanager.SyncEventManager;
import com.talbevel.app.sync.syncmanager.SyncManager;
import com.talbevel.app.ui.abtract.TalbevelBaseLogin;
import com.talbevel.app.ui.UiHelper;
import com.talbevel.app.uilib.TalbevelDirectionHelpImplActivity;
import com.talbevel.app.uilib.TalbevelForgotPassword;
import com.talbevel.app.uilib.TalbevelStudentApplication;
import com.talbevel.app.util.ApplicationConstant;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;
import com.talbevel.app.util.CountryDataUtil;
import com.talbevel.app.util.TalbevelProgressDialog;
import com.talbevel.app.util.SyncStripHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.log4j.Logger;

import app.login.LoginService;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import logging.ErrorLogger;
import logging.LogFileConfig;
import crypto.CryptoHelper;

/**
 * Besides its lifecycle methods, the class exposes many static getters and setters that take the
 * fragment instance as an argument. The anonymous handlers, threads and listeners below reach the
 * fragment's private fields through them. Because these are plain field reads at call time, a
 * callback sees the value the field holds when it runs, for example the progress dialog created by
 * the latest login attempt, not the value from when the callback was created.
 */
public class TalbevelStudentLoginFragment extends TalbevelBaseLogin implements View.OnClickListener, ISyncWorkerSubscriber {

    CommunicateHome activityContext;
    /**
     * Host activity, assigned in onAttach, which the fragment lifecycle runs before onCreateView.
     * getHostContext hands it to the inner classes, and it is the context used for shared
     * preferences, dialogs, system services and the database helpers throughout the login flow.
     */
    private Context context;
    private String sqliteFile = "";
    /**
     * Device number taken from ApplicationUtil.fetchDeviceIMEI at each login attempt. The server
     * paths compare it with the device id and second device id returned by the login service. When
     * it is null or blank and BUILD_CONFIG is 1 or EMAIL_LOGIN is 0, it is first replaced by the
     * server's device id, so that comparison then matches.
     */
    private String currentdeviceimeinumber;
    protected Dialog dialog;
    /**
     * Each of these handlers is built with the Handler(Callback) constructor in addAllUIHandler or
     * attachHandlerResume. Both run on the main thread, so every callback runs there even when a
     * background login thread calls sendEmptyMessage. Only the message's what value is read, and
     * only by loginerrorhandler; the others ignore the message content. Until onResume has run
     * attachHandlerResume, the login result handlers are still null, so no login may start before
     * then.
     */
    private Handler progressDBHandler, progressMainDBHandler, loginsuccessHandler, multiLoginHandler, loginerrorhandler,
            errorhandler, progressLicenseHandler, trailExpireHandler, imeierrorhandler, loginexchandler,
            loginErrorHandler, roleMismatchHandler, uiHandler;
    private NotificationManager mNM;
    private View view, zipCodeUsernameDivider, passwordLoginButtonDivider, usernamePasswordDivider;
    /**
     * A new dialog is created by each login attempt that passes input validation. Every result
     * handler and onPause dismiss whichever dialog the field holds at that moment. The null checks
     * cover the case where no attempt has been made yet on this screen.
     */
    private TalbevelProgressDialog progressDialog;
    // variables to hold the common views used by UI
    private CustomEditText unameTxt, passTxt, emailTxt, studentcodeText;
    private TextInputLayout uInput, eInput, studentCodeTop;
    private CustomAnimatedRelativeLayout talbevelMainRelativeLayout;
    /**
     * Set to true only when the login button is clicked. Once it is true, the country-data
     * broadcast no longer rebuilds the form, so a late country update cannot reset the spinner or
     * the prefilled fields during a login.
     */
    private boolean isLogin = false;
    /**
     * Guards the repeated database creation in databasePathCountryListSet. When the database file
     * already exists, createDatabaseAgain(true, ...) runs only on the first call for this fragment
     * instance.
     */
    private boolean isCreateDBCalled = false;
    /**
     * Set by markAsForced when the success handler finds that the installed version is lower than
     * the available one.
     */
    private boolean is_forced = false;
    /**
     * Latest build number read from the "latestapk_version" preference by the success handler; it
     * stays 0 when that key is absent. uiHandler shows the update button only when this value is
     * non-zero and greater than currentApkVersionCodeInstall.
     */
    private int availableVersion = 0;

    String EMAIL_REGEX = "^[\\w-_\\.+]*[\\w-_\\.]\\@([\\w]+\\.)+[\\w]+[\\w]$";


    /**
     * userRole is column 20 of the matching local user row. The local-match login thread compares
     * it with ApplicationConstant.STUDENTROLE before anything else. userEmail is column 7 of the
     * row found inside that thread, and the success handler uses it to choose between profile
     * editing and the terms screen.
     */
    private String userRole = "", userEmail;
    /**
     * Holds the "build_update_status" configuration value, read only in the local-match login
     * thread. A value of "1" makes the success handler send the user to profile editing or the
     * terms screen instead of the course list; the default "0" leads to the course list.
     */
    private String is_Update_Done = "0";
    /**
     * Parallel lists filled by createMoodleViews from the country data: list holds the spinner
     * labels and list2 the matching codes at the same positions. loginToUser uses the spinner's
     * selected position as an index into list2, so both lists must keep the same order and length
     * as the adapter built from list.
     */
    List<String> list = new ArrayList<>(), list2 = new ArrayList<>();
    /**
     * Spinner position of the default or last used country, computed in createMoodleViews and
     * passed to the forgot-password screen as "countryValue". It is -1 when list2.indexOf does not
     * find the code.
     */
    private int countryPosition = 0;
    private Spinner zipCodeSpin;
    /**
     * Request and response object shared by the UI thread and the login threads. The login paths
     * fill it with the username, user id, password and login type, and CheckUserLoginValidation
     * and the first-login thread replace it with the object returned by loginStandard. Later code,
     * such as workerSucceed, reads whatever the last call left in it.
     */
    LoginDTO lgnDTO = new LoginDTO();
    // Animation views
    private CustomAnimatedTextView clickToOpenUrl;
    private CustomAnimatedLinearLayout supportLL, settingLL, talbevelSignUp, talbevelSupportLauncher, talbevelSetting, relativeLayoutMain;
    private CustomAlphaAnimatedTextView settingsTxt, supportLauncherTxt, forgotPasswordTxt, talbevelSignUpTextView;
    private CustomAnimatedTextView selectCountryTextView;
    private CustomAlphaAnimatedButton logintext;
    private CustomAnimatedImageViewLayout imgLogin, imageTeacherLogo;
    private CustomAlphaAnimatedImageViewLayout loginSignupImageView, settingsImg, imgSupportLauncher;
    private LinearLayout linearFrame;
    /**
     * Handles taps on the sign-up, support and settings rows; setListenerDataToView attaches it to
     * those views. The form fields and the login button use the fragment's own onClick instead.
     */
    View.OnClickListener myClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.unameTxt:
                    // Toggles the soft keyboard for the host context against the main layout.
                    // createMoodleViews later sets the fragment itself as the click listener of
                    // unameTxt, and a view keeps only its last click listener.
                    ApplicationUtil.hideShowSoftKeyboard(getHostContext(TalbevelStudentLoginFragment.this), getRelativeLayoutMain(TalbevelStudentLoginFragment.this));
                    break;
                // Support launcher taps are consumed here with no action.
                case R.id.talbevelSupportLauncher:
                    break;

                case R.id.talbevelSetting:
                    openSettingScreen();
                    break;

                // checkApplicationPackage decides which sign-up screen opens: a true result opens
                // the teacher sign-up navigation target and a false result opens the student one.
                // Both need a connection; without one, an alert is shown and checkInternet is
                // called for the host context instead.
                case R.id.talbevelSignUp:
                    if (ApplicationUtil.checkApplicationPackage(getHostContext(TalbevelStudentLoginFragment.this))) {
                        // mlimu Teachers sign-up Screen
                        if (ApplicationUtil.checkInternetConn(getActivity())) {
                            ApplicationUtil.openTeacherStudentNavigationFragment(getHostContext(TalbevelStudentLoginFragment.this), "TalbevelSignUpTeacher", null);
                        } else {
                            ApplicationUtil.showAlertDialog(getHostContext(TalbevelStudentLoginFragment.this), getString(R.string.internet_error_msg2)).show();
                            checkInternet(getHostContext(TalbevelStudentLoginFragment.this));
                        }
                    } else {
                        // talbevel students Sign-up screen
                        if (ApplicationUtil.checkInternetConn(getActivity())) {
                            ApplicationUtil.openTeacherStudentNavigationFragment(getHostContext(TalbevelStudentLoginFragment.this), "TalbevelSignUpFragment", null);
                        } else {
                            ApplicationUtil.showAlertDialog(getHostContext(TalbevelStudentLoginFragment.this), getString(R.string.internet_error_msg2)).show();
                            checkInternet(getHostContext(TalbevelStudentLoginFragment.this));
                        }
                    }
                    break;

                default:
                    break;
            }

        }

    };
    private String validusername;
    /**
     * The host activity cast in onAttach. onResume uses it to report the selected screen to that
     * activity.
     */
    TalbevelDirectionHelpImplActivity.GetSelected getSelected;
    /**
     * Name of the screen that opened this one, taken from the "previousFragment" key of the nested
     * parameters bundle. onBackPressedFragment uses it to decide whether to pop the back stack up
     * to a sign-up screen.
     */
    private String previousFragment;
    /**
     * Message shown by loginerrorhandler when it receives what 0. setListenerDataToView sets it to
     * the network-error string, and the first-login thread and CheckUserLoginValidation overwrite
     * it with the server's response message.
     */
    private String errorMsg;
    private String lastloginType = "";// 0- default, 1- email login, 2-student code, 3-phone number
    private int currentApkVersionCodeInstall = 0;
    /**
     * Last username restored from configuration, for example "+NN-5551234" for a country-code and
     * phone login, a student code, an email, or "0". A value containing "-" is split so that the
     * first part selects the spinner entry and the second part fills unameTxt.
     */
    private String lastLoginUserName = "";
    /**
     * One receiver serves both local broadcast actions registered in addBroadCasts. Each branch
     * compares the action text ignoring case, so the two actions are handled independently.
     */
    private BroadcastReceiver broadCast = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equalsIgnoreCase("com.app.countryDataUpdated")) {
                // The form is rebuilt from fresh country data only while no login has been started
                // from the button.
                if (!isLogin) {
                    createMoodleViews();
                }
            }
            // Replaces this fragment in the container with a new instance built with null
            // parameters. The new instance therefore has no previousFragment, and it runs its full
            // onCreateView setup again, including database creation and handler setup.
            if (intent.getAction().equalsIgnoreCase("com.app.databaseVaraible")) {
                try {
                    FragmentManager manager = ApplicationUtil.getFragmentManager();
                    androidx.fragment.app.FragmentTransaction ft = manager.beginTransaction();
                    ft.replace(R.id.container,
                            TalbevelStudentLoginFragment.newInstance(TalbevelStudentLoginFragment.class.getName(), null), null);
                    ft.commit();
                } catch (Exception ex) {
                    ApplicationUtil.loggerInfo(ex);
                }
            }
        }
    };

    /**
     * These static accessors read and write the fragment's fields for the inner classes. They add
     * no checks, so they return null wherever the field itself is still null.
     */
    public static String getPreviousFragment(TalbevelStudentLoginFragment talbevelStudentLoginFragment) {
        return talbevelStudentLoginFragment.previousFragment;
    }

    public static String getLastLoginUserName(TalbevelStudentLoginFragment talbevelStudentLoginFragment) {
        return talbevelStudentLoginFragment.lastLoginUserName;
    }

    public static CustomAnimatedLinearLayout getRelativeLayoutMain(TalbevelStudentLoginFragment talbevelStudentLoginFragment) {
        return talbevelStudentLoginFragment.relativeLayoutMain;
    }

    public static Context getHostContext(TalbevelStudentLoginFragment talbevelStudentLoginFragment) {
        return talbevelStudentLoginFragment.context;
    }

    public static Handler getLoginErrorHandler(TalbevelStudentLoginFragment talbevelStudentLoginFragment) {
        return talbevelStudentLoginFragment.loginErrorHandler;
    }

    public static String getLastLoginType(TalbevelStudentLoginFragment talbevelStudentLoginFragment) {
        return talbevelStudentLoginFragment.lastloginType;
    }

    public static CustomEditText getUnameTxt(TalbevelStudentLoginFragment talbevelStudentLoginFragment) {
        return talbevelStudentLoginFragment.unameTxt;
    }

    public static String getCurrentDeviceImeiNumber(TalbevelStudentLoginFragment talbevelStudentLoginFragment) {
        return talbevelStudentLoginFragment.currentdeviceimeinumber;
    }

    public static TalbevelProgressDialog getProgressDialog(TalbevelStudentLoginFragment talbevelStudentLoginFragment) {
        return talbevelStudentLoginFragment.progressDialog;
    }

    /** Shows the no-internet alert and closes the progress dialog, on the main thread. */
    private void showNoInternetAlertOnMainThread() {
        // Callers are background login threads. Posting to the main looper moves both the alert
        // and the dialog dismissal onto the UI thread, since Android dialogs must be shown and
        // dismissed there.
        new Handler(Looper.getMainLooper()).post(() -> {
            ApplicationUtil.showAlertDialog(context, ApplicationConstantBase.INTERNET_CONNECTION_STRING).show();
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        });
    }

    public static String getUpdateDone(TalbevelStudentLoginFragment talbevelStudentLoginFragment) {
        return talbevelStudentLoginFragment.is_Update_Done;
    }

    public static NotificationManager getNotificationManager(TalbevelStudentLoginFragment talbevelStudentLoginFragment) {
        return talbevelStudentLoginFragment.mNM;
    }

    public static Handler getRoleMismatchHandler(TalbevelStudentLoginFragment talbevelStudentLoginFragment) {
        return talbevelStudentLoginFragment.roleMismatchHandler;
    }

    public static Handler getImeiErrorHandler(TalbevelStudentLoginFragment talbevelStudentLoginFragment) {
        return talbevelStudentLoginFragment.imeierrorhandler;
    }

    public static Handler getLoginSuccessHandler(TalbevelStudentLoginFragment talbevelStudentLoginFragment) {
        return talbevelStudentLoginFragment.loginsuccessHandler;
    }

    /**
     * The screen name and the optional caller bundle are stored as arguments so that onCreate can
     * read them back. Arguments survive fragment recreation, which constructor parameters would
     * not.
     */
    public static TalbevelStudentLoginFragment newInstance(String fragmentName, Bundle bundle) {
        TalbevelStudentLoginFragment fragment = new TalbevelStudentLoginFragment();
        Bundle args = new Bundle();
        args.putString("fragmentname", fragmentName);
        args.putBundle("parameters", bundle);
        fragment.setArguments(args);
        return fragment;
    }

    public static boolean isLoggingIn(TalbevelStudentLoginFragment talbevelStudentLoginFragment) {
        return talbevelStudentLoginFragment.isLogin;
    }

    public static String getErrorMsg(TalbevelStudentLoginFragment talbevelStudentLoginFragment) {
        return talbevelStudentLoginFragment.errorMsg;
    }

    public static Handler getLoginExceptionHandler(TalbevelStudentLoginFragment talbevelStudentLoginFragment) {
        return talbevelStudentLoginFragment.loginexchandler;
    }

    public static Handler getLoginFailHandler(TalbevelStudentLoginFragment talbevelStudentLoginFragment) {
        return talbevelStudentLoginFragment.loginerrorhandler;
    }

    public static void setErrorMsg(TalbevelStudentLoginFragment talbevelStudentLoginFragment, String errorMessage) {
        talbevelStudentLoginFragment.errorMsg = errorMessage;
    }

    public static View getMainView(TalbevelStudentLoginFragment talbevelStudentLoginFragment) {
        return talbevelStudentLoginFragment.view;
    }

    public static int getCurrentApkVersionCodeInstall(TalbevelStudentLoginFragment talbevelStudentLoginFragment) {
        return talbevelStudentLoginFragment.currentApkVersionCodeInstall;
    }

    public static String getUserRole(TalbevelStudentLoginFragment talbevelStudentLoginFragment) {
        return talbevelStudentLoginFragment.userRole;
    }

    public static int getAvailableVersion(TalbevelStudentLoginFragment talbevelStudentLoginFragment) {
        return talbevelStudentLoginFragment.availableVersion;
    }

    public static String getUserEmail(TalbevelStudentLoginFragment talbevelStudentLoginFragment) {
        return talbevelStudentLoginFragment.userEmail;
    }

    public static void setUpdateDone(TalbevelStudentLoginFragment talbevelStudentLoginFragment, String updateDone) {
        talbevelStudentLoginFragment.is_Update_Done = updateDone;
    }

    public static void setCurrentDeviceImeiNumber(TalbevelStudentLoginFragment talbevelStudentLoginFragment, String currentDeviceImeiNumber) {
        talbevelStudentLoginFragment.currentdeviceimeinumber = currentDeviceImeiNumber;
    }

    public static void setValidUsername(TalbevelStudentLoginFragment talbevelStudentLoginFragment, String enteredUserName) {
        talbevelStudentLoginFragment.validusername = enteredUserName;
    }

    public static void setUserEmail(TalbevelStudentLoginFragment talbevelStudentLoginFragment, String email) {
        talbevelStudentLoginFragment.userEmail = email;
    }

    /**
     * Records that the version gate in the success handler blocked the login.
     */
    public static void markAsForced(TalbevelStudentLoginFragment talbevelStudentLoginFragment) {
        talbevelStudentLoginFragment.is_forced = true;
    }

    public static void invokeUpdateTalbevelFunction(TalbevelStudentLoginFragment talbevelStudentLoginFragment, View view) {
        talbevelStudentLoginFragment.onUpdateTalbevelClick(view);
    }

    public static CustomEditText getPassTxt(TalbevelStudentLoginFragment talbevelStudentLoginFragment) {
        return talbevelStudentLoginFragment.passTxt;
    }

    /**
     * Click target of the update button; it delegates to updateTalbevelFunction.
     */
    private void onUpdateTalbevelClick(View view) {
        updateTalbevelFunction();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the name and the parameters bundle into the inherited fields. previousFragment
        // stays null unless the nested bundle carries the "previousFragment" key.
        if (getArguments() != null) {
            fragmnetName = getArguments().getString("fragmentname");
            bundle = getArguments().getBundle("parameters");
            if (bundle != null) {
                previousFragment = bundle.containsKey("previousFragment") ? bundle.getString("previousFragment") : null;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The setup order matters. The context comes from onAttach. addAllUIHandler must create
        // the database handlers before createDatabaseAgain receives them. initializeLoginView must
        // find the views before setListenerDataToView styles them and reads the last login type.
        // updateHomeData is given the freshly created uiHandler.
        initContext(context);
        MLog.info("oncreate called app login screen");
        view = inflater.inflate(R.layout.talbevel_fragment_login, container, false);
        printLog = new ErrorLogger();
        Logger.getLogger(TalbevelStudentApplication.class);
        sqliteFile = ApplicationConstant.DB_NAME;
        addAllUIHandler();
        reinitializeData(context);
        createDatabaseAgain(true, progressDBHandler, progressMainDBHandler);
        // Registers the country-data and database-reload receivers; onDestroy removes them.
        addBroadCasts();
        initializeLoginView();
        setListenerDataToView();
        updateHomeData(uiHandler, true);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Keeps this fragment instance, and with it the fields above, across activity recreation
        // such as rotation.
        setRetainInstance(true);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Stores the activity as the shared context before any view is created.
        context = activity;
        // The navigation drawer stays disabled while the login screen is shown; the success
        // handler enables it again once the version gate passes.
        ApplicationUtil.getInstance().setDrawerEnableDisable(false);
        // The host activity must implement TalbevelDirectionHelpImplActivity.GetSelected; any
        // other activity makes this cast throw ClassCastException during attach.
        getSelected = (TalbevelDirectionHelpImplActivity.GetSelected) activity;
    }

    public interface CommunicateHome {
        void onAuthentication();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports this screen to the host activity through the GetSelected callback.
        getSelected.getSelectedFragmentName(21, false);
        printLog.log("login screen",
                "login resume is called-- " + ApplicationUtil.userId + "----" + ApplicationUtil.IS_FIRST
                        + " DBAdapter.SD_CARD == " + DBAdapter.SD_CARD);

        // Rebuilds all login result handlers on the main thread each time the screen resumes, so
        // background threads always post to handlers created for the current instance.
        attachHandlerResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes any login progress dialog so it does not outlive the visible screen.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        printLog.log("login screen " , "on pause called ModdleMainActivity");
        // The sync subscriber is removed on a separate thread rather than on the UI thread. After
        // removal, a central-server worker that finishes later no longer reaches workerSucceed or
        // workerFailed on this fragment.
        new Thread(new Runnable() {

            @Override
            public void run() {
                SyncEventManager.getInstance().removeWorkerSubscriber(TalbevelStudentLoginFragment.this);

            }
        }).start();

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // LocalBroadcastManager removes every filter registered for this receiver in one call,
            // covering both actions added in addBroadCasts. Any failure is only logged so that
            // destruction always completes.
            LocalBroadcastManager.getInstance(ApplicationUtil.getApplicatioContext())
                    .unregisterReceiver(broadCast);
        } catch (Exception ex) {
            ApplicationUtil.loggerInfo(ex);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Styling used when BUILD_CONFIG is not 0. It shows the sign-up row and applies the alternate
     * arrow, settings and info images with light text on a gray background.
     */
    private void changeDesigForESP() {
        talbevelSignUp.setVisibility(View.VISIBLE);
        selectCountryTextView.setTextColor(ApplicationUtil.getApplicatioContext().getResources().getColor(R.color.app_hint_color_light));
        talbevelMainRelativeLayout.setBackgroundColor(ApplicationUtil.getApplicatioContext().getResources().getColor(R.color.gray_background_color));
        zipCodeUsernameDivider.setBackgroundColor(ApplicationUtil.getApplicatioContext().getResources().getColor(R.color.app_placeholder_color_white));
        unameTxt.setHintTextColor(ApplicationUtil.getApplicatioContext().getResources().getColor(R.color.app_hint_color_light));
        unameTxt.setTextColor(ApplicationUtil.getApplicatioContext().getResources().getColor(R.color.app_placeholder_color_white));
        passTxt.setTextColor(ApplicationUtil.getApplicatioContext().getResources().getColor(R.color.app_placeholder_color_white));
        usernamePasswordDivider.setBackgroundColor(ApplicationUtil.getApplicatioContext().getResources().getColor(R.color.app_placeholder_color_white));
        passTxt.setHintTextColor(ApplicationUtil.getApplicatioContext().getResources().getColor(R.color.app_hint_color_light));
        settingsTxt.setTextColor(ApplicationUtil.getApplicatioContext().getResources().getColor(R.color.app_placeholder_color_white));
        supportLauncherTxt.setTextColor(ApplicationUtil.getApplicatioContext().getResources().getColor(R.color.app_placeholder_color_white));
        talbevelSignUpTextView.setTextColor(ApplicationUtil.getApplicatioContext().getResources().getColor(R.color.app_placeholder_color_white));
        forgotPasswordTxt.setTextColor(ApplicationUtil.getApplicatioContext().getResources().getColor(R.color.app_placeholder_color_white));
        logintext.setBackground(ApplicationUtil.getApplicatioContext().getResources().getDrawable(R.drawable.button_rounded_gradient));
        logintext.setTextColor(ApplicationUtil.getApplicatioContext().getResources().getColor(R.color.WHITE));
        loginSignupImageView.setImageResource(R.drawable.arrow_login_esp);
        passwordLoginButtonDivider.setBackgroundColor(ApplicationUtil.getApplicatioContext().getResources().getColor(R.color.app_placeholder_color_white));
        settingsImg.setImageResource(R.drawable.talbevel_settings_esp);
        imgSupportLauncher.setImageResource(R.drawable.talbevel_info_esp);
        zipCodeSpin.setBackground(ApplicationUtil.getApplicatioContext().getResources().getDrawable(R.drawable.arrow_esp));
        forgotPasswordTxt.setBackground(ApplicationUtil.getApplicatioContext().getResources().getDrawable(R.drawable.dialogbox_design));
    }

    /**
     * Chooses which username input is visible and applies the default light theme. For example,
     * with EMAIL_LOGIN 1 and lastloginType "2" only the student-code field shows; with EMAIL_LOGIN
     * 1 and type "3" the country spinner and phone field show; with type "1", or with EMAIL_LOGIN
     * 0 whatever the type, only the email field shows. Any exception is logged and leaves the
     * views partly styled.
     */
    private void changeDesignAccordingly() {
        try {
            if (ApplicationConstantBase.EMAIL_LOGIN != 0 && !lastloginType.equalsIgnoreCase("1")) {
                if (lastloginType.equalsIgnoreCase("2")) {
                    unameTxt.setVisibility(View.GONE);
                    selectCountryTextView.setVisibility(View.GONE);
                    zipCodeSpin.setVisibility(View.GONE);
                    emailTxt.setVisibility(View.GONE);
                    uInput.setVisibility(View.GONE);
                    eInput.setVisibility(View.GONE);
                    studentCodeTop.setVisibility(View.VISIBLE);
                    zipCodeUsernameDivider.setVisibility(View.GONE);
                    studentcodeText.setVisibility(View.VISIBLE);
                    studentcodeText.setHintTextColor(ApplicationUtil.getApplicatioContext().getResources()
                            .getColor(R.color.app_placeholder_color));
                    studentcodeText.setTextColor(ApplicationUtil.getApplicatioContext().getResources()
                            .getColor(R.color.app_login_password_color));
                } else {
                    unameTxt.setVisibility(View.VISIBLE);
                    selectCountryTextView.setVisibility(View.VISIBLE);
                    zipCodeSpin.setVisibility(View.VISIBLE);
                    emailTxt.setVisibility(View.GONE);
                    studentcodeText.setVisibility(View.GONE);
                    unameTxt.setHintTextColor(ApplicationUtil.getApplicatioContext().getResources().getColor(R.color.app_placeholder_color));
                    selectCountryTextView.setTextColor(ApplicationUtil.getApplicatioContext().getResources().getColor(R.color.WHITE));
                    unameTxt.setTextColor(ApplicationUtil.getApplicatioContext().getResources().getColor(R.color.app_login_password_color));
                    uInput.setVisibility(View.VISIBLE);
                    eInput.setVisibility(View.GONE);
                    zipCodeSpin.setBackground(ApplicationUtil.getApplicatioContext().getResources().getDrawable(R.drawable.arrow));
                    zipCodeUsernameDivider.setVisibility(View.VISIBLE);
                }
            } else {
                unameTxt.setVisibility(View.GONE);
                selectCountryTextView.setVisibility(View.GONE);
                zipCodeSpin.setVisibility(View.GONE);
                emailTxt.setVisibility(View.VISIBLE);
                emailTxt.setHintTextColor(ApplicationUtil.getApplicatioContext().getResources()
                        .getColor(R.color.app_placeholder_color));
                emailTxt.setTextColor(ApplicationUtil.getApplicatioContext().getResources()
                        .getColor(R.color.app_login_password_color));
                uInput.setVisibility(View.GONE);
                eInput.setVisibility(View.VISIBLE);
                zipCodeUsernameDivider.setVisibility(View.GONE);
                studentcodeText.setVisibility(View.GONE);
            }
            // In this design the sign-up row is always hidden, whatever login type applies.
            talbevelSignUp.setVisibility(View.GONE);

            // Gives settings a left margin and support a right margin, both 50 pixels. supportLL
            // and settingLL are looked up in setListenerDataToView just before this method runs.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = 50;

            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams1.rightMargin = 50;
            supportLL.setLayoutParams(layoutParams1);
            settingLL.setLayoutParams(layoutParams);
            imageTeacherLogo.setVisibility(View.GONE);

            talbevelMainRelativeLayout.setBackgroundColor(ApplicationUtil.getApplicatioContext().getResources()
                    .getColor(R.color.app_white_bg));
            passTxt.setTextColor(ApplicationUtil.getApplicatioContext().getResources()
                    .getColor(R.color.app_login_password_color));
            passTxt.setHintTextColor(ApplicationUtil.getApplicatioContext().getResources()
                    .getColor(R.color.app_placeholder_color));
            try {
                // APPLICATION_COLOR_THEME is parsed with Color.parseColor. An empty theme falls
                // back to white directly, and an unparseable one throws IllegalArgumentException,
                // which the catch turns into the same white fallback.
                if (!ApplicationConstantBase.APPLICATION_COLOR_THEME.isEmpty()) {
                    logintext.setBackgroundColor(Color.parseColor(ApplicationConstantBase.APPLICATION_COLOR_THEME));
                } else {
                    logintext.setBackgroundColor(ApplicationUtil.getApplicatioContext().getResources()
                            .getColor(R.color.WHITE));
                }
            } catch (Exception ex) {
                ApplicationUtil.loggerInfo(ex);
                logintext.setBackgroundColor(ApplicationUtil.getApplicatioContext().getResources()
                        .getColor(R.color.WHITE));
            }
            logintext.setTextColor(ApplicationUtil.getApplicatioContext().getResources()
                    .getColor(R.color.app_placeholder_color_white));
            settingsTxt.setTextColor(ApplicationUtil.getApplicatioContext().getResources()
                    .getColor(R.color.app_login_password_color));
            supportLauncherTxt.setTextColor(ApplicationUtil.getApplicatioContext().getResources()
                    .getColor(R.color.app_login_password_color));
            zipCodeUsernameDivider.setBackgroundColor(ApplicationUtil.getApplicatioContext().getResources()
                    .getColor(R.color.app_placeholder_color));
            passwordLoginButtonDivider.setBackgroundColor(ApplicationUtil.getApplicatioContext().getResources()
                    .getColor(R.color.app_placeholder_color));
            usernamePasswordDivider.setBackgroundColor(ApplicationUtil.getApplicatioContext().getResources()
                    .getColor(R.color.app_placeholder_color));
            linearFrame.setVisibility(View.GONE);
            forgotPasswordTxt.setBackground(ApplicationUtil.getApplicatioContext().getResources()
                    .getDrawable(R.drawable.transparent_background));
            forgotPasswordTxt.setTextColor(ApplicationUtil.getApplicatioContext().getResources()
                    .getColor(R.color.app_login_password_color));
            // The update button is looked up here rather than held in a field, so its text color
            // follows the chosen theme.
            CustomAlphaAnimatedTextView updateTalbevelTxt = (CustomAlphaAnimatedTextView) view
                    .findViewById(R.id.updateTalbevelBtnImaageview);
            updateTalbevelTxt.setTextColor(ApplicationUtil.getApplicatioContext().getResources()
                    .getColor(R.color.app_login_password_color));

        } catch (Exception ex) {
            ex.printStackTrace();
            MLog.warn(ex);
        }
    }

    /**
     * Builds the login outcome handlers. The background login threads and the central-server
     * worker callbacks send to loginsuccessHandler, the error, role and device handlers, and
     * progressLicenseHandler. When the same field is assigned twice in this method, the later
     * assignment is the one that stays. The method also calls reinitializeData and refreshes the
     * storage path.
     */
    private void attachHandlerResume() {
        progressMainDBHandler = new Handler(new Handler.Callback() {

            @Override
            public boolean handleMessage(Message msg) {
                checkIsDefault(getProgressDialog(TalbevelStudentLoginFragment.this),
                        getNotificationManager(TalbevelStudentLoginFragment.this));
                return false;
            }
        });
        reinitializeData(context);

        // Reached from the worker callbacks when LICENSE_FAIL is set. It closes the progress
        // dialog, shows the license-failure dialog and clears the password so the user must type
        // it again.
        progressLicenseHandler = new Handler(new Handler.Callback() {

            @Override
            public boolean handleMessage(Message msg) {
                if (getProgressDialog(TalbevelStudentLoginFragment.this) != null) {
                    getProgressDialog(TalbevelStudentLoginFragment.this).dismiss();
                }
                showLicenseFaildialog();
                getPassTxt(TalbevelStudentLoginFragment.this).setText("");
                return false;
            }
        });

        // Decides whether the update button is shown and clicked. For example, availableVersion 42
        // and currentApkVersionCodeInstall 40 show it, while availableVersion 0 hides it
        // regardless of the installed code.
        uiHandler = new Handler(msg -> {
            printLog.log("apk availabe version is---> ",
                    availableVersion + " availableVersion is---> " + currentApkVersionCodeInstall);
            CustomAlphaAnimatedTextView updateTalbevelTxt = view.findViewById(
                    R.id.updateTalbevelBtnImaageview);
            // shows whether the update button should be enabled on login screen
            if (availableVersion != 0 && availableVersion > currentApkVersionCodeInstall) {
                updateTalbevelTxt.setVisibility(View.VISIBLE);
                updateTalbevelTxt.setOnClickListener(v -> invokeUpdateTalbevelFunction(TalbevelStudentLoginFragment.this, v));
            } else {
                updateTalbevelTxt.setVisibility(View.GONE);
            }
            return false;
        });

        // Sent when a login thread throws. It closes the dialog, restores the last username into
        // the form and shows the generic login exception alert.
        loginexchandler = new Handler(new Handler.Callback() {

            @Override
            public boolean handleMessage(Message msg) {
                if (getProgressDialog(TalbevelStudentLoginFragment.this) != null) {
                    getProgressDialog(TalbevelStudentLoginFragment.this).dismiss();
                }
                checklastLoginUsername();
                ApplicationUtil
                        .showAlertDialog(getHostContext(TalbevelStudentLoginFragment.this),
                                getString(R.string.app_exception_login))
                        .show();
                return false;
            }
        });
        // Sent by the local-match thread when no local row matches the password and there is no
        // connection. It clears the password, moves focus to it, restores the last username and
        // shows the wrong-credentials alert.
        loginErrorHandler = new Handler(new Handler.Callback() {

            @Override
            public boolean handleMessage(Message msg) {
                getPassTxt(TalbevelStudentLoginFragment.this).setText("");
                getPassTxt(TalbevelStudentLoginFragment.this).requestFocus();
                checklastLoginUsername();
                ApplicationUtil
                        .showAlertDialog(getHostContext(TalbevelStudentLoginFragment.this),
                                getString(R.string.app_worng_credentials))
                        .show();
                if (getProgressDialog(TalbevelStudentLoginFragment.this) != null) {
                    getProgressDialog(TalbevelStudentLoginFragment.this).dismiss();
                }
                return false;
            }
        });
        // Sent when the first-login branch fails while setting up its thread. It only restores the
        // username and closes the dialog, without showing an alert.
        errorhandler = new Handler(new Handler.Callback() {

            @Override
            public boolean handleMessage(Message msg) {
                checklastLoginUsername();
                if (getProgressDialog(TalbevelStudentLoginFragment.this) != null) {
                    getProgressDialog(TalbevelStudentLoginFragment.this).dismiss();
                }
                return false;
            }
        });
        // Shared failure handler for server logins. The dialog is closed before any alert so that
        // the two do not overlap.
        loginerrorhandler = new Handler(new Handler.Callback() {

            @Override
            public boolean handleMessage(Message msg) {
                if (getProgressDialog(TalbevelStudentLoginFragment.this) != null) {
                    getProgressDialog(TalbevelStudentLoginFragment.this).dismiss();
                }
                // CheckUserLoginValidation sends 1 for a non-success status and 0 for an
                // exception. The first-login thread sends 0 after storing the server message. So
                // what 1 always shows the fixed wrong-credentials text, and any other value shows
                // errorMsg.
                if (msg.what == 1) {
                    ApplicationUtil.showAlertDialog(
                            getHostContext(TalbevelStudentLoginFragment.this),
                            getString(R.string.app_worng_credentials)).show();
                } else {
                    ApplicationUtil.showAlertDialog(getHostContext(TalbevelStudentLoginFragment.this), getErrorMsg(TalbevelStudentLoginFragment.this)).show();
                }

                checklastLoginUsername();
                getUnameTxt(TalbevelStudentLoginFragment.this).setFocusable(true);
                getUnameTxt(TalbevelStudentLoginFragment.this).requestFocus();
                getPassTxt(TalbevelStudentLoginFragment.this).setText("");

                // Restores only the number part of a "code-number" username, for example
                // "+NN-5551234" puts "5551234" into unameTxt and records it as the valid username.
                // Text after a second "-" is not used.
                if (getLastLoginUserName(TalbevelStudentLoginFragment.this).contains("-")) {

                    String[] lastloginArr = getLastLoginUserName(TalbevelStudentLoginFragment.this).split("-");
                    getUnameTxt(TalbevelStudentLoginFragment.this).setText(lastloginArr[1]);
                    setValidUsername(TalbevelStudentLoginFragment.this, getUnameTxt(TalbevelStudentLoginFragment.this).getText().toString());
                }
                return false;
            }
        });
        // Sent when the server's device ids differ from this device's number. It clears the
        // password, re-enables and refocuses the username field and shows the device-change popup.
        imeierrorhandler = new Handler(new Handler.Callback() {

            @Override
            public boolean handleMessage(Message msg) {
                if (getProgressDialog(TalbevelStudentLoginFragment.this) != null) {
                    getProgressDialog(TalbevelStudentLoginFragment.this).dismiss();
                }
                {
                    getPassTxt(TalbevelStudentLoginFragment.this).setText("");
                    getUnameTxt(TalbevelStudentLoginFragment.this).setEnabled(true);
                    getUnameTxt(TalbevelStudentLoginFragment.this).setFocusable(true);
                    checklastLoginUsername();
                    ApplicationUtil
                            .showAlertDialog(
                                    getHostContext(TalbevelStudentLoginFragment.this),
                                    getString(R.string.app_login_talbevelPopUp_for_device_change))
                            .show();
                }
                return false;
            }
        });
        // Sent when the role from the local row or from the server is not the student role. The
        // password is cleared and the username field is re-enabled before the class-code mismatch
        // alert appears.
        roleMismatchHandler = new Handler(new Handler.Callback() {

            @Override
            public boolean handleMessage(Message msg) {
                getPassTxt(TalbevelStudentLoginFragment.this).setText("");
                getUnameTxt(TalbevelStudentLoginFragment.this).setEnabled(true);
                getUnameTxt(TalbevelStudentLoginFragment.this).setFocusable(true);
                getUnameTxt(TalbevelStudentLoginFragment.this).requestFocus();
                if (getProgressDialog(TalbevelStudentLoginFragment.this) != null) {
                    getProgressDialog(TalbevelStudentLoginFragment.this).dismiss();
                }
                ApplicationUtil
                        .showAlertDialog(getHostContext(TalbevelStudentLoginFragment.this),
                                getString(R.string.app_login_talbevelPopUp_for_classcode_mismatch))
                        .show();
                return false;
            }
        });

        // This second progressMainDBHandler is the one left in the field, so database progress
        // messages run checkIsFirst(true) before checkIsDefault.
        progressMainDBHandler = new Handler(new Handler.Callback() {

            @Override
            public boolean handleMessage(Message msg) {
                checkIsFirst(true);
                checkIsDefault(getProgressDialog(TalbevelStudentLoginFragment.this),
                        getNotificationManager(TalbevelStudentLoginFragment.this));

                return false;
            }
        });
        trailExpireHandler = new Handler(new Handler.Callback() {

            @Override
            public boolean handleMessage(Message msg) {
                if (getProgressDialog(TalbevelStudentLoginFragment.this) != null) {
                    getProgressDialog(TalbevelStudentLoginFragment.this).dismiss();
                }
                ApplicationUtil.showAlertDialog(getHostContext(TalbevelStudentLoginFragment.this),
                        getString(R.string.app_trail_version_expired));
                return false;
            }
        });
        // Runs on the main thread after any successful login path. It first updates the version
        // code, device logins and dashboard data. Then it takes one of two routes: the first-login
        // route, or the version gate followed by navigation.
        loginsuccessHandler = new Handler(new Handler.Callback() {

            @Override
            public boolean handleMessage(Message msg) {
                updateVersionCode(lgnDTO);
                getDeviceAllLogInLoginScreen();
                updateDashboardData(getHostContext(TalbevelStudentLoginFragment.this));
                // ApplicationUtil.IS_FIRST is set to "yes" only by the first-login thread after it
                // saves a new user. This route sets up log file output, unless isWipeData is set,
                // and opens profile editing through syncDataForFirstLogin.
                if (ApplicationUtil.IS_FIRST.equals("yes")) {
                    printLog.log("", "login apk is isfirst-----> ");
                    try {
                        if (!ApplicationConstantBase.isWipeData) {
                            LogFileConfig config = new LogFileConfig();
                            config.configure(getHostContext(TalbevelStudentLoginFragment.this),
                                    ApplicationUtil.getInternalStoragePath()
                                            + File.separator
                                            + ApplicationConstant.FOLDER_NAME
                                            + File.separator +
                                            ApplicationConstant.LOG_FILE_NAME);
                            // A failure while configuring the log file is only printed, so the
                            // first login continues into the sync step.
                            config.apply();
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    syncDataForFirstLogin();
                } else {
                    // currentApkVersionCode is the installed build. availableVersion is reset to 0
                    // first so that a missing preference key means no update is pending.
                    currentApkVersionCode = ApplicationUtil.getCurrentIntsallVersion(getHostContext(TalbevelStudentLoginFragment.this));
                    SharedPreferences prefsInfo = getHostContext(TalbevelStudentLoginFragment.this).getSharedPreferences(
                            ApplicationConstantBase.APP_SHARED_PREFS_INFO, Activity.MODE_PRIVATE);

                    availableVersion = 0;
                    if (prefsInfo.contains("latestapk_version")) {
                        availableVersion = prefsInfo.getInt("latestapk_version", 0);
                    }
                    // A running notification service is stopped and restarted with a Messenger
                    // wrapping the home screen's sync strip handler, so the new instance can
                    // report sync progress there. A service that is not running is started without
                    // that extra.
                    if (isMyServiceRunning("com.talbevel.app.background.BGNotificationService")) {
                        Intent intent = new Intent(getHostContext(TalbevelStudentLoginFragment.this),
                                BGNotificationService.class);
                        getHostContext(TalbevelStudentLoginFragment.this).stopService(intent);
                        SyncStripHandler syncStripHandler = SyncStripHandler.getSyncStripHandler(ApplicationUtil
                                .getHomeInstance());
                        Messenger messenger = new Messenger(syncStripHandler);
                        intent.putExtra("SYNC_STRIP_MESSANGER", messenger);
                        getHostContext(TalbevelStudentLoginFragment.this).startService(intent);
                    } else {
                        Intent intent = new Intent(getHostContext(TalbevelStudentLoginFragment.this),
                                BGNotificationService.class);
                        getHostContext(TalbevelStudentLoginFragment.this).startService(intent);
                    }

                    // The version gate lets the user in when the installed build is at least the
                    // available one. For example, installed 40 and available 0 passes, while
                    // installed 40 and available 42 marks the login as forced, shows "LoginFails"
                    // and pops the back stack.
                    if (currentApkVersionCode >= availableVersion) {
                        ApplicationConstantBase.LOGIN_SUCCESS_FLAG = true;

                        FromLoginFlag = true;
                        ApplicationUtil.getInstance().setDrawerEnableDisable(true);

                        // With build_update_status "1", the stored email decides the next screen.
                        // A missing or rejected email leads to profile editing; an accepted one
                        // marks the email confirmed and leads to the terms screen.
                        if (getUpdateDone(TalbevelStudentLoginFragment.this) != null && !getUpdateDone(TalbevelStudentLoginFragment.this).equals("")
                                && getUpdateDone(TalbevelStudentLoginFragment.this).equals("1")) {
                            boolean withoutEmail = true;
                            if (getUserEmail(TalbevelStudentLoginFragment.this) == null || getUserEmail(TalbevelStudentLoginFragment.this).equals("")) {
                                MLog.warn("apk update profile email is either blank or null" + getUserEmail(TalbevelStudentLoginFragment.this));
                                withoutEmail = true;
                            } else if (getUserEmail(TalbevelStudentLoginFragment.this).matches("[0-9._-]+@[a-z]+\\.[a-z]+")) {
                                MLog.warn("apk update email contain number in starting");
                                withoutEmail = true;
                            } else if (getUserEmail(TalbevelStudentLoginFragment.this).matches("[a-zA-Z0-9._-]+@change\\.[a-z]+")) {
                                MLog.warn("apk update email contains change.com");
                                withoutEmail = true;
                            } else if (!TextUtils.isEmpty(getUserEmail(TalbevelStudentLoginFragment.this)) &&
                                    Patterns.EMAIL_ADDRESS.matcher(getUserEmail(TalbevelStudentLoginFragment.this)).matches()) {
                                MLog.warn("apk update email is correct pls proceed having valid details");
                                updateUserStatus("is_email_id_confirmed");
                                withoutEmail = false;
                            } else if (getUserEmail(TalbevelStudentLoginFragment.this).matches("[a-zA-Z0-9._-]+@[a-z]+\\.[a-z]+")) {
                                MLog.warn("apk update email is correct pls proceed");
                                updateUserStatus("is_email_id_confirmed");
                                withoutEmail = false;
                            } else {
                                MLog.warn("apk update profile email is inside else" + getUserEmail(TalbevelStudentLoginFragment.this));
                            }

                            // Both destinations receive the same "Login"/"login" and
                            // "isFromUpdate"/"true" bundle built by UiHelper.createBundle.
                            Bundle bundle = UiHelper.createBundle("Login", "login", "isFromUpdate", "true");
                            if (withoutEmail)
                                ApplicationUtil.openClassFinish(getHostContext(TalbevelStudentLoginFragment.this), "TalbevelProfileEdit", bundle);
                            else
                                ApplicationUtil.openClassFinish(getHostContext(TalbevelStudentLoginFragment.this), "TalbevelTermsAndConditionsFragment", bundle);

                        } else {

                            // Normal route: logs a login analytics event naming the previous
                            // screen, then opens the course list.
                            sendAnalyticEventDataFireBase("User Login",
                                    getPreviousFragment(TalbevelStudentLoginFragment.this),
                                    "User Login",
                                    "Add",
                                    "User logged in");

                            ApplicationUtil.openTeacherStudentNavigationFragment(getHostContext(TalbevelStudentLoginFragment.this), "TalbevelCourseListActivity", null);
                        }

                    } else {
                        markAsForced(TalbevelStudentLoginFragment.this);
                        FromLoginFlag = true;
                        ApplicationUtil.showAlertDialog(getHostContext(TalbevelStudentLoginFragment.this),
                                "LoginFails").show();
                        ApplicationUtil.getFragmentManager().popBackStack();
                    }

                }
                // Closes the dialog for every route above, including the forced-update route.
                if (getProgressDialog(TalbevelStudentLoginFragment.this) != null) {
                    getProgressDialog(TalbevelStudentLoginFragment.this).dismiss();
                }

                // Only logs the screen width in dp, which is pixels divided by density; for
                // example 1080 pixels at density 2.75 gives about 392.7 dp.
                DisplayMetrics metrics = getHostContext(TalbevelStudentLoginFragment.this).getApplicationContext()
                        .getResources()
                        .getDisplayMetrics();
                int widthPixels = metrics.widthPixels;
                float scaleFactor = metrics.density;
                float widthDp = widthPixels / scaleFactor;
                printLog.log("value is ==  ", "screen size ==  screenwidth == " + widthDp);
                return false;
            }
        });
        // Shows the alert used when the account is signed in on another device.
        multiLoginHandler = new Handler(new Handler.Callback() {

            @Override
            public boolean handleMessage(Message msg) {
                ApplicationUtil.showAlertDialog(getHostContext(TalbevelStudentLoginFragment.this),
                        getString(R.string.app_talbevelPopUp_for_user_another_device)).show();
                return false;
            }
        });
        getExternalStoragePath();

    }

    /**
     * Both actions are added to the same receiver object, and onReceive tells them apart by action
     * name.
     */
    @Override
    public void addBroadCasts() {
        IntentFilter filter = new IntentFilter("com.app.countryDataUpdated");
        LocalBroadcastManager.getInstance(ApplicationUtil.getApplicatioContext()).registerReceiver(broadCast, filter);

        IntentFilter filter1 = new IntentFilter("com.app.databaseVaraible");
        LocalBroadcastManager.getInstance(ApplicationUtil.getApplicatioContext()).registerReceiver(broadCast, filter1);
    }

    /**
     * Creates the handlers that onCreateView needs before database creation starts.
     * attachHandlerResume later replaces uiHandler and progressMainDBHandler with new instances.
     */
    @Override
    public void addAllUIHandler() {
        uiHandler = new Handler(new Handler.Callback() {

            @Override
            public boolean handleMessage(Message msg) {
                // The update button is found on each message, so the check works against the
                // inflated layout held in view.
                CustomAlphaAnimatedTextView updateTalbevelTxt = view.findViewById(
                        R.id.updateTalbevelBtnImaageview);
                if (availableVersion != 0 && availableVersion > currentApkVersionCodeInstall) {
                    updateTalbevelTxt.setVisibility(View.VISIBLE);
                    updateTalbevelTxt.setOnClickListener(v -> invokeUpdateTalbevelFunction(TalbevelStudentLoginFragment.this, v));
                } else {
                    updateTalbevelTxt.setVisibility(View.GONE);
                }
                return false;
            }
        });
        // Database progress callback passed to createDatabaseAgain; it runs checkIsDefault with
        // the current dialog and notification manager.
        progressDBHandler = new Handler(new Handler.Callback() {

            @Override
            public boolean handleMessage(Message msg) {

                checkIsDefault(getProgressDialog(TalbevelStudentLoginFragment.this),
                        getNotificationManager(TalbevelStudentLoginFragment.this));

                return false;
            }
        });
        progressMainDBHandler = new Handler(new Handler.Callback() {

            @Override
            public boolean handleMessage(Message msg) {
                checkIsDefault(getProgressDialog(TalbevelStudentLoginFragment.this),
                        getNotificationManager(TalbevelStudentLoginFragment.this));

                return false;
            }
        });
    }

    /**
     * Wires input actions and chooses the theme. It must run after initializeLoginView, because it
     * uses the looked-up views, and it reads lastloginType before choosing the layout that depends
     * on it. It also resets the access token and default error message and honors a pending data
     * wipe.
     */
    private void setListenerDataToView() {

        if (clickToOpenUrl != null) {
            // The school link appears only when EMAIL_LOGIN is 0 and checkApplicationPackage is
            // false.
            if (ApplicationConstantBase.EMAIL_LOGIN != 0 || ApplicationUtil.checkApplicationPackage(context)) {

                clickToOpenUrl.setVisibility(View.GONE);
            } else {
                clickToOpenUrl.setVisibility(View.VISIBLE);
            }
        }
        // A clickable, underlined white span over the start of the school-website string opens the
        // fixed site in a browser. LinkMovementMethod is what makes the span receive taps.
        SpannableString ss = new SpannableString(context.getResources().getString(R.string.school_website));

        {
            ClickableSpan clickableSpan = new ClickableSpan() {

                @Override
                public void onClick(View widget) {
                    Uri uriUrl = Uri.parse("http://www.school.example/");
                    final Intent launchbrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
                    startActivity(launchbrowser);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(true);
                }
            };
            ss.setSpan(clickableSpan, 0, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.WHITE)), 0, 10,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        clickToOpenUrl.setText(ss);
        clickToOpenUrl.setMovementMethod(LinkMovementMethod.getInstance());
        // Pressing the keyboard's send action hides the keyboard and starts a login. Returning
        // true consumes the action.
        passTxt.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    InputMethodManager imm = (InputMethodManager) getHostContext(TalbevelStudentLoginFragment.this)
                            .getSystemService(Activity.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(getUnameTxt(TalbevelStudentLoginFragment.this).getWindowToken(), 0);
                    }

                    loginToUser();
                    return true;
                }
                return false;
            }
        });
        // A hardware or IME Enter key-down also starts a login. Returning false lets the key event
        // continue to the field.
        passTxt.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    InputMethodManager imm = (InputMethodManager) getHostContext(TalbevelStudentLoginFragment.this)
                            .getSystemService(Activity.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(getUnameTxt(TalbevelStudentLoginFragment.this).getWindowToken(), 0);
                    }

                    loginToUser();

                }
                return false;
            }
        });
        try {
            UserEntity userEntitys = new UserEntity();

            // With EMAIL_LOGIN 0 the stored logout username is used directly. Otherwise the
            // central-server login user is preferred, and the logout username is used when that
            // value is null, empty or "0". Configuration read errors are logged and leave the
            // previous values.
            if (ApplicationConstantBase.EMAIL_LOGIN == 0) {
                lastLoginUserName = userEntitys.getConfigurationInfo("last_logout_username");
                lastloginType = userEntitys.getConfigurationInfo("central_server_login_type");
            } else {
                lastLoginUserName = userEntitys.getConfigurationInfo("central_server_login_user");
                if (lastLoginUserName == null) {
                    lastLoginUserName = userEntitys.getConfigurationInfo("last_logout_username");
                } else if (lastLoginUserName != null
                        && (lastLoginUserName.equalsIgnoreCase("") || lastLoginUserName.equalsIgnoreCase("0"))) {
                    lastLoginUserName = userEntitys.getConfigurationInfo("last_logout_username");
                }
                lastloginType = userEntitys.getConfigurationInfo("central_server_login_type");
            }
            // Publishes the stored login type globally. The login threads read
            // ApplicationUtil.CENTRAL_LOGIN_TYPE to decide which value to save as the
            // central-server login user.
            ApplicationUtil.CENTRAL_LOGIN_TYPE = lastloginType;
        } catch (Exception ex) {
            ex.printStackTrace();
            ApplicationUtil.loggerInfo(ex);
        }
        // These two rows are looked up here, before changeDesignAccordingly sets their layout
        // params.
        settingLL = view.findViewById(R.id.settingLL);

        supportLL = view.findViewById(R.id.supportLL);
        // BUILD_CONFIG 0 uses the special dark design only when SERVICE_URL equals the one fixed
        // address compared here, and the default design otherwise. Any other BUILD_CONFIG uses the
        // alternate design.
        if (ApplicationConstantBase.BUILD_CONFIG == 0) {
            if (ApplicationConstantBase.SERVICE_URL.equalsIgnoreCase("http://learning-b.example/learning")) {

                changeDesignForKU();
            } else {
                changeDesignAccordingly();
            }
        } else {
            changeDesigForESP();
        }
        talbevelSignUp.setOnClickListener(myClick);

        talbevelSupportLauncher.setOnClickListener(myClick);
        talbevelSetting.setOnClickListener(myClick);
        // Clears any token left from an earlier session; a successful login stores a new one.
        ApplicationUtil.accessToken = "";
        errorMsg = UiHelper.getAppString(R.string.app_network_error_occured);
        getExternalStoragePath();
        // A "WIPE_DATA_FLAG" of "1", ignoring surrounding spaces and case, deletes all local data
        // through ApplicationUtil.deleteAllData. Any other value is only logged.
        SharedPreferences wipedataprefs = context.getSharedPreferences("WIPE_DATA_PREF", Context.MODE_PRIVATE);
        if (wipedataprefs.contains("WIPE_DATA_FLAG")) {
            String wipedataflag = wipedataprefs.getString("WIPE_DATA_FLAG", "0");
            printLog.log(wipedataflag, "Device erase preferences--------> ");
            if (wipedataflag != null && wipedataflag.trim().equalsIgnoreCase("1")) {
                ApplicationUtil.deleteAllData(context);
            }
        }
    }

    /**
     * Dark-green theme with the teacher logo and frame visible and sign-up hidden. It reuses the
     * alternate settings, info and arrow images.
     */
    private void changeDesignForKU() {
        imageTeacherLogo.setVisibility(View.VISIBLE);
        talbevelSignUp.setVisibility(View.GONE);
        linearFrame.setVisibility(View.VISIBLE);
        selectCountryTextView.setTextColor(ApplicationUtil.getApplicatioContext().getResources()
                .getColor(R.color.darkest_blue));
        talbevelMainRelativeLayout.setBackgroundColor(ApplicationUtil.getApplicatioContext().getResources()
                .getColor(R.color.app_bg_color_dark_green));
        unameTxt.setTextColor(ApplicationUtil.getApplicatioContext().getResources()
                .getColor(R.color.app_placeholder_color_white));
        zipCodeUsernameDivider.setBackgroundColor(ApplicationUtil.getApplicatioContext().getResources()
                .getColor(R.color.app_logo_bg_dark_blue));
        unameTxt.setHintTextColor(ApplicationUtil.getApplicatioContext().getResources()
                .getColor(R.color.darkest_blue));
        passTxt.setTextColor(ApplicationUtil.getApplicatioContext().getResources()
                .getColor(R.color.app_placeholder_color_white));
        passTxt.setHintTextColor(ApplicationUtil.getApplicatioContext().getResources()
                .getColor(R.color.darkest_blue));
        usernamePasswordDivider.setBackgroundColor(ApplicationUtil.getApplicatioContext().getResources()
                .getColor(R.color.darkest_blue));
        passwordLoginButtonDivider.setBackgroundColor(ApplicationUtil.getApplicatioContext().getResources()
                .getColor(R.color.darkest_blue));

        forgotPasswordTxt.setTextColor(ApplicationUtil.getApplicatioContext().getResources()
                .getColor(R.color.app_placeholder_color_white));
        settingsImg.setImageResource(R.drawable.talbevel_settings_esp);
        imgSupportLauncher.setImageResource(R.drawable.talbevel_info_esp);
        loginSignupImageView.setImageResource(R.drawable.arrow_login_esp);
        zipCodeSpin.setBackground(ApplicationUtil.getApplicatioContext().getResources().getDrawable(R.drawable.arrow_esp));
        logintext
                .setTextColor(ApplicationUtil.getApplicatioContext().getResources().getColor(R.color.app_bg_color_dark_green));
        settingsTxt.setTextColor(ApplicationUtil.getApplicatioContext().getResources()
                .getColor(R.color.app_placeholder_color_white));
        supportLauncherTxt.setTextColor(ApplicationUtil.getApplicatioContext().getResources()
                .getColor(R.color.app_placeholder_color_white));
        talbevelSignUpTextView.setTextColor(ApplicationUtil.getApplicatioContext().getResources()
                .getColor(R.color.app_placeholder_color_white));
        CustomAlphaAnimatedTextView updateTalbevelTxt = (CustomAlphaAnimatedTextView) view
                .findViewById(R.id.updateTalbevelBtnImaageview);
        updateTalbevelTxt.setTextColor(ApplicationUtil.getApplicatioContext().getResources().getColor(R.color.app_placeholder_color_white));

    }

    /**
     * Points DBAdapter.DB_PATH at the app folder on the stored SD card path, or on internal
     * storage when none is stored. When the database file exists, creation runs once per fragment
     * instance; when it is absent, the saved username is cleared and creation runs each time. It
     * then registers this fragment for sync worker events and caches the notification manager.
     */
    private void databasePathCountryListSet() {
        String sdCard = DBAdapter.SD_CARD;
        if (sdCard != null && !sdCard.equals("")) {
            printLog.log("login screen",
                    " DBAdapter.SD_CARD=== not null  " + DBAdapter.SD_CARD + " == DBAdapter.DB_PATH == " + DBAdapter.DB_PATH);
            DBAdapter.DB_PATH = DBAdapter.SD_CARD + File.separator + ApplicationConstant.FOLDER_NAME + File.separator;
        } else {
            DBAdapter.SD_CARD = ApplicationUtil.getInternalStoragePath();
            DBAdapter.DB_PATH = DBAdapter.SD_CARD + File.separator + ApplicationConstant.FOLDER_NAME + File.separator;
            printLog.log("login screen",
                    " DBAdapter.SD_CARD=== null  " + DBAdapter.SD_CARD + " == DBAdapter.DB_PATH == " + DBAdapter.DB_PATH);
        }
        File databaseFile = new File(DBAdapter.DB_PATH + ApplicationConstant.DB_NAME);
        printLog.log("do nothing",
                " DBAdapter.SD_CARD outside  " + DBAdapter.SD_CARD + " == DBAdapter.DB_PATH == " + DBAdapter.DB_PATH);
        if (databaseFile.exists()) {
            printLog.log("do nothing", " nothing is required as database is already created");
            // The flag is set only after the first creation call, so later calls with an existing
            // file skip it.
            if (!isCreateDBCalled) {
                createDatabaseAgain(true, progressDBHandler, progressMainDBHandler);
                isCreateDBCalled = true;
            }
        } else {
            // No database file means no local users, so the prefilled username is cleared before
            // the database is built.
            printLog.log("do nothing", " nothing is required as database is already not created");
            lastLoginUserName = "";
            unameTxt.setText("");
            createDatabaseAgain(false, progressDBHandler, progressMainDBHandler);
        }
        // This registration is what lets workerSucceed and workerFailed receive the central-server
        // worker result; onPause removes it.
        SyncEventManager.getInstance().addWorkerSubscriber(this);
        currentClassName = TalbevelStudentLoginFragment.class.getName();
        mNM = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Override
    public void initializeLoginView() {
        // The toolbar back button is hidden while the login screen shows, and the toolbar shows
        // the login title instead of the app title.
        CustomAnimatedImageButton backBtnImv = (CustomAnimatedImageButton) AppHelpers.findToolbarView(R.id.backBtnImv);
        backBtnImv.setVisibility(View.GONE);
        logintext = view.findViewById(R.id.loginbtn_right);
        logintext.setText(R.string.login_BUtton);

        relativeLayoutMain = view.findViewById(R.id.relativeLayoutMain);
        talbevelSignUp = view.findViewById(R.id.talbevelSignUp);
        talbevelSupportLauncher = view.findViewById(R.id.talbevelSupportLauncher);

        talbevelSetting = view.findViewById(R.id.talbevelSetting);

        imageTeacherLogo = view.findViewById(R.id.imageTeacherLogo);

        passTxt = view.findViewById(R.id.passTxt);
        talbevelMainRelativeLayout = view.findViewById(R.id.talbevelMainRelativeLayout);
        unameTxt = view.findViewById(R.id.unameTxt);

        emailTxt = view.findViewById(R.id.input);
        studentcodeText = view.findViewById(R.id.studentcode);
        uInput = view.findViewById(R.id.rInput);
        eInput = view.findViewById(R.id.eInput);
        studentCodeTop = view.findViewById(R.id.studentCodeTop);
        settingsTxt = view.findViewById(R.id.settingsTxt);
        supportLauncherTxt = view.findViewById(R.id.supportLauncherTxt);
        zipCodeUsernameDivider = view.findViewById(R.id.zipCodeUsernameDivider);
        passwordLoginButtonDivider = view.findViewById(R.id.passwordLoginButtonDivider);
        usernamePasswordDivider = view.findViewById(R.id.usernamePasswordDivider);
        linearFrame = view.findViewById(R.id.linearFrame);
        zipCodeSpin = view.findViewById(R.id.zipCodeSpin);
        settingsImg = view.findViewById(R.id.settingsImg);
        imgSupportLauncher = view.findViewById(R.id.imgSupportLauncher);
        loginSignupImageView = view.findViewById(R.id.loginSignupImageView);
        talbevelSignUpTextView = view.findViewById(R.id.talbevelSignUpTextView);
        forgotPasswordTxt = view.findViewById(R.id.passwortTxt);
        selectCountryTextView = view.findViewById(R.id.selectCountryTextView);
        clickToOpenUrl = view.findViewById(R.id.clickToOpenUrl);
        ApplicationUtil.getInstance().getToolBar().findViewById(R.id.login_title_text).setVisibility(View.VISIBLE);
        ApplicationUtil.getInstance().getToolBar().findViewById(R.id.talbevelTitleText).setVisibility(View.GONE);

    }

    /**
     * Handles the login key press both for email based login and for
     * country code/ phone/ student code based login.
     */
    @Override
    public void loginToUser() {
        // The login runs in stages: build the username from the visible input, validate it, look
        // it up locally, then choose one of five paths from the stored password state. Local
        // matches finish on a thread without a server call; the other paths call the login service
        // or the central-server worker. Each path shows a progress dialog and ends by sending to
        // one handler.
        String userNameVal = "";
        try {
            // Cancels the update notification with that fixed id and clears the
            // update-notification flag before logging in.
            if (ApplicationUtil.getInstance().getNotificationUpdateInstance() != null) {
                ApplicationUtil.getInstance().getNotificationUpdateInstance()
                        .cancel(121212134);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            ApplicationUtil.loggerInfo(ex);
        }
        ApplicationConstantBase.APK_NOTIFICATION_FLAG = false;
        // Without a connection, checkInternet is called but the method continues, so a purely
        // local login can still succeed offline.
        if (!ApplicationUtil.checkInternetConn(context)) {
            checkInternet(context);
        }
        // With EMAIL_LOGIN 1, login type "3", "" or "0" builds "code-number" from the spinner's
        // list2 entry and unameTxt. For example, a selected code "+NN" and number "5551234" give
        // "+NN-5551234". Only the number is checked for being blank.
        if (ApplicationConstantBase.EMAIL_LOGIN == 1) {
            if (lastloginType.equalsIgnoreCase("3") || lastloginType.equalsIgnoreCase("") || lastloginType
                    .equalsIgnoreCase("0")) {

                String zipcodePhoneNo = "";
                // An empty list2 leaves the code blank, so the username becomes "-5551234".
                if (list2.size() > 0) {
                    zipcodePhoneNo = list2.get(zipCodeSpin.getSelectedItemPosition());
                }
                userNameVal = zipcodePhoneNo + "-"
                        + unameTxt.getText().toString();
                if (unameTxt.getText().toString().replace(" ", "").length() < 1) {
                    ApplicationUtil.showAlertDialog(context,
                            getString(R.string.login_popup_message_blank_phone)).show();
                    return;
                }
            } else if (lastloginType.equalsIgnoreCase("1")) {
                // Email login rejects a blank or space-only value first, then a value whose
                // trimmed form fails EMAIL_REGEX.
                userNameVal = emailTxt != null && emailTxt.getText() != null ? emailTxt.getText().toString() : "";
                if (userNameVal.replace(" ", "").length() < 1) {
                    ApplicationUtil.showAlertDialog(context,
                            getString(R.string.login_popup_message_blank_username)).show();
                    return;
                }
                if (!userNameVal.trim().matches(EMAIL_REGEX)) {
                    ApplicationUtil
                            .showAlertDialog(context, getString(R.string.login_popup_message_invalid_username_password))
                            .show();
                    return;
                }
            } else if (lastloginType.equalsIgnoreCase("2")) {
                // A student code is only checked for being empty; any other text is passed on as
                // the username.
                userNameVal = studentcodeText != null && studentcodeText.getText() != null ?
                        studentcodeText.getText().toString() : "";

                if (userNameVal != null && userNameVal.equalsIgnoreCase("")) {
                    ApplicationUtil.showAlertDialog(context, getString(R.string.student_code_blank_error)).show();
                    return;
                }
            }
        } else {

            // With EMAIL_LOGIN not 1, the email field is always used, with the same blank and
            // format checks.
            userNameVal = emailTxt != null && emailTxt.getText() != null ? emailTxt.getText().toString() : "";
            if (userNameVal.replace(" ", "").length() < 1) {
                ApplicationUtil.showAlertDialog(context,
                        getString(R.string.login_popup_message_blank_username)).show();
                return;
            }
            if (!userNameVal.trim().matches(EMAIL_REGEX)) {
                ApplicationUtil
                        .showAlertDialog(context, getString(R.string.login_popup_message_invalid_username_password))
                        .show();
                return;
            }
        }

        // These checks test the password together with unameTxt, whatever input was used above. A
        // blank password with text in unameTxt gets the blank-password message.
        if (passTxt.getText().toString().replace(" ", "").length() < 1 && !unameTxt.getText().toString().isEmpty()) {
            ApplicationUtil.showAlertDialog(context, getString(R.string.login_popup_message_blank_pass)).show();

            return;
        }

        else if (passTxt.getText().toString().replace(" ", "").length() < 1 && unameTxt.getText().toString().replace(" ", "").length() < 1) {
            // When unameTxt is empty too, the message names both fields, in its phone form for
            // EMAIL_LOGIN 1 and its email form otherwise.
            if (ApplicationConstantBase.EMAIL_LOGIN == 1) {
                ApplicationUtil.showAlertDialog(context,
                        getString(R.string.login_popup_message_blank_username_password_phone)).show();
            } else {
                ApplicationUtil.showAlertDialog(context,
                        getString(R.string.login_popup_message_blank_username_password_email)).show();
            }
            return;
        }
        currentdeviceimeinumber = ApplicationUtil.fetchDeviceIMEI(context);
        printLog.log("login screen ", "current imei number===" + currentdeviceimeinumber + " userNameVal is--> "
                + userNameVal);
        String newMD5Password = "";
        try {
            // The local query compares this CryptoHelper.encrypt output with the stored password
            // column. If encryption throws, the value stays empty and the query finds no row.
            newMD5Password = CryptoHelper.encrypt(
                    passTxt.getText().toString());
        } catch (Exception e) {
            e.printStackTrace();
            ApplicationUtil.loggerInfo(e);
        }
        // One editor collects the user's details for the login preferences. Each put is applied
        // immediately, and the match loop also calls commit.
        SharedPreferences.Editor editor = context.getSharedPreferences(ApplicationConstantBase.LOGIN_SHARED_PREF,
                Context.MODE_PRIVATE).edit();
        ArrayList<ArrayList<String>> queryArrList = null;
        String userId = "", dbPassword = "", databasePassword = "";
        // quotes in the entered name are escaped before it is put into SQL
        String escapedUserName = userNameVal.replace("'", "''");
        // Student codes are first resolved through user_setting.enrollment_number to a user id.
        // That id lets the password query below match the row by user_server_id.
        if (lastloginType.equalsIgnoreCase("2")) {
            queryArrList = ApplicationUtil.getInstance().uploadListFromDB("user_setting",
                    new String[]{"user_id"}, "enrollment_number = '" + escapedUserName + "'", context);
            if (queryArrList != null && queryArrList.size() > 0)
                userId = queryArrList.get(0).get(0);
        }
        queryArrList = null;
        // Matches a row only when the password agrees and the username, email or resolved server
        // id agrees. For non-student logins userId stays empty, so the server-id test only matches
        // rows with an empty user_server_id.
        queryArrList = ApplicationUtil
                .getInstance()
                .uploadListFromDB(
                        "user",
                        null,
                        "(password ='" + newMD5Password + "'and (user_name= '" + escapedUserName
                                + "' or email='" + escapedUserName + "' or user_server_id = '" + userId + "'))", context);
        if (queryArrList != null && queryArrList.size() > 0) {
            // When several rows match, each one overwrites the globals and preferences, so the
            // last row's values are kept. Column 4 becomes the username except for student codes,
            // where the typed code is kept.
            for (int i = 0; i < queryArrList.size(); i++) {
                ArrayList<String> arrayList = queryArrList.get(i);
                ApplicationUtil.userId = arrayList.get(1);
                ApplicationUtil.fname = arrayList.get(2);
                ApplicationUtil.lname = arrayList.get(3);
                if (lastloginType.equalsIgnoreCase("2"))
                    ApplicationUtil.userName = userNameVal;
                else
                    ApplicationUtil.userName = arrayList.get(4);

                ApplicationUtil.password = arrayList.get(5);
                try {
                    ApplicationUtil.accessToken = new UserEntity().getUserSettings("token", ApplicationUtil.userId);
                } catch (Exception e) {
                    ApplicationUtil.loggerInfo(e);
                    ApplicationUtil.accessToken = "";
                }
                editor.putString(ApplicationConstantBase.LOGIN_TOKEN, ApplicationUtil.accessToken).apply();
                editor.putString(ApplicationConstantBase.LOGIN_USERID, ApplicationUtil.userId).apply();
                editor.putString(ApplicationConstantBase.LOGIN_FIRSTNAME, ApplicationUtil.fname).apply();
                editor.putString(ApplicationConstantBase.LOGIN_LASTNAME, ApplicationUtil.lname).apply();
                editor.putString(ApplicationConstantBase.LOGIN_USERNAME, ApplicationUtil.userName).apply();
                editor.putString(ApplicationConstantBase.LOGIN_PASSWORD, ApplicationUtil.password).apply();
                // dbPassword is column 5, the stored password. databasePassword holds column 4,
                // the same column copied into ApplicationUtil.userName; the branches below test
                // only its length.
                dbPassword = arrayList.get(5);
                databasePassword = arrayList.get(4);
                userRole = arrayList.get(20);
                editor.commit();
            }
            queryArrList = null;
        } else {
            printLog.log("login screen ", "check if user has changed the password---> " + userNameVal);
            // With no password match, the user is looked up by name or email alone. Finding a row
            // here means the account exists locally with a different stored password, which later
            // selects a server path.
            queryArrList = ApplicationUtil
                    .getInstance()
                    .uploadListFromDB(
                            "user",
                            null,
                            "user_name= '" + escapedUserName
                                    + "' or email='" + escapedUserName + "'", context);
            if (queryArrList != null && queryArrList.size() > 0) {
                for (int i = 0; i < queryArrList.size(); i++) {
                    ArrayList<String> arrayList = queryArrList.get(i);
                    ApplicationUtil.userId = arrayList.get(1);
                    ApplicationUtil.fname = arrayList.get(2);
                    ApplicationUtil.lname = arrayList.get(3);

                    ApplicationUtil.userName = arrayList.get(4);
                    ApplicationUtil.password = arrayList.get(5);

                    editor.putString(ApplicationConstantBase.LOGIN_USERID, ApplicationUtil.userId).apply();
                    editor.putString(ApplicationConstantBase.LOGIN_FIRSTNAME, ApplicationUtil.fname).apply();
                    editor.putString(ApplicationConstantBase.LOGIN_LASTNAME, ApplicationUtil.lname).apply();
                    editor.putString(ApplicationConstantBase.LOGIN_USERNAME, ApplicationUtil.userName).apply();
                    editor.putString(ApplicationConstantBase.LOGIN_PASSWORD, ApplicationUtil.password).apply();
                    dbPassword = arrayList.get(5);
                    databasePassword = arrayList.get(4);
                    userRole = arrayList.get(20);
                }
                queryArrList = null;
            }
        }

        printLog.log("login screen ",
                "login user id is---> " + ApplicationUtil.userId
                        + " ApplicationUtil.userName is--> "
                        + ApplicationUtil.userName);
        // Refreshes the inherited is_first flag, which every branch below tests.
        checkIsFirst(false);

        try {
            // The license-fail marker is compared as stored. Any other non-empty value is
            // decrypted, so the later tests see either a plain password, the changed marker or an
            // empty string. A decryption failure also yields an empty string.
            if (dbPassword == null || !dbPassword.equals("#talbeVel@LicenseFail!6t3u")) {
                if (dbPassword != null && !dbPassword.equals("")) {
                    dbPassword = CryptoHelper.decrypt(dbPassword);

                } else {
                    printLog.log("login ", "dbPassword is-->  " + dbPassword + " databasePassword is--> ");
                    dbPassword = "";
                }

            }

        } catch (Exception ex) {
            ex.printStackTrace();
            dbPassword = "";
        }

        // An empty password for a known username on a non-first login shows a short reset notice;
        // the fourth branch below then shows its own progress message.
        if (dbPassword.length() < 1 && !is_first && databasePassword.trim().length() > 1) {
            Toast.makeText(context,
                    getActivity().getResources().getString(R.string.app_talbevelPopUp_for_devicerecode_reset1),
                    Toast.LENGTH_SHORT).show();
        }
        // The changed marker and the license-fail marker each show their own alert before their
        // branch below starts a server call.
        if (dbPassword.equals("#talbeVel@changed!6t3u")) {
            ApplicationUtil.showAlertDialog(context,
                    getActivity().getResources().getString(R.string.app_talbevelPopUp_for_devicerecode_reset))
                    .show();
        }
        if (dbPassword.equals("#talbeVel@LicenseFail!6t3u")) {
            ApplicationUtil
                    .showAlertDialog(context, getActivity().getResources().getString(R.string.app_license_faild_login))
                    .show();
        }

        printLog.log("login screen ",
                "login is_first is--> " + is_first
                        + " dbUsername is--> "
                        + databasePassword);
        // Path one: a real stored password on a non-first login. A background thread re-checks it
        // against the typed password. A match logs in locally, and a mismatch falls back to the
        // server when online.
        if (!is_first && dbPassword.length() > 0 && !dbPassword.equals("#talbeVel@changed!6t3u")
                && !dbPassword.equals("#talbeVel@LicenseFail!6t3u")) {
            progressDialog = new TalbevelProgressDialog(context).show(context, "", getString(R.string.app_txt_login_progressbar));
            final String userNameVal8 = userNameVal;
            Thread thread = new Thread("Thread1") {

                @Override
                public void run() {
                    // The role was read synchronously above from the matched row; a non-student
                    // role ends in the role-mismatch handler.
                    if (getUserRole(TalbevelStudentLoginFragment.this) != null && !getUserRole(TalbevelStudentLoginFragment.this).equals("")
                            && getUserRole(TalbevelStudentLoginFragment.this).equals(ApplicationConstant.STUDENTROLE)) {

                        SharedPreferences.Editor editor = getHostContext(TalbevelStudentLoginFragment.this).getSharedPreferences(
                                ApplicationConstantBase.LOGIN_SHARED_PREF, Context.MODE_PRIVATE).edit();
                        ArrayList<ArrayList<String>> queryArrList = null;

                        printLog.log("login screen ", "inside match device imei");
                        String newMD5Password1 = "";
                        try {
                            newMD5Password1 = CryptoHelper.encrypt(
                                    getPassTxt(TalbevelStudentLoginFragment.this).getText().toString());
                        } catch (Exception e1) {
                            e1.printStackTrace();
                            ApplicationUtil.loggerInfo(e1);
                        }
                        String escapedUserName = userNameVal8.replace("'", "''");
                        String userId = "";
                        if (getLastLoginType(TalbevelStudentLoginFragment.this).equalsIgnoreCase("2")) {
                            queryArrList = ApplicationUtil.getInstance().uploadListFromDB("user_setting",
                                    new String[]{"user_id"}, "enrollment_number = '" + escapedUserName + "'"
                                    , getHostContext(TalbevelStudentLoginFragment.this));
                            if (queryArrList != null && queryArrList.size() > 0)
                                userId = queryArrList.get(0).get(0);
                        }
                        // Re-runs the password query on the thread. It succeeds when the typed
                        // password matches, and fails when dbPassword came from the name-only
                        // fallback query.
                        queryArrList = ApplicationUtil
                                .getInstance()
                                .uploadListFromDB(
                                        "user",
                                        null,
                                        "(password='" + newMD5Password1 + "'and (user_name= '"
                                                + escapedUserName + "' or email='" + escapedUserName + "' or user_server_id ='" + userId + "'))", getHostContext(TalbevelStudentLoginFragment.this));

                        if (queryArrList != null && queryArrList.size() > 0) {
                            for (int i = 0; i < queryArrList.size(); i++) {
                                ArrayList<String> arrayList = queryArrList.get(i);
                                ApplicationUtil.userId = arrayList.get(1);
                                ApplicationUtil.fname = arrayList.get(2);
                                ApplicationUtil.lname = arrayList.get(3);
                                ApplicationUtil.userName = arrayList.get(4);
                                // Column 7 is stored as the user email for the update-screen
                                // decision in the success handler.
                                setUserEmail(TalbevelStudentLoginFragment.this, arrayList.get(7));
                                editor.putString(ApplicationConstantBase.LOGIN_USERID, ApplicationUtil.userId)
                                        .apply();
                                editor.putString(ApplicationConstantBase.LOGIN_FIRSTNAME, ApplicationUtil.fname)
                                        .apply();
                                editor.putString(ApplicationConstantBase.LOGIN_LASTNAME, ApplicationUtil.lname)
                                        .apply();
                                editor.putString(ApplicationConstantBase.LOGIN_USERNAME, ApplicationUtil.userName)
                                        .apply();
                                // A local match also marks the agreement and email steps as done
                                // in the login preferences.
                                editor.putBoolean(ApplicationConstantBase.AGREEMENT_DONE_SET, true).apply();
                                editor.putBoolean(ApplicationConstantBase.EMAIL_SET, true).apply();
                                String genratedPsw = arrayList.get(5);
                                try {
                                    // The stored column is decrypted so that the preferences hold
                                    // the plain password; on failure the previous value stays in
                                    // place.
                                    ApplicationUtil.password = CryptoHelper.decrypt(genratedPsw);
                                    editor.putString(ApplicationConstantBase.LOGIN_PASSWORD,
                                            ApplicationUtil.password).apply();
                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                    ApplicationUtil.loggerInfo(e1);
                                }
                                printLog.log(
                                        "login screen ",
                                        "first login password is decrypted here");
                            }

                            queryArrList = null;
                            UserEntity userEntity2 = new UserEntity();
                            try {
                                ApplicationUtil.accessToken = userEntity2.getUserSettings(
                                        "token", ApplicationUtil.userId);
                                editor.putString(ApplicationConstantBase.LOGIN_TOKEN,
                                        ApplicationUtil.accessToken).apply();
                            } catch (Exception e) {
                                e.printStackTrace();
                                ApplicationUtil.loggerInfo(e);
                            }
                            // Only a non-empty stored token completes the local login. It then
                            // loads analytics and update status, hides the keyboard, updates the
                            // central-server login user and sends to the success handler.
                            if (ApplicationUtil.accessToken != null
                                    && ApplicationUtil.accessToken.trim().length() > 0) {
                                try {
                                    ApplicationUtil.ANALYTIC_DATA = userEntity2.getUserSettings(
                                            "get_analytic", ApplicationUtil.userId);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                    ApplicationUtil.loggerInfo(ex);
                                }
                                try {
                                    is_Update_Done = userEntity2
                                            .getConfigurationInfo("build_update_status");

                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                    ApplicationUtil.loggerInfo(ex);
                                }
                                InputMethodManager imm = (InputMethodManager) getHostContext(TalbevelStudentLoginFragment.this)
                                        .getSystemService(Activity.INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(getUnameTxt(TalbevelStudentLoginFragment.this).getWindowToken(), 0);

                                try {
                                    UserEntity userEntitys = new UserEntity();

                                    ApplicationUtil.CENTRAL_LOGIN_TYPE = userEntitys.getConfigurationInfo("central_server_login_type");
                                    // Type "1" saves the email, types "3" and "0" save the
                                    // username, and type "2" saves nothing.
                                    if (ApplicationUtil.CENTRAL_LOGIN_TYPE.equalsIgnoreCase("1")) {
                                        ContentValues contentValues = new ContentValues();
                                        contentValues.put("value", getUserEmail(TalbevelStudentLoginFragment.this));
                                        userEntitys.updateConfigurationDataInDB(contentValues, "central_server_login_user");
                                    } else if (ApplicationUtil.CENTRAL_LOGIN_TYPE.equalsIgnoreCase("2")) {
                                    } else if (ApplicationUtil.CENTRAL_LOGIN_TYPE.equalsIgnoreCase("3")
                                            || ApplicationUtil.CENTRAL_LOGIN_TYPE.equalsIgnoreCase("0")) {
                                        ContentValues contentValues = new ContentValues();
                                        contentValues.put("value", ApplicationUtil.userName);
                                        userEntitys.updateConfigurationDataInDB(contentValues, "central_server_login_user");
                                    }

                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                    ApplicationUtil.loggerInfo(ex);
                                }

                                getLoginSuccessHandler(TalbevelStudentLoginFragment.this).sendEmptyMessage(0);
                            }

                        } else {

                            // The typed password did not match locally, so an online device sends
                            // the details to the server through CheckUserLoginValidation. An
                            // offline device gets the wrong-credentials alert.
                            if (ApplicationUtil.checkInternetConn(getHostContext(TalbevelStudentLoginFragment.this))) {
                                lgnDTO.setUname(userNameVal8.trim());
                                lgnDTO.setUserid(ApplicationUtil.userId);
                                lgnDTO.setPassword(getPassTxt(TalbevelStudentLoginFragment.this).getText().toString());
                                lgnDTO.setCentralServerLoginType(getLastLoginType(TalbevelStudentLoginFragment.this));
                                CheckUserLoginValidation(userNameVal8.trim());
                            } else {
                                printLog.log("login screen ", "worng credentials--------->");
                                getLoginErrorHandler(TalbevelStudentLoginFragment.this).sendEmptyMessage(0);
                            }
                        }
                    } else {
                        getRoleMismatchHandler(TalbevelStudentLoginFragment.this).sendEmptyMessage(0);
                        printLog.log("login screen ", "role mismatch fot this login");
                    }

                }
            };
            thread.start();

        } else if (!is_first && dbPassword.length() > 0 && dbPassword.equals("#talbeVel@LicenseFail!6t3u")) {
            // Path two: the stored license-fail marker. A central-server info worker is started
            // from a thread, and the result arrives in workerSucceed or workerFailed, which use
            // the username stored in lgnDTO here.
            progressDialog = new TalbevelProgressDialog(context).show(context, "", getString(R.string.app_txt_login_progressbar));
            try {

                lgnDTO.setUname(userNameVal.trim());
                lgnDTO.setUserid(ApplicationUtil.userId);
                lgnDTO.setPassword(passTxt.getText().toString());
                Thread thread = new Thread(new Runnable() {

                    @Override
                    public void run() {
                        try {
                            if (ApplicationUtil.checkInternetConn(getHostContext(TalbevelStudentLoginFragment.this))) {

                                // The worker is flagged as started from login and set to the
                                // "central" module before its input is prepared.
                                INetworkService networkService = SyncManager.getInstance().createService(
                                        SendCentralServerInfoService.class);
                                if (networkService != null) {

                                    EntityIdArrDTO entityIdArrDTO = new EntityIdArrDTO();
                                    entityIdArrDTO.setFromLogin(true);
                                    networkService.setEntityDTO(entityIdArrDTO);

                                    networkService.setModuleType("central");

                                    networkService.setContext(getHostContext(TalbevelStudentLoginFragment.this));
                                    networkService.setInput();
                                }
                                // The service is fired even when createService returned null;
                                // without a connection the alert is posted to the main thread
                                // instead.
                                SyncEventManager.getInstance().fireEventStartNetworkService(networkService);
                            } else {
                                showNoInternetAlertOnMainThread();
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            ApplicationUtil.loggerInfo(ex);
                            // Any exception in the thread ends in the generic login-exception
                            // alert and a logged failure.
                            getLoginExceptionHandler(TalbevelStudentLoginFragment.this).sendEmptyMessage(0);
                            AppHelpers.logFailure("error from screen.....", ex, printLog, "login screen ");
                        }
                    }
                });
                thread.start();
            } catch (Exception e) {
                e.printStackTrace();
                ApplicationUtil.loggerInfo(e);
                loginexchandler.sendEmptyMessage(0);
                AppHelpers.logFailure("error from screen.....", e, printLog, "login screen ");
            }
        } else if (dbPassword.length() > 1 && dbPassword.equals("#talbeVel@changed!6t3u") && !is_first
                && databasePassword.trim().length() > 1) {

            // Path three: the stored changed marker with a known username. The server validates
            // the typed credentials.
            printLog.log("login screen ", "use device imei is changed");
            progressDialog = new TalbevelProgressDialog(context).show(context, "",
                    getString(R.string.app_txt_login_progressbar));
            try {

                lgnDTO.setUname(userNameVal.trim());
                lgnDTO.setUserid(ApplicationUtil.userId);
                lgnDTO.setPassword(passTxt.getText().toString());
                final String userNameVal6 = userNameVal;
                Thread thread = new Thread(new Runnable() {

                    @Override
                    public void run() {
                        try {
                            if (ApplicationUtil.checkInternetConn(getHostContext(TalbevelStudentLoginFragment.this))) {
                                CheckUserLoginValidation(userNameVal6.trim());

                            } else {
                                showNoInternetAlertOnMainThread();
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            ApplicationUtil.loggerInfo(ex);
                            getLoginExceptionHandler(TalbevelStudentLoginFragment.this).sendEmptyMessage(0);
                            AppHelpers.logFailure("error from screen.....", ex, printLog, "login screen ");
                        }
                    }
                });
                thread.start();
            } catch (Exception ex) {
                ex.printStackTrace();
                ApplicationUtil.loggerInfo(ex);
                loginexchandler.sendEmptyMessage(0);
                AppHelpers.logFailure("error from screen.....", ex, printLog, "login screen ");
            }
        } else if (dbPassword.length() < 1 && !is_first && databasePassword.trim().length() > 1) {

            // Path four: an empty or undecryptable stored password for a known username. The
            // server validates the credentials only when a web server instance exists; without one
            // the thread ends silently.
            printLog.log("login screen ",
                    "password changed or IMei changed database password length is less then 1" + userNameVal.trim());
            progressDialog = new TalbevelProgressDialog(context).show(context, "",
                    getString(R.string.app_login_device_number_replacement_message));
            lgnDTO.setUname(userNameVal.trim());
            lgnDTO.setUserid(ApplicationUtil.userId);
            lgnDTO.setPassword(passTxt.getText().toString());
            final String userNameVal1 = userNameVal;
            Thread thread = new Thread(new Runnable() {

                @Override
                public void run() {
                    try {
                        if (ApplicationUtil.checkInternetConn(getHostContext(TalbevelStudentLoginFragment.this))) {

                            if (ApplicationUtil.getInstance().getWebServer() != null) {

                                CheckUserLoginValidation(userNameVal1.trim());
                            }

                        } else {
                            showNoInternetAlertOnMainThread();
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        ApplicationUtil.loggerInfo(ex);
                        getLoginExceptionHandler(TalbevelStudentLoginFragment.this).sendEmptyMessage(0);
                        AppHelpers.logFailure("error from screen.....", ex, printLog, "login screen ");
                    }
                }
            });
            thread.start();
        } else {

            // Path five: first login, or no usable local record. The full server login runs on a
            // thread and saves the returned user locally.
            try {
                progressDialog = new TalbevelProgressDialog(context).show(context, "", getString(R.string.app_txt_login_progressbar));
                printLog.log("login screen ", "net connectivity " + ApplicationUtil.checkInternetConn(context));
                if (lgnDTO == null) {
                    lgnDTO = new LoginDTO();
                }
                lgnDTO.setUname(userNameVal);
                // A user id of "0" is sent because no local id is known yet.
                lgnDTO.setUserid("0");
                lgnDTO.setPassword(passTxt.getText().toString());
                lgnDTO.setCentralServerLoginType(lastloginType);
                // The connection is checked on the UI thread before starting and again inside the
                // thread, so losing the connection in between still ends with the no-internet
                // alert.
                if (ApplicationUtil.checkInternetConn(context)) {
                    final String enteredUserName = userNameVal;
                    Thread thread = new Thread(new Runnable() {

                        @Override
                        public void run() {
                            try {

                                if (ApplicationUtil.checkInternetConn(getHostContext(TalbevelStudentLoginFragment.this))) {

                                    MLog.warn("after delete files as its is first login");

                                    if (lgnDTO.getCentralServerLoginType() == null && lgnDTO.getCentralServerLoginType().equalsIgnoreCase("") && getLastLoginType(TalbevelStudentLoginFragment.this) != null)
                                        lgnDTO.setCentralServerLoginType(getLastLoginType(TalbevelStudentLoginFragment.this));

                                    // The returned object replaces lgnDTO, so later readers see
                                    // the server's fields.
                                    lgnDTO = ((LoginService) ApplicationUtil.getInstance().getWebServer())
                                            .loginStandard(lgnDTO, getHostContext(TalbevelStudentLoginFragment.this));
                                    String response = lgnDTO.getStatus();
                                    SharedPreferences.Editor editor = getHostContext(TalbevelStudentLoginFragment.this).getSharedPreferences(
                                            ApplicationConstantBase.LOGIN_SHARED_PREF, Context.MODE_PRIVATE).edit();
                                    MLog.warn("after login response as its is first login");
                                    MLog.warn("login screen response ------>" + response);
                                    if (response.equals("success")) {
                                        MLog.warn("after helpline response as its is first login");
                                        printLog.log("login screen ",
                                                "login success------ deviceId----> " + lgnDTO.getDeviceId()
                                                        + "currentdeviceimeinumber third is--->" + getCurrentDeviceImeiNumber(TalbevelStudentLoginFragment.this));
                                        if (lgnDTO.getRole() != null && lgnDTO.getRole().equals(ApplicationConstant.STUDENTROLE)) {

                                            // When this device gave no number, and BUILD_CONFIG is
                                            // 1 or EMAIL_LOGIN is 0, the server's device id is
                                            // adopted so the check below passes.
                                            if (getCurrentDeviceImeiNumber(TalbevelStudentLoginFragment.this) == null
                                                    || getCurrentDeviceImeiNumber(TalbevelStudentLoginFragment.this).trim().equals("")) {
                                                if (ApplicationConstantBase.BUILD_CONFIG == 1 || ApplicationConstantBase.EMAIL_LOGIN == 0) {
                                                    setCurrentDeviceImeiNumber(TalbevelStudentLoginFragment.this, lgnDTO.getDeviceId());
                                                }
                                            }
                                            // EMAIL_LOGIN 1 accepts any device. Otherwise the
                                            // device number must equal the server's first or
                                            // second device id. A match on the second id only
                                            // copies the number into lgnDTO's device id.
                                            if ((ApplicationConstantBase.EMAIL_LOGIN == 1)
                                                    || getCurrentDeviceImeiNumber(TalbevelStudentLoginFragment.this).equals(lgnDTO.getDeviceId())
                                                    || getCurrentDeviceImeiNumber(TalbevelStudentLoginFragment.this).equals(lgnDTO.getDeviceid2())) {
                                                if (!getCurrentDeviceImeiNumber(TalbevelStudentLoginFragment.this).equals(lgnDTO.getDeviceId())
                                                        && getCurrentDeviceImeiNumber(TalbevelStudentLoginFragment.this).equals(lgnDTO.getDeviceid2())) {
                                                    lgnDTO.setDeviceId(getCurrentDeviceImeiNumber(TalbevelStudentLoginFragment.this));
                                                }

                                                // The typed username and password, not the server
                                                // values, become the session globals and
                                                // preferences.
                                                ApplicationUtil.userName = enteredUserName;
                                                ApplicationUtil.password = getPassTxt(TalbevelStudentLoginFragment.this).getText().toString();
                                                editor.putString(ApplicationConstantBase.LOGIN_USERNAME,
                                                        ApplicationUtil.userName).commit();
                                                editor.putString(ApplicationConstantBase.LOGIN_PASSWORD,
                                                        ApplicationUtil.password).commit();
                                                UserEntity userEntity1 = new UserEntity();
                                                String loginType = ApplicationUtil.CENTRAL_LOGIN_TYPE;
                                                if (loginType.equalsIgnoreCase("1")) {
                                                    ContentValues contentValues = new ContentValues();
                                                    contentValues.put("value", lgnDTO.getEmail());
                                                    userEntity1.updateConfigurationDataInDB(contentValues, "central_server_login_user");
                                                } else if (loginType.equalsIgnoreCase("2")) {
                                                } else if (loginType.equalsIgnoreCase("3")
                                                        || loginType.equalsIgnoreCase("0")) {
                                                    ContentValues contentValues = new ContentValues();
                                                    contentValues.put("value", lgnDTO.getUname());
                                                    userEntity1.updateConfigurationDataInDB(contentValues, "central_server_login_user");
                                                }

                                                // When isUserUpdated reports true, only the user row
                                                // is saved, with the server's fields and the
                                                // re-encrypted password, before the success message
                                                // is sent. The first-login settings in the other
                                                // branch are skipped.
                                                if (isUserUpdated(lgnDTO.getUserid(), lgnDTO)) {

                                                    {
                                                        String password = "";
                                                        if (lgnDTO.getToken() != null && !lgnDTO.getToken().equals("")) {

                                                            editor.putString(ApplicationConstantBase.LOGIN_TOKEN,
                                                                    lgnDTO.getToken()).commit();
                                                        }
                                                        if (ApplicationUtil.password != null
                                                                && !ApplicationUtil.password.trim().equals("")) {
                                                            password = CryptoHelper.encrypt(ApplicationUtil.password);
                                                            printLog.log("login screen ",
                                                                    "first login password is encrypted not blank");
                                                        } else {
                                                            password = CryptoHelper.encrypt("");
                                                            printLog.log("login screen ",
                                                                    "first login password is encrypted blank");
                                                        }

                                                        ContentValues param = new ContentValues();
                                                        param.put("user_server_id",
                                                                lgnDTO.getUserid());
                                                        param.put("first_name",
                                                                lgnDTO.getFname());
                                                        param.put("last_name",
                                                                lgnDTO.getLname());
                                                        param.put("user_name",
                                                                lgnDTO.getUname());
                                                        param.put("password", password);
                                                        param.put("email",
                                                                lgnDTO.getEmail());
                                                        param.put("phone1", lgnDTO.getPhone1());
                                                        param.put("phone2", lgnDTO.getPhone2());
                                                        param.put("city", lgnDTO.getCity());
                                                        param.put("country", lgnDTO.getCountry());
                                                        param.put("role", lgnDTO.getRole());

                                                        // Wallet balance and currency are saved only when
                                                        // BUILD_CONFIG is 1. Long.valueOf throws on a
                                                        // non-numeric balance, which ends in the exception
                                                        // handler.
                                                        if (ApplicationConstantBase.BUILD_CONFIG == 1) {
                                                            param.put("walletBalance", Long.valueOf(lgnDTO.getCurrentBalance()));
                                                            param.put("currency", lgnDTO.getCurrency());
                                                        }
                                                        printLog.log("login screen ", "username form server    "
                                                                + lgnDTO.getUname());

                                                        // update user login username in database.
                                                        long result = ApplicationUtil
                                                                .getInstance()
                                                                .saveCourseInDB(
                                                                        "user",
                                                                        null,
                                                                        param,
                                                                        getHostContext(TalbevelStudentLoginFragment.this));
                                                        MLog.warn("login result count after save is "
                                                                + result);

                                                        getLoginSuccessHandler(TalbevelStudentLoginFragment.this).sendEmptyMessage(0);
                                                    }
                                                } else {
                                                    printLog.log("login screen ",
                                                            "user email 2 " + lgnDTO.getEmail());
                                                    // New local user: the row, settings, preferences and
                                                    // configuration are all written before IS_FIRST is
                                                    // set to "yes".
                                                    String dbPassword = "";
                                                    if (ApplicationUtil.password != null
                                                            && !ApplicationUtil.password.trim().equals("")) {
                                                        dbPassword = CryptoHelper.encrypt(ApplicationUtil.password);
                                                        printLog.log("login screen ",
                                                                "first login password is encrypted not blank");
                                                    } else {
                                                        dbPassword = CryptoHelper.encrypt("");
                                                        printLog.log("login screen ",
                                                                "first login password is encrypted blank");
                                                    }
                                                    // Quotes in the names are doubled before they are
                                                    // saved to the preferences and to the user row.
                                                    String fname = lgnDTO.getFname();
                                                    if (fname != null && !fname.equals("")) {
                                                        fname = fname.replace("'", "''");
                                                    }
                                                    String lName = lgnDTO.getLname();
                                                    if (lName != null && !lName.equals("")) {
                                                        lName = lName.replace("'", "''");
                                                    }

                                                    editor.putString(ApplicationConstantBase.LOGIN_USERID,
                                                            lgnDTO.getUserid()).commit();
                                                    editor.putString(ApplicationConstantBase.LOGIN_FIRSTNAME, fname)
                                                            .commit();
                                                    editor.putString(ApplicationConstantBase.LOGIN_LASTNAME, lName)
                                                            .commit();
                                                    // With EMAIL_LOGIN 1 the server username is saved as
                                                    // the login username; otherwise the server email is.
                                                    if (ApplicationConstantBase.EMAIL_LOGIN == 1) {
                                                        editor.putString(ApplicationConstantBase.LOGIN_USERNAME,
                                                                lgnDTO.getUname()).commit();
                                                    } else {
                                                        editor.putString(ApplicationConstantBase.LOGIN_USERNAME,
                                                                lgnDTO.getEmail()).commit();
                                                    }
                                                    editor.putString(ApplicationConstantBase.LOGIN_PASSWORD,
                                                            ApplicationUtil.password).commit();
                                                    MLog.warn("before save login response as its is first login");
                                                    ContentValues param = new ContentValues();

                                                    param.put("user_server_id",
                                                            lgnDTO.getUserid());
                                                    param.put("first_name", fname);
                                                    param.put("last_name", lName);
                                                    param.put("user_name", lgnDTO.getUname());
                                                    param.put("password", dbPassword);
                                                    param.put("email", lgnDTO.getEmail());
                                                    param.put("phone1", lgnDTO.getPhone1());
                                                    param.put("phone2", lgnDTO.getPhone2());
                                                    param.put("city", lgnDTO.getCity());
                                                    param.put("country", lgnDTO.getCountry());
                                                    param.put("role", lgnDTO.getRole());

                                                    if (ApplicationConstantBase.BUILD_CONFIG == 1) {
                                                        param.put("walletBalance", Long.valueOf(lgnDTO.getCurrentBalance()));
                                                        param.put("currency", lgnDTO.getCurrency());
                                                    }

                                                    printLog.log("login screen ",
                                                            "username form server    " + lgnDTO.getUname());

                                                    long result = ApplicationUtil
                                                            .getInstance()
                                                            .saveCourseInDB(
                                                                    "user",
                                                                    null,
                                                                    param,
                                                                    getHostContext(TalbevelStudentLoginFragment.this));
                                                    MLog.warn("login result count after save is "
                                                            + result);
                                                    UserEntity userEntity2 = new UserEntity();
                                                    ContentValues setingsvalues = new ContentValues();
                                                    // The settings row is marked as no longer first and
                                                    // stores the push token, available build, device
                                                    // safe flag, token and enrolled courses.
                                                    setingsvalues.put(
                                                            "is_first", "no");
                                                    setingsvalues.put("gcm_token", lgnDTO.getGcmToken());
                                                    setingsvalues.put(
                                                            "available_build", lgnDTO.getApkAvailableVersion());
                                                    setingsvalues.put("device_safe_flag", lgnDTO.getDeviceSafeFlag());
                                                    setingsvalues.put("token", lgnDTO.getToken());
                                                    setingsvalues.put("enrolled_courses", lgnDTO.getEnrolledCourses());

                                                    userEntity2.updateUserSettingDataInDB(setingsvalues, ApplicationUtil.userId);

                                                    // The same push token is also passed to
                                                    // updateGCMTokenForOtherUser.
                                                    userEntity2.updateGCMTokenForOtherUser(lgnDTO.getGcmToken());

                                                    SharedPreferences.Editor editor1 = getHostContext(TalbevelStudentLoginFragment.this)
                                                            .getSharedPreferences(
                                                                    ApplicationConstantBase.APP_SHARED_PREFS_INFO,
                                                                    Activity.MODE_PRIVATE).edit();

                                                    // Integer.parseInt throws on a non-numeric build
                                                    // string, which ends in the exception handler.
                                                    if (lgnDTO.getApkAvailableVersion() != null)
                                                        editor1.putInt("available_build", Integer.parseInt(lgnDTO.getApkAvailableVersion()));

                                                    editor1.putBoolean("REGISTER_USER_FLAG", true);

                                                    editor1.apply();

                                                    printLog.log("login screen ",
                                                            "device imei number from sever is----> "
                                                                    + lgnDTO.getDeviceId());
                                                    ContentValues deviceIdValues = new ContentValues();
                                                    // The server's device id is saved as the "device_id"
                                                    // configuration value.
                                                    deviceIdValues.put("value", lgnDTO.getDeviceId());
                                                    userEntity2.updateConfigurationDataInDB(deviceIdValues, "device_id");
                                                    printLog.log("login screen ",
                                                            "updated apk a build available on server is----> "
                                                                    + lgnDTO.getApkAvailableVersion());
                                                    ApplicationUtil.ANALYTIC_DATA = new UserEntity()
                                                            .getUserSettings(
                                                                    "get_analytic",
                                                                    ApplicationUtil.userId);
                                                    ContentValues securityMobileValues = new ContentValues();
                                                    securityMobileValues.put("value", lgnDTO.getSecurityMobileNo());
                                                    userEntity2.updateConfigurationDataInDB(securityMobileValues, "security_mobile_no");
                                                    ContentValues securityPasswordValues = new ContentValues();
                                                    securityPasswordValues.put("value", lgnDTO.getSecurityPasswd());
                                                    userEntity2.updateConfigurationDataInDB(securityPasswordValues, "security_password");
                                                    // IS_FIRST "yes" makes the success handler take the
                                                    // first-login route.
                                                    ApplicationUtil.IS_FIRST = "yes";
                                                    InputMethodManager imm = (InputMethodManager) getHostContext(TalbevelStudentLoginFragment.this)
                                                            .getSystemService(Activity.INPUT_METHOD_SERVICE);
                                                    imm.hideSoftInputFromWindow(getUnameTxt(TalbevelStudentLoginFragment.this).getWindowToken(), 0);
                                                    printLog.log("login screen ",
                                                            "update user access token in success deviceID match");
                                                    if (lgnDTO.getToken() != null
                                                            && !lgnDTO.getToken().equals("")) {
                                                        ApplicationUtil.accessToken = lgnDTO.getToken();
                                                        editor.putString(ApplicationConstantBase.LOGIN_TOKEN,
                                                                lgnDTO.getToken()).commit();
                                                    }
                                                    MLog.warn("after save login response as its is first login");
                                                    getLoginSuccessHandler(TalbevelStudentLoginFragment.this).sendEmptyMessage(0);
                                                }
                                            } else {
                                                // The device number matched neither server id.
                                                getImeiErrorHandler(TalbevelStudentLoginFragment.this).sendEmptyMessage(0);
                                                printLog.log("login screen ", "imei mismatch fot this login");
                                            }
                                        } else {
                                            getRoleMismatchHandler(TalbevelStudentLoginFragment.this).sendEmptyMessage(0);
                                            printLog.log("login screen ", "role mismatch fot this login");
                                        }
                                    } else {

                                        // A non-success status stores the server message and sends
                                        // what 0, so loginerrorhandler shows that message.
                                        setErrorMsg(TalbevelStudentLoginFragment.this, lgnDTO.getServiceResponseMsg());
                                        getLoginFailHandler(TalbevelStudentLoginFragment.this).sendEmptyMessage(0);
                                        printLog.log("login screen ", "Login faild");
                                        printLog.log("login screen ", "worng credentials--------->");
                                    }
                                } else {
                                    showNoInternetAlertOnMainThread();
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                ApplicationUtil.loggerInfo(ex);
                                getLoginExceptionHandler(TalbevelStudentLoginFragment.this).sendEmptyMessage(0);
                                AppHelpers.logFailure("error from screen.....", ex, printLog, "login screen ");
                            }
                        }
                    });
                    thread.start();
                } else {
                    // This offline alert is shown directly, since this branch runs on the UI
                    // thread.
                    ApplicationUtil
                            .showAlertDialog(context, ApplicationConstantBase.INTERNET_CONNECTION_STRING).show();

                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                // Only errors raised while preparing the thread land here; errors inside it go to
                // the exception handler.
                errorhandler.sendEmptyMessage(0);
                ApplicationUtil.loggerInfo(ex);
            }

        }

        // Runs as soon as the checks and thread starts are done, not after the threads finish.
        getDeviceAllLogInLoginScreen();

    }

    /**
     * Restores the last username into the matching input after a failed login. A value with "-"
     * sets the spinner from the code and fills the number. "0" is cleared. Type "2" fills the
     * student code, and email mode fills the email.
     */
    @Override
    public void checklastLoginUsername() {
        if (lastLoginUserName.contains("-")) {

            String[] lastloginArr = lastLoginUserName.split("-");
            // The position is -1 when the stored code is not in list2.
            int position = list2.indexOf(lastloginArr[0].trim());
            zipCodeSpin.setSelection(position);
            unameTxt.setText(lastloginArr[1]);
        } else if (!lastLoginUserName.contains("-")
                && lastLoginUserName.equals("0")) {
            lastLoginUserName = "";
        } else if (lastloginType.equalsIgnoreCase("2")
                && !lastLoginUserName.equals("0")) {

            studentcodeText.setText(lastLoginUserName);
        } else if (ApplicationConstantBase.EMAIL_LOGIN == 0 || lastloginType.equalsIgnoreCase("1")) {
            if (!lastLoginUserName.equals("0")) {
                emailTxt.setText(lastLoginUserName);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Any click clears the flag that onBackPressedFragment sets when leaving for a sign-up
        // screen.
        if (ApplicationUtil.FROM_LOGIN_SIGN_UP) {
            ApplicationUtil.FROM_LOGIN_SIGN_UP = false;
        }
        int clickId = v.getId();

        if (clickId == R.id.zipcodeTxt) {
            zipCodeSpin.performClick();
            printLog.log("login screen", "zipcodeTxt clickk-->");
        } else if (clickId == R.id.loginbtn_right) {
            // Marks a login as started, so the country broadcast stops rebuilding the form.
            isLogin = true;
            printLog.log("login screen", "loginBtn clickk-->");
            loginToUser();
        } else if (clickId == R.id.passwortTxt) {
            Bundle bundleValue = new Bundle();
            // The forgot-password screen opens with the current country position.
            bundleValue.putInt("countryValue", countryPosition);
            ApplicationUtil.openClass(TalbevelForgotPassword.newInstance(TalbevelForgotPassword.class.getName(), bundleValue), (AppCompatActivity) getActivity());
            printLog.log("login screen", "forget password clickk-->");

        }
    }

    /**
     * Validates credentials with the login service and mirrors the result locally. It is called
     * from the login threads and from the worker callbacks. Success updates the existing user row
     * by server id; failure sends what 1, and an exception sends what 0.
     */
    @Override
    public void CheckUserLoginValidation(String userNameVal) {
        try {
            // The login type is filled from lastloginType only when the DTO has none.
            if (lgnDTO.getCentralServerLoginType() == null) {
                if (lastloginType != null)
                    lgnDTO.setCentralServerLoginType(lastloginType);
            }

            lgnDTO = ((LoginService) ApplicationUtil.getInstance().getWebServer()).loginStandard(lgnDTO, context);
            String response = lgnDTO.getStatus();
            printLog.log("login screen ", "response ------>" + response);
            // The response status is compared directly, so a null status throws and ends in the
            // catch.
            if (response.equals("success")) {
                printLog.log("login screen ",
                        "login success------ deviceId----> " + lgnDTO.getDeviceId()
                                + "currentdeviceimeinumber is--->" + currentdeviceimeinumber);

                if (lgnDTO.getRole() != null && lgnDTO.getRole().equals(ApplicationConstant.STUDENTROLE)) {

                    if (currentdeviceimeinumber == null || currentdeviceimeinumber.trim().equals("")) {
                        if (ApplicationConstantBase.BUILD_CONFIG == 1 || ApplicationConstantBase.EMAIL_LOGIN == 0) {
                            currentdeviceimeinumber = lgnDTO.getDeviceId();
                        }
                    }
                    // Unlike the first-login path, EMAIL_LOGIN 1 skips the device check entirely.
                    // Other builds need the device number to equal one of the server's two ids.
                    if ((ApplicationConstantBase.EMAIL_LOGIN != 1)
                            && !currentdeviceimeinumber.equals(lgnDTO.getDeviceId())
                            && !currentdeviceimeinumber.equals(lgnDTO.getDeviceid2())) {

                        imeierrorhandler.sendEmptyMessage(0);
                        printLog.log("login screen ", "imei mismatch fot this login");
                    } else {

                        // The typed username and password become the session values; the password
                        // is saved both plain in the preferences and encrypted in the user row.
                        ApplicationUtil.userName = userNameVal.trim();
                        String generatedPassword = "";
                        try {
                            generatedPassword = CryptoHelper.encrypt(passTxt.getText().toString());
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            ApplicationUtil.loggerInfo(ex);
                        }
                        ApplicationUtil.password = passTxt.getText().toString();
                        printLog.log("login screen ", "user email 2 " + lgnDTO.getEmail());
                        // The name values written to the user row have doubled quotes, while the
                        // preferences get the server's names unchanged.
                        String fname = lgnDTO.getFname();
                        if (fname != null && !fname.equals("")) {
                            fname = fname.replace("'", "''");
                        }
                        String lName = lgnDTO.getLname();
                        if (lName != null && !lName.equals("")) {
                            lName = lName.replace("'", "''");
                        }
                        SharedPreferences.Editor editor = context.getSharedPreferences(ApplicationConstantBase.LOGIN_SHARED_PREF,
                                Context.MODE_PRIVATE).edit();
                        editor.putString(ApplicationConstantBase.LOGIN_USERID, lgnDTO.getUserid()).apply();
                        editor.putString(ApplicationConstantBase.LOGIN_FIRSTNAME, lgnDTO.getFname()).apply();
                        editor.putString(ApplicationConstantBase.LOGIN_LASTNAME, lgnDTO.getLname()).apply();
                        editor.putString(ApplicationConstantBase.LOGIN_USERNAME, ApplicationUtil.userName).apply();
                        editor.putString(ApplicationConstantBase.LOGIN_PASSWORD, ApplicationUtil.password).apply();
                        ContentValues param = new ContentValues();
                        param.put("user_server_id", lgnDTO.getUserid());
                        param.put("first_name", fname);

                        param.put("last_name", lName);
                        // With EMAIL_LOGIN 1 the server username is saved as user_name; otherwise
                        // the email is.
                        if (ApplicationConstantBase.EMAIL_LOGIN == 1) {
                            param.put("user_name", lgnDTO.getUname());
                        } else {
                            param.put("user_name", lgnDTO.getEmail());
                        }
                        param.put("password", generatedPassword);
                        param.put("email", lgnDTO.getEmail());
                        param.put("phone1", lgnDTO.getPhone1());
                        param.put("phone2", lgnDTO.getPhone2());
                        param.put("city", lgnDTO.getCity());
                        param.put("country", lgnDTO.getCountry());
                        param.put("role", lgnDTO.getRole());
                        if (ApplicationConstantBase.BUILD_CONFIG == 1) {
                            param.put("walletBalance", Long.valueOf(lgnDTO.getCurrentBalance()));
                            param.put("currency", lgnDTO.getCurrency());
                        }
                        // The update that follows changes only rows whose user_server_id equals
                        // the server's id, with quotes doubled, so no new row is created here.
                        printLog.log("login screen ", "username form server    " + lgnDTO.getUname());
                        // update user login username in database.
                        ApplicationUtil.getInstance().updateDataInDB("user", param, context, " user_server_id='" + String.valueOf(lgnDTO.getUserid()).replace("'", "''") + "'", null);
                        printLog.log("login screen ", "updated apk build available on server is----> " + lgnDTO.getApkAvailableVersion());

                        // Unlike the first-login save, these settings leave is_first unchanged.
                        ContentValues setingsvalues = new ContentValues();

                        setingsvalues.put("available_build", lgnDTO.getApkAvailableVersion());
                        setingsvalues.put("device_safe_flag", lgnDTO.getDeviceSafeFlag());
                        setingsvalues.put("gcm_token", lgnDTO.getGcmToken());
                        setingsvalues.put("enrolled_courses", lgnDTO.getEnrolledCourses());
                        setingsvalues.put("token", lgnDTO.getToken());

                        SharedPreferences.Editor editor1 = context.getSharedPreferences(
                                ApplicationConstantBase.APP_SHARED_PREFS_INFO, Activity.MODE_PRIVATE)
                                .edit();

                        // The available build preference is written only when the server sent one;
                        // a non-numeric value throws into the catch.
                        if (lgnDTO.getApkAvailableVersion() != null)
                            editor1.putInt("available_build",
                                    Integer.parseInt(lgnDTO.getApkAvailableVersion()));

                        editor1.apply();
                        UserEntity userEntity1 = new UserEntity();
                        userEntity1.updateUserSettingDataInDB(setingsvalues, ApplicationUtil.userId);
                        // The same type rule as the other paths decides what becomes the
                        // central-server login user.
                        String loginType = ApplicationUtil.CENTRAL_LOGIN_TYPE;
                        if (loginType.equalsIgnoreCase("1")) {
                            ContentValues contentValues = new ContentValues();
                            contentValues.put("value", lgnDTO.getEmail());
                            userEntity1.updateConfigurationDataInDB(contentValues, "central_server_login_user");
                        } else if (loginType.equalsIgnoreCase("2")) {
                        } else if (loginType.equalsIgnoreCase("3")
                                || loginType.equalsIgnoreCase("0")) {
                            ContentValues contentValues = new ContentValues();
                            contentValues.put("value", lgnDTO.getUname());
                            userEntity1.updateConfigurationDataInDB(contentValues, "central_server_login_user");
                        }

                        userEntity1.updateGCMTokenForOtherUser(lgnDTO.getGcmToken());
                        ContentValues securityMobileValues = new ContentValues();
                        securityMobileValues.put("value", lgnDTO.getSecurityMobileNo());
                        userEntity1.updateConfigurationDataInDB(securityMobileValues, "security_mobile_no");
                        ContentValues securityPasswordValues = new ContentValues();
                        securityPasswordValues.put("value", lgnDTO.getSecurityPasswd());
                        userEntity1.updateConfigurationDataInDB(securityPasswordValues, "security_password");
                        InputMethodManager imm = (InputMethodManager) context
                                .getSystemService(Activity.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(unameTxt.getWindowToken(), 0);
                        if (lgnDTO.getToken() != null && !lgnDTO.getToken().equals("")) {
                            editor.putString(ApplicationConstantBase.LOGIN_TOKEN, lgnDTO.getToken()).apply();
                        }
                        ApplicationUtil.ANALYTIC_DATA = new UserEntity().getUserSettings(
                                "get_analytic", ApplicationUtil.userId);
                        // The success handler runs next, on the main thread.
                        loginsuccessHandler.sendEmptyMessage(0);
                    }

                } else {
                    roleMismatchHandler.sendEmptyMessage(0);
                    printLog.log("login screen ", "role mismatch fot this login");
                }
            } else {
                // The server message is stored, but what 1 makes the handler show the fixed
                // wrong-credentials text.
                errorMsg = lgnDTO.getServiceResponseMsg();
                loginerrorhandler.sendEmptyMessage(1);

                printLog.log("login screen ", "Login faild");
                printLog.log("login screen ", "worng credentials--------->");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            // Any exception, including number parsing failures above, ends with what 0, so
            // errorMsg is shown.
            loginerrorhandler.sendEmptyMessage(0);

        }

    }

    /**
     * Sets the global sync start flag and opens profile editing with "FIRST_LOGIN" true, closing
     * this screen.
     */
    @Override
    public void syncDataForFirstLogin() {
        ApplicationConstantBase.START_SYNC_FLAG = true;
        Bundle bundle = new Bundle();
        bundle.putString("Login", "login");
        bundle.putBoolean("FIRST_LOGIN", true);
        ApplicationUtil
                .openClassFinish(context, "TalbevelProfileEdit",
                        bundle);
    }

    /**
     * Builds the form from the country data. It fills the spinner, sets the click listeners, picks
     * the default country and prefills the last username. Country update broadcasts call it again,
     * so it must be able to run repeatedly on the same views.
     */
    @Override
    public void createMoodleViews() {
        ArrayList<ArrayList<String>> arrayListArrayList = CountryDataUtil
                .getCountryDataFromDb(context);
        // An empty result keeps the existing lists, so the spinner shows its previous entries.
        if (arrayListArrayList != null && arrayListArrayList.size() > 0) {
            list = arrayListArrayList.get(0);
            list2 = arrayListArrayList.get(1);
        }
        setHelpURL();
        // The fragment itself handles taps on the username, password, login button and
        // forgot-password views.
        view.findViewById(R.id.unameTxt).setOnClickListener(this);
        view.findViewById(R.id.passTxt).setOnClickListener(this);
        view.findViewById(R.id.loginbtn_right).setOnClickListener(this);
        view.findViewById(R.id.passwortTxt).setOnClickListener(this);

        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Activity.INPUT_METHOD_SERVICE);

        // The forgot-password link is hidden on a first login.
        if (is_first)
            forgotPasswordTxt.setVisibility(View.GONE);

        ApplicationUtil.setUpUIForHideKeyboard(relativeLayoutMain, getActivity());

        // Spinner item text color follows the same theme choice as setListenerDataToView.
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(context, R.layout.talbevel_spinner_item, list) {

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                if (ApplicationConstantBase.BUILD_CONFIG == 0) {
                    if (ApplicationConstantBase.SERVICE_URL.equalsIgnoreCase("http://learning-b.example/learning")) {
                        ((CustomAnimatedTextView) v).setTextColor(ApplicationUtil.getApplicatioContext().getResources()
                                .getColor(R.color.app_placeholder_color_white));

                    } else {
                        ((CustomAnimatedTextView) v).setTextColor(ApplicationUtil.getApplicatioContext().getResources()
                                .getColor(R.color.app_login_password_color));
                    }
                } else {
                    ((CustomAnimatedTextView) v).setTextColor(ApplicationUtil.getApplicatioContext().getResources()
                            .getColor(R.color.app_placeholder_color_white));
                }

                return v;
            }
        };

        dataAdapter.setDropDownViewResource(R.layout.talbevel_spinner_dropdown_item);
        zipCodeSpin.setAdapter(dataAdapter);

        // With BUILD_CONFIG 1, the saved "Selected_Country_ID" gets a "+" prefix; for example "NN"
        // becomes "+NN". A fixed code is used when nothing was saved.
        if (ApplicationConstantBase.BUILD_CONFIG == 1) {

            SharedPreferences sharedPreferences = context.getSharedPreferences(
                    ApplicationConstantBase.APP_SHARED_PREFS_INFO, Activity.MODE_PRIVATE);
            if (sharedPreferences.contains("Selected_Country_ID")) {
                String country_id = "+" + sharedPreferences.getString("Selected_Country_ID", "");
                if (list2 != null)
                    countryPosition = list2.indexOf(country_id);
            } else {
                //In case of no country selested from moodle case
                countryPosition = list2.indexOf("+254");
            }
        } else {
            // Other builds pick a fixed code according to the service host in SERVICE_URL, and a
            // French device locale overrides that choice. indexOf gives -1 when the code is
            // absent.
            if (list2 != null) {
                if (ApplicationConstantBase.SERVICE_URL.equalsIgnoreCase("http://portal-a.example") || ApplicationConstantBase.SERVICE_URL.equalsIgnoreCase("https://portal-f.example")) {
                    countryPosition = list2.indexOf("+20");

                } else if (ApplicationConstantBase.SERVICE_URL.contains("portal-c.example"))
                    countryPosition = list2.indexOf("+256");
                else if (ApplicationConstantBase.SERVICE_URL.contains("portal-d.example"))
                    countryPosition = list2.indexOf("+27");
                else if (ApplicationConstantBase.SERVICE_URL.contains("portal-e.example"))
                    countryPosition = list2.indexOf("+255");
                else
                    countryPosition = list2.indexOf("+27");

                if (Locale.getDefault().getLanguage().equals("fr"))
                    countryPosition = list2.indexOf("+221");
            }
        }
        zipCodeSpin.setSelection(countryPosition);

        ArrayList<ArrayList<String>> queryArrList = null;
        try {
            // The stored device id is only logged.
            queryArrList = ApplicationUtil.getInstance().uploadListFromDB("configuration", new String[]{"value"},
                    "key= 'device_id' ", context);
            if (queryArrList != null) {
                for (int i = 0; i < queryArrList.size(); i++) {
                    ArrayList<String> arrayList = queryArrList.get(i);
                    for (int j = 0; j < arrayList.size(); j++) {
                        printLog.log("login screen ",
                                "device id in local database" + arrayList.get(j));
                        String currentdeviceimeinumber = arrayList.get(j);
                    }

                }
            }

            UserEntity userEntitys = new UserEntity();

            // This fallback differs from setListenerDataToView: type "1" may take the user's
            // email, and only null or empty values fall back to the logout username. An exception
            // clears the name.
            if (ApplicationConstantBase.EMAIL_LOGIN == 0) {
                lastLoginUserName = userEntitys.getConfigurationInfo("last_logout_username");
                lastloginType = userEntitys.getConfigurationInfo("central_server_login_type");
            } else {
                lastloginType = userEntitys.getConfigurationInfo("central_server_login_type");
                ApplicationUtil.CENTRAL_LOGIN_TYPE = lastloginType;
                lastLoginUserName = userEntitys.getConfigurationInfo("central_server_login_user");
                if (lastLoginUserName == null && lastloginType.equalsIgnoreCase("1")) {
                    lastLoginUserName = userEntitys.getUserEmail();
                }
                if (lastLoginUserName == null) {
                    lastLoginUserName = userEntitys.getConfigurationInfo("last_logout_username");
                } else if (lastLoginUserName != null && lastLoginUserName.equalsIgnoreCase(""))
                    lastLoginUserName = userEntitys.getConfigurationInfo("last_logout_username");
            }
        } catch (Exception ex) {
            lastLoginUserName = "";
            ex.printStackTrace();
            ApplicationUtil.loggerInfo(ex);
        }

        printLog.log("login screen ", "lastloginusername is===> " + lastLoginUserName);
        // Email mode, or type "1", fills the email field unless the name is "0", then focuses the
        // password and shows the keyboard before returning early.
        if ((ApplicationConstantBase.EMAIL_LOGIN == 0 || (lastloginType != null && lastloginType.equalsIgnoreCase("1"))) && !lastLoginUserName.equals("0")) {
            emailTxt.setText(lastLoginUserName);
            passTxt.setFocusable(true);
            passTxt.requestFocus();

            imm.showSoftInput(passTxt, InputMethodManager.SHOW_IMPLICIT);
            return;
        } else if ((lastloginType != null && lastloginType.equalsIgnoreCase("2"))) {
            studentcodeText.setText(lastLoginUserName);
            passTxt.setFocusable(true);
            passTxt.requestFocus();
        } else {
            // Phone logins select the stored code and fill the number, and countryPosition follows
            // the stored code.
            if (lastLoginUserName != null && lastLoginUserName.contains("-")) {

                String[] lastloginArr = lastLoginUserName.split("-");
                int position = countryPosition = list2.indexOf(lastloginArr[0].trim());
                zipCodeSpin.setSelection(position);
                unameTxt.setText(lastloginArr[1]);
                passTxt.setFocusable(true);
                passTxt.requestFocus();
            }
        }

        // Show keyboard on the screen
        imm.showSoftInput(passTxt, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Cancels any open dialog. When this screen was opened from one of the two sign-up screens, it
     * pops back to and including that screen and sets FROM_LOGIN_SIGN_UP; otherwise it clears the
     * flag.
     */
    @Override
    public boolean onBackPressedFragment() {
        if (dialog != null) {
            dialog.cancel();
        }

        if (previousFragment != null && (previousFragment.equalsIgnoreCase("TalbevelLoginSignUpFragment")
                || previousFragment.equalsIgnoreCase("TalbevelLoginSignUpTeacherActivity"))) {
            ApplicationUtil.getFragmentManager().popBackStack(previousFragment, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            ApplicationUtil.FROM_LOGIN_SIGN_UP = true;
        } else {
            ApplicationUtil.FROM_LOGIN_SIGN_UP = false;
        }

        return super.onBackPressedFragment();
    }

    /**
     * Only the central-server info worker matters here. A license failure shows the license
     * dialog, and any other failure still sends the stored credentials to the server.
     */
    @Override
    public void workerFailed(ISyncWorkerService service) {
        if (service.getWorkerServiceName().equals(ApplicationConstantBase.SEND_CENTRAL_SERVER_INFO)) {
            if (ApplicationConstantBase.LICENSE_FAIL) {
                progressLicenseHandler.sendEmptyMessage(0);
            } else {
                CheckUserLoginValidation(lgnDTO.getUname());
            }
        }
    }

    /**
     * Same handling as workerFailed: LICENSE_FAIL decides between the license dialog and server
     * validation, whatever the worker's outcome.
     */
    @Override
    public void workerSucceed(ISyncWorkerService service) {
        if (service.getWorkerServiceName().equals(ApplicationConstantBase.SEND_CENTRAL_SERVER_INFO)) {
            if (ApplicationConstantBase.LICENSE_FAIL) {
                progressLicenseHandler.sendEmptyMessage(0);
            } else {
                CheckUserLoginValidation(lgnDTO.getUname());
            }
        }
    }

    /**
     * Worker start events need no action on this screen.
     */
    @Override
    public void startWorker(ISyncWorkerService service, boolean started) {
    }
}

/*
 * Runs the conference login screen: it builds the login form, prepares the local SQLite database,
 * checks the entered credentials against the local "user" table and then picks one of five login
 * paths from the stored password and the first-run flag. The offline path finishes on the device,
 * and the other paths call the login web service or the central-server-info sync service on
 * background threads. Those threads report back by sending empty messages to Handler objects that
 * attachHandler creates on the main thread, so every alert, dialog dismissal and screen change
 * happens there. On success, loginsuccessHandler saves the remembered password, restarts
 * BGNotificationService and moves to the next unfinished step of the login flow. attachHandler
 * runs in onResume, so the handlers exist before the user can press login. A local broadcast
 * receiver either rebuilds the form from fresh country data or swaps in a new instance of this
 * fragment.
 */
package com.talbevel.app.ui.unused;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.SQLException;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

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
import com.talbevel.app.ui.TalbevelConferenceSponsorList;
import com.talbevel.app.ui.TalbevelConferenceWelcomeFragment;
import com.talbevel.app.ui.SessionFormatCourse;
import com.talbevel.app.ui.abtract.TalbevelBaseLogin;
import com.talbevel.app.uilib.Home;
import com.talbevel.app.uilib.TalbevelDirectionHelpImplActivity;
import com.talbevel.app.uilib.TalbevelForgotPassword;
import com.talbevel.app.uilib.TalbevelStudentApplication;
import com.talbevel.app.util.ApplicationConstant;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;
import com.talbevel.app.util.CountryDataUtil;
import com.talbevel.app.util.TalbevelProgressDialog;
import com.talbevel.app.util.SyncStripHandler;
import com.talbevel.app.util.ViewTransactClass;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

import crypto.CryptoHelper;

import app.login.LoginService;

import logging.LogFileConfig;
import logging.PrintLogging;
import logging.ErrorLogger;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Clicks on the login and forgot-password views come in through View.OnClickListener.
 * ISyncWorkerSubscriber delivers the central-server-info service result: the subscription is added
 * in databasePathCountryListSet and removed in onPause.
 */
public class TalbevelConfernenceLoginFragment extends TalbevelBaseLogin implements View.OnClickListener, ISyncWorkerSubscriber {
  /**
   * Set in onAttach by casting the host activity. The cast throws ClassCastException if the
   * activity does not implement GetSelected. onResume uses it to report this screen to the host.
   */
  TalbevelDirectionHelpImplActivity.GetSelected getSelected;
  private CustomEditText emailTxt, studentcodeText, passTxt;
  private Spinner zipCodeSpin;
  private CheckBox remembermeCheckBox;
  private CustomAlphaAnimatedButton logintext;
  /**
   * Stays false until the login button is clicked. While false, the country-data broadcast may
   * rebuild the form through createMoodleViews. After the click that rebuild is skipped, so the
   * fields are not overwritten while a login is running.
   */
  private boolean isLogin = false;
  /**
   * Carries both the login request and the server's reply, and the main thread and the worker
   * threads share it. loginStandard returns a DTO that replaces this field, and the success and
   * multi-login code then reads role, ids, tokens and profile fields from the replacement.
   */
  LoginDTO lgnDTO = new LoginDTO();
  private Context context;
  private CustomAlphaAnimatedImageViewLayout loginSignupImageView;
  private View view;
  private CustomAlphaAnimatedTextView forgotPasswordTxt;
  private String previousFragment;
  protected Dialog dialog;
  private TalbevelProgressDialog progressDialog;
  /**
   * attachHandler recreates these on every onResume. A Handler built with only a callback binds to
   * the looper of the thread that creates it, which is the main thread here, so worker threads
   * send empty messages and the UI work runs on the main thread. A handler is null until
   * attachHandler has run.
   */
  private Handler loginexchandler, loginsuccessHandler, loginerrorhandler, progressLicenseHandler,
      roleMismatchHandler, multiLoginHandler, loginErrorHandler, imeierrorhandler, errorhandler,
      uiHandler;
  /**
   * Makes createDatabaseAgain(true, ...) run at most once per fragment instance when
   * databasePathCountryListSet finds an existing database file.
   */
  private boolean isCreateDBCalled = false;
  private CustomAlphaAnimatedImageViewLayout settingsImg;
  /**
   * Set to true when the installed version code is lower than the available version stored in
   * preferences, which sends the success handler into its forced-update branch.
   */
  private boolean is_forced = false;
  private int availableVersion = 0, currentApkVersionCodeInstall = 0;
  private String currentdeviceimeinumber, lastloginType = "", lastLoginUserName = "";
  private CustomAnimatedLinearLayout relativeLayoutMain;
  private CustomEditText unameTxt;
  private CustomAnimatedTextView clickToOpenUrl;
  private TextInputLayout uInput, eInput, studentCodeTop;
  String EMAIL_REGEX = "^[\\w-_\\.+]*[\\w-_\\.]\\@([\\w]+\\.)+[\\w]+[\\w]$";
  private String globalResponse, globalUserNameValue, errorMsg, userEmail;
  private String userRole = "";
  private CustomAlphaAnimatedTextView supportLauncherTxt;
  private CustomAlphaAnimatedImageViewLayout imgSupportLauncher;
  /**
   * The offline login path fills this from the configuration key "build_update_status". With the
   * value "1", the success handler checks the email before navigating; any other value sends the
   * user straight to the sponsor list.
   */
  private String is_Update_Done = "0";
  private LinearLayout linearFrame;
  List<String> list = new ArrayList<>();
  List<String> list2 = new ArrayList<>();
  /**
   * positionCountry goes to the forgot-password screen under the key "countryValue".
   */
  private int countryPosition = 0, positionCountry = 0;
  private CustomAnimatedTextView selectCountryTextView;
  /**
   * One receiver serves both actions that addBroadCasts registers with LocalBroadcastManager.
   * onDestroyView unregisters it, so it receives only while a view of this fragment exists.
   */
  private BroadcastReceiver broadCast = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {

      // createMoodleViews rewrites the username and remembered-password fields, so it only runs
      // for fresh country data before the login button has been pressed.
      if (intent.getAction().equalsIgnoreCase("com.app.countryDataUpdated") && isLogin == false) {
        createMoodleViews();
      }

      // Puts a new instance of this fragment into content_frame1. It gets null parameters, so its
      // previousFragment stays null and a back press on it takes the non-sign-up branch.
      if (intent.getAction().equalsIgnoreCase("com.app.databaseVaraible")) {
        try {
          FragmentManager fragmentManager = ApplicationUtil.getFragmentManager();
          androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();

          transaction.replace(R.id.content_frame1,
              TalbevelConfernenceLoginFragment.newInstance(TalbevelConfernenceLoginFragment.class.getName(), null),
              null);
          transaction.commit();
        } catch (Exception e) {
          ApplicationUtil.loggerInfo(e);
        }
      }
    }
  };
  /**
   * dbHandler builds both handlers, which then go to createDatabaseAgain. The main one also reruns
   * checkIsFirst(true) before checkIsDefault.
   */
  private Handler progressDBHandler, progressMainDBHandler;
  /**
   * loginToUser's second input check compares the entered username with this value.
   */
  private String validusername;
  private NotificationManager mNM;
  private CustomAnimatedImageViewLayout imageTeacherLogo, imgLogin;
  private CustomAnimatedLinearLayout talbevelSignUp;
  /**
   * onCreateView sets this to ApplicationConstant.DB_NAME.
   */
  private String sqliteFile = "";
  private CustomAlphaAnimatedTextView talbevelSignUpTextView;
  private CustomAnimatedRelativeLayout talbevelMainRelativeLayout;
  private CustomAnimatedLinearLayout supportLL, settingLL;
  private CustomAnimatedLinearLayout talbevelSupportLauncher, talbevelSetting;
  private CustomAlphaAnimatedTextView settingsTxt;
  private View usernamePasswordDivider, zipCodeUsernameDivider, passwordLoginButtonDivider;

  /**
   * The fragment framework needs a public no-argument constructor to re-create the fragment.
   * Arguments travel through newInstance instead.
   */
  public TalbevelConfernenceLoginFragment() {
  }

  /**
   * Creates a fragment instance.
   *
   * @param fragmentName: fragment name
   * @param bundle:       parameters passed to the fragment
   * @return the new fragment instance
   */
  public static TalbevelConfernenceLoginFragment newInstance(String fragmentName,
      Bundle bundle) {
    // Puts the name under "fragmentname" and nests the caller's bundle, which may be null, under
    // "parameters". onCreate reads both keys back.
    TalbevelConfernenceLoginFragment fragment = new TalbevelConfernenceLoginFragment();
    Bundle bundles = new Bundle();
    bundles.putString("fragmentname", fragmentName);
    bundles.putBundle("parameters", bundle);
    fragment.setArguments(bundles);
    return fragment;
  }

  /**
   * Saves the activity as the context for later preference, database and dialog calls. It also
   * disables the navigation drawer; the returning-user success path turns it back on.
   */
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    this.context = activity;
    ApplicationUtil.getInstance().setDrawerEnableDisable(Boolean.FALSE);
    getSelected = (TalbevelDirectionHelpImplActivity.GetSelected) activity;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // When no parameter bundle was given, previousFragment keeps its current value. When the
    // bundle lacks the "previousFragment" key it becomes null. onBackPressedFragment decides its
    // branch from this value.
    if (getArguments() != null) {
      fragmnetName = getArguments().getString("fragmentname");
      Bundle parameterBundle = getArguments().getBundle("parameters");
      this.bundle = parameterBundle;
      if (parameterBundle != null) {
        if (bundle.containsKey("previousFragment")) {
          previousFragment = bundle.getString("previousFragment");
        } else
          previousFragment = null;
      }
    }
  }

  /**
   * The order of steps matters. The layout is inflated before initializeLoginView looks up views,
   * and dbHandler creates the handlers before createDatabaseAgain receives them.
   * initializeLoginView must also run before setListenerDataToView and changeDesignAccordingly,
   * because those two dereference passTxt and emailTxt.
   */
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    initContext(context);
    ErrorLogger printLog = new ErrorLogger();
    Logger.getLogger(TalbevelStudentApplication.class);
    this.printLog = printLog;
    MLog.info("oncreate called talbevel login screen");

    view = inflater.inflate(R.layout.talbevel_conference_login_screen, container, false);
    sqliteFile = ApplicationConstant.DB_NAME;
    reinitializeData(context);
    dbHandler();
    createDatabaseAgain(true, progressDBHandler, progressMainDBHandler);
    addBroadCasts();
    initializeLoginView();
    setListenerDataToView();
    getLastLoginDetails();
    changeDesignAccordingly();
    // Clears the shared static access token each time the view is built. Each login path refills
    // it later, from the stored user settings or from the server response.
    ApplicationUtil.accessToken = "";
    getExternalStoragePath();
    // Runs after the views are set up. When the wipe flag in WIPE_DATA_PREF is set, all local data
    // is deleted before the user can log in.
    wipeDataFromSharedPreference();

    updateHomeData(uiHandler, false);

    return view;
  }

  /**
   * Applies light text on a dark background to the username and password fields and the main
   * layout, and sets the forgot-password background. A failed resource lookup is logged and leaves
   * the layout's own styling.
   */
  private void changeDesignAccordingly() {
    try {
      emailTxt.setVisibility(View.VISIBLE);
      emailTxt.setHintTextColor(ApplicationUtil.getApplicatioContext().getResources()
          .getColor(R.color.common_google_signin_btn_text_dark_default));
      emailTxt.setTextColor(ApplicationUtil.getApplicatioContext().getResources()
          .getColor(R.color.colorWhite));
      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
          ViewGroup.LayoutParams.WRAP_CONTENT,
          ViewGroup.LayoutParams.WRAP_CONTENT
      );
      params.leftMargin = 50;
      params.rightMargin = 50;

      talbevelMainRelativeLayout.setBackgroundColor(ApplicationUtil.getApplicatioContext().getResources()
          .getColor(R.color.colorLightBlack));

      passTxt.setTextColor(ApplicationUtil.getApplicatioContext().getResources()
          .getColor(R.color.colorWhite));
      passTxt.setHintTextColor(ApplicationUtil.getApplicatioContext().getResources()
          .getColor(R.color.common_google_signin_btn_text_dark_default));
      forgotPasswordTxt.setBackground(ApplicationUtil.getApplicatioContext().getResources().getDrawable(R.drawable.forgotpassdrawable));


    } catch (Exception e) {
      e.printStackTrace();
      MLog.warn(e);
    }
  }

  /**
   * Hides the toolbar's tick button and support image and shows its back title. The toolbar comes
   * from the application singleton, so these visibility changes stay after this screen closes.
   */
  @Override
  public void initializeLoginView() {
    ((CustomAnimatedImageButton) ApplicationUtil.getInstance().getToolBar().findViewById(R.id.imageTick))
        .setVisibility(View.GONE);
    logintext = (CustomAlphaAnimatedButton) view.findViewById(R.id.buttonLogin);
    logintext.setText(R.string.app_pos___login);
    View titleBack = ApplicationUtil.getInstance().getToolBar().findViewById(R.id.titleBack);
    titleBack.setVisibility(View.VISIBLE);
    View supportLauncherImage = ApplicationUtil.getInstance().getToolBar().findViewById(R.id.supportLauncherImage);

    supportLauncherImage.setVisibility(View.GONE);

    relativeLayoutMain = (CustomAnimatedLinearLayout) view.findViewById(R.id.idtCaLoginBackground);
    passTxt = (CustomEditText) view.findViewById(R.id.editTextPass);
    talbevelMainRelativeLayout = (CustomAnimatedRelativeLayout) view.findViewById(R.id.talbevelMainRelativeLayout);

    emailTxt = (CustomEditText) view.findViewById(R.id.editTextUserName);
    forgotPasswordTxt = (CustomAlphaAnimatedTextView) view.findViewById(R.id.talbevelMainForgotPassText);
    remembermeCheckBox = (CheckBox) view.findViewById(R.id.checkBoxRememberMe);
    // Color.parseColor accepts strings such as "#3366FF" and throws IllegalArgumentException for
    // unparseable text. Both that case and an empty theme string end with the light-gray button
    // background.
    try {
      if (ApplicationConstantBase.APPLICATION_COLOR_THEME.isEmpty() == false) {
        logintext
            .setBackgroundColor(
                Color.parseColor(ApplicationConstantBase.APPLICATION_COLOR_THEME));
      } else {
        logintext.setBackgroundColor(ApplicationUtil.getApplicatioContext().getResources()
            .getColor(R.color.colorLightGray));
      }
    } catch (Exception e) {
      ApplicationUtil.loggerInfo(e);
      logintext.setBackgroundColor(ApplicationUtil.getApplicatioContext().getResources()
          .getColor(R.color.colorLightGray));
    }

    logintext.setTextColor(ApplicationUtil.getApplicatioContext().getResources()
        .getColor(R.color.colorWhiteNew));

  }

  /**
   * Both callbacks return false, so the Handler then also calls its own handleMessage, which does
   * nothing by default. mNM may still be null when they run, because it is only set in
   * databasePathCountryListSet.
   */
  private void dbHandler() {
    progressMainDBHandler = new Handler(new Handler.Callback() {

      @Override
      public boolean handleMessage(Message msg) {

        checkIsFirst(true);
        checkIsDefault(progressDialog, mNM);
        return false;
      }
    });

    progressDBHandler = new Handler(new Handler.Callback() {

      @Override
      public boolean handleMessage(Message msg) {
        checkIsDefault(progressDialog, mNM);
        return false;

      }
    });

  }

  /**
   * Sets the database path and creates or reopens the database.
   */
  private void databasePathCountryListSet() {

    // A null or empty card path falls back to internal storage. Both branches then rebuild dbPath
    // as card path, separator, FOLDER_NAME and separator, for example "/data/x" becomes
    // "/data/x/<FOLDER_NAME>/".
    if (DBAdapter.sdCardPath == null || DBAdapter.sdCardPath.equals("")) {
      DBAdapter.sdCardPath = ApplicationUtil.getInternalStoragePath();
      DBAdapter.dbPath = DBAdapter.sdCardPath + File.separator
          + ApplicationConstant.FOLDER_NAME
          + File.separator;

      printLog.log("login screen",
          " DBAdapter.SD_CARD=== null " +
              " " + DBAdapter.sdCardPath +
              " == DBAdapter.DB_PATH == " + DBAdapter.dbPath);
    } else {
      printLog.log("login screen",
          " DBAdapter.SD_CARD=== not null " +
              " " + DBAdapter.sdCardPath +
              " == DBAdapter.DB_PATH == " + DBAdapter.dbPath);
      DBAdapter.dbPath = DBAdapter.sdCardPath + File.separator
          + ApplicationConstant.FOLDER_NAME
          + File.separator;

    }
    File dbFile = new File(DBAdapter.dbPath + ApplicationConstant.DB_NAME);
    printLog.log("do nothing",
        " DBAdapter.SD_CARD outside " +
            " " + DBAdapter.sdCardPath +
            " == DBAdapter.DB_PATH == " + DBAdapter.dbPath);

    // An existing database file triggers createDatabaseAgain(true, ...) only once per instance. A
    // missing file runs createDatabaseAgain(false, ...) on every call and clears the remembered
    // last username, since a fresh database holds no users.
    if (dbFile.exists()) {

      printLog.log("do nothing", " nothing is required as database is already created");
      if (!isCreateDBCalled) {
        createDatabaseAgain(true, progressDBHandler, progressMainDBHandler);
        isCreateDBCalled = true;
      }
    } else {
      printLog.log("do nothing", " nothing is required as database is already not created");
      lastLoginUserName = "";
      if (unameTxt != null)
        unameTxt.setText(lastLoginUserName);
      createDatabaseAgain(false, progressDBHandler, progressMainDBHandler);
    }
    // Subscribes to sync worker events so the central-server-info result reaches workerSucceed or
    // workerFailed.
    SyncEventManager.getInstance().addWorkerSubscriber(this);
    currentClassName = TalbevelConfernenceLoginFragment.class.getName();
    // checkIsDefault gets mNM from the dbHandler callbacks.
    mNM = (NotificationManager) context
        .getSystemService(Context.NOTIFICATION_SERVICE);

  }

  /**
   * Prefers the central-server login user and falls back to the last logout name when that is null
   * or empty. It copies the stored login type into the static CENTRAL_LOGIN_TYPE, which the
   * server-validation code later uses to decide which value to save as the next prefilled
   * username.
   */
  private void getLastLoginDetails() {
    try {
      UserEntity usr = new UserEntity();

      lastLoginUserName = usr.getConfigurationInfo("central_server_login_user");
      if (lastLoginUserName == null || lastLoginUserName
          .equalsIgnoreCase("")) {
        lastLoginUserName = usr.getConfigurationInfo("last_logout_username");
      }
      lastloginType = usr.getConfigurationInfo("central_server_login_type");
      ApplicationUtil.CENTRAL_LOGIN_TYPE = lastloginType;
    } catch (Exception e) {
      e.printStackTrace();
      ApplicationUtil.loggerInfo(e);
    }
  }

  private void setListenerDataToView() {
    // The keyboard's Send action starts a login and reports the event as handled. Other editor
    // actions return false and keep their default behaviour.
    passTxt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

        switch (actionId) {
          case EditorInfo.IME_ACTION_SEND:
            loginToUser();
            return true;
          default:
            return false;
        }

      }
    });
    // A hardware Enter key press starts a login. onKey still returns false, so the key event
    // continues to the view's normal handling.
    passTxt.setOnKeyListener(new View.OnKeyListener() {

      @Override
      public boolean onKey(View v, int keyCode, KeyEvent event) {
        if ((event.getAction() == KeyEvent.ACTION_DOWN)
            && (keyCode == KeyEvent.KEYCODE_ENTER)) {
          loginToUser();
        }
        return false;
      }
    });
  }

  /**
   * Cancels any open dialog first. When the screen was opened from one of the two sign-up screens
   * (the names compare without regard to case), it pops the back stack inclusive up to that entry
   * and sets FROM_LOGIN_SIGN_UP. Otherwise it clears the flag. The next click in onClick clears
   * the flag again.
   */
  @Override
  public boolean onBackPressedFragment() {
    if (dialog != null)
      dialog.cancel();
    if (previousFragment != null
        && (previousFragment.equalsIgnoreCase("TalbevelLoginSignUpFragment") || previousFragment
        .equalsIgnoreCase("TalbevelLoginSignUpTeacherActivity"))) {
      ApplicationUtil.getFragmentManager().popBackStack(previousFragment, FragmentManager.POP_BACK_STACK_INCLUSIVE);
      ApplicationUtil.FROM_LOGIN_SIGN_UP = true;
    } else {
      ApplicationUtil.FROM_LOGIN_SIGN_UP = false;
    }
    return super.onBackPressedFragment();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
  }

  /**
   * A retained instance survives configuration changes, so fields such as lgnDTO, the handlers and
   * the progress dialog reference are kept across rotation.
   */
  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    setRetainInstance(true);
  }

  @Override
  public void onStart() {
    super.onStart();
  }

  /**
   * Calls reinitializeData and attachHandler on every resume. attachHandler replaces the handlers
   * with new ones bound to the main thread before the user can start a login.
   */
  @Override
  public void onResume() {
    super.onResume();
    getSelected.getSelectedFragmentName(172, false);
    setFullscreen(getActivity());
    reinitializeData(context);
    attachHandler();

  }

  private void attachHandler() {
    // Used by the sync worker callbacks when the static LICENSE_FAIL flag is set. It closes the
    // progress dialog, shows the license failure dialog and clears the password field.
    progressLicenseHandler = new Handler(new Handler.Callback() {

      @Override
      public boolean handleMessage(Message msg) {

        if (progressDialog != null)
          progressDialog.dismiss();
        showLicenseFaildialog();
        passTxt.setText("");
        return false;
      }
    });
    // The generic failure path for exceptions in worker threads, and for the offline path when no
    // stored token exists. It puts the last username back before showing the data-loading error.
    loginexchandler = new Handler(new Handler.Callback() {

      @Override
      public boolean handleMessage(Message msg) {
        if (progressDialog != null)
          progressDialog.dismiss();
        checklastLoginUsername();

        ApplicationUtil.showAlertDialog(context,
            getString(R.string.app_pos___error_loading_data)).show();
        return false;
      }
    });

    // Sent when the offline path finds no row matching the entered password and no network is
    // available. It clears and refocuses the password field and shows the username/password
    // failure alert.
    loginErrorHandler = new Handler(new Handler.Callback() {

      @Override
      public boolean handleMessage(Message msg) {
        passTxt.setText("");
        passTxt.requestFocus();
        checklastLoginUsername();

        ApplicationUtil
            .showAlertDialog(
                context,
                getString(R.string.app_pos___login_fail_pls_check_your_username_password_))
            .show();
        if (progressDialog != null)
          progressDialog.dismiss();

        return false;
      }
    });
    // Closes the progress dialog and puts the last username back, without an alert. The first-run
    // branch of loginToUser uses it when preparing the request throws.
    errorhandler = new Handler(new Handler.Callback() {

      @Override
      public boolean handleMessage(Message msg) {

        checklastLoginUsername();

        if (progressDialog != null)
          progressDialog.dismiss();
        return false;
      }
    });
    // The message code picks the case. Code 0 shows errorMsg, which the sender must set first.
    // Code 1 asks whether to continue with a different account. Code 3 resumes the first-login
    // save. Every other code, 2 included, does nothing.
    loginerrorhandler = new Handler(new Handler.Callback() {

      @Override
      public boolean handleMessage(Message msg) {
        switch (msg.what) {
          case 0:
            if (progressDialog != null)
              progressDialog.dismiss();
            checklastLoginUsername();
            ApplicationUtil.showAlertDialog(context, errorMsg).show();
            passTxt.setText("");
            if (lastLoginUserName.contains("-")) {
              String[] separated = lastLoginUserName.split("-");
            }
            break;
          // Sent when the server accepted a username other than the last one stored on the device.
          // Continue runs replacedb, which rebuilds the local database and then sends code 3. "No"
          // only closes the dialog, and the progress dialog is already gone.
          case 1:
            if (progressDialog != null)
              progressDialog.dismiss();
            AlertDialog.Builder builder = new AlertDialog.Builder(
                context);
            builder.setMessage(context.getString(R.string.app_pos___you_entered_wrong_account_if_you_have_changed_the_phone__please_continue_if_not_please_re_enter_account));
            builder.setCancelable(false);
            builder.setPositiveButton(context.getString(R.string.app_pos___continue),
                new DialogInterface.OnClickListener() {
                  public void onClick(DialogInterface dialog,
                      int id) {
                    replacedb();
                  }
                });
            builder.setNegativeButton(context.getString(R.string.app_pos___no),
                new DialogInterface.OnClickListener() {
                  public void onClick(DialogInterface dialog,
                      int id) {

                  }
                });
            AlertDialog alert = builder
                .create();
            alert.show();
            break;
          // Resumes the login with the server status and username that the first-run thread saved
          // in globalResponse and globalUserNameValue. This call runs multiLoginHandler's database
          // writes on the main thread.
          case 3:
            multiLoginHandler(globalResponse,
                globalUserNameValue);
            break;
          default:
            break;
        }

        return false;
      }
    });

    // Closes the progress dialog, clears the password field and puts the last username back before
    // showing the conference login error alert.
    imeierrorhandler = new Handler(new Handler.Callback() {

      @Override
      public boolean handleMessage(Message msg) {
        if (progressDialog != null)
          progressDialog.dismiss();
        passTxt.setText("");
        checklastLoginUsername();

        ApplicationUtil.showAlertDialog(context,
            getString(R.string.conference_login_error))
            .show();
        return false;
      }
    });

    // Sent when the local or server role is not STUDENTROLE. It clears the password field and
    // shows the not-allowed alert; the username stays.
    roleMismatchHandler = new Handler(new Handler.Callback() {

      @Override
      public boolean handleMessage(Message msg) {
        passTxt.setText("");
        if (progressDialog != null)
          progressDialog.dismiss();

        ApplicationUtil
            .showAlertDialog(
                context,
                getString(R.string.app_pos___this_login_is_not_allowed_for_talbevel_mobile))
            .show();
        return false;
      }
    });

    // Every path that ends in a successful login sends message 0 here. The handler first updates
    // the version code, device login data and dashboard, then branches on the static IS_FIRST
    // flag, which multiLoginHandler sets to "yes" after saving a new user row.
    loginsuccessHandler = new Handler(new Handler.Callback() {

      @Override
      public boolean handleMessage(Message msg) {
        updateVersionCode(lgnDTO);
        getDeviceAllLogInLoginScreen();
        updateDashboardData(context);
        if (ApplicationUtil.IS_FIRST.equals("yes")) {
          printLog.log("", "login apk is isfirst-----> ");

          try {
            // The log file is configured only on a first login when isWipeData is false. A
            // configuration error is printed and does not stop the login.
            if (!ApplicationConstantBase.isWipeData) {
              LogFileConfig logFileConfig = new LogFileConfig();
              String path = ApplicationUtil.getInternalStoragePath() + File.separator
                  + ApplicationConstant.FOLDER_NAME
                  + File.separator
                  + ApplicationConstant.LOG_FILE_NAME;
              logFileConfig
                  .configure(context, path);
              logFileConfig.apply();
            }
          } catch (Exception e) {
            e.printStackTrace();
          }
          SharedPreferences perference = context
              .getSharedPreferences(
                  ApplicationConstantBase.APP_SHARED_PREFS_INFO,
                  Context.MODE_PRIVATE);

          // The stored USER_PASSWORD is what createMoodleViews uses to prefill the password field
          // and tick the checkbox. Unchecking the box removes it at the next successful login.
          if (remembermeCheckBox.isChecked()) {
            perference.edit()
                .putString("USER_PASSWORD", ApplicationUtil.password)
                .commit();
          } else {
            perference.edit().remove("USER_PASSWORD").commit();
          }
          syncDataForFirstLogin();
        } else {
          // Returning user: the version check, the service restart and the navigation below run
          // only in this branch.
          currentApkVersionCode = ApplicationUtil.getCurrentIntsallVersion(context);

          SharedPreferences perference = context
              .getSharedPreferences(
                  ApplicationConstantBase.APP_SHARED_PREFS_INFO,
                  Context.MODE_PRIVATE);
          if (remembermeCheckBox.isChecked()) {
            perference.edit()
                .putString("USER_PASSWORD", ApplicationUtil.password)
                .commit();
          } else {
            perference.edit().remove("USER_PASSWORD").commit();
          }
          // This local variable hides the field of the same name. With no stored
          // "latestapk_version" it stays 0, so any non-negative installed version passes the check
          // below.
          int availableVersion = 0;
          if (perference
              .contains("latestapk_version")) {
            availableVersion = perference.getInt(
                "latestapk_version",
                0);
          }
          // A running BGNotificationService is stopped and started again with a Messenger wrapping
          // the home screen's sync strip handler, which lets the service post sync progress. When
          // the service is not running it starts without that extra.
          if (isMyServiceRunning(BGNotificationService.class
              .getCanonicalName())) {
            Intent oldBackgroundServiceMessage = new Intent(
                context,
                BGNotificationService.class);
            context.stopService(oldBackgroundServiceMessage);
            SyncStripHandler syncHandler = SyncStripHandler
                .getSyncStripHandler(ApplicationUtil
                    .getHomeInstance());
            Messenger messenger = new Messenger(
                syncHandler);
            oldBackgroundServiceMessage.putExtra(
                "SYNC_STRIP_MESSANGER",
                messenger);
            context.startService(oldBackgroundServiceMessage);

          } else {
            Intent i = new Intent(context,
                BGNotificationService.class);
            context.startService(i);
          }
          // Example: installed 12 and available 14 skips this block. The user then sees the
          // "LoginFails" alert, is_forced becomes true and the back stack pops. With installed 14
          // the login completes and the drawer is enabled again.
          if (currentApkVersionCode >= availableVersion) {
            {
              ApplicationConstantBase.LOGIN_SUCCESS_FLAG = true;
              FromLoginFlag = true;
              ApplicationUtil.getInstance().setDrawerEnableDisable(Boolean.TRUE);

              // Only a recorded build update of "1" checks the user's email. Without it, the user
              // lands on the sponsor list, with FROM_WELCOME set.
              if (is_Update_Done != null && !is_Update_Done.equals("")
                  && is_Update_Done.equals("1")) {
                String dataObjStr = "Login";
                boolean showAlertDialog = true;

                if (userEmail != null && !userEmail.equals("")) {
                  if (userEmail.matches("[0-9._-]+@[a-z]+\\.[a-z]+")) {
                    MLog.warn("apk update email contain number in starting");
                    showAlertDialog = true;
                  } else if (userEmail.matches("[a-zA-Z0-9._-]+@change\\.[a-z]+")) {
                    MLog.warn("apk update email contains change.com");
                    showAlertDialog = true;
                  } else if (TextUtils.isEmpty(userEmail) || !Patterns.EMAIL_ADDRESS
                      .matcher(userEmail).matches()) {
                    if (userEmail.matches("[a-zA-Z0-9._-]+@[a-z]+\\.[a-z]+")) {
                      MLog.warn("apk update email is correct pls proceed");
                      updateUserStatus("is_email_id_confirmed");
                      showAlertDialog = false;
                    } else {
                      MLog.warn("apk update profile email is inside else" + userEmail);
                      showAlertDialog = true;
                    }
                  } else {
                    MLog.warn("apk update email is correct pls proceed having valid details");
                    updateUserStatus("is_email_id_confirmed");
                    showAlertDialog = false;
                  }
                } else {
                  MLog.warn(
                      "apk update profile email is either blank or null" + userEmail);
                  showAlertDialog = true;
                }
                Bundle profileDataBundel = new Bundle();
                profileDataBundel.putString(dataObjStr, "login");
                profileDataBundel.putString("isFromUpdate", "true");
                int isDataEntredIf = context
                    .getSharedPreferences(
                        ApplicationConstantBase.LOGIN_FLOW_DATA,
                        Context.MODE_PRIVATE)
                    .getInt(ApplicationConstantBase.EDIT_PROFILE_PREF_VALUE,
                        1);

                // Despite its name, showAlertDialog here only chooses between the step-by-step
                // flow and going straight to the terms screen.
                if (showAlertDialog) {
                  dynamicNextScreenNavigation(profileDataBundel);
                } else {

                  ApplicationUtil
                      .openClassFinish(
                          context,
                          "TalbevelTermsAndConditionsFragment",
                          profileDataBundel);

                }

              } else {
                // Logs the "User Login" analytics event with previousFragment as the screen before
                // opening the sponsor list.
                sendAnalyticEventDataFireBase("User Login",
                    previousFragment,
                    "User Login",
                    "Add",
                    "User logged in");
                Bundle bundle = new Bundle();
                bundle.putString("FROM_WELCOME", "YES");
                ApplicationUtil.openTeacherStudentNavigationFragment(context,
                    "TalbevelConferenceSponsorList", bundle);

              }

            }
          } else {
            is_forced = true;
            FromLoginFlag = true;
            ApplicationUtil
                .showAlertDialog(context,
                    "LoginFails")
                .show();
            ApplicationUtil.getFragmentManager().popBackStack();
          }
        }

        // The progress dialog closes after navigation in both branches. The screen width in dp is
        // computed only for the log; for example, 1080 px at density 2.625 gives about 411 dp.
        if (progressDialog != null)
          progressDialog.dismiss();
        DisplayMetrics display = context.getApplicationContext()
            .getResources()
            .getDisplayMetrics();
        float width = display.widthPixels / display.density;

        printLog.log("value is ==  ", "screen size ==  screenwidth == " + width);

        return false;
      }
    });
    // This field shares its name with the multiLoginHandler method; Java tells them apart because
    // one is called and the other is not. The handler only shows the alert about logging in on two
    // devices.
    multiLoginHandler = new Handler(new Handler.Callback() {

      @Override
      public boolean handleMessage(Message msg) {
        ApplicationUtil
            .showAlertDialog(context,
                getString(R.string.app_pos___login_is_not_allowed_on_two_devices))
            .show();
        return false;
      }
    });

    getExternalStoragePath();

  }

  private void wipeDataFromSharedPreference() {
    // Only a WIPE_DATA_FLAG of "1", with surrounding spaces trimmed, deletes all local data. A
    // missing key or the value "0" leaves everything as it is.
    SharedPreferences sharedPref = context.getSharedPreferences(
        "WIPE_DATA_PREF",
        Activity.MODE_PRIVATE);
    if (sharedPref.contains("WIPE_DATA_FLAG")) {

      String WIPE_DATA_FLAG = sharedPref.getString(
          "WIPE_DATA_FLAG", "0");
      printLog.log(WIPE_DATA_FLAG, "Device erase preferences--------> ");
      if (WIPE_DATA_FLAG != null && WIPE_DATA_FLAG.trim()
          .equalsIgnoreCase("1")) {

        ApplicationUtil.deleteAllData(context);

      }
    }
  }

  /**
   * Runs on its own thread because it deletes and recreates the database file. It closes the
   * adapter, creates, opens and refreshes the database, checks the network and reloads the country
   * list, then closes the adapter again. SQL and IO errors are only logged and the login still
   * continues with code 3. Any other exception sends code 0 with the generic error text.
   */
  private void replacedb() {

    Thread thread = new Thread(new Runnable() {

      @Override
      public void run() {

        try {
          String path = DBAdapter.sdCardPath + File.separator
              + ApplicationConstant.FOLDER_NAME + File.separator
              + ApplicationConstant.DB_NAME;
          File dbFile1 = new File(path);
          dbFile1.delete();
          DBAdapter.getAdapter(context).closeDatabase();

          DBAdapter.getAdapter(context);
          DBAdapter db = DBAdapter.getAdapter(context);
          try {
            db.createDatabase(context);
            db.openDatabase();
            db.refreshDatabase();
            ApplicationUtil.checkInternetStatus(context, 0);
            CountryDataUtil.setCountryListINDB(context);
            String alternateLogin = ApplicationConstantBase.ALTERNATE_LOGIN;
          } catch (SQLException e) {
            e.printStackTrace();
            ApplicationUtil.loggerInfo(e);
          } catch (IOException e) {
            e.printStackTrace();
            ApplicationUtil.loggerInfo(e);
          }

          DBAdapter.getAdapter(context).closeDatabase();
          DBAdapter.getAdapter(context);
          loginerrorhandler.sendEmptyMessage(3);

        } catch (Exception e) {
          ApplicationUtil.loggerInfo(e);
          errorMsg = context.getString(R.string.something_went_wrong);
          loginerrorhandler.sendEmptyMessage(0);
        }

      }
    });
    thread.start();
  }

  /**
   * Closes the progress dialog so it does not stay on screen while the fragment is paused. The
   * subscriber is removed on a separate thread, so a sync result can still arrive shortly after
   * the pause.
   */
  @Override
  public void onPause() {
    super.onPause();
    if (progressDialog != null)
      progressDialog.dismiss();
    printLog.log("login screen ", "on pause called ModdleMainActivity");
    new Thread(new Runnable() {

      @Override
      public void run() {
        SyncEventManager.getInstance()
            .removeWorkerSubscriber(TalbevelConfernenceLoginFragment.this);
      }
    }).start();
  }

  /**
   * Undoes the full-screen mode that onResume turns on.
   */
  @Override
  public void onStop() {
    super.onStop();
    exitFullscreen(getActivity());

  }

  /**
   * Undoes the registration made in addBroadCasts, which runs in onCreateView, so each created
   * view registers the receiver once and releases it here.
   */
  @Override
  public void onDestroyView() {
    super.onDestroyView();
    LocalBroadcastManager.getInstance(
        ApplicationUtil.getApplicatioContext()).unregisterReceiver(broadCast);
  }

  @Override
  public void onDetach() {
    super.onDetach();
  }

  /**
   * Runs off the main thread: the login threads and the sync worker callbacks call it, and it
   * makes a blocking loginStandard request. Every result is reported by message. "success" with
   * the student role saves the user and goes to loginsuccessHandler, another role goes to
   * roleMismatchHandler, and a failed status or an exception sends code 0 to loginerrorhandler.
   */
  @Override
  public void CheckUserLoginValidation(final String userName) {
    try {

      lgnDTO = ((LoginService) ApplicationUtil.getInstance()
          .getWebServer()).loginStandard(lgnDTO, context);
      String response = lgnDTO.getStatus();
      printLog.log("login screen ", "response ------>"
          + response);

      if (response.equals("success")) {
        SharedPreferences perference = context
            .getSharedPreferences(
                ApplicationConstantBase.APP_SHARED_PREFS_INFO,
                Context.MODE_PRIVATE);

        // The password is saved when the box is ticked, but nothing is removed when it is not.
        if (remembermeCheckBox.isChecked()) {
          perference.edit()
              .putString("USER_PASSWORD", ApplicationUtil.password)
              .commit();
        }

        printLog.log("login screen ",
            "login success------ deviceId----> "
                + lgnDTO.getDeviceId()
                + "currentdeviceimeinumber is--->"
                + currentdeviceimeinumber);

        if (lgnDTO.getRole() != null && lgnDTO.getRole().equals(
            ApplicationConstant.STUDENTROLE)) {

          if (currentdeviceimeinumber == null
              || currentdeviceimeinumber.trim().equals("")) {
            // without a local device id the server's value is taken over
            if (ApplicationConstantBase.BUILD_CONFIG
                == 1 || ApplicationConstantBase.EMAIL_LOGIN == 0)
              currentdeviceimeinumber = lgnDTO.getDeviceId();
          }
          // The trimmed username becomes the shared static user name that the preferences and
          // later screens read.
          ApplicationUtil.userName = userName.trim();
          // The encrypted form goes into the user row. If encryption throws, the empty string is
          // stored instead.
          String psw = "";
          try {
            psw = CryptoHelper.encrypt(passTxt.getText()
                .toString());
          } catch (Exception e1) {
            e1.printStackTrace();
            ApplicationUtil.loggerInfo(e1);
          }
          ApplicationUtil.password = passTxt.getText().toString();
          printLog.log("login screen ", "user email 2 "
              + lgnDTO.getEmail());
          // Apostrophes are doubled, for example O'Neil becomes O''Neil, before the names go into
          // the user row.
          String fName = lgnDTO.getFname();
          if (fName != null && !fName.equals("")) {
            fName = fName.replace("'", "''");
          }
          String lName = lgnDTO.getLname();
          if (lName != null && !lName.equals("")) {
            lName = lName.replace("'", "''");
          }
          // Each apply() writes to memory at once and saves to disk asynchronously. The stored
          // names come from the static fields that loginToUser filled from the local row, not from
          // the server reply.
          SharedPreferences.Editor editor = context.getSharedPreferences(
              ApplicationConstantBase.LOGIN_SHARED_PREF, Context.MODE_PRIVATE).edit();

          editor.putString(ApplicationConstantBase.LOGIN_USERID, lgnDTO.getUserid()).apply();
          editor.putString(ApplicationConstantBase.LOGIN_FIRSTNAME, ApplicationUtil.fname).apply();
          editor.putString(ApplicationConstantBase.LOGIN_LASTNAME, ApplicationUtil.lname).apply();
          editor.putString(ApplicationConstantBase.LOGIN_USERNAME, ApplicationUtil.userName).apply();
          editor.putString(ApplicationConstantBase.LOGIN_PASSWORD, ApplicationUtil.password).apply();
          ContentValues values = new ContentValues();
          values.put("user_server_id", lgnDTO.getUserid());
          values.put("first_name", fName);
          values.put("last_name", lName);

          // With EMAIL_LOGIN equal to 1 the row keeps the server username. In every other mode it
          // keeps the email.
          if (ApplicationConstantBase.EMAIL_LOGIN == 1) {
            values.put("user_name", lgnDTO.getUname());
          } else {
            values.put("user_name", lgnDTO.getEmail());
          }
          values.put("password", psw);
          values.put("email", lgnDTO.getEmail());
          values.put("phone1", lgnDTO.getPhone1());
          values.put("phone2", lgnDTO.getPhone2());
          values.put("city", lgnDTO.getCity());
          values.put("country", lgnDTO.getCountry());
          values.put("role", lgnDTO.getRole());
          if (ApplicationConstantBase.BUILD_CONFIG
              == 1) {
            values.put("walletBalance",
                lgnDTO.getCurrentBalance());
            values.put("currency", lgnDTO.getCurrency());
          }
          printLog.log("login screen ",
              "username form server    "
                  + lgnDTO.getUname());
          // Updates the existing local row whose user_server_id equals the server's user id. This
          // path inserts no row, unlike the first-login save in multiLoginHandler.
          ApplicationUtil.getInstance().updateDataInDB("user",
              values, context,
              " user_server_id='" + lgnDTO.getUserid() + "'", null);

          printLog.log(
              "login screen ",
              "updated apk build available on server is----> "
                  + lgnDTO.getApkAvailableVersion());
          values = new ContentValues();
          values.put("available_build",
              lgnDTO.getApkAvailableVersion());
          values.put("device_safe_flag",
              lgnDTO.getDeviceSafeFlag());
          values.put("gcm_token", lgnDTO.getGcmToken());
          values.put("enrolled_courses",
              lgnDTO.getEnrolledCourses());
          values.put("token", lgnDTO.getToken());

          SharedPreferences.Editor edit = context
              .getSharedPreferences(
                  ApplicationConstantBase.APP_SHARED_PREFS_INFO,
                  Context.MODE_PRIVATE).edit();
          // The available build number must be numeric. Integer.parseInt throws
          // NumberFormatException otherwise, and the outer catch turns that into code 0.
          if (lgnDTO.getApkAvailableVersion() != null) {
            edit.putInt("available_build",
                Integer.parseInt(lgnDTO.getApkAvailableVersion()));
          }
          edit.apply();
          UserEntity usr = new UserEntity();

          // The user settings are keyed by the local user id that loginToUser took from the
          // matching row.
          usr.updateUserSettingDataInDB(values,
              ApplicationUtil.userId);
          // The stored login type picks what to remember for the next prefill: "1" keeps the
          // email, "3" and "0" keep the server username, and "2" or any other value keeps nothing.
          if (ApplicationUtil.CENTRAL_LOGIN_TYPE
              .equalsIgnoreCase("1")) {
            values = new ContentValues();
            values.put("value", lgnDTO.getEmail());
            usr.updateConfigurationDataInDB(values, "central_server_login_user");
          } else if (ApplicationUtil.CENTRAL_LOGIN_TYPE
              .equalsIgnoreCase("2")) {

          } else if (ApplicationUtil.CENTRAL_LOGIN_TYPE
              .equalsIgnoreCase("3") || ApplicationUtil.CENTRAL_LOGIN_TYPE
              .equalsIgnoreCase("0")) {
            values = new ContentValues();
            values.put("value", lgnDTO.getUname());
            usr.updateConfigurationDataInDB(values, "central_server_login_user");
          }
          usr.updateGCMTokenForOtherUser(lgnDTO.getGcmToken());

          values = new ContentValues();
          values.put("value", lgnDTO.getSecurityMobileNo());
          usr.updateConfigurationDataInDB(values, "security_mobile_no");
          values = new ContentValues();
          values.put("value", lgnDTO.getSecurityPasswd());
          usr.updateConfigurationDataInDB(values, "security_password");

          {
            if (lgnDTO.getToken() != null
                && !lgnDTO.getToken().equals("")) {
              editor.putString(ApplicationConstantBase.LOGIN_TOKEN, lgnDTO.getToken()).apply();
            }

          }

          // Reloads the analytics setting for this user before the success handler runs.
          ApplicationUtil.ANALYTIC_DATA = new UserEntity()
              .getUserSettings(
                  "get_analytic",
                  ApplicationUtil.userId);

          loginsuccessHandler.sendEmptyMessage(0);

        } else {
          roleMismatchHandler.sendEmptyMessage(0);
          printLog.log("login screen ",
              "role mismatch fot this login");
        }

      } else {
        // errorMsg must hold the server's message before code 0 is sent, because the handler shows
        // whatever errorMsg holds.
        errorMsg = lgnDTO.getServiceResponseMsg();
        loginerrorhandler.sendEmptyMessage(0);
        printLog.log("login screen ", "Login faild");

        printLog.log("login screen ",
            "worng credentials--------->");

      }
    } catch (Exception e) {
      e.printStackTrace();
      loginerrorhandler.sendEmptyMessage(0);

    }

  }

  /**
   * Used on the first-run path, both straight from its worker thread and through
   * loginerrorhandler's code 3 after replacedb. If isUserUpdated reports the user as already
   * stored, only the token is refreshed. Otherwise a new user row, its settings and its
   * configuration are written and IS_FIRST becomes "yes", so loginsuccessHandler starts the
   * first-login sync.
   */
  private void multiLoginHandler(String response, String userName) {
    try {
      SharedPreferences.Editor editor = context.getSharedPreferences(
          ApplicationConstantBase.LOGIN_SHARED_PREF, Context.MODE_PRIVATE).edit();
      MLog.warn("after login response as its is first login");
      MLog.warn("login screen response ------>" + response);
      if (response.equals("success")) {
        MLog.warn("after helpline response as its is first login");
        printLog.log("login screen ",
            "login success------ deviceId----> "
                + lgnDTO.getDeviceId()
                + "currentdeviceimeinumber third is--->"
                + currentdeviceimeinumber);
        if (lgnDTO.getRole() != null && lgnDTO.getRole().equals(
            ApplicationConstant.STUDENTROLE)) {

          if (currentdeviceimeinumber == null
              || currentdeviceimeinumber.trim().equals("")) {
            // without a local device id the server's value is taken over
            if (ApplicationConstantBase.BUILD_CONFIG == 1||ApplicationConstantBase.EMAIL_LOGIN==0)
              currentdeviceimeinumber = lgnDTO.getDeviceId();
          }
          // The request DTO keeps the device's own id, or the server's id when none was found
          // locally.
          lgnDTO.setDeviceId(currentdeviceimeinumber);

          ApplicationUtil.userName = userName;
          ApplicationUtil.password = passTxt.getText()
              .toString();

          // commit() writes synchronously, so these values are saved before the later database
          // work begins.
          editor.putString(ApplicationConstantBase.LOGIN_USERNAME, ApplicationUtil.userName).commit();
          editor.putString(ApplicationConstantBase.LOGIN_PASSWORD, ApplicationUtil.password).commit();

          UserEntity usr = new UserEntity();

          ContentValues values;
          if (ApplicationUtil.CENTRAL_LOGIN_TYPE
              .equalsIgnoreCase("1")) {
            values = new ContentValues();
            values.put("value", lgnDTO.getEmail());
            usr.updateConfigurationDataInDB(values, "central_server_login_user");
          } else if (ApplicationUtil.CENTRAL_LOGIN_TYPE
              .equalsIgnoreCase("2")) {

          } else if (ApplicationUtil.CENTRAL_LOGIN_TYPE
              .equalsIgnoreCase("3") || ApplicationUtil.CENTRAL_LOGIN_TYPE
              .equalsIgnoreCase("0")) {
            values = new ContentValues();
            values.put("value", lgnDTO.getUname());
            usr.updateConfigurationDataInDB(values, "central_server_login_user");
          }

          // When isUserUpdated reports true, only the token is stored; the profile fields are left
          // unchanged.
          if (isUserUpdated(lgnDTO.getUserid(), lgnDTO)) {
            if (lgnDTO.getToken() != null
                && !lgnDTO.getToken().equals("")) {
              editor.putString(ApplicationConstantBase.LOGIN_TOKEN, lgnDTO.getToken()).commit();
            }
          } else {

            printLog.log("login screen ",
                "user email 2 " + lgnDTO.getEmail());

            String password = ApplicationUtil.password;
            String genratedPsw = "";
            // A blank password is replaced by the encrypted empty string, so the stored password
            // column is filled in both cases.
            if (password != null && !password.trim().equals("")) {
              genratedPsw = CryptoHelper
                  .encrypt(ApplicationUtil.password);
              printLog.log("login screen ",
                  "first login password is encrypted not blank");
            } else {
              genratedPsw = CryptoHelper.encrypt("");
              printLog.log("login screen ",
                  "first login password is encrypted blank");
            }
            String fname = lgnDTO.getFname();
            if (fname != null && !fname.equals("")) {
              fname = fname.replace("'", "''");
            }
            String lname = lgnDTO.getLname();
            if (lname != null && !lname.equals("")) {
              lname = lname.replace("'", "''");
            }
            editor.putString(ApplicationConstantBase.LOGIN_USERID, lgnDTO.getUserid()).commit();
            editor.putString(ApplicationConstantBase.LOGIN_FIRSTNAME, fname).commit();
            editor.putString(ApplicationConstantBase.LOGIN_LASTNAME, lname).commit();

            // The preference username follows EMAIL_LOGIN, while the user row below stores the
            // server username in both modes.
            if (ApplicationConstantBase.EMAIL_LOGIN == 1) {
              editor.putString(ApplicationConstantBase.LOGIN_USERNAME, lgnDTO.getUname()).commit();
            } else {
              editor.putString(ApplicationConstantBase.LOGIN_USERNAME, lgnDTO.getEmail()).commit();
            }
            editor.putString(ApplicationConstantBase.LOGIN_PASSWORD, ApplicationUtil.password).commit();

            MLog.warn("before save login response as its is first login");

            values = new ContentValues();
            values.put("user_server_id",
                lgnDTO.getUserid());
            values.put("first_name", fname);
            values.put("last_name", lname);
            values.put("user_name", lgnDTO.getUname());
            values.put("password", genratedPsw);
            values.put("email", lgnDTO.getEmail());
            values.put("phone1", lgnDTO.getPhone1());
            values.put("phone2", lgnDTO.getPhone2());
            values.put("city", lgnDTO.getCity());
            values.put("country", lgnDTO.getCountry());
            values.put("role", lgnDTO.getRole());
            if (ApplicationConstantBase.BUILD_CONFIG
                == 1) {
              values.put("walletBalance",
                  lgnDTO.getCurrentBalance());
              values.put("currency", lgnDTO.getCurrency());
            }

            printLog.log("login screen ",
                "username form server    "
                    + lgnDTO.getUname());

            // Inserts a new "user" row through saveCourseInDB. The returned count is only logged.
            long resultCnt1 = ApplicationUtil.getInstance()
                .saveCourseInDB("user", null, values,
                    context);
            MLog.warn("login result count after save is "
                + resultCnt1);
            UserEntity userEnt = new UserEntity();
            values = new ContentValues();
            // Marks the user settings as no longer first-run and stores the push token, build,
            // device-safe flag, token and enrolled courses for this user.
            values.put("is_first", "no");
            values.put("gcm_token", lgnDTO.getGcmToken());
            values.put("available_build",
                lgnDTO.getApkAvailableVersion());
            values.put("device_safe_flag",
                lgnDTO.getDeviceSafeFlag());
            values.put("token", lgnDTO.getToken());
            values.put("enrolled_courses",
                lgnDTO.getEnrolledCourses());
            userEnt.updateUserSettingDataInDB(values,
                ApplicationUtil.userId);
            userEnt.updateGCMTokenForOtherUser(lgnDTO.getGcmToken());
            SharedPreferences.Editor edit = context
                .getSharedPreferences(
                    ApplicationConstantBase.APP_SHARED_PREFS_INFO,
                    Context.MODE_PRIVATE).edit();
            if (lgnDTO.getApkAvailableVersion() != null)
              edit.putInt("available_build",
                  Integer.parseInt(lgnDTO
                      .getApkAvailableVersion()));
            // Records that a user has been registered on this device.
            edit.putBoolean(
                "REGISTER_USER_FLAG",
                true);
            edit.apply();
            printLog.log("login screen ",
                "device imei number from sever is----> "
                    + lgnDTO.getDeviceId());
            values = new ContentValues();
            values.put("value", lgnDTO.getDeviceId());
            // The server's device id is stored as the local "device_id" configuration entry.
            userEnt.updateConfigurationDataInDB(values, "device_id");
            printLog.log(
                "login screen ",
                "updated apk a build available on server is----> "
                    + lgnDTO.getApkAvailableVersion());
            ApplicationUtil.ANALYTIC_DATA = new UserEntity()
                .getUserSettings(
                    "get_analytic",
                    ApplicationUtil.userId);

            values = new ContentValues();
            values.put("value", lgnDTO.getSecurityMobileNo());
            userEnt.updateConfigurationDataInDB(values, "security_mobile_no");
            values = new ContentValues();
            values.put("value", lgnDTO.getSecurityPasswd());
            userEnt.updateConfigurationDataInDB(values, "security_password");

            // This flag sends loginsuccessHandler into its first-login branch, which sets up
            // logging, starts the sync and opens the onboarding steps.
            ApplicationUtil.IS_FIRST = "yes";
            printLog.log("login screen ",
                "update user access token in success deviceID match");
            if (lgnDTO.getToken() != null
                && !lgnDTO.getToken().equals("")) {
              // Only a non-empty server token replaces the static access token and the saved
              // preference.
              ApplicationUtil.accessToken = lgnDTO.getToken();
              editor.putString(ApplicationConstantBase.LOGIN_TOKEN, lgnDTO.getToken()).commit();
            }

            MLog.warn("after save login response as its is first login");
          }
          loginsuccessHandler.sendEmptyMessage(0);

        } else {
          roleMismatchHandler.sendEmptyMessage(0);
          printLog.log("login screen ",
              "role mismatch fot this login");
        }
      } else {
        errorMsg = lgnDTO.getServiceResponseMsg();
        loginerrorhandler.sendEmptyMessage(0);
        printLog.log("login screen ", "Login faild");

        printLog.log("login screen ",
            "worng credentials--------->");

      }

    } catch (Exception e) {
      // Exceptions here go to loginexchandler's data-loading error, while CheckUserLoginValidation
      // sends its exceptions to loginerrorhandler code 0.
      e.printStackTrace();
      loginexchandler.sendEmptyMessage(0);
    }

  }

  /**
   * Reads five step values from LOGIN_FLOW_DATA, each defaulting to 1, and opens the first step
   * not yet completed. Example: profile 2, terms 2, social media 1 opens the social media
   * fragment. When all five are 2, SessionFormatCourse opens.
   */
  private void  dynamicNextScreenNavigation(Bundle profileDataBundel) {
    ViewTransactClass viewTransactClass = new  ViewTransactClass(1,"SessionFormatCourse");

    SharedPreferences sharedPreferences=context.getSharedPreferences(ApplicationConstantBase.LOGIN_FLOW_DATA, Context.MODE_PRIVATE);

    int editProfileScreenCompleted=sharedPreferences.getInt(ApplicationConstantBase.EDIT_PROFILE_PREF_VALUE,
        1);
    int agreementsScreenCompleted=sharedPreferences.getInt(ApplicationConstantBase.TERMS_CONDITION_PREF_VALUE,
        1);
    int socialMediaCompleted=sharedPreferences.getInt(ApplicationConstantBase.SOCIAL_PREF_VALUE,
        1);
    int welComeCompleted=sharedPreferences.getInt(ApplicationConstantBase.WELCOME_PREF_VALUE,
        1);
    int sponsorCompleted=sharedPreferences.getInt(ApplicationConstantBase.SPONSOR_PREF_VALUE,
        1);

    // 2 marks a completed step of the login flow
    if(editProfileScreenCompleted!=2) {
      ApplicationUtil.openClassFinish(context, "TalbevelProfileEdit",
          profileDataBundel);
    } else  if(agreementsScreenCompleted!=2) {
      ApplicationUtil
          .openClassFinish(
              context,
              "TalbevelTermsAndConditionsFragment",
              profileDataBundel);

    } else if(socialMediaCompleted!=2) {
      ApplicationUtil.TALBEVEL_WELCOME_FRAGMENT=false;
      Bundle firstLoginBundle = new Bundle();
      firstLoginBundle.putBoolean("FIRST_LOGIN", true);

      ApplicationUtil.openTeacherStudentNavigationFragment(context, "TalbevelSocialMediaFragment",
          profileDataBundel);

    } else if(welComeCompleted!=2) {

      // The welcome and sponsor steps open through openClass with the host cast to
      // AppCompatActivity. The earlier steps are opened by name through ApplicationUtil.
      ApplicationUtil.openClass(TalbevelConferenceWelcomeFragment.newInstance(
          "Social Media", null),
          ((AppCompatActivity) (this.getActivity())));
    } else if(sponsorCompleted!=2) {
      Bundle welcomeCourseBundle = new Bundle();
      welcomeCourseBundle.putString("FROM_WELCOME", "YES");
      welcomeCourseBundle.putString("previousfragment", "Welcome Screen");

      ApplicationUtil.openClass(TalbevelConferenceSponsorList.newInstance(TalbevelConferenceSponsorList.class.getName(), welcomeCourseBundle),
          ((AppCompatActivity) (this.getActivity())));

    } else {
      ApplicationUtil.openClass(SessionFormatCourse.newInstance("FromSponsor",
          null),
          ((AppCompatActivity) (this.getActivity())));
    }

  }

  @Override
  public void syncDataForFirstLogin() {
    // Sets the sync flags before the service starts, so the service sees a course sync request
    // with the finder reset.
    ApplicationConstantBase.START_SYNC_FLAG = true;
    Bundle data = new Bundle();
    data.putString("Login", "login");
    data.putBoolean("FIRST_LOGIN", true);
    ApplicationUtil.DOWNLOADING_DIRECTORY = context.getResources().getString(
        R.string.app_pos___downloading_data);

    ApplicationUtil.DOWNLOADING_DIRECTORY = context.getResources().getString(
        R.string.downloading_directory);

    ApplicationConstantBase.COURSE_SYNC_FLAG = true;
    ApplicationConstantBase.COURSE_FINDER_DONE = false;
    ApplicationConstantBase.SYNC_FLAG = false;
    // A running service is stopped and started again with the sync strip Messenger and internetON
    // set. This branch casts getActivity() to Home, which throws ClassCastException if the host is
    // some other activity. The other branch gets Home from ApplicationUtil.
    if (isMyServiceRunning(BGNotificationService.class
        .getCanonicalName())) {
      ApplicationConstantBase.START_SYNC_FLAG = true;
      ApplicationConstantBase.MANUAL_SYNC_FLAG = true;
      ApplicationConstantBase.isRegularSyc = true;
      Home homeObj = ((Home) getActivity());
      SyncStripHandler syncHandler = SyncStripHandler
          .getSyncStripHandler(homeObj);
      Messenger messenger = new Messenger(syncHandler);
      Intent oldBackgroundServiceMessage = new Intent(
          getActivity(), BGNotificationService.class);
      oldBackgroundServiceMessage.putExtra(
          "SYNC_STRIP_MESSANGER", messenger);
      getActivity().stopService(oldBackgroundServiceMessage);
      oldBackgroundServiceMessage.putExtra("internetON", true);
      ApplicationConstant.SYNC_TEMP_FLAG = true;
      getActivity().startService(oldBackgroundServiceMessage);

    } else {
      ApplicationConstantBase.START_SYNC_FLAG = true;
      ApplicationConstantBase.isRegularSyc = true;
      ApplicationConstant.SYNC_TEMP_FLAG = true;
      Intent i = new Intent(getActivity(),
          BGNotificationService.class);
      i.putExtra("internetON", true);

      Home homeObj = ApplicationUtil.getHomeInstance();
      SyncStripHandler syncHandler = SyncStripHandler
          .getSyncStripHandler(homeObj);
      Messenger messenger = new Messenger(syncHandler);
      i.putExtra("SYNC_STRIP_MESSANGER", messenger);
      getActivity().startService(i);
    }
    // The bundle marks this as a first login before the next unfinished step opens.
    dynamicNextScreenNavigation(data);


  }

  @Override
  public void onClick(View v) {
    // Any click clears the flag that onBackPressedFragment sets.
    if (ApplicationUtil.FROM_LOGIN_SIGN_UP) {
      ApplicationUtil.FROM_LOGIN_SIGN_UP = false;
    }
    switch (v.getId()) {
      case R.id.buttonLogin:
        // Blocks later country-data broadcasts from rebuilding the form while this login runs.
        isLogin = true;
        printLog.log("login screen", "loginBtn clickk-->");
        loginToUser();
        break;
      case R.id.talbevelMainForgotPassText:
        Bundle usernamePasswordBundle = new Bundle();

        // Passes the selected country position to the forgot-password screen.
        usernamePasswordBundle.putInt("countryValue", positionCountry);
        ApplicationUtil.openClass(TalbevelForgotPassword.newInstance(TalbevelForgotPassword.class.getName(), usernamePasswordBundle),
            ((AppCompatActivity) (this.getActivity())));
        printLog.log("login screen", "forget password clickk-->");
        break;
    }
  }

  /**
   * Runs on the main thread from a click or a key. It validates the input, looks the user up in
   * the local table, decodes the stored password and picks one of five paths from the result and
   * the is_first flag. getDeviceAllLogInLoginScreen runs after the dispatch, while a started
   * worker may still be running.
   */
  @Override
  public void loginToUser() {
    try {
      if (ApplicationUtil.getInstance().getNotificationUpdateInstance() != null) {
        ApplicationUtil.getInstance().getNotificationUpdateInstance().cancel(121212134);
      }
    } catch (Exception e) {
      e.printStackTrace();
      ApplicationUtil.loggerInfo(e);
    }
    ApplicationConstantBase.APK_NOTIFICATION_FLAG = false;
    // Without a network it only runs checkInternet and carries on, because the offline path needs
    // no connection.
    if (!ApplicationUtil.checkInternetConn(context)) {
      checkInternet(context);
    }
    // A null field or null text counts as an empty username.
    final String userNameVal = (emailTxt != null && emailTxt.getText() != null)
        ? emailTxt.getText().toString() : "";
    // Spaces are removed before the length checks, so "  " counts as empty. Example: username
    // "ann" with an empty password passes the first check, reaches the TextUtils.isEmpty password
    // test and shows the conference_enter_username alert.
    if (userNameVal.replace(" ", "").length() < 1) {
      ApplicationUtil.showAlertDialog(context, getString(R.string.conference_enter_credentials)).show();
      return;
    }
    if (passTxt.getText().toString().replace(" ", "").length() < 1
        && emailTxt.getText().toString().equals(validusername)
        && !emailTxt.getText().toString().isEmpty()) {
      ApplicationUtil.showAlertDialog(context, getString(R.string.conference_enter_username)).show();
      return;
    }
    if (passTxt.getText().toString().replace(" ", "").length() < 1
        && emailTxt.getText().toString().replace(" ", "").length() < 1) {
      ApplicationUtil.showAlertDialog(context, getString(R.string.conference_enter_password)).show();
      return;
    }
    if (TextUtils.isEmpty(passTxt.getText().toString())) {
      ApplicationUtil.showAlertDialog(context, getString(R.string.conference_enter_username)).show();
      return;
    }
    if (TextUtils.isEmpty(emailTxt.getText().toString())) {
      ApplicationUtil.showAlertDialog(context, getString(R.string.conference_account_locked)).show();
      return;
    }
    // The device id is read fresh on every attempt. The server-validation code compares against it
    // and can replace it.
    currentdeviceimeinumber = ApplicationUtil.fetchDeviceIMEI(context);
    printLog.log("login screen ", "current imei number===" + currentdeviceimeinumber
        + " userNameVal is--> " + userNameVal);
    String encryptedPassword;
    // If encryption throws, the lookup below uses an empty string as the password.
    try {
      encryptedPassword = CryptoHelper.encrypt(passTxt.getText().toString());
    } catch (Exception e) {
      e.printStackTrace();
      ApplicationUtil.loggerInfo(e);
      encryptedPassword = "";
    }
    SharedPreferences.Editor editor = context.getSharedPreferences(
        ApplicationConstantBase.LOGIN_SHARED_PREF, Context.MODE_PRIVATE).edit();
    // quotes are doubled so the entered name stays inside the SQL literal
    final String escapedUserName = userNameVal.replace("'", "''");
    // Column indexes follow the local "user" table: 1 id, 2 first name, 3 last name, 4 user name,
    // 5 password and 20 role. When several rows match, the values of the last row stay.
    ArrayList<ArrayList<String>> users = ApplicationUtil.getInstance()
        .uploadListFromDB("user", null,
            "password='" + encryptedPassword + "'and (user_name= '" + escapedUserName
                + "' or email='" + escapedUserName + "')", context);
    String databasePassword;
    String dbUsername;
    if (users != null && users.size() > 0) {
      databasePassword = "";
      dbUsername = "";
      for (int i = 0; i < users.size(); i++) {
        ArrayList<String> user = users.get(i);
        ApplicationUtil.userId = user.get(1);
        ApplicationUtil.fname = user.get(2);
        ApplicationUtil.lname = user.get(3);
        ApplicationUtil.userName = user.get(4);
        ApplicationUtil.password = user.get(5);
        try {
          ApplicationUtil.accessToken = new UserEntity().getUserSettings("token", ApplicationUtil.userId);
        } catch (Exception e1) {
          ApplicationUtil.loggerInfo(e1);
          ApplicationUtil.accessToken = "";
        }
        editor.putString(ApplicationConstantBase.LOGIN_TOKEN, ApplicationUtil.accessToken).apply();
        editor.putString(ApplicationConstantBase.LOGIN_USERID, ApplicationUtil.userId).apply();
        editor.putString(ApplicationConstantBase.LOGIN_FIRSTNAME, ApplicationUtil.fname).apply();
        editor.putString(ApplicationConstantBase.LOGIN_LASTNAME, ApplicationUtil.lname).apply();
        editor.putString(ApplicationConstantBase.LOGIN_USERNAME, ApplicationUtil.userName).apply();
        editor.putString(ApplicationConstantBase.LOGIN_PASSWORD, ApplicationUtil.password).apply();
        databasePassword = user.get(5);
        dbUsername = user.get(4);
        userRole = user.get(20);
        editor.commit();
      }
    } else {
      // No row matched both the password and the name. For example, if the password was changed
      // elsewhere, the row is found by name alone and its stored password decides the path.
      printLog.log("login screen ", "check if user has changed the password---> ".concat(userNameVal));
      ArrayList<ArrayList<String>> usersByName = ApplicationUtil.getInstance()
          .uploadListFromDB("user", null,
              "user_name= '" + escapedUserName + "' or email='" + escapedUserName + "'", context);
      if (usersByName != null && usersByName.size() > 0) {
        databasePassword = "";
        dbUsername = "";
        for (int i = 0; i < usersByName.size(); i++) {
          ArrayList<String> user = usersByName.get(i);
          ApplicationUtil.userId = user.get(1);
          ApplicationUtil.fname = user.get(2);
          ApplicationUtil.lname = user.get(3);
          ApplicationUtil.userName = user.get(4);
          ApplicationUtil.password = user.get(5);
          editor.putString(ApplicationConstantBase.LOGIN_USERID, ApplicationUtil.userId).apply();
          editor.putString(ApplicationConstantBase.LOGIN_FIRSTNAME, ApplicationUtil.fname).apply();
          editor.putString(ApplicationConstantBase.LOGIN_LASTNAME, ApplicationUtil.lname).apply();
          editor.putString(ApplicationConstantBase.LOGIN_USERNAME, ApplicationUtil.userName).apply();
          editor.putString(ApplicationConstantBase.LOGIN_PASSWORD, ApplicationUtil.password).apply();
          databasePassword = user.get(5);
          dbUsername = user.get(4);
          userRole = user.get(20);
        }
      } else {
        databasePassword = "";
        dbUsername = "";
      }
    }
    printLog.log("login screen ", "login user id is---> " + ApplicationUtil.userId
        + " ApplicationUtil.userName is--> " + ApplicationUtil.userName);
    // Sets is_first, which every branch test below reads.
    checkIsFirst(false);
    try {
      // Only the LicenseFail marker is compared in its stored form. Other stored values are
      // decrypted, so the changed marker matches only after decryption, and a failed decryption
      // leaves an empty password.
      if (databasePassword == null || !databasePassword.equals("#talbeVel@LicenseFail!6t3u")) {
        if (databasePassword != null && !databasePassword.equals("")) {
          databasePassword = CryptoHelper.decrypt(databasePassword);
        } else {
          printLog.log("login ", "dbPassword is-->  " + databasePassword + " databasePassword is--> ");
          databasePassword = "";
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
      databasePassword = "";
    }
    // These alerts do not end the method; the branch selection below still runs and may open a
    // progress dialog.
    if (databasePassword.length() < 1 && !is_first && dbUsername.trim().length() > 1) {
      ApplicationUtil.showAlertDialog(context,
          ApplicationUtil.getApplicatioContext().getResources().getString(R.string.conference_server_error)).show();
    }
    if (databasePassword.length() < 1) {
      dbUsername.trim();
    }
    if (databasePassword.equals("#talbeVel@changed!6t3u")) {
      ApplicationUtil.showAlertDialog(context, getActivity().getResources().getString(R.string.conference_no_internet)).show();
    }
    if (databasePassword.equals("#talbeVel@LicenseFail!6t3u")) {
      ApplicationUtil.showAlertDialog(context, getActivity().getResources().getString(R.string.conference_invalid_login)).show();
    }
    printLog.log("login screen ",
        "login is_first is--> " + is_first + " dbUsername is--> " + dbUsername);
    // Offline path: the device is past first run and the stored password decodes to a real value.
    // Example: a stored password that decodes to "pw1" with is_first false comes here. When
    // is_first is true, the method falls to the final branch.
    if (!is_first && databasePassword.length() > 0 && !databasePassword.equals("#talbeVel@changed!6t3u")
        && !databasePassword.equals("#talbeVel@LicenseFail!6t3u")) {
      progressDialog = new TalbevelProgressDialog(context).show(context, "", getString(R.string.please_wait_loading));
      new Thread("Thread1") {
        @Override
        public void run() {
          // The role comes from the local row's column 20. Any other role goes to
          // roleMismatchHandler without contacting the server.
          if (userRole != null && !userRole.equals("")
              && userRole.equals(ApplicationConstant.STUDENTROLE)) {
            String storedEncryptedPassword = "";
            SharedPreferences.Editor loginEditor = context
                .getSharedPreferences(ApplicationConstantBase.LOGIN_SHARED_PREF, Context.MODE_PRIVATE).edit();
            printLog.log("login screen ", "inside match device imei");
            try {
              storedEncryptedPassword = CryptoHelper.encrypt(passTxt.getText().toString());
            } catch (Exception e1) {
              e1.printStackTrace();
              ApplicationUtil.loggerInfo(e1);
            }
            // Looks the user up again with the entered password, so a changed password finds no
            // row here.
            ArrayList<ArrayList<String>> matchedUsers = ApplicationUtil.getInstance()
                .uploadListFromDB("user", null,
                    "password='" + storedEncryptedPassword + "'and (user_name= '" + escapedUserName
                        + "' or email='" + escapedUserName + "')", context);
            if (matchedUsers != null && matchedUsers.size() > 0) {
              for (int i = 0; i < matchedUsers.size(); i++) {
                ArrayList<String> user = matchedUsers.get(i);
                ApplicationUtil.userId = user.get(1);
                ApplicationUtil.fname = user.get(2);
                ApplicationUtil.lname = user.get(3);
                ApplicationUtil.userName = user.get(4);
                // Column 7 holds the email that the success handler checks when a build update was
                // recorded.
                userEmail = user.get(7);
                loginEditor.putString(ApplicationConstantBase.LOGIN_USERID, ApplicationUtil.userId).apply();
                loginEditor.putString(ApplicationConstantBase.LOGIN_FIRSTNAME, ApplicationUtil.fname).apply();
                loginEditor.putString(ApplicationConstantBase.LOGIN_LASTNAME, ApplicationUtil.lname).apply();
                loginEditor.putString(ApplicationConstantBase.LOGIN_USERNAME, ApplicationUtil.userName).apply();
                // Marks the agreement and email steps as done for this offline login.
                loginEditor.putBoolean(ApplicationConstantBase.AGREEMENT_DONE_SET, true).apply();
                loginEditor.putBoolean(ApplicationConstantBase.EMAIL_SET, true).apply();
                String storedPassword = user.get(5);
                try {
                  ApplicationUtil.password = CryptoHelper.decrypt(storedPassword);
                  loginEditor.putString(ApplicationConstantBase.LOGIN_PASSWORD,
                      ApplicationUtil.password).apply();
                } catch (Exception e1) {
                  e1.printStackTrace();
                  ApplicationUtil.loggerInfo(e1);
                }
                printLog.log("login screen ", "first login [pasword is decrpted here");
              }
              UserEntity usr = new UserEntity();
              try {
                ApplicationUtil.accessToken = usr.getUserSettings("token", ApplicationUtil.userId);
                loginEditor.putString(ApplicationConstantBase.LOGIN_TOKEN, ApplicationUtil.accessToken).apply();
              } catch (Exception e1) {
                e1.printStackTrace();
                ApplicationUtil.loggerInfo(e1);
              }
              String accessToken = ApplicationUtil.accessToken;
              // An offline login needs a stored non-empty token. Without one the attempt ends with
              // the data-loading error.
              if (accessToken != null && accessToken.trim().length() > 0) {
                try {
                  ApplicationUtil.ANALYTIC_DATA = usr.getUserSettings("get_analytic",
                      ApplicationUtil.userId);
                } catch (Exception e1) {
                  e1.printStackTrace();
                  ApplicationUtil.loggerInfo(e1);
                }
                try {
                  is_Update_Done = usr.getConfigurationInfo("build_update_status");
                } catch (Exception e1) {
                  e1.printStackTrace();
                  ApplicationUtil.loggerInfo(e1);
                }
                try {
                  UserEntity configEntity = new UserEntity();
                  // Reads the stored login type into the static field and compares it in the same
                  // expression. A null type throws, and the catch only logs it.
                  if ((ApplicationUtil.CENTRAL_LOGIN_TYPE = configEntity
                      .getConfigurationInfo("central_server_login_type")).equalsIgnoreCase("1")) {
                    ContentValues values = new ContentValues();
                    values.put("value", userEmail);
                    configEntity.updateConfigurationDataInDB(values, "central_server_login_user");
                  } else if (!ApplicationUtil.CENTRAL_LOGIN_TYPE.equalsIgnoreCase("2")
                      && (ApplicationUtil.CENTRAL_LOGIN_TYPE.equalsIgnoreCase("3")
                      || ApplicationUtil.CENTRAL_LOGIN_TYPE.equalsIgnoreCase("0"))) {
                    ContentValues values = new ContentValues();
                    values.put("value", ApplicationUtil.userName);
                    configEntity.updateConfigurationDataInDB(values, "central_server_login_user");
                  }
                } catch (Exception e1) {
                  e1.printStackTrace();
                  ApplicationUtil.loggerInfo(e1);
                }
                loginsuccessHandler.sendEmptyMessage(0);
              } else {
                loginexchandler.sendEmptyMessage(0);
              }
            } else if (ApplicationUtil.checkInternetConn(context)) {
              lgnDTO.setUname(userNameVal.trim());
              lgnDTO.setUserid(ApplicationUtil.userId);
              lgnDTO.setPassword(passTxt.getText().toString());
              CheckUserLoginValidation(userNameVal.trim());
            } else {
              printLog.log("login screen ", "worng credentials--------->");
              loginErrorHandler.sendEmptyMessage(0);
            }
          } else {
            roleMismatchHandler.sendEmptyMessage(0);
            printLog.log("login screen ", "role mismatch fot this login");
          }
        }
      }.start();
    } else if (!is_first && databasePassword.length() > 0 && databasePassword.equals("#talbeVel@LicenseFail!6t3u")) {
      progressDialog = new TalbevelProgressDialog(context).show(context, "", getString(R.string.please_wait_loading));
      try {
        lgnDTO.setUname(userNameVal.trim());
        lgnDTO.setUserid(ApplicationUtil.userId);
        lgnDTO.setPassword(passTxt.getText().toString());
        new Thread(new Runnable() {
          @Override
          public void run() {
            try {
              if (ApplicationUtil.checkInternetConn(context)) {
                INetworkService service = SyncManager
                    .createService(SendCentralServerInfoService.class);
                if (service != null) {
                  EntityIdArrDTO dto = new EntityIdArrDTO();
                  dto.setFromLogin(true);
                  service.setEntityDTO(dto);
                  service.setModuleType("central");
                  service.setContext(context);
                  service.setInput();
                }
                SyncEventManager.getInstance().fireEventStartNetworkService(service);
              } else {
                showNoInternetAlertOnMainThread();
              }
            } catch (Exception e) {
              e.printStackTrace();
              ApplicationUtil.loggerInfo(e);
              loginexchandler.sendEmptyMessage(0);
              printLog.log("login screen ", "error from screen....." + e);
            }
          }
        }).start();
      } catch (Exception e) {
        e.printStackTrace();
        ApplicationUtil.loggerInfo(e);
        loginexchandler.sendEmptyMessage(0);
        printLog.log("login screen ", "error from screen....." + e);
      }
    } else if (databasePassword.length() > 1 && databasePassword.equals("#talbeVel@changed!6t3u") && !is_first
        && dbUsername.trim().length() > 1) {
      printLog.log("login screen ", "use device imei is changed");
      progressDialog = new TalbevelProgressDialog(context).show(context, "", getString(R.string.please_wait_loading));
      try {
        lgnDTO.setUname(userNameVal.trim());
        lgnDTO.setUserid(ApplicationUtil.userId);
        lgnDTO.setPassword(passTxt.getText().toString());
        new Thread(new Runnable() {
          @Override
          public void run() {
            try {
              if (ApplicationUtil.checkInternetConn(context)) {
                CheckUserLoginValidation(userNameVal.trim());
              } else {
                showNoInternetAlertOnMainThread();
              }
            } catch (Exception e1) {
              e1.printStackTrace();
              ApplicationUtil.loggerInfo(e1);
              loginexchandler.sendEmptyMessage(0);
              printLog.log("login screen ", "error from screen....." + e1);
            }
          }
        }).start();
      } catch (Exception e) {
        e.printStackTrace();
        ApplicationUtil.loggerInfo(e);
        loginexchandler.sendEmptyMessage(0);
        printLog.log("login screen ", "error from screen....." + e);
      }
    } else if (databasePassword.length() < 1 && !is_first && dbUsername.trim().length() > 1) {
      printLog.log("login screen ",
          "password changed or IMei changed database password length is less then 1" + userNameVal.trim());
      progressDialog = new TalbevelProgressDialog(context).show(context, "", getString(R.string.conference_logging_in));
      lgnDTO.setUname(userNameVal.trim());
      lgnDTO.setUserid(ApplicationUtil.userId);
      lgnDTO.setPassword(passTxt.getText().toString());
      new Thread(new Runnable() {
        @Override
        public void run() {
          try {
            if (ApplicationUtil.checkInternetConn(context)) {
              CheckUserLoginValidation(userNameVal.trim());
            } else {
              showNoInternetAlertOnMainThread();
            }
          } catch (Exception e1) {
            e1.printStackTrace();
            ApplicationUtil.loggerInfo(e1);
            loginexchandler.sendEmptyMessage(0);
            printLog.log("login screen ", "error from screen....." + e1);
          }
        }
      }).start();
    } else {
      // First run, or the user is unknown on this device: the user id goes out as "0" together
      // with the last login type, and the server reply decides what happens next.
      progressDialog = new TalbevelProgressDialog(context).show(context, "", getString(R.string.please_wait_loading));
      try {
        printLog.log("login screen ", "net connectivity " + ApplicationUtil.checkInternetConn(context));
        if (lgnDTO == null) {
          lgnDTO = new LoginDTO();
        }
        lgnDTO.setUname(userNameVal);
        lgnDTO.setUserid("0");
        lgnDTO.setPassword(passTxt.getText().toString());
        lgnDTO.setCentralServerLoginType(lastloginType);
        if (ApplicationUtil.checkInternetConn(context)) {
          new Thread(new Runnable() {
            @Override
            public void run() {
              try {
                if (ApplicationUtil.checkInternetConn(context)) {
                  MLog.warn("after delete files as its is first login");
                  lgnDTO = ((LoginService) ApplicationUtil.getInstance()
                      .getWebServer()).loginStandard(lgnDTO, context);
                  String status = lgnDTO.getStatus();
                  // Saves the status and username so loginerrorhandler's code 3 can resume after
                  // replacedb.
                  globalResponse = status;
                  globalUserNameValue = userNameVal;
                  // The server-accepted username is compared with the last stored one. Equal, ""
                  // or "0" continues straight to the save. Example: last "anna" and server "ben"
                  // with success sends code 1, the prompt to continue with a different account.
                  if (lastLoginUserName != null
                      && (lastLoginUserName.equalsIgnoreCase(lgnDTO.getUname())
                      || lastLoginUserName.equalsIgnoreCase("")
                      || lastLoginUserName.equalsIgnoreCase("0")) && status.equalsIgnoreCase("success")) {
                    multiLoginHandler(status, userNameVal);
                  } else if (!lastLoginUserName.equalsIgnoreCase(lgnDTO.getUname())
                      && status.equalsIgnoreCase("success")) {
                    loginerrorhandler.sendEmptyMessage(1);
                  } else if (!status.equalsIgnoreCase("success")) {
                    errorMsg = lgnDTO.getServiceResponseMsg();
                    loginerrorhandler.sendEmptyMessage(0);
                  }
                } else {
                  errorMsg = ApplicationConstantBase.INTERNET_CONNECTION_STRING;
                  loginerrorhandler.sendEmptyMessage(0);
                }
              } catch (Exception e1) {
                e1.printStackTrace();
                ApplicationUtil.loggerInfo(e1);
                loginexchandler.sendEmptyMessage(0);
                printLog.log("login screen ", "error from screen....." + e1);
              }
            }
          }).start();
        } else {
          // This runs on the main thread, so the alert and the dismissal happen directly without a
          // handler.
          ApplicationUtil.showAlertDialog(context, ApplicationConstantBase.INTERNET_CONNECTION_STRING).show();
          if (progressDialog != null) {
            progressDialog.dismiss();
          }
        }
      } catch (Exception e) {
        e.printStackTrace();
        errorhandler.sendEmptyMessage(0);
        ApplicationUtil.loggerInfo(e);
      }
    }
    getDeviceAllLogInLoginScreen();
  }

  /** Shows the no-internet alert and closes the progress dialog, on the main thread. */
  private void showNoInternetAlertOnMainThread() {
    new Handler(Looper.getMainLooper()).post(new Runnable() {
      @Override
      public void run() {
        ApplicationUtil.showAlertDialog(context, ApplicationConstantBase.INTERNET_CONNECTION_STRING).show();
        if (progressDialog != null) {
          progressDialog.dismiss();
        }
      }
    });
  }

  @Override
  public void createMoodleViews() {
    // Country data comes back as two parallel lists, stored in list and list2; an empty or null
    // result keeps the previous lists.
    ArrayList<ArrayList<String>> array = CountryDataUtil.getCountryDataFromDb(context);
    if (array != null && array.size() > 0) {
      list = array.get(0);
      list2 = array.get(1);
    }

    setHelpURL();
    // Registers this fragment as the click listener for the login button, the forgot-password text
    // and the password field. The switch in onClick ignores clicks on the password field.
    view.findViewById(R.id.editTextPass).setOnClickListener(this);
    view.findViewById(R.id.buttonLogin).setOnClickListener(this);
    view.findViewById(R.id.talbevelMainForgotPassText).setOnClickListener(this);
    ApplicationUtil.setUpUIForHideKeyboard(relativeLayoutMain, getActivity());
    InputMethodManager inputManager = (InputMethodManager) context
        .getSystemService(Context.INPUT_METHOD_SERVICE);

    try {

      // The stored device ids are read and written to the log only.
      ArrayList<ArrayList<String>> val = ApplicationUtil.getInstance()
          .uploadListFromDB("configuration", new String[]{"value"},
              "key= 'device_id' ", context);

      if (val != null) {
        for (int i = 0; i < val.size(); i++) {
          ArrayList<String> ar = val.get(i);
          for (int j = 0; j < ar.size(); j++) {
            printLog.log("login screen ", "device id in local database" + ar.get(j));

            String explodedData = ar.get(j);
          }
        }
      }
      UserEntity usr = new UserEntity();
      lastLoginUserName = usr.getConfigurationInfo("central_server_login_user");
      if (lastLoginUserName == null || lastLoginUserName
          .equalsIgnoreCase("")) {
        lastLoginUserName = usr.getConfigurationInfo("last_logout_username");
      }
      lastloginType = usr.getConfigurationInfo("central_server_login_type");
      ApplicationUtil.CENTRAL_LOGIN_TYPE = lastloginType;

    } catch (Exception e) {
      // After a configuration read error the last username becomes "0". That value blocks the
      // prefill below, and checklastLoginUsername turns it into an empty string.
      lastLoginUserName = "0";
      e.printStackTrace();
      ApplicationUtil.loggerInfo(e);
    }
    printLog.log("login screen ", "lastloginusername is===> "
        + lastLoginUserName);

    // The username is prefilled in email-login mode or for login type "1", and then focus moves to
    // the password field.
    if (ApplicationConstantBase.EMAIL_LOGIN == 1 || lastloginType
        .equalsIgnoreCase("1")) {

      if (lastLoginUserName.equals("0") == false) {
        emailTxt.setText(lastLoginUserName);
        passTxt.setFocusable(true);
        passTxt.requestFocus();
      }

    }
    // The forgot-password link is hidden on a first run.
    if (is_first) {
      forgotPasswordTxt.setVisibility(View.GONE);
    }

    SharedPreferences perference = context.getSharedPreferences(
        ApplicationConstantBase.APP_SHARED_PREFS_INFO,
        Activity.MODE_PRIVATE);

    // A remembered password from an earlier successful login fills the field and ticks the
    // checkbox.
    String password = perference.getString("USER_PASSWORD", "");
    if (password.equalsIgnoreCase("") == false) {
      passTxt.setText(password);
      remembermeCheckBox.setChecked(true);
    }
  }

  @Override
  public void checklastLoginUsername() {
    // A plain "0" is cleared. Otherwise, with EMAIL_LOGIN equal to 0 or login type "1", the field
    // is refilled with the current static user name, provided it is not empty.
    if (lastLoginUserName.contains("-") == false
        && lastLoginUserName.equals("0")) {
      lastLoginUserName = "";
    } else if (ApplicationConstantBase.EMAIL_LOGIN == 0 || lastloginType
        .equalsIgnoreCase("1")) {

      if (lastLoginUserName.equals("0") == false &&
          ApplicationUtil.userName.equalsIgnoreCase("") == false)
        emailTxt.setText(ApplicationUtil.userName);
    }
  }

  @Override
  public void workerFailed(ISyncWorkerService service) {

    // Only the central-server-info service is handled. A set LICENSE_FAIL flag shows the license
    // dialog; otherwise the server checks the username stored in lgnDTO.
    if (service.getWorkerServiceName().equals(
        ApplicationConstantBase.SEND_CENTRAL_SERVER_INFO)) {
      if (ApplicationConstantBase.LICENSE_FAIL) {
        progressLicenseHandler.sendEmptyMessage(0);
      } else {
        CheckUserLoginValidation(lgnDTO.getUname());
      }
    }
  }

  @Override
  public void workerSucceed(ISyncWorkerService service) {
    // The same decision as workerFailed, so either result leads to the license dialog or a server
    // credential check.
    if (service.getWorkerServiceName().equals(
        ApplicationConstantBase.SEND_CENTRAL_SERVER_INFO)) {
      if (ApplicationConstantBase.LICENSE_FAIL) {
        progressLicenseHandler.sendEmptyMessage(0);
      } else {
        CheckUserLoginValidation(lgnDTO.getUname());
      }
    }
  }

  @Override
  public void startWorker(ISyncWorkerService service, boolean txnBundle) {

  }

  @Override
  public void addAllUIHandler() {

  }

  @Override
  public void addBroadCasts() {
    // The same receiver is registered for both actions, and the single unregister call in
    // onDestroyView removes both registrations.
    IntentFilter intentFiltercountryDataUpdated = new IntentFilter(
        "com.app.countryDataUpdated");
    LocalBroadcastManager.getInstance(
        ApplicationUtil.getApplicatioContext())
        .registerReceiver(broadCast, intentFiltercountryDataUpdated);
    IntentFilter intentFilterDatbaseVariable = new IntentFilter(
        "com.app.databaseVaraible");
    LocalBroadcastManager.getInstance(
        ApplicationUtil.getApplicatioContext())
        .registerReceiver(broadCast, intentFilterDatbaseVariable);
  }

  public interface CommunicateHome {

    public void onAuthentication();
  }

}

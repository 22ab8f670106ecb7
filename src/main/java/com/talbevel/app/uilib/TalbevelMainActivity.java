/*
 * Runs the login screen as a fragment: it builds and styles the login form from stored
 * configuration, checks the typed credentials against the local user table and, when the user is
 * unknown, the stored password is blank or a marker value is stored, asks the LoginService
 * returned by getWebServer instead. Database and network work runs on plain threads that report
 * back through Handler fields, and onCreateView and onResume create those handlers on the main
 * thread, so a login attempt depends on onResume having run. Instance state such as lgnDTO,
 * lastloginType, lastLoginUserName and the list/list2 country lists is shared between the main
 * thread and those workers, much of it through static accessors that take the instance. A success
 * message leads loginsuccessHandler to record login times, start syncing and open the next screen,
 * while the failure handlers clear the password and refill the user-name fields from
 * lastLoginUserName.
 */
package com.talbevel.app.uilib;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.textfield.TextInputLayout;
import com.talbevel.app.animation.CustomAlphaAnimatedButton;
import com.talbevel.app.animation.CustomAlphaAnimatedImageViewLayout;
import com.talbevel.app.animation.CustomAlphaAnimatedTextView;
import com.talbevel.app.animation.CustomAnimatedImageViewLayout;
import com.talbevel.app.animation.CustomAnimatedLinearLayout;
import com.talbevel.app.animation.CustomAnimatedRelativeLayout;
import com.talbevel.app.animation.CustomAnimatedTextView;
import com.talbevel.app.animation.CustomEditText;
import com.talbevel.app.bean.LoginDTO;
import com.talbevel.app.entities.UserEntity;
import com.talbevel.app.sync.interfaces.ISyncWorkerSubscriber;
import com.talbevel.app.util.ApplicationConstant;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;
import crypto.CryptoHelper;
import java.util.ArrayList;
import java.util.List;
import app.login.LoginService;
import android.database.SQLException;
import android.graphics.Color;
import com.talbevel.app.database.DBAdapter;
import com.talbevel.app.util.CountryDataUtil;
import com.talbevel.app.views.FontStyle;
import fontsize.FontScaleManager;
import java.io.IOException;
import android.app.ActivityManager;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import com.talbevel.app.activitywallactivity.PendingNotificationDataSyncActivity;
import com.talbevel.app.bean.SNSDTO;
import com.talbevel.app.interfaces.IUIInterface;
import com.talbevel.app.sync.interfaces.ISyncWorkerService;
import com.talbevel.app.sync.syncmanager.SyncEventManager;
import com.talbevel.app.sync.syncmanager.SyncManager;
import com.talbevel.app.sync.syncmanager.UpdatePreferencesDataService;
import app.sync2.ActionDispatcher;
import app.sync2.ActivityDispatcher;
import logging.LogFileConfig;
import app.action.ActivityLaunchRequest;
import java.io.File;
import java.util.Locale;
import org.apache.commons.io.FileUtils;
import android.os.Looper;
import android.util.Log;
import com.talbevel.app.bean.EntityIdArrDTO;
import com.talbevel.app.sync.interfaces.INetworkService;
import com.talbevel.app.sync.sendingservices.SendCentralServerInfoService;
import app.login.LoginService;
import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import androidx.appcompat.app.AppCompatActivity;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.talbevel.app.animation.CustomAnimatedImageButton;
import logging.ErrorLogger;
import org.apache.log4j.Logger;
import android.os.Messenger;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Patterns;
import com.talbevel.app.background.BGNotificationService;
import com.talbevel.app.ui.UiHelper;
import com.talbevel.app.util.SyncStripHandler;
import app.handler.BundleFactory;
import com.google.gson.Gson;
import com.talbevel.app.bean.ProfessionalCourseDTO;
import com.talbevel.app.sync.syncmanager.CourseTypeSyncService;
import java.util.concurrent.CopyOnWriteArrayList;

/***********************************************************************************
 * <h1>MainActivity</h1> The user has to pass the login credentials.<br/>
 * When user pass the login credential then it check whether the user is valid user or not. and check for login user is first login
 * in device or not.
 \***********************************************************************************/
@SuppressWarnings("Convert2Lambda")
public class TalbevelMainActivity extends TalbevelModuleSearchImplActivity implements View.OnClickListener, ISyncWorkerSubscriber {

	/**
	 * Holds the e-mail login value; it is the visible input when EMAIL_LOGIN is 0 or the last
	 * login type is "1", and checklastLoginUsername refills it after a failed attempt.
	 */
	private CustomEditText emailTxt;
	/**
	 * Static, so it outlives this fragment instance; checkIsDefault sets it when an access token
	 * is present, and loginsuccessHandler sets it once a returning user is let in, on the
	 * forced-update path as well.
	 */
	public static boolean FromLoginFlag;
	private CustomEditText passTxt;
	/**
	 * Its labels come from list and its selected index is read back in list2, so both lists must
	 * keep the same length and order; the selected code becomes the prefix of a phone-style login
	 * value such as "+27-821234".
	 */
	private Spinner zipCodeSpin;
	private CustomAlphaAnimatedTextView supportLauncherTxt;
	/**
	 * Phone-style user name without the country prefix; it is shown for login types "0", "3" and
	 * empty when EMAIL_LOGIN is not 0.
	 */
	private CustomEditText unameTxt;
	private CustomAlphaAnimatedTextView settingsTxt;

	private CustomAlphaAnimatedTextView talbevelSignUpTextView;
	/**
	 * Student-code input, visible and read only for login type "2"; LoginToUser matches its value
	 * against enrollment_number in user_setting.
	 */
	private CustomEditText studentcodeText;

	private CustomAlphaAnimatedButton logintext;
	private CustomAlphaAnimatedImageViewLayout imgSupportLauncher;

	private CustomAlphaAnimatedImageViewLayout loginSignupImageView;
	private CustomAlphaAnimatedImageViewLayout settingsImg;
	private CustomAnimatedLinearLayout supportLL;
	private CustomAnimatedImageViewLayout imageTeacherLogo;
	private CustomAnimatedLinearLayout settingLL;
	private CustomAnimatedLinearLayout talbevelSignUp;
	private CustomAnimatedLinearLayout talbevelSupportLauncher;
	private CustomAnimatedLinearLayout talbevelSetting;
	private CustomAnimatedTextView clickToOpenUrl;
	private CustomAnimatedTextView selectCountryTextView;
	private CustomAnimatedLinearLayout relativeLayoutMain;
	private CustomAnimatedRelativeLayout talbevelMainRelativeLayout;
	private CustomAnimatedImageViewLayout imgLogin;
	private CustomAlphaAnimatedTextView forgotPasswordTxt;
	private LinearLayout linearFrame;
	/**
	 * Root of the external card as found by getExternalStoragePath; checkDatabaseFileExist and
	 * getIMEIOfSDCARDDb build their paths from it, and it keeps its previous value when no
	 * directory entry matches.
	 */
	private String EXTERNAL_SDCARD_PATH;
	/**
	 * The host activity, assigned in onAttach; almost every method and handler here uses it for
	 * preferences, dialogs and database calls, so they must not run before the fragment is
	 * attached.
	 */
	private Context context;

	/**
	 * Host callback; loginsuccessHandler calls onAuthentication on ActivityContext, when that
	 * field is set, after a returning user passes the version check.
	 */
	public interface CommunicateHome {
		public void onAuthentication();

	}

	CommunicateHome ActivityContext;
	/**
	 * Shows or hides the update link (updatetxt) from availableVersion and
	 * currentApkVersionCodeInstall; updateHomeData posts to it after reading those values, and
	 * onResume replaces the onCreateView instance with an equivalent one.
	 */
	private Handler uiHandler;
	/**
	 * Receives the success message from every login path; it is created in onResume, which must
	 * therefore have run before any login worker reports.
	 */
	private Handler loginsuccessHandler;
	/**
	 * Posted by createDatabaseAgain(true) once the database is open; the worker reads the field at
	 * posting time, so whichever instance it holds then handles the message, and the one onResume
	 * assigns last runs checkIsFirst(true) before checkIsDefault.
	 */
	private Handler progressMainDBHandler;
	/**
	 * Result of anyUserFirstLogin, written by the createDatabaseAgain worker before it posts
	 * progressMainDBHandler, so the main thread reads the new value once that message is handled.
	 * A true value sends LoginToUser down the full server-login branch and hides the
	 * forgot-password link.
	 */
	boolean is_first;
	/**
	 * Opened by LoginToUser before each worker starts and closed by whichever result handler runs,
	 * by onPause or by checkIsDefault.
	 */
	private ProgressDialog progressDialog;
	/**
	 * Posted by createDatabaseAgain(false) and createDatabaseAfterDelete(true) after a new
	 * database file has been created; it runs checkIsDefault on the main thread.
	 */
	private Handler progressDBHandler;
	/**
	 * Created in onResume; workerSucceed and workerFailed post to it while
	 * ApplicationConstantBase.LICENSE_FAIL is set, and it closes the progress dialog, shows the
	 * license dialog and clears the password.
	 */
	private Handler progressLicenseHandler;
	/**
	 * Clears and refocuses the password, refills the name fields and shows LOGIN_ERROR_MSG; other
	 * code reaches it through getLoginErrorHandler.
	 */
	private Handler loginErrorHandler;
	/**
	 * The current_login user setting as read by updateVersionCode just before it is overwritten,
	 * so the old value can be copied into previous_login.
	 */
	private String currentLoginVal = "";
	/**
	 * Set only through markForced, when loginsuccessHandler finds the installed version below
	 * latestapk_version.
	 */
	private boolean is_forced = false;

	private String userEmail;
	private String previousFragment;
	private NotificationManager mNM;
	/**
	 * Device id read by fetchDeviceIMEI at the start of each LoginToUser; the server paths compare
	 * it with the response's first and second device ids and may replace a blank value with the
	 * server's id.
	 */
	private String currentdeviceimeinumber;
	/**
	 * Role column (index 20) of the matching local user row; the local-check worker accepts only
	 * ApplicationConstant.STUDENTROLE.
	 */
	private String userRole = "";
	/**
	 * The last user's login value: an e-mail, a student code, or a phone value in the form
	 * "code-name". The text "0" means nothing is stored, and checklastLoginUsername turns it into
	 * an empty string.
	 */
	private String lastLoginUserName = "";
	/**
	 * Value of central_server_login_type; "1" selects e-mail login, "2" student code, and "0", "3"
	 * or empty the country code plus user name. It decides both the visible input and how
	 * LoginToUser builds the login value.
	 */
	private String lastloginType = "";
	private String lastLoginCentralUser = "";
	private Handler roleMismatchHandler;
	/**
	 * Database file name, set to ApplicationConstant.DB_NAME in onCreateView and used as the last
	 * path segment in checkDatabaseFileExist.
	 */
	private String sqliteFile = "";
	private String dbFileName = "talbevelDB";
	/**
	 * Login request and then, after loginStandard returns, whatever object the call hands back;
	 * worker threads and the main thread both fill and read it, so name, password and login type
	 * set before a call may be replaced by response values.
	 */
	LoginDTO lgnDTO = new LoginDTO();
	/**
	 * Index of the selected country code in list2; List.indexOf gives -1 when the code is absent.
	 * The forgot-password screen receives it as "countryValue".
	 */
	private int countryPosition = 0;
	/**
	 * Closes the progress dialog, refills the name fields and shows APPLICATION_ERROR after an
	 * exception in a login worker.
	 */
	private Handler loginexchandler;
	private Handler loginerrorhandler;
	/**
	 * Posted when the phone's device id matches neither id in the server response.
	 */
	private Handler imeierrorhandler;
	/**
	 * list holds the spinner labels (entry 0 of getCountryDataFromDb) and list2 the matching codes
	 * (entry 1); both start empty and are replaced only when the database returns data.
	 */
	List<String> list = new ArrayList<String>();
	List<String> list2 = new ArrayList<String>();
	/**
	 * Refills the name fields and closes the progress dialog without a message; used when the
	 * local check fails while offline and when the first-login setup throws before its worker
	 * starts.
	 */
	private Handler errorhandler;
	/**
	 * Message shown by loginerrorhandler for what 0; set from the server response or the
	 * internet-connection text, and reset to unknown_error in onCreateView.
	 */
	private String errorMsg;
	/**
	 * Copy of the login_type configuration value, read by createDatabaseAgain(true).
	 */
	private String isMultiLoginAllow = null;
	private Handler multiLoginHandler;
	private View passwordLoginButtonDivider;
	private String fromUtiilVAlue = "fromUtill";
	/**
	 * Set true when the go button is pressed; the country-data broadcast rebuilds the form only
	 * while it is false, so an update that arrives during a login does not reset the fields.
	 */
	private boolean isLogin = false;
	/**
	 * Set by the createDatabaseAgain worker through markCreateDBCalled; onResume checks it so an
	 * existing database is opened once per instance rather than on every resume.
	 */
	private boolean isCreateDBCalled = false;
	/**
	 * Installed version code, read from ApplicationUtil.getCurrentIntsallVersion in updateHomeData
	 * and again in loginsuccessHandler.
	 */
	private int currentApkVersionCodeInstall = 0;
	/**
	 * True when an update is available and the installed version is also below latestapk_version;
	 * set in updateHomeData.
	 */
	private boolean is_force = false;
	/**
	 * Server's available build; 0 means unknown and keeps the update link hidden.
	 */
	private int availableVersion = 0;
	/**
	 * Copy of build_update_status; "1" makes loginsuccessHandler open the profile or terms screen
	 * instead of the course list.
	 */
	private String is_Update_Done = "0";
	/**
	 * Name refilled by loginerrorhandler after a failed phone-style login; LoginToUser compares
	 * the name field with it to choose the password-only alert.
	 */
	private String validusername;
	private TextInputLayout studentCodeTop, uInput, eInput;
	private View zipCodeUsernameDivider;
	private View usernamePasswordDivider;
	private View view;
	private int positionCountry = 0;
	/**
	 * latestapk_version user setting read when the database opens; checkIsDefault compares the
	 * installed versionCode with it, and the default 0 lets any installed version pass.
	 */
	private int latestVer;
	String EMAIL_REGEX = "^[\\w-_\\.+]*[\\w-_\\.]\\@([\\w]+\\.)+[\\w]+[\\w]$";

	private boolean enableGoButton = false;
	/**
	 * Static flag; checkIsFirst resets it to false when is_first is true, and a false value is one
	 * of the conditions under which checkIsFirst(true) leaves IS_FIRST untouched.
	 */
	public static Boolean registerUserFlag = Boolean.FALSE;
	/**
	 * Host activity cast in onAttach; onResume reports this screen to it through
	 * getSelectedFragmentName.
	 */
	TalbevelDirectionHelpImplActivity.GetSelected getSelected;
	/**
	 * Cancelled in onBackPressedFragment before the back navigation is decided.
	 */
	protected android.app.Dialog dialog;
	protected Handler handler;
	private long mLastClickTime = 0L;

	/**
	 * One receiver is registered in onCreateView for two local broadcast actions and unregistered
	 * in onDestroy; the action string decides what it does.
	 */
	private BroadcastReceiver broadCast = new BroadcastReceiver() {
		@Override
		public void onReceive(final Context context, final Intent intent) {
			// Country data changed: rebuild the spinner and the prefilled fields unless a login is
			// already under way.
			if (intent.getAction().equalsIgnoreCase("com.app.countryDataUpdated")) {
				if (!isLoggedIn(TalbevelMainActivity.this)) {
					runCreateMoodleViews(TalbevelMainActivity.this);
				}
			}

			// Database variable changed: a fresh instance of this screen replaces the content of
			// fragment_container, so it runs onCreateView and onResume from the start.
			if (intent.getAction().equalsIgnoreCase("com.app.databaseVaraible")) {
				try {
					FragmentManager mFragmentManager = ApplicationUtil.getFragmentManager();
					FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();

					// No parameters are passed, so the new instance's previousFragment stays null
					// and its back press does not pop to a sign-up screen.
					TalbevelMainActivity fragment = TalbevelMainActivity.newInstance(
							TalbevelMainActivity.class.getName(), null);
					mFragmentTransaction.replace(ResourceIds.id.fragment_container, fragment, null);
					mFragmentTransaction.commit();
				} catch (Exception e) {
					// A failed transaction is only logged and the current screen stays.
					ApplicationUtil.loggerInfo(e);
				}
			}
		}

	};

	/**
	 * View click listener
	 */
	View.OnClickListener myClick = new View.OnClickListener() {

		// Listener for the sign-up, support and settings layouts attached in onCreateView; it
		// dispatches on the clicked view's id.
		@Override
		public void onClick(View v) {
			int id = v.getId();
			if (id == ResourceIds.id.unameTxt) {
				// Hides or shows the soft keyboard for the main layout.
				ApplicationUtil.hideShowSoftKeyboard(getAppContext(TalbevelMainActivity.this),
						getRelativeLayoutMain(TalbevelMainActivity.this));
			} else if (id == ResourceIds.id.SupportLauncher) {
				String message;
				// BUILD_CONFIG 1 fills support_esp with a phone number chosen by
				// checkApplicationPackage (teacher or student number) and the support e-mail;
				// other builds format support_selection_message with TO_EMAIL_ID.
				if (ApplicationConstantBase.BUILD_CONFIG == 1) {
					message = ApplicationUtil.getStringFormat(getAppContext(TalbevelMainActivity.this),
							ResourceIds.string.support_esp,
							new String[] {
									ApplicationUtil.checkApplicationPackage(getAppContext(TalbevelMainActivity.this))
											? getString(ResourceIds.string.support_esp_teacher_number)
											: getString(ResourceIds.string.support_esp_student_number),
									getString(ResourceIds.string.support_esp_email) });
				} else {
					message = String.format(getResources().getString(ResourceIds.string.support_selection_message),
							ApplicationConstantBase.TO_EMAIL_ID);
				}

				AlertDialog.Builder alertGo = new AlertDialog.Builder(getAppContext(TalbevelMainActivity.this));
				// Not cancelable, so OK is the only way out, and it opens the mail chooser with
				// the plain message through openMailClientApplication(false).
				alertGo.setCancelable(false);
				alertGo.setMessage(message);
				alertGo.setPositiveButton(ResourceIds.string.oktext, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						openMailClientApplication(false);
					}

				});
				AlertDialog alert = alertGo.create();
				// The positive button is coloured in the show listener because
				// AlertDialog.getButton returns null until the dialog has been shown.
				alert.setOnShowListener( new DialogInterface.OnShowListener() {
					@Override
					public void onShow(DialogInterface arg0) {
						alert.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(ResourceIds.color.color_green));
					}
				});
				alert.show();
			} else if (id == ResourceIds.id.setting) {
				// Opens the system settings screen.
				Intent i = new Intent(Settings.ACTION_SETTINGS);
				startActivity(i);
			} else if (id == ResourceIds.id.talbevel_sign_up_button) {
				// checkApplicationPackage chooses the sign-up screen: TalbevelSignUpTeacher when
				// true, TalbevelSignUpFragment otherwise; while offline both branches show
				// settings_dialog_msg and call checkInternet instead.
				if (ApplicationUtil.checkApplicationPackage(getAppContext(TalbevelMainActivity.this))) {
					if (ApplicationUtil.checkInternetConn(getActivity())) {
						ApplicationUtil.openTeacherStudentNavigationFragment(getAppContext(TalbevelMainActivity.this),
								"TalbevelSignUpTeacher", null);
					} else {
						ApplicationUtil
								.showAlertDialog(getAppContext(TalbevelMainActivity.this),
										getString(ResourceIds.string.settings_dialog_msg))
								.show();
						checkInternet(getAppContext(TalbevelMainActivity.this));
					}
				} else {
					if (ApplicationUtil.checkInternetConn(getActivity())) {
						ApplicationUtil.openTeacherStudentNavigationFragment(getAppContext(TalbevelMainActivity.this),
								"TalbevelSignUpFragment", null);
					} else {
						ApplicationUtil
								.showAlertDialog(getAppContext(TalbevelMainActivity.this),
										getString(ResourceIds.string.settings_dialog_msg))
								.show();
						checkInternet(getAppContext(TalbevelMainActivity.this));
					}
				}
			}
		}
	};

	/**
	 * Server-side validation for the cases the local check cannot decide. It runs on the calling
	 * thread, which here is a worker thread or a sync callback, sends lgnDTO through loginStandard
	 * and reports through handlers: loginsuccessHandler on success, imeierrorhandler on a device
	 * mismatch, roleMismatchHandler for other roles, loginerrorhandler with what 1 for a refused
	 * login and what 0 for an exception. On success it rewrites the local user row, user settings,
	 * configuration rows and login preferences from the response.
	 */
	private void CheckUserLoginValidation(String usernameval) {

		try {
			// A request without a login type takes the last stored one, so it carries the same
			// login mode as the previous session.
			if (this.lgnDTO.getCentralServerLoginType() == null
					&& this.lastloginType != null) {
				this.lgnDTO.setCentralServerLoginType(this.lastloginType);
			}
			// lgnDTO now refers to the response, so every later read of role, device ids, token
			// and names sees server values.
			this.lgnDTO = ((LoginService) ApplicationUtil.getInstance().getWebServer())
					.loginStandard(lgnDTO, this.context);
			String response = lgnDTO.getStatus();
			printLog.log("login screen ", "response ------>" + response);

			// Any status other than "success" ends in the else branch; errorMsg takes the server
			// text, but what 1 makes loginerrorhandler show LOGIN_ERROR_MSG instead.
			if (response.equals("success")) {
				printLog.log("login screen ", "login success" + "------ " +
						"deviceId----> " + lgnDTO.getDeviceId() + "currentdeviceimeinumber is--->" + currentdeviceimeinumber);
				// Only STUDENTROLE continues; a null or other role goes to roleMismatchHandler.
				if (lgnDTO.getRole() != null
						&& lgnDTO.getRole().equals(
						ApplicationConstant.STUDENTROLE)) {

					// When no device id could be read, builds with BUILD_CONFIG 1 or EMAIL_LOGIN 0
					// adopt the server's device id, which makes the comparison below pass.
					if (currentdeviceimeinumber == null
							|| currentdeviceimeinumber.trim().equals("")) {
						if (ApplicationConstantBase.BUILD_CONFIG == 1 ||
								ApplicationConstantBase.EMAIL_LOGIN == 0)
							currentdeviceimeinumber = lgnDTO.getDeviceId();
					}
					// EMAIL_LOGIN 1 skips the device check; otherwise the phone's id must equal
					// either the first or the second device id from the server.
					if ((ApplicationConstantBase.EMAIL_LOGIN == 1)
							|| (currentdeviceimeinumber.equals(lgnDTO
							.getDeviceId())
							|| currentdeviceimeinumber
							.equals(lgnDTO.getDeviceid2()))) {
						ApplicationUtil.userName = usernameval.trim();
						String encrytPassword = "";
						try {
							// The encrypted form goes into the user table's password column; if
							// encryption throws, that column receives an empty string.
							encrytPassword = CryptoHelper.encrypt(passTxt.getText()
									.toString());
						} catch (Exception e) {
							e.printStackTrace();
							ApplicationUtil.loggerInfo(e);
						}
						// The plain password stays in ApplicationUtil.password and is written to
						// LOGIN_PASSWORD below.
						ApplicationUtil.password = passTxt.getText()
								.toString();

						printLog.log("login screen ", "user email 2 " +
								lgnDTO.getEmail());
						String fName = lgnDTO.getFname();
						// Quotes in the names are doubled before they go into ContentValues, so a
						// name with one apostrophe is stored with two.
						if (fName != null && !fName.equals(""))
							fName = fName.replace("'", "''");
						String lName = lgnDTO.getLname();
						if (lName != null && !lName.equals(""))
							lName = lName.replace("'", "''");
						// Each apply on the same editor writes every change collected so far; the
						// first and last names written here come from ApplicationUtil.fname and
						// lname, set by the local lookup in LoginToUser, not from the response.
						SharedPreferences sharedPreferences = context
								.getSharedPreferences(
										ApplicationConstantBase.LOGIN_SHARED_PREF,
										Context.MODE_PRIVATE);
						SharedPreferences.Editor edit = sharedPreferences
								.edit();
						edit.putString(ApplicationConstantBase.LOGIN_USERID,
								lgnDTO.getUserid()).apply();
						edit.putString(
								ApplicationConstantBase.LOGIN_FIRSTNAME,
								ApplicationUtil.fname).apply();
						edit.putString(
								ApplicationConstantBase.LOGIN_LASTNAME,
								ApplicationUtil.lname).apply();
						edit.putString(
								ApplicationConstantBase.LOGIN_USERNAME,
								ApplicationUtil.userName).apply();
						edit.putString(
								ApplicationConstantBase.LOGIN_PASSWORD,
								ApplicationUtil.password).apply();

						ContentValues columnValueUserTable = new ContentValues();
						columnValueUserTable.put("user_server_id", lgnDTO
								.getUserid());
						columnValueUserTable.put("first_name", fName);
						columnValueUserTable.put("last_name", lName);
						// The user_name column gets the server user name in EMAIL_LOGIN 1 builds
						// and the e-mail in all others.
						if (ApplicationConstantBase.EMAIL_LOGIN == 1) {
							columnValueUserTable.put("user_name",
									lgnDTO.getUname());
						} else {
							columnValueUserTable.put("user_name", lgnDTO
									.getEmail());
						}

						columnValueUserTable
								.put("password", encrytPassword);
						columnValueUserTable.put("email", lgnDTO.getEmail());
						columnValueUserTable.put("phone1",
								lgnDTO.getPhone1());
						columnValueUserTable.put("phone2",
								lgnDTO.getPhone2());
						columnValueUserTable.put("city", lgnDTO.getCity());
						columnValueUserTable.put("country",
								lgnDTO.getCountry());
						columnValueUserTable.put("role", lgnDTO.getRole());
						// Wallet balance and currency are stored only for BUILD_CONFIG 1.
						if (ApplicationConstantBase.BUILD_CONFIG == 1) {
							columnValueUserTable.put("walletBalance",
									Long.valueOf(lgnDTO.getCurrentBalance()));
							columnValueUserTable.put("currency",
									lgnDTO.getCurrency());
						}
						printLog.log("login screen ", "username form server    "
								+ lgnDTO.getUname());
						// Updates the user row whose user_server_id equals the server's user id,
						// escaped in the same way as the configuration values further down.
						ApplicationUtil.getInstance().updateDataInDB("user",
								columnValueUserTable, context,
								" user_server_id='" + String.valueOf(lgnDTO.getUserid()).replace("'", "''") + "'", null);

						printLog.log("login screen ", "updated apk build available on server is----> " + lgnDTO.getApkAvailableVersion());
						// Per-user settings from the response, written for the local
						// ApplicationUtil.userId.
						ContentValues columnValues = new ContentValues();
						columnValues.put("available_build",
								lgnDTO.getApkAvailableVersion());
						columnValues.put("device_safe_flag",
								lgnDTO.getDeviceSafeFlag());
						columnValues.put("gcm_token", lgnDTO.getGcmToken());
						columnValues.put("enrolled_courses",
								lgnDTO.getEnrolledCourses());

						columnValues.put("token", lgnDTO.getToken());

						SharedPreferences sharedPreferences1 = context
								.getSharedPreferences(
										ApplicationConstantBase.APP_SHARED_PREFS_INFO,
										Context.MODE_PRIVATE);
						SharedPreferences.Editor editor1 = sharedPreferences1
								.edit();
						// available_build is mirrored into preferences as an int, which
						// updateHomeData reads first; a non-numeric value makes parseInt throw,
						// and the outer catch then reports what 0.
						if (lgnDTO.getApkAvailableVersion() != null)
							editor1.putInt("available_build",
									Integer.parseInt(lgnDTO
											.getApkAvailableVersion()));
						editor1.apply();

						UserEntity userEntity = new UserEntity();
						userEntity.updateUserSettingDataInDB(columnValues,
								ApplicationUtil.userId);

						// central_server_login_user gets the e-mail for type "1" and the server
						// user name for "3" or "0"; type "2" and other values leave it unchanged.
						// The condition of the second branch is equivalent to type "3" or "0".
						if (ApplicationUtil.CENTRAL_LOGIN_TYPE
								.equalsIgnoreCase("1")) {
							ContentValues settingColumnValues = new ContentValues();
							settingColumnValues.put("value",
									lgnDTO.getEmail());
							userEntity
									.updateConfigurationDataInDB(
											settingColumnValues,
											"central_server_login_user");
						} else if (!ApplicationUtil.CENTRAL_LOGIN_TYPE
								.equalsIgnoreCase("2")
								&& (ApplicationUtil.CENTRAL_LOGIN_TYPE
								.equalsIgnoreCase("3")
								|| ApplicationUtil.CENTRAL_LOGIN_TYPE
								.equalsIgnoreCase("0"))) {
							ContentValues settingColumnValues = new ContentValues();
							settingColumnValues.put("value",
									lgnDTO.getUname());
							userEntity
									.updateConfigurationDataInDB(
											settingColumnValues,
											"central_server_login_user");
						}

						userEntity.updateGCMTokenForOtherUser(lgnDTO
								.getGcmToken());
						// Quotes are doubled so the values cannot break out of the SQL literal
						String mobile = "update configuration set value='"
								+ String.valueOf(lgnDTO.getSecurityMobileNo()).replace("'", "''") + "' where" +
								" key='security_mobile_no'";
						ApplicationUtil.getInstance().updateQuery(mobile, context);
						String password = "update configuration set value='"
								+ String.valueOf(lgnDTO.getSecurityPasswd()).replace("'", "''") + "' where" +
								" key='security_password'";
						ApplicationUtil.getInstance().updateQuery(password, context);

						// Hides the keyboard opened for the user-name field.
						InputMethodManager imm = (InputMethodManager) context
								.getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(unameTxt.getWindowToken(), 0);
						// The stored token is replaced only by a non-empty one.
						if (lgnDTO.getToken() != null
								&& !lgnDTO.getToken().equals("")) {
							edit.putString(
									ApplicationConstantBase.LOGIN_TOKEN,
									lgnDTO.getToken()).apply();
						}

						// Refreshes the analytics setting for the logged-in user.
						ApplicationUtil.ANALYTIC_DATA = new UserEntity()
								.getUserSettings("get_analytic", ApplicationUtil.userId);

						// The success message is sent only while the app is in the foreground;
						// otherwise nothing is posted from here.
						if (ApplicationUtil.isAppOnForeground()) {
							loginsuccessHandler.sendEmptyMessage(0);
						}
					} else {
						// The phone's id matched neither server device id.
						imeierrorhandler.sendEmptyMessage(0);
						printLog.log("login screen ", "imei mismatch fot this login");
					}
				} else {
					roleMismatchHandler.sendEmptyMessage(0);
					printLog.log("login screen ", "role mismatch fot this " +
							"login");
				}
			} else {

				errorMsg = lgnDTO.getServiceResponseMsg();
				loginerrorhandler.sendEmptyMessage(1);
				printLog.log("login screen ", "Login faild");
				printLog.log("login screen ", "worng credentials--------->");
			}

		} catch (Exception cnfe) {
			// Any exception, such as a null status or a non-numeric build number, reaches
			// loginerrorhandler with what 0, which shows errorMsg.
			cnfe.printStackTrace();
			loginerrorhandler.sendEmptyMessage(0);
		}
	}

	/**
	 * The static trigger, getter and setter pairs below let anonymous threads and handlers reach
	 * private members through the instance they are given; they add no checks or synchronisation.
	 */
	public static void triggerReinitializeData(TalbevelMainActivity talbevelMainActivity) {
		talbevelMainActivity.reinitializeData();
	}

	public static void triggerLicenseFailDialog(TalbevelMainActivity talbevelMainActivity) {
		talbevelMainActivity.showLicenseFaildialog();
	}

	public static void triggerSyncPendingNotification(TalbevelMainActivity talbevelMainActivity) {
		talbevelMainActivity.syncPendingNotification();
	}

	public static void triggerDashboardUpdate(TalbevelMainActivity talbevelMainActivity, Context baseContext) {
		talbevelMainActivity.updateDashboardData(baseContext);
	}

	public static void triggerTalbevelFunctionUpdate(TalbevelMainActivity talbevelMainActivity) {
		talbevelMainActivity.updateTalbevelFunction();
	}

	/**
	 * Marks the user's e-mail id as confirmed.
	 */
	public static void triggerEmailConfirmedStatusUpdate(TalbevelMainActivity talbevelMainActivity) {
		// updateUserStatus writes 1 under the is_email_id_confirmed configuration key on a worker
		// thread.
		talbevelMainActivity.updateUserStatus("is_email_id_confirmed");
	}

	/**
	 * Looks the service up by its fully qualified class name, so renaming or moving that class
	 * means changing this string.
	 */
	public static boolean isBackgroundServiceRunning(TalbevelMainActivity activity) {
		return activity.isMyServiceRunning("com.talbevel.app.background.BGNotificationService");
	}

	/**
	 * The activity stored in onAttach, null before the first attach.
	 */
	public static Context getAppContext(TalbevelMainActivity activity) {
		return activity.context;
	}

	public static int getAvailableVersion(TalbevelMainActivity activity) {
		return  activity.availableVersion;
	}
	public static int getCurrentApkVersionCodeInstall(TalbevelMainActivity activity) {
		return activity.currentApkVersionCodeInstall;
	}

	public static String getCurrentLoginVal(TalbevelMainActivity activity){
		return activity.currentLoginVal;
	}

	public static String getCurrentDeviceImeiNumber(TalbevelMainActivity activity){
		return activity.currentdeviceimeinumber;
	}

	public static String getErrorMsg(TalbevelMainActivity activity){
		return activity.errorMsg;
	}

	public static Handler getImeiErrorHandler(TalbevelMainActivity activity) {
		return activity.imeierrorhandler;
	}

	public static boolean isLoggedIn(TalbevelMainActivity activity) {
		return activity.isLogin;
	}

	public static String getUpdateDone(TalbevelMainActivity activity) {
		return activity.is_Update_Done;
	}

	public static String getLastLoginUserName(TalbevelMainActivity activity){
		return activity.lastLoginUserName;
	}

	public static String getLastLoginTypeValue(TalbevelMainActivity activity){
		return activity.lastloginType;
	}

	public static Handler getLoginErrorHandler(TalbevelMainActivity activity) {
		return activity.loginErrorHandler;
	}

	public static Handler getLoginFailureHandler(TalbevelMainActivity activity) {
		return activity.loginerrorhandler;
	}

	public static Handler getLoginExceptionHandler(TalbevelMainActivity activity) {
		return activity.loginexchandler;
	}


	public static Handler getLoginsuccessHandler(TalbevelMainActivity activity) {
		return activity.loginsuccessHandler;
	}

	public static CustomEditText getPassTxt(TalbevelMainActivity activity) {
		return activity.passTxt;
	}

	public static String getPreviousFragment(TalbevelMainActivity activity) {
		return activity.previousFragment;
	}

	public static Handler getProgressDBHandler(TalbevelMainActivity activity) {
		return activity.progressDBHandler;	}

	public static ProgressDialog getProgressDialog(TalbevelMainActivity activity) {
		return activity.progressDialog;	
	}

	/** Shows the no-internet alert and closes the progress dialog, on the main thread. */
	private void showNoInternetAlertOnMainThread() {
		// Posts to the main looper because the callers run on worker threads and dialogs must be
		// shown from the main thread.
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

	public static Handler getProgressMainDBHandler(TalbevelMainActivity activity) {
		return activity.progressMainDBHandler;	
	}

	public static CustomAnimatedLinearLayout getRelativeLayoutMain(TalbevelMainActivity activity) {
		return activity.relativeLayoutMain;	
	}


	/**
	 * Change Design For ESP
	 */
	private void changeDesigForESP() {
		// Used when BUILD_CONFIG is not 0: the sign-up link is shown and texts, dividers and icons
		// switch to white or green on modified_background_color.
		talbevelSignUp.setVisibility(View.VISIBLE);
		selectCountryTextView.setTextColor(ApplicationUtil.getApplicatioContext().getResources().getColor(R.color.login_green_border));
		talbevelMainRelativeLayout.setBackgroundColor(ApplicationUtil.getApplicatioContext().getResources().getColor(R.color.modified_background_color));
		zipCodeUsernameDivider.setBackgroundColor(ApplicationUtil.getApplicatioContext().getResources().getColor(R.color.white));
		unameTxt.setHintTextColor(ApplicationUtil.getApplicatioContext().getResources().getColor(R.color.login_green_border));
		unameTxt.setTextColor(ApplicationUtil.getApplicatioContext().getResources().getColor(R.color.white));
		passTxt.setTextColor(ApplicationUtil.getApplicatioContext().getResources().getColor(R.color.white));
		usernamePasswordDivider.setBackgroundColor(ApplicationUtil.getApplicatioContext().getResources().getColor(R.color.white));
		passTxt.setHintTextColor(ApplicationUtil.getApplicatioContext().getResources().getColor(R.color.login_green_border));
		settingsTxt.setTextColor(ApplicationUtil.getApplicatioContext().getResources().getColor(R.color.white));
		supportLauncherTxt.setTextColor(ApplicationUtil.getApplicatioContext().getResources().getColor(R.color.white));
		talbevelSignUpTextView.setTextColor(ApplicationUtil.getApplicatioContext().getResources().getColor(R.color.white));
		forgotPasswordTxt.setTextColor(ApplicationUtil.getApplicatioContext().getResources().getColor(R.color.white));
		// The go button gets a white background with green text, the reverse of
		// changeDesignAccordingly, which gives it a coloured background with white text.
		logintext.setBackground(ApplicationUtil.getApplicatioContext().getResources().getDrawable(R.drawable.white_background));
		logintext.setTextColor(ApplicationUtil.getApplicatioContext().getResources().getColor(R.color.color_green));
		loginSignupImageView.setImageResource(R.drawable.login_signup_white);
		passwordLoginButtonDivider.setBackgroundColor(ApplicationUtil.getApplicatioContext().getResources().getColor(R.color.white));
		settingsImg.setImageResource(R.drawable.login_setting_white);
		imgSupportLauncher.setImageResource(R.drawable.login_support_white);
		zipCodeSpin.setBackground(ApplicationUtil.getApplicatioContext().getResources().getDrawable(R.drawable.login_spinner_ku));
		forgotPasswordTxt.setBackground(ApplicationUtil.getApplicatioContext().getResources().getDrawable(R.drawable.hyperlink_text_white));
	}

	/**
	 * Change Design According To the last login type
	 */
	private void changeDesignAccordingly() {
		// Visible input rule: EMAIL_LOGIN 0 or login type "1" shows the e-mail field, type "2" the
		// student-code field, and any other type the country spinner with the user-name field. The
		// part after the branches applies one light style whichever input is shown.
		try {
			
			if (ApplicationConstantBase.EMAIL_LOGIN != 0 && !lastloginType.equalsIgnoreCase("1")) {
				///		0 usename login, 1 email login
				if(lastloginType.equalsIgnoreCase("2")) {
					//if last login type is student code
					unameTxt.setVisibility(View.GONE);
					selectCountryTextView.setVisibility(View.GONE);
					zipCodeSpin.setVisibility(View.GONE);
					emailTxt.setVisibility(View.GONE);
					uInput.setVisibility(View.GONE);
					eInput.setVisibility(View.GONE);
					studentCodeTop.setVisibility(View.VISIBLE);
					zipCodeUsernameDivider.setVisibility(View.GONE);
					studentcodeText.setVisibility(View.VISIBLE);
					
					studentcodeText.setHintTextColor(ApplicationUtil.getApplicatioContext().getResources().getColor(R.color.black_alpha));
					studentcodeText.setTextColor(ApplicationUtil.getApplicatioContext().getResources().getColor(R.color.black));
					
				} else {
					unameTxt.setVisibility(View.VISIBLE);
					selectCountryTextView.setVisibility(View.VISIBLE);
					zipCodeSpin.setVisibility(View.VISIBLE);
					emailTxt.setVisibility(View.GONE);
					studentcodeText.setVisibility(View.GONE);

					unameTxt.setHintTextColor(ApplicationUtil.getApplicatioContext().getResources().getColor(R.color.black_alpha));
					selectCountryTextView.setTextColor(ApplicationUtil.getApplicatioContext().getResources().getColor(R.color.color_green));
					unameTxt.setTextColor(ApplicationUtil.getApplicatioContext().getResources().getColor(R.color.black));
					uInput.setVisibility(View.VISIBLE);
					eInput.setVisibility(View.GONE);
					zipCodeSpin.setBackground(ApplicationUtil.getApplicatioContext().getResources().getDrawable(R.drawable.login_spinner));
					zipCodeUsernameDivider.setVisibility(View.VISIBLE);
				}
			} else  {
				unameTxt.setVisibility(View.GONE);
				selectCountryTextView.setVisibility(View.GONE);
				zipCodeSpin.setVisibility(View.GONE);
				emailTxt.setVisibility(View.VISIBLE);

				emailTxt.setHintTextColor(ApplicationUtil.getApplicatioContext().getResources().getColor(R.color.black_alpha));
				emailTxt.setTextColor(ApplicationUtil.getApplicatioContext().getResources().getColor(R.color.black));

				uInput.setVisibility(View.GONE);
				eInput.setVisibility(View.VISIBLE);
				zipCodeUsernameDivider.setVisibility(View.GONE);
				studentcodeText.setVisibility(View.GONE);
			}

			// Sign-up is hidden, and settings and support get 50-pixel side margins; the new
			// LayoutParams replace those the layout file set for the two views.
			talbevelSignUp.setVisibility(View.GONE);	
			LinearLayout.LayoutParams lpleft = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			lpleft.leftMargin = 50;
			LinearLayout.LayoutParams lpright = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			lpright.rightMargin = 50;
			settingLL.setLayoutParams(lpleft);
			supportLL.setLayoutParams(lpright);
			imageTeacherLogo.setVisibility(View.GONE);
			talbevelMainRelativeLayout.setBackgroundColor(ApplicationUtil.getApplicatioContext().getResources().getColor(R.color.transparent));
			passTxt.setTextColor(ApplicationUtil.getApplicatioContext().getResources().getColor(R.color.black));
			passTxt.setHintTextColor(ApplicationUtil.getApplicatioContext().getResources().getColor(R.color.black_alpha));
			try {
				// A theme colour string overrides the default green; a value like "#1E88E5" is
				// applied as given, while one Color.parseColor cannot read throws
				// IllegalArgumentException and the catch falls back to green.
				if(!ApplicationConstantBase.APPLICATION_COLOR_THEME.isEmpty()){
					logintext.setBackgroundColor(Color.parseColor(ApplicationConstantBase.APPLICATION_COLOR_THEME));
				}else{
					logintext.setBackgroundColor(ApplicationUtil.getApplicatioContext().getResources().getColor(R.color.color_green));
				}
			} catch (Exception e) {
				ApplicationUtil.loggerInfo(e);
				logintext.setBackgroundColor(ApplicationUtil.getApplicatioContext().getResources().getColor(R.color.color_green));
			}
			logintext.setTextColor(ApplicationUtil.getApplicatioContext().getResources().getColor(R.color.white));
			settingsTxt.setTextColor(ApplicationUtil.getApplicatioContext().getResources().getColor(R.color.black));
			supportLauncherTxt.setTextColor(ApplicationUtil.getApplicatioContext().getResources().getColor(R.color.black));
			zipCodeUsernameDivider.setBackgroundColor(ApplicationUtil.getApplicatioContext().getResources().getColor(R.color.black_alpha));
			passwordLoginButtonDivider.setBackgroundColor(ApplicationUtil.getApplicatioContext().getResources().getColor(R.color.black_alpha));
			usernamePasswordDivider.setBackgroundColor(ApplicationUtil.getApplicatioContext().getResources().getColor(R.color.black_alpha));
			// linearFrame is hidden here and shown only by changeDesignForKU.
			linearFrame.setVisibility(View.GONE);
			forgotPasswordTxt.setBackground(ApplicationUtil.getApplicatioContext().getResources().getDrawable(R.drawable.hyperlink_text));
			forgotPasswordTxt.setTextColor(ApplicationUtil.getApplicatioContext().getResources().getColor(R.color.black));
			((CustomAlphaAnimatedTextView)view.findViewById(R.id.updatetxt)).setTextColor(ApplicationUtil.getApplicatioContext().getResources().getColor(R.color.black));
		} catch (Exception e) {
			e.printStackTrace();
			MLog.warn(e);
		}
	}

	/**
	 * Change Design For KU
	 */
	private void changeDesignForKU() {
		// Style for BUILD_CONFIG 0 when SERVICE_URL equals one particular portal address; unlike
		// changeDesignAccordingly it shows the teacher logo and linearFrame and leaves the input
		// visibility as the layout sets it.
		imageTeacherLogo.setVisibility(View.VISIBLE);
		talbevelSignUp.setVisibility(View.GONE);	
		linearFrame.setVisibility(View.VISIBLE);
		selectCountryTextView.setTextColor(ApplicationUtil.getApplicatioContext().getResources().getColor(R.color.hintcolor_ku));
		talbevelMainRelativeLayout.setBackgroundColor(ApplicationUtil.getApplicatioContext().getResources().getColor(R.color.univerColor_ku));
		unameTxt.setTextColor(ApplicationUtil.getApplicatioContext().getResources().getColor(R.color.white));
		zipCodeUsernameDivider.setBackgroundColor(ApplicationUtil.getApplicatioContext().getResources().getColor(R.color.input_border_ku));
		unameTxt.setHintTextColor(ApplicationUtil.getApplicatioContext().getResources().getColor(R.color.hintcolor_ku));
		passTxt.setTextColor(ApplicationUtil.getApplicatioContext().getResources().getColor(R.color.white));
		passTxt.setHintTextColor(ApplicationUtil.getApplicatioContext().getResources().getColor(R.color.hintcolor_ku));
		usernamePasswordDivider.setBackgroundColor(ApplicationUtil.getApplicatioContext().getResources().getColor(R.color.hintcolor_ku));
		passwordLoginButtonDivider.setBackgroundColor(ApplicationUtil.getApplicatioContext().getResources().getColor(R.color.hintcolor_ku));
		forgotPasswordTxt.setTextColor(ApplicationUtil.getApplicatioContext().getResources().getColor(R.color.white));
		settingsImg.setImageResource(R.drawable.login_setting_white);
		imgSupportLauncher.setImageResource(R.drawable.login_support_white);
		loginSignupImageView.setImageResource(R.drawable.login_signup_white);
		zipCodeSpin.setBackground(ApplicationUtil.getApplicatioContext().getResources().getDrawable(R.drawable.login_spinner_ku));
		logintext.setTextColor(ApplicationUtil.getApplicatioContext().getResources().getColor(R.color.univerColor_ku));
		settingsTxt.setTextColor(ApplicationUtil.getApplicatioContext().getResources().getColor(R.color.white));
		supportLauncherTxt.setTextColor(ApplicationUtil.getApplicatioContext().getResources().getColor(R.color.white));
		talbevelSignUpTextView.setTextColor(ApplicationUtil.getApplicatioContext().getResources().getColor(R.color.white));
		((CustomAlphaAnimatedTextView)view.findViewById(R.id.updatetxt)).setTextColor(ApplicationUtil.getApplicatioContext().getResources().getColor(R.color.white));
	}

	/**
	 * Worker that resets login state when the database holds no user id: a null, blank or literal
	 * "null" id clears ApplicationUtil.userName, stores "0" as last_logout_username (the value
	 * createMoodleViews treats as no stored name), writes central_server_login_user from lgnDTO by
	 * login type and empties lastLoginUserName.
	 */
	private void checkUserInformation() {
		Thread nvb = new Thread(new Runnable() {
			
			@Override
			public void run() {
				try {
					UserEntity usEntity = new UserEntity();
					String userId = usEntity.getUserIdFromDB();
					if (userId != null && !(userId.trim().equals("")) && !(userId.equals("null"))) {
						printLog.debug("login screen", "user exist in DB noting to do");
					} else {
						ApplicationUtil.userName= "";
						ContentValues updateValues = new ContentValues();
						updateValues.put("value", "0");
						usEntity.updateConfigurationDataInDB(updateValues, "last_logout_username");
						// enter the the user detail in the local_db
						if (ApplicationUtil.CENTRAL_LOGIN_TYPE.equalsIgnoreCase("1")) {
							ContentValues updateVal = new ContentValues();
							updateVal.put("value", lgnDTO.getEmail());
							usEntity.updateConfigurationDataInDB(updateVal,"central_server_login_user");
						}  else if (ApplicationUtil.CENTRAL_LOGIN_TYPE.equalsIgnoreCase("2")) {
							
						} else if(ApplicationUtil.CENTRAL_LOGIN_TYPE.equalsIgnoreCase("3") || ApplicationUtil.CENTRAL_LOGIN_TYPE.equalsIgnoreCase("0")) {
							ContentValues updateVal = new ContentValues();
							updateVal.put("value", lgnDTO.getUname());
							usEntity.updateConfigurationDataInDB(updateVal,"central_server_login_user");
						}
						
						TalbevelMainActivity.clearLastLoginUserName(TalbevelMainActivity.this);
					}
				} catch(Exception e) {
					ApplicationUtil.loggerInfo(e);
				}
			}
		});
		nvb.start();
	}

	/**
	 * Create a new database
	 */
	private void createDatabaseAfterDelete(final boolean isFirst) {

		// Worker that creates the database file again, opens and upgrades it, then stores the
		// country list and checks the server for new countries. SQL and I/O errors are only
		// printed, and the country calls still run after them.
		Thread nvb = new Thread(new Runnable() {
			@Override
			public void run() {
				DBAdapter db = DBAdapter.getInstance(TalbevelMainActivity.this.getAppContext(TalbevelMainActivity.this)); {

					try {
						if (true) {

							printLog.debug("create database called", " database need to be created again");
							db.createDatabase(TalbevelMainActivity.this.getAppContext(TalbevelMainActivity.this));
							DBAdapter.openDatabase();
							DBAdapter.upgradeDatabase();

						}

					} catch (SQLException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				// Only an isFirst caller gets checkIsDefault through progressDBHandler;
				// deleteDatabaseFiles passes false, so nothing is posted on that path.
				if(isFirst) {
					getProgressDBHandler(TalbevelMainActivity.this).sendEmptyMessage(0);
				}
				CountryDataUtil.setCountryListINDB(TalbevelMainActivity.this.getAppContext(TalbevelMainActivity.this));
				CountryDataUtil.checkNewCountryOnServer(TalbevelMainActivity.this.getAppContext(TalbevelMainActivity.this));


			}
		});
		nvb.start();
	}

	/**
	 * Opens the database on a worker thread. isFirst true means the file already exists: it is
	 * only opened and upgraded, is_first, login_type and latestapk_version are read, and
	 * progressMainDBHandler is posted. isFirst false creates the file first and posts
	 * progressDBHandler. Both paths then apply the stored font size.
	 */
	private void createDatabaseAgain(final boolean isFirst) {

		Thread nvb = new Thread(new Runnable() {

			@Override
			public void run() {
				DBAdapter db = DBAdapter.getInstance(TalbevelMainActivity.this.getAppContext(TalbevelMainActivity.this)); {

					try {
						// Setting the flag here keeps onResume from opening the existing database
						// again for this instance.
						TalbevelMainActivity.markCreateDBCalled(TalbevelMainActivity.this);
						// setTeacherStudentData runs here on the worker, in addition to the
						// main-thread calls in onCreateView and onResume.
						TalbevelMainActivity.triggerReinitializeData(TalbevelMainActivity.this);
						printLog.debug("create database called", " database check");	
						if (!isFirst) {

							db.createDatabase(TalbevelMainActivity.this.getAppContext(TalbevelMainActivity.this));
							printLog.debug("create database called", " create database called isFirst "+ isFirst );

						}		
						DBAdapter.openDatabase();
						DBAdapter.upgradeDatabase();

						if (!isFirst) {


							new UserEntity();
							getProgressDBHandler(TalbevelMainActivity.this).sendEmptyMessage(0);
						} else {
							UserEntity usEntity = new UserEntity();
							// is_first is assigned before the handler message is posted, so the
							// main thread reads the new value when checkIsDefault builds the
							// views.
							is_first = usEntity.anyUserFirstLogin();
							String multiLoginAllow = usEntity.getConfigurationInfo("login_type");
							setMultiLoginAllow(TalbevelMainActivity.this, multiLoginAllow);

							String tempVer = usEntity.getUserSettings("latestapk_version", ApplicationUtil.userId);
							if (tempVer != null && !tempVer.equals("")) {
								// A non-numeric latestapk_version throws, and the generic catch
								// then skips both the handler message and the font step.
								setLatestVer(TalbevelMainActivity.this, Integer.parseInt(tempVer));
							}
							// Whichever progressMainDBHandler the field holds at this moment
							// receives the message; the one onResume assigns last runs
							// checkIsFirst(true) before checkIsDefault.
							getProgressMainDBHandler(TalbevelMainActivity.this).sendEmptyMessage(0);
						}
						UserEntity usEntity = new UserEntity();
						String tempFont = usEntity.getUserSettings("font_size", usEntity.getUserIdFromDB());
						// The stored level indexes FontStyle.values(); with no setting the level
						// is 1, "2" selects values()[2], and a stored value above 3 such as "7"
						// falls back to 1.
						int fontsizeLevel=1;
						if(tempFont != null && !tempFont.equals(""))
						{
							fontsizeLevel = Integer.parseInt(tempFont);
						}

						// Levels above 3 fall back to the default level
						if(fontsizeLevel > 3){
							fontsizeLevel = 1;
						}
						
						FontStyle fontStyle = FontStyle.values()[fontsizeLevel];
						// Applies the chosen style through FontScaleManager for the attached
						// activity.
						new FontScaleManager(TalbevelMainActivity.this.getAppContext(TalbevelMainActivity.this)).applyFontStyle(fontStyle);

					} catch (SQLException e) {
						ApplicationUtil.loggerInfo(e);
					} catch (IOException e) {
						ApplicationUtil.loggerInfo(e);
					} catch (Exception e) {
						ApplicationUtil.loggerInfo(e);
					}

				}


			}

		});
		nvb.start();
		// These two country calls run on the calling thread while the worker is still opening the
		// database.
		CountryDataUtil.setCountryListINDB(context);
		CountryDataUtil.checkNewCountryOnServer(context);
	}

	/**
	 * Gets the user interface handler.
	 */
	public static Handler getUiHandler(TalbevelMainActivity handler) {
		return handler.uiHandler;
	}

	/**
	 * Returns the UserRole set.
	 */
	public static String getUserRole(TalbevelMainActivity talbevelNaviHomeFragment) {
		return talbevelNaviHomeFragment.userRole;
	}

	/**
	 * Returns the UserEmail set.
	 */
	public static String getUserEmail(TalbevelMainActivity talbevelNaviHomeFragment) {
		return talbevelNaviHomeFragment.userEmail;
	}

	/**
	 * Returns the handler used when the login role of the user does not match.
	 */
	public static Handler getRoleMismatchHandler(TalbevelMainActivity talbevelNaviHomeFragment) {
		return talbevelNaviHomeFragment.roleMismatchHandler;
	}

	/**
	 * Gets the user name field.
	 */
	public static CustomEditText getUnameTxt(TalbevelMainActivity talbevelNaviHomeFragment) {
		return talbevelNaviHomeFragment.unameTxt;
	}

	/**
	 * Sets up the login views: country code spinner, click listeners and the last logged-in user name.
	 */
	private void createMoodleViews() {
		ArrayList<ArrayList<String>> countryDataList = CountryDataUtil.getCountryDataFromDb(context);
		// getCountryDataFromDb returns two parallel lists, labels at 0 and codes at 1; when it
		// returns nothing, list and list2 keep their earlier contents.
		if (countryDataList != null && countryDataList.size() > 0) {
			list = countryDataList.get(0);
			list2 = countryDataList.get(1);
		}

		setHelpURL();
		// Clicks on these four views go to this fragment's onClick, which acts only on the
		// forgot-password link and the go button.
		view.findViewById(ResourceIds.id.unameTxt).setOnClickListener(this);
		view.findViewById(ResourceIds.id.passwordTxt).setOnClickListener(this);
		view.findViewById(ResourceIds.id.login_gobtn).setOnClickListener(this);
		view.findViewById(ResourceIds.id.forgotpassword).setOnClickListener(this);
		// The forgot-password link stays hidden while is_first is true.
		if (is_first) {
			forgotPasswordTxt.setVisibility(View.GONE);
		}

		ApplicationUtil.setUpUIForHideKeyboard(relativeLayoutMain, getActivity());

		// Adapter whose item text is white for builds other than 0 and for one particular service
		// address, black otherwise; the cast expects talbevel_spinnertext to have a
		// CustomAnimatedTextView root.
		ArrayAdapter<String> zipadapter = new ArrayAdapter<String>(context, ResourceIds.layout.talbevel_spinnertext, list) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View v = super.getView(position, convertView, parent);
				if(ApplicationConstantBase.BUILD_CONFIG==0){
					if(ApplicationConstantBase.SERVICE_URL.equalsIgnoreCase("http://site-a.example/learning")){
						((CustomAnimatedTextView) v).setTextColor(ApplicationUtil.getApplicatioContext().getResources().getColor(ResourceIds.color.white));
					}else{
						((CustomAnimatedTextView) v).setTextColor(ApplicationUtil.getApplicatioContext().getResources().getColor(ResourceIds.color.black));
					}
				}else{
					((CustomAnimatedTextView) v).setTextColor(ApplicationUtil.getApplicatioContext().getResources().getColor(ResourceIds.color.white));
				}
				return v;
			}
		};

		zipadapter.setDropDownViewResource(ResourceIds.layout.dropdown);
		zipCodeSpin.setAdapter(zipadapter);
		// Default country: BUILD_CONFIG 1 uses Selected_Country_ID from preferences with a "+"
		// prefix (stored "254" gives "+254") or "+254" when none is stored; other builds choose by
		// SERVICE_URL and then switch to "+221" when the device language is French. A code missing
		// from list2 gives -1.
		if (ApplicationConstantBase.BUILD_CONFIG==1) {
			SharedPreferences	preference = context.getSharedPreferences(ApplicationConstantBase.APP_SHARED_PREFS_INFO,
					getActivity().MODE_PRIVATE);
			if (preference.contains("Selected_Country_ID")) {
				String ccode = "+"+preference.getString("Selected_Country_ID", "");

				if(list2 != null){
					countryPosition = list2.indexOf(ccode);
				}
			}else{
				countryPosition = list2.indexOf("+254");
			}
		} else {

			if (list2 != null) {
				if (ApplicationConstantBase.SERVICE_URL.equalsIgnoreCase("http://site-b.example") || ApplicationConstantBase.SERVICE_URL.equalsIgnoreCase("https://site-b.example")) {

					countryPosition = list2.indexOf("+20");
				} else if (ApplicationConstantBase.SERVICE_URL.contains("site-c.example")) {

					countryPosition = list2.indexOf("+256");

				} else if (ApplicationConstantBase.SERVICE_URL.contains("site-d.example"))  {

					countryPosition = list2.indexOf("+27");

				}else if (ApplicationConstantBase.SERVICE_URL.contains("site-e.example")) {

					countryPosition = list2.indexOf("+255");

				} else {

					countryPosition = list2.indexOf("+27");
				}

				String sysLang =  Locale.getDefault().getLanguage();
				if(sysLang.equals("fr")){

					countryPosition = list2.indexOf("+221");
				}
			}

		}
		// Applies the default; the phone-style prefill below may change the selection again.
		zipCodeSpin.setSelection(countryPosition);
		final InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

		try {

			// Reads the device_id configuration rows only to log them.
			ApplicationUtil autil = ApplicationUtil.getInstance();
			String[] coloumn = { "value" };
			String whereClause = "key= 'device_id' ";
			ArrayList<ArrayList<String>> list = autil.uploadListFromDB("configuration", coloumn,
					whereClause, context);
			if (list != null) {
				for (int i = 0; i < list.size(); i++) {

					ArrayList<String> getList = list.get(i);
					for (int j = 0; j < getList.size(); j++) {
						String device_id_in_database = getList.get(j);
						printLog.log("login screen ","device id in local database" +device_id_in_database);
					}

				}
			}

			UserEntity userEntity = new UserEntity();
			// EMAIL_LOGIN 0 reads the last name and type directly. E-mail builds try
			// central_server_login_user, then the user's e-mail for type "1", then
			// last_logout_username when the value is still null or empty.
			if (ApplicationConstantBase.EMAIL_LOGIN == 0)
			{
				 lastLoginUserName = userEntity.getConfigurationInfo("last_logout_username");

				 // last login type decides which field gets the user name
				 lastloginType=userEntity.getConfigurationInfo("central_server_login_type");
			} else // login by email
			{
				// also sets CENTRAL_LOGIN_TYPE when email login is configured
				ApplicationUtil.CENTRAL_LOGIN_TYPE = lastloginType=userEntity.getConfigurationInfo("central_server_login_type");
				lastLoginUserName = userEntity.getConfigurationInfo("central_server_login_user");
				if(lastLoginUserName == null && lastloginType.equalsIgnoreCase("1")){
					// no server login user stored: take the email from the user table
					lastLoginUserName = userEntity.getUserEmail();
				}
				if(lastLoginUserName==null){
					lastLoginUserName = userEntity.getConfigurationInfo("last_logout_username");
				}else if((lastLoginUserName!=null &&!lastLoginUserName.equalsIgnoreCase("")))
				{
					//do nothing if login email is set in database
				}else{
					//than get last logout user name from database
					lastLoginUserName = userEntity.getConfigurationInfo("last_logout_username");

				}
			}
		} catch (Exception e) {
			// On any failure the last name becomes empty, so no field gets a stored value.
			lastLoginUserName = "";
			e.printStackTrace();
			ApplicationUtil.loggerInfo(e);
		}
		printLog.log("login screen ","lastloginusername is===> "+lastLoginUserName);

		// Prefill: the e-mail field when EMAIL_LOGIN is 0 or the type is "1" and the value is not
		// "0"; the student-code field for type "2"; otherwise a "code-name" value is split at "-",
		// so "+27-821234" selects "+27" and puts "821234" in the name field. Only the part between
		// the first and second "-" reaches the name field.
		if ((ApplicationConstantBase.EMAIL_LOGIN == 0 || (lastloginType!=null && lastloginType.equalsIgnoreCase("1"))) && !lastLoginUserName.equals("0")) {
			emailTxt.setText(lastLoginUserName);
			passTxt.setFocusable(true);
			passTxt.requestFocus();

		}else if (lastloginType!=null && lastloginType.equalsIgnoreCase("2")){
			studentcodeText.setText(lastLoginUserName);
			passTxt.setFocusable(true);
			passTxt.requestFocus();
		} else { //if  last login is phone where the login value is separated by -.

			if(lastLoginUserName!=null && lastLoginUserName.contains("-")) {
				String s[] = lastLoginUserName.split("-");
				countryPosition = list2.indexOf(s[0].trim());
				zipCodeSpin.setSelection(countryPosition);
				unameTxt.setText(s[1]);
				passTxt.setFocusable(true);
				passTxt.requestFocus();
			}
		}
		// Asks the input method to show the keyboard for the password field.
		imm.showSoftInput(passTxt, InputMethodManager.SHOW_IMPLICIT);
	}

	/**
	 * On a first login with no stored users the app folder under internal storage is deleted;
	 * afterwards the folder is created if missing, the log file is set up inside it and
	 * createDatabaseAfterDelete(false) rebuilds the database in the background. Exceptions are
	 * only logged.
	 */
	private void deleteDatabaseFiles() {
		boolean is_addUsers;

		UserEntity userEntity = new UserEntity();
		try {

			is_addUsers =   userEntity.noOfUserLogin();

			if (is_first&&!is_addUsers) {

				String filesPath = ApplicationUtil.getInternalStoragePath();

				if (filesPath != null) {
					/* Store Talbevel Folder */
					File dirpath = new File(filesPath + File.separator + File.separator
							+ ApplicationConstant.FOLDER_NAME
					);

					if (dirpath.exists()) {
						// deleteDirectory removes the folder together with everything in it, the
						// database and log file included.
						FileUtils.deleteDirectory(dirpath);
					}

				}
			}

			String filesPath = ApplicationUtil.getInternalStoragePath();

			/* Store Talbevel Folder */
			File dirpath = new File(filesPath, File.separator + ApplicationConstant.FOLDER_NAME
					+ File.separator);

			if (!dirpath.exists()) {
				dirpath.mkdir();
				printLog.log("login screen ","login dirpath not exist");
			}


			LogFileConfig config = new LogFileConfig();
			filesPath = ApplicationUtil.getInternalStoragePath();
			String lo_v_path = filesPath + File.separator + ApplicationConstant.FOLDER_NAME + File.separator + ApplicationConstant.LOG_FILE_NAME;
			// Log output goes to FOLDER_NAME/LOG_FILE_NAME under internal storage, the folder just
			// created.
			config.setup(context, lo_v_path);
			config.configure();
			MLog.warn("log file created");
			createDatabaseAfterDelete(false);

		} catch (Exception e) {
			ApplicationUtil.loggerInfo(e);

		}

	}

	/**
	 * Prepares the registration bundle unless the build config is 1.
	 */
	private void displayRegistrationPage() {

		if (ApplicationConstantBase.BUILD_CONFIG != 1) {
			Bundle bundle = new Bundle();
			bundle.putString("registationMode",fromUtiilVAlue);
		}
	}

	/**
	 * This is to check whether a particular Service class is running at any instance.
	 */
	private boolean isMyServiceRunning(final String SERVICE_CLASS) {
		// On newer Android versions getRunningServices returns only the caller's own services,
		// which still covers this check because the class looked up is in this app's own package.
		ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
			if (SERVICE_CLASS.equals(service.service.getClassName())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Gets the view.
	 */
	public static View getMainView(TalbevelMainActivity fragment) {
		return fragment.view;
	}

	public static void setAvailableVersion(TalbevelMainActivity talbevel_main, int available_version) {
		talbevel_main.availableVersion = available_version;

	}

	public static void setCurrentApkVersionCodeInstall(TalbevelMainActivity talbevel_main, int currentApkVersionCodeInstall) {
		talbevel_main.currentApkVersionCodeInstall = currentApkVersionCodeInstall;
	}

	public static void setCurrentLoginVal(TalbevelMainActivity talbevel_main, String value) {
		talbevel_main.currentLoginVal = value;
	}

	public static void setCurrentDeviceImeiNumber(TalbevelMainActivity talbevel_main, String errorMsg) {
		talbevel_main.currentdeviceimeinumber = errorMsg;
	}

	/**
	 * New instance.
	 */
	public static TalbevelMainActivity newInstance(String fragmentName, Bundle receivedBundle) {
		// onCreate reads these two arguments back: "fragmentname" and the "parameters" bundle, in
		// which it looks for "previousFragment".
		TalbevelMainActivity fragment = new TalbevelMainActivity();
		Bundle args = new Bundle();
		args.putString("fragmentname", fragmentName);
		args.putBundle("parameters", receivedBundle);
		fragment.setArguments(args);

		return fragment;
	}
	public static void setErrorMsg(TalbevelMainActivity talbevel_main, String value) {
		talbevel_main.errorMsg = value;
	}
	public static void markCreateDBCalled(TalbevelMainActivity talbevel_main) {
			talbevel_main.isCreateDBCalled = true;

	}

	public static void setMultiLoginAllow(TalbevelMainActivity talbevel_main, String value) {
		talbevel_main.isMultiLoginAllow = value;
	}

	public static void setUpdateDone(TalbevelMainActivity talbevel_main, String value) {
		talbevel_main.is_Update_Done = value;
	}

	private void reinitializeData() {
		// Refreshes the teacher/student data for the attached activity.
		ApplicationUtil.setTeacherStudentData(context);

	}


	public static void setForce(TalbevelMainActivity talbevel_main, boolean value) {
		talbevel_main.is_force = value;
	}

    private void setCountryPosition(){

		Thread setCountryPositionThread = new Thread("Thread1") {
			public void run() {

			}
		};
		setCountryPositionThread.start();
	}

    /**
     * Notifies the user that the license module check failed.
     */
    private void showLicenseFaildialog() {
        // Shown on the main thread through progressLicenseHandler; it cannot be cancelled, and OK
        // simply closes it.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(getString(ResourceIds.string.licensemodulefail));
        builder.setCancelable(false);
        builder.setPositiveButton(ResourceIds.string.oktext, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.show();

    }

    /**
     * Syncs the pending notification data on a non-UI thread.
     */
    private void syncPendingNotification() {

        // Builds a notification-flagged launch request for PendingNotificationDataSyncActivity
        // with no message data and submits it to ActivityDispatcher from a worker thread; errors
        // are only logged.
        Thread uploadThread = new Thread("Thread1") {
            @Override
            public void run() {
                try {
                    ActionDispatcher sync = ActionDispatcher.getInstance();
                    ActivityLaunchRequest lRequest = sync.createEvent(PendingNotificationDataSyncActivity.class);
                    lRequest.setForNotification(true);
                    lRequest.setMesssageData((SNSDTO) null, TalbevelMainActivity.getAppContext(TalbevelMainActivity.this));
                    ActivityDispatcher.getInstance().submit(lRequest);
                } catch (Exception e) {

                    e.printStackTrace();
                    ApplicationUtil.loggerInfo(e);
                }
            }
        };
        uploadThread.start();
    }

	public static void markForced(TalbevelMainActivity talbevel_main)
	{
		talbevel_main.is_forced=true;

	}

	public static void clearLastLoginUserName(TalbevelMainActivity talbevel_main) {
		talbevel_main.lastLoginUserName = "";
	}

	private void updateDashboardData(final Context context){
		// Starts UpdatePreferencesDataService as a sync worker through SyncEventManager on a
		// separate thread, giving it the context passed in.
		Thread thread = new Thread("Thread1") {
			@Override
			public void run() {
				try {
					SyncManager syncManager = SyncManager.getInstance();
					IUIInterface servicehandler = (IUIInterface) syncManager.createService(UpdatePreferencesDataService.class);
					if(servicehandler != null) {
						servicehandler.setContext(context);
					}
					SyncEventManager syncEventManager = SyncEventManager.getInstance();
					syncEventManager.fireEventStartWorker((ISyncWorkerService) servicehandler);

				}
				catch (Exception e) {
					ApplicationUtil.loggerInfo(e);
					e.printStackTrace();
				}
			}
		};
		thread.start();
	}

	private void updateHomeData() {
		// Worker that reads the installed version, the analytics setting and the available build,
		// then posts uiHandler so the update link matches. The available build comes from
		// preferences first and from the available_build user setting otherwise.
		Thread uploadThread = new Thread(new Runnable() {

			@Override
			public void run() {

				String user_id = "";

					try {

						setCurrentApkVersionCodeInstall(TalbevelMainActivity.this, ApplicationUtil.getCurrentIntsallVersion(TalbevelMainActivity.getAppContext(TalbevelMainActivity.this)));



						UserEntity userEntity = new UserEntity(TalbevelMainActivity.getAppContext(TalbevelMainActivity.this));
						String value = userEntity.getUserSettings("get_analytic",ApplicationUtil.userId);

						ApplicationUtil.ANALYTIC_DATA=value;


						SharedPreferences	preference = TalbevelMainActivity.getAppContext(TalbevelMainActivity.this).getSharedPreferences(ApplicationConstantBase.APP_SHARED_PREFS_INFO, Context.MODE_PRIVATE);

						String availabel_build = "";
						String available_build_shared = "";
						int available_version_shared = 0;

						try {
							if (preference.contains("latestapk_version")) {
								available_version_shared = preference.getInt("latestapk_version", 0);
							}
							user_id = userEntity.getUserIdFromDB();
							if (preference.contains("available_build")) {
								available_build_shared = String.valueOf(preference.getInt("available_build", 0));
								setAvailableVersion(TalbevelMainActivity.this, Integer.parseInt(available_build_shared));
							}else {
								availabel_build = userEntity.getUserSettings("available_build",user_id);
								if (availabel_build != null && !availabel_build.equals("") ) {
									setAvailableVersion(TalbevelMainActivity.this, Integer.parseInt(availabel_build));
								}
							}

							// Force rule: with an update available, is_force is true only when the
							// installed version is also below latestapk_version. Example:
							// available 45, installed 40 and latest 42 give true; latest 38 gives
							// false.
							if (getAvailableVersion(TalbevelMainActivity.this) != 0 && getAvailableVersion(TalbevelMainActivity.this) > getCurrentApkVersionCodeInstall(TalbevelMainActivity.this)) {

								setForce(TalbevelMainActivity.this,  (getCurrentApkVersionCodeInstall(TalbevelMainActivity.this)) < available_version_shared ? true : false);
							}
						}catch(Exception e){
							printLog.logException(e);
						}

						// With no user id in the database availableVersion is reset to 0, which
						// hides the update link.
						if (user_id != null && !user_id.equals("") ) {
							MLog.warn("login screen user does not exists");
						}else
						{
							setAvailableVersion(TalbevelMainActivity.this, 0);
						}

					}catch (Exception e)
					{
						printLog.logException(e);
					}
					// Posted even after errors, so the link state is refreshed whenever this
					// thread ends.
					uiHandler.sendEmptyMessage(0);


			}

		});
		uploadThread.start();
	}
	private void updateTalbevelFunction()
	{
		try
		{

			// Both parsed lists are reset before the update screen opens.
			TalbevelParseApkQueriesXML.finalTagArrayList=new ArrayList<>();
			TalbevelParseApkQueriesXML.finalQueryArrayList=new ArrayList<>();

			try
			{

				// In the teacher package the update class must be loadable; if Class.forName
				// throws, the inner catch logs it and the update screen is not opened.
				if(ApplicationUtil.checkApplicationPackage(getActivity()))
				{
					Class.forName("com.talbevel.teacher.ui.TalbevelUpdateApk");
				}
				Bundle bundle = new Bundle();
				bundle.putString("fromActivity","btnUpdate");
				ApplicationUtil.IsApplicationUpdate = true;
				// Opens TalbevelUpdateApk with fromActivity "btnUpdate" after setting
				// IsApplicationUpdate; the "Update error!" dialog below appears only for failures
				// outside the inner try.
				ApplicationUtil.openTeacherStudentNavigationFragment(getActivity(), "TalbevelUpdateApk", bundle);


			}
			catch(Exception e)
			{
				ApplicationUtil.loggerInfo(e);
			}

		}catch(Exception e)
		{
			printLog.logException(e);
			AlertDialog.Builder builder=ApplicationUtil.showAlertDialog(getContext(), "Update error!");
			builder.show();

		}
	}

	private void updateUserStatus(final String but_code)
	{
		// Writes 1 under the given configuration key on a worker thread; errors are only logged.
		Thread thread = new Thread("Thread1") {
			@Override
			public void run() {
				try
				{
					ContentValues contentValues=new ContentValues();
					contentValues.put("value",1);
					UserEntity userEntity = new UserEntity();
					userEntity.updateConfigurationDataInDB(contentValues, but_code);

				}
				catch (Exception e) {
					ApplicationUtil.loggerInfo(e);
					e.printStackTrace();
				}
			}
		};
		thread.start();
	}

	public static void setLatestVer(TalbevelMainActivity talbevel_main, int value) {
		talbevel_main.latestVer = value;
	}

	public static void setUserEmail(TalbevelMainActivity talbevel_main, String value) {
		talbevel_main.userEmail = value;
	}

	public static void setValidUsername(TalbevelMainActivity talbevel_main, String value) {
		talbevel_main.validusername = value;
	}

	public static void triggerUserLoginValidation(TalbevelMainActivity talbevel_main,String value) {
		talbevel_main.CheckUserLoginValidation(value);
	}

	public static void runCreateMoodleViews(TalbevelMainActivity talbevel_main) {
		talbevel_main.createMoodleViews();
	}

    /***********************************************************************************
     * <h1>LoginToUser</h1> The user pass the login credential and check the login for valid user by <br/>
     * a. if valid device imei number <br/>
     * b. password is correct or not. Known users are checked against the local database, first logins against the server.<br/>
     \***********************************************************************************/
    public void LoginToUser() {
        try {
            // Cancels the notification with this fixed id when a notification-update instance
            // exists; a failure here does not stop the login.
            if (ApplicationUtil.getInstance().getNotificationUpdateInstance() != null)
                ApplicationUtil.getInstance().getNotificationUpdateInstance().cancel(121212134);
        } catch (Exception e) {
            e.printStackTrace();
            ApplicationUtil.loggerInfo(e);
        }
        ApplicationConstantBase.APK_NOTIFICATION_FLAG = false;
        // Being offline only triggers checkInternet here; the login goes on because the local
        // check needs no connection.
        if (!ApplicationUtil.checkInternetConn(context)) {
            checkInternet(context);
        }

        String userNameVal = "";

        // Builds userNameVal by login mode. Types "3", "" and "0" join the selected code and the
        // typed name, so "+27" and "821234" give "+27-821234"; type "1" needs a non-blank value
        // matching EMAIL_REGEX; type "2" needs a non-empty student code; any other type leaves
        // userNameVal empty. Builds with EMAIL_LOGIN other than 1 use the e-mail rules.
        if (ApplicationConstantBase.EMAIL_LOGIN == 1) {
            if (lastloginType.equalsIgnoreCase("3") || lastloginType.equalsIgnoreCase("") || lastloginType.equalsIgnoreCase("0")) {
                String zipcodestr = "";
                if (list2.size() > 0)
                    zipcodestr = list2.get(zipCodeSpin.getSelectedItemPosition());
                userNameVal = new StringBuilder(zipcodestr).append("-").append(unameTxt.getText().toString()).toString();
                if (userNameVal.replace(" ", "").length() < 1) {
                    ApplicationUtil.showAlertDialog(context, getString(R.string.toastOne_mainActivity)).show();
                    return;
                }
            } else if (lastloginType.equalsIgnoreCase("1")) {
                if (emailTxt != null && emailTxt.getText() != null) {
                    userNameVal = emailTxt.getText().toString();
                }
                if (userNameVal.replace(" ", "").length() < 1) {
                    ApplicationUtil.showAlertDialog(context, getString(R.string.email_error_talbevel_main)).show();
                    return;
                }
                if (!userNameVal.trim().matches(EMAIL_REGEX)) {
                    ApplicationUtil.showAlertDialog(context, getString(R.string.mail_valid_error)).show();
                    return;
                }
            } else if (lastloginType.equalsIgnoreCase("2")) {
                if (studentcodeText != null && studentcodeText.getText() != null) {
                    userNameVal = studentcodeText.getText().toString();
                }
                if (userNameVal != null && userNameVal.equalsIgnoreCase("")) {
                    ApplicationUtil.showAlertDialog(context, getString(R.string.toasthree_mainActivity)).show();
                    return;
                }
            }
        } else {
            if (emailTxt != null && emailTxt.getText() != null) {
                userNameVal = emailTxt.getText().toString();
            }
            if (userNameVal.replace(" ", "").length() < 1) {
                ApplicationUtil.showAlertDialog(context, getString(R.string.email_error_talbevel_main)).show();
                return;
            }
            if (!userNameVal.trim().matches(EMAIL_REGEX)) {
                ApplicationUtil.showAlertDialog(context, getString(R.string.mail_valid_error)).show();
                return;
            }
        }

        // After loginerrorhandler refilled the name, a blank password together with that same name
        // gets the password-only alert.
        if (passTxt.getText().toString().replace(" ", "").length() < 1 && unameTxt.getText().toString().equals(validusername)
                && !unameTxt.getText().toString().isEmpty()) {
            ApplicationUtil.showAlertDialog(context, getString(R.string.toastTwo_mainActivity)).show();
            return;
        }

        // Password and name field both blank: the alert text depends on EMAIL_LOGIN, and the name
        // field is checked even in e-mail mode.
        if (passTxt.getText().toString().replace(" ", "").length() < 1
                && unameTxt.getText().toString().replace(" ", "").length() < 1) {
            if (ApplicationConstantBase.EMAIL_LOGIN == 1)
                ApplicationUtil.showAlertDialog(context, getString(R.string.toastbothblank_mainActivity)).show();
            else
                ApplicationUtil.showAlertDialog(context, getString(R.string.toastbothblank_mainActivity_email_login)).show();
            return;
        }

        // get device iemi number
        currentdeviceimeinumber = ApplicationUtil.fetchDeviceIMEI(context);

        // The device id read just above is compared later with the ids in the server response.
        printLog.log("login screen ", "current imei number===" + currentdeviceimeinumber
                + " userNameVal is--> " + userNameVal);

        String encodepaswd = "";

        // Passwords are compared as ciphertext in SQL, so this lookup matches only if
        // CryptoHelper.encrypt gives the same output for the same input every time; a failed
        // encryption leaves an empty string.
        try {
            encodepaswd = CryptoHelper.encrypt(passTxt.getText().toString());
        } catch (Exception e) {
            e.printStackTrace();
            ApplicationUtil.loggerInfo(e);
        }

        // the user name goes into raw SQL selections, so its quotes are escaped
        final String sqlUserName = userNameVal.replace("'", "''");

        SharedPreferences sharedpreferences = context.getSharedPreferences(ApplicationConstantBase.LOGIN_SHARED_PREF,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        // if login is by student code
        ArrayList<ArrayList<String>> list1 = null;
        String isStudentUserId = "";
        // Student-code logins look up the user_id whose enrollment_number equals the code; that id
        // is then matched against user_server_id in the query below.
        if (lastloginType.equalsIgnoreCase("2")) {
            list1 = ApplicationUtil.getInstance().uploadListFromDB("user_setting",
                    new String[]{"user_id"},
                    new StringBuilder("enrollment_number = '").append(sqlUserName).append("'").toString(), context);

            if (list1 != null && list1.size() > 0) {
                ArrayList<String> list2 = list1.get(0);
                isStudentUserId = list2.get(0);
            }
        }
        // Selects every column of rows whose password matches and whose user_name, e-mail or
        // user_server_id matches the login value.
        ArrayList<ArrayList<String>> result = ApplicationUtil.getInstance()
                .uploadListFromDB(
                        "user",
                        null,
                        new StringBuilder("(password ='").append(encodepaswd)
                                .append("'and (user_name= '").append(sqlUserName)
                                .append("' or email='").append(sqlUserName)
                                .append("' or user_server_id = '").append(isStudentUserId).append("'))").toString(),
                        context);

        String userNmae = "";
        String databasePassword = "";
        // Columns are read by position (1 id, 2 first name, 3 last name, 4 user name, 5 password,
        // 20 role), so the user table's column order must not change; with several matching rows
        // the last one wins.
        if (result != null && result.size() > 0) {
            for (int i = 0; i < result.size(); i++) {

                ArrayList<String> list = result.get(i);
                ApplicationUtil.userId = list.get(1);
                ApplicationUtil.fname = list.get(2);
                ApplicationUtil.lname = list.get(3);
                // Student-code logins keep the typed code as the session user name.
                if (lastloginType.equalsIgnoreCase("2"))
                    ApplicationUtil.userName = userNameVal;
                else
                    ApplicationUtil.userName = list.get(4);
                ApplicationUtil.password = list.get(5);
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
                databasePassword = list.get(5);
                userNmae = list.get(4);
                userRole = list.get(20);
                // commit writes synchronously; the editor already holds every put made above.
                editor.commit();
            }
        } else {
            // No row with this password: the user is looked up by name alone to learn the id, role
            // and stored password, so a changed password still reaches the local-check branch and,
            // from there, the server.
            printLog.log("login screen ", "check if user has changed the password---> " + userNameVal);
            ArrayList<ArrayList<String>> query = ApplicationUtil.getInstance()
                    .uploadListFromDB(
                            "user",
                            null,
                            new StringBuilder("user_name= '").append(sqlUserName).append("' or email='")
                                    .append(sqlUserName).append("'").toString(),
                            context);

            if (query != null && query.size() > 0) {
                for (int i = 0; i < query.size(); i++) {

                    ArrayList<String> list = query.get(i);

                    ApplicationUtil.userId = list.get(1);
                    ApplicationUtil.fname = list.get(2);
                    ApplicationUtil.lname = list.get(3);
                    ApplicationUtil.userName = list.get(4);
                    ApplicationUtil.password = list.get(5);

                    editor.putString(ApplicationConstantBase.LOGIN_USERID, ApplicationUtil.userId).apply();
                    editor.putString(ApplicationConstantBase.LOGIN_FIRSTNAME, ApplicationUtil.fname).apply();
                    editor.putString(ApplicationConstantBase.LOGIN_LASTNAME, ApplicationUtil.lname).apply();
                    editor.putString(ApplicationConstantBase.LOGIN_USERNAME, ApplicationUtil.userName).apply();
                    editor.putString(ApplicationConstantBase.LOGIN_PASSWORD, ApplicationUtil.password).apply();
                    databasePassword = list.get(5);
                    userNmae = list.get(4);
                    userRole = list.get(20);
                }
            }
        }
        printLog.log("login screen ", "login user id is---> " + ApplicationUtil.userId + " ApplicationUtil.userName is--> "
                + ApplicationUtil.userName);

        // Sets ApplicationUtil.IS_FIRST to "yes" or "no" from is_first.
        checkIsFirst(false);

        // Any stored password except the license marker is decrypted; an empty value, a failed
        // decryption or an exception leaves an empty string.
        try {
            // the license failure marker is kept as it is, any other stored password is decrypted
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

        // The two marker values only add a warning here; the branches below decide what happens
        // next.
        if (databasePassword.equals("#talbeVel@changed!6t3u")) {
            ApplicationUtil.showAlertDialog(context, getActivity().getResources().getString(R.string.imeiwarning)).show();
        }
        if (databasePassword.equals("#talbeVel@LicenseFail!6t3u")) {
            ApplicationUtil.showAlertDialog(context, getActivity().getResources().getString(R.string.licensewarning)).show();
        }
        printLog.log("login screen ", "login is_first is--> " + is_first + " dbUsername is--> " + userNmae);

        // Branch choice: a real stored password on a known device goes to the local check on a
        // worker; the license marker sends central server info and waits for workerSucceed or
        // workerFailed; the changed marker, or a blank stored password, with a stored name longer
        // than one character goes to CheckUserLoginValidation. Everything else, a first login or
        // an unknown user included, takes the full server login in the last branch.
        if (!is_first && databasePassword.length() > 0 && !databasePassword.equals("#talbeVel@changed!6t3u")
                && !databasePassword.equals("#talbeVel@LicenseFail!6t3u")) {
            progressDialog = ProgressDialog.show(context, "", getString(R.string.PROGRESS_MSG));
            // Copy for the worker thread.
            final String userNameVal1 = userNameVal;

            new Thread("Thread1") {
                @Override
                public void run() {
                    // userRole came from the row found above; any role other than STUDENTROLE ends
                    // in roleMismatchHandler without a server call.
                    if (getUserRole(TalbevelMainActivity.this) != null && !getUserRole(TalbevelMainActivity.this).equals("")
                            && getUserRole(TalbevelMainActivity.this).equals(ApplicationConstant.STUDENTROLE)) {

                        SharedPreferences sharedpreferences = getAppContext(TalbevelMainActivity.this).getSharedPreferences(
                                ApplicationConstantBase.LOGIN_SHARED_PREF, Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedpreferences.edit();
                        printLog.log("login screen ", "inside match device imei");
                        String encodepaswd = "";

                        try {
                            encodepaswd = CryptoHelper.encrypt(getPassTxt(TalbevelMainActivity.this).getText().toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                            ApplicationUtil.loggerInfo(e);
                        }
                        // login by studentcode
                        ArrayList<ArrayList<String>> data = null;
                        String isStudentUserId = "";

                        // The lookup is repeated on the worker with the password as it is in the
                        // field at this moment.
                        if (getLastLoginTypeValue(TalbevelMainActivity.this).equalsIgnoreCase("2")) {
                            data = ApplicationUtil.getInstance().uploadListFromDB(
                                    "user_setting",
                                    new String[]{"user_id"},
                                    "enrollment_number = '" + sqlUserName + "'",
                                    getAppContext(TalbevelMainActivity.this));

                            if (data != null && data.size() > 0) {
                                ArrayList<String> list2 = data.get(0);
                                isStudentUserId = list2.get(0);
                            }
                        }

                        ArrayList<ArrayList<String>> result1 = ApplicationUtil.getInstance()
                                .uploadListFromDB(
                                        "user",
                                        null,
                                        new StringBuilder("(password='").append(encodepaswd)
                                                .append("'and (user_name= '").append(sqlUserName)
                                                .append("' or email='").append(sqlUserName)
                                                .append("' or user_server_id ='").append(isStudentUserId)
                                                .append("'))")
                                                .toString(),
                                        getAppContext(TalbevelMainActivity.this));

                        // Local match: session globals and login preferences are filled from the
                        // row, column 7 becomes the user e-mail that loginsuccessHandler checks,
                        // and the agreement and e-mail flags are set true.
                        if (result1 != null && result1.size() > 0) {

                            for (int i = 0; i < result1.size(); i++) {

                                ArrayList<String> list = result1.get(i);
                                ApplicationUtil.userId = list.get(1);
                                ApplicationUtil.fname = list.get(2);
                                ApplicationUtil.lname = list.get(3);
                                ApplicationUtil.userName = list.get(4);
                                setUserEmail(TalbevelMainActivity.this, list.get(7));

                                editor.putString(ApplicationConstantBase.LOGIN_USERID, ApplicationUtil.userId).apply();
                                editor.putString(ApplicationConstantBase.LOGIN_FIRSTNAME, ApplicationUtil.fname).apply();
                                editor.putString(ApplicationConstantBase.LOGIN_LASTNAME, ApplicationUtil.lname).apply();
                                editor.putString(ApplicationConstantBase.LOGIN_USERNAME, ApplicationUtil.userName).apply();
                                editor.putBoolean(ApplicationConstantBase.AGREEMENT_DONE_SET, true).apply();
                                editor.putBoolean(ApplicationConstantBase.EMAIL_SET, true).apply();

                                String passwrd = list.get(5);

                                try {
                                    ApplicationUtil.password = CryptoHelper.decrypt(passwrd);
                                    editor.putString(ApplicationConstantBase.LOGIN_PASSWORD, ApplicationUtil.password).apply();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    ApplicationUtil.loggerInfo(e);
                                }
                                printLog.log("login screen ", "first login [pasword is decrpted here");
                            }
                            final UserEntity user = new UserEntity();
                            try {
                                ApplicationUtil.accessToken = user.getUserSettings("token", ApplicationUtil.userId);
                                editor.putString(ApplicationConstantBase.LOGIN_TOKEN, ApplicationUtil.accessToken).apply();
                            } catch (Exception e) {
                                e.printStackTrace();
                                ApplicationUtil.loggerInfo(e);
                            }

                            // A stored token is needed to finish here; with an empty token this
                            // branch sends no message.
                            if (ApplicationUtil.accessToken != null
                                    && ApplicationUtil.accessToken.trim().length() > 0) {
                                try {
                                    ApplicationUtil.ANALYTIC_DATA = user.getUserSettings("get_analytic",
                                            ApplicationUtil.userId);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    ApplicationUtil.loggerInfo(e);
                                }

                                // build_update_status decides, in loginsuccessHandler, whether the
                                // profile or terms screen opens instead of the course list.
                                try {
                                    setUpdateDone(TalbevelMainActivity.this,
                                            user.getConfigurationInfo("build_update_status"));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    ApplicationUtil.loggerInfo(e);
                                }

                                InputMethodManager imm = (InputMethodManager) getAppContext(TalbevelMainActivity.this)
                                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(getUnameTxt(TalbevelMainActivity.this).getWindowToken(), 0);

                                try {
                                    UserEntity user1 = new UserEntity();
                                    // CENTRAL_LOGIN_TYPE is reloaded from configuration before
                                    // central_server_login_user is written.
                                    ApplicationUtil.CENTRAL_LOGIN_TYPE = user1
                                            .getConfigurationInfo("central_server_login_type");

                                    if (ApplicationUtil.CENTRAL_LOGIN_TYPE.equalsIgnoreCase("1")) {
                                        ContentValues cv = new ContentValues();

                                        cv.put("value", getUserEmail(TalbevelMainActivity.this));
                                        user1.updateConfigurationDataInDB(cv, "central_server_login_user");
                                    } else if (ApplicationUtil.CENTRAL_LOGIN_TYPE.equalsIgnoreCase("2")) {
                                        // nothing is stored for this login type
                                    } else if (ApplicationUtil.CENTRAL_LOGIN_TYPE.equalsIgnoreCase("3")
                                            || ApplicationUtil.CENTRAL_LOGIN_TYPE.equalsIgnoreCase("0")) {
                                        ContentValues cv = new ContentValues();
                                        cv.put("value", ApplicationUtil.userName);
                                        user1.updateConfigurationDataInDB(cv, "central_server_login_user");
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                    ApplicationUtil.loggerInfo(e);
                                }
                                if (ApplicationUtil.isAppOnForeground()) {
                                    getLoginsuccessHandler(TalbevelMainActivity.this).sendEmptyMessage(0);
                                }
                            }

                        } else {

                            // No local match, for example after a password change: online, the DTO
                            // is filled and the server decides; offline, errorhandler refills the
                            // fields and closes the progress dialog.
                            if (ApplicationUtil.checkInternetConn(getAppContext(TalbevelMainActivity.this))) {
                                lgnDTO.setUname(userNameVal1.trim());
                                lgnDTO.setUserid(ApplicationUtil.userId);
                                lgnDTO.setPassword(getPassTxt(TalbevelMainActivity.this).getText().toString());
                                lgnDTO.setCentralServerLoginType(getLastLoginTypeValue(TalbevelMainActivity.this));

                                triggerUserLoginValidation(TalbevelMainActivity.this, userNameVal1.trim());

                            } else {
                                printLog.log("login screen ", "worng credentials--------->");
                                errorhandler.sendEmptyMessage(0);
                            }
                        }
                    } else {
                        getRoleMismatchHandler(TalbevelMainActivity.this).sendEmptyMessage(0);
                        printLog.log("login screen ", "role mismatch fot this login");
                    }
                }
            }.start();

        } else if (!is_first && databasePassword.length() > 0
                && databasePassword.equals("#talbeVel@LicenseFail!6t3u")) {
            // License marker: SendCentralServerInfoService starts with a from-login DTO and module
            // "central"; this fragment subscribes to sync workers in onResume, so the result
            // arrives in workerSucceed or workerFailed.
            progressDialog = ProgressDialog.show(context, "", getString(R.string.PROGRESS_MSG));
            try {
                lgnDTO.setUname(userNameVal.trim());
                lgnDTO.setUserid(ApplicationUtil.userId);
                lgnDTO.setPassword(passTxt.getText().toString());
                new Thread(new Runnable() {
                    @Override
                    public void run() {

                        try {
                            if (ApplicationUtil.checkInternetConn(getAppContext(TalbevelMainActivity.this))) {

                                INetworkService services = SyncManager.getInstance().createService(
                                        SendCentralServerInfoService.class);
                                if (services != null) {
                                    EntityIdArrDTO dto = new EntityIdArrDTO();
                                    dto.setFromLogin(true);
                                    services.setEntityDTO(dto);
                                    services.setModuleType("central");
                                    services.setContext(getAppContext(TalbevelMainActivity.this));
                                    services.setInput();
                                }
                                SyncEventManager.getInstance().fireEventStartNetworkService(services);

                            } else {
                                showNoInternetAlertOnMainThread();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            ApplicationUtil.loggerInfo(e);
                            // A failure here reaches loginexchandler, which shows
                            // APPLICATION_ERROR.
                            getLoginExceptionHandler(TalbevelMainActivity.this).sendEmptyMessage(0);
                            bg.devlabs.fullscreenvideoview.AppHelpers.logFailure("error from screen.....", e, printLog, "login screen ");
                        }
                    }
                }).start();
            } catch (Exception e) {
                e.printStackTrace();
                ApplicationUtil.loggerInfo(e);

                loginexchandler.sendEmptyMessage(0);
                bg.devlabs.fullscreenvideoview.AppHelpers.logFailure("error from screen.....", e, printLog, "login screen ");
            }

        } else if (databasePassword.length() > 1 && databasePassword.equals("#talbeVel@changed!6t3u") && !is_first
                && userNmae.trim().length() > 1) {
            // Changed marker: the server validates the credentials directly.
            printLog.log("login screen ", "use device imei is changed");

            progressDialog = ProgressDialog.show(context, "", getString(R.string.PROGRESS_MSG));
            try {
                lgnDTO.setUname(userNameVal.trim());
                lgnDTO.setUserid(ApplicationUtil.userId);

                lgnDTO.setPassword(passTxt.getText().toString());
                final String userNameVal1 = userNameVal;

                new Thread(new Runnable() {
                    @Override
                    public void run() {

                        try {
                            if (ApplicationUtil.checkInternetConn(getAppContext(TalbevelMainActivity.this))) {
                                triggerUserLoginValidation(TalbevelMainActivity.this, userNameVal1.trim());
                            } else {
                                showNoInternetAlertOnMainThread();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            ApplicationUtil.loggerInfo(e);
                            getLoginExceptionHandler(TalbevelMainActivity.this).sendEmptyMessage(0);
                            bg.devlabs.fullscreenvideoview.AppHelpers.logFailure("error from screen.....", e, printLog, "login screen ");
                        }
                    }
                }).start();

            } catch (Exception e) {
                e.printStackTrace();
                ApplicationUtil.loggerInfo(e);
                loginexchandler.sendEmptyMessage(0);
                bg.devlabs.fullscreenvideoview.AppHelpers.logFailure("error from screen.....", e, printLog, "login screen ");
            }
        } else if (databasePassword.length() < 1 && !is_first
                && userNmae.trim().length() > 1) {
            // Blank stored password: server validation runs only when getWebServer returns a
            // server object; otherwise nothing is sent.
            printLog.log(
                    "login screen ",
                    "password changed or IMei changed database password length is less then 1"
                            + userNameVal.trim());
            progressDialog = ProgressDialog
                    .show(context, "", getString(R.string.SERVICE_CALL_MSG));
            lgnDTO.setUname(userNameVal.trim());
            lgnDTO.setUserid(ApplicationUtil.userId);

            lgnDTO.setPassword(passTxt.getText().toString());
            final String userNameVal1 = userNameVal;

            new Thread(new Runnable() {
                @Override
                public void run() {

                    try {
                        if (ApplicationUtil.checkInternetConn(getAppContext(TalbevelMainActivity.this))) {
                            if (ApplicationUtil.getInstance().getWebServer() != null) {
                                triggerUserLoginValidation(TalbevelMainActivity.this, userNameVal1.trim());
                            }
                        } else {
                            showNoInternetAlertOnMainThread();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        ApplicationUtil.loggerInfo(e);

                        getLoginExceptionHandler(TalbevelMainActivity.this).sendEmptyMessage(0);
                        bg.devlabs.fullscreenvideoview.AppHelpers.logFailure("error from screen.....", e, printLog, "login screen ");
                    }
                }
            }).start();

        } else {
            // first login on this device: the credentials are validated by the server

            progressDialog = ProgressDialog.show(context, "", getString(R.string.PROGRESS_MSG));
            // First login or unknown user: the server login below also writes the local user row;
            // user id "0" stands for an id not yet known.
            try {
                printLog.log("login screen ", "net connectivity " + ApplicationUtil.checkInternetConn(context));

                if (lgnDTO == null) {
                    lgnDTO = new LoginDTO();
                }
                lgnDTO.setUname(userNameVal);
                lgnDTO.setUserid("0");

                lgnDTO.setPassword(passTxt.getText().toString());
                lgnDTO.setCentralServerLoginType(lastloginType);

                // Offline: the alert is shown here on the main thread and the dialog closed, with
                // no worker started.
                if (ApplicationUtil.checkInternetConn(context)) {

                    final String userNameVal1 = userNameVal;
                    new Thread(new Runnable() {
                        @Override
                        public void run() {

                            try {

                                if (ApplicationUtil.checkInternetConn(getAppContext(TalbevelMainActivity.this))) {
                                    MLog.warn("after delete files as its is first login");

                                    if (lgnDTO.getCentralServerLoginType() == null
                                            && lgnDTO.getCentralServerLoginType()
                                            .equalsIgnoreCase("")
                                            && getLastLoginTypeValue(TalbevelMainActivity.this) != null)
                                        lgnDTO.setCentralServerLoginType(getLastLoginTypeValue(TalbevelMainActivity.this));

                                    // loginStandard runs on this worker, and lgnDTO then refers to
                                    // the response.
                                    lgnDTO = ((LoginService) ApplicationUtil.getInstance().getWebServer())
                                            .loginStandard(lgnDTO, getAppContext(TalbevelMainActivity.this));
                                    String status = lgnDTO.getStatus();
                                    SharedPreferences sharedpreferences = getAppContext(TalbevelMainActivity.this)
                                            .getSharedPreferences(ApplicationConstantBase.LOGIN_SHARED_PREF,
                                                    Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = sharedpreferences.edit();

                                    MLog.warn("after login response as its is first login");
                                    MLog.warn("login screen response ------>" + status);
                                    if (status.equals("success")) {
                                        MLog.warn("after helpline response as its is first login");

                                        printLog.log("login screen ",
                                                "login success------ deviceId----> "
                                                        + lgnDTO.getDeviceId()
                                                        + "currentdeviceimeinumber third is--->"
                                                        + getCurrentDeviceImeiNumber(TalbevelMainActivity.this));

                                        if (lgnDTO.getRole() != null
                                                && lgnDTO.getRole().equals(ApplicationConstant.STUDENTROLE)) {

                                            // Same device rule as CheckUserLoginValidation: a
                                            // blank phone id adopts the server id for BUILD_CONFIG
                                            // 1 or EMAIL_LOGIN 0, and outside EMAIL_LOGIN 1 the id
                                            // must match the first or the second server id.
                                            if ((getCurrentDeviceImeiNumber(TalbevelMainActivity.this) == null
                                                    || getCurrentDeviceImeiNumber(TalbevelMainActivity.this).trim().equals(""))
                                                    && (ApplicationConstantBase.BUILD_CONFIG == 1
                                                    || ApplicationConstantBase.EMAIL_LOGIN == 0))
                                                setCurrentDeviceImeiNumber(TalbevelMainActivity.this, lgnDTO.getDeviceId());

                                            if (ApplicationConstantBase.EMAIL_LOGIN != 1
                                                    && !getCurrentDeviceImeiNumber(TalbevelMainActivity.this).equals(
                                                    lgnDTO.getDeviceId())
                                                    && !getCurrentDeviceImeiNumber(TalbevelMainActivity.this).equals(
                                                    lgnDTO.getDeviceid2())) {

                                                getImeiErrorHandler(TalbevelMainActivity.this).sendEmptyMessage(0);
                                                printLog.log("login screen ", "imei mismatch fot this login");
                                            } else {
                                                // When the phone matches only the second server id,
                                                // that id is copied into the DTO, so the device_id
                                                // configuration written later holds this phone's id.
                                                if (getCurrentDeviceImeiNumber(TalbevelMainActivity.this) != null
                                                        && !getCurrentDeviceImeiNumber(TalbevelMainActivity.this).equals(
                                                        lgnDTO.getDeviceId())
                                                        && getCurrentDeviceImeiNumber(TalbevelMainActivity.this)
                                                        .equals(lgnDTO.getDeviceid2()))
                                                    lgnDTO.setDeviceId(getCurrentDeviceImeiNumber(TalbevelMainActivity.this));

                                                // The session user name is the typed value, e.g.
                                                // "+27-821234" for a phone login.
                                                ApplicationUtil.userName = userNameVal1;

                                                ApplicationUtil.password = getPassTxt(TalbevelMainActivity.this).getText()
                                                        .toString();

                                                editor.putString(ApplicationConstantBase.LOGIN_USERNAME,
                                                        ApplicationUtil.userName).commit();
                                                editor.putString(ApplicationConstantBase.LOGIN_PASSWORD,
                                                        ApplicationUtil.password).commit();

                                                String encodepaswd;
                                                UserEntity user;
                                                user = new UserEntity();

                                                // central_server_login_user is written from the
                                                // current CENTRAL_LOGIN_TYPE before the user row is
                                                // handled.
                                                if (ApplicationUtil.CENTRAL_LOGIN_TYPE.equalsIgnoreCase("1")) {

                                                    ContentValues cv = new ContentValues();
                                                    cv.put("value", lgnDTO.getEmail());

                                                    user.updateConfigurationDataInDB(cv, "central_server_login_user");

                                                } else if (ApplicationUtil.CENTRAL_LOGIN_TYPE.equalsIgnoreCase("2")) {
                                                    // nothing is stored for this login type
                                                } else if (ApplicationUtil.CENTRAL_LOGIN_TYPE.equalsIgnoreCase("3")
                                                        || ApplicationUtil.CENTRAL_LOGIN_TYPE.equalsIgnoreCase("0")) {
                                                    ContentValues cv = new ContentValues();
                                                    cv.put("value", lgnDTO.getUname());

                                                    user.updateConfigurationDataInDB(cv, "central_server_login_user");
                                                }

                                                // isUserUpdated is true when the server id already
                                                // has a local row; that call also renames the row
                                                // and stores the last names. A user row built from
                                                // the response is then saved.
                                                if (isUserUpdated(lgnDTO.getUserid())) {

                                                    if (lgnDTO.getToken() != null
                                                            && !lgnDTO.getToken().equals("")) {

                                                        editor.putString(ApplicationConstantBase.LOGIN_TOKEN,
                                                                lgnDTO.getToken()).commit();
                                                    }

                                                    if (ApplicationUtil.password != null
                                                            && !ApplicationUtil.password.trim().equals("")) {
                                                        encodepaswd = CryptoHelper.encrypt(ApplicationUtil.password);
                                                        printLog.log("login screen ",
                                                                "first login password is encrypted not blank");
                                                    } else {
                                                        // A blank password is encrypted as well, so the
                                                        // column holds ciphertext in every case.
                                                        encodepaswd = CryptoHelper.encrypt("");
                                                        printLog.log("login screen ",
                                                                "first login password is encrypted blank");
                                                    }

                                                    ContentValues contentValues = new ContentValues();

                                                    contentValues.put("user_server_id", lgnDTO.getUserid());
                                                    contentValues.put("first_name", lgnDTO.getFname());
                                                    Log.d("modelKidsModel", " (first_name3) -- "
                                                            + lgnDTO.getFname());
                                                    contentValues.put("last_name", lgnDTO.getLname());
                                                    contentValues.put("user_name", lgnDTO.getUname());
                                                    contentValues.put("password", encodepaswd);
                                                    contentValues.put("email", lgnDTO.getEmail());

                                                    contentValues.put("phone1", lgnDTO.getPhone1());
                                                    contentValues.put("phone2", lgnDTO.getPhone2());
                                                    contentValues.put("city", lgnDTO.getCity());
                                                    contentValues.put("country", lgnDTO.getCountry());
                                                    contentValues.put("role", lgnDTO.getRole());
                                                    if (ApplicationConstantBase.BUILD_CONFIG == 1) {
                                                        contentValues.put("walletBalance",
                                                                Long.valueOf(lgnDTO.getCurrentBalance()));
                                                        contentValues.put("currency", lgnDTO.getCurrency());
                                                    }

                                                    printLog.log("login screen ",
                                                            "username form server    " + lgnDTO.getUname());

                                                    // saveCourseInDB returns the row id, which is only
                                                    // logged.
                                                    long id = ApplicationUtil.getInstance().saveCourseInDB("user", null,
                                                            contentValues, getAppContext(TalbevelMainActivity.this));

                                                    MLog.warn("login result count after save is " + id);
                                                    if (ApplicationUtil.isAppOnForeground()) {
                                                        getLoginsuccessHandler(TalbevelMainActivity.this).sendEmptyMessage(0);
                                                    }

                                                } else {
                                                    printLog.log("login screen ",
                                                            "user email 2 " + lgnDTO.getEmail());

                                                    if (ApplicationUtil.password != null
                                                            && !ApplicationUtil.password.trim().equals("")) {
                                                        encodepaswd = CryptoHelper.encrypt(ApplicationUtil.password);
                                                        printLog.log("login screen ",
                                                                "first login password is encrypted not blank");
                                                    } else {
                                                        encodepaswd = CryptoHelper.encrypt("");
                                                        printLog.log("login screen ",
                                                                "first login password is encrypted blank");
                                                    }

                                                    String fname = lgnDTO.getFname();
                                                    if (fname != null && !fname.equals(""))
                                                        fname = fname.replace("'", "''");

                                                    String lname = lgnDTO.getLname();
                                                    if (lname != null && !lname.equals(""))
                                                        lname = lname.replace("'", "''");

                                                    // New user: login preferences take the escaped
                                                    // names, and LOGIN_USERNAME is the server user name
                                                    // in EMAIL_LOGIN 1 builds and the e-mail otherwise.
                                                    editor.putString(ApplicationConstantBase.LOGIN_USERID,
                                                            lgnDTO.getUserid()).commit();
                                                    editor.putString(ApplicationConstantBase.LOGIN_FIRSTNAME, fname).commit();
                                                    editor.putString(ApplicationConstantBase.LOGIN_LASTNAME, lname).commit();
                                                    if (ApplicationConstantBase.EMAIL_LOGIN == 1)
                                                        editor.putString(ApplicationConstantBase.LOGIN_USERNAME,
                                                                lgnDTO.getUname()).commit();
                                                    else
                                                        editor.putString(ApplicationConstantBase.LOGIN_USERNAME,
                                                                lgnDTO.getEmail()).commit();

                                                    editor.putString(ApplicationConstantBase.LOGIN_PASSWORD,
                                                            ApplicationUtil.password).commit();
                                                    MLog.warn("before save login response as its is first login");
                                                    // Save user details in db
                                                    ContentValues contentValues = new ContentValues();
                                                    contentValues.put("user_server_id", lgnDTO.getUserid());
                                                    contentValues.put("first_name", fname);
                                                    Log.d("modelKidsModel", " (first_name4) -- " + fname);

                                                    contentValues.put("last_name", lname);

                                                    contentValues.put("user_name", lgnDTO.getUname());
                                                    contentValues.put("password", encodepaswd);
                                                    contentValues.put("email", lgnDTO.getEmail());
                                                    contentValues.put("phone1", lgnDTO.getPhone1());
                                                    contentValues.put("phone2", lgnDTO.getPhone2());
                                                    contentValues.put("city", lgnDTO.getCity());
                                                    contentValues.put("country", lgnDTO.getCountry());
                                                    contentValues.put("role", lgnDTO.getRole());
                                                    if (ApplicationConstantBase.BUILD_CONFIG == 1) {
                                                        contentValues.put("walletBalance",
                                                                Long.valueOf(lgnDTO.getCurrentBalance()));
                                                        contentValues.put("currency", lgnDTO.getCurrency());
                                                    }

                                                    printLog.log("login screen ",
                                                            "username form server    " + lgnDTO.getUname());

                                                    long id = ApplicationUtil.getInstance().saveCourseInDB("user", null,
                                                            contentValues, getAppContext(TalbevelMainActivity.this));

                                                    MLog.warn("login result count after save is " + id);

                                                    user = new UserEntity();

                                                    ContentValues cv = new ContentValues();

                                                    // is_first is set to "no" for this user, together
                                                    // with token, build, device flag and course values
                                                    // from the response.
                                                    cv.put("is_first", "no");
                                                    cv.put("gcm_token", lgnDTO.getGcmToken());
                                                    cv.put("available_build", lgnDTO.getApkAvailableVersion());
                                                    cv.put("device_safe_flag", lgnDTO.getDeviceSafeFlag());
                                                    cv.put("token", lgnDTO.getToken());
                                                    cv.put("enrolled_courses", lgnDTO.getEnrolledCourses());

                                                    user.updateUserSettingDataInDB(cv, ApplicationUtil.userId);

                                                    user.updateGCMTokenForOtherUser(lgnDTO.getGcmToken());

                                                    SharedPreferences sharedPreferences = getAppContext(TalbevelMainActivity.this)
                                                            .getSharedPreferences(ApplicationConstantBase.APP_SHARED_PREFS_INFO,
                                                                    Context.MODE_PRIVATE);
                                                    SharedPreferences.Editor versionEditor = sharedPreferences
                                                            .edit();

                                                    if (lgnDTO.getApkAvailableVersion() != null)
                                                        versionEditor.putInt("available_build",
                                                                Integer.parseInt(lgnDTO.getApkAvailableVersion()));
                                                    // REGISTER_USER_FLAG is stored as true next to
                                                    // available_build.
                                                    versionEditor.putBoolean("REGISTER_USER_FLAG", true);

                                                    versionEditor.apply();

                                                    printLog.log("login screen ",
                                                            "device imei number from sever is----> "
                                                                    + lgnDTO.getDeviceId());

                                                    // The response's device id, or the second-id match
                                                    // copied in above, becomes the device_id
                                                    // configuration value.
                                                    String query = "update configuration set value='"
                                                            + String.valueOf(lgnDTO.getDeviceId()).replace("'", "''")
                                                            + "' where key='device_id'";
                                                    ApplicationUtil.getInstance().updateQuery(query,
                                                            getAppContext(TalbevelMainActivity.this));

                                                    printLog.log(
                                                            "login screen ",
                                                            "updated apk a build available on server is----> "
                                                                    + lgnDTO.getApkAvailableVersion());
                                                    UserEntity user1 = new UserEntity();
                                                    ApplicationUtil.ANALYTIC_DATA = user1.getUserSettings("get_analytic",
                                                            ApplicationUtil.userId);

                                                    String query1 = "update configuration set value='"
                                                            + String.valueOf(lgnDTO.getSecurityMobileNo()).replace("'", "''")
                                                            + "' where key='security_mobile_no'";
                                                    ApplicationUtil.getInstance().updateQuery(query1,
                                                            getAppContext(TalbevelMainActivity.this));
                                                    String query2 = "update configuration set value='"
                                                            + String.valueOf(lgnDTO.getSecurityPasswd()).replace("'", "''")
                                                            + "' where key='security_password'";
                                                    ApplicationUtil.getInstance().updateQuery(query2,
                                                            getAppContext(TalbevelMainActivity.this));

                                                    // IS_FIRST "yes" makes loginsuccessHandler run
                                                    // syncDataForFirstLogin instead of the
                                                    // returning-user path.
                                                    ApplicationUtil.IS_FIRST = "yes";

                                                    InputMethodManager imm = (InputMethodManager) getAppContext(TalbevelMainActivity.this)
                                                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                                                    imm.hideSoftInputFromWindow(
                                                            getUnameTxt(TalbevelMainActivity.this).getWindowToken(), 0);

                                                    printLog.log("login screen ",
                                                            "update user access token in success deviceID match");

                                                    // Among the first-login paths, only this one sets
                                                    // ApplicationUtil.accessToken.
                                                    if (lgnDTO.getToken() != null
                                                            && !lgnDTO.getToken().equals("")) {

                                                        ApplicationUtil.accessToken = lgnDTO.getToken();
                                                        editor.putString(ApplicationConstantBase.LOGIN_TOKEN,
                                                                lgnDTO.getToken()).commit();
                                                    }

                                                    MLog.warn("after save login response as its is first login");

                                                    if (ApplicationUtil.isAppOnForeground())
                                                        getLoginsuccessHandler(TalbevelMainActivity.this).sendEmptyMessage(0);
                                                }
                                            }
                                        } else {
                                            getRoleMismatchHandler(TalbevelMainActivity.this).sendEmptyMessage(0);
                                            printLog.log("login screen ", "role mismatch fot this login");
                                        }
                                    } else {
                                        // A refused login shows the server's message through
                                        // loginerrorhandler with what 0.
                                        setErrorMsg(TalbevelMainActivity.this, lgnDTO.getServiceResponseMsg());
                                        getLoginFailureHandler(TalbevelMainActivity.this).sendEmptyMessage(0);
                                        printLog.log("login screen ", "Login faild");
                                        printLog.log("login screen ", "worng credentials--------->");
                                    }
                                } else {
                                    // The connection was lost after the thread started.
                                    setErrorMsg(TalbevelMainActivity.this, ApplicationConstantBase.INTERNET_CONNECTION_STRING);
                                    getLoginFailureHandler(TalbevelMainActivity.this).sendEmptyMessage(0);
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                                ApplicationUtil.loggerInfo(e);
                                // Any exception here shows APPLICATION_ERROR through
                                // loginexchandler.
                                getLoginExceptionHandler(TalbevelMainActivity.this).sendEmptyMessage(0);
                                bg.devlabs.fullscreenvideoview.AppHelpers.logFailure("error from screen.....", e, printLog, "login screen ");
                            }
                        }
                    }).start();
                } else {
                    // Internet Fail
                    ApplicationUtil.showAlertDialog(context, ApplicationConstantBase.INTERNET_CONNECTION_STRING).show();
                    if (progressDialog != null)
                        progressDialog.dismiss();
                }

            } catch (Exception e) {
                e.printStackTrace();
                // A failure before the worker starts only refills the fields and closes the
                // dialog.
                errorhandler.sendEmptyMessage(0);
                ApplicationUtil.loggerInfo(e);
            }
        }
        // Logs a login event with whatever ApplicationUtil.userId holds now, before any result
        // arrives; the early returns above skip it.
        getDeviceAllLogInLoginScreen();
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // setRetainInstance(true) keeps this instance across configuration changes, so its fields
        // and handlers survive a rotation.
        setRetainInstance(true);
    }

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        // context and getSelected both come from the host activity, which must implement
        // GetSelected or the cast throws ClassCastException; the drawer stays disabled until
        // loginsuccessHandler enables it.
        context = activity;
        ApplicationUtil.getInstance().setDrawerEnableDisable(false);
        getSelected = (TalbevelDirectionHelpImplActivity.GetSelected) activity;
    }

    @Override
    public boolean onBackPressedFragment() {
        if (dialog != null) {
            dialog.cancel();
        }

        // Coming from either sign-up screen, back pops the stack up to and including that named
        // entry and sets FROM_LOGIN_SIGN_UP; otherwise the flag is cleared.
        if (previousFragment != null
                && (previousFragment
                .equalsIgnoreCase("TalbevelLoginSignUpFragment") ||
                previousFragment.equalsIgnoreCase("TalbevelLoginSignUpTeacherActivity"))) {
            final FragmentManager fm = ApplicationUtil.getFragmentManager();
            fm.popBackStack(previousFragment,
                    FragmentManager.POP_BACK_STACK_INCLUSIVE);
            ApplicationUtil.FROM_LOGIN_SIGN_UP = true;
        } else {
            ApplicationUtil.FROM_LOGIN_SIGN_UP = false;
        }

        return super.onBackPressedFragment();
    }

    @Override
    public void onClick(final View v) {
        // Any click clears FROM_LOGIN_SIGN_UP.
        if (ApplicationUtil.FROM_LOGIN_SIGN_UP) {
            ApplicationUtil.FROM_LOGIN_SIGN_UP = false;
        }
        if (v.getId() == R.id.forgotpassword) {

            // The forgot-password screen receives the current spinner index.
            Bundle bundle = new Bundle();
            bundle.putInt("countryValue", countryPosition);
            ApplicationUtil.openClass(
                    TalbevelForgotPassword.newInstance(TalbevelForgotPassword.class
                            .getName(), bundle),
                    (AppCompatActivity) getActivity());

             printLog.log("login screen", "forget password clickk-->");
        } else if (v.getId() == R.id.zipcodeTxt) {

            // to create and open spinner dropdown
            zipCodeSpin.performClick();
             printLog.log("login screen", "zipcodeTxt clickk-->");

        } else if (v.getId() == R.id.login_gobtn)
        {
            // isLogin keeps later country broadcasts from rebuilding the form.
            isLogin = true;
             printLog.log("login screen", "loginBtn clickk-->");
            LoginToUser();
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments nothing is read; with arguments but no parameters bundle,
        // previousFragment keeps its current value.
        if (getArguments() != null) {

            fragmnetName = getArguments().getString(
                    "fragmentname");
            bundle = getArguments().getBundle(
                    "parameters");

            if (bundle != null) {
                if (bundle
                        .containsKey("previousFragment")) {
                    previousFragment = bundle
                            .getString("previousFragment");

                } else {
                    previousFragment = null;
                }

            }
        }


    }

    // checks whether the sqlite file exists in the given folder of the selected sd card
    public boolean checkDatabaseFileExist(String moodleFolderName) {

        // Builds "<card>/talbevelDB/<folder>/<sqliteFile>". Only a regular file counts, so a
        // directory at that path gives false.
        StringBuilder dbPath = new StringBuilder();
        dbPath.append(EXTERNAL_SDCARD_PATH);
        dbPath.append("/");
        dbPath.append(dbFileName);
        dbPath.append("/");
        dbPath.append(moodleFolderName);
        dbPath.append("/");
        dbPath.append(sqliteFile);

        final File file = new File(dbPath.toString());
        if (file.isFile() && file.exists())
            return true;
        else
            return false;

    }


    /**
     * Runs on the main thread once the database is ready: builds the form, closes the dialog and
     * compares the installed versionCode with latestVer. With a token it sets FromLoginFlag;
     * without one it clears the course, file and image sync flags and cancels notification 1212.
     * Right after onCreateView the token is empty, so the second case applies until a login sets
     * it.
     */
    public void checkIsDefault() {
        printLog.log("login screen ","TalbevelMain Activity Talbevel laucher set go to home screen");
        createMoodleViews();
        if(progressDialog != null)
            progressDialog.dismiss();
        try {

            int latestVersion =0;
            try{
                PackageInfo pInfo;
                pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                latestVersion = pInfo.versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                ApplicationUtil.loggerInfo(e);
            }
            // An installed versionCode below latestVer is only logged.
            if(latestVersion >= latestVer)
            {
                if(ApplicationUtil.accessToken != null && !ApplicationUtil.accessToken.equals(""))
                {
                    FromLoginFlag = true;
                }
                else
                {
                    printLog.log("login screen ","inside else token is blank stop all services");
                    ApplicationConstantBase.COURSE_SYNC_FLAG = false;
                    ApplicationConstantBase.FILE_SYNC_FLAG = false;
                    ApplicationConstantBase.IMAGE_SYNC_FLAG = false;

                    stopForegroundCompat(1212);
                }
            }
            else
            {
                printLog.log("login screen ","apk login resume else");
            }


        }
        catch(Exception e)
        {
            ApplicationUtil.loggerInfo(e);
            printLog.log("login screen ","catch exception in dashboard onresume");
        }

    }

    /**
     * custome true together with is_first true, a connection and registerUserFlag false leaves
     * IS_FIRST as it is; otherwise IS_FIRST becomes "yes" or "no" from is_first, and "yes" resets
     * registerUserFlag. LoginToUser passes false, so its call sets IS_FIRST every time.
     */
    public void checkIsFirst(boolean custome) {
        try {
            context.getSharedPreferences(
                    ApplicationConstantBase.APP_SHARED_PREFS_INFO,
                    Context.MODE_PRIVATE);

            if (is_first
                    && ApplicationUtil.checkInternetConn(context)
                    && registerUserFlag.equals(false)
                    && custome) {

            } else {
                if (is_first) {
                    ApplicationUtil.IS_FIRST = "yes";
                    registerUserFlag = false;
                } else {
                    ApplicationUtil.IS_FIRST = "no";
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ApplicationUtil.loggerInfo(e);
        }
    }

    /**
     * Refills the inputs from lastLoginUserName after a failed login, with the same rules as
     * createMoodleViews: "code-name" goes to the spinner and name field, "0" is cleared, type "2"
     * fills the student code, and the e-mail field is filled when EMAIL_LOGIN is 0 or the type is
     * "1".
     */
    public void checklastLoginUsername() {
        if (lastLoginUserName.contains("-")) {
            // the part before "-" is the spinner entry, the part after it the user name
            String[] arr = lastLoginUserName.split("-");

            int index = list2.indexOf(arr[0].trim());

            zipCodeSpin.setSelection(index);
            unameTxt.setText(arr[1]);
        } else if (!lastLoginUserName.contains("-") && lastLoginUserName.equals("0")) {
            lastLoginUserName = "";
        } else {
            if (lastloginType.equalsIgnoreCase("2") && !lastLoginUserName.equals("0")) {
                studentcodeText.setText(lastLoginUserName);
            } else {
                if (ApplicationConstantBase.EMAIL_LOGIN == 0 || lastloginType.equalsIgnoreCase("1")) {
                    if(!lastLoginUserName.equals("0"))
                        emailTxt.setText(lastLoginUserName);
                }
            }
        }
    }

    /**
     * Logs a "user_loggedin" view event with the current time and ApplicationUtil.userId on a
     * separate thread; userId is read when the thread runs, not when it is started.
     */
    public void getDeviceAllLogInLoginScreen() {
        new Thread("Thread1") {
            @Override
            public void run() {
                try {
                    long time = ApplicationUtil.getCurrentUnixTime();
                    String userId = ApplicationUtil.userId;
                    ApplicationUtil.getDevicesavedAllLogsinDB(TalbevelMainActivity.getAppContext(TalbevelMainActivity.this), time,
                            userId, userId, "\\core\\event\\user_loggedin", "view",
                            userId);
                } catch (Exception e) {
                    ApplicationUtil.loggerInfo(e);
                    e.printStackTrace();
                }
            }

        }.start();
    }

    /**
     * Finds the external card root: the top of the external storage path up to the '/' chosen by
     * nthOccurrence is listed, and the last entry containing "ex" wins on non-removable storage,
     * the last containing "sdcard0" on removable storage. It returns true only when the card is
     * mounted, the app folder exists and holds the database or Users.csv; onCreateView and
     * onResume use it only to set EXTERNAL_SDCARD_PATH.
     */
    public boolean getExternalStoragePath() {
        printLog.log("login screen ","getExternalStoragePath called");
        File rootPath;
        boolean isExternalAvailable;
        String rootA = Environment.getExternalStorageDirectory().toString();
        int rootIndex = ApplicationUtil.nthOccurrence(rootA, '/', 1);
        String rootString = rootA.substring(0, rootIndex + 1);
        rootPath = new File(rootString);
        boolean isRemovable = android.os.Environment.isExternalStorageRemovable();
        if (rootPath.isDirectory()) {

            String[] filesList = rootPath.list();
            for (int i = 0; i < filesList.length; i++) {
                if (!isRemovable) {
                    if (filesList[i].contains("ex")) {
                        EXTERNAL_SDCARD_PATH = rootString + filesList[i];
                    }
                } else {
                    if (filesList[i].contains("sdcard0")) {
                        EXTERNAL_SDCARD_PATH = rootString + filesList[i];
                    }
                }

            }
        }
        isExternalAvailable = ApplicationUtil
                .checkSdCardMounted(EXTERNAL_SDCARD_PATH);
        boolean isExternalExist = new File(EXTERNAL_SDCARD_PATH
                + (File.separator) + ApplicationConstant.FOLDER_NAME).exists();
        printLog.log("login screen ","update Utility----externalExist-" + isExternalExist
                + "-externalCardMounted-" + isExternalAvailable);

        // check for database in sqlcard
        File file1 = new File(new StringBuilder()
                .append(EXTERNAL_SDCARD_PATH).append(File.separator)
                .append(ApplicationConstant.FOLDER_NAME).append(File.separator)
                .append("Users.csv").toString());

        boolean isDbExist = new File(EXTERNAL_SDCARD_PATH + File.separator
                + ApplicationConstant.FOLDER_NAME + File.separator
                + ApplicationConstant.DB_NAME).exists();

        boolean isCsvExist = file1.exists();
        printLog.log("login screen ","update Utility----externalDBExist-" + isDbExist
                + "-externalCSVExist-" + isCsvExist);
        if (isExternalExist && isExternalAvailable && (isDbExist || isCsvExist))
            return true;
        else
            return false;
    }

    /**
     * Returns the device_id configuration value from the database copy in the given card folder.
     */
    public String getIMEIOfSDCARDDb(String folderName) {

        String backupOldDbFilePath = DBAdapter.dbFilePath;
        StringBuilder dbPath = new StringBuilder();
        dbPath.append(EXTERNAL_SDCARD_PATH);
        dbPath.append("/");
        dbPath.append(dbFileName);
        dbPath.append("/");
        dbPath.append(folderName);
        dbPath.append("/");
        // Points the shared static database path at the card folder so the query below reads that
        // copy, e.g. "<card>/talbevelDB/<folder>/". The saved path is put back right after the
        // query, so other callers see the original value again once this returns.
        DBAdapter.dbFilePath = dbPath.toString();
        String[] columnNames = {"value"};
        String whereClause = "key= \'device_id\'";
        String imeiNo = ApplicationUtil.getInstance().getColumnFormTableUtility(context, "configuration", columnNames, whereClause);
        DBAdapter.dbFilePath = backupOldDbFilePath;

        return imeiNo;
    }

    /**
     * True only when the server user id is already in the local id list; that case also stores the
     * server user name as last_logout_username, writes central_server_login_user by login type,
     * renames the matching user row and updates ApplicationUtil.userName and updatedUserName. An
     * empty list or any exception gives false, which sends the caller down the new-user path.
     */
    public boolean isUserUpdated(String userId) {
        UserEntity userEntity = new UserEntity();
        try {

            boolean userFlag = false;
            ArrayList<String> ary_userid = new ArrayList<>();

            ary_userid = userEntity.getUserIdsFromDB();

            if (ary_userid != null && !ary_userid.isEmpty()) {
                if (ary_userid.contains(userId)) {
                    userFlag = true;
                    // user has updated
                    printLog.log("login screen ","update last login in coursefinder high frequency---> "
                            + lgnDTO.getUname() + " ApplicationUtil.userName---> "
                            + ApplicationUtil.userName + " server name---> "
                            + lgnDTO.getUname());

                    ContentValues values = new ContentValues();
                    values.put("value",
                            lgnDTO.getUname());
                    userEntity.updateConfigurationDataInDB(values,
                            "last_logout_username");
                    if (ApplicationUtil.CENTRAL_LOGIN_TYPE
                            .equalsIgnoreCase("1")) {
                        ContentValues values2 = new ContentValues();
                        values2.put("value",
                                lgnDTO.getEmail());
                        userEntity.updateConfigurationDataInDB(values2,
                                "central_server_login_user");
                    } else if (ApplicationUtil.CENTRAL_LOGIN_TYPE
                            .equalsIgnoreCase("3")
                            || ApplicationUtil.CENTRAL_LOGIN_TYPE
                            .equalsIgnoreCase("0")) {
                        ContentValues values2 = new ContentValues();
                        values2.put("value",
                                lgnDTO.getUname());
                        userEntity.updateConfigurationDataInDB(values2,
                                "central_server_login_user");
                    }

                    // quotes are doubled so the name cannot break out of the SQL literal
                    String query = "update user set user_name='"
                            + String.valueOf(lgnDTO.getUname()).replace("'", "''") + "' where user_server_id=?";
                    // Only this user's row gets the name.
                    ApplicationUtil.getInstance().updateQuery(query, new Object[]{userId}, context);
                    // The session user name becomes the server user name for EMAIL_LOGIN 1 and the
                    // e-mail otherwise.
                    if (ApplicationConstantBase.EMAIL_LOGIN == 1)

                        ApplicationUtil.userName = lgnDTO.getUname();

                    else

                        ApplicationUtil.userName = lgnDTO.getEmail();

                    ApplicationConstantBase.updatedUserName = lgnDTO.getUname();

                } else {
                    userFlag = false;
                    // new user
                }
            }
            return userFlag;
        } catch (Exception e) {
            e.printStackTrace();

            return false;
        }
    }

	/**
	 * Builds the view: inflates the layout, switches the toolbar to the login header, creates the
	 * first handlers, starts opening the database, registers the receiver, binds the inputs, reads
	 * the last login values, applies one of three styles, may wipe all data and finally starts
	 * updateHomeData.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		initContext(context);
		MLog.info("oncreate called talbevel login screen");
		view = inflater.inflate(AppResources.layout.talbevel_main, container, false);
		logintext = view.findViewById(AppResources.id.login_gobtn);
		logintext.setText(AppResources.string.gotext);
		((CustomAnimatedImageButton) ApplicationUtil.getInstance().getToolBar().findViewById(AppResources.id.searchbtnmain)).setVisibility(View.GONE);
		sqliteFile = ApplicationConstant.DB_NAME;
		// The toolbar shows the login header and hides the general one.
		ApplicationUtil.getInstance().getToolBar().findViewById(AppResources.id.login_header).setVisibility(View.VISIBLE);
		ApplicationUtil.getInstance().getToolBar().findViewById(AppResources.id.all_header).setVisibility(View.GONE);
		// First uiHandler; onResume replaces it with an equivalent one.
		uiHandler = new Handler(new Handler.Callback() {

			@Override
			public boolean handleMessage(Message msg) {
				printLog.log("apk availabe version is---> ", String.valueOf(getAvailableVersion(TalbevelMainActivity.this) + " currentVersion is---> " + getCurrentApkVersionCodeInstall(TalbevelMainActivity.this)));
				final CustomAlphaAnimatedTextView textView = (CustomAlphaAnimatedTextView) getMainView(TalbevelMainActivity.this).findViewById(AppResources.id.updatetxt);
				// Offer the update only when a newer version is available
				if (getAvailableVersion(TalbevelMainActivity.this) != 0 && getAvailableVersion(TalbevelMainActivity.this) > getCurrentApkVersionCodeInstall(TalbevelMainActivity.this)) {
					textView.setVisibility(View.VISIBLE);
					textView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View arg0) {
							triggerTalbevelFunctionUpdate(TalbevelMainActivity.this);
						}
					});
				} else {
					textView.setVisibility(View.GONE);
				}
				return false;
			}
		});
		progressDBHandler = new Handler(new Handler.Callback() {

			@Override
			public boolean handleMessage(Message msg) {
				checkIsDefault();
				return false;
			}
		});
		// Replaced in onResume by a version that also runs checkIsFirst(true).
		progressMainDBHandler = new Handler(new Handler.Callback() {

			@Override
			public boolean handleMessage(Message msg) {
				checkIsDefault();
				return false;
			}
		});
		reinitializeData();
		// Opens the existing database in the background; its message goes to
		// progressMainDBHandler.
		createDatabaseAgain(true);
		printLog = new ErrorLogger();
		Logger.getLogger(TalbevelStudentApplication.class);
		// Two filters are registered for one receiver; the single unregisterReceiver in onDestroy
		// removes both.
		IntentFilter intentFilter = new IntentFilter("com.app.countryDataUpdated");
		LocalBroadcastManager.getInstance(ApplicationUtil.getApplicatioContext()).registerReceiver(broadCast, intentFilter);
		IntentFilter intentFilterDatabase = new IntentFilter("com.app.databaseVaraible");
		LocalBroadcastManager.getInstance(ApplicationUtil.getApplicatioContext()).registerReceiver(broadCast, intentFilterDatabase);
		relativeLayoutMain = (CustomAnimatedLinearLayout) view.findViewById(AppResources.id.linearLayout1);
		talbevelSignUp = (CustomAnimatedLinearLayout) view.findViewById(AppResources.id.talbevel_sign_up_button);
		talbevelSupportLauncher = (CustomAnimatedLinearLayout) view.findViewById(AppResources.id.SupportLauncher);
		talbevelSetting = (CustomAnimatedLinearLayout) view.findViewById(AppResources.id.setting);
		imageTeacherLogo = (CustomAnimatedImageViewLayout) view.findViewById(AppResources.id.imageTeacherLogo);
		passTxt = (CustomEditText) view.findViewById(AppResources.id.passwordTxt);
		talbevelMainRelativeLayout = (CustomAnimatedRelativeLayout) view.findViewById(AppResources.id.talbevel_main_relative_layout);
		unameTxt = (CustomEditText) view.findViewById(AppResources.id.unameTxt);
		emailTxt = (CustomEditText) view.findViewById(AppResources.id.emailTxt);
		studentcodeText = (CustomEditText) view.findViewById(AppResources.id.studentcode);
		uInput = (TextInputLayout) view.findViewById(AppResources.id.uinput);
		eInput = (TextInputLayout) view.findViewById(AppResources.id.einput);
		studentCodeTop = (TextInputLayout) view.findViewById(AppResources.id.studentcodeTop);
		settingsTxt = (CustomAlphaAnimatedTextView) view.findViewById(AppResources.id.settingstxt);
		supportLauncherTxt = (CustomAlphaAnimatedTextView) view.findViewById(AppResources.id.supportLaunchertxt);
		zipCodeUsernameDivider = view.findViewById(AppResources.id.zip_code_username_divider);
		passwordLoginButtonDivider = view.findViewById(AppResources.id.password_loginButton_divider);
		usernamePasswordDivider = view.findViewById(AppResources.id.username_password_divider);
		linearFrame = (LinearLayout) view.findViewById(AppResources.id.linearframe);
		zipCodeSpin = (Spinner) view.findViewById(AppResources.id.zipcodespinner);
		settingsImg = (CustomAlphaAnimatedImageViewLayout) view.findViewById(AppResources.id.settingsimg);
		imgSupportLauncher = (CustomAlphaAnimatedImageViewLayout) view.findViewById(AppResources.id.imgSupportLauncher);
		loginSignupImageView = (CustomAlphaAnimatedImageViewLayout) view.findViewById(AppResources.id.login_signup_imageView);
		talbevelSignUpTextView = (CustomAlphaAnimatedTextView) view.findViewById(AppResources.id.talbevel_sign_up_textView);
		forgotPasswordTxt = (CustomAlphaAnimatedTextView) view.findViewById(AppResources.id.forgotpassword);
		selectCountryTextView = (CustomAnimatedTextView) view.findViewById(AppResources.id.select_country_textView);
		clickToOpenUrl = (CustomAnimatedTextView) view.findViewById(AppResources.id.click_to_open_url);
		if (clickToOpenUrl != null) {
			// The link is visible only for EMAIL_LOGIN 0 outside the teacher package.
			if (ApplicationConstantBase.EMAIL_LOGIN == 0 && !ApplicationUtil.checkApplicationPackage(context)) {
				clickToOpenUrl.setVisibility(View.VISIBLE);
			} else {
				clickToOpenUrl.setVisibility(View.GONE);
			}

		}
		String textToOpenUrl = context.getResources().getString(AppResources.string.click_to_open_url);
		SpannableString spannableString = new SpannableString(textToOpenUrl);
		ClickableSpan clickableSpan = new ClickableSpan() {
			@Override
			public void onClick(View widget) {
				Uri uri = Uri.parse("http://www.institute-one.example/");
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intent);
			}

			@Override
			public void updateDrawState(TextPaint ds) {
				super.updateDrawState(ds);
				ds.setUnderlineText(true);
			}
		};
		// Only characters 0 to 9 of click_to_open_url are clickable, underlined and green; the
		// string must be at least ten characters long or setSpan throws.
		spannableString.setSpan(clickableSpan, 0, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		ForegroundColorSpan colorSpan = new ForegroundColorSpan(context.getResources().getColor(AppResources.color.color_green));
		spannableString.setSpan(colorSpan, 0, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		clickToOpenUrl.setText(spannableString);
		// LinkMovementMethod lets the ClickableSpan receive taps.
		clickToOpenUrl.setMovementMethod(LinkMovementMethod.getInstance());
		passTxt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				boolean handled = false;
				// The keyboard's send action submits the login.
				if (actionId == EditorInfo.IME_ACTION_SEND) {
					LoginToUser();
					handled = true;
				}
				return handled;
			}
		});
		passTxt.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Enter on key down also submits; returning false lets the event continue.
				if (event.getAction() == KeyEvent.ACTION_DOWN) {
					switch (keyCode) {
						case KeyEvent.KEYCODE_ENTER:
							LoginToUser();
							break;
					}
				}
				return false;
			}
		});
		try {
			UserEntity userEntity = new UserEntity();
			// Same rules as createMoodleViews for the last login values, except that e-mail builds
			// also fall back when the stored user is "0"; the type also becomes CENTRAL_LOGIN_TYPE
			// for every build.
			if (ApplicationConstantBase.EMAIL_LOGIN == 0) {
				lastLoginUserName = userEntity.getConfigurationInfo("last_logout_username");
				lastloginType = userEntity.getConfigurationInfo("central_server_login_type");
			} else {
				lastLoginUserName = userEntity.getConfigurationInfo("central_server_login_user");
				if (lastLoginUserName == null) {
					lastLoginUserName = userEntity.getConfigurationInfo("last_logout_username");
				} else if (lastLoginUserName != null && (lastLoginUserName.equalsIgnoreCase("") || lastLoginUserName.equalsIgnoreCase("0"))) {
					lastLoginUserName = userEntity.getConfigurationInfo("last_logout_username");
				}
				lastloginType = userEntity.getConfigurationInfo("central_server_login_type");
			}
			ApplicationUtil.CENTRAL_LOGIN_TYPE = lastloginType;
		} catch (Exception e) {
			e.printStackTrace();
			ApplicationUtil.loggerInfo(e);
		}
		settingLL = (CustomAnimatedLinearLayout) view.findViewById(AppResources.id.settingLL);
		supportLL = (CustomAnimatedLinearLayout) view.findViewById(AppResources.id.supportLL);
		// Style choice: BUILD_CONFIG 0 with one particular service address uses changeDesignForKU,
		// other BUILD_CONFIG 0 setups changeDesignAccordingly, every other build
		// changeDesigForESP.
		if (ApplicationConstantBase.BUILD_CONFIG == 0) {
			String serviceUrl = ApplicationConstantBase.SERVICE_URL;
			if (serviceUrl.equalsIgnoreCase("http://portal.university-two.example/courses")) {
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
		// The session token is cleared on each view creation; a later login sets it again.
		ApplicationUtil.accessToken = "";
		errorMsg = ApplicationUtil.getApplicatioContext().getResources().getString(AppResources.string.unknown_error);
		// Sets EXTERNAL_SDCARD_PATH; the return value is not needed here.
		getExternalStoragePath();
		// Erase all local data when a device wipe has been requested
		SharedPreferences persistenceWipeData = context.getSharedPreferences("WIPE_DATA_PREF", Context.MODE_PRIVATE);
		if (persistenceWipeData.contains("WIPE_DATA_FLAG")) {
			String dataStatus = persistenceWipeData.getString("WIPE_DATA_FLAG", "0");
			printLog.log(dataStatus, "Device erase preferences--------> ");
			// Only a trimmed, case-insensitive "1" wipes the data, and the flag is not cleared
			// here.
			if (dataStatus != null && dataStatus.trim().equalsIgnoreCase("1")) {
				ApplicationUtil.deleteAllData(context);
			}
		}
		// Started last because its uiHandler message reads updatetxt from the inflated view.
		updateHomeData();
		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		try {
			// A failed unregister is only logged.
			LocalBroadcastManager.getInstance(ApplicationUtil.getApplicatioContext()).unregisterReceiver(broadCast);
		} catch (Exception e) {
			ApplicationUtil.loggerInfo(e);
		}
	}


	@Override
	public void onDetach() {
		super.onDetach();
	}


	@Override
	public void onPause() {

		super.onPause();
		// The progress dialog is closed so it does not stay attached to a paused screen.
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		printLog.log("login screen ", "on pause called ModdleMainActivity");
		// Unsubscribing stops workerSucceed and workerFailed while paused; onResume subscribes
		// again.
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				SyncEventManager.getInstance().removeWorkerSubscriber(TalbevelMainActivity.this);
			}
		});
		thread.start();
	}

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Recreates every login handler, points DBAdapter at the database folder, opens or creates the
     * database, refreshes country data and subscribes to sync workers.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Reports this screen to the host through GetSelected.
        getSelected.getSelectedFragmentName(21,false);
        printLog.log("login screen", "login resume is called---"
                + ApplicationUtil.userId + "----" + ApplicationUtil.IS_FIRST + " DBAdapter.SD_CARD == "+DBAdapter.SD_CARD);

        progressMainDBHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                checkIsDefault();
                return false;
            }
        });
        reinitializeData();

        // Database folder is SD_CARD plus the app folder, so "/x" gives "/x/<FOLDER_NAME>/"; an
        // empty SD_CARD is first set to the internal storage path.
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

        // An existing file is opened once per instance; a missing one clears the remembered name
        // and is created by createDatabaseAgain(false).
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
                unameTxt.setText("");
                createDatabaseAgain(false);
            }
        }

        CountryDataUtil.setCountryListINDB(context);
        CountryDataUtil.checkNewCountryOnServer(context);

        // Subscribes for sync worker results; onPause removes the subscription.
        SyncEventManager.getInstance().addWorkerSubscriber(this);

        currentClassName = TalbevelMainActivity.class.getName();

        // Notification service used by stopForegroundCompat.
        mNM = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        /*handler called while license fails*/
        progressLicenseHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (TalbevelMainActivity.getProgressDialog(TalbevelMainActivity.this) != null) {
                    TalbevelMainActivity.getProgressDialog(TalbevelMainActivity.this).dismiss();
                }

                TalbevelMainActivity.triggerLicenseFailDialog(TalbevelMainActivity.this);
                TalbevelMainActivity.getPassTxt(TalbevelMainActivity.this).setText("");
                return false;
            }
        });

        uiHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                printLog.log("apk availabe version is---> ", TalbevelMainActivity.getAvailableVersion(TalbevelMainActivity.this)
                        +" availableVersion is---> "+TalbevelMainActivity.getCurrentApkVersionCodeInstall(TalbevelMainActivity.this));
                CustomAlphaAnimatedTextView updatetxt = (CustomAlphaAnimatedTextView) TalbevelMainActivity
                        .getMainView(TalbevelMainActivity.this).findViewById(R.id.updatetxt);
                if (TalbevelMainActivity.getAvailableVersion(TalbevelMainActivity.this)!=0
                        && TalbevelMainActivity.getAvailableVersion(TalbevelMainActivity.this) > TalbevelMainActivity.getCurrentApkVersionCodeInstall(TalbevelMainActivity.this) ){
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

        // Closes the dialog, refills the fields and shows APPLICATION_ERROR.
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

        // what 1 shows LOGIN_ERROR_MSG, any other value errorMsg. After the refill, a "code-name"
        // value puts only the name part in the field and keeps it in validusername, which
        // LoginToUser uses for the blank-password alert.
        loginerrorhandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (TalbevelMainActivity.getProgressDialog(TalbevelMainActivity.this) != null) {
                    TalbevelMainActivity.getProgressDialog(TalbevelMainActivity.this).dismiss();
                }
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
                if(TalbevelMainActivity.getLastLoginUserName(TalbevelMainActivity.this).contains("-")){
                    String str[] = TalbevelMainActivity.getLastLoginUserName(TalbevelMainActivity.this).split("-");
                    TalbevelMainActivity.getUnameTxt(TalbevelMainActivity.this).setText(str[1]);
                    TalbevelMainActivity activity = TalbevelMainActivity.this;
                    TalbevelMainActivity.setValidUsername(activity, TalbevelMainActivity.getUnameTxt(activity).getText().toString());
                }

                return false;
            }
        });

        // Device mismatch: the password is cleared, the name field re-enabled and
        // DEVICEID_MATCH_ERROR shown.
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



        // Role mismatch: the password is cleared and the name field re-enabled and focused without
        // refilling it, then ROLE_MATCH_ERROR is shown.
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

        // Final progressMainDBHandler for this resume; it runs checkIsFirst(true) before
        // checkIsDefault.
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

            // Success path for every login. It records login times, logs the event and refreshes
            // dashboard data, then splits on IS_FIRST: "yes" reconfigures logging unless a wipe is
            // flagged and runs syncDataForFirstLogin; otherwise pending notifications are synced,
            // BGNotificationService is started or restarted, and the installed version is checked
            // against latestapk_version before the next screen opens.
            @Override
            public boolean handleMessage(Message msg) {

                updateVersionCode();
                getDeviceAllLogInLoginScreen();
                TalbevelMainActivity activity = TalbevelMainActivity.this;
                TalbevelMainActivity.triggerDashboardUpdate(activity, TalbevelMainActivity.getAppContext(activity));
                if (ApplicationUtil.IS_FIRST.equals("yes")) {
                    printLog.log("", "login apk is isfirst-----> ");
                    try {
                        if(!ApplicationConstantBase.isWipeData) {
                            // The log file is set up under the app folder on internal storage
                            // unless a data wipe is flagged.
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

                    currentApkVersionCodeInstall = ApplicationUtil.getCurrentIntsallVersion(TalbevelMainActivity.getAppContext(TalbevelMainActivity.this));


                        SharedPreferences prefs = TalbevelMainActivity.getAppContext(TalbevelMainActivity.this).getSharedPreferences(
                                ApplicationConstantBase.APP_SHARED_PREFS_INFO, Context.MODE_PRIVATE);
                    int latestApkVersionCode = 0;
                    if (prefs.contains("latestapk_version")) {
                        latestApkVersionCode = prefs.getInt("latestapk_version", 0);
                    }

                    // A running service is stopped and started again with a Messenger for the sync
                    // strip handler; a stopped one is started without it.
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

                    // Installed version at least latestapk_version (0 when unset) lets the user
                    // in. Example: installed 40 with stored 42 takes the else branch, which shows
                    // update_required_message and pops the back stack.
                    if(currentApkVersionCodeInstall >= latestApkVersionCode){
                        ApplicationConstantBase.LOGIN_SUCCESS_FLAG = true;
                        FromLoginFlag = true;
                        if(ActivityContext!=null){
                            ActivityContext.onAuthentication();
                        }
                        ApplicationUtil.getInstance().setDrawerEnableDisable(true);
                        boolean isEmailValid =true;
                        String updateDone = TalbevelMainActivity.getUpdateDone(TalbevelMainActivity.this);
                        if(updateDone!=null && !updateDone.equals("")){
                            // Only status "1" checks the e-mail; any other non-empty status opens
                            // the course list and sends the login analytics event.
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
                                    } else if (userEmail.matches("[a-zA-Z0-9._-]+@change\\.[a-z]+")) {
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
                        // Marks the update as forced before the alert is shown.
                        TalbevelMainActivity.markForced(TalbevelMainActivity.this);
                        FromLoginFlag = true;
                        ApplicationUtil.showAlertDialog(TalbevelMainActivity.getAppContext(TalbevelMainActivity.this), getString(R.string.update_required_message)).show();
                        ApplicationUtil.getFragmentManager().popBackStack();

                    }

                }
                if (TalbevelMainActivity.getProgressDialog(TalbevelMainActivity.this) != null) {
                    TalbevelMainActivity.getProgressDialog(TalbevelMainActivity.this).dismiss();
                }
                Context appContext = TalbevelMainActivity.getAppContext(TalbevelMainActivity.this);
                DisplayMetrics metrics = appContext.getApplicationContext().getResources()
                        .getDisplayMetrics();
                // Width in density-independent pixels, only logged: 1080 px at density 2.75 gives
                // about 392.7.
                float screenWidthpx = metrics.widthPixels;
                float screenDensity = metrics.density;
                float screenWpx = screenWidthpx / screenDensity;
                printLog.log("value is ==  ",
                        "screen size ==  screenwidth == " + screenWpx);
                return false;
            }
        });

        // Shows STRING_MULTI_LOGIN when posted.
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


	/**
	 * Opens a chooser for a plain-text mail to TO_EMAIL_ID with EMAIL_SUBJECT. EMAIL_MESSAGE
	 * depends on EMAIL_LOGIN; with emailWith true its placeholders are replaced by the session
	 * user name, the "first last" name and, when one exists, the last enrollment number found for
	 * the user, and an empty message adds no text.
	 */
	public void openMailClientApplication(boolean emailWith){
        if(ApplicationConstantBase.EMAIL_LOGIN == 1){
            ApplicationConstantBase.EMAIL_MESSAGE = context.getString(R.string.email_msg_buc);
        }else{
            ApplicationConstantBase.EMAIL_MESSAGE = context.getString(R.string.email_msg);
        }

		ApplicationConstantBase.EMAIL_SUBJECT = context.getString(R.string.email_subject);

		Intent i = new Intent(Intent.ACTION_SEND);
		i.setType("text/plain");
		i.putExtra(Intent.EXTRA_EMAIL, new String[] { ApplicationConstantBase.TO_EMAIL_ID});
		i.putExtra(Intent.EXTRA_SUBJECT, ApplicationConstantBase.EMAIL_SUBJECT);

		if (!emailWith) {
			i.putExtra(Intent.EXTRA_TEXT, ApplicationConstantBase.EMAIL_MESSAGE);
		} else {

			if(ApplicationConstantBase.EMAIL_MESSAGE != null && !ApplicationConstantBase.EMAIL_MESSAGE.isEmpty()) {
				ArrayList<ArrayList<String>> enroll_data = ApplicationUtil.getInstance().uploadListFromDB("user_setting", new String[]{"enrollment_number"}, "user_id='" + ApplicationUtil.userId + "'", context);
				String enroll_number = "";
				if(enroll_data != null && enroll_data.size() > 0){
					for(int i1 = 0; i1 < enroll_data.size(); i1++){
						enroll_number = enroll_data.get(i1).get(0);
					}
				}

				String message = ApplicationConstantBase.EMAIL_MESSAGE.replace(context.getString(R.string.provide_no), ApplicationUtil.userName).replace(context.getString(R.string.provide_name), ApplicationUtil.fname + " "+ ApplicationUtil.lname);
				if(enroll_number != null && !enroll_number.equalsIgnoreCase("")){
					message = message.replace(context.getString(R.string.provide_enroll_no), enroll_number);
				}



				i.putExtra(Intent.EXTRA_TEXT, message);
			}
		}

		startActivity(Intent.createChooser(i, ""));
	}

	/**
	 * Creates CourseTypeSyncService, adds its own name to its total service list, sets module
	 * "coursetype", context and input, and starts it through SyncEventManager on a worker thread.
	 */
	public void startCourseTypeSync(final Context context) {
		Thread t1 = new Thread("Thread1") {

			@SuppressWarnings("null")
			public void run() {
				try {
					INetworkService cobj = null;
					cobj = SyncManager.getInstance().createService(CourseTypeSyncService.class);
					if (cobj != null) {
						CopyOnWriteArrayList<String> list = cobj.getTotalServiceNameList();
						list.add(cobj.getServiceName());
						cobj.setTotalServiceNameList(list);
						cobj.setModuleType("coursetype");
						cobj.setContext(context);
						cobj.setInput();
					}
					SyncEventManager.getInstance().fireEventStartNetworkService(cobj);
				} catch (Exception e) {
					e.printStackTrace();
					ApplicationUtil.loggerInfo(e);
				}
			}
		};
		t1.start();
	}

	/**
	 * Starts BGNotificationService for a manual, regular sync only with a non-empty token and a
	 * connection; otherwise it only logs.
	 */
	public void startSyncForEnrollment() {
		Thread t1 = new Thread("Thread1") {

			@SuppressWarnings("null")
			public void run() {
				try {

					String accesstoken = ApplicationUtil.accessToken;
					if (accesstoken != null && !accesstoken.equals("") && ApplicationUtil.checkInternetConn(getAppContext(TalbevelMainActivity.this))) {
						ApplicationConstantBase.START_SYNC_FLAG = true;
						ApplicationConstantBase.MANUAL_SYNC_FLAG = true;
						ApplicationConstantBase.isRegularSyc = true;
						Intent serviceIntent = new Intent(getAppContext(TalbevelMainActivity.this), BGNotificationService.class);
						getAppContext(TalbevelMainActivity.this).startService(serviceIntent);
					}else{
						MLog.warn("sync not started due to login or wifi");
					}

				} catch (Exception e) {
					e.printStackTrace();
					ApplicationUtil.loggerInfo(e);
				}
			}
		};
		t1.start();
	}

	/**
	 * Cancels the notification with the given id.
	 */
	public void stopForegroundCompat(int id) {
		// Does nothing before onResume has set mNM.
		printLog.log("login screen ", "stop foreground");

		if(mNM != null) {
			mNM.cancel(id);
		}
	}

	/**
	 * First-login routing. BUILD_CONFIG 1 starts course-type and enrollment sync; the teacher
	 * package then opens the course-type tab for course creators after a tablet sign-up, or the
	 * course list; other packages open the course clicked before login, taken from bundle info or
	 * the JSON preference, or else the course list with FIRST_LOGIN. Other builds open
	 * TalbevelProfileEdit.
	 */
	public void syncDataForFirstLogin() {

		ApplicationConstantBase.START_SYNC_FLAG = true;
		Bundle bundle = new Bundle();
		bundle.putString("Login", "login");
		bundle.putBoolean("FIRST_LOGIN", true);
		if (ApplicationConstantBase.BUILD_CONFIG == 1) {
			startCourseTypeSync(TalbevelMainActivity.this.context);
			startSyncForEnrollment();
			if (ApplicationUtil.checkApplicationPackage(context)) {
					SharedPreferences mSignupPreferences = context.getSharedPreferences(ApplicationConstantBase.SIGNUP_SHARED_PREF_NAME,
							Context.MODE_PRIVATE);
					boolean for_tab_enrollment_signup = mSignupPreferences.getBoolean("TABLET_SIGNUP", false);
					if(for_tab_enrollment_signup) {
						ApplicationConstant.FIRST_LOGIN_BACK_PRESS_FROM_COURSE_SEARCH = true;
						if (ApplicationConstantBase.IS_COURSE_CREATOR) {
							bundle.putString(context.getResources().getString(R.string.previous_fragment), "TalbevelMainAcivity");
							ApplicationUtil.openTeacherStudentNavigationFragment(context, "TalbevelSelectCourseTypeTabFragment", bundle);
						} else {
							ApplicationUtil.openTeacherStudentNavigationFragment(context, "TalbevelCourseListActivity", bundle);
						}
					}else{
						ApplicationUtil.openTeacherStudentNavigationFragment(context, "TalbevelCourseListActivity",
								bundle);
					}
					ApplicationUtil.IS_FIRST = "no";
			} else {
				MLog.warn("Access Token"+ApplicationUtil.accessToken);

				SharedPreferences enrollclikedpref = getActivity().getSharedPreferences("enrollclikedpref",
						Context.MODE_ENABLE_WRITE_AHEAD_LOGGING);

				ProfessionalCourseDTO clicked_Course = null;
				// The bundle info takes priority over the JSON saved in preferences.
				if(ApplicationUtil.getInstance().getBundleInfo()!= null && ApplicationUtil.getInstance().getBundleInfo().containsKey("enrollclikedpref")) {
					clicked_Course = (ProfessionalCourseDTO) ApplicationUtil.getInstance().getBundleInfo().getSerializable("enrollclikedpref");
				}

				if(clicked_Course == null) {
					String courseJSONString = enrollclikedpref.getString(
							"enrollclikedpref","");
					if(!courseJSONString.equalsIgnoreCase("")){
						clicked_Course = new Gson().fromJson(courseJSONString, ProfessionalCourseDTO.class);
					}
				}

				if(clicked_Course != null) {
					Bundle bu = BundleFactory.withString("From_login", "COURSE_LIST_PAYMENT");
					bu.putString("COURSE_ID", clicked_Course.getCourseid());
					bu.putString("COURSE_NAME", clicked_Course.getFullname());
					bu.putSerializable("enrollclikedpref", clicked_Course);
					bu.putString("previousFragment", "Auto_login");
					// The saved course is cleared so it opens only once.
					enrollclikedpref.edit().putString("enrollclikedpref","").apply();
					// Free courses of an organization open the self-paced course screen and all
					// others the payment screen; IS_FIRST stays unchanged on this path, while the
					// teacher and no-course paths set it to "no".
					if(clicked_Course.isOrganization() && clicked_Course.getFeetype().equalsIgnoreCase("free")){
						ApplicationUtil.openTeacherStudentNavigationFragment(getActivity(), "TalbevelSelfPlacedCourseFragment", bu);
					}else {
						ApplicationUtil.openTeacherStudentNavigationFragment(getActivity(), "TalbevelThankyouCourseSearchPayment", bu);
					}
				}else {
					Bundle bu = new Bundle();
					bu.putString("From_login", "FIRST_LOGIN");
					bu.putBoolean("FIRST_LOGIN",true);
					ApplicationConstant.FIRST_LOGIN_BACK_PRESS_FROM_COURSE_SEARCH = true;
					ApplicationUtil.isProfleEditFirstTime = Boolean.FALSE;
					ApplicationUtil.openTeacherStudentNavigationFragment(context, "TalbevelCourseListActivity",
					bu);
					ApplicationUtil.IS_FIRST = "no";
				}
			}
		} else {
			ApplicationUtil
					.openClassFinish(context, "TalbevelProfileEdit", bundle);
		}

	}

	/**
	 * Worker that stores the session user name as last_logout_username (which prefills the form
	 * next time), writes central_server_login_user by login type, moves current_login into
	 * previous_login and sets current_login to now, mirroring previous_login into preferences.
	 * Example: a stored current_login T1 becomes previous_login, and current_login becomes the
	 * current Unix time.
	 */
	public void updateVersionCode() {
		Thread t1 = new Thread("Thread1") {

			public void run() {
				try {
					ContentValues cm = new ContentValues();
					cm.put("value", ApplicationUtil.userName);
					UserEntity userentity = new UserEntity();
					userentity.updateConfigurationDataInDB(cm, "last_logout_username");

					if(ApplicationUtil.CENTRAL_LOGIN_TYPE.equalsIgnoreCase("1")){
						ContentValues cm1 = new ContentValues();
						cm1.put("value", lgnDTO.getEmail());
						userentity.updateConfigurationDataInDB(cm1, "central_server_login_user");
					}else if (ApplicationUtil.CENTRAL_LOGIN_TYPE.equalsIgnoreCase("2") ){
						// nothing stored for this login type
					}else if (ApplicationUtil.CENTRAL_LOGIN_TYPE.equalsIgnoreCase("3") || ApplicationUtil.CENTRAL_LOGIN_TYPE.equalsIgnoreCase("0")
							){
						ContentValues cm1 = new ContentValues();
						cm1.put("value", lgnDTO.getUname());
						userentity.updateConfigurationDataInDB(cm1, "central_server_login_user");
					}
					setCurrentLoginVal(TalbevelMainActivity.this,userentity.getUserSettings("current_login", ApplicationUtil.userId));
					ContentValues cm1 = new ContentValues();
					printLog.log("login screen", "example main current login----->"+getCurrentLoginVal(TalbevelMainActivity.this));
					cm1.put("previous_login", getCurrentLoginVal(TalbevelMainActivity.this));
					cm1.put("current_login", Long.valueOf(ApplicationUtil.getCurrentUnixTime()));
					userentity.updateUserSettingDataInDB(cm1, ApplicationUtil.userId);

					SharedPreferences sharedprefs = getAppContext(TalbevelMainActivity.this).getSharedPreferences(ApplicationConstantBase.APP_SHARED_PREFS_INFO, Context.MODE_PRIVATE);
					SharedPreferences.Editor editor = sharedprefs.edit();
					editor.putString("previous_login", getCurrentLoginVal(TalbevelMainActivity.this));
					editor.apply();

				} catch (Exception e) {
					try{
						e.printStackTrace();
						ApplicationUtil.loggerInfo(e);
					}catch (Exception ee){
						ApplicationUtil.loggerInfo(ee);
						ee.printStackTrace();
					}
				}
			}
		};
		t1.start();
	}



	@Override
	public void startWorker(ISyncWorkerService worker, boolean startHere) {

	}

	@Override
	public void workerFailed(ISyncWorkerService worker) {
		// Only SEND_CENTRAL_SERVER_INFO results are handled: a license failure shows the license
		// dialog, anything else continues with server validation on the thread that delivers this
		// callback.
		if(worker.getWorkerServiceName().equals(ApplicationConstantBase.SEND_CENTRAL_SERVER_INFO)){
			if(ApplicationConstantBase.LICENSE_FAIL){
				progressLicenseHandler.sendEmptyMessage(0);
			}else {
				CheckUserLoginValidation(lgnDTO.getUname());
			}
		}
	}

	@Override
	public void workerSucceed(ISyncWorkerService worker) {
		// Same handling as workerFailed, so the login continues whether the info upload succeeded
		// or not.
		if(worker.getWorkerServiceName().equals(ApplicationConstantBase.SEND_CENTRAL_SERVER_INFO)){
			if(ApplicationConstantBase.LICENSE_FAIL){
				progressLicenseHandler.sendEmptyMessage(0);
			}else {
				CheckUserLoginValidation(lgnDTO.getUname());
			}
		}
	}

	@Override
	public void setHelpURL() {

	}

	public void createHelpPage() {

	}}

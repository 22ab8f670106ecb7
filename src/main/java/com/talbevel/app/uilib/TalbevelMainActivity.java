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
import crypto.CipherWrapper;
import java.util.ArrayList;
import java.util.List;
import webservice.WebServiceImpl;

public class TalbevelMainActivity extends TalbevelModuleSearchImplActivity implements View.OnClickListener, ISyncWorkerSubscriber {

	private CustomEditText emailTxt;
	public static boolean FromLoginFlag;
	private CustomEditText passTxt;
	private Spinner zipCodeSpin;
	private CustomAlphaAnimatedTextView supportLauncherTxt;
	private CustomEditText unameTxt;
	private CustomAlphaAnimatedTextView settingsTxt;

	private CustomAlphaAnimatedTextView talbevelSignUpTextView;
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
	private String EXTERNAL_SDCARD_PATH;
	private Context context;

	public interface CommunicateHome {
		public void onAuthentication();

	}

	CommunicateHome ActivityContext;
	private Handler uiHandler;
	private Handler loginsuccessHandler;
	private Handler progressMainDBHandler;
	boolean is_first;
	private ProgressDialog progressDialog;
	private Handler progressDBHandler;
	private Handler progressLicenseHandler;
	private Handler loginErrorHandler;
	private String currentLoginVal = "";
	private boolean is_forced = false;

	private String userEmail;
	private String previousFragment;
	private NotificationManager mNM;
	private String currentdeviceimeinumber;
	private String userRole = "";
	private String lastLoginUserName = "";
	private String lastloginType = "";
	private String lastLoginCentralUser = "";
	private Handler roleMismatchHandler;
	private String sqliteFile = "";
	private String dbFileName = "talbevelDB";
	LoginDTO lgnDTO = new LoginDTO();
	private int countryPosition = 0;
	private Handler loginexchandler;
	private Handler loginerrorhandler;
	private Handler imeierrorhandler;
	List<String> list = new ArrayList<String>();
	List<String> list2 = new ArrayList<String>();
	private Handler errorhandler;
	private String errorMsg;
	private String isMultiLoginAllow = null;
	private Handler multiLoginHandler;
	private View passwordLoginButtonDivider;
	private String fromUtiilVAlue = "fromUtill";
	private boolean isLogin = false;
	private boolean isCreateDBCalled = false;
	private int currentApkVersionCodeInstall = 0;
	private boolean is_force = false;
	private int availableVersion = 0;
	private String is_Update_Done = "0";
	private String validusername;
	private TextInputLayout studentCodeTop, uInput, eInput;
	private View zipCodeUsernameDivider;
	private View usernamePasswordDivider;
	private View view;
	private int positionCountry = 0;
	private int latestVer;
	String EMAIL_REGEX = "^[\\w-_\\.+]*[\\w-_\\.]\\@([\\w]+\\.)+[\\w]+[\\w]$";

	private boolean enableGoButton = false;
	public static Boolean registerUserFlag = Boolean.FALSE;
	TalbevelDirectionHelpImplActivity.GetSelected getSelected;
	protected android.app.Dialog dialog;
	protected Handler handler;
	private long mLastClickTime = 0L;

	private BroadcastReceiver broadCast = new BroadcastReceiver() {
		@Override
		public void onReceive(final Context context, final Intent intent) {
			if (intent.getAction().equalsIgnoreCase("com.app.countryDataUpdated")) {
				if (!isLoggedIn(TalbevelMainActivity.this)) {
					runCreateMoodleViews(TalbevelMainActivity.this);
				}
			}

			if (intent.getAction().equalsIgnoreCase("com.app.databaseVaraible")) {
				try {
					FragmentManager mFragmentManager = ApplicationUtil.getFragmentManager();
					FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();

					TalbevelMainActivity fragment = TalbevelMainActivity.newInstance(
							TalbevelMainActivity.class.getName(), null);
					mFragmentTransaction.replace(ResourceIds.id.fragment_container, fragment, null);
					mFragmentTransaction.commit();
				} catch (Exception e) {
					ApplicationUtil.loggerInfo(e);
				}
			}
		}

	};

	/**
	 * View click listener
	 */
	View.OnClickListener myClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			int id = v.getId();
			if (id == ResourceIds.id.unameTxt) {
				ApplicationUtil.hideShowSoftKeyboard(getAppContext(TalbevelMainActivity.this),
						getRelativeLayoutMain(TalbevelMainActivity.this));
			} else if (id == ResourceIds.id.SupportLauncher) {
				String message;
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
				alertGo.setCancelable(false);
				alertGo.setMessage(message);
				alertGo.setPositiveButton(ResourceIds.string.oktext, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						openMailClientApplication(false);
					}

				});
				AlertDialog alert = alertGo.create();
				alert.setOnShowListener( new DialogInterface.OnShowListener() {
					@Override
					public void onShow(DialogInterface arg0) {
						alert.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(ResourceIds.color.color_green));
					}
				});
				alert.show();
			} else if (id == ResourceIds.id.setting) {
				Intent i = new Intent(Settings.ACTION_SETTINGS);
				startActivity(i);
			} else if (id == ResourceIds.id.talbevel_sign_up_button) {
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

	private void CheckUserLoginValidation(String usernameval) {

		try {
			if (this.lgnDTO.getCentralServerLoginType() == null
					&& this.lastloginType != null) {
				this.lgnDTO.setCentralServerLoginType(this.lastloginType);
			}
			this.lgnDTO = ((WebServiceImpl) ApplicationUtil.getInstance().getWebServer())
					.loginStandard(lgnDTO, this.context);
			String response = lgnDTO.getStatus();
			printLog.log("login screen ", "response ------>" + response);

			if (response.equals("success")) {
				printLog.log("login screen ", "login success" + "------ " +
						"deviceId----> " + lgnDTO.getDeviceId() + "currentdeviceimeinumber is--->" + currentdeviceimeinumber);
				if (lgnDTO.getRole() != null
						&& lgnDTO.getRole().equals(
						ApplicationConstant.STUDENTROLE)) {

					if (currentdeviceimeinumber == null
							|| currentdeviceimeinumber.trim().equals("")) {
						if (ApplicationConstantBase.BUILD_CONFIG == 1 ||
								ApplicationConstantBase.EMAIL_LOGIN == 0)
							currentdeviceimeinumber = lgnDTO.getDeviceId();
					}
					if ((ApplicationConstantBase.EMAIL_LOGIN == 1)
							|| (currentdeviceimeinumber.equals(lgnDTO
							.getDeviceId())
							|| currentdeviceimeinumber
							.equals(lgnDTO.getDeviceid2()))) {
						ApplicationUtil.userName = usernameval.trim();
						String encrytPassword = "";
						try {
							encrytPassword = CipherWrapper.encrypt(passTxt.getText()
									.toString());
						} catch (Exception e) {
							e.printStackTrace();
							ApplicationUtil.loggerInfo(e);
						}
						ApplicationUtil.password = passTxt.getText()
								.toString();

						printLog.log("login screen ", "user email 2 " +
								lgnDTO.getEmail());
						String fName = lgnDTO.getFname();
						if (fName != null && !fName.equals(""))
							fName = fName.replace("'", "''");
						String lName = lgnDTO.getLname();
						if (lName != null && !lName.equals(""))
							lName = lName.replace("'", "''");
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
						if (ApplicationConstantBase.BUILD_CONFIG == 1) {
							columnValueUserTable.put("walletBalance",
									Long.valueOf(lgnDTO.getCurrentBalance()));
							columnValueUserTable.put("currency",
									lgnDTO.getCurrency());
						}
						printLog.log("login screen ", "username form server    "
								+ lgnDTO.getUname());
						ApplicationUtil.getInstance().updateDataInDB("user",
								columnValueUserTable, context,
								" user_server_id='" + String.valueOf(lgnDTO.getUserid()).replace("'", "''") + "'", null);

						printLog.log("login screen ", "updated apk build available on server is----> " + lgnDTO.getApkAvailableVersion());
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
						if (lgnDTO.getApkAvailableVersion() != null)
							editor1.putInt("available_build",
									Integer.parseInt(lgnDTO
											.getApkAvailableVersion()));
						editor1.apply();

						UserEntity userEntity = new UserEntity();
						userEntity.updateUserSettingDataInDB(columnValues,
								ApplicationUtil.userId);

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

						InputMethodManager imm = (InputMethodManager) context
								.getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(unameTxt.getWindowToken(), 0);
						if (lgnDTO.getToken() != null
								&& !lgnDTO.getToken().equals("")) {
							edit.putString(
									ApplicationConstantBase.LOGIN_TOKEN,
									lgnDTO.getToken()).apply();
						}

						ApplicationUtil.ANALYTIC_DATA = new UserEntity()
								.getUserSettings("get_analytic", ApplicationUtil.userId);

						if (ApplicationUtil.isAppOnForeground()) {
							loginsuccessHandler.sendEmptyMessage(0);
						}
					} else {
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
			cnfe.printStackTrace();
			loginerrorhandler.sendEmptyMessage(0);
		}
	}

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
		talbevelMainActivity.updateUserStatus("is_email_id_confirmed");
	}

	public static boolean isBackgroundServiceRunning(TalbevelMainActivity activity) {
		return activity.isMyServiceRunning("com.talbevel.app.background.BGNotificationService");
	}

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
}

package com.talbevel.app.uilib;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import com.talbevel.app.activitywallactivity.PendingNotificationDataSyncActivity;
import com.talbevel.app.animation.CustomAlphaAnimatedTextView;
import com.talbevel.app.animation.CustomAnimatedLinearLayout;
import com.talbevel.app.animation.CustomAnimatedTextView;
import com.talbevel.app.animation.CustomEditText;
import com.talbevel.app.bean.SNSDTO;
import com.talbevel.app.entities.UserEntity;
import com.talbevel.app.interfaces.IUIInterface;
import com.talbevel.app.sync.interfaces.ISyncWorkerService;
import com.talbevel.app.sync.interfaces.ISyncWorkerSubscriber;
import com.talbevel.app.sync.syncmanager.SyncEventManager;
import com.talbevel.app.sync.syncmanager.SyncManager;
import com.talbevel.app.sync.syncmanager.UpdatePreferencesDataService;
import com.talbevel.app.util.ApplicationConstant;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;
import com.talbevel.app.util.CountryDataUtil;
import app.sync2.ActionDispatcher;
import app.sync2.ActivityDispatcher;
import logging.LogFileConfig;
import request.ActivityLaunchRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.commons.io.FileUtils;

/**
 * Login screen. The static accessors and setters take the instance explicitly so other classes can
 * read and set its private state.
 */
public class TalbevelMainActivity extends TalbevelModuleSearchImplActivity implements View.OnClickListener, ISyncWorkerSubscriber {

	/**
	 * EditTextBox for user name.
	 */
	private CustomEditText unameTxt;
	/**
	 * EditTextBox for user password.
	 */
	private CustomEditText passTxt;
	/**
	 * EditTextBox for user emailid.
	 */
	private CustomEditText emailTxt;

	/**
	 * The context variable.
	 */
	private Context context;
	/**
	 * Stores the value in the user email field.
	 */
	private String userEmail;
	/**
	 * Stores the latest version.
	 */
	private int latestVer;
	private View view;
	private Handler		uiHandler;
	private Spinner				  zipCodeSpin;
	private String currentdeviceimeinumber;
	private CustomAnimatedLinearLayout						   relativeLayoutMain;
	/**
	 * Stores the value of the student code entered from the login window
	 */
	private CustomEditText									   studentcodeText;
	private String															   currentLoginVal		 = "";
	private String															   errorMsg;
	private boolean															   is_forced			 = false;
	private CustomAlphaAnimatedTextView										   forgotPasswordTxt;
	private String															   userRole				 = "";
	private String															   validusername;
	private String															   lastLoginUserName	 = "";
	private String															   lastloginType		 = "";
	private int																   countryPosition		 = 0;
	List<String>															   list					 = new ArrayList<>();
	List<String>															   list2				 = new ArrayList<>();
	boolean																		   is_first;
	private Handler	  roleMismatchHandler;
	private String	  isMultiLoginAllow		= null;
	private String	  fromUtiilVAlue 		= "fromUtill";
	private boolean	  isCreateDBCalled		= false;
	private int		  currentApkVersionCodeInstall = 0;
	private boolean	  is_force				= false;
	private int		  availableVersion 		= 0;
	private String	  is_Update_Done 		= "0";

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
		// Index 0 holds the spinner entries and index 1 the dialing codes. The two lists are
		// parallel, so a position found in list2 selects the matching spinner row. A null or empty
		// result leaves both lists empty.
		ArrayList<ArrayList<String>> countryDataList = CountryDataUtil.getCountryDataFromDb(context);
		if (countryDataList != null && countryDataList.size() > 0) {
			list = countryDataList.get(0);
			list2 = countryDataList.get(1);
		}

		setHelpURL();
		view.findViewById(ResourceIds.id.unameTxt).setOnClickListener(this);
		view.findViewById(ResourceIds.id.passwordTxt).setOnClickListener(this);
		view.findViewById(ResourceIds.id.login_gobtn).setOnClickListener(this);
		view.findViewById(ResourceIds.id.forgotpassword).setOnClickListener(this);
		if (is_first) {
			forgotPasswordTxt.setVisibility(View.GONE);
		}

		ApplicationUtil.setUpUIForHideKeyboard(relativeLayoutMain, getActivity());

		// Spinner text colour depends on build config and service URL. Config 0 with the first URL
		// uses white and other URLs use black. Every other config uses white. The cast requires
		// the row layout's root to be a CustomAnimatedTextView.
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
		// The stored country id has no "+", so one is prefixed before the lookup; a stored "27" is
		// looked up as "+27". Without the preference, "+254" is the default. indexOf gives -1 when
		// the code is absent.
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

			// For other build configs the default code follows the service URL, with "+27" as the
			// fallback. A French system language replaces whatever the URL chose with "+221".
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
		zipCodeSpin.setSelection(countryPosition);
		final InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

		// The stored device_id values are only logged here; they do not change the login fields.
		try {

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
			// With EMAIL_LOGIN 0, the name comes from last_logout_username. With email login, the
			// lookup order is central_server_login_user, then the user's email when the type is
			// "1", then last_logout_username if the name is still null or empty.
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
			lastLoginUserName = "";
			e.printStackTrace();
			ApplicationUtil.loggerInfo(e);
		}
		printLog.log("login screen ","lastloginusername is===> "+lastLoginUserName);

		// The name goes to one field only. If EMAIL_LOGIN is 0 or the type is "1", it goes to the
		// email field, unless it is "0". Type "2" uses the student code field. Anything else is
		// read as a phone login "code-number". For example, "+27-821234567" selects "+27" in the
		// spinner and puts "821234567" in the user name field. Text after a second "-" is dropped.
		if ((ApplicationConstantBase.EMAIL_LOGIN == 0 || (lastloginType!=null && lastloginType.equalsIgnoreCase("1"))) && !lastLoginUserName.equals("0")) {
			emailTxt.setText(lastLoginUserName);
			passTxt.setFocusable(true);
			passTxt.requestFocus();

		}else if (lastloginType!=null && lastloginType.equalsIgnoreCase("2")){
			studentcodeText.setText(lastLoginUserName);
			passTxt.setFocusable(true);
			passTxt.requestFocus();
		} else { //if  last login is phone where the login value is separated by -.

			if((lastLoginUserName!=null && lastLoginUserName.contains("-")) || lastloginType.equalsIgnoreCase("3")) {
				String s[] = lastLoginUserName.split("-");
				countryPosition = list2.indexOf(s[0].trim());
				zipCodeSpin.setSelection(countryPosition);
				unameTxt.setText(s[1]);
				passTxt.setFocusable(true);
				passTxt.requestFocus();
			}
		}
		// SHOW_IMPLICIT is only a request, and the system may leave the keyboard hidden.
		imm.showSoftInput(passTxt, InputMethodManager.SHOW_IMPLICIT);
	}

	/**
	 * This runs only on a first run with no recorded user logins. It then deletes the app folder
	 * under internal storage and recreates it. The folder must exist before the log file is
	 * configured inside it, and the database is created last. Any error is only logged.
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
						FileUtils.deleteDirectory(dirpath);
					}

				}
			}

			String filesPath = ApplicationUtil.getInternalStoragePath();

			/* Store Talbevel Folder */
			File dirpath = new File(filesPath, File.separator + ApplicationConstant.FOLDER_NAME
					+ File.separator);

			// mkdir creates just the last directory level, so the internal storage path must
			// already exist.
			if (!dirpath.exists()) {
				dirpath.mkdir();
				printLog.log("login screen ","login dirpath not exist");
			}


			LogFileConfig config = new LogFileConfig();
			filesPath = ApplicationUtil.getInternalStoragePath();
			String lo_v_path = filesPath + File.separator + ApplicationConstant.FOLDER_NAME + File.separator + ApplicationConstant.LOG_FILE_NAME;
			config.setUp(context, lo_v_path);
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
        // The dialog cannot be dismissed by back or outside touch, only by the OK button, which
        // takes no further action.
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

	/**
	 * The caller's context is given to the service before its worker is started. Failures are only
	 * logged.
	 */
	private void updateDashboardData(final Context context){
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
							// A stored "available_build" preference wins over the per-user setting
							// in the database. A non-numeric setting makes parseInt throw, and the
							// inner catch then skips the force check.
							if (preference.contains("available_build")) {
								available_build_shared = String.valueOf(preference.getInt("available_build", 0));
								setAvailableVersion(TalbevelMainActivity.this, Integer.parseInt(available_build_shared));
							}else {
								availabel_build = userEntity.getUserSettings("available_build",user_id);
								if (availabel_build != null && !availabel_build.equals("") ) {
									setAvailableVersion(TalbevelMainActivity.this, Integer.parseInt(availabel_build));
								}
							}

							// The force flag is only recomputed when a nonzero available build is
							// newer than the installed one; otherwise is_force keeps its earlier
							// value. Example: installed 40, available 42, latestapk_version 41
							// gives force true. With latestapk_version 40 it gives false, because
							// the check is strictly less than.
							if (getAvailableVersion(TalbevelMainActivity.this) != 0 && getAvailableVersion(TalbevelMainActivity.this) > getCurrentApkVersionCodeInstall(TalbevelMainActivity.this)) {

								setForce(TalbevelMainActivity.this,  (getCurrentApkVersionCodeInstall(TalbevelMainActivity.this)) < available_version_shared ? true : false);
							}
						}catch(Exception e){
							printLog.logException(e);
						}

						// With no user id in the database, the available version is reset to 0, so
						// no update is offered.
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
					// Message 0 is sent on every path, including after exceptions, so the UI
					// handler always hears that this load finished.
					uiHandler.sendEmptyMessage(0);


			}

		});
		uploadThread.start();
	}
	/**
	 * The static parsed tag and query lists are reset before the update screen opens.
	 * IsApplicationUpdate is set to true before navigating.
	 */
	private void updateTalbevelFunction()
	{
		try
		{

			TalbevelParseApkQueriesXML.finalTagArrayList=new ArrayList<>();
			TalbevelParseApkQueriesXML.finalQueryArrayList=new ArrayList<>();

			try
			{

				if(ApplicationUtil.checkApplicationPackage(getActivity()))
				{
					// If the class check throws, the inner catch skips navigation and only logs
					// the error. The outer dialog only appears for errors outside that block.
					Class.forName("com.talbevel.teacher.ui.TalbevelUpdateApk");
				}
				Bundle bundle = new Bundle();
				bundle.putString("fromActivity","btnUpdate");
				ApplicationUtil.IsApplicationUpdate = true;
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

	/**
	 * Sets the configuration value to 1 for the row keyed by but_code, off the UI thread.
	 */
	private void updateUserStatus(final String but_code)
	{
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

}

package com.talbevel.app.uilib;

import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import app.handler.BundleFactory;
import com.google.gson.Gson;
import com.talbevel.app.background.BGNotificationService;
import com.talbevel.app.bean.LoginDTO;
import com.talbevel.app.bean.ProfessionalCourseDTO;
import com.talbevel.app.entities.UserEntity;
import com.talbevel.app.sync.interfaces.INetworkService;
import com.talbevel.app.sync.interfaces.ISyncWorkerService;
import com.talbevel.app.sync.interfaces.ISyncWorkerSubscriber;
import com.talbevel.app.sync.syncmanager.CourseTypeSyncService;
import com.talbevel.app.sync.syncmanager.SyncEventManager;
import com.talbevel.app.sync.syncmanager.SyncManager;
import com.talbevel.app.util.ApplicationConstant;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Home activity that starts background sync, routes the first login, opens a support email and
 * reacts to the central-server worker result.
 */
public class TalbevelMainActivity extends TalbevelModuleSearchImplActivity implements View.OnClickListener, ISyncWorkerSubscriber {

	private NotificationManager mNM;
	private Handler progressLicenseHandler;

	private Context context;



	LoginDTO lgnDTO = new LoginDTO();
	List<String> list = new ArrayList<String>();


    public interface CommunicateHome {

        void onAuthentication();
    }


	public void openMailClientApplication(boolean emailWith){
        // EMAIL_LOGIN 1 selects the alternate message text. Any other value uses the default.
        if(ApplicationConstantBase.EMAIL_LOGIN == 1){
            ApplicationConstantBase.EMAIL_MESSAGE = context.getString(R.string.email_msg_buc);
        }else{
            ApplicationConstantBase.EMAIL_MESSAGE = context.getString(R.string.email_msg);
        }

		ApplicationConstantBase.EMAIL_SUBJECT = context.getString(R.string.email_subject);

		Intent i = new Intent(Intent.ACTION_SEND);
		i.setType("plain/text");
		i.putExtra(Intent.EXTRA_EMAIL, new String[] { ApplicationConstantBase.TO_EMAIL_ID});
		i.putExtra(Intent.EXTRA_SUBJECT, ApplicationConstantBase.EMAIL_SUBJECT);

		if (!emailWith) {
			i.putExtra(Intent.EXTRA_TEXT, ApplicationConstantBase.EMAIL_MESSAGE);
		} else {

			// With emailWith true and an empty message, no EXTRA_TEXT is added and the mail opens
			// with a blank body.
			if(ApplicationConstantBase.EMAIL_MESSAGE != null && !ApplicationConstantBase.EMAIL_MESSAGE.isEmpty()) {
				ArrayList<ArrayList<String>> enroll_data = ApplicationUtil.getInstance().uploadListFromDB("user_setting", new String[]{"enrollment_number"}, "user_id='" + ApplicationUtil.userId + "'", context);
				String enroll_number = "";
				if(enroll_data != null && enroll_data.size() > 0){
					// Only the last row's enrollment number is kept. With no rows it stays "", and
					// the enroll placeholder is left in the message.
					for(int i1 = 0; i1 < enroll_data.size(); i1++){
						enroll_number = enroll_data.get(i1).get(0);
					}
				}

				// Replaces the provide_no placeholder with the user name and the provide_name
				// placeholder with "fname lname", e.g. "Ann" and "Lee" give "Ann Lee".
				String message = ApplicationConstantBase.EMAIL_MESSAGE.replace(context.getString(R.string.provide_no), ApplicationUtil.userName).replace(context.getString(R.string.provide_name), ApplicationUtil.fname + " "+ ApplicationUtil.lname);
				if(enroll_number != null && !enroll_number.equalsIgnoreCase("")){
					message = message.replace(context.getString(R.string.provide_enroll_no), enroll_number);
				}



				i.putExtra(Intent.EXTRA_TEXT, message);
			}
		}

		startActivity(Intent.createChooser(i, ""));
	}

	public void startCourseTypeSync(final Context context) {
		// Runs on a separate thread, away from the UI thread.
		Thread t1 = new Thread("Thread1") {

			@SuppressWarnings("null")
			public void run() {
				try {
					INetworkService cobj = null;
					cobj = SyncManager.getInstance().createService(CourseTypeSyncService.class);
					if (cobj != null) {
						// Adds this service's own name to the shared service-name list before the
						// service is fired.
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

	public void startSyncForEnrollment() {
		Thread t1 = new Thread("Thread1") {

			@SuppressWarnings("null")
			public void run() {
				try {

					String accesstoken = ApplicationUtil.accessToken;
					// Sync starts only with a non-empty access token and a live connection.
					// Otherwise it is only logged.
					if (accesstoken != null && !accesstoken.equals("") && ApplicationUtil.checkInternetConn(getAppContext(TalbevelMainActivity.this))) {
						// The flags are set before startService, so they are already in place when
						// the service is launched.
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
		printLog.log("login screen ", "stop foreground");

		// Does nothing while mNM is null.
		if(mNM != null) {
			mNM.cancel(id);
		}
	}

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
				// A course held in the bundle info wins. The JSON saved in preferences is only the
				// fallback, and "" there means no course is stored.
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
					// Clears the stored course before navigating, so it routes only one login.
					enrollclikedpref.edit().putString("enrollclikedpref","").apply();
					// Free courses of an organization go to the self-paced screen. All others go
					// to the payment thank-you screen.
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
			// For any BUILD_CONFIG other than 1, no sync is started here and the user is sent to
			// profile edit.
			ApplicationUtil
					.openClassFinish(context, "TalbevelProfileEdit", bundle);
		}

	}

	public void updateVersionCode() {
		Thread t1 = new Thread("Thread1") {

			public void run() {
				try {
					ContentValues cm = new ContentValues();
					cm.put("value", ApplicationUtil.userName);
					UserEntity userentity = new UserEntity();
					userentity.updateConfigurationDataInDB(cm, "last_logout_username");

					// Login type "1" stores the email. "3" and "0" store the user name. "2" and
					// any other value store nothing.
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
					// Read the stored current_login before overwriting it, because that value
					// becomes previous_login. Updating first would copy the new time into both
					// columns.
					setCurrentLoginVal(TalbevelMainActivity.this,userentity.getUserSettings("current_login", ApplicationUtil.userId));
					ContentValues cm1 = new ContentValues();
					printLog.log("login screen", "example main current login----->"+getCurrentLoginVal(TalbevelMainActivity.this));
					cm1.put("previous_login", getCurrentLoginVal(TalbevelMainActivity.this));
					// current_login becomes the present Unix time, so the next login will see it
					// as previous_login.
					cm1.put("current_login", Long.valueOf(ApplicationUtil.getCurrentUnixTime()));
					userentity.updateUserSettingDataInDB(cm1, ApplicationUtil.userId);

					SharedPreferences sharedprefs = getAppContext(TalbevelMainActivity.this).getSharedPreferences(ApplicationConstantBase.APP_SHARED_PREFS_INFO, Context.MODE_PRIVATE);
					SharedPreferences.Editor editor = sharedprefs.edit();
					// Keeps previous_login in shared preferences in step with the user_setting
					// row.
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
		// Failure and success are handled the same way. Only the SEND_CENTRAL_SERVER_INFO worker
		// is acted on, and all others are ignored.
		if(worker.getWorkerServiceName().equals(ApplicationConstantBase.SEND_CENTRAL_SERVER_INFO)){
			if(ApplicationConstantBase.LICENSE_FAIL){
				// On a license failure the handler gets message 0 and login validation is not run.
				progressLicenseHandler.sendEmptyMessage(0);
			}else {
				CheckUserLoginValidation(lgnDTO.getUname());
			}
		}
	}

	@Override
	public void workerSucceed(ISyncWorkerService worker) {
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

	}

}

/*
 * Fetches a login token for one user and then drives the follow-up sync services that refresh that
 * user's local data. createRequestParams reads a Bundle from entityDTO, then builds the request
 * map and the token URL on one of two endpoints, chosen by a stored preference. run is two-phase.
 * When response is still null it fetches and fires a network succeed or failed event. When
 * response is already set it calls handleLoginTokenResponse, which stores the token and starts the
 * user-info update, picture upload and login-detail services. Results of those services come back
 * through internalNetworkSucceed, which dispatches by service name. serverUserId, set during
 * request building, selects the rows that every later update touches.
 */
package com.talbevel.app.sync.syncmanager;

import app.channel.ChannelFactory;
import app.handler.BundleFactory;

import app.handler.NotificationChannelHelper;

import androidx.core.app.NotificationCompat;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import bg.devlabs.fullscreenvideoview.AppHelpers;

import com.talbevel.app.bean.HTTPResponseDTO;
import com.talbevel.app.bean.LoginDTO;
import com.talbevel.app.bean.MemberAssociatedDTO;
import com.talbevel.app.entities.UserEntity;
import com.talbevel.app.sync.interfaces.INetworkService;
import com.talbevel.app.sync.interfaces.ISyncWorkerService;
import com.talbevel.app.sync.interfaces.ISyncInternalNetworkSubscriber;
import com.talbevel.app.sync.sendingservices.UpdateUserInfoSyncService;
import com.talbevel.app.sync.sendingservices.UploadUserProfilePictureService;
import com.talbevel.app.uilib.Home;
import com.talbevel.app.uilib.R;
import com.talbevel.app.util.ApplicationConstant;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import app.core.ActivityThreadPool;

import app.parser.ResponseParser;

/**
 * A sync worker that is also a Runnable and a subscriber to internal network events, so it both
 * performs its own request and reacts to the services it starts.
 */
public class LoginTokenSyncService extends SyncBaseActivity implements Runnable,
		ISyncInternalNetworkSubscriber {

	/**
	 * Stays null until run stores the fetched body; run checks it to decide between fetching and
	 * handling.
	 */
	public HTTPResponseDTO response = null;
	/**
	 * Comes from the Bundle key "isEditProfile" and defaults to true; when false,
	 * handleLoginTokenResponse does not start LoginDetailSyncService.
	 */
	public boolean editProfile = true;
	/**
	 * Empty until createRequestParams copies the Bundle's user_id into it; every later where
	 * clause on user and user_setting uses this value.
	 */
	public String serverUserId;
	public final ApplicationUtil applicationUtil;

	/**
	 * Registers the instance as an internal subscriber at construction, so it receives internal
	 * events until handleUserInfoResponse or handleProfileUpdateResponse removes it.
	 */
	public LoginTokenSyncService() {
		new ArrayList<String>();
		serverUserId = "";

		entityClassName = "LoginTokenSyncService";
		// serviceName is prefixed to the URL in the failure messages built in run and in the
		// handlers.
		serviceName = ApplicationConstantBase.GET_USER_TOKEN;
		applicationUtil = ApplicationUtil.getInstance();
		SyncEventManager.getInstance().addInternalNetworkSubscriber(this);
		initializeLogger();
	}

	@Override
	public Object getEntityDTO() {
		return entityDTO;
	}

	/**
	 * The id is not kept; the user id used by this worker comes from the Bundle in
	 * createRequestParams.
	 */
	@Override
	public void setEntityID(String entityID) {
	}

	@Override
	public void setModuleType(String moduleType) {
		super.setModuleType(moduleType);
	}

	@Override
	public void setEntityDTO(Object entityDTO) {
		this.entityDTO = entityDTO;
	}

	/**
	 * Requires entityDTO to be a Bundle and context to be set; a null or differently typed
	 * entityDTO throws here. It fills the input map and serviceURL with the same values, so both
	 * carry one request.
	 */
	@Override
	public void createRequestParams() {
		printLog.logInfoMessage("login token ",
				" inside get login detail inside courseLogin webserviceImpl--> ");
		Bundle param = (Bundle) entityDTO;

		String userName = param.getString("user_name");
		String userPassword = param.getString("user_pass");
		String userId = param.getString("user_id");

		// A Bundle without the key counts as an edit-profile call (true).
		editProfile = param.getBoolean("isEditProfile", true);

		SharedPreferences preferences = context.getSharedPreferences("loginCheck", Context.MODE_PRIVATE);
		// The flag defaults to true, so the username/password endpoint is used unless the
		// "loginCheck" preference explicitly stores false.
		boolean isClickOnOffice = preferences.getBoolean(ApplicationConstantBase.OFFICE, true);

		// One timestamp string is computed and reused in the map, the derived password and the
		// URL, so all three agree.
		String uniksTime = String.valueOf(ApplicationUtil.getCurrentUnixTime());
		HashMap map = new HashMap();
		map.put("uid", userId);

		map.put("appname", ApplicationConstant.APP_NAME);
		map.put("service", "talbevel_app");
		map.put("platform", "android");
		map.put("deviceid", ApplicationUtil.firebaseDeviceId);


		if (isClickOnOffice) {
			map.put("username", userName);
			map.put("password", userPassword);

			// User name and password are passed through encodeParam before going into the query
			// string; the map gets the raw values.
			String newTokenURL = ApplicationConstantBase.SERVICE_URL + "/local/talbevel_app/token.php"
					+ "?username=" + encodeParam(userName) + "&password=" + encodeParam(userPassword) + "&service=talbevel_app&uid=" + userId
					+ "&appname=" + ApplicationConstant.APP_NAME + "&deviceid=" + ApplicationUtil.firebaseDeviceId + "&platform=android";

			serviceURL = newTokenURL;
		} else {
			// The password is derived from the fixed security code followed by the timestamp, so
			// it changes with every call. The URL's uid comes from lgnDTO, while the map uses the
			// Bundle's user id.
			String pass = ApplicationUtil.getActualString("security-code-placeholder" + uniksTime);
			map.put("username", ApplicationUtil.microsoftUserName);
			map.put("password", pass);
			map.put("timestamp", uniksTime);
			map.put("securitycode", "security-code-placeholder");

			String newTokenURL = ApplicationConstantBase.SERVICE_URL + "/local/talbevel_app/token_o365.php"
					+ "?uid=" + lgnDTO.getUserid() + "&username=" + encodeParam(ApplicationUtil.microsoftUserName)
					+ "&password=" + pass
					+ "&service=talbevel_app&timestamp=" + uniksTime + "&deviceid=" + ApplicationUtil.firebaseDeviceId
					+ "&appname=" + ApplicationConstant.APP_NAME + "&platform=android"
					+ "&securitycode=security-code-placeholder";

			serviceURL = newTokenURL;
		}

		// Set after either branch so that later handlers target the same user whose token was
		// requested.
		serverUserId = userId;
		setInputParameters(map);
	}

	/**
	 * Deletes one member from the two local tables; the user table is keyed by user_server_id and
	 * user_setting by user_id, both matched to the same server id.
	 */
	public final void deleteUserData(String memberServerId) {
		String where = " where user_server_id='" + memberServerId + "'";
		applicationUtil.deleteRowInTable("user", where, context);

		String settingWhere = " where user_id='" + memberServerId + "'";
		applicationUtil.deleteRowInTable("user_setting", settingWhere, context);
	}

	/**
	 * Writes a member's profile row and then its settings row, which holds the token, and
	 * downloads the photo with that token. first_name takes the full name in both rows.
	 * getImageUrl must not be null, since trim runs before the emptiness check; any exception
	 * propagates to the caller.
	 */
	public static void saveMemberData(MemberAssociatedDTO child) throws Exception {
		UserEntity userDataDb = new UserEntity();

		ContentValues cv = new ContentValues();
		cv.put("user_server_id", child.getUserid());
		cv.put("role", child.getRole());
		cv.put("first_name", child.getFullName());
		cv.put("last_name", child.getLastName());
		cv.put("user_name", child.getUserName());
		cv.put("city", child.getCity());
		cv.put("country", child.getCountry());
		cv.put("phone1", child.getPhone1());
		cv.put("phone2", child.getPhone2());
		cv.put("email", child.getEmail());
		cv.put("photo_url", child.getImageUrl());
		Log.d("modelKidsModel", " (first_name2) -- " + child.getFirstName());

		userDataDb.saveUserDataInDB(cv, child.getUserid());

		ContentValues cvChild = new ContentValues();
		cvChild.put("token", child.getToken());
		cvChild.put("enrolled_courses", child.getEnrolledCourses());
		cvChild.put("first_name", child.getFullName());
		userDataDb.updateUserSettingDataInDB(cvChild, String.valueOf(child.getUserid()));

		if (!android.text.TextUtils.isEmpty(child.getImageUrl().trim())) {
			// The token is appended as a query parameter, e.g. "…/pic.png" with token "abc"
			// becomes "…/pic.png?token=abc"; the second argument is the member id as text.
			ApplicationUtil.decodeImg(child.getImageUrl().trim() + "?token=" + child.getToken(), String.valueOf(child.getUserid()));
		}
	}

	/**
	 * Reads the central login type and picks the matching login value (email, enrollment number or user name).
	 * The picked value is not stored.
	 */
	public static void saveCentralLoginValue(LoginDTO lgnDTO, UserEntity userDataDb) throws Exception{
		// The type is kept in the shared static, so later code sees it. A null configuration value
		// would make equalsIgnoreCase throw, which the throws clause passes up.
		ApplicationUtil.CENTRAL_LOGIN_TYPE = userDataDb.getConfigurationInfo("central_server_login_type");
		ContentValues cv = new ContentValues();
		if (ApplicationUtil.CENTRAL_LOGIN_TYPE.equalsIgnoreCase("1")) {
			//login via email
			cv.put("value", lgnDTO.getEmail());
		} else if (ApplicationUtil.CENTRAL_LOGIN_TYPE.equalsIgnoreCase("2")) {
			//login via enrollment number
			cv.put("value", lgnDTO.getEnrollmentNumber());
		} else if (ApplicationUtil.CENTRAL_LOGIN_TYPE.equalsIgnoreCase("3") || ApplicationUtil.CENTRAL_LOGIN_TYPE.equalsIgnoreCase("0")) {
			//login via both email and enrollment number
			cv.put("value", lgnDTO.getUname());
		}
	}

	/**
	 * Sets the current user name and stores the server user name as the last logout user name.
	 */
	public static void updateLastLoginUsername(LoginDTO lgnDTO) throws Exception{
		// With EMAIL_LOGIN 1 the current user name is the server user name; otherwise it is the
		// email.
		if (ApplicationConstantBase.EMAIL_LOGIN == 1) {
			ApplicationUtil.userName = lgnDTO.getUname();
			saveCentralLoginValue(lgnDTO, new UserEntity());
		} else {
			ApplicationUtil.userName = lgnDTO.getEmail();
		}
		System.out.println("update last login in coursefinder high frequency---> " + lgnDTO.getUname() + " ApplicationUtil.userName---> " + ApplicationUtil.userName
				+ " server name---> " + lgnDTO.getUname());

		ContentValues contentValues = new ContentValues();
		// last_logout_username always receives the server user name, whichever branch set
		// ApplicationUtil.userName.
		contentValues.put("value", lgnDTO.getUname()); 
		UserEntity userDataDb = new UserEntity();
		userDataDb.updateConfigurationDataInDB(contentValues, "last_logout_username");

		saveCentralLoginValue(lgnDTO, userDataDb);
	}

	/**
	 * Any exception is logged and swallowed, so a failure to start the upload does not abort
	 * handleLoginTokenResponse, which calls this in the middle of its sequence.
	 */
	public final void syncProfilePicture() {
		// upload the profile picture only when it was changed locally
		try {
			UserEntity userDataDb = new UserEntity();
			String status = userDataDb.getUserData("image_updated_flag");
			if (status != null && status.equals("1")) {
				SyncManager manager = SyncManager.getInstance();
				INetworkService network = manager
						.createService(UploadUserProfilePictureService.class);
				if (network != null) {
					network.setContext(context);
					network.setInput();
				}
				SyncEventManager.getInstance()
						.fireEventStartInternalNetworkService(network);
			}else{
				MLog.warn("user profile picture is not udpate so do not execute");
			}
		} catch (Exception ae) {
			ApplicationUtil.loggerInfo(ae);
		}
	}

	/**
	 * Parses response into a LoginDTO; only the exact status "success" continues. The token goes
	 * to the shared static and to this user's user_setting row before any follow-up service
	 * starts. Any failure path reports this worker as failed.
	 */
	public final void handleLoginTokenResponse() {
		try {
			LoginDTO loginDTO = ResponseParser.getInstance()
					.parseLoginToken(response);
			MLog.warn("login token  status response========"
					+ loginDTO.getStatus());

			if (loginDTO.getStatus().equals("success")) {
				MLog.warn("login token inside service succes");
				ApplicationUtil.accessToken = loginDTO.getToken();

				String where = " user_id ='" + serverUserId + "'";
				ContentValues uProfileCV = new ContentValues();
				uProfileCV.put("token",loginDTO.getToken());
				applicationUtil.updateDataInDB("user_setting",
						uProfileCV, context, where, null);

				new LoginDTO();

				int oldAppVersion = ApplicationUtil
						.getCurrentIntsallVersion(context);
				printLog.logInfoMessage("course finder high ",
						"current apk version----> 0 " + oldAppVersion);

				// get update flag from user
				String updateFlag = "0";
				ArrayList<ArrayList<String>> userData;
				// Reads three columns of this user's row; the loop below keeps the values of the
				// last row returned.
				userData = applicationUtil.uploadListFromDB("user",
						new String[] { "server_update_flag",
								"device_prepared_final_status","device_prepare_issync" },
						"user_server_id='" + serverUserId + "'", context);

				// With no local user row the token is already saved, but no follow-up service runs
				// and the worker fails.
				if (userData != null && userData.size() > 0) {
					MLog.warn("login token inside if user details size is greater than 1");

					for (int i = 0; i < userData.size(); i++) {
						ArrayList<String> lstData = userData.get(i);
						updateFlag = lstData.get(0);
						String deviceStatus = lstData.get(1);
						String deviceSync = lstData.get(2);
						
					}

					// if profile is updated in local then call service to
					// update in server
					if (updateFlag != null && updateFlag.trim().equals("1")) {
						// server_update_flag "1" means the profile was edited locally, so the
						// changes are pushed to the server first.
						SyncManager manager = SyncManager.getInstance();
						INetworkService network = manager
								.createService(UpdateUserInfoSyncService.class);
						if (network != null) {
							network.setContext(context);
							network.setInput();
						}
						SyncEventManager.getInstance().fireEventStartInternalNetworkService(
								network);
					}

					// call profile picture sync service
					syncProfilePicture();

					// after login call login sync service to get details
					if (editProfile) {
						MLog.warn("login token inside isFromUpdate profile "
								+ editProfile);
						SyncManager manager = SyncManager.getInstance();
						INetworkService network = manager
								.createService(LoginDetailSyncService.class);
						if (network != null) {
							String userID = ApplicationUtil.userId;
							// With difference key 3 and a known parent whose id is not "1", the
							// detail sync is run for the parent. The parent's stored token is
							// loaded into accessTokenParent and the module type is set to
							// "parent"; otherwise the current user id is used.
							if (ApplicationUtil.checkApplicationDifferenceKey(context) == 3) {
								if (!(ApplicationUtil.userNameParent.isEmpty())
										&& !"1".equals(ApplicationUtil.userIdParent)) {
									try {
										ApplicationUtil.accessTokenParent = new UserEntity(
												context)
												.getUserSettings(
														"token",
														ApplicationUtil.userIdParent);
									} catch (Exception e) {
										e.printStackTrace();
										// A failed token lookup is only logged, and the parent id
										// is still used.
										ApplicationUtil.loggerInfo(e);
									}
									userID = ApplicationUtil.userIdParent;
									network.setModuleType("parent");
								}
							}
							network.setEntityID(userID);
							network.setContext(context);
							network.setInput();
						}
						SyncEventManager.getInstance().fireEventStartInternalNetworkService(
								network);
					} else {
						MLog.warn("login token inside isFromUpdate profile "
								+ editProfile);
					}
				} else {
					MLog.warn("login token inside user detail size is not 1");
					SyncEventManager.getInstance().fireEventWorkerFailed(this);
				}
			} else {
				MLog.warn("login token inside else main");
				SyncEventManager.getInstance().fireEventWorkerFailed(this);
			}
		} catch (Exception ae) {
			MLog.warn("login sycn worker started inside exception");
			// The exception and the service name plus URL are kept on the worker for whoever
			// handles the failure event.
			exceptionMessage = ae;
			networkFailedMessage = serviceName + serviceURL;
			SyncEventManager.getInstance().fireEventWorkerFailed(this);
		}
	}

	/**
	 * Always null; this worker's results go to the database and to shared statics instead.
	 */
	@Override
	public Object getServiceResponse() {
		return null;
	}

	@Override
	public synchronized void internalNetworkFailed(INetworkService network) {
		// Any failed internal service fails this whole worker, and the message names this worker's
		// service with the failed network's URL.
		networkFailedMessage = serviceName + network.getServiceURL();
		SyncEventManager.getInstance().fireEventWorkerFailed(this);
	}

	/**
	 * Dispatches on the internal service's name. Three names are handled and any other name is
	 * ignored. An exception in a handler is turned into an internal-network-failed event for that
	 * network.
	 */
	@Override
	public synchronized void internalNetworkSucceed(INetworkService network) {

		try {
			if (network.getServiceName() != null
					&& network
							.getServiceName()
							.equals("local_talbevel_app_get_user_info")) {
				LoginDTO dto = (LoginDTO) network.getServiceResponse();
				handleUserInfoResponse(dto, network);
			} else if (network.getServiceName() != null
					&& network
							.getServiceName()
							.equals("local_talbevel_app_update_user_profile")) {
				LoginDTO dto = (LoginDTO) network.getServiceResponse();

				handleProfileUpdateResponse(dto);
			} else if (network.getServiceName() != null
					&& network
							.getServiceName()
							.equals(ApplicationConstantBase.SEND_DEVICE_PREPARED_STATUS)) {
				String dto = (String) network.getServiceResponse();
				if (dto != null) {
					printLog.logInfoMessage("login token finder high ",
							"send device service response msg is----> " + dto);
					// The response text "success" (any case) marks the device-prepared status as
					// sent by setting device_prepare_issync to "n" on this user's row.
					if (dto.equalsIgnoreCase("success")) {

						String where = "user_server_id='" + serverUserId + "'";
	
						ContentValues uProfileCV = new ContentValues();
						uProfileCV.put(
								"device_prepare_issync", "n");
	
						applicationUtil.updateUserProfile("user",
								uProfileCV, context, where, null);
					}
				}
			}
		} catch (Exception ae) {
			networkFailedMessage = network.getServiceName()
					+ network.getServiceURL();
			exceptionMessage = ae;
			SyncEventManager.getInstance().fireEventInternalNetworkFailed(
					network);
		}
	}

	/**
	 * Both checks force COURSE_FINDER_DONE to true when offline or when course sync is off, so the
	 * wait below ends at once; otherwise it spins until other code sets the flag. Login
	 * preferences are cleared and the login screen is opened only when a non-empty token exists.
	 */
	public final void logoutUser() {
		if (!ApplicationUtil.checkInternetConn(context)) {
			ApplicationConstantBase.COURSE_FINDER_DONE = true;
		}

		if (!ApplicationConstantBase.COURSE_SYNC_FLAG) {
			ApplicationConstantBase.COURSE_FINDER_DONE = true;
		}

		ApplicationUtil.shutDownSync(context);
		if (ApplicationUtil.accessToken != null && !ApplicationUtil.accessToken.equals("")) {

			context.getSharedPreferences(ApplicationConstantBase.LOGIN_SHARED_PREF, Context.MODE_PRIVATE).edit().clear().apply();

			ApplicationUtil.openTeacherStudentNavigationFragment(context, "TalbevelLoginScreenFragment", null);
		}

		// wait until the course finder has finished before shutting down
		while (true) {
			try {
				if (ApplicationConstantBase.COURSE_FINDER_DONE) {
					printLog.logInfoMessage(
							"module activity ",
							"user sync course finder done logout user--> "
									+ ApplicationConstantBase.COURSE_FINDER_DONE);
					break;
				}
			} catch (Exception e) {
				ApplicationUtil.loggerInfo(e);
				e.printStackTrace();
			}
		}

		// The pool is shut down only after the wait loop exits.
		ActivityThreadPool.getInstance().shutdownPool();
		return;
	}

	/**
	 * Collects login-related settings into one row update for the user. BUILD_CONFIG 0 adds
	 * attendance_time. BUILD_CONFIG 1 adds organization_role, and the organization id and image
	 * only when the package check passes. Active plugins, the GCM token for other users and
	 * company details are then saved separately.
	 */
	public final void saveLoginConfiguration(LoginDTO lgnDTO) throws Exception {
		ContentValues cvScndLogin = BundleFactory.createValues("get_analytic", lgnDTO.getAnalytic());
		cvScndLogin.put("available_build", lgnDTO.getApkAvailableVersion());
		cvScndLogin.put("available_build_name",lgnDTO.getAvailable_build_name());
		cvScndLogin.put("gcm_token", lgnDTO.getGcmToken());
		cvScndLogin.put("device_safe_flag", lgnDTO.getDeviceSafeFlag());
		cvScndLogin.put("enrolled_courses", lgnDTO.getEnrolledCourses());
		cvScndLogin.put("enrollment_number", lgnDTO.getEnrollmentNumber());
		cvScndLogin.put("live_classes_config", lgnDTO.getLiveClassConfig());
		cvScndLogin.put("forcepassword", lgnDTO.getForcePassword());
		cvScndLogin.put("subcription_end_date", lgnDTO.getUserSubsciptionEndDate());
		cvScndLogin.put("packagefilter", lgnDTO.getPackageFilter());
		cvScndLogin.put("otp_enable", lgnDTO.getOtpEnable());
		if (ApplicationConstantBase.BUILD_CONFIG == 0) {
			cvScndLogin.put("attendance_time", lgnDTO.getStudentAttendanceTime());
		}
		if (ApplicationConstantBase.BUILD_CONFIG == 1) {
			cvScndLogin.put("organization_role", lgnDTO.getOrganizationRole());
			if (ApplicationUtil.checkApplicationPackage(context)) {
				cvScndLogin.put("organization_id", lgnDTO.getOrganizationId());
				cvScndLogin.put("org_img_url", lgnDTO.getOrganizationUrl());
			}
		}

		UserEntity saveDataDB = new UserEntity(context);
		saveDataDB.updateUserSettingDataInDB(cvScndLogin, lgnDTO.getUserid());

		saveDataDB.saveActiveCourseActivityIntoDb(lgnDTO.getActivePlugins());
		saveDataDB.updateGCMTokenForOtherUser(lgnDTO.getGcmToken());
		saveDataDB.saveCompanyDetailIntoDb(lgnDTO.getCompanyDetails(), lgnDTO.getUserid());
	}

	/**
	 * Applies the user-info response: token, user name, user row, members, device check, settings,
	 * preferences and configuration. It then reports success, and the success event comes before
	 * any logout. A null dto or a status other than "success" fails the worker.
	 */
	public final void handleUserInfoResponse(LoginDTO dto, INetworkService network) {
		try {
			if (dto != null && dto.getStatus().equals("success")) {
				printLog.logInfoMessage("course finder high ",
						"update user access token in coursefinder");

				// An empty token leaves the token from the login step in place.
				if (dto.getToken() != null && !dto.getToken().equals("")) {
					ApplicationUtil.accessToken = dto.getToken();
				}

				printLog.logInfoMessage("course finder high ",
						"user email 2 " + dto.getEmail());
				printLog.logInfoMessage("course finder high ", "username form server  " + dto.getUname());

				if (dto.isUserUpdated()) {
					updateLastLoginUsername(dto);
				}

				String tmbUrl = "";

				// Image and central-login errors are only logged; tmbUrl then stays "" and the
				// rest of the update continues.
				try {

					if (ApplicationConstantBase.EMAIL_LOGIN == 1) {
						ApplicationUtil.userName = dto.getUname();
					} else {
						ApplicationUtil.userName = dto.getEmail();
					}

					saveCentralLoginValue(dto, new UserEntity());

					if (!TextUtils.isEmpty(dto.getImageURL())) {
						tmbUrl = ApplicationUtil.decodeImg(dto.getImageURL()
								+ "?token=" + ApplicationUtil.accessToken, dto
								.getUserid());
					} else {
						tmbUrl = "";
					}
				} catch (Exception exception) {
					ApplicationUtil.loggerInfo(exception);
				}

				String firstName = dto.getFname();
				if (firstName != null && !firstName.equals("")) {
					// Single quotes are doubled for the SQL literal, e.g. "O'Neil" becomes
					// "O''Neil".
					firstName = firstName.replace("'", "''");
				}

				String lastName = dto.getLname();
				if (lastName != null && !lastName.equals("")) {
					lastName = lastName.replace("'", "''");
				}
				String updateQuery = "";
				// BUILD_CONFIG 1 also writes wallet balance and currency, and user_name is the
				// server name with EMAIL_LOGIN 1, otherwise the email. Other builds with
				// EMAIL_LOGIN 1 write no update query and only sync members when the difference
				// key is 3.
				if (ApplicationConstantBase.BUILD_CONFIG == 1) {

					if (ApplicationConstantBase.EMAIL_LOGIN == 1) {
						updateQuery = "update user set first_name='" + firstName
								+ "' , last_name='" + lastName
								+ "', user_name='" + dto.getUname()
								+ "', photo_url='" + dto.getImageURL()
								+ "', email='" + dto.getEmail()
								+ "', phone1='" + dto.getPhone1()
								+ "', phone2='" + dto.getPhone2() + "', city='"
								+ dto.getCity() + "', country='"
								+ dto.getCountry() + "', image='" + tmbUrl
								+ "', role='" + dto.getRole()
								+ "', walletBalance='"
								+ dto.getCurrentBalance() + "', currency='"
								+ dto.getCurrency() + "' where user_server_id='"
								+ dto.getUserid() + "'";
					} else {
						updateQuery = "update user set first_name='" + firstName
								+ "' , last_name='" + lastName + "', user_name='" + dto.getEmail()
								+ "', photo_url='" + dto.getImageURL()
								+ "', email='" + dto.getEmail() + "', phone1='"
								+ dto.getPhone1() + "', phone2='" + dto.getPhone2() + "', city='"
								+ dto.getCity() + "', country='" + dto.getCountry() + "', image='" + tmbUrl
								+ "', role='" + dto.getRole() + "', walletBalance='" + dto.getCurrentBalance()
								+ "', currency='" + dto.getCurrency() + "' where user_server_id='" + dto.getUserid()
								+ "'";
					}
				} else {

					if (ApplicationConstantBase.EMAIL_LOGIN == 1) {

						if (ApplicationUtil.checkApplicationDifferenceKey(context) == 3) {
							ArrayList<ArrayList<String>> userListDb;
							ArrayList<String> emailSvrUserIdList = new ArrayList<>();
							// Collects the ids of all local users except parents, which are
							// compared with the server's member list.
							userListDb = applicationUtil.selectListFromQuery("select user_server_id, first_name from user where role!='parent'", context);
							if (userListDb != null && !userListDb.isEmpty()) {
								for (int i = 0; i<userListDb.size(); i++) {
									emailSvrUserIdList.add(userListDb.get(i).get(0));
								}
							}

							if (dto.getMemberList() != null
									&& dto.getMemberList().size() > 0
									) {

								ArrayList<MemberAssociatedDTO> childList = dto.getMemberList();

								// remove local members that the server no longer returns
								if (emailSvrUserIdList.size() != 0) {
									for (String existUser : emailSvrUserIdList) {
										boolean isUserExistInServer = false;
										// A non-numeric stored id makes parseInt throw, which
										// reaches the outer catch and fails the worker. Example:
										// local ids 5 and 7 with server members 5 and 9 delete 7,
										// then save 5 and 9.
										int emailSVrUserId = Integer.parseInt(existUser);
										for (MemberAssociatedDTO child : childList) {
											if (emailSVrUserId == child.getUserid()) {
												isUserExistInServer = true;
												break;
											}
										}

										if (!isUserExistInServer) {
											deleteUserData(existUser);
										}
									}
								}

								for (MemberAssociatedDTO child : childList) {
									saveMemberData(child);
								}
							} else {
								// When the server returns no members, every local non-parent user
								// is deleted.
								for (int i = 0; i < emailSvrUserIdList.size(); i++) {
									deleteUserData(emailSvrUserIdList.get(i));
								}
							}
						}
					} else {
						updateQuery = "update user set first_name='" + firstName + "' , last_name='" + lastName
								+ "', user_name='"
								+ dto.getEmail() + "', photo_url='"
								+ dto.getImageURL() + "', email='"
								+ dto.getEmail() + "', phone1='"
								+ dto.getPhone1() + "', phone2='"
								+ dto.getPhone2() + "', city='" + dto.getCity()
								+ "', country='" + dto.getCountry()
								+ "', image='" + tmbUrl + "', role='"
								+ dto.getRole() + "' , groups='"
								+ dto.getGroups() + "' where user_server_id='"
								+ dto.getUserid() + "'";
					}
				}

				printLog.logInfoMessage("course finder high ",
						" user infor string " + updateQuery);
				// An empty query, as in the member-sync branch, is skipped instead of being run.
				if (!updateQuery.equals("")) {
					applicationUtil.updateQuery(updateQuery, context);
				}

				// fetch the device IMEI when the build requires the check
				String deviceId = dto.getDeviceId();
				printLog.logInfoMessage("course finder high ",
						"device imei number---------> " + deviceId);

				// The IMEI is fetched only when BUILD_CONFIG is not 1 and EMAIL_LOGIN is not 0.
				if (ApplicationConstantBase.BUILD_CONFIG != 1
						&& ApplicationConstantBase.EMAIL_LOGIN != 0) {
					printLog.logInfoMessage("course finder high ",
							" site info IMEI check required ");

					ApplicationUtil.fetchDeviceIMEI(context);
				} else {
					printLog.logInfoMessage("course finder high ",
							" site info IMEI check not required ");
				}

				saveLoginConfiguration(dto);

				printLog.logInfoMessage("course finder high ",
						"updated apk a build available on server is coursefinder----> "
								+ dto.getApkAvailableVersion());

				SharedPreferences sharedPreferences = context
						.getSharedPreferences(
								ApplicationConstantBase.APP_SHARED_PREFS_INFO,
								Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = sharedPreferences.edit();

				if (dto.getApkAvailableVersion() != null) {
					// A non-numeric build version throws here, after the database writes above are
					// already done, and fails the worker.
					editor.putInt("available_build",
							Integer.parseInt(dto.getApkAvailableVersion()));
				}

				editor.commit();

				SharedPreferences appConfigSharedPreferences = context.getSharedPreferences(ApplicationConstantBase.APP_SHARED_PREF_CENTRAL,
						context.MODE_PRIVATE);
				// getPackageFilter must not be null. "0" removes both filter keys; any other value
				// enables the filter flag.
				if (!dto.getPackageFilter().equals("0")) {
					appConfigSharedPreferences.edit().putBoolean("filter_enable", true).apply();
				} else {
					appConfigSharedPreferences.edit().remove("filter_enable").apply();
					appConfigSharedPreferences.edit().remove("package_filter").apply();
				}

				ApplicationUtil.ANALYTIC_DATA = dto.getAnalytic();


				// String.valueOf turns a null value into the text "null" before the quotes are
				// doubled.
				applicationUtil.updateQuery("update configuration set value='"
						+ String.valueOf(dto.getSecurityMobileNo()).replace("'", "''") + "' where key='"
						+ "security_mobile_no"
						+ "'", context);
				applicationUtil.updateQuery("update configuration set value='"
						+ String.valueOf(dto.getSecurityPasswd()).replace("'", "''") + "' where key='"
						+ "security_password"
						+ "'", context);

				// Unsubscribes before reporting success, so later internal events no longer reach
				// this instance. A device safe flag of "1" then logs the user out.
				SyncEventManager.getInstance().removeInternalNetworkSubscriber(
						this);
				SyncEventManager.getInstance().fireEventWorkerSucceed(this);

				// If Device security flag is 1(true) then logout the user.
				if (dto.getDeviceSafeFlag() != null && dto.getDeviceSafeFlag().trim().equalsIgnoreCase("1")) {
					logoutUser();
				}
			} else {

				printLog.logInfoMessage("course finder high ",
						"login response is null");
				SyncEventManager.getInstance().fireEventWorkerFailed(this);
			}

		} catch (Exception ae) {
			ApplicationUtil.loggerInfo(ae);
			// The failure message uses the internal network's URL, not this worker's serviceURL.
			workerFailedMessage = serviceName + network.getServiceURL();
			SyncEventManager.getInstance().fireEventWorkerFailed(this);
		}
	}

	/**
	 * Success is either the message "success" (any case) or status "1". It resets
	 * server_update_flag and image, and may post an admin-approval notification. An empty message
	 * changes nothing. An exception skips the unsubscribe at the end and propagates to
	 * internalNetworkSucceed.
	 */
	public final void handleProfileUpdateResponse(LoginDTO dto) throws Exception {
		if (dto != null) {
			String dto2 = dto.getServiceResponseMsg();

			if (!TextUtils.isEmpty(dto2)) {

				if (dto2.equalsIgnoreCase("success")
						|| dto.getStatus().equals("1")) {
					ContentValues uProfileCV = new ContentValues();
					printLog.logInfoMessage("course finder high ", "user id to  " + ApplicationUtil.userId);
					uProfileCV.put("server_update_flag", 0);
					uProfileCV.put("image", "0");

					// The notification is posted only when approval is required and none of the
					// difference-key, bundle or package checks match.
					if (dto.getProfileupdateapproval() == 1
							&& ApplicationUtil
							.checkApplicationDifferenceKey(context) != 3
							&& ApplicationUtil.checkApplicationBundle(context) != 3
							&& ApplicationUtil.checkApplicationBundle(context) != 2
							&& !ApplicationUtil.checkApplicationPackage(context)) {
						MLog.warn("apk generate notification update service");
						Context mContext = context;
						Intent intent = new Intent(mContext, Home.class);

						Bundle mBundle = new Bundle();
						mBundle.putString("fragmentname", "edit_profile");
						intent.putExtras(mBundle);

						System.currentTimeMillis();
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
								| Intent.FLAG_ACTIVITY_CLEAR_TASK);
						NotificationManager mNotificationManager = (NotificationManager) mContext
								.getSystemService(Context.NOTIFICATION_SERVICE);
						// One fixed id serves as both the notification id and the PendingIntent
						// request code, so a repeat post replaces the earlier notification.
						int notificationId = 121212134;

						// FLAG_ONE_SHOT lets the intent fire once; FLAG_IMMUTABLE is required for
						// PendingIntents on newer Android versions.
						PendingIntent pendingIntent = PendingIntent.getActivity(mContext, notificationId, intent,
								PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

						NotificationCompat.Builder builder = null;
						NotificationChannel notificationChannel = null;
						// Notification channels exist only from Android O; older versions build
						// without a channel id. The channel is registered before notify further
						// down.
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
							NotificationChannelHelper.prepare();
							String CHANNEL_ID = ApplicationConstantBase.CHANNEL_ID;// The id of the channel.
							notificationChannel = ChannelFactory.create(ApplicationConstantBase.CHANNEL_NAME, CHANNEL_ID);

							builder = new NotificationCompat.Builder(mContext, ApplicationConstantBase.CHANNEL_ID);
						} else {
							builder = new NotificationCompat.Builder(mContext, (String) null);
						}
						builder.setContentTitle(ApplicationConstant.APPLICATION_LABEL_NAME);
						builder.setAutoCancel(true);

						Resources resources = ApplicationUtil.getApplicatioContext().getResources();
						builder.setStyle(new NotificationCompat.BigTextStyle().bigText(resources.getString(R.string.admin_approval)));

						builder.setContentText(ApplicationUtil.getApplicatioContext().getResources().getString(R.string.admin_approval));
						// The sound URI points at a raw resource by its numeric id inside this
						// package.
						Uri sound = Uri.parse("android.resource://" + mContext.getPackageName() + File.separator + R.raw.msg);
						builder.setSound(sound);

						builder.setContentIntent(pendingIntent);

						Bitmap bmap = BitmapFactory.decodeResource(ApplicationUtil.getApplicatioContext().getResources(),
								R.drawable.notification_transparant);
						builder.setSmallIcon(R.drawable.notification_transparant);
						builder.setLargeIcon(bmap);
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
							mNotificationManager.createNotificationChannel(notificationChannel);
						}
						mNotificationManager.notify(notificationId, builder.build());
						applicationUtil.setNotificationUpdateInstance(mNotificationManager);

						MLog.warn("apk generate notification ends");
					}

					String where = "user_server_id='" + serverUserId + "'";
					// The reset flags are written only to this worker's user row, selected by
					// serverUserId.
					applicationUtil.updateUserProfile("user", uProfileCV, context, where, null);

					UserEntity userDataDb = new UserEntity();

					ApplicationUtil.CENTRAL_LOGIN_TYPE = userDataDb.getConfigurationInfo("central_server_login_type");
					ContentValues cv = new ContentValues();
					if (ApplicationUtil.CENTRAL_LOGIN_TYPE.equalsIgnoreCase("1")) {
						//login via email
						cv.put("value", dto.getEmail());
					} else if (ApplicationUtil.CENTRAL_LOGIN_TYPE.equalsIgnoreCase("3") || ApplicationUtil.CENTRAL_LOGIN_TYPE.equalsIgnoreCase("0")) {
						//login via both email and enrollment number
						cv.put("value", dto.getUname());
					}
				}
			}
		}

		// Reached on every path without an exception, so this instance stops receiving internal
		// events after a profile update result.
		SyncEventManager.getInstance().removeInternalNetworkSubscriber(this);
	}

	@Override
	public void updateFileProgress(INetworkService network, boolean status) {
	}

	@Override
	public void run() {
		try {
			if (response != null) {
				MLog.warn("login sycn worker started");
				handleLoginTokenResponse();
			} else {
				MLog.warn("login sycn worker started for network");
				response = getResponseFromURL();

				SyncEventManager syncEventManagerObj = SyncEventManager
						.getInstance();
				MLog.warn("login sycn worker started response received");
				if (response == null) {
					MLog.warn("login sycn worker started response null");
					syncEventManagerObj.fireEventNetworkFailed(this);
				} else {
					MLog.warn("login sycn worker started response not null");
					syncEventManagerObj.fireEventNetworkSucceed(this);
				}
			}
		} catch (Exception exception) {
			MLog.warn("login sycn worker started exception in catch");
			exceptionMessage = exception;
			networkFailedMessage = serviceName + serviceURL;
			SyncEventManager.getInstance().fireEventNetworkFailed(this);
		}
	}

	@Override
	public void startInternalNetworkHit(INetworkService network) {
		if (network.getServiceName() != null
				&& (network
						.getServiceName()
						.equals("local_talbevel_app_get_user_info") || network
						.getServiceName().equals(
								"local_talbevel_app_update_user_profile"))) {

			AppHelpers.executeService(network);
		}
	}
}

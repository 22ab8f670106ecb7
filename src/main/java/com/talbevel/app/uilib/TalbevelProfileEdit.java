/*
 * Profile editing screen: it loads the signed-in user's profile from the local database and lets
 * each field switch between a read-only text view and an editor. Edits are validated, saved
 * locally, then pushed to the server through a login-token sync service. Background threads read
 * the database and hand results to main-thread Handlers created in manageHandler, so manageHandler
 * must run before onViewCreated starts those threads. When the arguments carry Login=login the
 * screen is part of the first-login flow: it refreshes the token from the server first, shows the
 * profile once the sync worker reports back, and after saving moves on to the next onboarding
 * screen instead of popping the back stack. A new profile picture can come from the gallery or the
 * camera; it is scaled, stored as user.PNG under the user's folder, flagged in the database and
 * uploaded when online.
 */
package com.talbevel.app.uilib;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.talbevel.app.animation.CustomAlphaAnimatedImageViewLayout;
import com.talbevel.app.animation.CustomAlphaAnimatedTextView;
import com.talbevel.app.animation.CustomAnimatedImageButton;
import com.talbevel.app.animation.CustomAnimatedLinearLayout;
import com.talbevel.app.animation.CustomAnimatedRelativeLayout;
import com.talbevel.app.animation.CustomAnimatedTextView;
import com.talbevel.app.animation.CustomEditText;
import com.talbevel.app.animation.SimpleAlphaAnimatedTextView;
import com.talbevel.app.bean.ParticipantListDTO;
import com.talbevel.app.database.DBAdapter;
import com.talbevel.app.entities.CoursesEntity;
import com.talbevel.app.entities.UserEntity;
import com.talbevel.app.interfaces.DrawableClickListener;
import com.talbevel.app.sync.interfaces.INetworkService;
import com.talbevel.app.sync.interfaces.ISyncWorkerService;
import com.talbevel.app.sync.interfaces.ISyncWorkerSubscriber;
import com.talbevel.app.sync.sendingservices.UploadUserProfilePictureService;
import com.talbevel.app.sync.syncmanager.GetUniversityListService;
import com.talbevel.app.sync.syncmanager.LoginTokenSyncService;
import com.talbevel.app.sync.syncmanager.SyncEventManager;
import com.talbevel.app.sync.syncmanager.SyncManager;
import com.talbevel.app.util.ApplicationConstant;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;
import com.talbevel.app.util.TalbevelProgressDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.apache.commons.io.output.ByteArrayOutputStream;

// Screen that shows the editable user profile
public class TalbevelProfileEdit extends TalbevelModuleSearchImplActivity implements ISyncWorkerSubscriber, View.OnKeyListener {
	/**
	 * Request code passed to startActivityForResult for the camera capture; onActivityResult
	 * matches it to choose the camera branch.
	 */
	private static final int CAMERA_PIC_REQUEST = 1337;
	/**
	 * Request code for the gallery pick. Its value 1 equals the camera-permission request code,
	 * but that one arrives in onRequestPermissionsResult, so the two never meet in the same
	 * callback.
	 */
	private static int RESULT_LOAD_IMAGE = 1;
	/**
	 * Formatted "ago" text for the previous login, or "0" when there is none; set by
	 * showLastAccessHandler.
	 */
	private String DueDateTimeFormatValue;
	private CustomAnimatedImageButton awardLink;
	/**
	 * Inner "parameters" bundle from newInstance, or the shared bundle from ApplicationUtil when
	 * no arguments were set; its "Login" key selects the first-login flow throughout the class.
	 */
	private Bundle bundle;
	private CustomAlphaAnimatedImageViewLayout camera;
	private Handler changePasswordhandler;
	/**
	 * Together with emailId, firstname, lastname and mobileno, the last values written by
	 * setUpdatedValueToTextView; they start null, so the first save treats every field as changed.
	 */
	private String city;
	private ImageButton cityNext;
	private ImageButton cityPrevious;
	private ViewSwitcher citySwitcher;
	private CustomAnimatedTextView cityTxt;
	private Context context;
	private CustomAnimatedTextView courseEnrolledText;
	private CustomAnimatedTextView courseListTxt;
	private String emailId;
	private ImageButton emailNext;
	private ImageButton emailPrevious;
	private ViewSwitcher emailSwitcher;
	private CustomAnimatedTextView emailTxt;
	private String enrollmentString;
	/**
	 * Built on the main thread in fetchProfileDataFromServer so the worker thread can post the
	 * offline alert to it.
	 */
	private Handler errorNetworkMessageHandler;
	/**
	 * Progress dialog shown while the token refresh runs; showProfileHandler shows the profile
	 * only while this is non-null.
	 */
	private TalbevelProgressDialog fetchprogressDialog;
	private ViewSwitcher firstNameSwitcher;
	private CustomAnimatedTextView firstNameTxt;
	private ImageButton firstNext;
	private ImageButton firstPrevious;
	private String firstname;
	private CustomAnimatedTextView fullname;
	/**
	 * Hosting activity, cast in onAttach; told which screen is selected at the end of
	 * startWorking.
	 */
	TalbevelDirectionHelpImplActivity.GetSelected getSelected;
	private Handler handlerUpdate;
	private CustomAnimatedTextView homeLocation;
	private CustomAnimatedTextView lastAccess;
	private CustomAnimatedLinearLayout lastAccessAndCourseEnrolledLayout;
	private ViewSwitcher lastNameSwitcher;
	private CustomAnimatedTextView lastNameTxt;
	private ImageButton lastNext;
	private ImageButton lastPrevious;
	private CustomAnimatedTextView lastaccesstxt;
	private String lastname;
	private CustomAnimatedLinearLayout linear_child;
	/**
	 * Rows from CoursesEntity; the first column of each row is a course name, joined for display
	 * by showEnrolledCourse.
	 */
	private ArrayList<ArrayList<String>> listDBElemntCourse;
	private SharedPreferences loginPref;
	private ViewSwitcher mobSwitcher;
	private CustomAnimatedTextView mobileNumber;
	private String mobileno;
	private ImageButton mobnext;
	private ImageButton mobprivious;
	/**
	 * Profile loaded by showProfile and read by handlerUpdate on the main thread.
	 */
	protected ParticipantListDTO participantListDTO;
	private CustomAnimatedImageButton passwordLink;
	/**
	 * Previous login time as text, written by the fetchLastAccessTime thread and read by
	 * showLastAccessHandler after it posts.
	 */
	private String previousLogin;
	private Handler profileBroadcastHandler;
	private ImageView profileImage;
	/**
	 * View that was tapped to change the picture, kept so onRequestPermissionsResult can open the
	 * context menu on it once access is granted.
	 */
	private View profileView;
	private CustomAnimatedRelativeLayout profileimagelayout;
	private CustomAlphaAnimatedTextView savebtnText;
	private CustomAnimatedLinearLayout savebtnlinear;
	private CustomAnimatedTextView serverUrlName;
	private Handler showCourseListHandler;
	private Handler showLastAccessHandler;
	private Handler showProfileHandler;
	private CustomAnimatedLinearLayout skipbtnlinear;
	private CustomEditText textValCity_edit;
	private CustomEditText textValemail_edit;
	private CustomEditText textValfirstname_edit;
	private CustomEditText textVallastname_edit;
	private CustomEditText textValmob_edit;
	Toolbar toolbar;
	/**
	 * Values read from the editors at save time; written to the database, then to the display
	 * views.
	 */
	private String firstNameValue = "";
	private String lastNameValue = "";
	private String emailIdValue = "";
	private String cityValue = "";
	private String mobNumValue = "";
	private String userMobileNo = "";
	/**
	 * Last battery percentage computed by batteryLevelReceiver; 0 until a reading arrives.
	 */
	float batteryLevel = 0;
	/**
	 * Picture shown by showProfile; recycled in onDestroy.
	 */
	Bitmap bitmapImg = null;
	/**
	 * Each blank flag is true while its ViewSwitcher shows the read-only child and false while the
	 * editor shows. Every showNext or showPrevious updates the matching flag, because a two-child
	 * ViewSwitcher wraps around and a call made in the wrong state would show the wrong child.
	 */
	private boolean isFirstNameBlank = true;
	private boolean isLastNameBlank = true;
	private boolean isCitytNameBlank = true;
	private boolean isEmailNameBlank = true;
	private boolean isMobNameBlank = true;
	/**
	 * Becomes true only when checkEmailCorrect accepts an address and is reset in onCreateView.
	 * While it is true, validateEditTextValues saves even when a later address is rejected,
	 * without showing the confirmation alert.
	 */
	private boolean isEmailDialogShown = false;

	/**
	 * The caller's params go under "parameters" beside the class name under "fragmentname";
	 * onCreate unpacks only the inner bundle, so screen options must be put in params.
	 */
	public static TalbevelProfileEdit newInstance(String className, Bundle params) {
		TalbevelProfileEdit fragment = new TalbevelProfileEdit();
		Bundle parameters = new Bundle();
		parameters.putString("fragmentname", className);
		parameters.putBundle("parameters", params);

		fragment.setArguments(parameters);
		return fragment;
	}

	@Override
	public void setHelpURL() {
		// Reads the string through context, which onAttach sets, so this needs the screen to be
		// attached.
		helpWebURL = context.getString(R.string.editProfileHelpUrl);
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Arguments are absent when the screen was not built through newInstance; onCreateView
		// then falls back to the shared bundle.
		if (getArguments() != null) {
			bundle = getArguments().getBundle("parameters");
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// A retained instance keeps this object and fields such as bundle across configuration
		// changes instead of recreating them.
		setRetainInstance(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		initContext(context);
		// Reset for every new view, so an address accepted on an earlier view does not carry over.
		isEmailDialogShown = false;
	
		if(bundle == null) {
			bundle = ApplicationUtil.getInstance().getBundleInfo();
		}
		// Created here on the main thread, the handlers deliver their messages there; they must
		// exist before onViewCreated starts the background reads that post to them.
		manageHandler();
		View currentView = inflater.inflate(R.layout.talbevel_profile_edit, container, false);
		currentClassName = TalbevelProfileEdit.class.getName();

		return currentView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Views are bound first because theming, the toolbar, the listeners and startWorking all
		// use the fields that initView fills.
		initView(view);
		setTheme();
		setToolbarText();
		initListener();

		// Both reads run on their own threads and report back through showCourseListHandler and
		// showLastAccessHandler.
		fetchAllCourseList();
		fetchLastAccessTime();
		startWorking();

	}

	private void startWorking() {
		// Login=login hides the password and award links, sets the first-time flag that onResume
		// uses for the skip button, and shows the profile only after the server token refresh
		// reports back. Any other bundle shows the local profile at once.
		if (bundle != null && bundle.getString("Login") != null && bundle.getString("Login").equals("login")) {
			passwordLink.setVisibility(View.GONE);
			awardLink.setVisibility(View.GONE);
			ApplicationUtil.isProfleEditFirstTime = true;
			fetchProfileDataFromServer();
		} else {
			showProfile();
			// Application key 5 shows the password link; INVISIBLE keeps its space in the layout,
			// whereas GONE would collapse it.
			if (ApplicationUtil.checkApplicationDifferenceKey(context) == 5) {
				passwordLink.setVisibility(View.VISIBLE);
			} else {
				passwordLink.setVisibility(View.INVISIBLE);
			}
			// Keys 3 and 5 remove linear_child from the layout entirely.
			if (ApplicationUtil.checkApplicationDifferenceKey(context) == 3
					|| ApplicationUtil.checkApplicationDifferenceKey(context) == 5) {
				linear_child.setVisibility(View.GONE);
			}
		}
		getSelected.getSelectedFragmentName(28, false);
	}

	/** shows a progress dialog and refreshes the login token before the profile is shown */
	private void fetchProfileDataFromServer() {
		// The dialog and the handler are created on the main thread before the worker thread
		// starts, because that thread dismisses the dialog and posts to the handler.
		fetchprogressDialog = new TalbevelProgressDialog(context)
				.show(getActivity(), "", getActivity().getResources().getString(R.string.profile_info));
		errorNetworkMessageHandler = new Handler(this::showNetworkErrorAlert);
		// The sync result does not come back through this thread; workerSucceed or workerFailed
		// receive it and post to showProfileHandler.
		new Thread(this::checkNetworkAndSync).start();
	}

	/** Runs on its own thread: refreshes the login token when online, else reports the network error. */
	void checkNetworkAndSync() {
		try {
			// Offline, the alert is posted through errorNetworkMessageHandler because it must be
			// built on the main thread; no token sync starts, so showProfileHandler is never
			// triggered from this path.
			if (ApplicationUtil.checkInternetConn(context)) {
				// Module type "editprofile" and no isEditProfile key, unlike the call made after a
				// save in updateDataOnServer.
				startLoginTokenSyncService("editprofile", false);
			} else {
				if (fetchprogressDialog != null) {
					fetchprogressDialog.dismiss();
				}
				errorNetworkMessageHandler.sendEmptyMessage(0);
			}
		} catch (Exception e) {
			printLog.logException(e);
			if (fetchprogressDialog != null) {
				fetchprogressDialog.dismiss();
			}
		}
	}

	private void generateCheckDetailDialog() {
		lastAccessAndCourseEnrolledLayout.setVisibility(View.VISIBLE);
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.DarkLightThemeAlert);
		View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.profile_edit_alert_dialog_box, null);
		TextView changeUserNameText = dialogView.findViewById(R.id.change_usrname_textView);
		changeUserNameText.setTextColor(ContextCompat.getColor(getActivity(), R.color.light_blue_color));
		builder.setCancelable(false);
		builder.setView(dialogView).setPositiveButton(context.getString(R.string.ok_string), this::dismissFetchProgress);
		AlertDialog dialog = builder.create();
		changeUserNameText.setOnClickListener(v -> {
			if (ApplicationUtil.checkInternetConn(context)) {
				dialog.dismiss();
				if (fetchprogressDialog != null) {
					fetchprogressDialog.dismiss();
				}
				String loginUrl = ApplicationConstantBase.SERVICE_URL
						+ "/loginthroughtoken.php?uid=%1$s&wstoken=%2$s&iseditprofile=%3$s&redirecturl=%4$s";
				Integer isEditProfile = 1;
				String redirectUrl = String.format(ApplicationConstantBase.SERVICE_URL
						+ "/user/edit.php?id=%1$s&course=%2$s", ApplicationUtil.userId, "1");
				String url = String.format(loginUrl, ApplicationUtil.userId, ApplicationUtil.accessToken, isEditProfile, Uri.encode(redirectUrl));
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(url));
				startActivity(intent);
			} else {
				Toast.makeText(context, ApplicationConstantBase.INTERNET_CONNECTION_STRING, Toast.LENGTH_LONG).show();
			}
		});
		dialog.setOnShowListener(new DialogShowListener2(this, dialog, 3));
		dialog.show();
	}

	void dismissFetchProgress(DialogInterface dialogInterface, int which) {
		if (fetchprogressDialog != null) {
			fetchprogressDialog.dismiss();
		}
	}

	/** On show: the positive button takes the theme colour. */
	void tintCheckDialogButton(AlertDialog dialog, DialogInterface dialogInterface) {
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(darkLightModeWhiteAndPrimaryColor);
	}

	private String getDeviceLocalToken(long time, Context context) {
		String deviceImei = ApplicationUtil.fetchDeviceIMEI(context);
		StringBuilder builder = new StringBuilder();
		builder.append(ApplicationUtil.userName).append(deviceImei).append("<DEVICE_TOKEN_SALT>");
		String predefinedString = builder.append(time).toString();
		MLog.info("predefined string is built");
		return ApplicationUtil.getActualString(predefinedString);
	}

	/**
	 * Opens the first onboarding step whose stored LOGIN_FLOW_DATA value is not 2; each value
	 * defaults to 1, so a missing preference counts as not done. Example: terms 2, social 1 opens
	 * the social-media screen; all four at 2 open SessionFormatCourse.
	 */
	private  void dynamicNextScreenNavigation(Bundle bundle){

		SharedPreferences appFlowPref = context.getSharedPreferences(ApplicationConstantBase.LOGIN_FLOW_DATA, Context.MODE_PRIVATE);
		int termsPrefValue = appFlowPref.getInt(ApplicationConstantBase.TERMS_CONDITION_PREF_VALUE, 1);
		int socialPrefValue = appFlowPref.getInt(ApplicationConstantBase.SOCIAL_PREF_VALUE, 1);
		int welcomePrefValue = appFlowPref.getInt(ApplicationConstantBase.WELCOME_PREF_VALUE, 1);
		int sponsorPrefValue = appFlowPref.getInt(ApplicationConstantBase.SPONSOR_PREF_VALUE,1);

		if(termsPrefValue!=2){
			ApplicationUtil.openClassFinish(context, "TalbevelTermsAndConditionsFragment", bundle);
		}else if(socialPrefValue != 2){
			ApplicationUtil.TALBEVEL_WELCOME_FRAGMENT = false;
			Bundle bundle1 = new Bundle();
			bundle1.putBoolean("FIRST_LOGIN", true);
			// The social step receives the caller's bundle, which carries FIRST_LOGIN when called
			// from the skip button or from savetoDatabase.
			ApplicationUtil.openTeacherStudentNavigationFragment(context,"TalbevelSocialMediaFragment",bundle);
		}else if(welcomePrefValue != 2){
			ApplicationUtil.openTeacherStudentNavigationFragment(context,
					"TalbevelConferenceWelcomeFragment", null);
		}else if(sponsorPrefValue != 2){
			// The sponsor list is told it was reached from the welcome step through FROM_WELCOME
			// and previousfragment.
			Bundle sponsorBundle = new Bundle();
			sponsorBundle.putString("FROM_WELCOME", "YES");
			sponsorBundle.putString("previousfragment", "Welcome Screen");
			ApplicationUtil.openTeacherStudentNavigationFragment(context,
					"TalbevelConferenceSponsorList", sponsorBundle);
		}else {
			ApplicationUtil.openTeacherStudentNavigationFragment(context,
					"SessionFormatCourse", null);
		}

	}

	private void initView(View view) {
		// Holds the saved credentials that startLoginTokenSyncService sends and the EMAIL_SET flag
		// written after a first-login save.
		loginPref = context.getSharedPreferences(ApplicationConstantBase.LOGIN_SHARED_PREF, Context.MODE_PRIVATE);
		// The toolbar belongs to the hosting activity and may be null; setToolbarText checks for
		// that.
		toolbar = ApplicationUtil.getInstance().getToolBar();
		firstNameSwitcher = view.findViewById(R.id.ViewSwitcher_firstname);
		firstNext = view.findViewById(R.id.firstname_next);
		courseEnrolledText = view.findViewById(R.id.courseenrolledtext);
		awardLink = view.findViewById(R.id.award);
		fullname = view.findViewById(R.id.fullname);
		firstPrevious = view.findViewById(R.id.firstname_previous);
		lastNameSwitcher = view.findViewById(R.id.ViewSwitcher_lastname);
		lastNext = view.findViewById(R.id.lastname_next);
		lastAccessAndCourseEnrolledLayout = view.findViewById(R.id.lastaccess_and_course_enrolled_layout);
		lastPrevious = view.findViewById(R.id.lastname_previous);
		emailSwitcher = view.findViewById(R.id.ViewSwitcher_email);
		mobSwitcher = view.findViewById(R.id.ViewSwitcher_mob);
		emailNext = view.findViewById(R.id.email_next);
		mobnext = view.findViewById(R.id.mobile_next);
		camera = view.findViewById(R.id.camera);
		savebtnlinear = view.findViewById(R.id.savebtnlinear);
		savebtnText = view.findViewById(R.id.saveprofile);
		skipbtnlinear = view.findViewById(R.id.skipbtnlinear);
		emailPrevious = view.findViewById(R.id.email_previous);
		citySwitcher = view.findViewById(R.id.ViewSwitcher_city);
		// The city row is always hidden; its editor still feeds savetoDatabase, and showProfile
		// fills it when a city is stored.
		citySwitcher.setVisibility(View.GONE);
		cityNext = view.findViewById(R.id.city_next);
		cityPrevious = view.findViewById(R.id.city_previous);
		firstNameTxt = view.findViewById(R.id.profilefirstname);
		lastNameTxt = view.findViewById(R.id.profilelasttname);
		emailTxt = view.findViewById(R.id.profileemail);
		cityTxt = view.findViewById(R.id.profilecity);
		courseListTxt = view.findViewById(R.id.courselist);
		lastAccess = view.findViewById(R.id.lastaccess);
		lastaccesstxt = view.findViewById(R.id.lastaccesstxt);
		linear_child = view.findViewById(R.id.linear_child_id);
		profileImage= view.findViewById(R.id.editprofileimage) ;

		textValfirstname_edit = view.findViewById(R.id.profilefirstname_switch);
		// All editors share onKey, which turns the Enter key into hiding the keyboard.
		textValfirstname_edit.setOnKeyListener(this);

		textVallastname_edit = view.findViewById(R.id.profilelasttname_switch);
		textVallastname_edit.setOnKeyListener(this);

		textValemail_edit = view.findViewById(R.id.profileemail_switch);
		textValemail_edit.setOnKeyListener(this);


		profileimagelayout = view.findViewById(R.id.editprofileimagelinear);

		textValCity_edit= view.findViewById(R.id.profilecity_switch);
		textValCity_edit.setOnKeyListener(this);

		passwordLink = view.findViewById(R.id.greyHeaderTextTwo);
		serverUrlName = view.findViewById(R.id.serverurl);

		mobileNumber = view.findViewById(R.id.mobilenotext);

		mobprivious = view.findViewById(R.id.mob_previous);

		textValmob_edit = view.findViewById(R.id.profilemob_switch);
		textValmob_edit.setOnKeyListener(this);


		// Only the label wording depends on the package check; the course names come from
		// fetchAllCourseList.
		if(ApplicationUtil.checkApplicationPackage(context)) {
			courseEnrolledText.setText(ApplicationUtil.getApplicatioContext().getResources().getString(R.string.course_enroll_by_teacher));
		}else {
			courseEnrolledText.setText(ApplicationUtil.getApplicatioContext().getResources().getString(R.string.courseenrolled));
		}


	}

	private void setTheme() {
		// Theme colours and the row icons from disableEditDrawableFromEditText are applied only
		// when a university is saved; otherwise the layout's own appearance stays.
		if(GetUniversityListService.getSavedUniversity(requireContext()) != null){

			// SRC_IN keeps each drawable's shape and replaces its colours with the filter colour.
			PorterDuffColorFilter primaryThemeColorFilter = new PorterDuffColorFilter(darkLightModeWhiteAndPrimaryColor, PorterDuff.Mode.SRC_IN);
			PorterDuffColorFilter secondaryThemeColorFilter = new PorterDuffColorFilter(secondaryThemeColor, PorterDuff.Mode.SRC_IN);
			savebtnText.getBackground().setColorFilter(primaryThemeColorFilter);

			savebtnText.setTextColor(darkLightModeTextColor);
			// Dark mode uses white so the icon stays visible on a dark background; light mode uses
			// the secondary theme colour.
			int color = isAppInDarkMode ? Color.WHITE : secondaryThemeColor;
			camera.setColorFilter(color);
			disableEditDrawableFromEditText();
		}
	}

	private void disableEditDrawableFromEditText(){
		int iconColor ;

		// OFFICE in "loginCheck" defaults to true, so without a stored value the name and email
		// rows get the trailing pencil that initListener responds to. When it is false,
		// showProfile also removes the pencil listeners for names and email.
		boolean commentShown = context.getSharedPreferences("loginCheck", Context.MODE_PRIVATE).getBoolean(
				ApplicationConstantBase.OFFICE, true);

		iconColor = isAppInDarkMode ? Color.WHITE : secondaryThemeColor;
		if (commentShown) {

			firstNameTxt.setCompoundDrawablesRelativeWithIntrinsicBounds(
					getThemeColorIcon(requireContext(), R.drawable.person_pro, iconColor),
					null,
					getThemeColorIcon(requireContext(), R.drawable.edit_pro, iconColor),
					null
			);

			lastNameTxt.setCompoundDrawablesRelativeWithIntrinsicBounds(
					getThemeColorIcon(requireContext(), R.drawable.person_pro, iconColor),
					null,
					getThemeColorIcon(requireContext(), R.drawable.edit_pro, iconColor),
					null
			);

			emailTxt.setCompoundDrawablesRelativeWithIntrinsicBounds(
					getThemeColorIcon(requireContext(), R.drawable.email_pro, iconColor),
					null,
					getThemeColorIcon(requireContext(), R.drawable.edit_pro, iconColor),
					null
			);
			
		} else {

			// With OFFICE false, only this university short code keeps the pencil on the name
			// rows; the email row gets none in this branch.
			if(ApplicationConstantBase.UNIVERSITY_SHORT_CODE.equals("fet")) {
				iconColor = isAppInDarkMode ? Color.WHITE : secondaryThemeColor;
				firstNameTxt.setCompoundDrawablesRelativeWithIntrinsicBounds(
						getThemeColorIcon(requireContext(), R.drawable.person_pro, iconColor),
						null,
						getThemeColorIcon(requireContext(), R.drawable.edit_pro, iconColor),
						null
				);

				lastNameTxt.setCompoundDrawablesRelativeWithIntrinsicBounds(
						getThemeColorIcon(requireContext(), R.drawable.person_pro, iconColor),
						null,
						getThemeColorIcon(requireContext(), R.drawable.edit_pro, iconColor),
						null
				);
			}else{
				iconColor = isAppInDarkMode ? Color.WHITE : secondaryThemeColor;
				// Only the leading icon is set, so the row has no trailing drawable to tap.
				firstNameTxt.setCompoundDrawablesRelativeWithIntrinsicBounds(
						getThemeColorIcon(requireContext(), R.drawable.person_pro, iconColor),
						null, null, null
				);

				lastNameTxt.setCompoundDrawablesRelativeWithIntrinsicBounds(
						getThemeColorIcon(requireContext(), R.drawable.person_pro, iconColor),
						null, null, null
				);
			}

			emailTxt.setCompoundDrawablesRelativeWithIntrinsicBounds(
					getThemeColorIcon(requireContext(), R.drawable.email_pro, iconColor),
					null, null, null
			);

		}
		// The mobile row carries the pencil whatever OFFICE holds.
		mobileNumber.setCompoundDrawablesRelativeWithIntrinsicBounds(
				getThemeColorIcon(requireContext(), R.drawable.phone_pro, iconColor),
				null,
				getThemeColorIcon(requireContext(), R.drawable.edit_pro, iconColor),
				null
		);

	}

	/**
	 * Returns the drawable tinted with SRC_IN, or null when the resource cannot be loaded. API 29
	 * and later use BlendModeColorFilter; older releases use the PorterDuff overload, which API 29
	 * deprecated.
	 */
	private Drawable getThemeColorIcon(Context context, int drawable, int themeColor) {
		Drawable d = ContextCompat.getDrawable(context, drawable);
		if (d != null) {
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
				d.setColorFilter(new BlendModeColorFilter(themeColor, BlendMode.SRC_IN));

			}else {
				d.setColorFilter(themeColor, PorterDuff.Mode.SRC_IN);
			}
		}
		return d;
	}

	private void setToolbarText() {
		// Nothing happens when the activity has no toolbar.
		if (toolbar != null) {
			toolbar.findViewById(R.id.searchbtnmain).setVisibility(View.INVISIBLE);

			SimpleAlphaAnimatedTextView toolbar_title = toolbar
					.findViewById(R.id.topHeaderText);

			if (toolbar_title != null) {
				String loginflag = null;
				if(bundle != null) {
				loginflag = bundle.getString("Login");
				}
				// The first-login flow shows the login header and hides the title; any other case
				// shows the normal header with the edit-profile title.
				if(loginflag != null && loginflag.equals("login")) {
					toolbar.findViewById(R.id.login_header).setVisibility(View.VISIBLE);
					toolbar.findViewById(R.id.all_header).setVisibility(View.GONE);
					toolbar_title.setText(null);
					toolbar_title.setVisibility(View.GONE);
				}
				else {
					toolbar.findViewById(R.id.login_header).setVisibility(View.GONE);
					toolbar.findViewById(R.id.all_header).setVisibility(View.VISIBLE);
					toolbar_title.setText(R.string.editprofile_name);
					toolbar_title.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	/**
	 * Each visible row switches between text view and editor through a ViewSwitcher. The trailing
	 * drawable or next button opens the editor, focuses it and puts the cursor at the end; the
	 * editor's trailing drawable or previous button goes back. Each switch updates the row's blank
	 * flag so validateEditTextValues later knows which child is showing.
	 */
	private void initListener() {
		firstNameTxt.setDrawableClickListener(new DrawableClickListener() {
			@Override
			public void onClick(DrawablePosition target) {
				switch (target) {
					// RIGHT is the trailing pencil icon; taps on other drawables are ignored.
					case RIGHT:
							isFirstNameBlank = false;
							firstNameSwitcher.showNext();
							textValfirstname_edit.requestFocus();
							// The cursor goes after the existing text so typing appends to it.
							textValfirstname_edit.setSelection(textValfirstname_edit.getText().length());

					default:
						break;
				}
			}
		});

		textValfirstname_edit.setDrawableClickListener(new DrawableClickListener() {
			@Override
			public void onClick(DrawablePosition target) {
				switch (target) {
					case RIGHT:

						// Going back keeps the editor's text; the display view changes only on a
						// save.
						isFirstNameBlank = true;
						firstNameSwitcher.showPrevious();
					default:
						break;
				}
			}
		});

		textVallastname_edit.setDrawableClickListener(new DrawableClickListener() {
			@Override
			public void onClick(DrawablePosition target) {
				switch (target) {
					case RIGHT:

						isLastNameBlank = true;
						lastNameSwitcher.showPrevious();
					default:
						break;
				}
			}
		});

		textValemail_edit.setDrawableClickListener(new DrawableClickListener() {
			@Override
			public void onClick(DrawablePosition target) {
				switch (target) {
					case RIGHT:

						isEmailNameBlank = true;
						emailSwitcher.showPrevious();
					default:
						break;
				}
			}
		});

		textValmob_edit.setDrawableClickListener(new DrawableClickListener() {
			@Override
			public void onClick(DrawablePosition target) {
				switch (target) {
					case RIGHT:

						isMobNameBlank = true;
						mobSwitcher.showPrevious();
					default:
						break;
				}
			}
		});




		lastNameTxt.setDrawableClickListener(new DrawableClickListener() {
			@Override
			public void onClick(DrawablePosition target) {
				switch (target) {
					case RIGHT:

						isFirstNameBlank = false;
						firstNameSwitcher.showNext();
						textValfirstname_edit.requestFocus();
						textValfirstname_edit.setSelection(textValfirstname_edit.getText().length());

					default:
						break;
				}
			}
		});
		lastNameTxt.setDrawableClickListener(new DrawableClickListener() {
			@Override
			public void onClick(DrawablePosition target) {
				switch (target) {
					case RIGHT:

						isLastNameBlank = false;
						lastNameSwitcher.showNext();
						textVallastname_edit.requestFocus();
						textVallastname_edit.setSelection(textVallastname_edit.getText().length());
					default:
						break;
				}
			}
		});
		emailTxt.setDrawableClickListener(new DrawableClickListener() {
			@Override
			public void onClick(DrawablePosition target) {
				switch (target) {
					case RIGHT:

						isEmailNameBlank = false;
						emailSwitcher.showNext();
						textValemail_edit.requestFocus();
						textValemail_edit.setSelection(textValemail_edit.getText().length());
					default:
						break;
				}
			}
		});
		mobileNumber.setDrawableClickListener(new DrawableClickListener() {
			@Override
			public void onClick(DrawablePosition target) {
				switch (target) {
					case RIGHT:

						isMobNameBlank = false;
						mobSwitcher.showNext();
						textValmob_edit.requestFocus();
						textValmob_edit.setSelection(textValmob_edit.getText().length());
					default:
						break;
				}
			}
		});
		// Tapping an editor clears the error that validateEditTextValues set on it.
		textValfirstname_edit.setOnClickListener(new View.OnClickListener() {
			@Override
            public void onClick(View v) {
				textValfirstname_edit.setError(null);

            }
        });
		profileimagelayout.setOnClickListener(new View.OnClickListener() {
			@Override
            public void onClick(View v) {
				MLog.info("prfile pic change picture clicked");
				// Kept for onRequestPermissionsResult, which opens the menu on this view once
				// access is granted.
				profileView = v;
				// When the version check is false no runtime camera permission is asked for and
				// the menu opens directly.
				if(ApplicationUtil.checkDeviceOSVersion()){
					int permissionSts=ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA);

					if(permissionSts!=PackageManager.PERMISSION_GRANTED){
						// When a rationale is due a toast explains the refusal first; both
						// branches make the same request with code 1.
						if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
							Toast.makeText(getActivity(), R.string.camera_permission_denied,
									Toast.LENGTH_LONG).show();
							requestPermissions(new String[]{Manifest.permission.CAMERA},1);
						} else {
							requestPermissions(new String[]{Manifest.permission.CAMERA},1);
						}
					}else{
						// Registration happens on every tap; onCreateContextMenu then builds the
						// gallery and camera entries.
						registerForContextMenu(profileimagelayout);
						v.showContextMenu();
					}
				}else{
					registerForContextMenu(profileimagelayout);
					v.showContextMenu();
				}

            }
        });
		passwordLink.setOnClickListener(new View.OnClickListener() {
			@Override
            public void onClick(View v) {
				ApplicationUtil.openClass(TalbevelChangePassword.newInstance(TalbevelChangePassword.class.getName(),
						null), (AppCompatActivity)getActivity());

            }
        });
		awardLink.setOnClickListener(new View.OnClickListener() {
			@Override
            public void onClick(View v) {
				ApplicationUtil.openClass(TalbevelAwardListFragment.newInstance(TalbevelAwardListFragment.class.getName(),
						null), (AppCompatActivity)getActivity());
            }
        });
		textVallastname_edit.setOnClickListener(new View.OnClickListener() {
			@Override
            public void onClick(View v) {
				textVallastname_edit.setError(null);
            }
        });
		textValemail_edit.setOnClickListener(new View.OnClickListener() {
			@Override
            public void onClick(View v) {
				textValemail_edit.setError(null);
            }
        });
		textValmob_edit.setOnClickListener(new View.OnClickListener() {
			@Override
            public void onClick(View v) {
				textValmob_edit.setError(null);
            }
        });
		textValCity_edit.setOnClickListener(new View.OnClickListener() {
			@Override
            public void onClick(View v) {
				textValCity_edit.setError(null);
            }
        });
		firstNext.setOnClickListener(new View.OnClickListener() {
			@Override
            public void onClick(View v) {
				isFirstNameBlank = false;
				firstNameSwitcher.showNext();
				textValfirstname_edit.requestFocus();
				textValfirstname_edit.setSelection(textValfirstname_edit.getText().length());

         }
     });
		savebtnlinear.setOnClickListener(new View.OnClickListener() {
			@Override
            public void onClick(View v) {

				// Nothing is saved while any validation rule fails; validateEditTextValues decides
				// whether savetoDatabase runs.
				sendAnalyticEventDataFireBase("Profile Edit","","EditProfile","","action_performed");

				validateEditTextValues();


            }
        });

		skipbtnlinear.setOnClickListener(new View.OnClickListener() {
			@Override
            public void onClick(View v) {
				// Skip leaves the profile unchanged and goes to the next unfinished onboarding
				// step; onResume decides whether this button is visible.
				sendAnalyticEventDataFireBase("Profile Edit","","EditProfile","","action_performed");

				ApplicationUtil.TALBEVEL_WELCOME_FRAGMENT = false;
				final Bundle bundle = new Bundle();
				bundle.putBoolean("FIRST_LOGIN", true);
			dynamicNextScreenNavigation( bundle);

			}
        });
		firstPrevious.setOnClickListener(new View.OnClickListener() {
			@Override
            public void onClick(View v) {
				isFirstNameBlank =true;

				firstNameSwitcher.showPrevious();
			}
		});
		lastNext.setOnClickListener(new View.OnClickListener() {
			@Override
            public void onClick(View v) {
				isLastNameBlank = false;

				lastNameSwitcher.showNext();
				textVallastname_edit.requestFocus();
				textVallastname_edit.setSelection(textVallastname_edit.getText().length());

			}
		});
		lastPrevious.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				isLastNameBlank =true;
				lastNameSwitcher.showPrevious();
			}
		});
		emailNext.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				isEmailNameBlank = false;
				emailSwitcher.showNext();
				textValemail_edit.requestFocus();
				textValemail_edit.setSelection(textValemail_edit.getText().length());

			}
		});

		mobnext.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				isMobNameBlank = false;
				mobSwitcher.showNext();
				textValmob_edit.requestFocus();
				textValmob_edit.setSelection(textValmob_edit.getText().length());

			}
		});
		emailPrevious.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				isEmailNameBlank =true;
				emailSwitcher.showPrevious();
			}
		});
		mobprivious.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				isMobNameBlank =true;
				mobSwitcher.showPrevious();
			}
		});

		cityNext.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The city buttons keep isCitytNameBlank in step with citySwitcher even though the
				// row is hidden in initView.
				isCitytNameBlank =false;
				citySwitcher.showNext();
				textValCity_edit.requestFocus();
				textValCity_edit.setSelection(textValCity_edit.getText().length());
			}
		});
		cityPrevious.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				isCitytNameBlank =true;
				citySwitcher.showPrevious();
			}
		});
	}

	/**
	 * Checks run in a fixed order and stop at the first failure: first name empty, last name
	 * empty, email empty, mobile too short, email format. The failing editor gets the error and
	 * focus and, if its row showed the text view, is switched into view. Example: first "Ann" and
	 * last "" gives only the last-name error; all names and email set with mobile "12345" gives
	 * the mobile error.
	 */
	private void validateEditTextValues() {
		if(textValfirstname_edit.getText().toString().trim().length() == 0){
			textValfirstname_edit.setError(ApplicationUtil.getApplicatioContext().getResources().getString(R.string.Validator_EMPTY_USERNAME));
			textValfirstname_edit.requestFocus();
			textValfirstname_edit.setFocusable(true);
			if(isFirstNameBlank) {
				firstNameSwitcher.showNext();
				isFirstNameBlank = false;
			}
		} else if(textValfirstname_edit.getText().toString().trim().length() > 0&&textVallastname_edit.getText().toString().trim().length() == 0){
			textVallastname_edit.setError(ApplicationUtil.getApplicatioContext().getResources().getString(R.string.Validator_EMPTY_LNAME));
			textValfirstname_edit.setError(null);
			textVallastname_edit.requestFocus();
			textVallastname_edit.setFocusable(true);
			if(isLastNameBlank){
				lastNameSwitcher.showNext();
				isLastNameBlank = false;
			}
		} else if(textValemail_edit.getText().toString().trim().length() == 0&&textVallastname_edit.getText().toString().trim().length() > 0){
			textValemail_edit.setError(ApplicationUtil.getApplicatioContext().getResources().getString(R.string.Validator_EMAIL));
			textVallastname_edit.setError(null);
			textValemail_edit.requestFocus();
			textValemail_edit.setFocusable(true);
			if(isEmailNameBlank){
				emailSwitcher.showNext();
				isEmailNameBlank = false;
			}
		}else if(textValmob_edit.getText().toString().trim().length() != 0 && textValmob_edit.getText().toString().trim().length() < 6){
			textValmob_edit.setError(ApplicationUtil.getApplicatioContext().getResources().getString(R.string.Validator_Mobile));
			textVallastname_edit.setError(null);
			textValmob_edit.requestFocus();
			textValmob_edit.setFocusable(true);
			if(isMobNameBlank){
				mobSwitcher.showNext();
				isMobNameBlank = false;
			}
			
		} 
		else if(!checkEmailCorrect(textValemail_edit.getText().toString())){
			if(!isEmailDialogShown) {
				// A rejected address shows the confirmation alert and the field error, and nothing
				// is saved.
				ApplicationUtil.showAlertDialog(context, context.getResources().getString(R.string.emailchangeconfirm)).show();
				textValemail_edit.setError(ApplicationUtil.getApplicatioContext().getResources().getString(R.string.Validator_EMAIL));
				textValemail_edit.requestFocus();
				textValemail_edit.setFocusable(true);
				textValemail_edit.setSelection(textValemail_edit.getText().length());
				if (isEmailNameBlank) {
					emailSwitcher.showNext();
					isEmailNameBlank = false;
				}
			}else{
				isCitytNameBlank=true;
				isEmailNameBlank=true;
				savetoDatabase();
			}
		}else{
			isCitytNameBlank=true;
			isEmailNameBlank=true;
			savetoDatabase();
		}
	}

	/**
	 * Copies the saved values into the display views and flips a switcher back only when its value
	 * differs, ignoring case, from the cached copy, then updates that copy. equalsIgnoreCase(null)
	 * is false, so the first save flips every switcher, the hidden city one included. Example:
	 * cache "anne" and saved "Anne" cause no flip.
	 */
	@SuppressLint("SetTextI18n")
	private void setUpdatedValueToTextView() {
		firstNameTxt.setText(firstNameValue);
		lastNameTxt.setText(lastNameValue);
		emailTxt.setText(emailIdValue);
		cityTxt.setText(cityValue);
		mobileNumber.setText(mobNumValue);
		if(!firstNameValue.equalsIgnoreCase(firstname)){			
			firstNameSwitcher.showPrevious();
			firstname = firstNameValue;
		}

		if(!lastNameValue.equalsIgnoreCase(lastname)){			
			lastNameSwitcher.showPrevious();
			lastname = lastNameValue;
		}

		if(!emailIdValue.equalsIgnoreCase(emailId)) {			
			emailSwitcher.showPrevious();
			emailId = emailIdValue;
		}

		if(!mobNumValue.equalsIgnoreCase(mobileno)){			
			mobSwitcher.showPrevious();
			mobileno = mobNumValue;
		}
		if(!cityValue.equalsIgnoreCase(city)){			
			citySwitcher.showPrevious();
			city = cityValue;
		}
	}

	private void savetoDatabase() {

		// The raw editor text is stored untrimmed, although validation looked at the trimmed text.
		firstNameValue = textValfirstname_edit.getText().toString();
		lastNameValue = textVallastname_edit.getText().toString();
		cityValue = textValCity_edit.getText().toString();
		emailIdValue = textValemail_edit.getText().toString();
		mobNumValue = textValmob_edit.getText().toString();


		try {
			ContentValues userValues = new ContentValues();
			userValues.put("first_name", firstNameValue);
			userValues.put("last_name", lastNameValue);
            userValues.put("email", emailIdValue);
            userValues.put("city", cityValue);
            userValues.put("phone1", mobNumValue);
            // server_update_flag 1 marks the row as changed locally; user_modified_time records
            // the save as Unix time.
            userValues.put("server_update_flag",1);
            userValues.put("user_modified_time",ApplicationUtil.getCurrentUnixTime());
			// The local database is written first, then the views, then the server push on a
			// worker thread, so the screen shows the edit even when offline.
			new UserEntity(context).updateUserDataInDB(userValues);

			setUpdatedValueToTextView();

			updateDataOnServer();

			 // First-login flow: clears the first-time and back flags, marks the email confirmed
			 // in configuration and in EMAIL_SET, and opens the next onboarding screen instead of
			 // returning.
			 if(bundle != null && bundle.containsKey("Login") &&
					 bundle.getString("Login").equals("login")) {

				 ApplicationUtil.TALBEVEL_PROFILE_EDIT_BACK = false;
				 ApplicationUtil.isProfleEditFirstTime = false;

				 ContentValues values = new ContentValues();
				 values.put("value", 1);
				 new UserEntity().updateConfigurationDataInDB(values,"is_email_id_confirmed");

				 SharedPreferences.Editor editor = loginPref.edit();
				 editor.putBoolean(ApplicationConstantBase.EMAIL_SET, true).apply();
				 editor.commit();
				 Bundle termsCondbundle = new Bundle();
				 termsCondbundle.putString("Login","login");
				 // The terms screen gets Login and isFromUpdate only when the incoming bundle held
				 // isFromUpdate; otherwise it receives a null bundle.
				 if (bundle != null && bundle.containsKey("isFromUpdate")){
					 termsCondbundle.putString("isFromUpdate",bundle.getString("isFromUpdate"));
				 }else{
					 termsCondbundle = null;
				 }
				 // Application key 2 follows the same step order as the skip button; other keys
				 // open the terms screen.
				 if(ApplicationUtil.checkApplicationDifferenceKey(context) == 2) {
					 ApplicationUtil.TALBEVEL_WELCOME_FRAGMENT = false;
					 final Bundle bundle = new Bundle();
					 bundle.putBoolean("FIRST_LOGIN", true);
					 dynamicNextScreenNavigation( bundle);
				 } else {
					 ApplicationUtil.openClassFinish(context, "TalbevelTermsAndConditionsFragment", termsCondbundle);
				 }

			 } else {
				 // Outside the first-login flow the screen leaves through the back stack.
				 ApplicationUtil.getFragmentManager().popBackStack();
			 }
			// The refresh broadcast is sent after navigation; any exception above skips it and is
			// only printed.
			profileBroadcastHandler.sendEmptyMessage(0);

		} catch (Exception e) {
			e.printStackTrace(); 
		}
	}
	/*** to update user profile data on server*/
	private void updateDataOnServer() {
		// Runs the token sync off the main thread with isEditProfile false and no module type; its
		// outcome arrives through workerSucceed or workerFailed.
		Runnable runnable = new Runnable() {
			@Override
            public void run() {
                try {
					startLoginTokenSyncService(null,true);
                } catch (Exception e) {
					e.printStackTrace();
                }
            }
		};

		Thread thread = new Thread(runnable);
		thread.start();
	}

	/**
	 * Builds the sync input from the saved credentials, each defaulting to an empty string, and
	 * hands the service to SyncEventManager. caseTrueUpdateProfile adds isEditProfile=false and
	 * caller becomes the module type. The event is fired even when the service could not be
	 * created.
	 */
	private void startLoginTokenSyncService(String caller, boolean caseTrueUpdateProfile) throws Exception {
		INetworkService profileNWService = bg.devlabs.fullscreenvideoview.AppHelpers.createService(LoginTokenSyncService.class);
		Bundle params = new Bundle();
		params.putString("user_name", loginPref.getString(ApplicationConstantBase.LOGIN_USERNAME, ""));
		params.putString("user_pass", loginPref.getString(ApplicationConstantBase.LOGIN_PASSWORD, ""));
		params.putString("user_id", loginPref.getString(ApplicationConstantBase.LOGIN_USERID, ""));
		if(caseTrueUpdateProfile)
		params.putBoolean("isEditProfile",false);
		if(null != profileNWService) {
			profileNWService.setContext(context);
			profileNWService.setEntityDTO(params);
			profileNWService.setInput();
			profileNWService.setModuleType(caller);
		}
		SyncEventManager.getInstance().fireEventStartNetworkService(profileNWService);
	}

	/*** to get all enrolled course name for the login user from database*/
	private void fetchAllCourseList() {
		// Reads course names on a worker thread and always posts showCourseListHandler; if
		// getAllCoursesName throws, the empty list assigned just before stays in place.
		Runnable runnable = new Runnable() {
			@Override
            public void run() {
				CoursesEntity coursesEntity = new CoursesEntity(context);
				try {
					MLog.info("popup called");
					listDBElemntCourse = new ArrayList<ArrayList<String>>();
					listDBElemntCourse =coursesEntity.getAllCoursesName() ;
					MLog.info("course list in edit profile page is----->"+listDBElemntCourse);
				} catch (Exception e) {
					e.printStackTrace();
					ApplicationUtil.loggerInfo(e);
				}

				showCourseListHandler.sendEmptyMessage(0);
            }
		};

		Thread thread = new Thread(runnable);
		thread.start();
	}

	/*** to get previous login time from preferences or database*/
	private void fetchLastAccessTime() {		   
		// Prefers "previous_login" from APP_SHARED_PREFS_INFO; a missing key or the value "0"
		// falls back to the user settings table. The handler is posted whether or not the read
		// succeeded.
		Runnable runnable = new Runnable() {			
			@Override
            public void run() {
				try {
					UserEntity userEntity =	new UserEntity();
					SharedPreferences sharedPrefs = context.getSharedPreferences(ApplicationConstantBase.APP_SHARED_PREFS_INFO, Context.MODE_PRIVATE);
					if(sharedPrefs.contains("previous_login")){
						previousLogin = sharedPrefs.getString("previous_login", "0");
						if(previousLogin != null && previousLogin.equals("0")){
							previousLogin =	userEntity.getUserSettings("previous_login", ApplicationUtil.userId);
						}
					}else{
						previousLogin =	userEntity.getUserSettings("previous_login", ApplicationUtil.userId);
					}
				} catch (Exception e) {
					e.printStackTrace();
					ApplicationUtil.loggerInfo(e);
				}

				showLastAccessHandler.sendEmptyMessage(0);
            }
		};

		Thread thread = new Thread(runnable);
		thread.start();
	}

	/**manage all handlers on various operation*/
	private void manageHandler() {
		
		// Posted by workerSucceed and workerFailed for the token service. It shows the profile
		// only when fetchprogressDialog exists, that is after fetchProfileDataFromServer ran, so a
		// token event outside the first-login flow changes nothing here.
		showProfileHandler = new Handler(new Handler.Callback() {
			
			@Override
			public boolean handleMessage(Message msg) {
				if (fetchprogressDialog != null) {
					fetchprogressDialog.dismiss();
					showProfile();
				}
				return false;
			}
		});

		// Sends "com.refresh.profilePic" through LocalBroadcastManager to receivers in this
		// process; posted after a save and from refreshScreen.
		profileBroadcastHandler = new Handler(new Handler.Callback() {
			
			@Override
			public boolean handleMessage(Message msg) {
				 MLog.info("user profile refresh fun called--->");			
	             Intent intent = new Intent("com.refresh.profilePic");
	             intent.setAction("com.refresh.profilePic");	             
	             LocalBroadcastManager.getInstance(
	                     context).sendBroadcast(intent);
				 return false;
			}
		});

		// Runs on the main thread after fetchAllCourseList's thread finishes, so the text views
		// are touched only there.
		showCourseListHandler = new Handler(new Handler.Callback() {
			
			@Override
			public boolean handleMessage(Message msg) {				 			
				 showEnrolledCourse();				 				 
				 return false;
			}
			
		});

		showLastAccessHandler =  new Handler(new Handler.Callback() {			
			@Override
			public boolean handleMessage(Message msg) {
				// No stored time gives "0", which hides both last-access views; a formatted result
				// that is empty or "0" is hidden the same way.
				if (previousLogin == null || previousLogin.equals("")) {
					DueDateTimeFormatValue = "0";
				}else{
					DueDateTimeFormatValue = ApplicationUtil.getGlobalDateFormatForAgo(Long.valueOf(previousLogin));
				}
				
				if (DueDateTimeFormatValue == null ||DueDateTimeFormatValue.equals("") || DueDateTimeFormatValue.equals("0")) {
					lastaccesstxt.setVisibility(View.GONE);
					MLog.info("previous login is 0");			
					lastAccess.setVisibility(View.GONE);									
				}else {
					lastAccess.setText(DueDateTimeFormatValue);
					if(ApplicationUtil.checkApplicationDifferenceKey(context) == 2){
						lastAccess.setVisibility(View.GONE);
					}else{
						lastAccess.setVisibility(View.GONE);
					}
				}

				return false;
			}
		});
		
		changePasswordhandler  = new Handler(new Handler.Callback() {			
			@Override
			public boolean handleMessage(Message msg) {
				MLog.info("change password handler called");
				boolean beanReceived = false;
				if ((null != msg) && (null != msg.getData())
						&& msg.getData().containsKey("changestatus")) {
					beanReceived = msg.getData().getBoolean("changestatus");
				}
				if (beanReceived) {
					Toast.makeText(context, context.getResources().getString(R.string.passwordchangedmessage), Toast.LENGTH_LONG).show();
					ApplicationUtil.getFragmentManager().popBackStack();
				}else{
					Toast.makeText(context, context.getResources().getString(R.string.passwordchangedmessagefail), Toast.LENGTH_LONG).show();
				}
				return false;
			}
		});		
	}

	/** shows the names of the enrolled courses */
	private void showEnrolledCourse() {
		String euw="";
		if(listDBElemntCourse!=null&&listDBElemntCourse.size() > 0){
			for(int z=0;z<listDBElemntCourse.size();z++){
				if (z == listDBElemntCourse.size()-1){
					MLog.info("last course=====>");
					euw=euw+listDBElemntCourse.get(z).get(0);
				}else {
					euw = euw + listDBElemntCourse.get(z).get(0) + ", ";
				}
				MLog.info("course list name before loop---. "+euw);
			}
			MLog.info("course list name after loop---. "+euw);
		}else{
			courseEnrolledText.setVisibility(View.GONE);
		}
		courseListTxt.setText(euw);

	}

	/**
	 * Loads the profile on the calling thread and posts handlerUpdate, which fills the views once
	 * the current main-thread work has finished. The picture is decoded and shown immediately.
	 */
	private void showProfile() {

		// A new handler on every call, bound to the looper of the calling thread.
		handlerUpdate = new Handler(new Handler.Callback() {
			@SuppressLint("SetTextI18n")
			@Override
			public boolean handleMessage(Message msg) {
				if (participantListDTO!=null) {
					boolean commentShown = context.getSharedPreferences("loginCheck", Context.MODE_PRIVATE).getBoolean(
							ApplicationConstantBase.OFFICE, true);
					// With OFFICE false the pencil taps on names and email are switched off,
					// matching the icons left out in disableEditDrawableFromEditText.
					if (!commentShown) {
						firstNameTxt.setDrawableClickListener(null);
						lastNameTxt.setDrawableClickListener(null);
						emailTxt.setDrawableClickListener(null);
					}
					firstNameTxt.setText(participantListDTO.getFirstName());
					textValfirstname_edit.setText(participantListDTO.getFirstName());
					// An empty phone1 falls back to phone2 for both the text view and the editor.
					if (participantListDTO.getPhone1().equals("")) {
						mobileNumber.setText(participantListDTO.getPhone2());
						textValmob_edit.setText(participantListDTO.getPhone2());
					} else {
						mobileNumber.setText(participantListDTO.getPhone1());
						textValmob_edit.setText(participantListDTO.getPhone1());
					}
					lastNameTxt.setText(participantListDTO.getLastName());
					textVallastname_edit.setText(participantListDTO.getLastName());
					fullname.setText(participantListDTO.getFirstName()+" "+participantListDTO.getLastName());
					emailTxt.setText(participantListDTO.getEmail());
					textValemail_edit.setText(participantListDTO.getEmail());
					
					serverUrlName.setText(ApplicationConstantBase.SERVICE_URL);
					// The city is shown only when it is non-null, non-empty and not the literal
					// text "null"; otherwise both views keep their current text.
					if(participantListDTO.getCity() != null && !participantListDTO.getCity().equalsIgnoreCase("") && !participantListDTO.getCity().equalsIgnoreCase("null") ){
						cityTxt.setText(participantListDTO.getCity());
						textValCity_edit.setText(participantListDTO.getCity());
					}
					MLog.info("userfirst name is----->  "+ firstname);
				}
				return false;
			}
		});

		UserEntity userEntity =	new UserEntity();
		participantListDTO = new ParticipantListDTO();
		
		try {	
			// Reads enrollment_number rows for the current user; each row overwrites
			// enrollmentString, so the last row wins and a null, empty or "null" value becomes an
			// empty string.
			ArrayList<ArrayList<String>> enrollment_no = ApplicationUtil.getInstance().uploadListFromDB("user_setting",new String[]{"enrollment_number"},
					"user_id='"+ApplicationUtil.userId+"'", context);
			if(enrollment_no!= null && enrollment_no.size()>0){
				for(int z=0;z<enrollment_no.size();z++){
					ArrayList<String> settingInfo = enrollment_no.get(z);
					if(settingInfo.get(0)!=null&& !settingInfo.get(0).equalsIgnoreCase("null")&& !settingInfo.get(0).equals("")){
							enrollmentString = settingInfo.get(0);
					}else{
						enrollmentString = "";
					}
				}
			}

			// Replaces the empty DTO created above; if anything in this block throws, the empty
			// DTO stays and handlerUpdate is not posted.
			participantListDTO = userEntity.getUserInfo();
		
			handlerUpdate.sendEmptyMessage(0);
			
		}catch (Exception e) {
			
			e.printStackTrace();
			ApplicationUtil.loggerInfo(e);
		}
		String folderPath;
		// Key 3 looks the picture up by the profile's course id; other keys use the user id.
		if(ApplicationUtil.checkApplicationDifferenceKey(context) == 3){
			folderPath = ApplicationUtil.getUserFolderPath(participantListDTO.getCourseId());
		}else{
			folderPath =  ApplicationUtil.getUserFolderPath(ApplicationUtil.userId);
		}

		File imgFile = new File(folderPath);
		// A missing file falls back to the bundled default picture.
		if (imgFile.exists()) {

			bitmapImg = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
		} else {
			bitmapImg = BitmapFactory.decodeResource(context.getApplicationContext().getResources(), R.drawable.user_default);
		}


		if (bitmapImg != null) {
			profileImage.setImageBitmap(bitmapImg);
		}
		MLog.info("user id from on compose page"+ApplicationUtil.userName);
	}	

	/**  Handles the user profile photo picked from camera/gallery*/
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		try {

			sendAnalyticEventDataFireBase("Northwind Profile ","","Profile Pic Changed","Update","action_performed");
			// Camera: the small bitmap in the "data" extra is scaled, shown, written as PNG into
			// baseFolderPath/FOLDER_NAME/userId/user.PNG, flagged with image_updated_flag 1 and
			// uploaded when an access token is set and the device is online.
			if (requestCode == CAMERA_PIC_REQUEST) {
				MLog.info("inside camera request code");
				if (resultCode == getActivity().RESULT_OK) {
					if(data != null) {
					MLog.info("inside camera request code data not null");
					Bitmap photo = (Bitmap) data.getExtras().get("data");
					MLog.info("inside camera bitmap image======> " +photo );
					// Scaled to 180 by 180 without filtering and without keeping the aspect ratio.
					Bitmap bitmap= Bitmap.createScaledBitmap(photo, 180, 180, false);
					profileImage.setImageBitmap(bitmap);
					
					ByteArrayOutputStream out = new ByteArrayOutputStream();
					// PNG is lossless, so the quality value 40 does not change the output.
					bitmap.compress(Bitmap.CompressFormat.PNG, 40, out);
					MLog.info("byte array of camera image is------> " + out  );
					Bitmap decoded = BitmapFactory.decodeByteArray(out.toByteArray(), 0, out.toByteArray().length);
					MLog.info("bitmap campera image is--------->  " +decoded  );
					File appFolder = new File(DBAdapter.baseFolderPath+ File.separator+ApplicationConstant.FOLDER_NAME);
					// Both folders are created on demand before the file is opened.
					if(!appFolder.exists()){
						appFolder.mkdirs();
					}
					File userImgFolder = new File(DBAdapter.baseFolderPath+ File.separator+ApplicationConstant.FOLDER_NAME+File.separator+ApplicationUtil.userId);
					if(!userImgFolder.exists()){
						userImgFolder.mkdirs();
					}

					File userImgFile=new File(userImgFolder, "user.PNG");
					try {
						MLog.info("going to write file on camera");
						try (FileOutputStream fos = new FileOutputStream(userImgFile)) {
							fos.write(out.toByteArray());
						}
						ContentValues values = new ContentValues();
						/* 0 = for false , 1 = for true */
						values.put("image_updated_flag","1");
						UserEntity userEntity = new UserEntity();
						userEntity.updateUserDataInDB(values);
						// Uploading needs a non-empty token and a connection; otherwise the
						// picture stays only on the device with the flag set.
						if(ApplicationUtil.accessToken != null &&
								! ApplicationUtil.accessToken.equals("") &&
								ApplicationUtil.checkInternetConn(context)){
							INetworkService uploadProfileService = SyncManager.getInstance().createService(UploadUserProfilePictureService.class);
							if(null!=uploadProfileService){
								uploadProfileService.setContext(context);
								uploadProfileService.setInput();
							}
							SyncEventManager.getInstance().fireEventStartNetworkService(uploadProfileService);
						}
					} catch (IOException e) {
						e.printStackTrace();
						ApplicationUtil.loggerInfo(e);
					} catch (Exception e) {
						e.printStackTrace();
						ApplicationUtil.loggerInfo(e);
					}finally{
						// The stream is closed on every path once the write block ends.
						try {
							out.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
					}
				}else{
					MLog.info("user has cancelled pic ");
				}

			}
			if (requestCode == RESULT_LOAD_IMAGE) {
				 // Gallery: the MediaStore DATA column gives a file path, falling back to the
				 // URI's own path when the query returns no cursor. The picture is used only when
				 // that path exists as a file, but its bytes are read from the URI stream.
				 if (resultCode == getActivity().RESULT_OK && null != data) {
					 MLog.info("profile pic from gallery is done");
					 Uri selectedImage = data.getData();
					 String[] filePathColumn = { MediaStore.Images.Media.DATA };
					 MLog.info("profile pic from gallery is selected image is--->" +selectedImage);

					 Cursor cursor = context.getContentResolver().query(selectedImage,filePathColumn, null, null, null);

					 String imageFilePath;
					 if(cursor != null){

						 try {
							 cursor.moveToFirst();
							 int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
							 imageFilePath = cursor.getString(columnIndex);
						 } finally {
							 cursor.close();
						 }
					 }else {
						 imageFilePath = selectedImage.getPath();
					 }
					 MLog.warn("Selected image edit image path-"+imageFilePath);

					 File imgFile = new File(imageFilePath);
					 boolean exists = imgFile.exists();
					 if (exists) {
						 Bitmap bitmap1;
						 try (InputStream stream = context.getContentResolver().openInputStream(selectedImage)) {
							 bitmap1 = BitmapFactory.decodeStream(stream);
						 }
						 // A stream that cannot be decoded leaves the current picture unchanged.
						 if (bitmap1 != null) {
							 Bitmap bitmap = Bitmap.createScaledBitmap(bitmap1, 180, 180, false);
							 profileImage.setImageBitmap(bitmap);
							 ByteArrayOutputStream out = new ByteArrayOutputStream();
							 bitmap.compress(Bitmap.CompressFormat.PNG, 40, out);
							 Bitmap decoded = BitmapFactory.decodeByteArray(out.toByteArray(), 0, out.toByteArray().length);
							 MLog.info("profile pic from gallery bitmap campera image is--------->  " + decoded);

							 // Gallery pictures are saved under
							 // getTalbevelFolderPath()/<userId>/user.PNG. This path is built
							 // differently from the camera branch's base folder path.
							 String folderPath = ApplicationUtil.getTalbevelFolderPath() + File.separator + ApplicationUtil.userId;

							 File myDir = new File(folderPath);
							 if(!myDir.exists()) {
								 myDir.mkdirs();
							 }
							 File userImgFile = new File(myDir, "user.PNG");

							 try {
								 try (FileOutputStream fos = new FileOutputStream(userImgFile)) {
									 fos.write(out.toByteArray());
								 }

								 ContentValues values = new ContentValues();
								 /* 0 = for false , 1 = for true */
								 values.put("image_updated_flag","1");
								 UserEntity userEntity = new UserEntity();
								 userEntity.updateUserDataInDB(values);
								 if (ApplicationUtil.accessToken != null &&
										 !ApplicationUtil.accessToken.equals("") &&
										 ApplicationUtil.checkInternetConn(context)) {
									 INetworkService uploadProfileService = SyncManager.getInstance().createService(UploadUserProfilePictureService.class);
									 if (null != uploadProfileService) {
										 uploadProfileService.setContext(context);
										 uploadProfileService.setInput();
									 }
									 SyncEventManager.getInstance().fireEventStartNetworkService(uploadProfileService);
								 }
							 } catch (IOException e) {
								 e.printStackTrace();
								 ApplicationUtil.loggerInfo(e);
							 } catch (Exception e) {
								 e.printStackTrace();
								 ApplicationUtil.loggerInfo(e);
							 } finally {
								 try {
									 out.close();
								 } catch (IOException e) {
									 e.printStackTrace();
								 }
							 }
						 }else{
							 MLog.info("images from content folder");
						 }

					 }
				 }

			}
		} catch (Exception e) {

			// Any other failure, such as missing extras, is logged and the screen keeps its
			// current picture.
			ApplicationUtil.loggerInfo(e);
		}
	}

	@Override
	public void onAttach(Context activity) {
		super.onAttach(activity);
		// The context must implement GetSelected; otherwise the cast throws ClassCastException
		// during attach.
		this.context = activity;
		getSelected = (TalbevelDirectionHelpImplActivity.GetSelected)context;
	}

	@Override
	 public boolean onContextItemSelected(MenuItem item) {
	  // Item ids match those added in onCreateContextMenu: 0 opens the gallery picker and 1 the
	  // camera, and both results return to onActivityResult with their request codes.
	  switch (item.getItemId()) {
	  case 0:
		  MLog.info("profile pic from gallery");
		  ApplicationConstant.THIRD_PART_INVOKE = true;
		  Intent galleryIntent = new Intent(Intent.ACTION_PICK,
				  MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		  // The gallery picker is started only while the screen is attached.
		  if(isAdded())
		  startActivityForResult(galleryIntent, RESULT_LOAD_IMAGE);
		  break;
	  case 1:
		  MLog.info("profile pic from camera");
		  ApplicationConstant.THIRD_PART_INVOKE = true;
		  startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), CAMERA_PIC_REQUEST);
		  break;
	  
	  case 2:
		  profileImage.setImageResource(R.drawable.user_default);
	  }
	  return true;
	 }	
	
	  @Override
	 public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
	  super.onCreateContextMenu(menu, view, menuInfo);
	  // Clears entries added by super so only this screen's items appear.
	  menu.clear();
	  MLog.info("profile pic id is first called"+view.getId());

	  if (view.getId() == R.id.editprofileimagelinear) 
	  {
		  menu.setHeaderTitle(R.string.sethdrTitle_talbevelProfileEdit);
	   menu.add(0, 0, 0, R.string.gallery);
	   menu.add(0, 1, 0, R.string.camera);
	   MLog.info("profile pic id is matched"+view.getId());
	  } else{
		  MLog.info("profile pic id is not match--"+view.getId());
	  }
	 }

	public boolean checkEmailCorrect(String email) {
		if (email != null && !email.equals("")) {
			boolean b = email.matches("[0-9._-]+@[a-z]+\\.[a-z]+");
			if (b == true) {
				MLog.warn("apk update email contain number in starting");
				return false;
			}else{
			boolean b1 = email.matches("[a-zA-Z0-9._-]+@change\\.[a-z]+");
			if (b1 == true) {
				MLog.warn("apk update email contains change.com");
				return false;
			} else {
				boolean b2 = email.matches("[a-zA-Z0-9._-]+@[a-z]+\\.[a-z]+");
				if (b2 == true) {
					MLog.warn("apk update email is correct pls proceed");
					isEmailDialogShown = true;
					return true;
				}else{
					if (!TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches()){
						isEmailDialogShown = true;
						return true;
					}else{
						MLog.warn("apk update profile email is inside else"+email);
						return false;
					}
				}
			}
			}
		} else {
			MLog.info("update profile validate false"+email);
			return false;
		}
	}

	public boolean checkPhoneNo(String phoneNo) {

		 // One optional leading plus, comma, hash, star or digit, then 1 to 19 digits:
		 // "+1234567890" passes, "12-34" fails and shows a toast.
		 boolean phoneNoVal = phoneNo.matches("^[+,#,*,[0-9]]?[0-9]{1,19}$");
		if (phoneNoVal == true)
		{
			MLog.info("update profile validate  phone true"+phoneNo);
			return true;
		}
		else
		{
			Toast.makeText(this.context, R.string.Validator_PHONENO, Toast.LENGTH_SHORT).show();
			MLog.info("update profile validate  phone false"+phoneNo);
			return false;
		}

	}

	@Override
	public void onStart() {
		super.onStart();
	}
	@Override
	public void onResume() {
		try {
		showHideToolbarWithDrawerBackBtn(false,false);
		// Subscribes to sync worker events while resumed; onPause removes the subscription, so
		// token results arriving while paused do not reach this screen.
		SyncEventManager.getInstance().addWorkerSubscriber(this);
		ApplicationConstantBase.APPLICATION_COLOR_THEME.getClass();
	}catch (Exception e){
			ApplicationUtil.loggerInfo(e);
		}
		SharedPreferences dynamicFlowData =  context.getSharedPreferences(ApplicationConstantBase.LOGIN_FLOW_DATA, Context.MODE_PRIVATE);
		// The skip button shows only when EDIT_PROFILE_PREF_VALUE is 3 and the first-time flag
		// from startWorking is still set; savetoDatabase clears that flag.
		if ((dynamicFlowData.getInt(ApplicationConstantBase.EDIT_PROFILE_PREF_VALUE,1)) == 3
				&& ApplicationUtil.isProfleEditFirstTime) {
			skipbtnlinear.setVisibility(View.VISIBLE);
		}else {
			skipbtnlinear.setVisibility(View.GONE);
		}
		sendAnalyticsData("Profile Edit");
		// Fullscreen is entered for the first-login flow and left again in onStop.
		if(bundle != null && bundle.containsKey("Login") &&
		 		bundle.getString("Login").equals("login")){
		 	ApplicationUtil.setFullscreen(getActivity());
    	}
		
		super.onResume();
	}
	public void registerReceiver()
	{

		// ACTION_BATTERY_CHANGED is sticky, so the receiver gets the current state right after
		// registering; getBatteryLevel unregisters it after the first reading.
		IntentFilter batteryLevelFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
		context.registerReceiver(batteryLevelReceiver, batteryLevelFilter);
	}
	BroadcastReceiver batteryLevelReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			batteryLevel = getBatteryLevel(intent);
		}
	};

	/**
	 * Percentage from level and scale: level 45 and scale 100 give 45.0. A missing level (-1) or a
	 * scale that is not positive gives 0.
	 */
	public float getBatteryLevel(Intent myintent) {
		int intcurrentLevel = myintent.getIntExtra("level", -1);
		int intscale = myintent.getIntExtra("scale", -1);
		float val = 0;
		printLog.log("Device Security currentLevel--",""+intcurrentLevel);
		printLog.log("--scale--",""+intscale);
		if (intcurrentLevel >= 0 && intscale > 0) {
			val = ((float) intcurrentLevel / (float) intscale) * 100;
		}
		printLog.log("Device Security batteryval--",""+val);

		context.unregisterReceiver(batteryLevelReceiver);
		return val;

	}

	/**
	 * This method is called when Fragment is no longer resumed.
	 * */
	@Override
	public void onPause() {
		super.onPause();
		// Reloads the profile on a worker thread, stores it with setResDTO for other screens and
		// posts the refresh broadcast.
		refreshScreen("profilePicture",context);
		SyncEventManager.getInstance().removeWorkerSubscriber(this);
	
	}

	private void refreshScreen(final String type, final Context context) {	
		Runnable runnable = new Runnable() {
			
			@Override
            public void run() {
				try {
					UserEntity userEntity = new UserEntity(TalbevelProfileEdit.this.context);
					ParticipantListDTO participantListDTO = new ParticipantListDTO();
					participantListDTO = userEntity.getUserInfo();
					ApplicationUtil.getInstance().setResDTO(participantListDTO);
					profileBroadcastHandler.sendEmptyMessage(0);
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
		};
		
		Thread thread = new Thread(runnable);
		thread.start();
	}
	@Override
	public void onDestroy() {
		super.onDestroy();

		try {
			if(null != bitmapImg){
				// Recycling frees the pixel memory, so bitmapImg must not be drawn after this.
				bitmapImg.recycle();
			}
		} catch (Exception e) {
			ApplicationUtil.loggerInfo(e);
		}
	}

	@Override
	public void onDetach() {			
		super.onDetach();		
	}

	@Override
	public void onStop() {
		super.onStop();
		checkToolbarSearchViewSwitcher();
		hideSoftKeyBoard();
		// Leaves the fullscreen mode that onResume entered for the first-login flow.
		ApplicationUtil.exitFullscreen(getActivity());
	}


	@Override
	public void startWorker(ISyncWorkerService serviceName,final boolean userProfile) {

    }

	@Override
	public void workerSucceed(ISyncWorkerService serviceName){
		// Only the GET_USER_TOKEN worker matters; success and failure both post
		// showProfileHandler, so the profile appears from local data even when the refresh fails.
		if(serviceName.getWorkerServiceName().equals(
				ApplicationConstantBase.GET_USER_TOKEN)){
			showProfileHandler.sendEmptyMessage(0);
		}

	}
	@Override
	public void workerFailed(ISyncWorkerService serviceName) {
		if(serviceName.getWorkerServiceName().equals(
				ApplicationConstantBase.GET_USER_TOKEN)){	
			showProfileHandler.sendEmptyMessage(0);
		}

	}

	public void showCustomDialog(final String fieldName, String typeValue){
	if(fieldName == "lastname"){
		textVallastname_edit.getText().length();
	}}
	@Override
	public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
		// Enter on key down hides the keyboard and returns true, consuming the key; other keys and
		// actions return false and go on to the view.
		if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
			switch (keyCode) {
				case KeyEvent.KEYCODE_ENTER:
					ApplicationUtil.hideShowSoftKeyboard(ApplicationUtil.context, view);
					return true;
			}
		}
		return false;
	}

	@Override
	public boolean onBackPressedFragment() {
		// Records whether back was pressed during the first-login flow; returning false leaves the
		// back handling itself to the caller.
		ApplicationUtil.TALBEVEL_PROFILE_EDIT_BACK=(bundle != null && bundle.getString("Login") != null &&
		 		bundle.getString("Login").equals("login"));
		return false;
	}


	private void checkCameraPermission(){

	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		switch (requestCode) {
			case 1:
				// Code 1 is the camera request from the picture tap; granting opens the context
				// menu on the saved view, and an empty or refused result shows a toast.
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					registerForContextMenu(profileimagelayout);
					if (profileView!=null) {
						profileView.showContextMenu();
					}
				} else {
					Toast.makeText(getActivity(), R.string.camera_permission_denied,
							Toast.LENGTH_LONG).show();
				}
				break;
		}
	}

	/**
	 * Callback for errorNetworkMessageHandler; returning false lets the Handler's own
	 * handleMessage run as well, which does nothing for a plain Handler.
	 */
	boolean showNetworkErrorAlert(Message msg){
		String alert = ApplicationUtil.getApplicatioContext().getResources().getString(R.string.CHECK_INTERNET_CONNECTION);
		ApplicationUtil.showAlertDialog(context, alert).show();
		return false;
	}
}

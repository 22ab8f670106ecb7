package com.talbevel.app.uilib;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.textfield.TextInputLayout;
import com.talbevel.app.animation.CustomAlphaAnimatedButton;
import com.talbevel.app.animation.CustomAlphaAnimatedImageViewLayout;
import com.talbevel.app.animation.CustomAlphaAnimatedTextView;
import com.talbevel.app.animation.CustomAnimatedImageButton;
import com.talbevel.app.animation.CustomAnimatedImageViewLayout;
import com.talbevel.app.animation.CustomAnimatedLinearLayout;
import com.talbevel.app.animation.CustomAnimatedRelativeLayout;
import com.talbevel.app.animation.CustomAnimatedTextView;
import com.talbevel.app.animation.CustomEditText;
import com.talbevel.app.entities.UserEntity;
import com.talbevel.app.sync.interfaces.ISyncWorkerSubscriber;
import com.talbevel.app.sync.syncmanager.SyncEventManager;
import com.talbevel.app.util.ApplicationConstant;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;
import logging.ErrorLogger;
import org.apache.log4j.Logger;

@SuppressWarnings("Convert2Lambda")
public class TalbevelMainActivity extends TalbevelModuleSearchImplActivity implements View.OnClickListener, ISyncWorkerSubscriber {
	private TextInputLayout eInput;
	private TextInputLayout uInput;
	private TextInputLayout studentCodeTop;
	private CustomEditText studentcodeText;
	private CustomEditText unameTxt;
	private CustomEditText passTxt;
	private CustomEditText emailTxt;
	private CustomAlphaAnimatedButton logintext;
	private CustomAlphaAnimatedTextView talbevelSignUpTextView;
	private CustomAlphaAnimatedTextView forgotPasswordTxt;
	private CustomAnimatedTextView clickToOpenUrl;
	private View zipCodeUsernameDivider;
	private View passwordLoginButtonDivider;
	private View usernamePasswordDivider;
	private Spinner zipCodeSpin;
	private CustomAlphaAnimatedImageViewLayout settingsImg;
	private CustomAlphaAnimatedImageViewLayout imgSupportLauncher;
	private CustomAlphaAnimatedImageViewLayout loginSignupImageView;
	private LinearLayout linearFrame;
	private CustomAlphaAnimatedTextView settingsTxt;
	private CustomAlphaAnimatedTextView supportLauncherTxt;
	private ProgressDialog progressDialog;
	private CustomAnimatedImageViewLayout imageTeacherLogo;
	private CustomAnimatedLinearLayout talbevelSignUp;
	private CustomAnimatedLinearLayout relativeLayoutMain;
	private CustomAnimatedRelativeLayout talbevelMainRelativeLayout;
	private CustomAnimatedLinearLayout talbevelSupportLauncher;
	private CustomAnimatedLinearLayout talbevelSetting;
	private CustomAnimatedLinearLayout settingLL;
	private CustomAnimatedLinearLayout supportLL;
	private View view;
	private Context context;
	private Handler uiHandler;
	private Handler progressMainDBHandler;
	private Handler progressDBHandler;
	private CustomAnimatedTextView selectCountryTextView;
	private String errorMsg;
	private String sqliteFile = "";
	private String lastLoginUserName = "";
	private String lastloginType = "";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		initContext(context);
		MLog.info("oncreate called talbevel login screen");
		view = inflater.inflate(AppResources.layout.talbevel_main, container, false);
		logintext = view.findViewById(AppResources.id.login_gobtn);
		logintext.setText(AppResources.string.gotext);
		((CustomAnimatedImageButton) ApplicationUtil.getInstance().getToolBar().findViewById(AppResources.id.searchbtnmain)).setVisibility(View.GONE);
		sqliteFile = ApplicationConstant.DB_NAME;
		ApplicationUtil.getInstance().getToolBar().findViewById(AppResources.id.login_header).setVisibility(View.VISIBLE);
		ApplicationUtil.getInstance().getToolBar().findViewById(AppResources.id.all_header).setVisibility(View.GONE);
		// Runs on the thread that creates it. Returning false from the callback lets the Handler's
		// own handleMessage run as well.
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
		// This handler and the next one both just re-run checkIsDefault when a message arrives.
		progressDBHandler = new Handler(new Handler.Callback() {

			@Override
			public boolean handleMessage(Message msg) {
				checkIsDefault();
				return false;
			}
		});
		progressMainDBHandler = new Handler(new Handler.Callback() {

			@Override
			public boolean handleMessage(Message msg) {
				checkIsDefault();
				return false;
			}
		});
		reinitializeData();
		createDatabaseAgain(true);
		printLog = new ErrorLogger();
		Logger.getLogger(TalbevelStudentApplication.class);
		// The same receiver is registered for two actions. onDestroy must unregister it, or it
		// outlives the fragment.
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
			// The link shows only when EMAIL_LOGIN is 0 and checkApplicationPackage returns false.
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
		// Span end is exclusive, so characters 0 to 9 become the link. The click_to_open_url
		// string must be at least 10 characters long, or setSpan throws IndexOutOfBoundsException.
		spannableString.setSpan(clickableSpan, 0, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		ForegroundColorSpan colorSpan = new ForegroundColorSpan(context.getResources().getColor(AppResources.color.color_green));
		// Same 0 to 10 range as the clickable span, so the green colour covers exactly the
		// clickable text.
		spannableString.setSpan(colorSpan, 0, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		clickToOpenUrl.setText(spannableString);
		clickToOpenUrl.setMovementMethod(LinkMovementMethod.getInstance());
		passTxt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				boolean handled = false;
				// Only the IME "send" action submits. Returning true consumes it, and any other
				// action falls through to the default handling.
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
				// Checking ACTION_DOWN stops one Enter press from firing LoginToUser twice, once
				// on down and once on up. Returning false lets the key event keep propagating.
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
			// Reached only when every lookup succeeds. If one throws, CENTRAL_LOGIN_TYPE keeps its
			// previous value.
			ApplicationUtil.CENTRAL_LOGIN_TYPE = lastloginType;
		} catch (Exception e) {
			e.printStackTrace();
			ApplicationUtil.loggerInfo(e);
		}
		settingLL = (CustomAnimatedLinearLayout) view.findViewById(AppResources.id.settingLL);
		supportLL = (CustomAnimatedLinearLayout) view.findViewById(AppResources.id.supportLL);
		if (ApplicationConstantBase.BUILD_CONFIG == 0) {
			String serviceUrl = ApplicationConstantBase.SERVICE_URL;
			// Case-insensitive exact match. Any other URL, even a trailing slash variant, gets the
			// default design.
			if (serviceUrl.equalsIgnoreCase("http://portal.university-two.example/courses")) {
				changeDesignForKU();
			} else {
				changeDesignAccordingly();
			}
		} else {
			// Every non-zero BUILD_CONFIG takes this design.
			changeDesigForESP();
		}
		talbevelSignUp.setOnClickListener(myClick);
		talbevelSupportLauncher.setOnClickListener(myClick);
		talbevelSetting.setOnClickListener(myClick);
		// Clears any token each time the login screen is built, so no earlier session token is
		// reused from here.
		ApplicationUtil.accessToken = "";
		errorMsg = ApplicationUtil.getApplicatioContext().getResources().getString(AppResources.string.unknown_error);
		getExternalStoragePath();
		// Erase all local data when a device wipe has been requested
		SharedPreferences persistenceWipeData = context.getSharedPreferences("WIPE_DATA_PREF", 0);
		// A missing key defaults to "0", so only a stored "1" (after trimming, case ignored)
		// triggers the wipe. The flag is not cleared here, so the wipe repeats each time this view
		// is created while it stays "1".
		if (persistenceWipeData.contains("WIPE_DATA_FLAG")) {
			String dataStatus = persistenceWipeData.getString("WIPE_DATA_FLAG", "0");
			printLog.log(dataStatus, "Device erase preferences--------> ");
			if (dataStatus != null && dataStatus.trim().equalsIgnoreCase("1")) {
				ApplicationUtil.deleteAllData(context);
			}
		}
		updateHomeData();
		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		try {
			// One call removes the receiver from both filters registered in onCreateView.
			// Exceptions are only logged, so destroy always completes.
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
		// Dismissed here so the dialog window is not left attached to a paused screen.
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		printLog.log("login screen ", "on pause called ModdleMainActivity");
		// Unsubscribing runs off the UI thread. It may finish after onPause returns, so a sync
		// event can still arrive briefly after pausing.
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				SyncEventManager.getInstance().removeWorkerSubscriber(TalbevelMainActivity.this);
			}
		});
		thread.start();
	}

}

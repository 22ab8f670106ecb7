package com.talbevel.app.uilib;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.database.SQLException;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;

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
import com.talbevel.app.database.DBAdapter;
import com.talbevel.app.entities.UserEntity;
import com.talbevel.app.sync.interfaces.ISyncWorkerSubscriber;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;
import com.talbevel.app.util.CountryDataUtil;
import com.talbevel.app.views.FontStyle;
import fontsize.FontScaleManager;
import java.io.IOException;

/**
 * Login screen activity. It switches the form between username, email and student-code layouts and
 * prepares the local database on worker threads.
 */
public class TalbevelMainActivity extends TalbevelModuleSearchImplActivity implements View.OnClickListener, ISyncWorkerSubscriber {

	private ProgressDialog progressDialog;

	private View view;
	
	private String previousFragment;
	private Context context;
	private Handler loginsuccessHandler; 
	
	private CustomAnimatedLinearLayout supportLL;
	private CustomAnimatedLinearLayout settingLL;
	private CustomAlphaAnimatedTextView supportLauncherTxt;
	private CustomAlphaAnimatedTextView settingsTxt;
	private CustomAlphaAnimatedImageViewLayout imgSupportLauncher;
	private CustomAlphaAnimatedImageViewLayout settingsImg;
	
	private CustomEditText unameTxt, passTxt, emailTxt;
	private CustomEditText studentcodeText;
	private CustomAlphaAnimatedButton logintext;

	private Spinner zipCodeSpin;
	private LinearLayout linearFrame;
	private CustomAnimatedRelativeLayout talbevelMainRelativeLayout;
	private CustomAlphaAnimatedTextView talbevelSignUpTextView, forgotPasswordTxt;
	private CustomAlphaAnimatedImageViewLayout loginSignupImageView;

	private TextInputLayout uInput,eInput,studentCodeTop;

	private CustomAnimatedImageViewLayout imageTeacherLogo;
	// 0 usename login, 1 email login, 2 student id login;
	
	private View zipCodeUsernameDivider, usernamePasswordDivider, passwordLoginButtonDivider;
	private CustomAnimatedLinearLayout relativeLayoutMain;
	private CustomAnimatedLinearLayout talbevelSignUp;
	boolean is_first;
	
	private String lastloginType = "";
	/**
	 * Holds the login values read by checkUserInformation when it stores the central login user.
	 */
	LoginDTO lgnDTO = new LoginDTO();

	/**
	 * These static accessors expose an activity's private fields to code holding the instance.
	 * They return the field as it is at call time, which may still be null.
	 */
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
		// Restyles the login form in white on the modified background color and makes sign-up
		// visible. It does not change field visibility, so it can be combined with
		// changeDesignAccordingly.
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
		try {
			
			// With EMAIL_LOGIN at 0, or a last login type of "1", the email field is shown.
			// Otherwise "2" shows the student code field, and any other value, including the empty
			// default, shows username plus the country spinner.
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

			// The sign-up area, the teacher logo and linearFrame are hidden in this layout, while
			// the ESP and KU designs show some of them.
			talbevelSignUp.setVisibility(View.GONE);	
			LinearLayout.LayoutParams lpleft = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			// LayoutParams margins are raw pixels, so 50 is not scaled by screen density.
			lpleft.leftMargin = 50;
			LinearLayout.LayoutParams lpright = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			lpright.rightMargin = 50;
			settingLL.setLayoutParams(lpleft);
			supportLL.setLayoutParams(lpright);
			imageTeacherLogo.setVisibility(View.GONE);
			// A transparent background lets the underlying layout show through, unlike the solid
			// colors set by the ESP and KU designs.
			talbevelMainRelativeLayout.setBackgroundColor(ApplicationUtil.getApplicatioContext().getResources().getColor(R.color.transparent));
			passTxt.setTextColor(ApplicationUtil.getApplicatioContext().getResources().getColor(R.color.black));
			passTxt.setHintTextColor(ApplicationUtil.getApplicatioContext().getResources().getColor(R.color.black_alpha));
			// Color.parseColor throws on a value it cannot read, and a null theme throws on
			// isEmpty. Either way the catch falls back to color_green, so the button always gets a
			// background.
			try {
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
		// Restyles the login form with white text on the KU university color and shows the teacher
		// logo and linearFrame.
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

	private void checkUserInformation() {
		// The check runs on a worker thread because it reads and writes the local database.
		// clearLastLoginUserName is also called from this thread.
		Thread nvb = new Thread(new Runnable() {
			
			@Override
			public void run() {
				try {
					UserEntity usEntity = new UserEntity();
					String userId = usEntity.getUserIdFromDB();
					// A user counts as absent when the stored id is null, blank, or the literal
					// string "null".
					if (userId != null && !(userId.trim().equals("")) && !(userId.equals("null"))) {
						printLog.debug("login screen", "user exist in DB noting to do");
					} else {
						ApplicationUtil.userName= "";
						ContentValues updateValues = new ContentValues();
						// With no stored user, the last logout username entry is reset to "0" and
						// the in-memory userName is cleared.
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

		// Recreates the database on a worker thread. SQL and IO failures are only printed, so the
		// handler message and country steps below still run after a failure.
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
				// Only the first-run path signals progressDBHandler. The country steps run in both
				// cases, after the database work.
				if(isFirst) {
					getProgressDBHandler(TalbevelMainActivity.this).sendEmptyMessage(0);
				}
				CountryDataUtil.setCountryListINDB(TalbevelMainActivity.this.getAppContext(TalbevelMainActivity.this));
				CountryDataUtil.checkNewCountryOnServer(TalbevelMainActivity.this.getAppContext(TalbevelMainActivity.this));


			}
		});
		nvb.start();
	}

	private void createDatabaseAgain(final boolean isFirst) {

		Thread nvb = new Thread(new Runnable() {

			@Override
			public void run() {
				DBAdapter db = DBAdapter.getInstance(TalbevelMainActivity.this.getAppContext(TalbevelMainActivity.this)); {

					try {
						// Both run before any create or open step, so they happen even if the
						// database work below fails.
						TalbevelMainActivity.markCreateDBCalled(TalbevelMainActivity.this);
						TalbevelMainActivity.triggerReinitializeData(TalbevelMainActivity.this);
						printLog.debug("create database called", " database check");	
						// On a first run the existing database is only opened and upgraded, never
						// created. Otherwise it is created before opening, and the order create,
						// open, upgrade must hold.
						if (!isFirst) {

							db.createDatabase(TalbevelMainActivity.this.getAppContext(TalbevelMainActivity.this));
							printLog.debug("create database called", " create database called isFirst "+ isFirst );

						}		
						DBAdapter.openDatabase();
						DBAdapter.upgradeDatabase();

						// A non-first run signals progressDBHandler. A first run loads the
						// first-login flag, login type and latest version, then signals
						// progressMainDBHandler instead.
						if (!isFirst) {


							new UserEntity();
							getProgressDBHandler(TalbevelMainActivity.this).sendEmptyMessage(0);
						} else {
							UserEntity usEntity = new UserEntity();
							is_first = usEntity.anyUserFirstLogin();
							String multiLoginAllow = usEntity.getConfigurationInfo("login_type");
							setMultiLoginAllow(TalbevelMainActivity.this, multiLoginAllow);

							String tempVer = usEntity.getUserSettings("latestapk_version", ApplicationUtil.userId);
							if (tempVer != null && !tempVer.equals("")) {
								// A non-numeric stored version throws NumberFormatException. The
								// catch below absorbs it, so progressMainDBHandler gets no message
								// and the font step is skipped too.
								setLatestVer(TalbevelMainActivity.this, Integer.parseInt(tempVer));
							}
							getProgressMainDBHandler(TalbevelMainActivity.this).sendEmptyMessage(0);
						}
						UserEntity usEntity = new UserEntity();
						// This reads the user id stored in the database, while the version lookup
						// above uses ApplicationUtil.userId. The two may differ.
						String tempFont = usEntity.getUserSettings("font_size", usEntity.getUserIdFromDB());
						int fontsizeLevel=1;
						if(tempFont != null && !tempFont.equals(""))
						{
							fontsizeLevel = Integer.parseInt(tempFont);
						}

						// Levels above 3 fall back to the default level
						if(fontsizeLevel > 3){
							fontsizeLevel = 1;
						}
						
						// The level is used as a FontStyle ordinal. A stored "2" selects
						// values()[2], a missing value gives values()[1], and a negative level
						// throws and is caught, so no font style is applied.
						FontStyle fontStyle = FontStyle.values()[fontsizeLevel];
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
		// These two calls run on the calling thread as soon as the worker starts, so they overlap
		// database creation and may finish first. In createDatabaseAfterDelete they run only after
		// the database work.
		CountryDataUtil.setCountryListINDB(context);
		CountryDataUtil.checkNewCountryOnServer(context);
	}

	private Handler progressDBHandler;
	private Handler progressMainDBHandler; 
	private CustomAnimatedTextView selectCountryTextView;

}

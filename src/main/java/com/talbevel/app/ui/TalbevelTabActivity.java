/*
 * Shows a splash screen, prepares local storage, logging and the database, then moves on to the
 * home screen, a language picker or a fallback error path. onCreate picks a layout and calls
 * handlers(), which builds three Handlers on the main thread. Copy-progress codes posted to
 * copyToSdCardHandler lead, either directly or through the runtime permission chain
 * (checkStoragePermissions, checkAudioPermission, onRequestPermissionsResult), to executeCode.
 * executeCode sets up the log file and starts two threads: one for database setup and one for the
 * user check, which sleeps 2000 ms and then posts to launcherHandler; launcherHandler chooses the
 * next activity and finishes this one. Static accessors let the anonymous callbacks and
 * runUserCheck reach this instance's context, logger and user flag.
 */
package com.talbevel.app.ui;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.SQLException;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.talbevel.app.animation.CustomAnimatedImageViewLayout;
import com.talbevel.app.database.DBAdapter;
import com.talbevel.app.entities.UserEntity;
import com.talbevel.app.uilib.Home;
import com.talbevel.app.util.ApplicationConstant;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;
import com.talbevel.app.util.CountryDataUtil;
import com.talbevel.app.util.LocaleHelper;
import com.talbevel.app.util.TalbevelProgressDialog;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

import org.apache.log4j.Logger;

import compat.PermissionRequester;
import compat.ColorResolver;
import init.AppInitializer;
import logging.ErrorLogger;
import logging.LogFileConfig;

public class TalbevelTabActivity extends AppCompatActivity {

	public static final int REQUEST_CODE = 10101;
	Handler handler;
	public static int size;
	private boolean is_first = false;
	LinearLayout linearLayout;
	CustomAnimatedImageViewLayout imageView;
	private CustomAnimatedImageViewLayout imageView1;
	/**
	 * Logger for logging
	 */
	private Logger MLog;
	private ErrorLogger talbevelPrintLog;
	/**
	 * Written by runUserCheck on a worker thread and read through isUserExist inside
	 * launcherHandler on the main thread; it stays false until that check has completed.
	 */
	private boolean doesUserExist = false;
	/**
	 * Holds this activity itself and is assigned in onCreate, so getContext returns null if it is
	 * called before then.
	 */
	private Context context;
	TalbevelProgressDialog progress;
	String myCustomUri;
	private TextView versionText;
	private Handler showShortCutIconHandler;

	public static Context getContext(TalbevelTabActivity talbevelTabActivity) {
		return talbevelTabActivity.context;
	}

	public static Logger getLogger(TalbevelTabActivity talbevelTabActivity) {
		return talbevelTabActivity.MLog;

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// These global flags are reset each time the splash is created, before any other code in
		// this class reads them.
		ApplicationConstant.THIRD_PART_INVOKE = false;
		ApplicationConstant.WEB_BROSER_OPENED = false;
		// ApplicationUtil.context is set before checkApplicationDifferenceKey and the other
		// ApplicationUtil calls below run.
		ApplicationUtil.context = TalbevelTabActivity.this;

		context = TalbevelTabActivity.this;

		ApplicationConstantBase.setHomeButtonPressed(false);

		// Only a result of exactly 3 selects splashscreenlay; every other value uses
		// splashscreenlay1.
		if (ApplicationUtil.checkApplicationDifferenceKey(context) == 3) {
			setContentView(R.layout.splashscreenlay);
		} else {
			setContentView(R.layout.splashscreenlay1);
		}

		linearLayout = findViewById(R.id.linearLayout);
		imageView = findViewById(R.id.span_card);
		imageView1 = findViewById(R.id.span_card_1);
		versionText = findViewById(R.id.versionText);


		try {

			// Runs before ApplicationUtil.MYVersionName is read; any exception here is logged and
			// only leaves the version label unchanged.
			ApplicationUtil.getCurrentIntsallVersion(context);
			String version = context.getString(R.string.version) + "- "
					+ ApplicationUtil.MYVersionName;
			versionText.setText(version);

		} catch (Exception e) {
			ApplicationUtil.loggerInfo(e);
		}

		// May be null; both handlers test for null and for an empty string before forwarding it.
		myCustomUri = getIntent().getStringExtra("customAppUri");

		// These values are printed to standard output only and are not used anywhere else.
		float scale = getResources().getConfiguration().fontScale;
		Configuration configuration = getResources().getConfiguration();
		float density = getResources().getDisplayMetrics().density;
		int smallestScreenWidthDp = configuration.smallestScreenWidthDp;
		System.out.println("scale is === " + scale + "smallestScreenWidthDp "
				+ smallestScreenWidthDp + " density == " + density);

		// Runs before MLog is assigned on the next line.
		handlers();
		MLog = Logger.getLogger(TalbevelTabActivity.class);

		// Logs only whether the token is present, never its value.
		MLog.info(" ACCESS TOKEN is set === " + (ApplicationUtil.accessToken != null));



	}

	private void changeUIAccordingToDarkMode(Configuration newConfig) {

		SharedPreferences mPrefs = getSharedPreferences(ApplicationConstantBase.APP_SHARED_PREF_CENTRAL, Context.MODE_PRIVATE);

	}


	@Override
	public void onStart() {
		super.onStart();
	}




	/**
	 * Creates the handlers used by this activity: one for the progress of
	 * copying data, one for launching the next screen and one for errors.
	 */
	private void handlers() {
		// Message codes: any what above 1 is a progress value, 1 means copying finished, -1 means
		// copying started, and -4 continues without a dialog to dismiss. Any other value, such as
		// 0, matches no case and is ignored. For example, what=40 resets the bar to 0 and then
		// sets it to 40 out of the maximum of 100 set in case -1.
		copyToSdCardHandler = new Handler(new Handler.Callback() {

			@Override
			public boolean handleMessage(Message msg) {

				if (msg.what > 1) {
					// Assumes a -1 message has already created the dialog; unlike case 1, this
					// branch does no null check.
					progress.setProgress(0);
					progress.setProgress(msg.what);

				} else {
					switch (msg.what) {

						case 1:
							if (progress != null) {

								progress.dismiss();
							}

							// When checkDeviceOSVersion is true, execution continues only after
							// the permission chain grants access; otherwise executeCode runs at
							// once.
							if (ApplicationUtil.checkDeviceOSVersion()) {
								requestStoragePermissions(TalbevelTabActivity.this);

							} else {
								startExecution(TalbevelTabActivity.this);

							}
							break;

						case -1:
							progress = new TalbevelProgressDialog(TalbevelTabActivity.this).show(TalbevelTabActivity.getContext(TalbevelTabActivity.this), "", "Copying Data");
							progress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
							progress.setProgress(0);
							progress.setMax(100);
							break;

						case -4:
							if (ApplicationUtil.checkDeviceOSVersion()) {
								requestStoragePermissions(TalbevelTabActivity.this);

							} else {
								startExecution(TalbevelTabActivity.this);
							}
							break;
					}
				}
				// With a Handler.Callback, returning false also lets Handler.handleMessage run,
				// which does nothing here.
				return false;
			}
		});
		// The handler is created before this call so that any codes the call posts have a
		// receiver.
		ApplicationUtil.getFirstTimeInternalStoragePath(copyToSdCardHandler,
				getBaseContext());

		// The registration service starts only when Play Services reports success; a failure to
		// start it is logged and the splash continues.
		if (checkPlayServices()) {
			try {

				Intent intent = new Intent(TalbevelTabActivity.this,
						RegistrationIntentService.class);
				startService(intent);
			} catch (Exception e) {
				ApplicationUtil.loggerInfo(e);
			}
		}
		launcherHandler = new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				try {
					if (TalbevelTabActivity.getContext(
							TalbevelTabActivity.this)
							.getSharedPreferences(ApplicationConstantBase.LOGIN_SHARED_PREF,
									Context.MODE_PRIVATE)
							.contains(ApplicationConstantBase.LOGIN_TOKEN)) {
						if (ApplicationConstantBase.THEFT_FEATURE_MODE) {

							ApplicationUtil
									.isMyServiceRunning(TalbevelTabActivity.getContext(
											TalbevelTabActivity.this),
											"com.talbevel.app.background.DeviceSecurityService");

						}
					}
					// Copies the flag that runUserCheck set into the global
					// ApplicationUtil.isUserExist.
					ApplicationUtil.isUserExist = isUserExist(TalbevelTabActivity.this);
					Bundle bundle = null;

					// Extras are built only for a non-empty URI; for example, "abc" yields
					// FROM_CALENDAR="abc" and fragmentname="from_calendar".
					if (myCustomUri != null && !myCustomUri.equalsIgnoreCase("")) {
					 bundle = new Bundle();
					bundle.putString("FROM_CALENDAR", myCustomUri);
					bundle.putString("fragmentname", "from_calendar");
					}

					Intent dashboard = null;
					// Example: an existing user, no saved language and a default locale of exactly
					// "ar_EG" gives "ar" and IS_ARABIC=1, which is saved before going to Home.
					// "ar_SA" does not equal "ar_EG", so that locale gives "en".
					if (ApplicationConstantBase.RELEASE_WITH_LANGUAGE_SELECTION) {
						SharedPreferences sharedPreferences = getSharedPreferences("selectedLanguage", Context.MODE_PRIVATE);
						String selectedLanguage = sharedPreferences.getString("selected_language", "");
						if (isUserExist(TalbevelTabActivity.this)) {
							if (selectedLanguage != null && selectedLanguage.length() > 0) {
								// A saved value other than "en" or "ar" leaves IS_ARABIC unchanged
								// but still leads to Home.
								if (selectedLanguage.equalsIgnoreCase("en")) {
									ApplicationConstantBase.IS_ARABIC = 0;
								} else if (selectedLanguage.equalsIgnoreCase("ar")) {
									ApplicationConstantBase.IS_ARABIC = 1;
								}
							} else {
								TalbevelTabActivity.getLogger(TalbevelTabActivity.this).warn("lanuage is not selected so find locale " + Locale.getDefault());
								String language = "";
								if (Locale.getDefault().toString().equalsIgnoreCase("ar_EG")) {
									language = "ar";
									ApplicationConstantBase.IS_ARABIC = 1;
								} else {
									language = "en";
									ApplicationConstantBase.IS_ARABIC = 0;
								}
								SharedPreferences.Editor editor = sharedPreferences.edit();
								editor.putString("selected_language", language);
								// commit writes the preference synchronously, so it is stored
								// before the next activity starts.
								editor.commit();
							}
							dashboard = new Intent(TalbevelTabActivity.this, Home.class);
						} else {
							if (selectedLanguage != null && selectedLanguage.length() > 0) {
								if (selectedLanguage.equalsIgnoreCase("en")) {
									ApplicationConstantBase.IS_ARABIC = 0;
								} else if (selectedLanguage.equalsIgnoreCase("ar")) {
									ApplicationConstantBase.IS_ARABIC = 1;
								}
								dashboard = new Intent(TalbevelTabActivity.this, Home.class);
							} else {
								// A new user with no saved language is sent to the language picker
								// instead of Home.
								dashboard = new Intent(TalbevelTabActivity.this, TalbevelSelectLanguageActivity.class);
							}
						}
					} else {
						// In this else branch the flag is already false, so the test always passes
						// and dashboard is never null at putExtras below.
						if (!ApplicationConstantBase.RELEASE_WITH_LANGUAGE_SELECTION) {
							dashboard = new Intent(TalbevelTabActivity.this, Home.class);
						}
					}
					if (bundle != null) {

						// putExtras merges the bundle's keys directly into the intent.
						dashboard.putExtras(bundle);
					}

					dashboard.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

					// For a verification deep link, the whole URI is forwarded. Because this runs
					// after the bundle is merged, its fragmentname value replaces "from_calendar".
					if (getIntent() != null && getIntent().getDataString() != null
							&& getIntent().getDataString().startsWith(ApplicationConstantBase.SERVICE_URL + "/verification.php?verify1")) {
						dashboard.putExtra("TALBEVEL_VERIFIY", getIntent().getDataString());
						dashboard.putExtra("fragmentname", "TALBEVEL_VERIFIY");
					}
					startActivity(dashboard);
					// Finishing removes the splash, so Back does not return to it.
					TalbevelTabActivity.this.finish();

				} catch (Exception e) {
					// Any exception leaves the app on the splash screen, because neither
					// startActivity nor finish is reached.
					e.printStackTrace();
					ApplicationUtil.loggerInfo(e);
				}
				return false;
			}
		});

		// Always opens Home without the language logic. Unlike launcherHandler, which merges the
		// bundle's keys, this nests the bundle as one extra under FROM_CALENDAR.
		errorHandler = new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				Intent dashboard = new Intent(TalbevelTabActivity.this, Home.class);
				if (myCustomUri != null && !myCustomUri.equalsIgnoreCase("")) {
					Bundle bundle = new Bundle();
					bundle.putString("FROM_CALENDAR", myCustomUri);
					bundle.putString("fragmentname", "from_calendar");
					dashboard.putExtra("FROM_CALENDAR", bundle);
				}
				if (getIntent() != null && getIntent().getDataString() != null
						&& getIntent().getDataString().startsWith(ApplicationConstantBase.SERVICE_URL + "/verification.php?verify1")) {
					dashboard.putExtra("TALBEVEL_VERIFIY", getIntent().getDataString());
					dashboard.putExtra("fragmentname", "TALBEVEL_VERIFIY");
				}
				startActivity(dashboard);
				TalbevelTabActivity.this.finish();
				return false;
			}
		});

	}

	@Override
	public void attachBaseContext(Context newBase) {
		// The context is wrapped by LocaleHelper before it is attached, so the activity's
		// resources come from the wrapped context; AppInitializer.install runs after that.
		super.attachBaseContext(LocaleHelper.onAttach(newBase));
		AppInitializer.install(TalbevelTabActivity.this);

	}

	/**
	 * All three handlers are assigned in handlers(), which onCreate calls, so they are null before
	 * onCreate runs.
	 */
	private Handler copyToSdCardHandler;
	private Handler errorHandler;
	private Handler launcherHandler;

	public static boolean isUserExist(TalbevelTabActivity talbevelTabActivity) {
		return talbevelTabActivity.doesUserExist;
	}

	/**
	 * Static entry points that the handler callbacks use to reach this instance's private methods.
	 */
	public static void requestStoragePermissions(TalbevelTabActivity talbevelTabActivity) {
		talbevelTabActivity.checkStoragePermissions();
	}

	public static void startExecution(TalbevelTabActivity talbevelTabActivity) {
		talbevelTabActivity.executeCode();
	}

	/**
	 * Teacher and student data are set only when checkApplicationPackage returns false.
	 */
	private void initializeApplicationData() {
		if (!ApplicationUtil.checkApplicationPackage(context)) {
			ApplicationUtil.setTeacherStudentData(context);
		}
	}


	private void executeCode() {

        initializeApplicationData();

		// When isWipeData is set, the log setup is skipped and MLog keeps the logger from
		// onCreate.
		if (!ApplicationConstantBase.isWipeData) {
			String path = ApplicationUtil.getInternalStoragePath()
					+ File.separator + ApplicationConstant.FOLDER_NAME;
			File file = new File(path);
			if (!file.exists()) {
				// The log file is created only when the folder is newly made; if the folder
				// already exists, a missing log file is not created here.
				if (file.mkdirs()) {
					File filePath = new File(ApplicationUtil.getInternalStoragePath()
							+ File.separator + ApplicationConstant.FOLDER_NAME
							+ File.separator + ApplicationConstant.LOG_FILE_NAME);
					MLog.warn("database file location path log path " + filePath.getPath());
					try {
						if (filePath != null && !filePath.exists()) {
						    filePath.createNewFile();
						}
						System.out.println("Multiple directories are created!");
					}catch (Exception e) {
						ApplicationUtil.loggerInfo(e);
					}
				} else {
					System.out.println("Failed to create multiple directories!");
				}
			}


			// The log configuration is applied even when creating the folder failed.
			LogFileConfig logFileConfig = new LogFileConfig();
			logFileConfig.filePath = ApplicationUtil.getInternalStoragePath() + File.separator + ApplicationConstant.FOLDER_NAME
					+ File.separator + ApplicationConstant.LOG_FILE_NAME;
			logFileConfig.apply();
			// From here on, MLog logs under the ApplicationUtil class name.
			MLog = Logger.getLogger(ApplicationUtil.class);
		}
        // Database setup runs off the main thread in this order: open, create tables, fill
        // defaults, check the network, then load countries.
        new Thread(new Runnable() {
            public void run() {
                DBAdapter dbAdapter = DBAdapter.getInstance(TalbevelTabActivity.getContext(TalbevelTabActivity.this));
                try {
                    dbAdapter.open(TalbevelTabActivity.getContext(TalbevelTabActivity.this));
                    DBAdapter.createTables();
                    DBAdapter.populateDefaults();
                    ApplicationUtil.checkInternetStatus(TalbevelTabActivity.getContext(TalbevelTabActivity.this), 0);

					CountryDataUtil.setCountryListINDB(TalbevelTabActivity.getContext(TalbevelTabActivity.this));
					// The server country check is skipped only when EMAIL_LOGIN is 1 and
					// BUILD_CONFIG is 0; for example, EMAIL_LOGIN=1 with BUILD_CONFIG=2 still runs
					// it.
					if (ApplicationConstantBase.EMAIL_LOGIN != 1 || ApplicationConstantBase.BUILD_CONFIG != 0) {

						CountryDataUtil.checkNewCountryOnServer(TalbevelTabActivity.getContext(TalbevelTabActivity.this));
					}

                } catch (SQLException e) {
                    // Only SQLException and IOException are caught; any other exception ends this
                    // thread uncaught.
                    e.printStackTrace();
                    ApplicationUtil.loggerInfo(e);
                } catch (IOException e) {
                    e.printStackTrace();
                    ApplicationUtil.loggerInfo(e);
                }

            }
        }).start();
        // Checks for an existing user, waits for the splash delay, then launches the next screen
        new Thread(() -> runUserCheck(this)).start();
	}

    /**
     * Runs on its own worker thread with no join on the database thread, so the launch can come
     * before database setup finishes. The 2000 ms sleep follows the user lookup, so the splash
     * lasts at least the lookup time plus 2 seconds. If the sleep is interrupted, errorHandler is
     * posted first and launcherHandler is then still posted, because the final send runs after
     * every path.
     */
    static void runUserCheck(TalbevelTabActivity activity) {
            try {
                activity.doesUserExist = new UserEntity(activity.context).checkIfUserExists();
                Thread.sleep(2000L);
            } catch (InterruptedException e) {
                activity.errorHandler.sendEmptyMessage(0);
                e.printStackTrace();
                ApplicationUtil.loggerInfo(e);
            } catch (Exception e) {
                // If checkIfUserExists throws, doesUserExist keeps its previous value, which is
                // false on first use.
                ApplicationUtil.loggerInfo(e);
            }
            activity.launcherHandler.sendEmptyMessage(0);
    }





	private void checkStoragePermissions() {

		String[] permissionsToRequest;

		// On API 33 and above, audio and notification permissions are requested; on older
		// versions, external storage write is requested.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			permissionsToRequest = new String[]{
					Manifest.permission.RECORD_AUDIO,
					Manifest.permission.POST_NOTIFICATIONS
			};
		} else {
			permissionsToRequest = new String[]{
					Manifest.permission.WRITE_EXTERNAL_STORAGE
			};
		}

		// Check if the first requested permission is already granted
		int storagePermission = ColorResolver.checkSelfPermission(this, permissionsToRequest[0]);
		if (storagePermission == PackageManager.PERMISSION_GRANTED) {
			checkAudioPermission();
		} else {
			PermissionRequester.requestPermissions(
					this,
					permissionsToRequest,
					2
			);
		}
	}


	/**
	 * A grant leads straight to executeCode; a denial requests RECORD_AUDIO with code 6, which
	 * onRequestPermissionsResult handles.
	 */
	private void checkAudioPermission() {
		int permissionCheck = ColorResolver.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO);
		if (permissionCheck == PackageManager.PERMISSION_GRANTED)
		{
			// Permission is granted
			executeCode();
		}
		else
		{
			PermissionRequester.requestPermissions(this,
					new String[] { Manifest.permission.RECORD_AUDIO },
					6);
		}

	}

	/**
	 * Back cannot dismiss this dialog. Its single button retries the request for types 2 and 6
	 * only; for types 4 and 5 it just closes the dialog.
	 */
	private void displayAlertDialogForPermission(final int permissionType,
			String message) {
		String storagepermission = context.getString(R.string.dummy_data_warning);
		AlertDialog.Builder builder;
		builder = new AlertDialog.Builder(this);
		builder.setTitle(context.getString(R.string.permissions)).setMessage(storagepermission).setCancelable(false).setPositiveButton(context.getString(R.string.settings),
				(dialog, which) -> {
					switch (permissionType) {
						case 2:

							checkStoragePermissions();
							break;


						case 6:
							checkAudioPermission();
							break;
						default:
							break;
					}
				});
		AlertDialog alert = builder.create();
		alert.show();

	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// An empty grantResults array, as with a cancelled request, counts as a denial. Code 10
		// does nothing on denial, while codes 2, 4, 5 and 6 show the permission dialog.
		switch (requestCode) {
			case 6:
				if (grantResults.length > 0
						&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					executeCode();
				} else {
					displayAlertDialogForPermission(6, "message");
				}
				break;

			case 2:
				if (grantResults.length > 0
						&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					checkAudioPermission();
				} else {
					displayAlertDialogForPermission(2, "message");

				}
				break;
			case 10:

				if (grantResults.length > 0
						&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {

					getPhoneStatePermission();
				}

				break;

			case 4:
				if (grantResults.length > 0
						&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					executeCode();
				} else {
					displayAlertDialogForPermission(4, "message");
				}
				break;

			case 5:
				if (grantResults.length > 0
						&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					executeCode();
				} else {
					displayAlertDialogForPermission(5, "message");
				}
				break;
			default:
				break;
		}
	}



	/**
	 * When the calendar permission is missing, it is requested with code 5; that result reaches
	 * executeCode on a grant.
	 */
	private void getCalenderPermission() {

		if (ColorResolver.checkSelfPermission(this, Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) {

			PermissionRequester.requestPermissions(this,
					new String[]{Manifest.permission.WRITE_CALENDAR},
					5);

		}

		else {
			executeCode();

		}
	}

	/**
	 * When phone-state access is missing, it is requested with code 4; otherwise execution
	 * continues at once.
	 */
	private void getPhoneStatePermission() {

		if (ColorResolver.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {

			PermissionRequester.requestPermissions(this,
					new String[]{Manifest.permission.READ_PHONE_STATE},
					4);

		}

		else {
			executeCode();

		}

	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		// The saved language is applied again so that a configuration change does not revert the
		// locale.
		LocaleHelper.onAttach(this, LocaleHelper.getLanguage(this));

		changeUIAccordingToDarkMode(newConfig);



	}





	/**
	 * Returns false for any result other than SUCCESS. A user-resolvable error also shows the Play
	 * Services dialog with request code 9000; any other error only logs a warning.
	 */
	public Boolean checkPlayServices() {
		GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();

		int result = googleAPI.isGooglePlayServicesAvailable(this, GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE);
		if (result != ConnectionResult.SUCCESS) {
			if (googleAPI.isUserResolvableError(result)) {
				googleAPI.getErrorDialog(this, result,
						PLAY_SERVICES_RESOLUTION_REQUEST, null).show();

			} else {

				MLog.warn("This device is not supported.");

			}
			return false;
		}
		return true;
	}

	/**
	 * This instance field is set at construction, so it already holds 9000 when checkPlayServices
	 * runs from onCreate.
	 */
	private int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;

}

/*
 * Drives a login screen. On view creation a worker thread reads the last logged-in user, then
 * navigateAhead builds the university list model, and choosing a university asks the server for
 * pre-login settings that decide which sign-in buttons appear. A login can run online through the
 * login service, offline against the stored user row, through MSAL and Graph, or through a SAML
 * screen's result. Every route ends in multiLoginHandler or a loginsuccessHandler message. Worker
 * threads never touch views: they set shared fields such as lgnDTO, errorMsg and globalResponse,
 * then post to Handlers built in setHandlerListener, whose message codes select the outcome on the
 * main thread.
 */
package com.talbevel.app.ui;

import app.ui.list.UniversityAdapter;
import app.sync2.ActionDispatcher;
import app.sync2.ActivityDispatcher;
import logging.LogFileConfig;
import app.login.LoginApi;
import app.login.LoginService;
import app.action.ActivityLaunchRequest;
import crypto.CryptoHelper;
import app.courselist.UniversityListModel2;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.SQLException;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.talbevel.app.R;
import com.talbevel.app.activitywallactivity.PendingNotificationDataSyncActivity;
import com.talbevel.app.animation.CustomAnimatedButton;
import com.talbevel.app.animation.CustomAnimatedTextView;
import com.talbevel.app.background.BGNotificationService;
import com.talbevel.app.bean.AuthModuleDTO;
import com.talbevel.app.bean.EntityIdArrDTO;
import com.talbevel.app.bean.LoginDTO;
import com.talbevel.app.bean.OfficeResponseDTO;
import com.talbevel.app.bean.PreLoginDTO;
import com.talbevel.app.bean.PreLoginDataDTO;
import com.talbevel.app.bean.SNSDTO;
import com.talbevel.app.bean.UniversityDTO;
import com.talbevel.app.bean.UniversityDetailMainDTO;
import com.talbevel.app.database.DBAdapter;
import com.talbevel.app.entities.UniversityEntity;
import com.talbevel.app.entities.UserEntity;
import com.talbevel.app.sync.interfaces.INetworkService;
import com.talbevel.app.sync.interfaces.ISyncSubscriber;
import com.talbevel.app.sync.interfaces.ISyncWorkerService;
import com.talbevel.app.sync.interfaces.ISyncWorkerSubscriber;
import com.talbevel.app.sync.sendingservices.SendCentralServerInfoService;
import com.talbevel.app.sync.syncmanager.GetPreLoginDetailsService;
import com.talbevel.app.sync.syncmanager.GetUniversityListService;
import com.talbevel.app.sync.syncmanager.SyncEventManager;
import com.talbevel.app.sync.syncmanager.SyncManager;
import com.talbevel.app.ui.abtract.TalbevelBaseLogin;
import com.talbevel.app.ui.databinding.TalbevelCommonLoginBinding;
import com.talbevel.app.uilib.TalbevelDirectionHelpImplActivity;
import com.talbevel.app.uilib.TalbevelExternalWebViewPage;
import com.talbevel.app.uilib.TalbevelForgotPassword;
import com.talbevel.app.uilib.ModuleActivity;
import com.talbevel.app.util.ApplicationConstant;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;
import com.talbevel.app.util.ExtensionsKt;
import com.talbevel.app.util.TalbevelProgressDialog;
import com.talbevel.app.util.SyncStripHandler;
import com.microsoft.identity.client.AuthenticationCallback;
import com.microsoft.identity.client.IAuthenticationResult;
import com.microsoft.identity.client.IPublicClientApplication;
import com.microsoft.identity.client.PublicClientApplication;
import com.microsoft.identity.client.exception.MsalClientException;
import com.microsoft.identity.client.exception.MsalException;
import com.microsoft.identity.client.exception.MsalServiceException;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import org.json.JSONObject;

/**
 * Implements the two sync subscriber interfaces so SyncEventManager can deliver workerSucceed and
 * workerFailed for the pre-login and licence services. Implements Observer so UniversityListModel2
 * can hand over its loaded list through update.
 */
public class TalbevelLoginScreenFragment extends TalbevelBaseLogin implements ISyncSubscriber, ISyncWorkerSubscriber, Observer {
    TalbevelDirectionHelpImplActivity.GetSelected getSelected;
    /**
     * The only scope requested by acquireToken; the resulting token is used just for the single
     * GET to MSGRAPH_URL in callGraphAPI.
     */
    final static String[] SCOPES = {"user.read"};
    static final String MSGRAPH_URL = "https://graph.microsoft.com/v1.0/me";
    /**
     * Filled on worker threads from the configuration table. A null value or "0" means no earlier
     * user, and navigateAhead, loginToUser, performLoginRequest and LoginReceiver all branch on
     * that.
     */
    private String lastLoginUserName;
    private boolean isCreateDBCalled = false;
    private IAuthenticationResult authResult;
    private PreLoginDTO preloginDTO;
    private TalbevelProgressDialog progressDialog;
    public UniversityAdapter universityAdapter;
    /**
     * Read from the "last_logout_username" configuration key; onForgotPasswordClick passes only
     * the part before the first hyphen.
     */
    private String userCountryCode;
    /**
     * Set by worker threads just before they post to loginerrorhandler, so onLoginResultMessage
     * can show the server's text.
     */
    private String errorMsg;
    BroadcastReceiver loginreciever;
    private LocalBroadcastManager localBroadcastManager;
    /**
     * Kept together with globalResponse so the "replace database" path (message 3) can rerun
     * multiLoginHandler with the same inputs after the database is rebuilt.
     */
    private String globalUserNameValue;
    private String lastLoginType;
    public Toast mToast;
    private LayerDrawable layerDrawable;
    Bundle bundle;
    /**
     * A value of 1 read from the "central_activtaed" preferences is kept; any other value is
     * replaced in update by the parsed IS_MICORSOFT_LOGIN_ENABLE constant.
     */
    private int is_microsoft_login_enable;
    /**
     * The chosen university, either the saved one or a list pick. On login success it is saved
     * again, and its base URL decides SITE_URL_IS_HTTPS.
     */
    private UniversityDTO universityGlobal;
    /**
     * Holds both the request and the reply of a login, because the login service calls return a
     * new object that replaces it. The main thread and worker threads both read and write it.
     */
    private LoginDTO lgnDTO;
    /**
     * Fetched again on every loginToUser. When it is blank and BUILD_CONFIG is 1 or EMAIL_LOGIN is
     * 0, the device id sent back by the server is adopted instead.
     */
    private String currentdeviceimeinumber;
    private String globalResponse;
    String fragmentName;
    /**
     * Both fields end up pointing to the same model: navigateAhead builds loginViewModel, and
     * update stores the observed model as universityViewModel.
     */
    private UniversityListModel2 loginViewModel;
    private UniversityListModel2 universityViewModel;
    private PreLoginDataDTO preloginDataDTO;
    /**
     * Shown only while the MSAL and Graph login runs; dismissDialog closes it and clears the
     * field, so a second call is harmless.
     */
    private ProgressDialog pushprogressDialog;
    Context context;
    private String userRole = "";
    /**
     * These names are compared with AuthModuleDTO.getName to decide which sign-in groups become
     * visible; the SAML module is matched by the literal "lms_login" instead.
     */
    private String authModuleManual = "manual";
    private String authModuleMsLogin = "ms_login";
    private String authModuleSignup = "signup";
    /**
     * Each Handler is created in setHandlerListener with a method reference as its callback, and
     * the message's what value picks the branch inside that callback. The field names do not match
     * their callbacks (universityHandler drives loadUniversityData, centralServerErrorHandler
     * shows the no-data dialog), so check setHandlerListener before posting to any of them.
     */
    private Handler errorhandler, universityHandler, centralServerHandler, imeierrorhandler,
            preloginHanlder, centralServerErrorHandler, loadViewModel, loginerrorhandler, loginexchandler,
            loginErrorHandler, roleMismatchHandler, loginsuccessHandler, continueAuthenticate;
    private Handler progressLicenseHandler;
    /**
     * True when the stored password equals the fixed licence-failure marker. Online logins then go
     * through sendLicensePing first, and the worker callbacks react to SEND_CENTRAL_SERVER_INFO.
     */
    private boolean licenseFailStored = false;
    private UniversityDetailMainDTO centralUserDTO;
    private IPublicClientApplication sampleApp;
    String EMAIL_REGEX = "^[\\w-_\\.+]*[\\w-_\\.]\\@([\\w]+\\.)+[\\w]+[\\w]$";

    /**
     * Used by getUniversityLogo. When the download fails, it builds the same two-layer logo from
     * the default header colour plus a bundled icon and posts 1, so loadUniversityData shows the
     * fallback. Returning false lets Glide still report the failure to the waiting future.
     */
    private RequestListener<Bitmap> requestListener = new RequestListener<Bitmap>() {

        @Override
        public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target,
                                    boolean isFirstResource) {
            try {

                Drawable icon = context.getResources().getDrawable(R.drawable.us_ab_mynet);
                ColorDrawable backgroundColor = new ColorDrawable(context.getResources().getColor(R.color.header_color_college_default));
                layerDrawable = new LayerDrawable(new Drawable[]{backgroundColor, icon});
                universityHandler.sendEmptyMessage(1);
            } catch (Exception ex) {
                ApplicationUtil.loggerInfo(ex);
            }
            return false;
        }

        @Override
        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource,
                                       boolean isFirstResource) {
            return false;
        }

    };
    /**
     * Either "manual", "mslogin" or "samlLogin"; multiLoginHandler stores it under LOGIN_MODE in
     * the "loginCheck" preferences.
     */
    private String userLoginMode = "manual";
    private boolean is_forced = false;
    private TalbevelCommonLoginBinding loginBinding;
    private String previousFragment;
    private TalbevelProgressDialog progressDialog1;
    private TalbevelProgressDialog loading1;
    /**
     * Result of anyUserFirstLogin. When it is false, navigateAhead prepares the form for the last
     * user. When it is true and a connection exists, only the university picker is shown.
     */
    private boolean loadUniversityOrNot=false;

    /**
     * Stores the name under "fragmentname" and the bundle under "parameters". When the bundle is
     * null, onCreate falls back to the whole arguments bundle.
     */
    public static TalbevelLoginScreenFragment newInstance(String fname, Bundle bundle) {
        TalbevelLoginScreenFragment talbevelLoginScreenFragment = new TalbevelLoginScreenFragment();
        Bundle args = new Bundle();
        args.putString("fragmentname", fname);
        args.putBundle("parameters", bundle);
        talbevelLoginScreenFragment.setArguments(args);
        return talbevelLoginScreenFragment;
    }

    /**
     * Registered as the fragment-result listener in navigateToSamlLogin. Only the "saml_login" key
     * is forwarded, and it returns null because the listener's Kotlin signature expects a Unit
     * result.
     */
    static kotlin.Unit onSamlResult(TalbevelLoginScreenFragment fragment, String requestKey, Bundle result) {
        if (requestKey.equals("saml_login")) {
            fragment.onBackFromSamlAuthentication(result);
        }
        return null;
    }

    /**
     * Makes this fragment the back-press target again once the SAML screen returns. A non-empty
     * "user_email" is then logged in like a Graph user through hitTokenToLogin; an empty one
     * leaves the screen unchanged.
     */
    private void onBackFromSamlAuthentication(Bundle bundle) {
        ModuleActivity.BackHandlerInterface backHandlerInterface = this.backHandlerInterface;
        if (backHandlerInterface != null) {
            backHandlerInterface.setSelectedFragment(this);
        }
        String email = bundle.getString("user_email","");
        if(!email.isEmpty()) {
            showProgess(getString(R.string.message_wait_login));
            ApplicationUtil.microsoftUserName = email;
            hitTokenToLogin(email);
        }
    }

    private void onSignupClick(View view) {
        if (ApplicationUtil.checkInternetConn(context)){
            navigateToSignupUser();
        } else {
            ExtensionsKt.showToast(context, R.string.login_screen_no_internet);
        }
    }

    /**
     * Sets both alternate-login flags before logging in, so multiLoginHandler stores the typed
     * name as central_server_login_user and saves OFFICE as true.
     */
    private void onAlternateLoginClick(View arg0) {
        ApplicationUtil.ALTERNATE_LOGIN = true;
        ApplicationUtil.ALTERNATE_LOGIN_OFFICE = true;
        userLoginMode = "manual";
        loginToUser();
    }

    private void onSupportClick(View view) {
        openSupportAlert(context);
    }

    private void onPrivacyPolicyClick(View v) {
        String policyUrl;
        // Picks one of two fixed policy pages by university short code. The catch covers the case
        // where no activity can open the link, which makes startActivity throw.
        if (ApplicationConstantBase.UNIVERSITY_SHORT_CODE.equals("lxl")) {
            policyUrl = "https://partner-policy.example/policy.html";
        } else {
            policyUrl = "https://www.lms-vendor.example/privacy-policy/";
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(policyUrl));
            startActivity(intent);
        } catch (Exception e) {
            ApplicationUtil.loggerInfo(e);
        }
    }

    private void onForgotPasswordClick(View View) {
        // With a stored value of "44-name", num[0] is "44" and goes to the forgot-password screen.
        // A value with no hyphen is passed whole, and without any stored value only a toast is
        // shown.
        if (userCountryCode != null) {
            String[] num = userCountryCode.split("-");
            Bundle bundle = new Bundle();
            bundle.putString("countryValue", num[0].trim());
            ApplicationUtil.openClass(TalbevelForgotPassword.newInstance(TalbevelForgotPassword.class.getName(), bundle),
                    (AppCompatActivity) getActivity());
        } else {
            Toast.makeText(context, getString(R.string.login_screen_first_last_login), Toast.LENGTH_SHORT).show();
        }
    }

    private void onMsLoginClick(View View) {
        if (ApplicationUtil.checkInternetConn(context)) {
            // The non-cancelable dialog stays up until the MSAL callback, the Graph error listener
            // or onCallGraphClicked's catch calls dismissDialog.
            pushprogressDialog = ProgressDialog.show(getActivity(), "", "Please wait while logging...");
            pushprogressDialog.setCancelable(false);
            userLoginMode = "mslogin";
            onCallGraphClicked();
        } else {
            ApplicationUtil.showAlertInternet(context, getString(R.string.internet_connection_required));
        }
    }

    private void onSamlLoginClick(View view) {
        if (ApplicationUtil.checkInternetConn(context)){
            userLoginMode = "samlLogin";
            navigateToSamlLogin();
        } else {
            ExtensionsKt.showToast(context, R.string.login_screen_no_internet);
        }
    }

    /**
     * Runs on a worker thread, started either by callApiForLogin or through the licence ping
     * callback. If the server answers "success" and the user matches the last one, or no last user
     * exists, the login continues in multiLoginHandler. "success" for a different user posts 4
     * (the replace-database prompt). Any other status posts 0 with the server's message. Example:
     * last user "anna" and a reply for "ANNA" match ignoring case, so the login goes on.
     */
    private void performLoginRequest(String userNameValue) {
        if (ApplicationUtil.checkInternetConn(context)) {
            try {
                MLog.warn("after delete files as its is first login");
                LoginApi loginWebService = applicationUtil.getWebServer();

                lgnDTO = ((LoginService) loginWebService).loginByType(lgnDTO, context, ApplicationConstantBase.UNIVERSITY_SHORT_CODE);
                String statusResult = lgnDTO.getStatus();
                // Saved so that after the database is replaced, message 3 can resume
                // multiLoginHandler with the same status and name.
                this.globalResponse = statusResult;
                this.globalUserNameValue = userNameValue;
                if ((lastLoginUserName == null || lastLoginUserName.trim().equalsIgnoreCase(lgnDTO.getUname()) || lastLoginUserName.equalsIgnoreCase("") || lastLoginUserName.equalsIgnoreCase("0"))
                        && statusResult.equalsIgnoreCase("success")) {
                    multiLoginHandler(statusResult, userNameValue);
                } else if (lastLoginUserName != null && !lastLoginUserName.equalsIgnoreCase(lgnDTO.getUname()) && statusResult.equalsIgnoreCase("success")) {
                    loginerrorhandler.sendEmptyMessage(4);
                } else if (!statusResult.equalsIgnoreCase("success")) {
                    errorMsg = lgnDTO.getServiceResponseMsg();
                    loginerrorhandler.sendEmptyMessage(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
                ApplicationUtil.loggerInfo(e);
                // Any failure of the call, including a null status, ends in the generic
                // invalid-login dialog of onLoginFailedMessage.
                loginexchandler.sendEmptyMessage(0);
                bg.devlabs.fullscreenvideoview.AppHelpers.logFailure("error from screen.....", e, printLog, "login screen ");
            }
        } else {
            // This branch runs off the main thread, so the dialog and hideProgress are posted to
            // the main looper.
            new Handler(Looper.getMainLooper()).post(() -> {
                ApplicationUtil.showAlertDialog(context,
                        ApplicationConstantBase.INTERNET_CONNECTION_STRING).show();
                hideProgress();
            });
        }
    }

    /**
     * A full online check that writes the user row, the login preferences, the settings and two
     * configuration keys, then posts loginsuccessHandler. A reply whose agree value is not 1 goes
     * to roleMismatchHandler, a failed status posts 1, and an exception posts 0.
     */
    @Override
    public void CheckUserLoginValidation(String userName) {
        {
            try {

                LoginApi loginWebServer = ApplicationUtil.getInstance().getWebServer();
                LoginDTO user = ((LoginService) loginWebServer).loginByType(lgnDTO, context, ApplicationConstantBase.UNIVERSITY_SHORT_CODE);
                this.lgnDTO = user;
                String loginStatus = user.getStatus();
                printLog.log("login screen ", "response ------>" + loginStatus);

                if (loginStatus.equals("success")) {
                    printLog.log("login screen ", "login success------ deviceId----> " + lgnDTO.getDeviceId() + "currentdeviceimeinumber is--->"
                            + currentdeviceimeinumber);

                    if (user.getAgree() == 1) {
                        // Adopts the server's device id only when none was read locally and the
                        // build is BUILD_CONFIG 1 or not an e-mail login.
                        if ((currentdeviceimeinumber == null || currentdeviceimeinumber.trim().equals("")) && (ApplicationConstantBase.BUILD_CONFIG == 1||ApplicationConstantBase.EMAIL_LOGIN == 0))
                            currentdeviceimeinumber = user.getDeviceId();

                        if (user.getAgree() == 1) {
                            ApplicationUtil.userName = userName.trim();
                            String encryptedPassword = "";
                            try {
                                // The database row gets the encrypted form, while
                                // ApplicationUtil.password and the LOGIN_PASSWORD preference get
                                // the typed text. If encryption throws, an empty string is stored
                                // in the row.
                                encryptedPassword = CryptoHelper.encrypt(loginBinding.loginPasssword.getText().toString());

                            } catch (Exception e) {
                                e.printStackTrace();
                                ApplicationUtil.loggerInfo(e);
                            }

                            ApplicationUtil.password = loginBinding.loginPasssword.getText().toString();
                            printLog.log("login screen ", "user email 2 " + user.getEmail());
                            String fname = lgnDTO.getFname();
                            String lname = lgnDTO.getLname();
                            if (fname != null && !fname.equals(""))
                                fname = fname.replace("'", "''");
                            if (lname != null && !lname.equals(""))
                                lname = lname.replace("'", "''");

                            SharedPreferences preferences = context.getSharedPreferences(
                                    ApplicationConstantBase.LOGIN_SHARED_PREF, Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor1 = preferences.edit();
                            editor1.putString(ApplicationConstantBase.LOGIN_USERID, lgnDTO.getUserid()).apply();
                            editor1.putString(ApplicationConstantBase.LOGIN_FIRSTNAME, ApplicationUtil.fname)
                                    .apply();
                            editor1.putString(ApplicationConstantBase.LOGIN_LASTNAME, ApplicationUtil.lname)
                                    .apply();
                            editor1.putString(ApplicationConstantBase.LOGIN_USERNAME, ApplicationUtil.userName).apply();
                            editor1.putString(ApplicationConstantBase.LOGIN_PASSWORD, ApplicationUtil.password)
                                    .apply();

                            ContentValues values = new ContentValues();
                            values.put("user_server_id", lgnDTO.getUserid());
                            values.put("first_name", fname);
                            values.put("last_name", lname);
                            // The same switch as in performUserDbOperations: e-mail-login builds
                            // store the server user name, and others store the e-mail address as
                            // user_name.
                            if (ApplicationConstantBase.EMAIL_LOGIN == 1) {
                                values.put("user_name", lgnDTO.getUname());
                            } else {
                                values.put("user_name", lgnDTO.getEmail());
                            }
                            values.put("password", encryptedPassword);
                            values.put("email", lgnDTO.getEmail());
                            values.put("phone1", lgnDTO.getPhone1());
                            values.put("phone2", lgnDTO.getPhone2());
                            values.put("city", lgnDTO.getCity());
                            values.put("country", lgnDTO.getCountry());
                            values.put("role", lgnDTO.getRole());
                            if (ApplicationConstantBase.BUILD_CONFIG == 1) {
                                // Only BUILD_CONFIG 1 stores the wallet balance. A non-numeric
                                // balance makes Long.valueOf throw, which the outer catch turns
                                // into message 0.
                                values.put("walletBalance", Long.valueOf(lgnDTO.getCurrentBalance()));
                                values.put("currency", lgnDTO.getCurrency());
                            }
                            printLog.log("login screen ", "username form server    " + lgnDTO.getUname());
                            ApplicationUtil.getInstance().updateDataInDB("user", values, context,
                                    " user_server_id='" + escapeSqlText(lgnDTO.getUserid()) + "'", null);
                            printLog.log("login screen ", "updated apk build available on server is----> " + lgnDTO.getApkAvailableVersion());
                            ContentValues contentsValue = new ContentValues();

                            contentsValue.put("available_build", lgnDTO.getApkAvailableVersion());
                            contentsValue.put("device_safe_flag", lgnDTO.getDeviceSafeFlag());
                            contentsValue.put("gcm_token", lgnDTO.getGcmToken());
                            contentsValue.put("enrolled_courses", lgnDTO.getEnrolledCourses());
                            contentsValue.put("token", lgnDTO.getToken());

                            SharedPreferences preferences1 = context.getSharedPreferences(
                                    ApplicationConstantBase.APP_SHARED_PREFS_INFO, Context.MODE_PRIVATE);
                            SharedPreferences.Editor appEditor = preferences1.edit();
                            if (this.lgnDTO.getApkAvailableVersion() != null)
                                appEditor.putInt("available_build", Integer.parseInt(this.lgnDTO.getApkAvailableVersion()));
                            appEditor.apply();
                            UserEntity userEntity = new UserEntity();
                            userEntity.updateUserSettingDataInDB(contentsValue, ApplicationUtil.userId);
                            userEntity.updateGCMTokenForOtherUser(lgnDTO.getGcmToken());

                            // The security mobile number and password go into the configuration
                            // table as raw SQL updates, escaped the same way as the user id.
                            String query = "update configuration set value='"
                                    + escapeSqlText(lgnDTO.getSecurityMobileNo())
                                    + "' where key='security_mobile_no'";
                            ApplicationUtil.getInstance().updateQuery(query,
                                    context);
                            query = "update configuration set value='"
                                    + escapeSqlText(lgnDTO.getSecurityPasswd())
                                    + "' where key='security_password'";
                            ApplicationUtil.getInstance().updateQuery(query, context);

                            // Hide the soft keyboard.
                            InputMethodManager inManager = (InputMethodManager) context
                                    .getSystemService(Context.INPUT_METHOD_SERVICE);
                            inManager.hideSoftInputFromWindow(loginBinding.loginUser.getWindowToken(), 0);

                            if (lgnDTO.getToken() != null && !lgnDTO.getToken().equals(""))
                                editor1.putString(ApplicationConstantBase.LOGIN_TOKEN,
                                        lgnDTO.getToken()).apply();

                            ApplicationUtil.ANALYTIC_DATA = new UserEntity().getUserSettings("get_analytic", ApplicationUtil.userId);

                            try {
                                UserEntity userEntityObj = new UserEntity();
                                ContentValues cv = new ContentValues();
                                // Records the typed name as the last central login user, so
                                // loadLastLoginState pre-fills it next time. A failure here is
                                // only logged and does not stop the login.
                                cv.put("value", loginBinding.loginUser.getText().toString());
                                userEntityObj.updateConfigurationDataInDB(cv, "central_server_login_user");
                            } catch (Exception e) {
                                ApplicationUtil.loggerInfo(e);
                            }
                            // The success message is posted only while the app is in the
                            // foreground; otherwise no message is sent at all.
                            if (ApplicationUtil.isAppOnForeground()) {
                                loginsuccessHandler.sendEmptyMessage(0);
                            }
                        } else {
                            this.imeierrorhandler.sendEmptyMessage(0);
                            printLog.log("login screen ", "imei mismatch fot this login");
                        }
                    } else {
                        roleMismatchHandler.sendEmptyMessage(0);
                        printLog.log("login screen ", "role mismatch fot this login");
                    }
                } else {
                    errorMsg = this.lgnDTO.getServiceResponseMsg();
                    loginerrorhandler.sendEmptyMessage(1);
                    printLog.log("login screen ", "Login faild");
                    printLog.log("login screen ", "worng credentials--------->");
                }
            } catch (Exception e) {
                e.printStackTrace();
                loginerrorhandler.sendEmptyMessage(0);
            }
        }
    }

    /**
     * Subscribes to both event types before firing the service, because the answer for
     * "local_talbevel_app_get_lms_configuration" arrives in workerSucceed, which posts to
     * preloginHanlder. Without a connection nothing is sent and no progress is shown.
     */
    private void callPreloginServices(String universityId, String baseUrl) {
        try {
            Context context = this.context;
            if (ApplicationUtil.checkInternetConn(context)) {
                showProgess(context.getString(R.string.message_according_to_android_version));
                preloginDataDTO = new PreLoginDataDTO();
                preloginDTO = new PreLoginDTO();
                preloginDTO.setUniversity_id(universityId);
                preloginDTO.setSitename(baseUrl);
                preloginDataDTO.setData(preloginDTO);
                SyncEventManager eventManager = SyncEventManager.getInstance();
                eventManager.addWorkerSubscriber(this);
                eventManager.addSyncSubscriber(this);
                INetworkService service = SyncManager.getInstance().createService(GetPreLoginDetailsService.class);
                if (service != null) {
                    service.setContext(context);
                    service.setEntityDTO(preloginDataDTO);
                    service.setInput();
                }
                eventManager.fireEventStartNetworkService(service);
            }
        } catch (Exception e) {
            ApplicationUtil.loggerInfo(e);
        }
    }

    /**
     * Handler(Callback) binds to the looper of the calling thread. Since this runs from
     * onViewCreated, every callback runs on the main thread and may touch views. This must run
     * before any worker thread posts, which is why checkLoginScreenModification starts its thread
     * only afterwards.
     */
    private void setHandlerListener() {
        universityHandler = new Handler(this::onDialogErrorMessage);
        centralServerHandler = new Handler(this::onAppForegroundMessage);
        preloginHanlder = new Handler(this::onLoginCheckMessage);
        centralServerErrorHandler = new Handler(this::onLoadUniversityMessage);
        loadViewModel = new Handler(this::onNavigateAheadMessage);
        reinitializeData(context);
        loginexchandler = new Handler(this::onLoginFailedMessage);
        loginErrorHandler = new Handler(this::onWrongPasswordMessage);
        errorhandler = new Handler(this::onLoginFinishedMessage);
        loginerrorhandler = new Handler(this::onLoginResultMessage);
        imeierrorhandler = new Handler(this::onLoginRejectedMessage);
        roleMismatchHandler = new Handler(this::onLoginFocusErrorMessage);
        loginsuccessHandler = new Handler(this::onLoginSuccessMessage);
        progressLicenseHandler = new Handler(this::onLicenseFailMessage);

        getExternalStoragePath();
    }

    /**
     * Registers LoginReceiver for the connectivity broadcast, builds the handlers, then wires the
     * views. The final fresh LoginDTO means each new view starts without a previous reply.
     */
    private void setUpListener(TalbevelCommonLoginBinding loginBinding) {
        loginreciever = new LoginReceiver();
        localBroadcastManager.registerReceiver(loginreciever, new IntentFilter("com.net.check.broadcast"));
        setHandlerListener();
        loginBinding.universityAutoCompleteTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reopen the suggestion list once the field is cleared.
                if (s.length() == 0 && universityAdapter != null) {
                    loginBinding.universityAutoCompleteTextView.showDropDown();
                }
            }
        });
        // When focus leaves the field, the chosen university's full name is put back, so a
        // half-typed search does not stay on screen.
        loginBinding.universityAutoCompleteTextView.setOnFocusChangeListener((view, hasFocus) ->
                onUniversityFocusChange(loginBinding, view, hasFocus));
        loginBinding.universityAutoCompleteTextView.setOnItemClickListener(this::onUniversityItemClick);
        // button01pos alternates between 0 and 1: at 0 the password is shown as plain text, and at
        // 1 it is masked again. The state lives in this listener object only.
        loginBinding.showPass.setOnClickListener(new View.OnClickListener() {
            int button01pos = 0;

            @Override
            @SuppressLint("UseCompatLoadingForDrawables")
            public void onClick(View view) {
                if (button01pos == 0) {
                    loginBinding.loginPasssword.setTransformationMethod(null);
                    button01pos = 1;
                    loginBinding.showPass.setImageDrawable(getResources()
                            .getDrawable(R.drawable.ic_hide_password, context.getTheme()));
                } else if (button01pos == 1) {
                    loginBinding.loginPasssword.setTransformationMethod(new PasswordTransformationMethod());
                    loginBinding.showPass.setImageDrawable(getResources()
                            .getDrawable(R.drawable.ic_show_password, context.getTheme()));
                    button01pos = 0;
                }
            }
        });
        loginBinding.loginPasssword.setOnEditorActionListener(this::onPasswordEditorAction);
        loginBinding.loginPasssword.setOnKeyListener((view, keyCode, event) -> onPasswordKey(view, keyCode, event));
        loginBinding.loginInfo.setOnClickListener(new View.OnClickListener() {
            int button01pos = 0;

            @Override
            public void onClick(View view) {
                try {
                    showWarningMessageOnUi(true, R.string.login_screen_info_message);
                } catch (Exception e) {
                    ApplicationUtil.loggerInfo(e);
                }
            }
        });
        loginBinding.btnLogin.setOnClickListener(this::onAlternateLoginClick);
        loginBinding.loginSupport.setOnClickListener(this::onSupportClick);
        loginBinding.termsCondition.setOnClickListener(this::onPrivacyPolicyClick);
        loginBinding.forgotpassword.setOnClickListener(this::onForgotPasswordClick);
        loginBinding.callGraph.setOnClickListener(this::onMsLoginClick);
        loginBinding.btnSamlLogin.setOnClickListener(this::onSamlLoginClick);
        loginBinding.btnSignup.setOnClickListener(this::onSignupClick);
        lgnDTO = new LoginDTO();
    }

    private void onUniversityFocusChange(TalbevelCommonLoginBinding binding, View view, boolean hasFocus) {
        if (!hasFocus) {
            if (universityGlobal != null && universityGlobal.getUniversityFullname() != null) {
                binding.universityAutoCompleteTextView.setText(universityGlobal.getUniversityFullname());
            }
        }
    }

    static void ignoreDialogClick(DialogInterface dialogInterface, int which) {
    }

    static void onUniversitySelected(TalbevelLoginScreenFragment fragment, AdapterView<?> parent, View view, int position, long id) {
        fragment.onUniversityItemClick(parent, view, position, id);
    }

    /**
     * Only UniversityDTO items are accepted. The pick is saved, the theme is redone and the
     * pre-login settings are requested through loadUniversityDetailOnUI.
     */
    private void onUniversityItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        if (item instanceof UniversityDTO) {
            universityGlobal = (UniversityDTO) item;
            loadUniversityDetailOnUI(universityGlobal);
        }
    }

    /**
     * The keyboard's send action starts the login and consumes the event; other actions fall
     * through.
     */
    private boolean onPasswordEditorAction(TextView view, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            loginToUser();
            return true;
        }
        return false;
    }

    /**
     * Starts the login on Enter key-down but returns false, so the key event is still handled
     * normally afterwards.
     */
    private boolean onPasswordKey(View view, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
            loginToUser();
        }
        return false;
    }

    /**
     * Uses a separate thread because Glide's submit().get() blocks until the bitmap arrives. The
     * URL is CENTRAL_SERVER_DEVICE_URL, the short name and the widget logo file joined by slashes.
     * Success posts 1 with the new layered drawable, and an offline check posts 2 to reload the
     * saved university. A missing saved university throws inside the thread and is only logged.
     */
    public void getUniversityLogo() {
        try {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        new UniversityEntity(context);
                        UniversityDTO responseUniv = GetUniversityListService.getSavedUniversity(context);

                        if (ApplicationUtil.checkInternetStatus(context, 0)) {
                            Bitmap bitmap = Glide.with(context).asBitmap()
                                    .load(ApplicationConstantBase.CENTRAL_SERVER_DEVICE_URL + "/" + responseUniv.getUniversityShortname() + "/" + responseUniv.getUniversityWidgetLogo())
                                    .listener(requestListener)
                                    .submit()
                                    .get();
                            Drawable icon = new BitmapDrawable(getResources(), bitmap);
                            ColorDrawable backgroundColor = new ColorDrawable(getResources().getColor(R.color.header_color_college_default));
                            layerDrawable = new LayerDrawable(new Drawable[]{backgroundColor, icon});
                            universityHandler.sendEmptyMessage(1);
                        } else
                            universityHandler.sendEmptyMessage(2);
                    } catch (Exception e) {
                        ApplicationUtil.loggerInfo(e);
                    }
                }
            }).start();
        } catch (Exception e) {
            ApplicationUtil.loggerInfo(e);
        }
    }

    /**
     * Registered on the application context, and removed again in onDestroy.
     */
    @Override
    public void addBroadCasts() {
        IntentFilter mIntentFilter = new IntentFilter("com.app.databaseVaraible");
        LocalBroadcastManager.getInstance(ApplicationUtil.getApplicatioContext()).registerReceiver(broadCast, mIntentFilter);

    }

    /**
     * The database broadcast swaps the right pane for a new login fragment with a null bundle, so
     * onCreate reads its arguments directly.
     */
    private BroadcastReceiver broadCast = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equalsIgnoreCase("com.app.databaseVaraible")) {
                try {
                    FragmentManager mFragmentManager = ApplicationUtil.getFragmentManager();
                    FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();
                    mFragmentTransaction.replace(R.id.right_pan, TalbevelLoginScreenFragment.newInstance(TalbevelLoginScreenFragment.class.getName(), null), null);
                    mFragmentTransaction.commit();
                } catch (Exception e) {
                    ApplicationUtil.loggerInfo(e);
                }
            }
        }
    };

    /**
     * Renders the message as HTML in a custom layout, with one non-cancelable OK button. Every
     * caller in this class passes true, so OK only closes the dialog.
     */
    public void showDialog(Context context, String message, boolean isGotoSyncdata) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.talbevel_custom_alert_dialog, null);
        CustomAnimatedTextView text = v.findViewById(R.id.app_name);
        CustomAnimatedButton ok_btn = v.findViewById(R.id.ok_btn);
        CustomAnimatedButton customCT_butotn = v.findViewById(R.id.cancel_btn);
        text.setText(Html.fromHtml(message));
        alertDialogBuilder.setView(v)
                .setCancelable(false)
                .setPositiveButton(context.getString(R.string.ok),
                        (dialogInterface, which) -> onDialogOkClick(isGotoSyncdata, context, dialogInterface, which));
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                alertDialog.getButton(DialogInterface.BUTTON_POSITIVE)
                        .setTextColor(ApplicationUtil.getApplicatioContext().getResources().getColor(R.color.colorPrimary));
            }
        });
        alertDialog.show();
    }

    /**
     * Validate the input from the user interface.
     *
     * @return true if input is valid
     */
    private boolean validateLoginUi() {
        // Checks the rules in order and shows only the first one that fails: a blank user name, a
        // user name starting with "+", then a blank password.
        Editable editTextForUsername = loginBinding.loginUser.getText();
        Editable editTextForPassword = loginBinding.loginPasssword.getText();

        if (editTextForUsername != null) {
            if (editTextForUsername.toString().trim().isEmpty()) {
                showWarningMessageOnUi(true, R.string.login_screen_user_validation);
                return false;
            } else if (editTextForUsername.toString().startsWith("+")) {
                showWarningMessageOnUi(true, R.string.login_screen_country_code_validation);
                return false;
            }
        }

        if (editTextForPassword != null && editTextForPassword.toString().trim().isEmpty()) {
            showWarningMessageOnUi(true, R.string.login_screen_password_validation);
            return false;
        }
        return true;
    }

    private void applyDialogButtonColors(AlertDialog dialog, DialogInterface dialogInterface) {
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(darkLightModeWhiteAndPrimaryColor);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(darkLightModeWhiteAndPrimaryColor);
    }

    /**
     * The host activity must implement GetSelected, or the cast throws; onResume reports this
     * screen through it.
     */
    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        context = activity;
        // Setting listener to interface
        getSelected = (TalbevelDirectionHelpImplActivity.GetSelected) activity;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Keeps the same fragment instance across configuration changes, so fields such as lgnDTO
        // and lastLoginUserName survive a rotation.
        setRetainInstance(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        currentClassName = "TalbevelLoginScreenFragment";
        if (getArguments() != null) {
            fragmentName = getArguments().getString("fragmentname");
            bundle = getArguments().getBundle("parameters");
            if (bundle == null) {
                bundle = getArguments();
            }
            if (bundle != null) {
                // previousFragment is passed later to the analytics event sent on a successful
                // login.
                if (bundle.containsKey("previousFragment")) {
                    previousFragment = bundle.getString("previousFragment");
                } else {
                    previousFragment = null;
                }
            }
        }
        localBroadcastManager = LocalBroadcastManager.getInstance(ApplicationUtil.getApplicatioContext());
        initContext(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        loginBinding = DataBindingUtil.inflate(inflater, R.layout.talbevel_common_login, parent, false);
        return loginBinding.getRoot();
    }

    @Override
    public void onViewCreated(View arg0, Bundle savedInstanceState) {
        super.onViewCreated(arg0, savedInstanceState);
        loginBinding.universityAutoCompleteTextView.setVisibility(View.GONE);
        setMsLoginCLient();
        setUpListener(loginBinding);
        checkLoginScreenModification();
        setTheme();
    }

    /**
     * PublicClientApplication.create with a configuration file blocks, so it runs off the main
     * thread. If it fails, sampleApp stays null and a later Microsoft login ends in
     * onCallGraphClicked's catch with a toast.
     */
    private void setMsLoginCLient() {
        new Thread(this::createMsalClient).start();
    }

    /**
     * Colours come from the stored theme first, as primary then secondary, and otherwise from the
     * saved university. Global URL and theme settings and the view tints are applied only when a
     * saved university exists. In dark mode white replaces both the button and icon colours.
     */
    private void setTheme() {
        int primarycolor = 0, secondarycolor = 0;
        UserEntity userEntity = new UserEntity(context);
        List<String> colors = userEntity.getThemeColorFromDB();
        UniversityDTO universityDTO = GetUniversityListService.getSavedUniversity(context);
        if (colors != null) {
            primarycolor = Color.parseColor(colors.get(0));
            secondarycolor = Color.parseColor(colors.get(1));
        } else if (universityDTO != null) {
            primarycolor = Color.parseColor(universityDTO.getUniversityColor().getUniversityColors());
            secondarycolor = Color.parseColor(universityDTO.getUniversityColor().getUniversity_secondary_colors());
        }

        if (universityDTO != null) {
            ApplicationConstantBase.SERVICE_URL = universityDTO.getUniversityBaseurl();
            ApplicationConstantBase.APPLICATION_COLOR_THEME = universityDTO.getUniversityColor().getUniversityColors();
            ApplicationConstantBase.TO_EMAIL_ID = universityDTO.getUniversitySupportemail();
            ApplicationConstantBase.SUBMISSION_MODE = universityDTO.getModSubmissionType();
            // as choosing the organisation on the central screen does, so calls before login use its scheme
            ApplicationConstantBase.SITE_URL_IS_HTTPS = ApplicationUtil.containsIgnoreCase(universityDTO.getUniversityBaseurl(), "https");

            toolbar.getBackground().setColorFilter(secondarycolor, PorterDuff.Mode.SRC_IN);
            int dynamicColor=isAppInDarkMode?Color.WHITE:primarycolor;
            loginBinding.vHLine.getBackground().setColorFilter(dynamicColor, PorterDuff.Mode.SRC_IN);
            ApplicationUtil.setUniversityColorAtViewDrawable(context, R.drawable.us_signinbtn, dynamicColor, loginBinding.btnLogin, 0);
            ApplicationUtil.setUniversityColorAtViewDrawable(context, R.drawable.us_signinbtn, dynamicColor, loginBinding.btnSignup, 0);
            ApplicationUtil.setUniversityColorAtViewDrawable(context, R.drawable.us_signinbtn, dynamicColor, loginBinding.btnSamlLogin, 0);
            loginBinding.btnLogin.setTextColor(darkLightModeTextColor);
            loginBinding.btnSignup.setTextColor(darkLightModeTextColor);
            loginBinding.btnSamlLogin.setTextColor(darkLightModeTextColor);
            int dynamicDrawableColor=isAppInDarkMode?Color.WHITE:secondarycolor;
            setDrawableAtTextview(dynamicDrawableColor);
        }
    }

    private void setUniversityConfiguration() {
        ApplicationConstantBase.SERVICE_URL = universityGlobal.getUniversityBaseurl();
        ApplicationConstantBase.APPLICATION_COLOR_THEME = universityGlobal.getUniversityColor().getUniversityColors();
        ApplicationConstantBase.TO_EMAIL_ID = universityGlobal.getUniversitySupportemail();
        ApplicationConstantBase.SUBMISSION_MODE = universityGlobal.getModSubmissionType();
        loginBinding.universityAutoCompleteTextView.setEnabled(false);
        loginBinding.universityAutoCompleteTextView.setText(universityGlobal.getUniversityFullname());
        loginBinding.loginUser.requestFocus();
        callPreloginServices(universityGlobal.getId(), universityGlobal.getUniversityBaseurl());
        logicToDisplayInputEditTextLogin(universityGlobal);
    }

    /**
     * Difference key 4 only swaps the sign-in button background. The last-login state is then read
     * on a worker thread that ends by posting to loadViewModel.
     */
    private void checkLoginScreenModification() {
        try {
            if (ApplicationUtil.checkApplicationDifferenceKey(context) == 4) {
                loginBinding.btnLogin.setBackgroundResource(R.drawable.us_signinbtn);
            }
            MLog.info("Main loading starts here");
        } catch (Exception e) {
            ApplicationUtil.loggerInfo(e);
        }
        new Thread(this::loadLastLoginState).start();
    }

    /**
     * Dispatches a pending-notification sync with null message data on a named thread, so login
     * success is not held up by it.
     */
    private void syncPendingNotification() {
        new Thread("Thread1") {
            @Override
            public void run() {
                try {
                    ActivityLaunchRequest request = ActionDispatcher.getInstance().createEvent(PendingNotificationDataSyncActivity.class);
                    request.setForNotification(true);
                    request.setMesssageData((SNSDTO) null, context);
                    ActivityDispatcher.getInstance().dispatch(request);
                } catch (Exception e) {
                    e.printStackTrace();
                    ApplicationUtil.loggerInfo(e);
                }
            }
        }.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            dismissDialog();
            LocalBroadcastManager.getInstance(ApplicationUtil.getApplicatioContext()).unregisterReceiver(broadCast);
        } catch (Exception exc) {
            ApplicationUtil.loggerInfo(exc);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        getSelected.getSelectedFragmentName(21, false);
        setFullscreen(getActivity());
    }

    /**
     * After pause, a pre-login or licence answer is no longer delivered to this fragment;
     * callPreloginServices and sendLicensePing subscribe again when called.
     */
    @Override
    public void onPause() {
        super.onPause();
        unsubscribeSyncEvents();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Closes the loading dialog and drops the connectivity receiver and the sync
        // subscriptions, then leaves full-screen mode to match setFullscreen in onResume.
        if (loading1 != null && loading1.isShowing()) {
            loading1.dismiss();
        }
        try {
            localBroadcastManager.unregisterReceiver(loginreciever);
        } catch (Exception e) {
            ApplicationUtil.loggerInfo(e);
        }
        unsubscribeSyncEvents();
        exitFullscreen(getActivity());
    }

    private void dismissDialog() {
        Dialog dialog = pushprogressDialog;
        if (dialog != null) {
            dialog.dismiss();
            pushprogressDialog = null;
        }
    }

    /**
     * Runs on the main thread from the loadViewModel message, after loadLastLoginState has filled
     * lastLoginUserName and loadUniversityOrNot. It builds a fresh view model, observes it and
     * starts loading universities, whose answer arrives in update. The rest pre-fills the form for
     * a known last user, or shows only the picker for a first login.
     */
    private void navigateAhead() {
        dismissDialog();
        String msg = context.getString(R.string.message_wait_login);
        showProgess(msg);
        UniversityListModel2 viewModel = new UniversityListModel2();
        viewModel.universityList = new ObservableArrayList<>();
        viewModel.context = context;
        viewModel.userName = new ObservableField<>("");
        viewModel.pasword = new ObservableField<>("");
        loginViewModel = viewModel;
        loginBinding.setLoginViewModel(viewModel);

        setupObserver(loginViewModel);

        loginViewModel.loadUniversities();
        if (!loadUniversityOrNot) {
            loginBinding.universityAutoCompleteTextView.setVisibility(View.VISIBLE);

            SharedPreferences sp = context.getSharedPreferences("loginCheck", Context.MODE_PRIVATE);
            // Both flags default to true when nothing has been stored yet. The Graph path stores
            // OFFICE as false, which leads to the else branch further down.
            boolean lastLoginCheck = sp.getBoolean(ApplicationConstantBase.OFFICE, true);

            ApplicationUtil.ALTERNATE_LOGIN_OFFICE = sp.getBoolean(ApplicationConstantBase.ALTERNATE_LOGIN_OFFICE, true);

            // Offline, the sign-in buttons are revealed from the saved pre-login details, because
            // no new pre-login request can be made.
            if (!ApplicationUtil.checkInternetConn(context))
                showLoginAuthButton();
            if (lastLoginCheck) {
                if (lastLoginUserName != null && !(lastLoginUserName.equals("0"))) {

                    if (ApplicationUtil.ALTERNATE_LOGIN_OFFICE) {
                        loginBinding.forgotpassword.setVisibility(View.GONE);
                        // A stored name such as "x-y" shows "y" in the field, the text between the
                        // first and second hyphen.
                        if (lastLoginUserName.contains("-")) {
                            String[] subStr = lastLoginUserName.split("-");
                            loginBinding.loginUser.setText(subStr[1]);
                            String userNamex = loginBinding.loginUser.getText().toString();
                            loginViewModel.userName = new ObservableField<>(userNamex);

                        } else {
                            loginViewModel.userName = new ObservableField<>(lastLoginUserName);
                            loginBinding.loginUser.setText(lastLoginUserName);
                        }
                        loginViewModel.pasword = new ObservableField<>(ApplicationUtil.password);
                    } else {
                        loginBinding.forgotpassword.setVisibility(View.GONE);
                        if (lastLoginUserName.contains("-")) {
                            loginBinding.loginUser.setText("");
                            loginViewModel.userName = new ObservableField<>("");

                        } else {
                            loginViewModel.userName = new ObservableField<>("");
                            loginBinding.loginUser.setText("");
                        }
                        loginViewModel.pasword = new ObservableField<>("");
                    }
                    loginBinding.loginUser.setFocusable(true);
                    loginBinding.loginUser.clearFocus();
                    try {
                        // The cached logo is used only when it is at least 1024 bytes. For
                        // example, an 800-byte file gives 800 / 1024 = 0 and the logo is
                        // downloaded instead.
                        if (ApplicationUtil.checkWidgetLogoPath().exists() && ApplicationUtil.checkWidgetLogoPath().length() / 1024 > 0) {
                            Bitmap bitmap = BitmapFactory.decodeFile(ApplicationUtil.checkWidgetLogoPath().getAbsolutePath());
                            Drawable icon = new BitmapDrawable(getResources(), bitmap);
                            ColorDrawable backgroundColor = new ColorDrawable(getResources().getColor(R.color.header_color_college_default));
                            layerDrawable = new LayerDrawable(new Drawable[]{backgroundColor, icon});
                            SharedPreferences pref = context.getSharedPreferences("central_activtaed", Context.MODE_PRIVATE);
                            MLog.warn("We have the shared preference here on resume" + pref);
                            is_microsoft_login_enable = pref.getInt("is_microsoft_login_enable", 0);
                            universityHandler.sendEmptyMessage(1);
                        } else {
                            getUniversityLogo();
                        }
                    } catch (Exception e) {
                        getUniversityLogo();
                    }
                }
            } else {
                loginBinding.forgotpassword.setVisibility(View.GONE);
                loginViewModel.userName = new ObservableField<>(lastLoginUserName);
                loginViewModel.pasword = new ObservableField<>(ApplicationUtil.password);
                if (lastLoginUserName != null && !(lastLoginUserName.equals("0"))) {
                    if (ApplicationUtil.checkWidgetLogoPath().exists() && ApplicationUtil.checkWidgetLogoPath().length() / 1024 > 0) {
                        Bitmap bitmap = BitmapFactory.decodeFile(ApplicationUtil.checkWidgetLogoPath().getAbsolutePath());
                        Drawable icon = new BitmapDrawable(getResources(), bitmap);
                        ColorDrawable backgroundColor = new ColorDrawable(getResources().getColor(R.color.header_color_college_default));
                        layerDrawable = new LayerDrawable(new Drawable[]{backgroundColor, icon});
                        SharedPreferences pref = context.getSharedPreferences("central_activtaed", Context.MODE_PRIVATE);
                        MLog.warn("We have the shared preference here on resume" + pref);
                        is_microsoft_login_enable = pref.getInt("is_microsoft_login_enable", 0);
                        universityHandler.sendEmptyMessage(1);
                    } else {
                        getUniversityLogo();
                    }
                }
            }
        } else {
            if (ApplicationUtil.checkInternetConn(context)) {
                loginBinding.universityAutoCompleteTextView.setVisibility(View.VISIBLE);
                loginBinding.mainLay.setVisibility(View.GONE);
                loginBinding.universityLogo.setVisibility(View.GONE);
                loginBinding.forgotpassword.setVisibility(View.GONE);
            } else {
                loginBinding.universityAutoCompleteTextView.setVisibility(View.VISIBLE);
                ApplicationUtil.showAlertDialog(context, context.getString(R.string.login_screen_internet_msg1)).show();
            }
        }
    }

    /**
     * Called with the handler's what value: 0 comes from update and fills the picker, 2 comes from
     * an offline logo check and reloads the saved university, and any other value (1) shows the
     * logo in layerDrawable.
     */
    private void loadUniversityData(int status) {
        if (loading1 != null) {
            if (loading1.isShowing())
                loading1.dismiss();
        }
        if (status == 0) {
            try {
                showWarningMessageOnUi(false, 0);
                universityGlobal = GetUniversityListService.getSavedUniversity(context);
                ObservableArrayList universityDTOList = universityViewModel.universityList;
                if (universityGlobal != null) {
                    // When exactly one university is listed and one is saved, the picker is
                    // disabled so it cannot be changed.
                    if (universityDTOList.size() == 1) {
                        loginBinding.universityAutoCompleteTextView.setEnabled(false);
                    }
                    loadUniversityDetailOnUI(universityGlobal);
                }
                UniversityAdapter adapter = new UniversityAdapter(context, universityDTOList);
                universityAdapter = adapter;
                loginBinding.universityAutoCompleteTextView.setAdapter(adapter);
            } catch (Exception e) {
                ApplicationUtil.loggerInfo(e);
            }
        } else if (status == 2) {
            universityGlobal = GetUniversityListService.getSavedUniversity(context);
            loadUniversityDetailOnUI(universityGlobal);
        } else {
            loginBinding.universityLogo.setImageDrawable(layerDrawable);

        }
    }

    /**
     * Saves the university first because setTheme reads the saved one. It then starts the
     * pre-login request, which decides the visible sign-in buttons.
     */
    private void loadUniversityDetailOnUI(UniversityDTO universityDTO) {
        GetUniversityListService.saveSelectedUniversity(context, universityDTO);
        setTheme();
        loginBinding.universityAutoCompleteTextView.setText(universityDTO.getUniversityFullname());
        loginBinding.loginUser.requestFocus();
        callPreloginServices(universityDTO.getId(), universityDTO.getUniversityBaseurl());
        logicToDisplayInputEditTextLogin(universityDTO);
    }

    private void logicToDisplayInputEditTextLogin(UniversityDTO universityDTO) {
        try {
            // setMargins takes pixels, so the form sits 30 pixels below the top, whatever the
            // screen density.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)loginBinding.autoCompleteLayout.getLayoutParams();
            params.setMargins(0,30,0,0);
            loginBinding.autoCompleteLayout.setLayoutParams(params);
            loginBinding.mainLay.setVisibility(View.VISIBLE);
            loginBinding.forgotpassword.setVisibility(View.VISIBLE);
        } catch (Exception e){
            ApplicationUtil.loggerInfo(e);
        }
    }

    /**
     * Fills lastLoginUserName only if it is still null, first from "central_server_login_user" and
     * then from "login_user_value" when that value is missing, "0" or empty. It runs on its own
     * thread, and hitTokenToLogin does not wait for it.
     */
    public void getlastUserLoginName() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                DBAdapter.getInstance(context);
                try {
                    UserEntity userObj = new UserEntity();
                    if (lastLoginUserName == null) {
                        lastLoginUserName = userObj.getConfigurationInfo("central_server_login_user");
                        if (lastLoginUserName == null) {
                            lastLoginUserName = userObj.getConfigurationInfo("login_user_value");
                        } else if (lastLoginUserName.equals("0") || lastLoginUserName.isEmpty()) {
                            lastLoginUserName = userObj.getConfigurationInfo("login_user_value");
                        }
                    }
                } catch (SQLException exc) {
                    ApplicationUtil.loggerInfo(exc);
                } catch (IOException exc) {
                    ApplicationUtil.loggerInfo(exc);
                } catch (Exception e) {
                    ApplicationUtil.loggerInfo(e);
                }
            }
        }).start();
    }

    /**
     * Runs on a worker thread. It reads the last user name, falling back as getlastUserLoginName
     * does but also reading the country code and login type. It then reads the stored password and
     * first-login flag and posts to loadViewModel so navigateAhead runs on the main thread. If
     * anything throws, that message is never sent.
     */
    private void loadLastLoginState() {
        DBAdapter.getInstance(context);
        try {
            UserEntity userObj = new UserEntity();
            if (lastLoginUserName == null) {
                lastLoginUserName = userObj.getConfigurationInfo("central_server_login_user");
                userCountryCode = userObj.getConfigurationInfo("last_logout_username");
                if (lastLoginUserName == null || lastLoginUserName.equals("0") || lastLoginUserName.isEmpty()) {
                    lastLoginUserName = userObj.getConfigurationInfo("login_user_value");
                    lastLoginType = userObj.getConfigurationInfo("central_server_login_type");
                }
            }
            ApplicationUtil.password = userObj.getUserPassword();
            // A stored value equal to this marker sets licenseFailStored, so the next online login
            // goes through sendLicensePing first.
            licenseFailStored = ApplicationUtil.password.equals("#talbeVel@LicenseFail!6t3u");
            if (licenseFailStored) // a refused licence's marker is not a password: nothing to fill in
                ApplicationUtil.password = "";

            loadUniversityOrNot = userObj.anyUserFirstLogin();

            MLog.warn("loading login screen university loaded "+loadUniversityOrNot);

            loadViewModel.sendEmptyMessage(0);

        } catch (Exception e) {
            MLog.warn("exception generated while loading login screen");
            ApplicationUtil.loggerInfo(e);
        }

    }

    /**
     * Called from worker threads and from onLoginResultMessage on the main thread. Preferences are
     * written with commit, so they are on disk before the next step. Known users only get the new
     * encrypted password and token. New users get a full save through performUserDbOperations,
     * which sets IS_FIRST. Both then post loginsuccessHandler. A reply whose agree value is not 1
     * gets the role error, and any exception posts 0 with the invalid-login text.
     */
    private void multiLoginHandler(String loginTempStr, String userNameTemp) {
        try {
            SharedPreferences sdPref = context.getSharedPreferences(ApplicationConstantBase.LOGIN_SHARED_PREF, Context.MODE_PRIVATE);
            SharedPreferences.Editor edPref = sdPref.edit();
            MLog.warn("after login response as its is first login");
            MLog.warn("login screen response ------>" + loginTempStr);
            if (loginTempStr.equals("success")) {
                MLog.warn("after helpline response as its is first login");
                printLog.log("login screen ", "login success------ deviceId----> " + lgnDTO.getDeviceId() + "currentdeviceimeinumber third is--->" + currentdeviceimeinumber);
                if (lgnDTO.getAgree() == 1) {
                    if ((currentdeviceimeinumber == null || currentdeviceimeinumber.trim().equals("")) && (ApplicationConstantBase.BUILD_CONFIG == 1||ApplicationConstantBase.EMAIL_LOGIN == 0))
                        currentdeviceimeinumber = lgnDTO.getDeviceId();
                    lgnDTO.setDeviceId(currentdeviceimeinumber);

                    ApplicationUtil.userName = userNameTemp;
                    ApplicationUtil.password = loginBinding.loginPasssword.getText().toString();

                    edPref.putString(ApplicationConstantBase.LOGIN_USERNAME, ApplicationUtil.userName).commit();
                    edPref.putString(ApplicationConstantBase.LOGIN_PASSWORD, ApplicationUtil.password).commit();
                    edPref.putBoolean(ApplicationConstantBase.ALTERNATE_LOGIN_OFFICE, ApplicationUtil.ALTERNATE_LOGIN_OFFICE).commit();
                    edPref.putString(ApplicationConstantBase.LOGIN_MICROSOFT_USERNAME, ApplicationUtil.microsoftUserName).commit();
                    SharedPreferences mSharedPrefs = context.getSharedPreferences("loginCheck", Context.MODE_PRIVATE);
                    SharedPreferences.Editor mSharedEditor = mSharedPrefs.edit();
                    mSharedEditor.putString(ApplicationConstantBase.LOGIN_MODE, userLoginMode);
                    mSharedEditor.putBoolean(ApplicationConstantBase.OFFICE, ApplicationUtil.ALTERNATE_LOGIN).apply();
                    mSharedEditor.putBoolean(ApplicationConstantBase.ALTERNATE_LOGIN_OFFICE, ApplicationUtil.ALTERNATE_LOGIN_OFFICE).apply();

                    UserEntity userEntity = new UserEntity();
                    ContentValues cv = new ContentValues();
                    // The manual button sets ALTERNATE_LOGIN to true, so the typed text is kept.
                    // The Graph path sets it to false, so the name returned by the server is kept
                    // instead.
                    if(ApplicationUtil.ALTERNATE_LOGIN) {
                        cv.put("value", loginBinding.loginUser.getText().toString());
                    } else{
                        cv.put("value", lgnDTO.getUname());
                    }
                    userEntity.updateConfigurationDataInDB(cv, "central_server_login_user");

                    // isUserUpdated comes from the base class; when it returns true, only the
                    // password and token are refreshed in the existing row.
                    if (isUserUpdated(lgnDTO.getUserid(), lgnDTO)) {
                        String query = "update user set password='" + escapeSqlText(CryptoHelper.encrypt(ApplicationUtil.password)) + "' where user_server_id='" + escapeSqlText(lgnDTO.getUserid()) + "'";
                        applicationUtil.updateQuery(query, context);
                        if (lgnDTO.getToken() != null && !(lgnDTO.getToken().isEmpty())) {
                            edPref.putString(ApplicationConstantBase.LOGIN_USERID, lgnDTO.getUserid()).commit();
                            edPref.putString(ApplicationConstantBase.LOGIN_TOKEN, lgnDTO.getToken()).commit();
                        }
                        loginsuccessHandler.sendEmptyMessage(0);
                    } else {
                        performUserDbOperations(edPref, userEntity, lgnDTO);
                        loginsuccessHandler.sendEmptyMessage(0);
                    }

                } else {
                    roleMismatchHandler.sendEmptyMessage(0);
                    printLog.log("login screen ", "role mismatch fot this login");
                }
            } else {

                this.errorMsg = this.lgnDTO.getServiceResponseMsg();
                this.loginerrorhandler.sendEmptyMessage(0);
                printLog.log("login screen ", "Login faild");
                printLog.log("login screen ", "worng credentials--------->");
            }
        } catch (Exception e) {
            e.printStackTrace();
            errorMsg = context.getString(R.string.invalid_login);
            loginerrorhandler.sendEmptyMessage(0);
        }
    }

    private void setDrawableAtTextview(int drawableColor) {
        ApplicationUtil.setUniversityColorAtViewDrawable(context, R.drawable.ic_baseline_school_24_status_bar,
                drawableColor, loginBinding.universityAutoCompleteTextView, 1);
        ApplicationUtil.setUniversityColorAtViewDrawable(context, R.drawable.ic_person_black_24dp,
                drawableColor, loginBinding.loginUser, 1);
        ApplicationUtil.setUniversityColorAtViewDrawable(context, R.drawable.us_ic_login,
                drawableColor, loginBinding.loginPasssword, 1);
    }

    @Override
    public void setSyncHighScheduleTime(Context context) {

    }

    private void unsubscribeSyncEvents() {
        SyncEventManager eventManager = SyncEventManager.getInstance();
        eventManager.removeWorkerSubscriber(this);
        eventManager.removeSyncSubscriber(this);
    }

    @Override
    public void syncStarted(boolean syncAll, Context context) {
    }

    @Override
    public void syncSucceed(boolean syncAll, Context fragmentActivity, String activityName) {
    }

    @Override
    public void syncInteruppted(boolean syncAll, Context fragmentActivity, String activityName) {
    }

    @Override
    public void initializeLoginView() {
    }

    @Override
    public void createMoodleViews() {
    }

    @Override
    public void addAllUIHandler() {
    }

    @Override
    public void checklastLoginUsername() {
    }

    @Override
    public void startWorker(ISyncWorkerService iSyncWorkerService, boolean err) {
    }

    public long getSyncScheduleTime() {
        return 0;
    }

    @Override
    public void setSyncScheduleTime(long extraPeriod) {

    }

    /**
     * Called by UniversityListModel2 once its list is loaded. The progress is hidden first, and
     * message 0 is posted only for a non-empty list, which makes loadUniversityData build the
     * picker adapter. The Microsoft flag is settled here from preferences or the constant.
     */
    @Override
    public void update(Observable observable, Object reason) {
        try {
            hideProgress();
            if (observable instanceof UniversityListModel2) {
                universityViewModel = (UniversityListModel2) observable;
                ArrayList universityDTOList = universityViewModel.universityList;
                if (universityDTOList != null && universityDTOList.size() > 0) {
                    if (!ApplicationConstantBase.SERVICE_URL.isEmpty()) {
                        UniversityEntity entity = new UniversityEntity(context);
                        UniversityDTO universityDTO = entity.getUniversityDTO(ApplicationConstantBase.SERVICE_URL);
                        if (universityDTO.getUniversityShortname() != null) {

                            for (int i = 0; i < universityViewModel.universityList.size(); i++) {
                                if (((UniversityDTO) universityViewModel.universityList.get(i)).getUniversityShortname().equals(universityDTO.getUniversityShortname())) {
                                    break;
                                }

                            }
                        }
                    }
                    if (is_microsoft_login_enable == 1) {
                        // keep the value already read from preferences
                    } else {
                        // Integer.parseInt throws on a non-numeric constant; the outer catch then
                        // only logs it, and message 0 is not posted.
                        is_microsoft_login_enable = Integer.parseInt(ApplicationConstantBase.IS_MICORSOFT_LOGIN_ENABLE);
                    }
                    universityHandler.sendEmptyMessage(0);
                }
            }
        } catch (Exception e) {
            ApplicationUtil.loggerInfo(e);
        }
    }

    /**
     * On failure the exceptions are only printed, and sampleApp stays null.
     */
    private void createMsalClient() {
        try {
            sampleApp = PublicClientApplication.create(context, R.raw.auth_client_config);
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (MsalException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shared by the SAML and Graph routes. It fills lgnDTO with the same address as both user name
     * and e-mail, user id "0" and the stored Microsoft password. It then calls loginOffice365 on a
     * worker thread. Unlike performLoginRequest, the reply is compared with the user name in the
     * database, not with lastLoginUserName.
     */
    private void hitTokenToLogin(String userName) {
        getlastUserLoginName();
        try {
            printLog.log("login screen ", "net connectivity " + ApplicationUtil.checkInternetConn(context));
            if (lgnDTO == null) {
                lgnDTO = new LoginDTO();
            }
            lgnDTO.setUname(userName);
            lgnDTO.setEmail(userName);
            lgnDTO.setUserid("0");
            lgnDTO.setPassword(ApplicationUtil.microsoftUserPassword);
            if (ApplicationUtil.checkInternetConn(context)) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            String uName = new UserEntity(context).getUserNameFromDB().trim();
                            if (ApplicationUtil.checkInternetConn(context)) {
                                MLog.warn("after delete files as its is first login");
                                LoginApi loginWebService = ApplicationUtil.getInstance().getWebServer();
                                lgnDTO = ((LoginService) loginWebService).loginOffice365(lgnDTO, context);
                                String statusResult = lgnDTO.getStatus();
                                MLog.warn("after login response as its is first login");
                                MLog.warn("login screen response ------>" + statusResult);
                                globalResponse = statusResult;
                                // An empty or "0" database user counts as no previous user. For
                                // example, "" with a successful reply for "bob" goes straight to
                                // multiLoginHandler.
                                if (uName != null && (uName.equalsIgnoreCase(lgnDTO.getUname()) || uName.equalsIgnoreCase("") || uName.equalsIgnoreCase("0"))
                                        && statusResult.equalsIgnoreCase("success")) {
                                    multiLoginHandler(statusResult, lgnDTO.getUname().trim());
                                } else if (uName != null && !(uName.equalsIgnoreCase(lgnDTO.getUname())) && statusResult.equalsIgnoreCase("success")) {
                                    // Stored so that the replace-database path (message 3) can
                                    // continue with this name.
                                    globalUserNameValue = lgnDTO.getUname();
                                    loginerrorhandler.sendEmptyMessage(4);
                                } else if (!statusResult.equalsIgnoreCase("success")) {
                                    errorMsg = lgnDTO.getServiceResponseMsg();
                                    loginerrorhandler.sendEmptyMessage(0);
                                }
                            } else {
                                // The connection dropped between the two checks, so the dialog is
                                // posted to the main thread from this worker.
                                new Handler(Looper.getMainLooper()).post(() -> {
                                    ApplicationUtil.showAlertDialog(context,
                                            ApplicationConstantBase.INTERNET_CONNECTION_STRING).show();
                                    if (progressDialog != null) {
                                        progressDialog.dismiss();
                                        progressDialog = null;
                                    }
                                });
                            }
                        } catch (Exception e ) {
                            e.printStackTrace();
                            ApplicationUtil.loggerInfo(e);
                            bg.devlabs.fullscreenvideoview.AppHelpers.logFailure("error from screen.....", e, printLog, "login screen ");
                        }
                    }
                }).start();
            } else {
                ApplicationUtil.showAlertDialog(context,
                        ApplicationConstantBase.INTERNET_CONNECTION_STRING).show();
                if (progressDialog != null) {
                    progressDialog.dismiss();
                    progressDialog = null;
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
            errorhandler.sendEmptyMessage(0);
            ApplicationUtil.loggerInfo(ex);
        }
    }

    /**
     * A success keeps the result and continues with the Graph call. An error or cancel closes both
     * progress dialogs and leaves the screen as it was.
     */
    private AuthenticationCallback getAuthInteractiveCallback() {
        return new AuthenticationCallback() {

            @Override
            public void onSuccess(
                    final IAuthenticationResult authenticationResult) {

                /* Successfully got a token, call graph now */
                MLog.warn("Authentication success");
                Log.d("", "Successfully authenticated");
                Log.d("", "ID Token received");

                /* Store the authResult */
                authResult = authenticationResult;
                /* call graph */
                dissMissProgressDialog();
                callGraphAPI();
            }

            @Override
            public void onError(MsalException exception) {
                /* Failed to acquireToken */
                dismissDialog();
                dissMissProgressDialog();
                MLog.warn("Authentication failed: " + exception.toString());
                Log.d("", "Authentication failed: " + exception.toString());

                if (exception instanceof MsalClientException) {
                } else if (exception instanceof MsalServiceException) {
                }
            }

            @Override
            public void onCancel() {
                dismissDialog();
                dissMissProgressDialog();
                MLog.warn("Authentication cancel: ");
                /* User canceled the authentication */
                Log.d("", "User cancelled login.");
            }
        };
    }

    /**
     * Interactive sign-in on the home activity. If sampleApp is still null or acquireToken throws,
     * the catch closes the waiting dialog and shows a generic toast.
     */
    private void onCallGraphClicked() {
        try {
            sampleApp.acquireToken(ApplicationUtil.getHomeInstance(), SCOPES, getAuthInteractiveCallback());
        } catch (Exception ex) {
            dismissDialog();
            showAToast(requireContext().getString(R.string.something_went_wrong));
            ex.printStackTrace();
            ApplicationUtil.loggerInfo(ex);
        }
    }

    /**
     * Closes the secondary loader and clears the field; when it is not showing, nothing happens.
     */
    public void dissMissProgressDialog() {
        if (progressDialog1 != null && progressDialog1.isShowing()) {
            progressDialog1.cancel();
            progressDialog1.dismiss();
            progressDialog1 = null;
        }
    }

    /**
     * Without an access token nothing is sent. Otherwise a single GET goes to the Graph profile
     * endpoint with a bearer header, and its answer continues the login in updateGraphUI.
     */
    private void callGraphAPI() {
        Log.d("", "Starting volley request to graph");

        /* Get the access token from MSAL */
        if (authResult.getAccessToken() == null) {
            return;
        }
        RequestQueue queue = Volley.newRequestQueue(getActivity());

        JSONObject postparm = new JSONObject();

        try {
            postparm.put("key", "value");
        } catch (Exception e) {
            Log.d("", "Failed to put parameters: " + e.toString());
        }

        // A successful profile answer marks the login as a Graph login: both alternate flags
        // become false and "loginCheck" stores LOGIN_MODE "mslogin" with OFFICE false, which
        // navigateAhead reads next time.
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, MSGRAPH_URL, postparm, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                dissMissProgressDialog();
                /* Successfully called graph, process data and send to UI */
                Log.d("TAG", "Response: " + response.toString());
                ApplicationUtil.ALTERNATE_LOGIN = false;
                ApplicationUtil.ALTERNATE_LOGIN_OFFICE = false;
                SharedPreferences mSharedPrefs = context
                        .getSharedPreferences("loginCheck", Context.MODE_PRIVATE);
                SharedPreferences.Editor mSharedEditor = mSharedPrefs.edit();
                mSharedEditor.putString(ApplicationConstantBase.LOGIN_MODE, "mslogin");
                mSharedEditor.putBoolean(ApplicationConstantBase.OFFICE, false).apply();
                updateGraphUI(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissDialog();
                dissMissProgressDialog();
                Log.d("TAG", "Error: " + error.toString());
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                dissMissProgressDialog();
                Map<String, String> headers = new HashMap<>();
                headers.put("Authorization", "Bearer " + authResult.getAccessToken());
                return headers;
            }
        };

        Log.d("TAG", "Adding HTTP GET to Queue, Request: " + request.toString());

        // The first attempt waits 3000 ms with one retry allowed. With Volley's default backoff
        // multiplier of 1, the retry waits 3000 + 3000 × 1 = 6000 ms.
        request.setRetryPolicy(new DefaultRetryPolicy(3000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        queue.add(request);
    }

    /**
     * Reads the Graph reply with Gson. The userPrincipalName becomes the login name for
     * hitTokenToLogin; a parse failure shows the Microsoft-login failure toast.
     */
    private void updateGraphUI(JSONObject graphResponse) {
        try {
            OfficeResponseDTO officeResponseDTO = new Gson().fromJson(graphResponse.toString(), OfficeResponseDTO.class);
            ApplicationUtil.microsoftUserName = officeResponseDTO.getUserPrincipalName();
            Log.d("updateGraphUI", officeResponseDTO.getUserPrincipalName());

            ApplicationUtil.ALTERNATE_LOGIN = false;
            ApplicationUtil.ALTERNATE_LOGIN_OFFICE = false;

            hitTokenToLogin(officeResponseDTO.getUserPrincipalName());

        } catch (Exception e) {
            ApplicationUtil.loggerInfo(e);
            Toast.makeText(context, context.getString(R.string.ms_login_failed_message), Toast.LENGTH_LONG).show();
        }

    }

    private void openBrowser(Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Bundle extras = new Bundle();
        extras.putBinder("android.support.customtabs.extra.SESSION", null);
        intent.putExtras(extras);
        intent.putExtra("android.support.customtabs.extra.TITLE_VISIBILITY", 1);
        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
        Intent browserQuery = new Intent().setAction(Intent.ACTION_VIEW)
                .addCategory(Intent.CATEGORY_BROWSABLE).setType("text/plain")
                .setData(Uri.fromParts("http", "", null));
        List<ResolveInfo> resolveInfos;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            resolveInfos = context.getPackageManager().queryIntentActivities(browserQuery, PackageManager.MATCH_DEFAULT_ONLY);
            if (resolveInfos.size() == 0) {
                resolveInfos = context.getPackageManager().queryIntentActivities(browserQuery, PackageManager.MATCH_ALL);
            }
        } else {
            resolveInfos = context.getPackageManager().queryIntentActivities(browserQuery, PackageManager.MATCH_DEFAULT_ONLY);
        }
        if (resolveInfos.size() > 0) {
            intent.setPackage(resolveInfos.get(0).activityInfo.packageName);
            intent.setData(uri);
            context.startActivity(intent, null);
        } else {
            context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }


    /**
     * On the connectivity broadcast, universities are reloaded only when there is no earlier user
     * ("0"). If the model is not built yet, the exception is caught and logged.
     */
    public class LoginReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.net.check.broadcast")) {
                try {
                    if (lastLoginUserName!=null&&lastLoginUserName.equals("0"))
                    loginViewModel.loadUniversities();
                } catch (Exception e) {
                    ApplicationUtil.loggerInfo(e);
                }
            }
        }
    }

    /**
     * Cancels the previous toast first, so repeated messages replace each other instead of
     * queuing.
     */
    public void showAToast(String message) {
        if (mToast != null) {
            mToast.cancel();
        }
        mToast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        mToast.show();
    }

    /**
     * Returning false from a Handler callback lets Handler.handleMessage run as well, and that
     * method does nothing for these plain handlers.
     */
    private boolean onDialogErrorMessage(Message msg) {
        loadUniversityData(msg.what);
        return false;
    }

    private boolean onNavigateAheadMessage(Message msg) {
        navigateAhead();
        return false;
    }

    /**
     * Message 3 means the data could not be stored in the database; every other code shows the
     * no-data-from-server text.
     */
    private boolean onLoadUniversityMessage(Message msg) {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        int messageWhat = msg.what;
        if (messageWhat == 0) {
            showDialog(context, getResources().getString(R.string.no_data_from_university_server).toString(), true);
        } else if (messageWhat == 3) {
            showDialog(context, getResources().getString(R.string.failed_to_add_data_in_db).toString(), true);
        } else {
            showDialog(context, getResources().getString(R.string.no_data_from_university_server).toString(), true);
        }
        return false;
    }

    /**
     * Deletes the local database file and recreates the database.
     */
    private void replacedb() {

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String dbPath = DBAdapter.databaseDirectory
                            + File.separator + ApplicationConstant.FOLDER_NAME + File.separator
                            + ApplicationConstant.DB_NAME;
                    new File(dbPath).delete();
                    DBAdapter.getInstance(context).closeDatabase();
                    DBAdapter.getInstance(context);
                    DBAdapter dBAdapter = DBAdapter
                            .getInstance(context);
                    try {
                        dBAdapter.createDataBase(context);
                        DBAdapter.openDataBase();
                        DBAdapter.updateDataBase();
                        ApplicationUtil.checkInternetStatus(context, 0);
                        String alternateLogin = ApplicationConstantBase.ALTERNATE_LOGIN;
                    } catch (SQLException e) {
                        e.printStackTrace();
                        ApplicationUtil.loggerInfo(e);
                    } catch (IOException e) {
                        e.printStackTrace();
                        ApplicationUtil.loggerInfo(e);
                    }
                    DBAdapter.getInstance(context).closeDatabase();
                    DBAdapter.getInstance(context);
                    loginerrorhandler.sendEmptyMessage(3);
                } catch (Exception e) {
                    ApplicationUtil.loggerInfo(e);
                    errorMsg = context.getString(R.string.invalid_login);
                    loginerrorhandler.sendEmptyMessage(0);
                }
            }
        }).start();
    }

    /**
     * Positive button of the different-user prompt; choosing it rebuilds the local database before
     * the login goes on.
     */
    void onReplaceDbDialogClick(DialogInterface dialog, int which) {
        replacedb();
    }

    /**
     * Does nothing when isGotoSyncdata is true. Otherwise it opens a registration screen, either
     * by replacing the right pane or through the teacher/student navigation, as
     * checkApplicationPackage decides.
     */
    private static void onDialogOkClick(boolean isGotoSyncdata, Context context, DialogInterface v, int l) {
        if (!isGotoSyncdata) {
            Bundle args = new Bundle();
            args.putString("registationMode", "fromUtill");

            if (ApplicationUtil.checkApplicationPackage(context)) {

                FragmentManager mFragmentManager = ApplicationUtil.getFragmentManager();
                FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();
                mFragmentTransaction.replace(R.id.right_pan, TalbevelLoginScreenFragment.newInstance("REgistation", args), null);
                mFragmentTransaction.commit();
            } else {
                ApplicationUtil.openTeacherStudentNavigationFragment(context, "TalbevelLoginScreenFragment", args);
            }

        }
    }

    /**
     * Posted for exceptions during an online login and for offline users whose row has no name or
     * password.
     */
    private boolean onLoginFailedMessage(Message msg) {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        checklastLoginUsername();
        ApplicationUtil.showAlertDialog(context,getString(R.string.invalid_login)).show();
        return false;
    }

    /**
     * Codes: 0 shows the server or exception message, 1 also clears the password and refocuses the
     * user field, 3 resumes the login after the database rebuild, and 4 asks whether to replace
     * the data of a different user. Any other code only closes the dialogs.
     */
    private boolean onLoginResultMessage(Message msg) {
        dismissDialog();
        hideProgress();
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        int what = msg.what;
        if (what != 0) {
            if (what != 1) {
                if (what != 3) {
                    if (what == 4) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.Theme_AppCompat_Light_Dialog_Alert);
                        builder.setMessage(context.getString(R.string.multiple_device_msg));
                        builder.setCancelable(false);
                        builder.setPositiveButton(context.getString(R.string.pop_up_message),
                                    this::onReplaceDbDialogClick);
                        builder.setNegativeButton(context.getString(R.string.euc_2),
                                TalbevelLoginScreenFragment::ignoreDialogClick);
                        AlertDialog dialog = builder.create();
                        dialog.setOnShowListener(dialogInterface -> applyDialogButtonColors(dialog, dialogInterface));
                        dialog.show();
                    }
                } else {
                    multiLoginHandler(globalResponse,globalUserNameValue);
                }
            } else {
                String txt;
                // Only this exact server text, ignoring case, is swapped for the localized
                // unsuccessful-login string; any other message is shown as received.
                if (errorMsg != null && !errorMsg.isEmpty() && errorMsg.equalsIgnoreCase("Please try again with valid login credentials")) {
                    txt = context.getString(R.string.unsuccesful_login_message);
                } else {
                    txt = errorMsg;
                }
                ApplicationUtil.showAlertDialog(context, txt).show();

                checklastLoginUsername();
                loginBinding.loginUser.setFocusable(true);
                loginBinding.loginUser.requestFocus();

                loginBinding.loginPasssword.setText("");
            }
        } else {
            checklastLoginUsername();
            String txt;
            if (errorMsg != null && !errorMsg.isEmpty() && errorMsg.equalsIgnoreCase("Please try again with valid login credentials")) {
                txt = context.getString(R.string.unsuccesful_login_message);
            } else {
                txt = errorMsg;
            }
            ApplicationUtil.showAlertDialog(context, txt).show();

        }
        return false;
    }

    /**
     * Device-mismatch outcome: it clears the password, re-enables the user field and shows the
     * mismatch dialog.
     */
    private boolean onLoginRejectedMessage(Message msg) {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }

        loginBinding.loginPasssword.setText("");
        loginBinding.loginUser.setEnabled(true);
        loginBinding.loginUser.setFocusable(true);

        checklastLoginUsername();
        ApplicationUtil.showAlertDialog(context,getString(R.string.login_device_mismatch_message)).show();
        return false;
    }

    /**
     * Reached through roleMismatchHandler when the reply's agree value is not 1.
     */
    private boolean onLoginFocusErrorMessage(Message msg) {
        loginBinding.loginPasssword.setText("");
        loginBinding.loginUser.setEnabled(true);
        loginBinding.loginUser.setFocusable(true);
        loginBinding.loginUser.requestFocus();
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        ApplicationUtil.showAlertDialog(context,getString(R.string.login_failed_error_msg)).show();
        return false;
    }

    /**
     * Offline outcome when the typed password, once encrypted, differs from the stored one.
     */
    private boolean onWrongPasswordMessage(Message msg) {
        loginBinding.loginPasssword.setText("");
        loginBinding.loginPasssword.requestFocus();
        checklastLoginUsername();
        ApplicationUtil.showAlertDialog(context,getString(R.string.wrong_password_text)).show();
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        return false;
    }

    /**
     * Posted when setting up a Graph or online login throws before any request is sent; it only
     * closes the progress dialog.
     */
    private boolean onLoginFinishedMessage(Message msg) {
        checklastLoginUsername();
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        return false;
    }

    private boolean onAppForegroundMessage(Message msg) {
        if(ApplicationUtil.isAppOnForeground()){
            loginToUser();
        }
        return false;
    }

    /**
     * Answer to the pre-login request: 0 reveals the sign-in buttons, and anything else shows the
     * server-message dialog.
     */
    private boolean onLoginCheckMessage(Message msg) {
        hideProgress();
        if (msg.what == 0x0) {
            modifyscreenlogin();
        } else {
            showDialog(context, context.getString(R.string.login_screen_message).toString(), true);
        }
        return false;
    }

    /**
     * Called when sync worker fails to complete execution.
     */
    @Override
    public void workerFailed(ISyncWorkerService syncWorkerService) {
        // A failed licence ping still goes through onLicensePingAnswered, which checks
        // LICENSE_FAIL to decide between the refusal dialog and the login.
        if (syncWorkerService.getWorkerServiceName().equals(ApplicationConstantBase.SEND_CENTRAL_SERVER_INFO) && licenseFailStored) {
            onLicensePingAnswered();
        }
        if (syncWorkerService.getWorkerServiceName().equals("local_talbevel_app_get_lms_configuration")) {
            if(ApplicationUtil.isAppOnForeground()){
            unsubscribeSyncEvents();
            MLog.warn("getting the failure response from open central check user service");
             }
        }
    }

    /**
     * Called when sync worker succeeds to complete execution.
     */
    @Override
    public void workerSucceed(ISyncWorkerService syncWorkerService) {
        // The licence ping is handled the same way on success. A pre-login answer with status 1
        // shows the sign-in buttons, another status shows a dialog, and a wrong type or null reply
        // also posts 1.
        if (syncWorkerService.getWorkerServiceName().equals(ApplicationConstantBase.SEND_CENTRAL_SERVER_INFO) && licenseFailStored) {
            onLicensePingAnswered();
        }
        if (syncWorkerService.getWorkerServiceName().equals("local_talbevel_app_get_lms_configuration") && ApplicationUtil.isAppOnForeground()) {
            try {
                GetPreLoginDetailsService preloginService = (GetPreLoginDetailsService) syncWorkerService;
                PreLoginDataDTO serviceResponse = (PreLoginDataDTO) preloginService.getServiceResponse();
                preloginDataDTO = serviceResponse;
                if (preloginDataDTO.getStatus() == 1) {
                    preloginHanlder.sendEmptyMessage(0);
                } else {
                    preloginHanlder.sendEmptyMessage(1);
                }
                unsubscribeSyncEvents();
            } catch (Exception e) {
                ApplicationUtil.loggerInfo(e);
                preloginHanlder.sendEmptyMessage(1);
            }
        }
    }

    private void modifyscreenlogin() {
        if (this.preloginDataDTO != null) {
            showLoginAuthButton();
        }
    }

    /**
     * Reads the saved pre-login details, not the preloginDataDTO field. "OR" appears when more
     * than one module is listed. Each known module name reveals its group and replaces the button
     * text with a non-empty visible name; unknown names are ignored.
     */
    private void showLoginAuthButton() {
        showWarningMessageOnUi(false,0);
        PreLoginDTO preloginConfig = GetPreLoginDetailsService.getSavedPreLoginDetails(context);
        if (preloginConfig != null && preloginConfig.getAuthModules() != null) {
            List<AuthModuleDTO> authModules = preloginConfig.getAuthModules();
            if (authModules != null && authModules.size() > 1) {
                loginBinding.llOr.setVisibility(View.VISIBLE);
            }
            if (authModules != null)
                for (AuthModuleDTO authModule : authModules) {
                    if (authModule.getName().equals(authModuleManual)) {
                        if (!authModule.getVisibleName().isEmpty())
                            loginBinding.btnLogin.setText(authModule.getVisibleName());
                        loginBinding.llUserPassword.setVisibility(View.VISIBLE);
                    } else if (authModule.getName().equals(authModuleMsLogin)) {
                        if (!authModule.getVisibleName().isEmpty())
                            loginBinding.callGraph.setText(authModule.getVisibleName());
                        loginBinding.llcMsLogin.setVisibility(View.VISIBLE);
                    } else if (authModule.getName().equals("lms_login")) {
                        if (!authModule.getVisibleName().isEmpty())
                            loginBinding.btnSamlLogin.setText(authModule.getVisibleName());
                        loginBinding.llcSaml.setVisibility(View.VISIBLE);
                    } else if (authModule.getName().equals(authModuleSignup)) {
                        if(!authModule.getVisibleName().isEmpty())
                            loginBinding.btnSignup.setText(authModule.getVisibleName());
                        loginBinding.btnSignup.setVisibility(View.VISIBLE);
                    }
                }
        }
    }

    /**
     * Opens one SAML screen for every "lms_login" module, with its visible name and start URL. The
     * "saml_login" result comes back through onSamlResult.
     */
    private void navigateToSamlLogin() {
        PreLoginDTO preLoginDTO = GetPreLoginDetailsService.getSavedPreLoginDetails(context);
        if (preLoginDTO != null && preLoginDTO.getAuthModules() != null) {

            for (AuthModuleDTO authModuleDTO : preLoginDTO.getAuthModules()) {
                if (authModuleDTO.getName().equals("lms_login")) {
                    TalbevelSamlLoginFragment talbevelSamlLoginFragment = new TalbevelSamlLoginFragment();
                    Bundle args = new Bundle();
                    args.putString("web_title", authModuleDTO.getVisibleName());
                    args.putString("web_url", authModuleDTO.getStartUrl());
                    ExtensionsKt.setFragmentResultListener(talbevelSamlLoginFragment, requireActivity(),
                            "saml_login", (requestKey, result) -> onSamlResult(this, requestKey, result));
                    talbevelSamlLoginFragment.setArguments(args);
                    ApplicationUtil.addFragmentWithBack(talbevelSamlLoginFragment);
                }
            }
        }
    }

    /**
     * The page address is SERVICE_URL, a slash and the module's start URL: a base "B" with start
     * "signup" gives "B/signup". The page is opened with is_login_required set to false.
     */
    private void navigateToSignupUser() {
        PreLoginDTO preLoginDTO = GetPreLoginDetailsService.getSavedPreLoginDetails(requireContext());

        if (preLoginDTO != null && preLoginDTO.getAuthModules() != null) {

            for (AuthModuleDTO authModuleDTO : preLoginDTO.getAuthModules()) {
                if (authModuleDTO.getName().equals(authModuleSignup)) {
                    String webUrl = ApplicationConstantBase.SERVICE_URL + "/" + authModuleDTO.getStartUrl();
                    Bundle args = new Bundle();
                    args.putString("web_title", authModuleDTO.getVisibleName());
                    args.putString("web_url", webUrl);
                    args.putString("webpage_type","signup");
                    args.putBoolean("is_login_required",false);
                    ApplicationUtil.openClass(TalbevelExternalWebViewPage.newInstance(TalbevelExternalWebViewPage.class
                            .getName(), args), (AppCompatActivity) context);
                }
            }
        }
    }

    public void setupObserver(Observable observable) {
        observable.addObserver(this);
    }

    /**
     * Shows warning message on UI according to specific events.
     *
     * @param isVisible = Status to set warning message UI
     * @param msgCode   = Code of message used
     */

    private void showWarningMessageOnUi(boolean isVisible, int msgCode) {
        if (isVisible) {
            loginBinding.warningMessage.setVisibility(View.VISIBLE);
        } else {
            loginBinding.warningMessage.setVisibility(View.GONE);
        }
        if (msgCode != 0x0) {
            loginBinding.warningMessage.setText(getString(msgCode));
        }
    }

    /**
     * Full save for a user not yet in the database. A blank password is still encrypted, as the
     * empty string, before the reply is stored. It writes the preferences, user, settings and
     * company rows and three configuration keys. IS_FIRST becomes "yes", so onLoginSuccessMessage
     * opens the terms screen next.
     */
    private void performUserDbOperations(SharedPreferences.Editor editor, UserEntity userEntity, LoginDTO lgnDtOResponse) throws Exception {
        printLog.log("login screen ", "user email 2 " + lgnDtOResponse.getEmail());
        String password = ApplicationUtil.password;
        String encryptedPassword;
        if (password != null && !password.trim().equals("")) {
            encryptedPassword = CryptoHelper.encrypt(password);
            bg.devlabs.fullscreenvideoview.AppHelpers.logValue("first login password is encrypted not blank--> ", encryptedPassword, printLog, "login screen ");
        } else {
            encryptedPassword = CryptoHelper.encrypt("");
            bg.devlabs.fullscreenvideoview.AppHelpers.logValue("first login password is encrypted blank-->", encryptedPassword, printLog, "login screen ");
        }
        editor.putString(ApplicationConstantBase.LOGIN_USERID, lgnDtOResponse.getUserid()).commit();
        editor.putString(ApplicationConstantBase.LOGIN_FIRSTNAME, lgnDtOResponse.getFname()).commit();
        editor.putString(ApplicationConstantBase.LOGIN_LASTNAME, lgnDtOResponse.getLname()).commit();
        editor.putString(ApplicationConstantBase.LOGIN_PASSWORD, password).commit();
        if (ApplicationConstantBase.EMAIL_LOGIN == 1) {
            editor.putString(ApplicationConstantBase.LOGIN_USERNAME, lgnDtOResponse.getUname()).commit();
            editor.putBoolean(ApplicationConstantBase.ALTERNATE_LOGIN_OFFICE, ApplicationUtil.ALTERNATE_LOGIN_OFFICE).commit();
        } else {
            editor.putString(ApplicationConstantBase.LOGIN_USERNAME, lgnDtOResponse.getEmail()).commit();
        }
        lgnDtOResponse.setPassword(encryptedPassword);
        MLog.warn("before save login response as its is first login");
        long result = userEntity.saveUserDetail(lgnDtOResponse);
        userEntity.saveUserSettingDataIntoDb(lgnDtOResponse);
        userEntity.saveCompanyDetailIntoDb(lgnDtOResponse.getCompanyDetails(), lgnDtOResponse.getUserid());
        printLog.log("login screen ", "username form server    " + lgnDtOResponse.getUname());
        MLog.warn("login result count after save is " + result);
        SharedPreferences preferences = context.getSharedPreferences(ApplicationConstantBase.APP_SHARED_PREFS_INFO,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor appEditor = preferences.edit();
        // The same numeric rule as in CheckUserLoginValidation: a non-numeric version throws and
        // aborts the save into multiLoginHandler's catch.
        if (lgnDtOResponse.getApkAvailableVersion() != null)
            appEditor.putInt("available_build", Integer.parseInt(lgnDtOResponse.getApkAvailableVersion()));
        appEditor.putBoolean("REGISTER_USER_FLAG", true);
        appEditor.apply();

        updateConfigurations(lgnDtOResponse);
        ApplicationUtil.ANALYTIC_DATA = new UserEntity().getUserSettings("get_analytic", ApplicationUtil.userId);
        ApplicationUtil.IS_FIRST = "yes";

        printLog.log("login screen ", "update user access token in success deviceID match");
        if (lgnDtOResponse.getToken() != null && !(lgnDtOResponse.getToken().isEmpty())) {
            ApplicationUtil.accessToken = lgnDtOResponse.getToken();
            editor.putString(ApplicationConstantBase.LOGIN_TOKEN, lgnDtOResponse.getToken()).commit();
        }
        MLog.warn("after save login response as its is first login");
    }

    /**
     * Cancels one pending notification and validates the form first. Online with the licence
     * marker it pings the licence server; online otherwise it asks the login server. Offline it
     * checks a known user against the database, shows a dialog for an unknown user, or shows a
     * toast when no one has logged in before.
     */
    @Override
    public void loginToUser() {
        try {
            if (ApplicationUtil.getInstance().getNotificationUpdateInstance() != null)
                ApplicationUtil.getInstance().getNotificationUpdateInstance().cancel(121212134);
        } catch (Exception e) {
            e.printStackTrace();
            ApplicationUtil.loggerInfo(e);
        }
        if (!validateLoginUi())
            return;
        String userNameValue = loginBinding.loginUser.getText().toString();
        String password = loginBinding.loginPasssword.getText().toString();

        currentdeviceimeinumber = ApplicationUtil.fetchDeviceIMEI(context);
        /*
         * Online the credentials are checked by the server; offline they are
         * checked against the last logged in user stored in the database.
         */
        if (ApplicationUtil.checkInternetConn(context) && licenseFailStored) {
            sendLicensePing(userNameValue.trim(), password);
        } else if (ApplicationUtil.checkInternetConn(context)) {
            doUserLoginOnline(userNameValue.trim(), password);
        } else {
            if (lastLoginUserName != null && !(lastLoginUserName.equals("0"))) {
                if (checkUserExistInDb(userNameValue)) {
                    doUserLoginFromDB(userNameValue.trim(), password);
                } else {
                    ApplicationUtil.showAlertDialog(context, getString(R.string.unsuccesful_login_message)).show();
                }
            } else {
                ExtensionsKt.showToast(context, R.string.login_screen_internet_msg1);
            }
        }
    }


    /**
     * Reuses lgnDTO, so fields from an earlier reply stay set while the new name, user id "0" and
     * password go out.
     */
    private void doUserLoginOnline(String userNameValue, String password) {
        try {
            if (lgnDTO == null) {
                lgnDTO = new LoginDTO();
            }
            lgnDTO.setUname(userNameValue);
            lgnDTO.setUserid("0");
            lgnDTO.setPassword(password);
            callApiForLogin(userNameValue);
        } catch (Exception e) {
            errorhandler.sendEmptyMessage(0);
            ApplicationUtil.loggerInfo(e);
        }
    }

    /** The licence was refused before: the licence server is asked again before the login goes on. */
    private void sendLicensePing(String userNameValue, String password) {
        if (lgnDTO == null) {
            lgnDTO = new LoginDTO();
        }
        lgnDTO.setUname(userNameValue);
        lgnDTO.setUserid("0");
        lgnDTO.setPassword(password);
        showProgess(getString(R.string.message_wait_login));
        // Only the worker subscription is added, because the answer is read in workerSucceed or
        // workerFailed. Marking the DTO as coming from the login and setting module "central"
        // configure the ping.
        SyncEventManager.getInstance().addWorkerSubscriber(this);
        INetworkService services = SyncManager.getInstance().createService(SendCentralServerInfoService.class);
        if (services != null) {
            EntityIdArrDTO dto = new EntityIdArrDTO();
            dto.setFromLogin(true);
            services.setEntityDTO(dto);
            services.setModuleType("central");
            services.setContext(context);
            services.setInput();
        }
        SyncEventManager.getInstance().fireEventStartNetworkService(services);
    }

    /** The licence server's answer to the ping: a refusal is told, else the login goes on. */
    private void onLicensePingAnswered() {
        // Unsubscribes first so a later central-server event cannot run the login again.
        // performLoginRequest then runs on the thread that delivered the worker callback.
        unsubscribeSyncEvents();
        if (ApplicationConstantBase.LICENSE_FAIL) {
            progressLicenseHandler.sendEmptyMessage(0);
        } else {
            performLoginRequest(lgnDTO.getUname());
        }
    }

    /**
     * Posted from the licence callback so the refusal dialog is shown on the main thread; the
     * typed password is cleared as well.
     */
    private boolean onLicenseFailMessage(Message msg) {
        hideProgress();
        showLicenseFaildialog();
        loginBinding.loginPasssword.setText("");
        return false;
    }

    /**
     * Quotes in the name are doubled: "O'Neil" becomes "O''Neil". A user row matching by name or
     * e-mail, or a settings row whose enrollment_number matches with LIKE, counts as existing.
     */
    private boolean checkUserExistInDb(String userNameValue) {
        String escapedName = userNameValue.replace("'", "''");
        String whereClause = "(user_name='" + escapedName + "' or email='" + escapedName + "' COLLATE NOCASE)";
        String[] reqCol = new String[]{"user_name"};
        ArrayList<ArrayList<String>> userName = applicationUtil.uploadListFromDB("user", reqCol, whereClause, context);
        String whereClause1 = "(enrollment_number LIKE '" + escapedName + "')";
        String[] reqCol1 = new String[]{"user_id"};
        ArrayList<ArrayList<String>> userExist = applicationUtil.uploadListFromDB("user_setting",reqCol1,whereClause1,context);
        return (userName != null && !userName.isEmpty()) || (userExist != null && !userExist.isEmpty());
    }

    /**
     * Takes the first matching row only. The match needs encrypt to return the same text for the
     * same password as when it was stored. A missing user id is passed as "null" to the token
     * query, which then finds no token. No matching user or a blank stored password posts to
     * loginexchandler; a wrong password posts to loginErrorHandler.
     */
    private void doUserLoginFromDB(String userNameValue, String passwordvalue) {
        try {
            String encodedPassword = CryptoHelper.encrypt(passwordvalue);
            ArrayList<ArrayList<String>> userDataList;
            String uName = null, pass = null, userID = null, accessToken = null;

            String escapedName = userNameValue.replace("'", "''");
            String whereClause = "(user_name='" + escapedName + "' or email='" + escapedName + "' COLLATE NOCASE)";
            String[] reqCol = new String[]{"user_name", "password", "user_server_id"};
            userDataList = applicationUtil.uploadListFromDB("user", reqCol, whereClause, context);

            if (userDataList != null && !userDataList.isEmpty()) {
                uName = userDataList.get(0).get(0);
                pass = userDataList.get(0).get(1);
                userID = userDataList.get(0).get(2);
            }
            String whereClause1 = "(user_id='"+ escapeSqlText(userID) +"')";
            String[] reqCol1 = new String[]{"token"};
            ArrayList<ArrayList<String>> userDataList1 = applicationUtil.uploadListFromDB("user_setting",reqCol1,whereClause1,context);
            if (userDataList1 != null && !userDataList1.isEmpty()) {
                accessToken = userDataList1.get(0).get(0);
            }
            if (uName != null && !uName.isEmpty() && pass != null && !pass.isEmpty()) {
                if (pass.equals(encodedPassword)) {
                    saveUserDataintoSharedPref(userID, uName, accessToken, passwordvalue);
                    InputMethodManager inManager = (InputMethodManager) context
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    inManager.hideSoftInputFromWindow(loginBinding.loginUser.getWindowToken(), 0);
                    try {
                        UserEntity userEntityObj = new UserEntity();
                        ContentValues cv = new ContentValues();
                        cv.put("value", loginBinding.loginUser.getText().toString());
                        userEntityObj.updateConfigurationDataInDB(cv, "central_server_login_user");
                    } catch (Exception e) {
                        ApplicationUtil.loggerInfo(e);
                    }
                    loginsuccessHandler.sendEmptyMessage(0);
                } else {
                    loginErrorHandler.sendEmptyMessage(0);
                }
            } else {
                loginexchandler.sendEmptyMessage(0);
            }
        } catch (Exception e) {
            ApplicationUtil.loggerInfo(e);
            loginexchandler.sendEmptyMessage(0);
        }
    }

    /**
     * Restores the global session values and login preferences from the stored row, as an online
     * login would have set them.
     */
    private void saveUserDataintoSharedPref(String userID, String uName, String token, String password) {
        ApplicationUtil.userId = userID;
        ApplicationUtil.userName = uName;
        ApplicationUtil.accessToken = token;
        SharedPreferences preferences = context.getSharedPreferences(
                ApplicationConstantBase.LOGIN_SHARED_PREF, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(ApplicationConstantBase.LOGIN_USERID, userID).apply();
        editor.putString(ApplicationConstantBase.LOGIN_USERNAME, uName).apply();
        editor.putString(ApplicationConstantBase.LOGIN_TOKEN, token).apply();
        editor.putString(ApplicationConstantBase.LOGIN_PASSWORD, password).apply();
    }

    /**
     * Writes the server's device id, security mobile number and security password into the
     * configuration table, each value escaped.
     */
    private void updateConfigurations(LoginDTO dto) {
        printLog.log("login screen ", "device imei number from sever is----> " + dto.getDeviceId());

        String query = "update configuration set value='"
                + escapeSqlText(dto.getDeviceId())
                + "' where key='device_id'";
        applicationUtil.updateQuery(query, context);

        printLog.log("login screen ", "updated apk a build available on server is----> " + dto.getApkAvailableVersion());

        query = "update configuration set value='"
                + escapeSqlText(dto.getSecurityMobileNo())
                + "' where key='security_mobile_no'";
        applicationUtil.updateQuery(query, context);

        query = "update configuration set value='"
                + escapeSqlText(dto.getSecurityPasswd())
                + "' where key='security_password'";
        applicationUtil.updateQuery(query, context);
    }

    /**
     * String.valueOf turns null into "null", and quotes are doubled: "it's" becomes "it''s".
     */
    private static String escapeSqlText(String value) {
        return String.valueOf(value).replace("'", "''");
    }

    /**
     * Shows the progress dialog on the calling thread, then runs the blocking request on a new
     * thread.
     */
    private void callApiForLogin(String enrollmentNo) {
        showProgess(getString(R.string.message_wait_login));
        Thread thread = new Thread(() -> performLoginRequest(enrollmentNo));
        thread.start();
    }

    /**
     * Opens the terms screen only while the activity is resumed; both branches open the same
     * screen, whatever the difference key.
     */
    @Override
    public void syncDataForFirstLogin() {
        dismissDialog();
        Bundle bundle = new Bundle();
        bundle.putString("Login", "login");
        bundle.putBoolean("FIRST_LOGIN", true);
        if (ApplicationConstantBase.IS_ACTIVITY_RESUMED) {
            if (ApplicationUtil.checkApplicationDifferenceKey(context) == 4) {
                ApplicationUtil.openClassFinish(context, "TalbevelTermsAndConditionsFragment", bundle);
            } else {
                ApplicationUtil.openClassFinish(context, "TalbevelTermsAndConditionsFragment", bundle);
            }
            dismissDialog();
        }
    }

    /**
     * Saves the university and updates the version and dashboard data. A first login configures
     * the log file (unless data is being wiped) and opens the terms screen. Otherwise it syncs
     * pending notifications and starts or restarts the notification service with the sync-strip
     * messenger, then compares versions. Example: installed 40 and stored 42 forces an update,
     * while a missing "latestapk_version" reads 0, so any installed version opens the dashboard.
     */
    private boolean onLoginSuccessMessage(Message msg) {
        dismissDialog();
        hideProgress();
        updateVersionCode(lgnDTO);
        getDeviceAllLogInLoginScreen();
        updateDashboardData(context);
        if(universityGlobal!=null) {
            GetUniversityListService.saveSelectedUniversity(context, universityGlobal);
            ApplicationConstantBase.SITE_URL_IS_HTTPS = ApplicationUtil.containsIgnoreCase(universityGlobal.getUniversityBaseurl(),"https");
        }

        if (ApplicationUtil.IS_FIRST.equals("yes")) {
            printLog.log("", "login apk is isfirst-----> ");
            try {
                if(!ApplicationConstantBase.isWipeData) {
                    LogFileConfig logFileConfig = new LogFileConfig();
                    String path = ApplicationUtil.getInternalStoragePath() + File.separator + ApplicationConstant.FOLDER_NAME + File.separator
                            + ApplicationConstant.LOG_FILE_NAME;
                    logFileConfig.configure(context, path);
                    logFileConfig.apply();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            syncDataForFirstLogin();
        } else {
            syncPendingNotification();
            currentApkVersionCode = ApplicationUtil.getCurrentIntsallVersion(context);
            SharedPreferences preferences = context.getSharedPreferences(ApplicationConstantBase.APP_SHARED_PREFS_INFO, Context.MODE_PRIVATE);
            int apkVersion = 0;
            if (preferences.contains("latestapk_version"))
                apkVersion = preferences.getInt("latestapk_version", 0);
            // A running service is stopped and started again so it receives the new messenger;
            // otherwise it is started without one.
            if(isMyServiceRunning("com.talbevel.app.background.BGNotificationService")) {
                Intent BGNotification = new Intent(context, BGNotificationService.class);
                context.stopService(BGNotification);
                SyncStripHandler handler = SyncStripHandler.getSyncStripHandler(ApplicationUtil.getHomeInstance());
                Messenger messenger = new Messenger(handler);
                BGNotification.putExtra("SYNC_STRIP_MESSANGER", messenger);
                context.startService(BGNotification);
            } else {
                Intent BGNotification = new Intent(context, BGNotificationService.class);
                context.startService(BGNotification);
            }

            if(currentApkVersionCode >= apkVersion) {
                ApplicationConstantBase.LOGIN_SUCCESS_FLAG = true;
                FromLoginFlag = true;
                ApplicationUtil.getInstance().setDrawerEnableDisable(Boolean.TRUE);
                sendAnalyticEventDataFireBase("User Login", previousFragment, "User Login", "Add","User logged in");
                ApplicationUtil.replaceFragmentWithoutBack(context, "MapleDashboardScreen", null);
            }else {
                is_forced = true;
                FromLoginFlag = true;
                ApplicationUtil.showAlertDialog(context, getString(R.string.update_required_message)).show();
                updateTalbevelFunction();

            }
            dismissDialog();
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        return false;
    }

}

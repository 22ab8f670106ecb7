/*
 * Shows the terms and conditions page in a WebView and lets the user accept them before moving on
 * to the next screen. Acceptance is gated by one flag, isTermsAndConditionChecked, which can be
 * set by the native checkbox, by scrolling to the bottom of the page, or by the page's own script.
 * Accepting stores the agreement, then sends an email and updates the database on background
 * threads, and then picks the next screen from preferences and the application difference key.
 * Email results come back through the sync subscriber callbacks, which write the shared message
 * field and post to a main-thread Handler that shows a dialog. Opening the view also starts
 * version, device-status and app-init work.
 */
package com.talbevel.app.uilib;

import app.ui.list.StringHelper;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.talbevel.app.animation.CustomAnimatedButton;
import com.talbevel.app.animation.SimpleAlphaAnimatedTextView;
import com.talbevel.app.bean.LoginDTO;
import com.talbevel.app.customui.CommonWebView;
import com.talbevel.app.entities.UserEntity;
import com.talbevel.app.sync.interfaces.INetworkService;
import com.talbevel.app.sync.interfaces.ISyncWorkerService;
import com.talbevel.app.sync.interfaces.ISyncWorkerSubscriber;
import com.talbevel.app.sync.sendingservices.SendTermsConditionEmailService;
import com.talbevel.app.sync.syncmanager.GetPreLoginDetailsService;
import com.talbevel.app.sync.syncmanager.GetUniversityListService;
import com.talbevel.app.sync.syncmanager.SyncEventManager;
import com.talbevel.app.sync.syncmanager.SyncManager;
import com.talbevel.app.ui.UiHelper;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;
import com.talbevel.app.util.TalbevelProgressDialog;

import app.sync.AppInitTask;
import app.login.LoginService;
import broadcast.LocalBroadcastHelper;
import logging.ErrorLogger;
import compat.ColorResolver;

import java.io.PrintStream;

/**
 * The fragment lifecycle matters here: onAttach supplies context and the host callback,
 * onViewCreated builds and loads the page, and the fragment receives sync events only between
 * onResume and onPause.
 */
public class TalbevelTermsAndConditionsFragment extends TalbevelModuleSearchImplActivity implements ISyncWorkerSubscriber {
    /**
     * Only onAcceptClicked reads this flag. The checkbox, the scroll listener and the page script
     * all write it, and the last writer wins.
     */
    private boolean isTermsAndConditionChecked = false;
    private Toolbar toolbar;
    private CheckBox checkBox;
    private CustomAnimatedButton acceptButton;

    private CommonWebView termsAndConditionWebView;
    /**
     * Shown in startWorking before the page loads. It is dismissed by onPageFinished, or by
     * onDestroyView if the page never finishes.
     */
    private ProgressDialog mProgress;

    /**
     * Built in onResume on the main thread, so workerFailed can post to it from any thread and the
     * dialog still opens on the UI thread.
     */
    private Handler sendEmailFailedHandler;
    /**
     * Set by workerSucceed or workerFailed just before they post an empty message. The handlers
     * then read it to fill the dialog.
     */
    private String message;
    private TalbevelProgressDialog progressDialog;
    /**
     * Built in initListener on the main thread. It carries success results to
     * handleProgressMessage.
     */
    private Handler progressHandler;
    private TalbevelDirectionHelpImplActivity.GetSelected getSelected;
    private RelativeLayout rootLayout;
    private ImageView ivTerms;
    private Context context;
    private Bundle bundle;


    /**
     * The page id goes under "fragmentname" and the caller's bundle is nested under "parameters".
     * onCreate keeps the whole arguments bundle in the bundle field.
     */
    public static TalbevelTermsAndConditionsFragment newInstance(String PageId, Bundle data) {
        TalbevelTermsAndConditionsFragment fragment = new TalbevelTermsAndConditionsFragment();
        Bundle args = new Bundle();
        args.putString("fragmentname", PageId);
        args.putBundle("parameters", data);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Provisional value. onResume replaces it with a profile-edit class name on every resume.
        currentClassName = "TalbevelTermsAndConditionsFragment";
        if (getArguments() != null) {
            bundle = getArguments();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // The host activity must implement GetSelected; if it does not, this cast throws
        // ClassCastException during attach.
        getSelected = (TalbevelDirectionHelpImplActivity.GetSelected) context;

        toolbar = ApplicationUtil.getInstance().getToolBar();
        // Switches the shared toolbar to its login header. This is skipped if no toolbar has been
        // registered yet.
        if (toolbar != null) {
            toolbar.findViewById(ResourceIds.id.login_header).setVisibility(View.VISIBLE);
            toolbar.findViewById(ResourceIds.id.all_header).setVisibility(View.GONE);

        }
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view to the container
        // itself. All setup happens in onViewCreated.
        View view = inflater.inflate(ResourceIds.layout.fragment_talbevel_terms_and_conditions, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: initView assigns the views that initListener, setTheme and startWorking
        // dereference, so it must run first.
        initView(view);
        initListener(view);
        setTheme();
        startWorking();
    }

    /**
     * Chooses the page URL. For the university short code "erisn" the URL comes from the saved
     * university's colour settings. Otherwise it is a bundled asset: assetsurl plus
     * "terms_conditions_dark.html" in dark mode, or "terms_conditions.html" in light mode.
     */
    private void startWorking() {
        String url = "";


        if (ApplicationConstantBase.UNIVERSITY_SHORT_CODE.equals("erisn")) {
            url = GetUniversityListService.getSavedUniversity(requireContext()).getUniversityColor().getTermsCondition();
        } else {
            if (isAppInDarkMode) {
                url = new StringBuilder().append(ApplicationConstantBase.assetsurl).append("terms_conditions_dark.html").toString();

            } else {
                url = new StringBuilder().append(ApplicationConstantBase.assetsurl).append("terms_conditions.html").toString();
            }

        }
        // setOnScrollChangeListener needs API 23. On older devices scrolling never sets the flag,
        // so only the checkbox or the page script can.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            termsAndConditionWebView.setOnScrollChangeListener(this::onScrollChanged);
        }


        termsAndConditionWebView.setScrollbarFadingEnabled(true);
        termsAndConditionWebView.setWebChromeClient(new MyWebChromeClient());
        termsAndConditionWebView.getSettings().setDomStorageEnabled(true);

        // Blocks the screen with a loading message until onPageFinished or onDestroyView dismisses
        // it.
        mProgress = ProgressDialog.show(getContext(), "", getResources().getString(ResourceIds.string.term_info));

        termsAndConditionWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {

                // onPageFinished can fire more than once, for example after redirects or in-page
                // navigation. The isShowing check turns later calls into no-ops.
                if (mProgress.isShowing()) {
                    mProgress.dismiss();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link is loaded in this same WebView, and returning true stops the system
                // from handing it to an external browser.
                view.loadUrl(url);
                return true;

            }
        });
        // Dropping cached content and history before loading makes the WebView fetch the current
        // terms rather than a stale copy.
        termsAndConditionWebView.clearCache(true);
        termsAndConditionWebView.clearHistory();
        termsAndConditionWebView.getSettings().setJavaScriptEnabled(true);
        termsAndConditionWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // Page scripts reach the interface as window.TalbevelTermsAndConditionsFragment. Only its
        // @JavascriptInterface methods are exposed. It is registered before loadUrl so the first
        // page load can see it.
        termsAndConditionWebView.addJavascriptInterface(new TermsAndConditionJavaScriptInterface(getActivity()), "TalbevelTermsAndConditionsFragment");
        termsAndConditionWebView.loadUrl(url);
        // Runs again each time the view is recreated, for example after a configuration change on
        // a retained fragment.
        updateTheData();
    }

    /** Scroll of the terms page: reaching the bottom marks the terms as read. */
    void onScrollChanged(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        WebView view = (WebView) v;
        float f1 = view.getContentHeight();
        // contentHeight is in CSS pixels, so it is scaled to view pixels. Example: content 2000 at
        // scale 2.0 gives 4000. With a measured height of 1000 and scrollY 2995, the sum is 2995 +
        // 1000 + 10 = 4005, which is at least 4000, so the terms count as read.
        int height = (int) Math.floor(f1 * view.getScale());
        int webViewMeasuredHeight = v.getMeasuredHeight();
        // The extra 10 pixels absorb the rounding down in height, so the exact bottom is still
        // detected. Scrolling back up never clears the flag.
        int webViewScrolledHeight = v.getScrollY() + webViewMeasuredHeight + 10;
        Log.d("Webview MeasuredHeight", String.valueOf(webViewMeasuredHeight));
        Log.d("Webview Height", String.valueOf(height));
        Log.d("Webview Scrolled Height", String.valueOf(webViewScrolledHeight));
        if (webViewScrolledHeight >= height) {
            // Scrolled to the bottom: mark the terms as read
            checkBox.setChecked(true);
            isTermsAndConditionChecked = true;
        }
    }

    /**
     * Dark mode tints the terms icon and the checkbox white; light mode uses the inherited
     * primaryThemeColor. The accept button always uses the inherited dark/light colours.
     */
    private void setTheme() {
        int primaryColor;
        if (isAppInDarkMode) {
            primaryColor = Color.WHITE;
        } else {
            primaryColor = primaryThemeColor;
        }

        rootLayout.setBackgroundColor(ColorResolver.getColor(context, ResourceIds.color.mel_dark_light_white_greyish_color));
        ivTerms.getBackground().setColorFilter(primaryColor, PorterDuff.Mode.SRC_IN);
        checkBox.setButtonTintList(ColorStateList.valueOf(primaryColor));
        acceptButton.setTextColor(darkLightModeTextColor);
        acceptButton.getBackground().setColorFilter(darkLightModeWhiteAndPrimaryColor, PorterDuff.Mode.SRC_IN);

    }

    /**
     * The casts assume the layout's widget types. A mismatch throws ClassCastException here,
     * before any listener is attached.
     */
    private void initView(View view) {
        rootLayout = (RelativeLayout) view.findViewById(ResourceIds.id.rootLayout);
        ivTerms = (ImageView) view.findViewById(ResourceIds.id.ivTerms);

        checkBox = (CheckBox) view.findViewById(ResourceIds.id.checkbox);
        acceptButton = (CustomAnimatedButton) view.findViewById(ResourceIds.id.accept_button);
        termsAndConditionWebView = (CommonWebView) view.findViewById(ResourceIds.id.terms_and_condition_webView);

    }


    private void initListener(View view) {
        checkBox.setOnClickListener(this::onCheckBoxClicked);
        acceptButton.setOnClickListener(this::onAcceptClicked);
        // progressHandler's callback is a method reference, so success dialogs run
        // handleProgressMessage on the main thread.
        progressHandler = new Handler(this::handleProgressMessage);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The instance survives configuration changes, keeping fields such as the acceptance flag.
        // Its views are still rebuilt, and onViewCreated reruns startWorking.
        setRetainInstance(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports the screen view with a fixed label.
        sendAnalyticsData("Acme Terms & Conditions");
        // Key 4 records the kids profile-edit class name; every other key records the standard
        // profile-edit class name.
        if (ApplicationUtil.checkApplicationDifferenceKey(context) == 4) {
            currentClassName = TalbevelKidsProfileEdit.class.getName();
        } else {
            currentClassName = TalbevelProfileEdit.class.getName();
        }
        // Tells the host which fragment is showing, using the fixed id 40 and false.
        getSelected.getSelectedFragmentName(40, false);
        // Paired with removal in onPause, so this fragment is subscribed only while it is resumed.
        SyncEventManager.getInstance().addWorkerSubscriber(this);
        // A new handler is built on every resume. Returning false just leaves the empty message
        // unconsumed, which has no further effect.
        sendEmailFailedHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                dismissLoader();
                showAlerDialog(context, message);
                return false;
            }
        });
        // Wrapped in try because the toolbar may be missing or its header may be another type. Any
        // failure is logged and the screen carries on without a title.
        try {
            SimpleAlphaAnimatedTextView generalTitleHeader = (SimpleAlphaAnimatedTextView) ApplicationUtil.getInstance().getToolBar().findViewById(ResourceIds.id.topHeaderText);
            generalTitleHeader.setText(context.getString(ResourceIds.string.terms_string));
        } catch (Exception e) {
            ApplicationUtil.loggerInfo(e);
        }
        // Fullscreen is entered on resume and left in onStop, so each visible period is
        // fullscreen.
        ApplicationUtil.setFullscreen(getActivity());
    }


    @Override
    public void onPause() {
        super.onPause();
        SyncEventManager.getInstance().removeWorkerSubscriber(this);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        ApplicationUtil.exitFullscreen(getActivity());
    }

    @Override
    public void onDestroyView() {
        // Closes the loading dialog if the view goes away before the page finishes, so it does not
        // outlive its window.
        if (mProgress != null && mProgress.isShowing()) {
            mProgress.dismiss();
        }
        super.onDestroyView();
    }

    @Override
    public boolean onBackPressedFragment() {
        // Returns false for every back press, leaving back handling to the caller.
        return false;
    }


    /**
     * Bridge exposed to the page script. Its context is the activity passed in at registration,
     * and its methods are invoked from page JavaScript rather than from native code.
     */
    public class TermsAndConditionJavaScriptInterface {
        Context context;

        public TermsAndConditionJavaScriptInterface(Context c) {
            this.context = c;
        }

        @JavascriptInterface
        public void accepted() {
        }

        @JavascriptInterface
        public void sendEmail() {
        }

        @JavascriptInterface
        public void isCheckBoxChecked(boolean isCheck) {
            isTermsAndConditionChecked = isCheck;
        }

        @JavascriptInterface
        public void alertMessage() {
            // The dialog cannot be cancelled, so it closes only through OK, whose click does
            // nothing beyond dismissal.
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
            alertDialog.setCancelable(false);
            alertDialog.setMessage(context.getString(ResourceIds.string.terms_and_condition_alert_dialog));
            alertDialog.setPositiveButton(
                    context.getString(ResourceIds.string.ok_string),
                    new DialogInterface.OnClickListener(){
                        @Override
                        public void onClick(DialogInterface dialog, int which){

                        }
                    });
            AlertDialog alert = alertDialog.create();
            // The button is recoloured in onShow because getButton returns null until the dialog
            // has been shown.
            alert.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface arg0) {
                    alert.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(secondaryThemeColor);
                }
            });
            alert.show();

        }
    }

    /**
     * onJsAlert confirms at once and returns true, so a page alert() never shows a dialog and the
     * script continues immediately. onProgressChanged invalidates the view to force a redraw as
     * loading advances.
     */
    public class MyWebChromeClient extends WebChromeClient {

        @Override
        public boolean onJsAlert(WebView view, String url, String message,
                                 final JsResult result) {
            result.confirm();
            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int progress) {
            super.onProgressChanged(view, progress);
            if (view != null) {
                view.invalidate();
            }
        }
    }

    /**
     * With the flag set, this stores the agreement, starts the email and database threads without
     * waiting for them, saves user-guide data synchronously and then navigates. Without the flag,
     * it only shows an alert.
     */
    void onAcceptClicked(View view) {
        if (isTermsAndConditionChecked) {
            // The agreement flag goes into the login preferences. apply() writes asynchronously,
            // so the value is visible in memory at once.
            SharedPreferences pref = context.getSharedPreferences(ApplicationConstantBase.LOGIN_SHARED_PREF, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putBoolean(ApplicationConstantBase.AGREEMENT_DONE_SET, true).apply();
            editor.apply();
            // "agree" is the module type for the email service. Its result comes back through
            // workerSucceed or workerFailed.
            sendEmailToUser("agree");
            updateTncDataInDb();
            try {
                new UserEntity().saveDataOnUserGuide(context);
            } catch (Exception e) {
                // Rethrowing unchecked lets the exception escape the click handler, so navigation
                // is skipped. The threads already started keep running.
                throw new RuntimeException(e);
            }
            // Key 2 follows the preference-driven flow. Any other key sets the help-guide
            // preference and uses navigateToNextScreen.
            if (ApplicationUtil.checkApplicationDifferenceKey(context) == 2) {
                MLog.warn("jdoe--" + ApplicationUtil.checkApplicationDifferenceKey(context));
                ApplicationUtil.TALBEVEL_WELCOME_FRAGMENT = false;
                // This FIRST_LOGIN=true bundle reaches only the social-media step of
                // dynamicNextScreenNavigation.
                dynamicNextScreenNavigation(StringHelper.newBoolBundle(
                        "FIRST_LOGIN",
                        true));
            } else {
                ApplicationConstantBase.setHelpGuidePref(context, Boolean.TRUE);
                ApplicationUtil.TALBEVEL_WELCOME_FRAGMENT = false;
                navigateToNextScreen();
            }
        } else {
            ApplicationUtil.showAlertDialog(context,
                    context.getString(ResourceIds.string.accpetcheckboxtext)).show();
        }
    }

    void onCheckBoxClicked(View view) {
        // Is the view now checked?
        boolean checked = ((CheckBox) view).isChecked();
        if (checked) {
            isTermsAndConditionChecked = true;
        } else {
            isTermsAndConditionChecked = false;
        }
    }

    public void updateTncDataInDb() {
        // Runs off the UI thread. It sets configuration key is_terms_and_condition_accepted to 1
        // and clears the static TALBEVEL_TERMS_AND_CONDITIONS_BACK. Failures are only printed and
        // the caller is never told.
        Thread thread1 = new Thread("Thread1") {
            @Override
            public void run() {
                try {
                    ContentValues args = new ContentValues();
                    args.put("value", 1);
                    ApplicationUtil.TALBEVEL_TERMS_AND_CONDITIONS_BACK = false;
                    new UserEntity().updateConfigurationDataInDB(args, "is_terms_and_condition_accepted");
                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                    } catch (Exception e1) {
                        ApplicationUtil.loggerInfo(e1);
                    }
                }
            }
        };
        thread1.start();
    }

    private void sendEmailToUser(final String moduletype) {
        // Creates the email service through SyncManager and passes it to the event manager on a
        // background thread. Completion is matched later by the SEND_EMAIL_TERMSCONDITION_SERVER
        // worker name.
        Thread thread1 = new Thread("Thread1") {
            @Override
            public void run() {
                try {
                    INetworkService webService = SyncManager.getInstance().createService(SendTermsConditionEmailService.class);
                    if (webService != null) {
                        webService.setContext(context);
                        webService.setModuleType(moduletype);
                        webService.setInput();
                    }
                    SyncEventManager.getInstance().fireEventStartNetworkService(webService);
                } catch (Exception e) {
                    ApplicationUtil.loggerInfo(e);
                }
            }
        };
        thread1.start();
    }

    @Override
    public void startWorker(final ISyncWorkerService networkService, final boolean uiRequired) {

    }

    @Override
    public void workerFailed(ISyncWorkerService workerService) {
        // Reacts only to the terms email service and ignores every other worker. The text is read
        // through the application context, which stays valid even if this fragment has been
        // detached.
        if (workerService.getWorkerServiceName().equals(ApplicationConstantBase.SEND_EMAIL_TERMSCONDITION_SERVER)) {
            message = ApplicationUtil.getApplicatioContext().getResources().getString(ResourceIds.string.email_send_failed);
            sendEmailFailedHandler.sendEmptyMessage(0);
        }
    }

    private void showAlerDialog(Context context, String message) {
        // Dialog that can be closed only through OK. The button colour is set in onShow, once the
        // button exists.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        alertDialog.setMessage(message);
        alertDialog.setCancelable(false);
        alertDialog.setPositiveButton(getString(ResourceIds.string.ok_string), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        AlertDialog alert = alertDialog.create();
        alert.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface arg0) {
                alert.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(secondaryThemeColor);
            }
        });
        alert.show();
    }

    /**
     * The parameter is ignored. The dialog shows the message field that workerSucceed wrote before
     * posting.
     */
    boolean handleProgressMessage(Message message) {
        dismissLoader();
        showAlerDialog(context, this.message);
        return false;
    }

    @Override
    public void workerSucceed(ISyncWorkerService workerService) {
        // Success mirrors failure, but posts through progressHandler, whose callback shows the
        // same kind of dialog.
        if (workerService.getWorkerServiceName().equals(ApplicationConstantBase.SEND_EMAIL_TERMSCONDITION_SERVER)) {
            message = ApplicationUtil.getApplicatioContext().getResources().getString(ResourceIds.string.email_send_sucessfully);
            progressHandler.sendEmptyMessage(0);
        }
    }

    private void dismissLoader() {
        // progressDialog is nulled after dismissal, so repeated calls do nothing.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    //call this method to update the data
    public void updateTheData() {
        // Stores the version and device status, sets IS_FIRST to "yes" before the AppInitTask
        // thread starts, then sends the local broadcast "com.refresh.profilePic" so registered
        // receivers refresh the profile picture.
        updateapkVersion();
        ApplicationUtil.IS_FIRST = "yes";
        Thread thread = new Thread(new AppInitTask());
        thread.start();
        Intent intent = new Intent("com.refresh.profilePic");
        intent.setAction("com.refresh.profilePic");
        LocalBroadcastHelper.getInstance(ApplicationUtil.getApplicatioContext()).sendBroadcast(intent);
    }

    @SuppressWarnings("deprecation")
    public void updateapkVersion() {
        try {
            // Reads the installed versionCode, the deprecated int form, for this app's own
            // package. A lookup failure is logged and no update is started.
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            int version = info.versionCode;
            updateVersion(version);
        } catch (PackageManager.NameNotFoundException e) {
            ErrorLogger.logException(e);
        }
    }

    private void updateVersion(final int apkVarsion) {
        // Background work with three steps. It writes the version to configuration key 'version',
        // then marks the device and web as active, then reports a device-prepared status of "2".
        // The inner try lets the status report go out even if the active flags fail to save.
        Thread updateVersionThread = new Thread("Thread1") {
            @Override
            public void run() {
                try {
                    ContentValues argsValues = new ContentValues();
                    argsValues.put("value", apkVarsion);
                    ApplicationUtil.getInstance().updateDataInDB("configuration", argsValues, context, " key='version'", null);
                    UserEntity userentity = new UserEntity();
                    ContentValues argsvales = new ContentValues();
                    argsvales.put("value", "yes");
                    try {
                        userentity.updateConfigurationDataInDB(argsvales, "is_user_active_device");
                        userentity.updateConfigurationDataInDB(argsvales, "is_user_active_web");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    LoginDTO loginDTO = new LoginDTO();
                    loginDTO.setUserid(ApplicationUtil.userId);
                    long time = ApplicationUtil.getCurrentUnixTime();
                    loginDTO.setTimeStamp(time);
                    // The local device token is derived from the same timestamp stored in
                    // loginDTO, so the two stay consistent.
                    String local_device_token_ = ApplicationUtil.getDeviceLocalToken(time, context);
                    loginDTO.setLocalDeviceToken(local_device_token_);
                    loginDTO.setDevicePreaparedStatus("2");
                    // role holds a second, separate Unix time as text, which can differ from the
                    // earlier timestamp.
                    String role = ApplicationUtil.getCurrentUnixTime() + "";
                    LoginService loginservice = (LoginService) ApplicationUtil.getInstance().getWebServer();
                    loginservice.sendDevicePreparedStatus(role, loginDTO);
                    PrintStream out = System.out;
                    out.println("send device service wizard response msg is ----> ");
                    out.println("send device service wizard is in else");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        updateVersionThread.start();
    }

    /**
     * Reached from onAcceptClicked only when the key is not 2. Keys 3 and 4 go to goToDashBoard
     * and key 5 opens the course list with no bundle. Any other key opens the course list with
     * FIRST_LOGIN=true.
     */
    private void navigateToNextScreen() {
        Bundle gpsBundle = StringHelper.newBoolBundle(
                "FIRST_LOGIN",
                true);
        if (ApplicationUtil.checkApplicationDifferenceKey(context) == 3) {
            goToDashBoard();
        } else if (ApplicationUtil.checkApplicationDifferenceKey(context) == 4) {
            goToDashBoard();
        } else if (ApplicationUtil.checkApplicationDifferenceKey(context) == 5) {
            ApplicationUtil.openTeacherStudentNavigationFragment(context, "TalbevelCourseListFragment", null);
        } else {
            ApplicationUtil.openTeacherStudentNavigationFragment(context, "TalbevelCourseListFragment", gpsBundle);
        }
    }

    private void dynamicNextScreenNavigation(Bundle bundle) {
        // Each login-flow step defaults to 1 when missing, and the first step whose value is not 2
        // is opened. Example: social=2, welcome=1 opens the welcome fragment. When all three are
        // 2, SessionFormatCourse opens.
        SharedPreferences prefs1 = context.getSharedPreferences(ApplicationConstantBase.LOGIN_FLOW_DATA, Context.MODE_PRIVATE);
        prefs1.getInt(ApplicationConstantBase.TERMS_CONDITION_PREF_VALUE, 1);
        int social = prefs1.getInt(ApplicationConstantBase.SOCIAL_PREF_VALUE, 1);
        int welcome = prefs1.getInt(ApplicationConstantBase.WELCOME_PREF_VALUE, 1);
        int sponsor = prefs1.getInt(ApplicationConstantBase.SPONSOR_PREF_VALUE, 1);

        if (social != 2) {
            ApplicationUtil.TALBEVEL_WELCOME_FRAGMENT = false;
            Bundle firstLoginBundle = new Bundle();
            firstLoginBundle.putBoolean("FIRST_LOGIN", true);
            ApplicationUtil.openTeacherStudentNavigationFragment(context, "TalbevelSocialMediaFragment", bundle);
        } else if (welcome != 2) {
            ApplicationUtil.openTeacherStudentNavigationFragment(context, "TalbevelConferenceWelcomeFragment", null);
        } else if (sponsor != 2) {
            // Tells the sponsor list that it was reached from the welcome screen.
            Bundle sponsorbundle2 = UiHelper.createBundle("FROM_WELCOME", "YES", "previousfragment", "Welcome Screen");
            ApplicationUtil.openTeacherStudentNavigationFragment(context, "TalbevelConferenceSponsorList", sponsorbundle2);
        } else {
            ApplicationUtil.openTeacherStudentNavigationFragment(context, "SessionFormatCourse", null);
        }


    }

    private void goToDashBoard() {
        // A saved pre-login setting of 1 opens the onboarding fragment. Otherwise the Home
        // activity starts and shows sync progress.
        if (GetPreLoginDetailsService.getSavedPreLoginDetails(context).getEnableSplashScreen() == 1) {
            ApplicationUtil.openTeacherStudentNavigationFragment(context, "TalbevelOnBoardingFragment", null);

        } else {
            Intent i = new Intent(requireContext(),
                    Home.class);
            i.putExtra("show_sync_progress", true);
            // NEW_TASK together with CLEAR_TASK drops the current task, so Back from Home cannot
            // return to this screen.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(i);
            // Passing 0, 0 turns off the transition animation for the switch to Home.
            requireActivity().overridePendingTransition(0, 0);
        }

    }
}

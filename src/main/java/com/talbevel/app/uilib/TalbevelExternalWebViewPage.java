/*
 * Shows a remote web page inside a WebView, usually behind a token login, and adapts the page and
 * its links to the app. onCreate picks the argument bundle, and onViewCreated runs initBundle,
 * setTitle, initView, initializeWebView, initListener and startWorking in that order; startWorking
 * either sends the user to change their password or calls loadUrl. ESPWebClient follows each
 * navigation: it shows a progress dialog, injects script that strips page chrome, and redirects,
 * blocks or reacts to certain URLs. ESPWebChromeClient sends media permission requests through
 * askPermissionFromUser and file chooser requests through onActivityResult. Downloads go to
 * DownloadManager, and the "name|||mime" string in navigateIntentData carries each file's details
 * to the completion receiver that opens it.
 */
package com.talbevel.app.uilib;

import app.ui.list.StringHelper;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.MimeTypeMap;
import android.webkit.PermissionRequest;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.talbevel.app.animation.CustomAnimatedTextView;
import com.talbevel.app.entities.UserEntity;
import com.talbevel.app.util.ApplicationConstant;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;
import com.talbevel.app.util.ExtensionsKt;
import com.talbevel.app.util.MediaUtility;
import com.talbevel.app.util.SmartWebView;

import java.io.File;
import java.net.URLEncoder;

import org.apache.log4j.Logger;

public class TalbevelExternalWebViewPage extends TalbevelModuleSearchImplActivity {
    /**
     * Argument bundle: the "parameters" bundle set by newInstance or, if that is absent, the one
     * from ApplicationUtil; initBundle reads every page setting from it.
     */
    private Bundle bundle;
    private View view;
    private ProgressBar progressBar;
    private WebView webViewWall;

    /**
     * webUrl is the page to open. onPause saves it to ApplicationConstant.NAVIGATED_URL and
     * onResume reads it back. webpageType only matters as null or non-null when back is pressed;
     * initBundle defaults it to "", so it is null only when no bundle was found.
     */
    private String webHeaderTitle, webUrl = "", webpageType;
    /**
     * webData is compared with the "id" query parameter of course view links and defaults to "0".
     * previousUrl is the last URL accepted by shouldOverrideUrlLoading and is copied back into
     * webUrl when a course list URL is blocked.
     */
    private String webData,previousUrl = "";

    /**
     * Pending WebView upload callbacks: mFilePathCallback5 comes from onShowFileChooser and
     * mFilePathCallback4 from the openFileChooser overloads. onActivityResult answers whichever is
     * set and then clears both.
     */
    private ValueCallback<Uri[]> mFilePathCallback5;
    private ValueCallback<Uri> mFilePathCallback4;
    /**
     * isInternalLoginRequired defaults to true, so loadUrl wraps the target in the token login URL
     * unless the bundle says otherwise.
     */
    private boolean addActivityWeb = false, isInternalLoginRequired = true;

    /**
     * Request code shared by every chooser launch in ESPWebChromeClient; onActivityResult ignores
     * results with any other code.
     */
    private static final int REQUEST_FILE_PICKER = 1;

    /**
     * Copied from SmartWebView once, when the class loads, and applied to the WebView settings in
     * initializeWebView.
     */
    static boolean ASWP_LOCATION = SmartWebView.ASWP_LOCATION;
    static boolean ASWP_ZOOM = SmartWebView.ASWP_ZOOM;
    static boolean ASWP_SFORM = SmartWebView.ASWP_SFORM;
    /**
     * Holds "fileName|||mimetype" for the most recent download only. startDownloadFile writes it,
     * and both the download listener and downloadBroadcast split it again.
     */
    private String navigateIntentData = "";
    /**
     * The host activity, cast in onAttach; onResume reports this page to it.
     */
    private TalbevelDirectionHelpImplActivity.GetSelected getSelected;
    /**
     * WebView permission request kept while the system permission dialog is open, so
     * handlePermissionResult can continue with it or deny it.
     */
    private PermissionRequest permissionRequest;
    private ImageView ivForward, ivBackward;
    private LinearLayout llForward, llBackward;
    private CustomAnimatedTextView tvForward, tvBack;
    /**
     * The host activity stored in onAttach; dialogs, toasts and the download receiver registration
     * all use it.
     */
    private Context context;
    /**
     * Kept so a second back press closes the earlier quit dialog before showing a new one, leaving
     * one on screen.
     */
    private AlertDialog backAlertDialog;
    /**
     * Modal dialog created in onPageStarted; every dismissal goes through dismissProgressDialog.
     */
    private ProgressDialog progressDialog;

    /**
     * Asks for the first missing permission; its answer comes back here for the next one, and the
     * request is granted once, when all are held.
     */
    private void askPermissionFromUser(PermissionRequest request) {
        // Stored in the field so the permission launcher callback can resume this same request.
        permissionRequest = request;
        String[] audioPermission = permissionRequest.getResources();
        // Stops at the first resource whose Android permission is missing; that permission's
        // result re-enters this method, so resources are checked one at a time.
        for (String callback : audioPermission) {
            if (showPermissionDialog(callback, request)) {
                return;
            }
        }
        // Reached only when no resource needed a prompt, so every requested resource is granted
        // together.
        request.grant(request.getResources());
    }

    /**
     * Does nothing when no dialog exists or it is already hidden, so the lifecycle methods and
     * page callbacks can all call it.
     */
    private void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * OK removes this page through onQuitAlertLeave; Cancel leaves the user on the page.
     */
    private void displayExternalPageQuitAlert(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message);
        builder.setPositiveButton(R.string.oktext, (dialog, id) -> onQuitAlertLeave(dialog, id));
        builder.setNegativeButton(R.string.canceltext, (dialog, which) -> onQuitAlertStay(dialog, which));
        if (backAlertDialog != null && backAlertDialog.isShowing()) {
            backAlertDialog.dismiss();
        }
        backAlertDialog = builder.show();
    }

    /**
     * With a page type, back press clears BACK_PRESS_FROM_EXTERNAL_PAGE and asks before leaving;
     * without one it sets the flag to true and shows nothing. The webView argument is not read.
     */
    private void handleBackFromWebview(WebView webView) {
        if (webpageType != null) {
            ApplicationConstant.BACK_PRESS_FROM_EXTERNAL_PAGE = false;
            displayExternalPageQuitAlert(getString(R.string.Leave_external_page));
        } else {
            ApplicationConstant.BACK_PRESS_FROM_EXTERNAL_PAGE = true;
        }
    }

    /**
     * Each key has a default, so an incomplete bundle still yields empty title, URL and type and a
     * web_data of "0".
     */
    private void initBundle() {
        if (bundle != null) {
            isInternalLoginRequired = bundle.getBoolean("is_login_required", true);
            if (bundle.containsKey("fromScreen")) {
                // An invite opened from the home screen stores the enrolment path for the given
                // courseID in ApplicationConstant.EXTERNAL_PAGE_URL, for example id=17 gives
                // "/course/enroll_student.php?id=17".
                if (bundle.getString("fromScreen").equalsIgnoreCase("isHome") && bundle.getBoolean("isInvite")) {
                    MLog.warn("invite student courseid is == " + bundle.getString("courseID"));
                    ApplicationConstant.EXTERNAL_PAGE_URL = "/course/enroll_student.php?id=" + bundle.getString("courseID");
                } else {
                    MLog.warn("invite student the navigation is not from home screen");
                }
            }

            webHeaderTitle = bundle.getString("web_title", "");
            webUrl = bundle.getString("web_url", "");
            webpageType = bundle.getString("webpage_type", "");
            webData = bundle.getString("web_data", "0");
            // Saved here so that onResume, which runs after onViewCreated, reads back the same
            // URL.
            ApplicationConstant.NAVIGATED_URL = webUrl;
        }
    }

    /**
     * Needs initView to have run first, since both layouts are looked up there.
     */
    private void initListener() {
        llBackward.setOnClickListener(v -> onBackClick(v));
        llForward.setOnClickListener(v -> onForwardClick(v));
    }

    /**
     * The ids must exist in the inflated webview_for_gbsn layout; findViewById returns null for
     * any that are missing.
     */
    private void initView(View view) {
        llForward = view.findViewById(R.id.llForward);
        llBackward = view.findViewById(R.id.llBackward);
        ivForward = view.findViewById(R.id.ivForward);
        ivBackward = view.findViewById(R.id.ivBackward);
        tvForward = view.findViewById(R.id.tvForward);
        tvBack = view.findViewById(R.id.tvBack);
    }

    /**
     * Does nothing when there is no history. The colours are refreshed here and again by
     * onPageStarted when the earlier page starts loading.
     */
    private void onBackClick(View view) {
        if (webViewWall.canGoBack()) {
            webViewWall.goBack();
            updateNavigationButtons();
        }


    }

    private void onForwardClick(View view) {
        if (webViewWall.canGoForward()) {
            webViewWall.goForward();
            updateNavigationButtons();
        }
    }


    /**
     * Acts only on ACTION_DOWN, so one back press triggers one check. It returns false, so the
     * event is not consumed and normal key handling still runs.
     */
    private boolean onWebViewKey(View v, int keyCode, KeyEvent event) {
        if ((event.getAction() == KeyEvent.ACTION_DOWN)) {
            WebView webView = (WebView) v;
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    handleBackFromWebview(webView);
                    break;
            }
        }
        return false;
    }

    /**
     * A granted permission restarts the scan in askPermissionFromUser, which moves on to the next
     * missing resource or grants the request. A refusal denies the whole WebView request.
     */
    void handlePermissionResult(Boolean o) {
        if (o) {
            askPermissionFromUser(permissionRequest);
        } else {
            permissionRequest.deny();
        }
    }

    /**
     * Starts sync with its second argument true, then opens the sync summary screen through
     * ApplicationUtil.openClassFinish.
     */
    void onSyncConfirmClicked(Context context, DialogInterface dialog, int id) {
        dialog.dismiss();
        ApplicationUtil.startSyncService(context, true);
        ApplicationUtil.openClassFinish(TalbevelSyncSummary.newInstance(TalbevelSyncSummary.class.getName(), null), (AppCompatActivity) requireActivity());
    }

    /**
     * Runs from the show listener because an AlertDialog creates its buttons only when it is
     * shown; before that getButton returns null.
     */
    static void tintConfirmButton(AlertDialog dialog, DialogInterface d) {
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Home.colorPrimary);
    }

    /**
     * Offline, it only shows a toast and loads nothing, so the WebView stays blank until something
     * calls it again.
     */
    private void loadUrl() {
        if (ApplicationUtil.checkInternetConn(context)) {
            // Encoding keeps the "?" and "&" of webUrl from being read as parameters of the login
            // URL. For example "/mod/x.php?id=5" becomes "%2Fmod%2Fx.php%3Fid%3D5".
            String encodedUrl = URLEncoder.encode(webUrl);
            String loadURL;
            if (isInternalLoginRequired) {
                // The template from StringHelper.appendTwoToBuilder takes the access token as %1$s
                // and the encoded target as %2$s; "&device_view=1" is appended afterwards.
                loadURL = String.format(StringHelper.appendTwoToBuilder(new StringBuilder(), ApplicationConstantBase.SERVICE_URL, "/local/talbevel_app/loginthroughtoken.php?referrer=melimutab&wstoken=%1$s&urltogo=%2$s"), ApplicationUtil.accessToken, encodedUrl);
                MLog.info("external page URL load == " + webUrl);
                loadURL += "&device_view=1";
            } else {
                // Without internal login the URL is loaded exactly as given, with no encoding or
                // token.
                loadURL = webUrl;
            }
            webViewWall.loadUrl(loadURL);
        } else {
            Toast.makeText(context, ApplicationUtil.getApplicatioContext().getString(R.string.no_internet_connect), Toast.LENGTH_LONG).show();
        }
    }

    private void navigateToChangePasswordScreen() {
        ApplicationUtil.openClass(TalbevelChangePassword.newInstance(TalbevelChangePassword.class.getName(), null), (AppCompatActivity) getActivity());
    }

    /**
     * onCreate reads the "parameters" bundle back. The "fragmentname" value is stored but not read
     * in this class.
     */
    public static TalbevelExternalWebViewPage newInstance(String param1, Bundle param2) {
        TalbevelExternalWebViewPage fragment = new TalbevelExternalWebViewPage();
        Bundle args = new Bundle();
        args.putString("fragmentname", param1);
        args.putBundle("parameters", param2);
        fragment.setArguments(args);
        return fragment;
    }

    private static void ignoreJumpToOption(String s) {
        // The script result is not used
    }

    public static void onQuitAlertStay(DialogInterface dialog, int id) {
        // Nothing to do, the dialog closes on its own
    }

    /**
     * popBackStackImmediate removes this page before the method returns, not on a later frame.
     */
    public static void onQuitAlertLeave(DialogInterface dialog, int id) {
        dialog.dismiss();
        ApplicationUtil.getFragmentManager().popBackStackImmediate();
    }

    /**
     * The script adds a style that removes page padding and footer margin. It deletes the
     * previous, centre and next activity links and the continue button, hides the navbar, footer
     * and mobile logo, and removes href from contact and hero-detail links so they cannot be
     * followed. onPageFinished runs it after every load.
     */
    private void removeJumpToOption(WebView view) {
        String forceViewAtzQuiz = "var node = document.createElement('style');" +
                "node.type = 'text/css';" +
                "node.innerHTML = 'div#page { padding: 0; } div#page-content { margin-bottom: 0 !important; }';" +
                "document.head.appendChild(node);" +
                "var elements = document.querySelectorAll('.pull-left.actprev');" +
                "elements.forEach(function(element) {" +
                "element.parentNode.removeChild(element);" +
                "});"+
                "var elements = document.querySelectorAll('.mdl-align.actcenter');" +
                "elements.forEach(function(element) {" +
                "element.parentNode.removeChild(element);" +
                "});"+
                "var elements = document.querySelectorAll('.pull-right.actnext');" +
                "elements.forEach(function(element) {" +
                "element.parentNode.removeChild(element);" +
                "});" +
                "document.getElementById('mel_cust_ttu13')?.remove();" +
                "document.querySelector('marquee').remove();" +
                "document.querySelector('.m3-hero-nav').style.display = 'none';" +
                "document.getElementById('page-navbar').style.display = 'none';" +
                "document.querySelector('.c-logo-mobile').style.display = 'none';" +
                "document.getElementById('page-footer').style.display = 'none';" +
                "var eletopbar = document.getElementById('topBarContainer');" +
                "if (eletopbar) {" +
                "eletopbar.parentNode.removeChild(eletopbar);" +
                "}" +
                "var eleCourseContact = document.querySelectorAll('.c-courses-contact');" +
                "eleCourseContact.forEach(function(elementt) {" +
                "elementt.removeAttribute('href');" +
                "});" +
                "var element1 = document.querySelector('.continuebutton');" +
                "if (element1) {" +
                "element1.parentNode.removeChild(element1);" +
                "}" +
                "var anchors = document.querySelectorAll('.m3-hero-detail a');" +
                "anchors.forEach(function(anchor) {" +
                "anchor.removeAttribute('href');" +
                "});" +
                "\n"+
                "var element2 = document.getElementById('mel_cust_ttu13');" +
                "if (element2) {" +
                "element2.parentNode.removeChild(element2);" +
                "}";
        // The script's return value goes to a callback that discards it.
        view.evaluateJavascript(forceViewAtzQuiz, s -> ignoreJumpToOption(s));
    }

    /**
     * The dialog cannot be cancelled by back or by touching outside, so OK, which starts sync and
     * leaves for the summary, is the only way out.
     */
    private void showAlertDialogForConfirmation(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.DarkLightThemeAlert);
        String message = context.getString(R.string.mel_course_enrol_sync_msg);
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.oktext, (dialog, id) -> onSyncConfirmClicked(context, dialog, id));
        AlertDialog alert = builder.create();
        alert.setCanceledOnTouchOutside(false);
        alert.setOnShowListener(dialog -> tintConfirmButton(alert, dialog));
        alert.show();
    }

    /**
     * Returns true when the matching Android permission is not granted (0 is PERMISSION_GRANTED),
     * after launching the system prompt on API 23 and later. Returns false when it is held, so the
     * caller moves on.
     */
    private boolean showPermissionDialog(String callback, PermissionRequest request) {
        String permissionName = "";
        if (callback.equals(PermissionRequest.RESOURCE_AUDIO_CAPTURE)) {
            permissionName = Manifest.permission.RECORD_AUDIO;
        }
        if (callback.equals(PermissionRequest.RESOURCE_VIDEO_CAPTURE)) {
            permissionName = Manifest.permission.CAMERA;
        }
        if (ContextCompat.checkSelfPermission(context, permissionName) != 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermission.launch(permissionName);
            }
            return true;
        }
        return false;
    }

    /**
     * Declared as a field initializer because registerForActivityResult must be called while the
     * fragment is being initialized, before it is created. Its result goes to
     * handlePermissionResult.
     */
    private final ActivityResultLauncher<String> requestPermission = registerForActivityResult(new ActivityResultContracts.RequestPermission(), this::handlePermissionResult);

    private void startDownloadFile(String srcURL, String userAgent, String contentDisposition, String mimetype, long contentLength) throws Exception {
        if (srcURL.startsWith("blob")) {
            srcURL = srcURL.replace("blob:", "");
        }
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(srcURL));
        String fileName;
        if (contentDisposition != null && contentDisposition.contains("filename=")) {
            // For 'attachment; filename="report.pdf"; size=10', the text from "filename=" with
            // quotes removed is split on "=" to give "report.pdf; size", then on ";" to give
            // "report.pdf". File.getName then drops any directory part.
            fileName = new File(contentDisposition.substring(contentDisposition.indexOf("filename=")).replace("\"", "").split("=")[1].split(";")[0].trim()).getName();
        } else {
            fileName = URLUtil.guessFileName(srcURL, contentDisposition, mimetype);
        }
        // Recorded for downloadBroadcast, which uses the MIME type to choose a viewer once the
        // download completes.
        navigateIntentData = StringHelper.concatThree(fileName, "|||", mimetype);
        // The WebView's cookies and user agent are sent along, so the download uses the same
        // session as the page.
        request.addRequestHeader("cookie", CookieManager.getInstance().getCookie(srcURL));
        request.addRequestHeader("User-Agent", userAgent);
        request.setMimeType(mimetype);
        request.setDescription("Downloading file...");
        request.setTitle(fileName);
        request.allowScanningByMediaScanner();

        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // The file goes to the public Downloads folder under the resolved name.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // Queuing returns at once; DownloadManager sends ACTION_DOWNLOAD_COMPLETE when the file is
        // done.
        manager.enqueue(request);
    }

    /**
     * A forced password change takes priority: the page is not loaded and the change password
     * screen opens instead.
     */
    private void startWorking() {
        boolean isForcePasswordEnable = new UserEntity(context).isForcePasswordEnable();
        if (isForcePasswordEnable) {
            ExtensionsKt.showToast(context, R.string.mel_change_password_proceed);
            navigateToChangePasswordScreen(); // navigate to next screen
        } else {
            loadUrl();
            setHelpURL();
        }
    }

    /**
     * Each arrow and label uses primaryThemeColor when the WebView history allows that direction
     * and light gray when it does not.
     */
    private void updateNavigationButtons() {

        if (webViewWall.canGoBack()) {
            tvBack.setTextColor(primaryThemeColor);
            ivBackward.setImageTintList(ColorStateList.valueOf(primaryThemeColor));
        } else {
            tvBack.setTextColor(ContextCompat.getColor(context, R.color.light_gray));
            ivBackward.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.light_gray)));
        }
        if (webViewWall.canGoForward()) {
            tvForward.setTextColor(primaryThemeColor);
            ivForward.setImageTintList(ColorStateList.valueOf(primaryThemeColor));
        } else {
            tvForward.setTextColor(ContextCompat.getColor(context, R.color.light_gray));
            ivForward.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.light_gray)));

        }
    }

    public void initializeWebView() {
        // Requires onCreateView to have set view, and must run before startWorking because loadUrl
        // uses webViewWall.
        webViewWall = view.findViewById(R.id.webViewRequest);
        webViewWall.setWebViewClient(new ESPWebClient());
        webViewWall.setWebChromeClient(new ESPWebChromeClient());
        webViewWall.getSettings().setLoadsImagesAutomatically(true);
        ApplicationUtil.disableViewINWebView(webViewWall);
        WebSettings webSettings = webViewWall.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSaveFormData(ASWP_SFORM);
        webSettings.setSupportZoom(ASWP_ZOOM);
        webSettings.setGeolocationEnabled(ASWP_LOCATION);
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        webSettings.setAllowFileAccess(true);
        // Runs after the ASWP_ZOOM setting, so zoom support ends up enabled either way.
        webSettings.setSupportZoom(true);
        webSettings.setAllowFileAccessFromFileURLs(true);
        webSettings.setAllowUniversalAccessFromFileURLs(true);
        webSettings.setUseWideViewPort(false);
        webSettings.setDomStorageEnabled(true);
        webViewWall.setHapticFeedbackEnabled(false);
        // Clears all cookies before the first load, so the token login page starts a new session
        // instead of reusing an older one.
        CookieManager.getInstance().removeAllCookies(null);
        CookieManager.getInstance().flush();
        webViewWall.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        webViewWall.setScrollbarFadingEnabled(false);
        // Download failures, including a malformed URL or a missing DownloadManager, are caught
        // and logged, and no toast is shown.
        webViewWall.setDownloadListener((srcURL, userAgent, contentDisposition, mimetype, contentLength) -> {
            try {
                startDownloadFile(srcURL, userAgent, contentDisposition, mimetype, contentLength);
                if (navigateIntentData != null && !navigateIntentData.isEmpty()) {
                    // The separator is escaped because split takes a regular expression, in which
                    // "|" means alternation.
                    String[] intentData = navigateIntentData.split("\\|\\|\\|");
                    if (intentData.length != 0) {
                        String fileName = intentData[0];
                        // Shown right after the request is queued.
                        Toast.makeText(context, fileName + " File downloaded into download folder.", Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (Exception e) {
                ApplicationUtil.loggerInfo(e);
            }
        });

        // Set to true when the WebView is created; handleBackFromWebview changes it on each back
        // press.
        ApplicationConstant.BACK_PRESS_FROM_EXTERNAL_PAGE = true;
        webViewWall.setOnKeyListener((v, keyCode, event) -> onWebViewKey(v, keyCode, event));
    }

    /**
     * Handles every download completion broadcast and opens the file with the MIME type stored in
     * navigateIntentData. If that string is empty, the array access throws and the generic catch
     * logs it.
     */
    private BroadcastReceiver downloadBroadcast = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                String[] intentData = navigateIntentData.split("\\|\\|\\|");
                // An id of -1 is used when the broadcast carries no download id.
                Uri photoUri = manager.getUriForDownloadedFile(intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1));
                Intent intent1 = new Intent(Intent.ACTION_VIEW);
                intent1.setDataAndType(photoUri, intentData[1]);
                // The read grant lets the viewing app open the content URI returned by
                // DownloadManager.
                intent1.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                context.startActivity(intent1);
            } catch (ActivityNotFoundException e) {
                // Shown when no installed app can open the file's MIME type.
                ExtensionsKt.showToast(requireContext(), "There is no app to load corresponding file", Toast.LENGTH_LONG);
            } catch (Exception e) {
                ApplicationUtil.loggerInfo(e);
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // One request code serves both callback types, so each callback that is set is answered in
        // turn.
        if (requestCode == REQUEST_FILE_PICKER) {
            if (mFilePathCallback4 != null) {
                String realPath;
                Uri dataUri = null;
                if (intent != null && resultCode == Activity.RESULT_OK) {
                    dataUri = intent.getData();
                }
                if (dataUri != null) {
                    // MediaUtility.getPath turns the picked content URI into a file path; a null
                    // or empty result sends null to this callback.
                    realPath = MediaUtility.getPath(getActivity(), dataUri);
                    if (realPath != null && !realPath.isEmpty()) {
                        File file = new File(realPath);
                        Uri uri = Uri.fromFile(file);
                        mFilePathCallback4.onReceiveValue(uri);
                        Toast.makeText(context, "File attach", Toast.LENGTH_SHORT).show();
                    } else {
                        mFilePathCallback4.onReceiveValue(null);
                        Toast.makeText(context, "Error while selected file", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // A cancelled pick or a missing result passes null, which tells the WebView
                    // that no file was chosen.
                    mFilePathCallback4.onReceiveValue(null);
                }
            }
            if (mFilePathCallback5 != null) {

                String realPath;
                Uri dataUri = null;

                if (intent != null && resultCode == Activity.RESULT_OK) {
                    dataUri = intent.getData();
                }

                if (dataUri != null) {
                    realPath = MediaUtility.getPath(getActivity(), dataUri);

                    if (realPath != null && !realPath.isEmpty()) {
                        File file = new File(realPath);
                        Uri uri = Uri.fromFile(file);
                        mFilePathCallback5.onReceiveValue(new Uri[]{uri});
                        Toast.makeText(context, "File attach", Toast.LENGTH_SHORT).show();
                    } else {
                        // When no file path can be resolved, the original content URI is passed
                        // instead of failing.
                        mFilePathCallback5.onReceiveValue(new Uri[]{dataUri});
                    }
                } else {
                    mFilePathCallback5.onReceiveValue(null);
                }
            }
            // Cleared after each result; WebView expects one answer per chooser request, and the
            // next request stores a new callback.
            mFilePathCallback4 = null;
            mFilePathCallback5 = null;
        }
    }

    @Override
    public void onAttach(@NonNull Activity context) {
        super.onAttach(context);
        this.context = context;
        // The host activity must implement GetSelected, otherwise this cast throws
        // ClassCastException when the page attaches.
        getSelected = (TalbevelDirectionHelpImplActivity.GetSelected) context;
    }

    @Override
    public boolean onBackPressedFragment() {
        // Shows the quit dialog, or sets the flag, before the superclass decides how the back
        // press is handled.
        handleBackFromWebview(webViewWall);
        return super.onBackPressedFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            bundle = getArguments().getBundle("parameters");
        }

        if (bundle == null) {
            // Used when no "parameters" bundle was passed in newInstance.
            bundle = ApplicationUtil.getInstance().getBundleInfo();
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.webview_for_gbsn, container, false);
        progressBar = view.findViewById(R.id.progressBar);
        // MLog is set here, so the logging calls in initBundle and the web clients depend on
        // onCreateView having run.
        MLog = Logger.getLogger(TalbevelExternalWebViewPage.class);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissProgressDialog();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        dismissProgressDialog();
    }

    @Override
    public void onPause() {
        super.onPause();
        dismissProgressDialog();
        // Saves the current webUrl, which shouldOverrideUrlLoading may have reset to previousUrl,
        // for onResume to restore.
        ApplicationConstant.NAVIGATED_URL = webUrl;
    }

    @Override
    public void onResume() {
        super.onResume();
        showHideToolbarWithDrawerBackBtn(true, true);
        // Registered on every resume and unregistered in onStop, so completed downloads are only
        // opened while the page is showing.
        IntentFilter intentFilter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(downloadBroadcast, intentFilter, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(downloadBroadcast, intentFilter);
        }
        // Restores the saved URL into the field only; the page is not reloaded.
        webUrl = ApplicationConstant.NAVIGATED_URL;
        getSelected.getSelectedFragmentName(65, false);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Matches the registration made in onResume.
        context.unregisterReceiver(downloadBroadcast);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: the title comes from the bundle, listeners need the views, and the
        // WebView must exist before startWorking loads a URL.
        initBundle();
        setTitle(webHeaderTitle);
        initView(view);
        initializeWebView();
        initListener();
        startWorking();
    }

    @Override
    public void setHelpURL() {
        // Find help page using help icon at top
        helpWebURL = context.getString(R.string.requestForEnrollHelpUrl);
    }

    /**
     * isRedirected is set by the String overload of shouldOverrideUrlLoading. A page start that
     * follows an intercepted link therefore shows no new dialog, and the flag is reset there. A
     * direct loadUrl never sets it, so that start shows the dialog.
     */
    public class ESPWebClient extends WebViewClient {
        private boolean isRedirected;

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            try {
                progressBar.setVisibility(View.GONE);
                // After a fresh load the flag is false here, so the dialog from onPageStarted is
                // dismissed.
                if (!isRedirected) {
                    MLog.info("request for weburl onPageFinished called URL == " + url);
                    dismissProgressDialog();
                }
                // Runs after every finished page, including those reached through links inside the
                // site.
                removeJumpToOption(view);
            } catch (Exception e) {
                ApplicationUtil.loggerInfo(e);
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            try {
                progressBar.setVisibility(View.VISIBLE);
                MLog.info("request for weburl onPageStarted called URL == " + url);
                if (!isRedirected) {
                    dismissProgressDialog();
                    // The inline progress bar is hidden again while the modal dialog is up, so
                    // only one indicator shows.
                    progressBar.setVisibility(View.GONE);
                    progressDialog = ProgressDialog.show(context, "", context.getString(R.string.PROGRESS_MSG), false, true);
                    progressDialog.setCancelable(false);
                }
                isRedirected = false;
                updateNavigationButtons();
            } catch (Exception e) {
                ApplicationUtil.loggerInfo(e);
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            MLog.info("request for enrollment onReceivedError called errorCode == " + errorCode + " description == " + description + " failingUrl == " + failingUrl);
            // The WebView's error description is shown to the user as it is.
            Toast.makeText(context, description, Toast.LENGTH_SHORT).show();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            Log.e("WebView _GESTURE", request.toString());
            updateNavigationButtons();
            // WebViewClient's default implementation passes the request's URL to the String
            // overload below, so that overload also handles these requests.
            return super.shouldOverrideUrlLoading(view, request);
        }

        /**
         * Returning true keeps the WebView on the current page. Returning false lets it load the
         * link it was given, even after url has been rewritten below.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            try {
                isRedirected = true;
                Log.d("Url called first == ", url);
                String fileExt = ApplicationUtil.getFileExt(url);

                // Check if the file extension is pdf, ppt or docx
                if (fileExt.equalsIgnoreCase("pdf") || fileExt.equalsIgnoreCase("ppt") || fileExt.equalsIgnoreCase("docx")) {
                    String pluginUrl = url;
                    pluginUrl = pluginUrl.substring(pluginUrl.indexOf("pluginfile.php"), pluginUrl.length());
                    String baseUrl = ApplicationConstantBase.SERVICE_URL + "/webservice/";
                    url = baseUrl + pluginUrl;
                    url = url + "?token=" + ApplicationUtil.accessToken;

                    // Open the file in a browser or an appropriate app
                    Uri webpage = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(webpage, MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExt.toLowerCase()));
                    Intent chooser = Intent.createChooser(intent, getString(R.string.chooser_title));
                    // The chooser needs NEW_TASK so the document opens in its own task.
                    chooser.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(chooser);
                    Log.d("Url before browser= ", baseUrl + pluginUrl);
                } else {
                    Log.d("Url loading else ", url);
                }

                Uri parsedUrl = Uri.parse(url);
                // Matches a course view link whose id equals webData, for example webData "42" and
                // "…/course/view.php?id=42". The WebView is hidden and the sync confirmation
                // appears. String.valueOf turns a null webData into "null", which matches no id.
                if (url.contains("course/view.php?id=") && String.valueOf(webData).equals(parsedUrl.getQueryParameter("id"))) {
                    view.setVisibility(View.GONE);
                    progressBar.setVisibility(View.VISIBLE);
                    showAlertDialogForConfirmation(context);
                } else if (url.equals(ApplicationConstantBase.SERVICE_URL + "/course/") || url.equals(ApplicationConstantBase.SERVICE_URL + "/course/index.php")) {
                    view.stopLoading();
                    dismissProgressDialog();
                    webUrl = previousUrl;
                    return true;
                } else if (url.contains("checkout_teacher.php")) {
                    addActivityWeb = true;
                } else if (url.contains("/login/index.php")) {
                    // Reaching the login page removes this page from the back stack.
                    requireActivity().getSupportFragmentManager().popBackStack();
                }
                else if (url.contains("add=chat") || url.contains("add=forum")) {
                    addActivityWeb = true;
                } else {
                    addActivityWeb = false;
                }
                // The blocked course list URLs return earlier, so previousUrl never holds them.
                previousUrl = url;
            } catch (Exception e) {
                ApplicationUtil.loggerInfo(e);
            }
            // Checked even after an exception above: links containing "forceview" or "jumpto" are
            // never followed.
            if (url.contains("forceview") || url.contains("jumpto")) {
                return true;
            }
            return false;
        }
    }

    /**
     * Most overrides only call super; the permission request and the file chooser methods hold the
     * behaviour.
     */
    public class ESPWebChromeClient extends WebChromeClient {

        @Override
        public Bitmap getDefaultVideoPoster() {
            return super.getDefaultVideoPoster();
        }

        @Override
        public View getVideoLoadingProgressView() {
            return super.getVideoLoadingProgressView();
        }

        @Override
        public void getVisitedHistory(ValueCallback<String[]> callback) {
            super.getVisitedHistory(callback);
        }

        @Override
        public void onCloseWindow(WebView window) {
            super.onCloseWindow(window);
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            return super.onConsoleMessage(consoleMessage);
        }

        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
        }

        @Override
        public void onGeolocationPermissionsHidePrompt() {
            super.onGeolocationPermissionsHidePrompt();
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }

        @Override
        public void onHideCustomView() {
            super.onHideCustomView();
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            return super.onJsAlert(view, url, message, result);
        }

        @Override
        public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
            return super.onJsBeforeUnload(view, url, message, result);
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            return super.onJsConfirm(view, url, message, result);
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }

        @Override
        public void onPermissionRequest(PermissionRequest request) {
            // super is not called; askPermissionFromUser grants the request or leaves it to the
            // permission result to grant or deny.
            askPermissionFromUser(request);
        }

        @Override
        public void onPermissionRequestCanceled(PermissionRequest request) {
            super.onPermissionRequestCanceled(request);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
            super.onReceivedIcon(view, icon);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        @Override
        public void onReceivedTouchIconUrl(WebView view, String url, boolean precomposed) {
            super.onReceivedTouchIconUrl(view, url, precomposed);
        }

        @Override
        public void onRequestFocus(WebView view) {
            super.onRequestFocus(view);

        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            super.onShowCustomView(view, callback);
        }

        /**
         * These overloads are not overrides of the public WebChromeClient methods. Each stores a
         * single-Uri callback for onActivityResult and opens a chooser for any openable file.
         */
        public void openFileChooser(ValueCallback<Uri> uploadFile) {
            mFilePathCallback4 = uploadFile;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("*/*");
            startActivityForResult(Intent.createChooser(i, "File Chooser"), REQUEST_FILE_PICKER);
        }

        public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
            mFilePathCallback4 = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("*/*");
            startActivityForResult(Intent.createChooser(i, "File Chooser"), REQUEST_FILE_PICKER);
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            mFilePathCallback4 = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("*/*");
            startActivityForResult(Intent.createChooser(i, "File Chooser"), REQUEST_FILE_PICKER);
        }

        @Override
        public boolean onShowFileChooser(WebView webView,
                                         ValueCallback<Uri[]> filePathCallback,
                                         FileChooserParams fileChooserParams) {
            // fileChooserParams is ignored, and any openable file type can be picked. A true
            // return tells the WebView that onActivityResult will answer the callback. If the
            // launch throws, false is returned.
            mFilePathCallback5 = filePathCallback;
            try {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("*/*");
                startActivityForResult(Intent.createChooser(intent, "File Chooser"), REQUEST_FILE_PICKER);
                return true;
            } catch (Exception e) {
                return false;
            }
        }
    }
}

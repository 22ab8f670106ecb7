/*
 * Shows a course enrollment or payment screen inside a WebView and reacts to the pages it
 * navigates to. onCreate reads the From_login value from the param2 arguments, or from the
 * app-wide bundle info, into fromName. onCreateView then uses fromName to pick the layout, the
 * toolbar buttons and the page to load: a bundled thank-you asset, a token login that redirects to
 * a course payment page, or a token login that redirects to the course registration page.
 * MyWebViewClient watches navigations for enrollment and payment result URLs and, on success,
 * calls startSyncForEnrollment, which starts BGNotificationService from a background thread. Page
 * scripts reach the fragment through TermsAndConditionJavaScriptInterface, and its resend call
 * fires a ResendEmail network service. That result returns through workerSucceed or workerFailed,
 * is posted to resendHandler, and is received only while subscribed, which onCreateView and
 * onResume turn on and onPause turns off.
 */
package com.talbevel.app.ui;

import androidx.fragment.app.FragmentManager;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import bg.devlabs.fullscreenvideoview.AppHelpers;

import com.talbevel.app.R;
import com.talbevel.app.animation.CustomAnimatedImageButton;
import com.talbevel.app.animation.SimpleAlphaAnimatedTextView;
import com.talbevel.app.background.BGNotificationService;
import com.talbevel.app.sync.interfaces.INetworkService;
import com.talbevel.app.sync.interfaces.ISyncWorkerService;
import com.talbevel.app.sync.interfaces.ISyncWorkerSubscriber;
import com.talbevel.app.sync.syncmanager.ResendEmail;
import com.talbevel.app.sync.syncmanager.SyncEventManager;
import com.talbevel.app.sync.syncmanager.SyncManager;
import com.talbevel.app.uilib.TalbevelDirectionHelpImplActivity;
import com.talbevel.app.uilib.TalbevelMainActivity;
import com.talbevel.app.uilib.TalbevelModuleSearchImplActivity;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;
import com.talbevel.app.util.TalbevelProgressDialog;
import com.talbevel.app.util.ModuleLabelSingleton;
import com.talbevel.app.util.SyncStripHandler;

import java.net.URLEncoder;

import org.json.JSONObject;

public class TalbevelThankyouCourseSearchPayment extends TalbevelModuleSearchImplActivity implements ISyncWorkerSubscriber{

    /**
     * These keys match the literal "param1" and "param2" strings written in newInstance; onCreate
     * reads back only the param2 bundle.
     */
    private static final String ARG_PARAM1 = "param1";

    private static final String ARG_PARAM2 = "param2";
    String fragmentName;
    /**
     * Holds at most one loading dialog across navigations: onPageStarted creates it only when this
     * is null, and onPageFinished dismisses it and sets it back to null.
     */
    private TalbevelProgressDialog progressDialog;
    WebView termsAndConditionWebView;
    /**
     * Holds the value stored under the From_login key, not the key itself. It starts empty so the
     * equalsIgnoreCase checks in onCreateView and onResume have a string to compare when no
     * argument bundle or key was given. "From_login" selects the thank-you page,
     * "COURSE_LIST_PAYMENT" selects the payment page, and anything else selects the registration
     * page.
     */
    String fromName = "";
    String freeOrPaid = "free";
    /**
     * Name of the screen this one was opened from. It decides the back behaviour in
     * onBackPressedFragment, is sent with the analytics events and is handed on by goToLogin.
     */
    private String previousFragment;
    /**
     * Set in onAttach to the host activity and used for dialogs, string lookups and connectivity
     * checks, including from the WebView callbacks and the background threads.
     */
    Context context;
    /**
     * Either the param2 argument bundle or the app-wide bundle info; it supplies COURSE_ID for the
     * payment load and Email_Id for the resend request.
     */
    Bundle bundle;
    /**
     * The host activity cast in onAttach, so a host that does not implement GetSelected fails
     * there with a ClassCastException.
     */
    TalbevelDirectionHelpImplActivity.GetSelected getSelected;
    Toolbar toolbar;
    /**
     * Created in onCreateView without an explicit Looper, so it binds to the thread running
     * onCreateView. Worker callbacks send it what codes 1, 2 or 3 so the result dialogs are shown
     * on that thread.
     */
    private Handler resendHandler;

    /**
     * The static accessor and the matching setter take the instance explicitly; MyWebViewClient
     * uses them to read and replace the progress dialog it shares with this class.
     */
    public static TalbevelProgressDialog getProgressDialog(TalbevelThankyouCourseSearchPayment talbevelThankyouCourseSearchPayment) {
        return talbevelThankyouCourseSearchPayment.progressDialog;
    }

    public static void setProgressDialog(TalbevelThankyouCourseSearchPayment talbevelThankyouCourseSearchPayment, TalbevelProgressDialog talbevelProgressDialog) {
        talbevelThankyouCourseSearchPayment.progressDialog = talbevelProgressDialog;
    }

    /**
     * Static trampolines to private methods; the WebView client, the JavaScript bridge and
     * resendHandler call these instead of the private methods directly.
     */
    public static void triggerOpenMailBox(TalbevelThankyouCourseSearchPayment talbevelThankyouCourseSearchPayment) {
        talbevelThankyouCourseSearchPayment.openMailBox();
    }

    public static void triggerReSendEmail(TalbevelThankyouCourseSearchPayment talbevelThankyouCourseSearchPayment) {
        talbevelThankyouCourseSearchPayment.reSendEmail();
    }

    public static void showAlerDialogOf(TalbevelThankyouCourseSearchPayment talbevelThankyouCourseSearchPayment, Context context, String str) {
        talbevelThankyouCourseSearchPayment.showAlerDialog(context, str);
    }

    public static void showAlerDialogForPaymentOf(TalbevelThankyouCourseSearchPayment talbevelThankyouCourseSearchPayment, Context context, String str, String str2) {
        talbevelThankyouCourseSearchPayment.showAlerDialogForPayment(context, str, str2);
    }

    /**
     * This client mostly observes navigations. shouldOverrideUrlLoading returns the default
     * decision for every URL except mailto links, which go to the mail chooser, so the result URLs
     * matched here still load in the WebView.
     */
    public class MyWebViewClient extends WebViewClient {

        MyWebViewClient() {
        }

        @Override
        public void onLoadResource(WebView webView, String s) {
            super.onLoadResource(webView, s);
        }

        /**
         * A redirect chain can fire onPageStarted several times before onPageFinished; the null
         * check keeps a single dialog. The stored value is whatever TalbevelProgressDialog.show
         * returns.
         */
        @Override
        public void onPageStarted(WebView webView, String str, Bitmap bitmap) {
            if (getProgressDialog(TalbevelThankyouCourseSearchPayment.this) == null) {
                setProgressDialog(TalbevelThankyouCourseSearchPayment.this, new TalbevelProgressDialog(TalbevelThankyouCourseSearchPayment.this.context).show(TalbevelThankyouCourseSearchPayment.this.context, "", TalbevelThankyouCourseSearchPayment.this.context.getString(R.string.Please_wait)));
            }
        }

        @Override
        public void onPageFinished(WebView webView, String str) {
            // The dialog is dismissed and cleared only while it is showing. A stored dialog that
            // is no longer showing stays in the field, and onPageStarted then creates no new one.
            if (getProgressDialog(TalbevelThankyouCourseSearchPayment.this) != null && getProgressDialog(TalbevelThankyouCourseSearchPayment.this).isShowing()) {
                getProgressDialog(TalbevelThankyouCourseSearchPayment.this).dismiss();
                setProgressDialog(TalbevelThankyouCourseSearchPayment.this, null);
            }
        }

        /**
         * Inspects each navigation URL against fixed SERVICE_URL prefixes and triggers dialogs or
         * a sync, but only a mailto link is taken over; every other URL returns the default
         * decision.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String str) {
            String str2;
            // A null URL is only logged and still reaches the super call at the end.
            if (str != null) {
                // The course id is the text after the first '='. For SERVICE_URL +
                // "/course/view.php?id=42", split("=") gives ["…/course/view.php?id", "42"], so
                // "42" is passed to the payment dialog. For "id=42&x=1" the id part becomes
                // "42&x". The dialog is shown before the sync thread starts.
                if (str.startsWith(ApplicationConstantBase.SERVICE_URL + "/course/view.php?id=")) {
                    String[] split6 = str.split("=");
                    StringBuilder sb = new StringBuilder();
                    sb.append("user enrolment time is === ");
                    sb.append(ApplicationUtil.getCurrentUnixTime());
                    TalbevelThankyouCourseSearchPayment.this.MLog.warn(sb.toString());
                    TalbevelThankyouCourseSearchPayment talbevelThankyouCourseSearchPayment = TalbevelThankyouCourseSearchPayment.this;
                    showAlerDialogForPaymentOf(talbevelThankyouCourseSearchPayment, talbevelThankyouCourseSearchPayment.context, TalbevelThankyouCourseSearchPayment.this.context.getString(R.string.Your_course_enrollment_is_successfull), split6[1]);
                    Messenger messenger = new Messenger(SyncStripHandler.getSyncStripHandler(ApplicationUtil.getHomeInstance()));
                    TalbevelThankyouCourseSearchPayment.this.startSyncForEnrollment(messenger);
                } else if (str.startsWith("mailto")) {
                    triggerOpenMailBox(TalbevelThankyouCourseSearchPayment.this);
                    return true;
                }
                // This is a separate if, not an else-if. A view.php URL also runs through this
                // chain, matches none of its prefixes and goes on to the super call.
                if (str.startsWith(ApplicationConstantBase.SERVICE_URL + "/course/payupdate.php?status=")) {
                    // Example: "…/payupdate.php?status=success&id=7" splits on '=' into
                    // ["…?status", "success&id", "7"]. Part 1, "success&id", then splits on '&' to
                    // give the status "success".
                    String[] split7 = str.split("=");
                    // A URL ending right after "status=" gives one part, because split drops the
                    // trailing empty string, so it takes this warning branch.
                    if (split7 == null || split7.length < 2) {
                        TalbevelThankyouCourseSearchPayment talbevelThankyouCourseSearchPayment2 = TalbevelThankyouCourseSearchPayment.this;
                        talbevelThankyouCourseSearchPayment2.MLog.warn("payment no proper value is send - url is == " + str);
                    } else if (split7[1].contains("&")) {
                        String[] split8 = split7[1].split("&");
                        if (split8 == null || split8.length < 1) {
                            TalbevelThankyouCourseSearchPayment talbevelThankyouCourseSearchPayment3 = TalbevelThankyouCourseSearchPayment.this;
                            talbevelThankyouCourseSearchPayment3.MLog.warn("payment no proper response is send - url is == " + str);
                        } else {
                            str2 = split8[0];
                            // The status is compared case-insensitively. Only "success" starts a
                            // sync; "pending" and any other value are logged only.
                            if (str2.equalsIgnoreCase("success")) {
                                TalbevelThankyouCourseSearchPayment talbevelThankyouCourseSearchPayment4 = TalbevelThankyouCourseSearchPayment.this;
                                talbevelThankyouCourseSearchPayment4.MLog.warn("payment is success start sync" + str);
                                Messenger messenger2 = new Messenger(SyncStripHandler.getSyncStripHandler(ApplicationUtil.getHomeInstance()));
                                TalbevelThankyouCourseSearchPayment.this.startSyncForEnrollment(messenger2);
                            } else if (str2.equalsIgnoreCase("pending")) {
                                TalbevelThankyouCourseSearchPayment talbevelThankyouCourseSearchPayment5 = TalbevelThankyouCourseSearchPayment.this;
                                talbevelThankyouCourseSearchPayment5.MLog.warn("payment is pending pls check logs" + str);
                            } else {
                                TalbevelThankyouCourseSearchPayment talbevelThankyouCourseSearchPayment6 = TalbevelThankyouCourseSearchPayment.this;
                                talbevelThankyouCourseSearchPayment6.MLog.warn("payment is failed pls check logs" + str);
                            }
                        }
                    } else {
                        TalbevelThankyouCourseSearchPayment talbevelThankyouCourseSearchPayment7 = TalbevelThankyouCourseSearchPayment.this;
                        talbevelThankyouCourseSearchPayment7.MLog.warn("payment no proper response doesn not contain value is send - url is == " + str);
                    }
                } else if (str.startsWith(ApplicationConstantBase.SERVICE_URL + "/course/checkout.php?id=")) {
                    String[] split9 = str.split("&");
                    if (split9 != null && split9.length >= 2) {
                        if (split9[split9.length - 1].equalsIgnoreCase("mobile=success")) {
                            Messenger messenger3 = new Messenger(SyncStripHandler.getSyncStripHandler(ApplicationUtil.getHomeInstance()));
                            TalbevelThankyouCourseSearchPayment.this.startSyncForEnrollment(messenger3);
                            TalbevelThankyouCourseSearchPayment talbevelThankyouCourseSearchPayment8 = TalbevelThankyouCourseSearchPayment.this;
                            talbevelThankyouCourseSearchPayment8.MLog.warn("payment is success start sync" + str);
                        } else {
                            TalbevelThankyouCourseSearchPayment talbevelThankyouCourseSearchPayment9 = TalbevelThankyouCourseSearchPayment.this;
                            talbevelThankyouCourseSearchPayment9.MLog.warn("payment isnot successfull start sync" + str);
                        }
                    }
                } else if (str.startsWith(ApplicationConstantBase.SERVICE_URL + "/course/payment.php?id=")) {
                    String[] split10 = str.split("&");
                    if (split10 != null && split10.length >= 2) {
                        if (split10[split10.length - 1].equalsIgnoreCase("mobile=success")) {
                            Messenger messenger4 = new Messenger(SyncStripHandler.getSyncStripHandler(ApplicationUtil.getHomeInstance()));
                            TalbevelThankyouCourseSearchPayment.this.startSyncForEnrollment(messenger4);
                            TalbevelThankyouCourseSearchPayment talbevelThankyouCourseSearchPayment10 = TalbevelThankyouCourseSearchPayment.this;
                            talbevelThankyouCourseSearchPayment10.MLog.warn("payment is success start sync" + str);
                        } else {
                            TalbevelThankyouCourseSearchPayment talbevelThankyouCourseSearchPayment11 = TalbevelThankyouCourseSearchPayment.this;
                            talbevelThankyouCourseSearchPayment11.MLog.warn("payment isnot successfull start sync" + str);
                        }
                    }
                } else {
                    // Parsed exactly like the payupdate branch: the status is the text between the
                    // first '=' and the next '&', and only "success" starts a sync.
                    if (str.startsWith(ApplicationConstantBase.SERVICE_URL + "/course/payupdatebeyonic.php?status=")) {
                        String[] split11 = str.split("=");
                        if (split11 != null && split11.length >= 2) {
                            if (split11[1].contains("&")) {
                                String[] split12 = split11[1].split("&");
                                if (split12 != null && split12.length >= 1) {
                                    String str3 = split12[0];
                                    if (str3.equalsIgnoreCase("success")) {
                                        TalbevelThankyouCourseSearchPayment talbevelThankyouCourseSearchPayment12 = TalbevelThankyouCourseSearchPayment.this;
                                        talbevelThankyouCourseSearchPayment12.MLog.warn("payment is success start sync" + str);
                                        Messenger messenger5 = new Messenger(SyncStripHandler.getSyncStripHandler(ApplicationUtil.getHomeInstance()));
                                        TalbevelThankyouCourseSearchPayment.this.startSyncForEnrollment(messenger5);
                                    } else if (str3.equalsIgnoreCase("pending")) {
                                        TalbevelThankyouCourseSearchPayment talbevelThankyouCourseSearchPayment13 = TalbevelThankyouCourseSearchPayment.this;
                                        talbevelThankyouCourseSearchPayment13.MLog.warn("payment is pending pls check logs" + str);
                                    } else {
                                        TalbevelThankyouCourseSearchPayment talbevelThankyouCourseSearchPayment14 = TalbevelThankyouCourseSearchPayment.this;
                                        talbevelThankyouCourseSearchPayment14.MLog.warn("payment is failed pls check logs" + str);
                                    }
                                } else {
                                    TalbevelThankyouCourseSearchPayment talbevelThankyouCourseSearchPayment15 = TalbevelThankyouCourseSearchPayment.this;
                                    talbevelThankyouCourseSearchPayment15.MLog.warn("payment no proper response is send - url is == " + str);
                                }
                            } else {
                                TalbevelThankyouCourseSearchPayment talbevelThankyouCourseSearchPayment16 = TalbevelThankyouCourseSearchPayment.this;
                                talbevelThankyouCourseSearchPayment16.MLog.warn("payment no proper response doesn not contain value is send - url is == " + str);
                            }
                        } else {
                            TalbevelThankyouCourseSearchPayment talbevelThankyouCourseSearchPayment17 = TalbevelThankyouCourseSearchPayment.this;
                            talbevelThankyouCourseSearchPayment17.MLog.warn("payment no proper value is send - url is == " + str);
                        }
                    } else {
                        // Both tests must hold: the prefix and a URL whose last characters are
                        // "success". "…?id=9&status=success" starts a sync, while "…success&x=1"
                        // does not. Neither case is logged.
                        if (str.startsWith(ApplicationConstantBase.SERVICE_URL + "/course/payupdatedusupay.php?id=") && str.endsWith("success")) {
                            Messenger messenger6 = new Messenger(SyncStripHandler.getSyncStripHandler(ApplicationUtil.getHomeInstance()));
                            TalbevelThankyouCourseSearchPayment.this.startSyncForEnrollment(messenger6);
                        }
                    }
                }
            } else {
                TalbevelThankyouCourseSearchPayment talbevelThankyouCourseSearchPayment18 = TalbevelThankyouCourseSearchPayment.this;
                talbevelThankyouCourseSearchPayment18.MLog.warn("webview URL is null " + str);
            }
            // Every URL except mailto gets the default decision from super, so the result pages
            // matched above still load in the WebView.
            return super.shouldOverrideUrlLoading(webView, str);
        }
    }

    /**
     * Confirms each JavaScript alert immediately and returns true, so no alert dialog appears and
     * the page script continues as if OK were pressed.
     */
    public class MyWebChromeClient extends WebChromeClient {
        MyWebChromeClient() {
        }

        @Override
        public boolean onJsAlert(WebView webView, String str, String str2, JsResult jsResult) {
            jsResult.confirm();
            return true;
        }

        @Override
        public void onProgressChanged(WebView webView, int i) {
            super.onProgressChanged(webView, i);
            // Invalidating on each progress step asks the WebView to redraw while the page loads.
            if (webView != null) {
                webView.invalidate();
            }
        }
    }

    /**
     * Every override here calls straight through to WebChromeClient, so installing this client in
     * onCreateView gives the default chrome behaviour.
     */
    public class EnrollMentWebChromeClient extends WebChromeClient {
        EnrollMentWebChromeClient() {
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback customViewCallback) {
            super.onShowCustomView(view, customViewCallback);
        }

        @Override
        public void onCloseWindow(WebView webView) {
            super.onCloseWindow(webView);
        }

        @Override
        public Bitmap getDefaultVideoPoster() {
            return super.getDefaultVideoPoster();
        }

        @Override
        public void onHideCustomView() {
            super.onHideCustomView();
        }

        @Override
        public View getVideoLoadingProgressView() {
            return super.getVideoLoadingProgressView();
        }

        @Override
        public void getVisitedHistory(ValueCallback<String[]> valueCallback) {
            super.getVisitedHistory(valueCallback);
        }

        @Override
        public boolean onJsAlert(WebView webView, String str, String str2, JsResult jsResult) {
            return super.onJsAlert(webView, str, str2, jsResult);
        }

        @Override
        public boolean onJsConfirm(WebView webView, String str, String str2, JsResult jsResult) {
            return super.onJsConfirm(webView, str, str2, jsResult);
        }

        @Override
        public boolean onJsPrompt(WebView webView, String str, String str2, String str3, JsPromptResult jsPromptResult) {
            return super.onJsPrompt(webView, str, str2, str3, jsPromptResult);
        }

        @Override
        public boolean onJsBeforeUnload(WebView webView, String str, String str2, JsResult jsResult) {
            return super.onJsBeforeUnload(webView, str, str2, jsResult);
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            return super.onConsoleMessage(consoleMessage);
        }

        @Override
        public boolean onCreateWindow(WebView webView, boolean z, boolean z2, Message message) {
            return super.onCreateWindow(webView, z, z2, message);
        }

        @Override
        public void onProgressChanged(WebView webView, int i) {
            super.onProgressChanged(webView, i);
        }

        @Override
        public void onReceivedTitle(WebView webView, String str) {
            super.onReceivedTitle(webView, str);
        }

        @Override
        public void onReceivedIcon(WebView webView, Bitmap bitmap) {
            super.onReceivedIcon(webView, bitmap);
        }

        @Override
        public void onReceivedTouchIconUrl(WebView webView, String str, boolean z) {
            super.onReceivedTouchIconUrl(webView, str, z);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String str, GeolocationPermissions.Callback callback) {
            super.onGeolocationPermissionsShowPrompt(str, callback);
        }

        @Override
        public void onGeolocationPermissionsHidePrompt() {
            super.onGeolocationPermissionsHidePrompt();
        }

        @Override
        public void onRequestFocus(WebView webView) {
            super.onRequestFocus(webView);
        }

        @Override
        public void onPermissionRequest(PermissionRequest permissionRequest) {
            super.onPermissionRequest(permissionRequest);
        }

        @Override
        public void onPermissionRequestCanceled(PermissionRequest permissionRequest) {
            super.onPermissionRequestCanceled(permissionRequest);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, FileChooserParams fileChooserParams) {
            return super.onShowFileChooser(webView, valueCallback, fileChooserParams);
        }
    }

    /**
     * Bridge registered in onCreateView under the name "TalbevelTermsAndConditionsFragment"; page
     * scripts call the annotated methods through that name.
     */
    public class TermsAndConditionJavaScriptInterface {
        /**
         * The activity passed in at construction; onCreateView passes getActivity().
         */
        Context context;

        public TermsAndConditionJavaScriptInterface(Context context2) {
            this.context = context2;
        }

        @JavascriptInterface
        public void isCheckBoxChecked(boolean z) {
        }

        /**
         * Shows the free-course description in a dialog that cannot be cancelled by back or
         * outside taps; OK only closes it.
         */
        @JavascriptInterface
        public void alertMessage() {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this.context);
            alertDialogBuilder.setCancelable(false);
            alertDialogBuilder.setMessage(this.context.getString(R.string.free_course_description));
            alertDialogBuilder.setPositiveButton(this.context.getString(R.string.ok), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialogInterface, int i) {
                }
            });
            alertDialogBuilder.create().show();
        }

        @JavascriptInterface
        public void login() {
            // Replaces the current screen with the login screen through goToLogin.
            TalbevelThankyouCourseSearchPayment.this.goToLogin();
        }

        @JavascriptInterface
        public void resend() {
            // Starts the verification-email resend; the outcome arrives later through
            // workerSucceed or workerFailed and is shown by resendHandler.
            triggerReSendEmail(TalbevelThankyouCourseSearchPayment.this);
        }

        @JavascriptInterface
        public void accepted() {

        }
    }

    private void openMailBox() {
        // Builds a plain-text ACTION_SEND with one fixed recipient and an empty subject, wrapped
        // in a chooser with an empty title so the user picks the mail app.
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("text/plain");
        intent.putExtra("android.intent.extra.EMAIL", new String[]{"support@helpdesk.example"});
        intent.putExtra("android.intent.extra.SUBJECT", "");
        startActivity(Intent.createChooser(intent, ""));
    }

    /**
     * Runs on a new thread so building and firing the network service stays off the caller's
     * thread. Nothing is returned; the reply reaches this class only through the worker subscriber
     * callbacks, which match it by worker name. Any exception is printed and logged, and no dialog
     * is shown for it.
     */
    private void reSendEmail() {
        new Thread(new Runnable() {
            public void run() {
                try {
                    INetworkService createService = SyncManager.getInstance().createService(ResendEmail.class);
                    if (createService != null) {
                        // The email address comes from the Email_Id entry of the argument bundle
                        // chosen in onCreate, so that bundle must be set before a resend is
                        // requested.
                        createService.setEntityDTO(TalbevelThankyouCourseSearchPayment.this.bundle.getString("Email_Id"));
                        createService.setContext(TalbevelThankyouCourseSearchPayment.this.context);
                        createService.setModuleType("signup");
                        createService.setInput();
                    }
                    SyncEventManager.getInstance().fireEventStartNetworkService(createService);
                } catch (Exception e) {
                    e.printStackTrace();
                    ApplicationUtil.loggerInfo(e);
                }
            }
        }).start();
    }

    /**
     * Dialog used for the resend results: it cannot be dismissed by back or outside taps, only by
     * its OK button.
     */
    private void showAlerDialog(Context context2, String str) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context2);
        alertDialogBuilder.setMessage(str);
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
            }
        });
        alertDialogBuilder.create().show();
    }

    /**
     * str is the message and str2 the course id taken from the view.php URL. The positive button
     * loads the payment page for that course in the same WebView; the negative button leaves for
     * the course list.
     */
    private void showAlerDialogForPayment(final Context context2, String str, final String str2) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context2);
        alertDialogBuilder.setMessage(str);
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setPositiveButton(getString(R.string.continue_to_course), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
                // The payment token is derived by ApplicationUtil.getActualString from the user
                // id, a fixed literal and the course id, built the same way as in onCreateView's
                // payment branch.
                String tempTokenString = ApplicationUtil.getActualString(ApplicationUtil.userId + "<payment-token-salt>" + str2);
                try {
                    String loginUrlFormat = ApplicationConstantBase.SERVICE_URL + "/loginthroughtoken.php?uid=%1$s&wstoken=%2$s&redirecturl=%3$s";
                    // The redirect path is URL-encoded so its own '?', '=' and '&' do not split
                    // the outer query. For course "42",
                    // "/course/payment.php?id=42&payment_token=T" becomes
                    // "%2Fcourse%2Fpayment.php%3Fid%3D42%26payment_token%3DT". URLEncoder.encode
                    // with a charset name throws a checked exception, which is why this block sits
                    // in a try.
                    String redirectUrl = URLEncoder.encode(String.format("/course/payment.php?id=%1$s&payment_token=%2$s", str2, tempTokenString), "UTF-8");
                    String loginUrl = String.format(loginUrlFormat, ApplicationUtil.userId, ApplicationUtil.accessToken, redirectUrl);
                    // The access token is masked in the log
                    TalbevelThankyouCourseSearchPayment.this.MLog.warn("Urlfor login  " + String.format(loginUrlFormat, ApplicationUtil.userId, "***", redirectUrl));
                    // The URL carries the real access token in wstoken, while only the masked copy
                    // above goes to the log.
                    TalbevelThankyouCourseSearchPayment.this.termsAndConditionWebView.loadUrl(loginUrl);
                } catch (Exception e) {
                    e.printStackTrace();
                    ApplicationUtil.loggerInfo(e);
                }
            }
        });
        alertDialogBuilder.setNegativeButton(getString(R.string.Continue_elimu), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
                // Leaves this screen for the course list navigation without loading anything in
                // the WebView.
                ApplicationUtil.openTeacherStudentNavigationFragment(context2, "TalbevelCourseListActivity", null);
            }
        });
        alertDialogBuilder.create().show();
    }

    public TalbevelThankyouCourseSearchPayment() {
    }

    /**
     * The page-selection bundle goes under param2, where onCreate reads it; param1 is stored as
     * well.
     */
    public static TalbevelThankyouCourseSearchPayment newInstance(String str, Bundle bundle2) {
        TalbevelThankyouCourseSearchPayment talbevelThankyouCourseSearchPayment = new TalbevelThankyouCourseSearchPayment();
        Bundle bundle3 = new Bundle();
        bundle3.putString("param1", str);
        bundle3.putBundle("param2", bundle2);
        talbevelThankyouCourseSearchPayment.setArguments(bundle3);
        return talbevelThankyouCourseSearchPayment;
    }

    public void getShowCaseDrawerEvent(int i, boolean z) {
        super.getShowCaseDrawerEvent(i, z);
    }

    /**
     * Uses the older Activity overload of onAttach and keeps the activity as context before
     * onCreateView needs it for connectivity checks and getSelected.
     */
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.context = activity;
        this.getSelected = (TalbevelDirectionHelpImplActivity.GetSelected) this.context;
        this.toolbar = ApplicationUtil.getInstance().getToolBar();
    }

    /**
     * Works only when arguments exist. With no arguments nothing is set, fromName stays empty and
     * onCreateView loads the course registration page.
     */
    public void onCreate(Bundle bundle2) {
        super.onCreate(bundle2);
        if (getArguments() != null) {
            this.bundle = getArguments().getBundle("param2");
            Bundle bundle3 = this.bundle;
            String str = "";
            if (bundle3 != null) {
                // Example: a param2 bundle with From_login = "COURSE_LIST_PAYMENT" sets fromName
                // to that value, and onCreateView takes the payment branch.
                this.fromName = bundle3.containsKey("From_login") ? this.bundle.getString("From_login") : str;
                this.previousFragment = this.bundle.containsKey("previousFragment") ? this.bundle.getString("previousFragment") : null;
            } else if (!(ApplicationUtil.getInstance().getBundleInfo() == null || !ApplicationUtil.getInstance().getBundleInfo().containsKey("From_login"))) {
                this.bundle = ApplicationUtil.getInstance().getBundleInfo();
                this.fromName = this.bundle.containsKey("From_login") ? this.bundle.getString("From_login") : str;
                this.previousFragment = this.bundle.containsKey("previousFragment") ? this.bundle.getString("previousFragment") : null;
            }
        }
    }

    public void onStart() {
        super.onStart();
    }

    public void onDetach() {
        super.onDetach();
    }

    public boolean onFragmentKeyDown() {
        return super.onFragmentKeyDown();
    }

    /**
     * Three outcomes. With "TalbevelLoginSignUpFragment", the back stack is popped up to and
     * including that named entry and FROM_LOGIN_SIGN_UP is set true. With
     * "TalbevelSelfPlacedCourseFragment" or "Auto_login", the flag is cleared and the course list
     * is opened. Any other value, or null, only clears the flag. The super result is returned in
     * every case.
     */
    public boolean onBackPressedFragment() {
        if (this.previousFragment != null && this.previousFragment.equalsIgnoreCase("TalbevelLoginSignUpFragment")) {
            ApplicationUtil.getFragmentManager().popBackStack(this.previousFragment, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            ApplicationUtil.FROM_LOGIN_SIGN_UP = true;
        } else if (this.previousFragment == null || (!this.previousFragment.equalsIgnoreCase("TalbevelSelfPlacedCourseFragment") && !this.previousFragment.equalsIgnoreCase("Auto_login"))) {
            ApplicationUtil.FROM_LOGIN_SIGN_UP = false;
        } else {
            ApplicationUtil.FROM_LOGIN_SIGN_UP = false;
            ApplicationUtil.openClass(TalbevelCourseListActivity.newInstance("ThankyouCourseSearch", null), (AppCompatActivity) getActivity());
        }
        return super.onBackPressedFragment();
    }

    /**
     * This pairs with addWorkerSubscriber in onCreateView and onResume, so worker results arrive
     * here again once the fragment resumes.
     */
    public void onPause() {
        super.onPause();
        SyncEventManager.getInstance().removeWorkerSubscriber(this);
    }

    public void onStop() {
        super.onStop();
        // Runs on every stop, including when the app goes to the background, not only when the
        // user leaves this screen.
        hitUrlForOnlineSession(ApplicationConstantBase.SERVICE_URL + "/logout_from_appbrowser.php");
    }

    public void onResume() {
        super.onResume();
        // onCreateView has already subscribed before the first onResume, so removing first keeps
        // this fragment from being registered twice.
        SyncEventManager.getInstance().removeWorkerSubscriber(this);
        SyncEventManager.getInstance().addWorkerSubscriber(this);
        // This runs after onCreateView, so it keeps the back/close visibility that the
        // From_login branch set there.
        boolean fromLogin = this.fromName.equalsIgnoreCase("From_login");
        ApplicationUtil.getInstance().getToolBar().findViewById(R.id.back_btn).setVisibility(fromLogin ? View.VISIBLE : View.GONE);
        ApplicationUtil.getInstance().getToolBar().findViewById(R.id.show_close_btn).setVisibility(fromLogin ? View.GONE : View.VISIBLE);
    }

    public void onViewCreated(View view, Bundle bundle2) {
        super.onViewCreated(view, bundle2);
    }

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle2) {
        View inflate;
        // The thank-you case uses its own layout; every other value of fromName uses the second
        // enrollment layout.
        if (this.fromName.equalsIgnoreCase("From_login")) {
            inflate = layoutInflater.inflate(R.layout.talbevel_course_enrollment_layout, viewGroup, false);
        } else {
            inflate = layoutInflater.inflate(R.layout.talbevel_course_enrollment_layout2, viewGroup, false);
        }
        SimpleAlphaAnimatedTextView simpleAlphaAnimatedTextView = null;
        if (ApplicationUtil.getInstance().getToolBar() != null) {
            // The toolbar title is cleared here and set again only in the payment and registration
            // branches, so the thank-you page shows an empty title.
            simpleAlphaAnimatedTextView = (SimpleAlphaAnimatedTextView) AppHelpers.findToolbarView(R.id.primary_title);
            if (simpleAlphaAnimatedTextView != null) {
                simpleAlphaAnimatedTextView.setText("");
            }
        }
        // Subscribes before any page can trigger a resend, so worker results can reach
        // workerSucceed and workerFailed from the first load onward.
        SyncEventManager.getInstance().addWorkerSubscriber(this);
        ApplicationUtil.getInstance().getContentToggle();
        if (this.fromName.equalsIgnoreCase("From_login")) {
            this.getSelected.getSelectedFragmentName(57, false);
            sendAnalyticEventDataFireBase("Course Enrollment", this.previousFragment, "Course Payment", "From Login", "view_screen");
        } else {
            ApplicationUtil.getInstance().setDrawerEnableDisable(Boolean.valueOf(true));
            ApplicationUtil.getInstance().getDrawer().setDrawerLockMode(0);
            sendAnalyticEventDataFireBase("Course Enrollment", this.previousFragment, "Course Search and Enroll", "From Course List", "view_screen");
            this.getSelected.getSelectedFragmentName(64, false);
        }
        // The chrome client, the view client, JavaScript and the bridge are all set before any
        // loadUrl below, so the first page already runs scripts and can see the bridge.
        this.termsAndConditionWebView = (WebView) inflate.findViewById(R.id.course_enrollment_webview);
        this.termsAndConditionWebView.setScrollbarFadingEnabled(true);
        this.termsAndConditionWebView.setWebChromeClient(new EnrollMentWebChromeClient());
        this.termsAndConditionWebView.setWebViewClient(new MyWebViewClient());
        this.termsAndConditionWebView.getSettings().setDefaultFixedFontSize(16);
        this.termsAndConditionWebView.getSettings().setJavaScriptEnabled(true);
        this.termsAndConditionWebView.addJavascriptInterface(new TermsAndConditionJavaScriptInterface(getActivity()), "TalbevelTermsAndConditionsFragment");
        // When offline, only a toast is shown and the WebView stays empty, but resendHandler below
        // is still created.
        if (ApplicationUtil.checkInternetConn(this.context)) {
            if (this.fromName.equalsIgnoreCase("From_login")) {
                ApplicationUtil.getInstance().getToolBar().findViewById(R.id.back_btn).setVisibility(View.VISIBLE);
                ApplicationUtil.getInstance().getToolBar().findViewById(R.id.show_close_btn).setVisibility(View.GONE);
                this.MLog.warn("request for thankyou page call");
                String str = ApplicationConstantBase.IS_ARABIC == 1 ? "thankyou_student_arabic.html" : "thankyou_student.html";
                this.termsAndConditionWebView.loadUrl("file:///android_asset/" + str);
            } else if (this.fromName.equalsIgnoreCase("COURSE_LIST_PAYMENT")) {
                if (simpleAlphaAnimatedTextView != null) {
                    simpleAlphaAnimatedTextView.setText(String.format(ApplicationUtil.getApplicatioContext().getString(R.string.enroll_module), ModuleLabelSingleton.getModuleLabelHashMap().get("course")));
                }
                // The course id comes from the bundle chosen in onCreate; COURSE_NAME is read but
                // not used in building the URL.
                String string = this.bundle.getString("COURSE_ID");
                this.bundle.getString("COURSE_NAME");
                String tempTokenString = ApplicationUtil.getActualString(ApplicationUtil.userId + "<payment-token-salt>" + string);
                try {
                    String loginUrlFormat = ApplicationConstantBase.SERVICE_URL + "/loginthroughtoken.php?uid=%1$s&wstoken=%2$s&redirecturl=%3$s";
                    // As in showAlerDialogForPayment, the relative payment path is URL-encoded
                    // before it is placed in redirecturl, so its own query stays inside that one
                    // parameter.
                    String redirectUrl = URLEncoder.encode(String.format("/course/payment.php?id=%1$s&payment_token=%2$s", string, tempTokenString), "UTF-8");
                    String format = String.format(loginUrlFormat, ApplicationUtil.userId, ApplicationUtil.accessToken, redirectUrl);
                    // The access token is masked in the log
                    this.MLog.warn("Urlfor login  " + String.format(loginUrlFormat, ApplicationUtil.userId, "***", redirectUrl));
                    this.termsAndConditionWebView.loadUrl(format);
                } catch (Exception e) {
                    e.printStackTrace();
                    ApplicationUtil.loggerInfo(e);
                }
            } else {
                ApplicationUtil.getInstance().getToolBar().findViewById(R.id.back_btn).setVisibility(View.GONE);
                ApplicationUtil.getInstance().getToolBar().findViewById(R.id.show_close_btn).setVisibility(View.VISIBLE);
                ((CustomAnimatedImageButton) this.toolbar.findViewById(R.id.home_logo)).setVisibility(View.GONE);
                if (simpleAlphaAnimatedTextView != null) {
                    simpleAlphaAnimatedTextView.setText(ApplicationUtil.getApplicatioContext().getResources().getString(R.string.menu_cr_nav));
                }
                String str2 = ((ApplicationConstantBase.SERVICE_URL + "/loginthroughtoken.php?uid=%1$s") + "&wstoken=%2$s") + "&redirecturl=%3$s";
                // Unlike the payment branch, the redirect here is an absolute URL inserted into
                // redirecturl without URL-encoding.
                String redirectUrl = ApplicationConstantBase.SERVICE_URL + "/course/cr.php";
                String format2 = String.format(str2, ApplicationUtil.userId, ApplicationUtil.accessToken, redirectUrl);
                // The access token is masked in the log
                this.MLog.warn("request for course enrollment URL == " + String.format(str2, ApplicationUtil.userId, "***", redirectUrl));
                this.termsAndConditionWebView.loadUrl(format2);
            }
        } else {
            Toast.makeText(this.context, ApplicationConstantBase.INTERNET_CONNECTION_STRING, Toast.LENGTH_LONG).show();
        }
        // Codes: 1 means the email was resent, 2 means already verified, 3 means the worker
        // failed; any other code shows nothing. Returning false lets the Handler's own
        // handleMessage run as well.
        this.resendHandler = new Handler(new Handler.Callback() {
            public boolean handleMessage(Message message) {
                int i = message.what;
                if (i == 3) {
                    TalbevelThankyouCourseSearchPayment talbevelThankyouCourseSearchPayment = TalbevelThankyouCourseSearchPayment.this;
                    showAlerDialogOf(talbevelThankyouCourseSearchPayment, talbevelThankyouCourseSearchPayment.context, "There is some issue please try later");
                    return false;
                } else if (i == 2) {
                    TalbevelThankyouCourseSearchPayment talbevelThankyouCourseSearchPayment2 = TalbevelThankyouCourseSearchPayment.this;
                    showAlerDialogOf(talbevelThankyouCourseSearchPayment2, talbevelThankyouCourseSearchPayment2.context, "You have already verified");
                    return false;
                } else if (i != 1) {
                    return false;
                } else {
                    TalbevelThankyouCourseSearchPayment talbevelThankyouCourseSearchPayment3 = TalbevelThankyouCourseSearchPayment.this;
                    showAlerDialogOf(talbevelThankyouCourseSearchPayment3, talbevelThankyouCourseSearchPayment3.context, " A verification email has been resent to your registered email.");
                    return false;
                }
            }
        });
        return inflate;
    }

    public void goToLogin() {
        // The new login screen replaces main_container without addToBackStack, so back does not
        // return to this screen. commit schedules the change rather than applying it at once.
        Bundle bundle2 = new Bundle();
        // Only previousFragment is handed to the new TalbevelMainActivity instance.
        bundle2.putString("previousFragment", this.previousFragment);
        FragmentManager fragmentManager = ApplicationUtil.getFragmentManager();
        androidx.fragment.app.FragmentTransaction androidXTransaction = fragmentManager.beginTransaction();
        androidXTransaction.replace(R.id.main_container, TalbevelMainActivity.newInstance(TalbevelMainActivity.class.getName(), bundle2), null);
        androidXTransaction.commit();
    }

    /**
     * Only replies from the worker named "local_melimucourse_resendverify" are handled; other
     * workers reporting to this subscriber are ignored.
     */
    public void workerSucceed(ISyncWorkerService iSyncWorkerService) {
        String str = "status";
        if (iSyncWorkerService.getWorkerServiceName().equals("local_melimucourse_resendverify")) {
            String str2 = "TALBEVEL_LOG";
            Log.d(str2, "" + iSyncWorkerService.getWorkerReponse().toString());
            try {
                // Example: a response of {"status":2} sends code 2, which shows "You have already
                // verified". Status values other than 1 and 2 show nothing, and a missing or
                // non-numeric status throws and is only logged.
                JSONObject jSONObject = new JSONObject(iSyncWorkerService.getWorkerReponse().toString());
                if (jSONObject.getInt(str) == 1) {
                    this.resendHandler.sendEmptyMessage(1);
                } else if (jSONObject.getInt(str) == 2) {
                    this.resendHandler.sendEmptyMessage(2);
                }
            } catch (Exception e) {
                ApplicationUtil.loggerInfo(e);
            }
        }
    }

    public void workerFailed(ISyncWorkerService iSyncWorkerService) {
        if (iSyncWorkerService.getWorkerServiceName().equals("local_melimucourse_resendverify")) {
            // Any failure of the resend worker becomes code 3, the generic "try later" dialog.
            this.resendHandler.sendEmptyMessage(3);
        }
    }

    public void startWorker(ISyncWorkerService iSyncWorkerService, boolean z) {

    }

    /**
     * The work runs on a thread named "Thread1", so callers on the WebView callback thread are not
     * blocked. A sync starts only with a non-empty access token and a live connection; otherwise
     * one warning is logged. The Messenger wraps the home screen's sync strip handler and goes to
     * the service as an Intent extra, which works because Messenger is Parcelable.
     */
    public void startSyncForEnrollment(final Messenger messenger) {
        new Thread("Thread1") {
            public void run() {
                try {
                    if (ApplicationUtil.accessToken != null && !ApplicationUtil.accessToken.equals("") && ApplicationUtil.checkInternetConn(TalbevelThankyouCourseSearchPayment.this.context)) {
                        // If a course, file or image sync is already flagged as running, its saved
                        // progress is reset so the new request starts over.
                        if (ApplicationConstantBase.COURSE_SYNC_FLAG || ApplicationConstantBase.FILE_SYNC_FLAG || ApplicationConstantBase.IMAGE_SYNC_FLAG) {
                            TalbevelThankyouCourseSearchPayment.this.MLog.error("sync is stopped as new sync request is found so let it get completed");
                            try {
                                // The statement has no WHERE clause, so every row of user_setting
                                // gets these progress columns set to '0'. A failure here is logged
                                // and the new sync still starts.
                                ApplicationUtil.getInstance().executeQuery("UPDATE user_setting SET last_sync_time = '0', sync_pending_status = '0', course_structure = '0', image_download = '0', file_download = '0'", TalbevelThankyouCourseSearchPayment.this.context);
                            } catch (Exception e) {
                                ApplicationUtil.loggerInfo(e);
                            }
                        } else {
                            TalbevelThankyouCourseSearchPayment.this.MLog.warn("sync was not running earlier so new request is processed");
                        }
                        // The global sync flags are set before the service starts, so they are
                        // already true when BGNotificationService begins.
                        ApplicationConstantBase.START_SYNC_FLAG = true;
                        ApplicationConstantBase.MANUAL_SYNC_FLAG = true;
                        ApplicationConstantBase.isRegularSyc = true;
                        Intent intent = new Intent(TalbevelThankyouCourseSearchPayment.this.getActivity(), BGNotificationService.class);
                        intent.putExtra("SYNC_STRIP_MESSANGER", messenger);
                        TalbevelThankyouCourseSearchPayment.this.getActivity().startService(intent);
                        return;
                    }
                    TalbevelThankyouCourseSearchPayment.this.MLog.warn("sync not started due to login or wifi");
                } catch (Exception e2) {
                    e2.printStackTrace();
                    ApplicationUtil.loggerInfo(e2);
                }
            }
        }.start();
    }
}

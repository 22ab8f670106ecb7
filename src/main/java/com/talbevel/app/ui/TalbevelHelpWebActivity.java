/*
 * Help screen fragment that creates a web view at runtime and loads a page into it. The page path
 * comes from the "url" entry of the argument bundle, or of ApplicationUtil's shared bundle when
 * that bundle has the key, and is appended to ApplicationConstantBase.assetsurl. onAttach casts
 * the host context to GetSelected, which later reports the active screen; onPause may also call
 * the static badge callback, which only the three-argument factory sets. onDestroyView detaches
 * and destroys the web view.
 */
package com.talbevel.app.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.talbevel.app.animation.SimpleAlphaAnimatedTextView;
import com.talbevel.app.animation.SimpleWebView;
import com.talbevel.app.uilib.TalbevelDirectionHelpImplActivity;
import com.talbevel.app.uilib.TalbevelModuleSearchImplActivity;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;
import logging.ErrorLogger;

import java.util.ArrayList;

public class TalbevelHelpWebActivity extends TalbevelModuleSearchImplActivity {
    Bundle bundle;
    private Context context;
    String fragmnetName;
    private String url;
    WebView mWebView;
    private String webUrl;
    private LinearLayout linearWebView;
    TalbevelDirectionHelpImplActivity.GetSelected getSelected;
    /**
     * Static, so the callback is shared by every instance and stays set after this fragment is
     * gone; only the three-argument newInstance assigns it, and each call replaces the previous
     * value.
     */
    static TalbevelDiscussionsWindowActivity.RefreshNoteBadge refreshNoteBadge;
    int listCounter = 0;
    ArrayList<ArrayList<String>> listDBElemnt;
    Handler webViewHandler;
    Handler errorhandler;
    protected Handler handler;

    public TalbevelHelpWebActivity() {
    }

    /**
     * Stores the name and bundle under "fragmentname" and "parameters", the keys onCreate reads
     * back; this variant leaves refreshNoteBadge as it was.
     */
    public static TalbevelHelpWebActivity newInstance(String fragmentName, Bundle bundle2) {
        TalbevelHelpWebActivity fragment = new TalbevelHelpWebActivity();
        Bundle args = new Bundle();
        args.putString("fragmentname", fragmentName);
        args.putBundle("parameters", bundle2);
        fragment.setArguments(args);
        return fragment;
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    public void onAttach(Context context2) {
        super.onAttach(context2);
        this.context = context2;
        // The host must implement GetSelected; any other context makes this cast throw
        // ClassCastException during attach.
        this.getSelected = (TalbevelDirectionHelpImplActivity.GetSelected) context2;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs arguments to be set, as both newInstance factories do; a fragment made through the
        // bare constructor alone has none here.
        this.fragmnetName = getArguments().getString("fragmentname");
        this.bundle = getArguments().getBundle("parameters");
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.talbevel_help_web_fragment, container, false);
        // Sits outside the try block, so a failure in the host callback propagates instead of
        // being logged.
        this.getSelected.getSelectedFragmentName(42, false);
        try {
            this.webViewHandler = new Handler(new Handler.Callback() {
                public boolean handleMessage(Message message) {
                    return false;
                }
            });
            // Any message sent to this handler logs and shows the generic error string; returning
            // false lets the Handler also run its own handleMessage.
            this.errorhandler = new Handler(new Handler.Callback() {
                public boolean handleMessage(Message message) {
                    printLog.log("help screen", "error handler called");
                    displayErrorMsg(getString(R.string.error_msg));
                    return false;
                }
            });
            ((SimpleAlphaAnimatedTextView) ApplicationUtil.getInstance().getToolBar().findViewById(R.id.actionToolBarTitle)).setText(R.string.help_text_android);
            Bundle bundleInfo = ApplicationUtil.getInstance().getBundleInfo();
            // The condition reduces to bundleInfo being non-null and holding "url"; in that case
            // the shared bundle replaces the argument bundle entirely, including the
            // "previousFragment" value that onPause checks.
            if (!(bundleInfo == null || !bundleInfo.containsKey("url") || bundleInfo == null)) {
                this.bundle = bundleInfo;
            }
            if (this.bundle != null) {
                this.url = this.bundle.getString("url");
                if (this.bundle != null) {
                    this.fromHelpActivity = this.bundle.getString("fromHelpActivity");
                }
            }
            this.linearWebView = (LinearLayout) rootView.findViewById(R.id.linearWebView);
            // Built on the application context rather than the activity, then added to the
            // container inflated above.
            this.mWebView = new SimpleWebView(this.context.getApplicationContext().getApplicationContext());
            this.linearWebView.addView(this.mWebView);
            ApplicationUtil.disableViewINWebView(this.mWebView);
            this.mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
            this.webUrl = ApplicationConstantBase.assetsurl + this.url;
            printLog.log("help screen", "webview url------> " + this.webUrl);
            this.mWebView.loadUrl(this.webUrl);
            this.mWebView.getSettings().setSupportZoom(true);
            this.mWebView.getSettings().setBuiltInZoomControls(true);
        } catch (Exception e) {
            this.printLog.getClass();
            // Any failure during setup lands here and is logged; the inflated root is still
            // returned, possibly with no web view inside.
            ErrorLogger.logException(e);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Removes the web view from its parent before destroying it, then nulls the field so a
        // repeated call does nothing.
        if (this.mWebView != null) {
            if (this.mWebView.getParent() instanceof ViewGroup) {
                ((ViewGroup) this.mWebView.getParent()).removeView(this.mWebView);
            }
            this.mWebView.destroy();
            this.mWebView = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void onDetach() {
        super.onDetach();
    }

    public void onPause() {
        super.onPause();
        // Skipped while the left navigation drawer is open; otherwise, only when the bundle's
        // "previousFragment" equals TalbevelTopicContentActivity ignoring case, it reports code 1
        // to the host and asks the badge callback to refresh with false, 0 and null.
        if (!ApplicationUtil.isLeftNavigationDrawerOpened) {
            if (this.bundle != null && this.bundle.getString("previousFragment") != null && this.bundle.getString("previousFragment").equalsIgnoreCase("TalbevelTopicContentActivity")) {
                this.getSelected.getSelectedFragmentName(1, false);
                refreshNoteBadge.getRefreshedNoteBadge(false, 0, null);
            }
        }
    }

    public void onResume() {
        super.onResume();
    }

    public void onStart() {
        super.onStart();
    }

    public void onStop() {
        super.onStop();
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * WebViewClient whose page-finished hook sends an empty message with what 0 to webViewHandler.
     */
    public class TalbevelWebView extends WebViewClient {
        public TalbevelWebView() {
        }

        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            TalbevelHelpWebActivity.this.webViewHandler.sendEmptyMessage(0);
        }
    }

    /**
     * Same as the two-argument factory but also stores Obj in the static refreshNoteBadge; a
     * non-null Obj that does not implement RefreshNoteBadge throws ClassCastException here.
     */
    public static TalbevelHelpWebActivity newInstance(String fragmentName, Bundle bundle2, Object Obj) {
        TalbevelHelpWebActivity fragment = new TalbevelHelpWebActivity();
        Bundle args = new Bundle();
        refreshNoteBadge = (TalbevelDiscussionsWindowActivity.RefreshNoteBadge) Obj;
        args.putString("fragmentname", fragmentName);
        args.putBundle("parameters", bundle2);
        fragment.setArguments(args);
        return fragment;
    }
}

package web;

import android.webkit.WebView;

/** Web view settings the topic screens apply after loading a block's HTML. */
public final class WebViewHelper {

    private WebViewHelper() {
    }

    /** Turns remote debugging of the app's web contents on or off (it applies to every WebView). */
    public static void setDebuggingEnabled(WebView webView, boolean enabled) {
        WebView.setWebContentsDebuggingEnabled(enabled);
    }
}

package webclient;

import android.webkit.WebViewClient;

/**
 * The app's web view client: links open inside the web view that shows them rather than in a
 * browser. The number tells which screen set it (0: SimpleWebView).
 */
public class AppWebViewClient extends WebViewClient {

    public final int kind;

    public AppWebViewClient(int kind) {
        this.kind = kind;
    }
}

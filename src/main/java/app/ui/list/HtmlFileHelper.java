package app.ui.list;

import android.content.res.Resources;
import android.webkit.WebView;

/** Small helpers of the list rows that write and show HTML pages. */
public final class HtmlFileHelper {

    private HtmlFileHelper() {
    }

    /** The file name of one generated page, e.g. (3, "qq", ".html") gives "qq3.html". */
    public static String buildFileName(int index, String prefix, String extension) {
        return prefix + index + extension;
    }

    /** Appends the resource text and then end to builder, and returns the whole text. */
    public static String formatWithResource(Resources resources, int id, StringBuilder builder, String end) {
        return builder.append(resources.getString(id)).append(end).toString();
    }

    public static void configureWebView(WebView webView, boolean fadeScrollbars) {
        webView.setScrollbarFadingEnabled(fadeScrollbars);
    }
}

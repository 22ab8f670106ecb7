package com.talbevel.app.util;

import android.text.Html;
import android.text.Spanned;

/** Styled text from HTML, read the way API 24 and later read it. */
public class HtmlTextConverter {
    public static Spanned fromHtml(String html) {
        return Html.fromHtml(html == null ? "" : html, Html.FROM_HTML_MODE_LEGACY);
    }
}

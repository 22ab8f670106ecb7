package com.google.android.play.core.appupdate;

import android.text.Spanned;

import androidx.core.text.HtmlCompat;

/**
 * The app's static helpers that the shrinker gathered under this package name: HTML text.
 */
public final class b_2 {

    private b_2() {
    }

    public static Spanned l(String html) {
        return HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY);
    }
}

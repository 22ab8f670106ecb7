package com.google.android.play.core.appupdate;

import android.text.Spanned;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * The app's static helpers that the shrinker gathered under this package name: binding text
 * and HTML text.
 */
public final class b_2 {

    private b_2() {
    }

    /** Sets a bound text (the generated bindings call this). */
    public static void B(TextView view, CharSequence text) {
        TextViewBindingAdapter.setText(view, text);
    }

    public static Spanned l(String html) {
        return HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY);
    }
}

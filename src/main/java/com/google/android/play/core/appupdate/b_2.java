package com.google.android.play.core.appupdate;

import android.content.Context;
import android.text.Spanned;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The app's static helpers that the shrinker gathered under this package name: binding text,
 * HTML text and the request queue.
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

    public static RequestQueue t(Context context) {
        return Volley.newRequestQueue(context);
    }
}

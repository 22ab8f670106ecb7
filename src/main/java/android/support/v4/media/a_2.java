package android.support.v4.media;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;

import androidx.annotation.RequiresApi;

/**
 * The app's Android 7 HTML call that the shrinker put under this package name.
 */
public final class a_2 {

    private a_2() {
    }

    @RequiresApi(Build.VERSION_CODES.N)
    public static Spanned g(String html) {
        return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
    }
}

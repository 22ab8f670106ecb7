package compat;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/** Loads drawables (dividers, backgrounds) for the current theme, handing on to ContextCompat. */
public final class DividerDrawableLoader {

    private DividerDrawableLoader() {
    }

    public static Drawable getDrawable(Context context, int id) {
        return ContextCompat.getDrawable(context, id);
    }

    /** The same as getDrawable, under the name some screens use. */
    public static Drawable load(Context context, int id) {
        return getDrawable(context, id);
    }
}

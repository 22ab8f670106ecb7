package compat;

import android.content.Context;
import android.content.res.ColorStateList;

import androidx.core.content.ContextCompat;

/** The app's access to colours and permission states, handing on to ContextCompat. */
public final class ColorResolver {

    private ColorResolver() {
    }

    public static int getColor(Context context, int id) {
        return ContextCompat.getColor(context, id);
    }

    /** The same as getColor, under the name some screens use. */
    public static int resolve(Context context, int id) {
        return getColor(context, id);
    }

    public static ColorStateList getColorStateList(Context context, int id) {
        return ContextCompat.getColorStateList(context, id);
    }

    public static int checkSelfPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }

    /** The same as checkSelfPermission, under the name the chat screen uses. */
    public static int checkPermission(Context context, String permission) {
        return checkSelfPermission(context, permission);
    }
}

package compat;

import android.content.Context;

/** The same colour lookup as ColorResolver, under the name the home task uses. */
public final class ColorCompat {

    private ColorCompat() {
    }

    public static int getColor(Context context, int id) {
        return ColorResolver.getColor(context, id);
    }
}

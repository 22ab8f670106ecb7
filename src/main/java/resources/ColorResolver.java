package resources;

import android.content.Context;

import androidx.core.content.ContextCompat;

/** The app's access to colour resources, handing on to ContextCompat. */
public final class ColorResolver {

    private ColorResolver() {
    }

    public static int getColor(Context context, int id) {
        return ContextCompat.getColor(context, id);
    }
}

package misc;

import android.content.Context;
import android.net.Uri;
import android.util.TypedValue;

import com.google.android.material.resources.MaterialAttributes;

/**
 * Theme attribute and URI helpers that PlayerUtils calls, handed on to the libraries that do the
 * work.
 */
public final class MiscUtils {
    private MiscUtils() {
    }

    public static TypedValue resolveTypedValueOrThrow(Context context, int attributeResId, String errorMessageComponent) {
        return MaterialAttributes.resolveTypedValueOrThrow(context, attributeResId, errorMessageComponent);
    }

    /** The attribute's value in the context's theme, or null when the theme does not set it. */
    public static TypedValue resolveAttribute(Context context, int attributeResId) {
        return MaterialAttributes.resolve(context, attributeResId);
    }

    public static boolean isWebUri(Uri uri) {
        return com.facebook.internal.Utility.isWebUri(uri);
    }
}

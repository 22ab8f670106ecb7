package app.helpers;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;

/**
 * The app's drawable helper that the shrinker put under this name (as AppUtils.getVectorDrawable).
 */
public final class a_2 {

    private a_2() {
    }

    public static Drawable p(Context context, int id) {
        return AppCompatResources.getDrawable(context, id);
    }
}

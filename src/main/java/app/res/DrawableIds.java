package app.res;

import com.talbevel.app.R;

/**
 * The drawable resource ids that the player and offline screens read by these names; each is the R constant of the same name.
 */
public final class DrawableIds {

    private DrawableIds() {
    }

    public static final int ic_baseline_lock_24 = R.drawable.ic_baseline_lock_24;
    public static final int ic_baseline_lock_open_24 = R.drawable.ic_baseline_lock_open_24;
    public static final int rounded_dialog = R.drawable.rounded_dialog;
}

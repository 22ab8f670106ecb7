package dimens;

import com.talbevel.app.R;

/**
 * The dimen resource ids that the player and offline screens read by these names; each is the R constant of the same name.
 */
public final class DialogDimens {

    private DialogDimens() {
    }

    public static final int mr_dialog_fixed_width_major = R.dimen.mr_dialog_fixed_width_major;
    public static final int mr_dialog_fixed_width_minor = R.dimen.mr_dialog_fixed_width_minor;
}

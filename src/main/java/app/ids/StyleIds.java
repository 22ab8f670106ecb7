package app.ids;

import com.talbevel.app.R;

/**
 * The style resource ids that the player and offline screens read by these names; each is the R constant of the same name.
 */
public final class StyleIds {

    private StyleIds() {
    }

    public static final int NoBackgroundDialogTheme = R.style.NoBackgroundDialogTheme;
}

package app.resource;

import com.talbevel.app.R;

/**
 * The attr resource ids that the player and offline screens read by these names; each is the R constant of the same name.
 */
public final class Attr {

    private Attr() {
    }

    public static final int snackbarButtonStyle = R.attr.snackbarButtonStyle;
    public static final int snackbarTextViewStyle = R.attr.snackbarTextViewStyle;
}

package app.res;

import com.talbevel.app.R;

/**
 * The layout resource ids that the player and offline screens read by these names; each is the R constant of the same name.
 */
public final class LayoutIds {

    private LayoutIds() {
    }

    public static final int vdo_fragment_bottomsheet_clear_storage = R.layout.vdo_fragment_bottomsheet_clear_storage;
}

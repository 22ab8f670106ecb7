package res;

import com.talbevel.app.R;

/**
 * The layout resource ids that the player and offline screens read by these names; each is the R constant of the same name.
 */
public final class LayoutIds {

    private LayoutIds() {
    }

    public static final int vdo_custom_expended_ui_controller = R.layout.vdo_custom_expended_ui_controller;
    public static final int vdo_fragment_bottomsheet_dialog = R.layout.vdo_fragment_bottomsheet_dialog;
    public static final int vdo_fragment_bottomsheet_list_item = R.layout.vdo_fragment_bottomsheet_list_item;
}

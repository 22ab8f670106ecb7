package playerres;

import com.talbevel.app.R;

/**
 * The layout resource ids that the player and offline screens read by these names; each is the R constant of the same name.
 */
public final class Layouts {

    private Layouts() {
    }

    public static final int vdo_about_player_dialog_view = R.layout.vdo_about_player_dialog_view;
}

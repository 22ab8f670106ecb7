package playerres;

import com.talbevel.app.R;

/**
 * The drawable resource ids that the player and offline screens read by these names; each is the R constant of the same name.
 */
public final class Drawables {

    private Drawables() {
    }

    public static final int input_box_bg = R.drawable.input_box_bg;
    public static final int logo_thumb = R.drawable.logo_thumb;
}

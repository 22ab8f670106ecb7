package playerres;

import com.talbevel.app.R;

/**
 * The string resource ids that the player and offline screens read by these names; each is the R constant of the same name.
 */
public final class Strings {

    private Strings() {
    }

    public static final int vdo_discard = R.string.vdo_discard;
    public static final int vdo_enter_your_feedback = R.string.vdo_enter_your_feedback;
    public static final int vdo_feedback_about_player = R.string.vdo_feedback_about_player;
    public static final int vdo_submit = R.string.vdo_submit;
}

package playerres;

import com.talbevel.app.R;

/**
 * The id resource ids that the player and offline screens read by these names; each is the R constant of the same name.
 */
public final class Ids {

    private Ids() {
    }

    public static final int iv_close = R.id.iv_close;
    public static final int tvVersion = R.id.tvVersion;
}

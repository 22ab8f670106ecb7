package res;

import com.talbevel.app.R;

/**
 * The raw resource ids that the player and offline screens read by these names; each is the R constant of the same name.
 */
public final class RawResources {

    private RawResources() {
    }

    public static final int certificate = R.raw.certificate;
}

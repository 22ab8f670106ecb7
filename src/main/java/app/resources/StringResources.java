package app.resources;

import com.talbevel.app.R;

/**
 * The string resource ids that the player and offline screens read by these names; each is the R constant of the same name.
 */
public final class StringResources {

    private StringResources() {
    }

    public static final int connect_with = R.string.connect_with;
    public static final int vdo_download_permission_required = R.string.vdo_download_permission_required;
}

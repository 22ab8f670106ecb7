package app.resource;

import com.talbevel.app.R;

/**
 * The layout resource ids that the player and offline screens read by these names; each is the R constant of the same name.
 */
public final class Layout {

    private Layout() {
    }

    public static final int design_layout_snackbar_include = R.layout.design_layout_snackbar_include;
    public static final int mtrl_layout_snackbar_include = R.layout.mtrl_layout_snackbar_include;
}

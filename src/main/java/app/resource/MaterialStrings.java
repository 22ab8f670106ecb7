package app.resource;

import com.talbevel.app.R;

/**
 * The string resource ids that the player and offline screens read by these names; each is the R constant of the same name.
 */
public final class MaterialStrings {

    private MaterialStrings() {
    }

    public static final int mtrl_picker_invalid_format = R.string.mtrl_picker_invalid_format;
    public static final int mtrl_picker_invalid_format_example = R.string.mtrl_picker_invalid_format_example;
    public static final int mtrl_picker_invalid_format_use = R.string.mtrl_picker_invalid_format_use;
}

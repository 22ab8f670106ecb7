package fontscale;

import android.content.Context;

import com.talbevel.app.views.FontStyle;

/** The same manager as font.FontScaleManager, under the name the topic web view and its settings use. */
public class FontScaleManager extends font.FontScaleManager {

    public FontScaleManager(Context context) {
        super(context);
    }

    public FontStyle getSelectedOption() {
        return getFontStyle();
    }
}

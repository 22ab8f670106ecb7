package font;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.talbevel.app.views.FontStyle;

/**
 * Keeps the chosen text size (a FontStyle, medium until one is chosen) and applies it as the
 * application's font scale, so that all sp sizes follow. Built with a widget's attributes it also
 * gives the typeface that the layout asks for (android:textStyle).
 */
public class FontScaleManager {

    private static final String PREFERENCES = "font_scale";
    private static final String KEY_STYLE = "font_style";

    private final Context context;
    public Typeface fontType;

    public FontScaleManager(Context context) {
        this.context = context;
    }

    public FontScaleManager(Context context, AttributeSet attrs) {
        this(context);
        TypedArray array = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.textStyle});
        try {
            fontType = Typeface.defaultFromStyle(array.getInt(0, Typeface.NORMAL));
        } finally {
            array.recycle();
        }
    }

    private SharedPreferences preferences() {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public FontStyle getFontStyle() {
        String name = preferences().getString(KEY_STYLE, FontStyle.MEDIUM.name());
        try {
            return FontStyle.valueOf(name);
        } catch (IllegalArgumentException e) {
            return FontStyle.MEDIUM;
        }
    }

    /** Remembers the style without changing the font scale (the topic pages zoom their web views themselves). */
    public void setFontStyle(FontStyle style) {
        preferences().edit().putString(KEY_STYLE, style.name()).apply();
    }

    /** Remembers the style and sets the application's font scale to it. */
    public void applyFontStyle(FontStyle style) {
        setFontStyle(style);
        Resources resources = context.getApplicationContext().getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.fontScale = style.getScale();
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}

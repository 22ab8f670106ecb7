package com.talbevel.app.views;

/**
 * The text sizes a learner can choose. The order is stored as a number in the user settings
 * ("font_size"), so it must stay: 0 small, 1 medium (the default), 2 large, 3 extra large.
 */
public enum FontStyle {
    SMALL("Small", 0.85f),
    MEDIUM("Medium", 1.0f),
    LARGE("Large", 1.15f),
    EXTRA_LARGE("Extra Large", 1.3f);

    private final String title;
    private final float scale;

    FontStyle(String title, float scale) {
        this.title = title;
        this.scale = scale;
    }

    public String getTitle() {
        return title;
    }

    public float getScale() {
        return scale;
    }
}

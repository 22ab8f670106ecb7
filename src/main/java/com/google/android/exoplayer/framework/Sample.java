package com.google.android.exoplayer.framework;

/**
 * A sample that the player can open, by its content id.
 */
public final class Sample {
    public final String contentId;

    public Sample(String contentId) {
        this.contentId = contentId;
    }
}

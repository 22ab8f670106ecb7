package com.google.android.exoplayer.framework;

/**
 * The player's samples: the one local sample, whose content id the video player fragment takes.
 */
public final class Samples {
    public static final Sample[] LOCAL = {new Sample("local")};

    private Samples() {
    }
}

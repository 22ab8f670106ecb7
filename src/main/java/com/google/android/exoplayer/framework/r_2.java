package com.google.android.exoplayer.framework;

/**
 * The player's samples: the one local sample, whose content id the video player fragment takes.
 */
public final class r_2 {
    public static final Sample[] a = {new Sample("local")};

    private r_2() {
    }
}

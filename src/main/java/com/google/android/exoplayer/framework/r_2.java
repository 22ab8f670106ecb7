package com.google.android.exoplayer.framework;

/**
 * The player's samples: the one local sample, whose content id the video player fragment takes.
 */
public final class r_2 {
    public static final q_2[] a = {new q_2("local")};

    private r_2() {
    }
}

package com.google.android.exoplayer.framework;

/**
 * A sample that the player can open: a is its content id.
 */
public final class q_2 {
    public final String a;

    public q_2(String contentId) {
        this.a = contentId;
    }
}

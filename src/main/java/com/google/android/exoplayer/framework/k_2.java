package com.google.android.exoplayer.framework;

/**
 * Builds a player's renderers for one kind of stream: c starts building for the player, which it
 * tells through onRenderers or onRenderersError; cancel drops a build still running.
 */
public interface k_2 {
    void c(m_2 player);

    void cancel();
}

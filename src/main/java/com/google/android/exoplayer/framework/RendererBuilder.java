package com.google.android.exoplayer.framework;

/**
 * Builds a player's renderers for one kind of stream: buildRenderers starts building for the
 * player, which it tells through onRenderers or onRenderersError; cancel drops a build still
 * running.
 */
public interface RendererBuilder {
    void buildRenderers(DemoPlayer player);

    void cancel();
}

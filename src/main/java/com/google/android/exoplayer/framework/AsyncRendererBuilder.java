package com.google.android.exoplayer.framework;

import android.content.Context;

import client.LooperClient;

import java.io.IOException;

import playback.FormatFactory;

/**
 * One build of an HLS stream's renderers for a player: playlistFetcher fetches the playlist,
 * canceled is set when the build is cancelled, after which its result is dropped. The renderers
 * are the plain stand-in: once the playlist is read the player is told it is built with no tracks
 * and an unknown duration.
 */
public final class AsyncRendererBuilder implements LooperClient.Callback {
    public final Context context;
    public final DemoPlayer player;
    public final LooperClient playlistFetcher;
    public volatile boolean canceled;

    public AsyncRendererBuilder(Context context, String userAgent, String url, DemoPlayer player) {
        this.context = context;
        this.player = player;
        this.playlistFetcher = new LooperClient(url, userAgent);
    }

    @Override
    public void onLoaded(String playlist) {
        if (!canceled) {
            player.onRenderers(new FormatFactory[DemoPlayer.RENDERER_COUNT][0], -1L);
        }
    }

    @Override
    public void onLoadError(IOException error) {
        if (!canceled) {
            player.onRenderersError(error);
        }
    }
}

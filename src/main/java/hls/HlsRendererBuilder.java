package hls;

import android.content.Context;

import com.google.android.exoplayer.framework.RendererBuilder;
import com.google.android.exoplayer.framework.DemoPlayer;

import playback.FormatFactory;

/**
 * Renderers for an HLS stream, set up through its fields. The renderer is a plain stand-in here:
 * the player is told it is built with no tracks and an unknown duration.
 */
public final class HlsRendererBuilder implements RendererBuilder {
    public Context context;
    public String userAgent;
    public String url;
    private volatile boolean canceled;

    @Override
    public void buildRenderers(DemoPlayer player) {
        canceled = false;
        player.mainHandler.post(() -> {
            if (!canceled) {
                player.onRenderers(new FormatFactory[DemoPlayer.RENDERER_COUNT][0], -1L);
            }
        });
    }

    @Override
    public void cancel() {
        canceled = true;
    }
}

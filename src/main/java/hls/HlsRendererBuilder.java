package hls;

import android.content.Context;

import com.google.android.exoplayer.framework.RendererBuilder;
import com.google.android.exoplayer.framework.m_2;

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
    public void buildRenderers(m_2 player) {
        canceled = false;
        player.d.post(() -> {
            if (!canceled) {
                player.onRenderers(new FormatFactory[m_2.RENDERER_COUNT][0], -1L);
            }
        });
    }

    @Override
    public void cancel() {
        canceled = true;
    }
}

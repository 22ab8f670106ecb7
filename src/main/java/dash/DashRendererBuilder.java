package dash;

import android.content.Context;

import com.google.android.exoplayer.framework.RendererBuilder;
import com.google.android.exoplayer.framework.DemoPlayer;
import com.google.android.exoplayer.framework.t_2;

import playback.FormatFactory;

/**
 * Renderers for a DASH stream with a Widevine licence. The renderer is a plain stand-in here: the
 * player is told it is built with no tracks and an unknown duration.
 */
public final class DashRendererBuilder implements RendererBuilder {
    public final Context context;
    public final String userAgent;
    public final String url;
    public final t_2 drmCallback;
    private volatile boolean canceled;

    public DashRendererBuilder(Context context, String userAgent, String url, t_2 drmCallback) {
        this.context = context;
        this.userAgent = userAgent;
        this.url = url;
        this.drmCallback = drmCallback;
    }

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

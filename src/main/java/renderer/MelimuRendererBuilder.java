package renderer;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import com.google.android.exoplayer.framework.MelimuAudioVideoSampleSource;
import com.google.android.exoplayer.framework.RendererBuilder;
import com.google.android.exoplayer.framework.DemoPlayer;

import playback.FormatFactory;

/**
 * Renderers for a plain media file or URI (a downloaded course video, a chat attachment). The
 * renderer itself is a plain stand-in; the file's duration, type and video size are read from
 * its metadata, and an unreadable file gives no tracks and an unknown duration.
 */
public final class MelimuRendererBuilder implements RendererBuilder {
    public final Context context;
    public final String userAgent;
    public final MelimuAudioVideoSampleSource sampleSource;
    private volatile boolean canceled;

    public MelimuRendererBuilder(Context context, String userAgent, MelimuAudioVideoSampleSource sampleSource) {
        this.context = context;
        this.userAgent = userAgent;
        this.sampleSource = sampleSource;
    }

    @Override
    public void buildRenderers(DemoPlayer player) {
        canceled = false;
        new Thread(() -> {
            FormatFactory[][] formats = new FormatFactory[DemoPlayer.RENDERER_COUNT][0];
            long durationMs = -1L;
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                Uri uri = Uri.parse(sampleSource.a);
                if (uri.getScheme() == null || "file".equals(uri.getScheme())) {
                    retriever.setDataSource(uri.getPath());
                } else {
                    retriever.setDataSource(context, uri);
                }
                String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                durationMs = duration == null ? -1L : Long.parseLong(duration);
                FormatFactory format = new FormatFactory();
                format.mimeType = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE);
                String width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                String height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                if (width != null && height != null) {
                    format.width = Integer.parseInt(width);
                    format.height = Integer.parseInt(height);
                    formats[0] = new FormatFactory[]{format};
                }
            } catch (RuntimeException e) {
                durationMs = -1L;
            } finally {
                try {
                    retriever.release();
                } catch (Exception ignored) {
                }
            }
            long finalDurationMs = durationMs;
            player.mainHandler.post(() -> {
                if (!canceled) {
                    player.onRenderers(formats, finalDurationMs);
                }
            });
        }).start();
    }

    @Override
    public void cancel() {
        canceled = true;
    }
}

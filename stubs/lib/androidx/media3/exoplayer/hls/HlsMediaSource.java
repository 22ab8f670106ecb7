package androidx.media3.exoplayer.hls;

import androidx.media3.common.MediaItem;
import androidx.media3.datasource.DataSource;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.exoplayer.source.MediaSource;

/**
 * Stand-in for media3's HLS media source: the media3-exoplayer-hls module is not served by any
 * registry here. Only the members the app calls are present; the source is built by media3's
 * DefaultMediaSourceFactory over the given data source factory.
 */
public final class HlsMediaSource {

    private HlsMediaSource() {}

    public static final class Factory {

        private final DefaultMediaSourceFactory delegate;

        public Factory(DataSource.Factory dataSourceFactory) {
            this.delegate = new DefaultMediaSourceFactory(dataSourceFactory);
        }

        public MediaSource createMediaSource(MediaItem mediaItem) {
            return delegate.createMediaSource(mediaItem);
        }
    }
}

// Stand-in for play-services-cast(-framework) (not served by any registry): a plain stand-in, as no
// cast device can be had here; called members only.
package com.google.android.gms.cast;

/** A request to load a media item on a receiver. */
public final class MediaLoadRequestData {
    private MediaInfo mediaInfo;
    private Boolean autoplay = Boolean.TRUE;
    private long currentTime;
    private long[] activeTrackIds;

    private MediaLoadRequestData() {
    }

    public MediaInfo getMediaInfo() {
        return mediaInfo;
    }

    public Boolean getAutoplay() {
        return autoplay;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public long[] getActiveTrackIds() {
        return activeTrackIds;
    }

    public static class Builder {
        private final MediaLoadRequestData data = new MediaLoadRequestData();

        public Builder setMediaInfo(MediaInfo mediaInfo) {
            data.mediaInfo = mediaInfo;
            return this;
        }

        public Builder setAutoplay(Boolean autoplay) {
            data.autoplay = autoplay;
            return this;
        }

        public Builder setCurrentTime(long currentTime) {
            data.currentTime = currentTime;
            return this;
        }

        public Builder setActiveTrackIds(long[] activeTrackIds) {
            data.activeTrackIds = activeTrackIds;
            return this;
        }

        public MediaLoadRequestData build() {
            return data;
        }
    }
}

// Stand-in for play-services-cast(-framework) (not served by any registry): a plain stand-in, as no
// cast device can be had here; called members only.
package com.google.android.gms.cast.framework.media;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadRequestData;
import com.google.android.gms.cast.MediaSeekOptions;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Controls the media of a receiver. With no receiver here it keeps the loaded item, the position
 * and the player state itself, and tells its callbacks of each change.
 */
public class RemoteMediaClient {
    public static final int PLAYER_STATE_UNKNOWN = 0;
    public static final int PLAYER_STATE_IDLE = 1;
    public static final int PLAYER_STATE_PLAYING = 2;
    public static final int PLAYER_STATE_PAUSED = 3;
    public static final int PLAYER_STATE_BUFFERING = 4;

    private final CopyOnWriteArrayList<Callback> callbacks = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<ProgressListener> progressListeners = new CopyOnWriteArrayList<>();
    private MediaInfo mediaInfo;
    private int playerState = PLAYER_STATE_IDLE;
    private long position;
    private double playbackRate = 1.0;
    private long[] activeTrackIds = new long[0];

    public void load(MediaLoadRequestData request) {
        mediaInfo = request.getMediaInfo();
        position = request.getCurrentTime();
        playerState = Boolean.FALSE.equals(request.getAutoplay()) ? PLAYER_STATE_PAUSED : PLAYER_STATE_PLAYING;
        notifyStatus();
    }

    public void play() {
        if (mediaInfo != null) {
            playerState = PLAYER_STATE_PLAYING;
            notifyStatus();
        }
    }

    public void pause() {
        if (mediaInfo != null) {
            playerState = PLAYER_STATE_PAUSED;
            notifyStatus();
        }
    }

    public void stop() {
        playerState = PLAYER_STATE_IDLE;
        notifyStatus();
    }

    public void seek(MediaSeekOptions options) {
        position = Math.max(0L, options.getPosition());
        for (ProgressListener listener : progressListeners) {
            listener.onProgressUpdated(position, getStreamDuration());
        }
    }

    public void setPlaybackRate(double rate) {
        playbackRate = rate;
        notifyStatus();
    }

    public void setActiveMediaTracks(long[] trackIds) {
        activeTrackIds = trackIds.clone();
        notifyStatus();
    }

    public long[] getActiveTrackIds() {
        return activeTrackIds.clone();
    }

    public double getPlaybackRate() {
        return playbackRate;
    }

    public boolean hasMediaSession() {
        return mediaInfo != null;
    }

    public MediaInfo getMediaInfo() {
        return mediaInfo;
    }

    public int getPlayerState() {
        return playerState;
    }

    public boolean isPaused() {
        return playerState == PLAYER_STATE_PAUSED;
    }

    /** Asks the receiver for its status; the callbacks then hear it. */
    public void requestStatus() {
        notifyStatus();
    }

    public boolean isBuffering() {
        return playerState == PLAYER_STATE_BUFFERING;
    }

    public boolean isPlaying() {
        return playerState == PLAYER_STATE_PLAYING;
    }

    public long getApproximateStreamPosition() {
        return position;
    }

    public long getStreamDuration() {
        return mediaInfo == null ? 0L : Math.max(0L, mediaInfo.getStreamDuration());
    }

    public void registerCallback(Callback callback) {
        callbacks.add(callback);
    }

    public void unregisterCallback(Callback callback) {
        callbacks.remove(callback);
    }

    public boolean addProgressListener(ProgressListener listener, long periodMs) {
        return progressListeners.addIfAbsent(listener);
    }

    public void removeProgressListener(ProgressListener listener) {
        progressListeners.remove(listener);
    }

    private void notifyStatus() {
        for (Callback callback : callbacks) {
            callback.onStatusUpdated();
        }
    }

    /** Told when the receiver's media status changes. */
    public abstract static class Callback {
        public void onStatusUpdated() {
        }

        public void onMetadataUpdated() {
        }

        public void onQueueStatusUpdated() {
        }

        public void onPreloadStatusUpdated() {
        }

        public void onSendingRemoteMediaRequest() {
        }
    }

    /** Told of the position and duration of the playing item. */
    public interface ProgressListener {
        void onProgressUpdated(long progressMs, long durationMs);
    }
}

package com.google.android.exoplayer.framework;

/**
 * Told about the player's state, its errors and the size of the video.
 */
public interface PlayerListener {
    void onStateChanged(boolean playWhenReady, int playbackState);

    void onError(Exception e);

    void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio);
}

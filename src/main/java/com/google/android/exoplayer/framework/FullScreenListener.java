package com.google.android.exoplayer.framework;

/**
 * Told when the media controller's full-screen button switches full screen on or off.
 */
public interface FullScreenListener {
    void onFullScreen(boolean isFullscreen);
}

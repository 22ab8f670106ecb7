package com.google.android.exoplayer.framework;

/**
 * Told when the media controller's full-screen button switches full screen on or off.
 */
public interface l_2 {
    void onFullScreen(boolean isFullscreen);
}

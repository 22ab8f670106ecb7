package com.google.android.exoplayer.framework;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

/**
 * Logs the player's events. It keeps the context, the address that logs may be mailed to, whether
 * it is verbose, when the session started and when the load of each renderer type started.
 */
public final class EventLogger implements PlayerListener {
    private static final String TAG = "EventLogger";
    public Context context;
    public String mailAddress;
    public boolean verbose;
    public long sessionStartTimeMs;
    public long[] loadStartTimeMs;

    @Override
    public void onStateChanged(boolean playWhenReady, int playbackState) {
        Log.d(TAG, "state [" + (SystemClock.elapsedRealtime() - sessionStartTimeMs) / 1000f + ", " + playWhenReady + ", " + playbackState + "]");
    }

    @Override
    public void onError(Exception e) {
        Log.e(TAG, "playerFailed [" + (SystemClock.elapsedRealtime() - sessionStartTimeMs) / 1000f + "]", e);
    }

    @Override
    public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        Log.d(TAG, "videoSizeChanged [" + width + ", " + height + ", " + unappliedRotationDegrees + ", " + pixelWidthHeightRatio + "]");
    }
}

package com.google.android.exoplayer.framework;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

/**
 * Logs the player's events: a the context, b the address that logs may be mailed to, c whether
 * verbose, d when the session started, e when the load of each renderer type started.
 */
public final class o implements PlayerListener {
    private static final String TAG = "EventLogger";
    public Context a;
    public String b;
    public boolean c;
    public long d;
    public long[] e;

    @Override
    public void onStateChanged(boolean playWhenReady, int playbackState) {
        Log.d(TAG, "state [" + (SystemClock.elapsedRealtime() - d) / 1000f + ", " + playWhenReady + ", " + playbackState + "]");
    }

    @Override
    public void onError(Exception e) {
        Log.e(TAG, "playerFailed [" + (SystemClock.elapsedRealtime() - d) / 1000f + "]", e);
    }

    @Override
    public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        Log.d(TAG, "videoSizeChanged [" + width + ", " + height + ", " + unappliedRotationDegrees + ", " + pixelWidthHeightRatio + "]");
    }
}

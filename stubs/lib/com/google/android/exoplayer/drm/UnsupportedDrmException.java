// Stand-in for ExoPlayer v1 (com.google.android.exoplayer:exoplayer r1.5.x, not served by any registry): DRM that the
// device can't give; DRM licences are a plain stand-in here.
package com.google.android.exoplayer.drm;

public final class UnsupportedDrmException extends Exception {
    public static final int REASON_UNSUPPORTED_SCHEME = 1;
    public static final int REASON_INSTANTIATION_ERROR = 2;
    public final int reason;

    public UnsupportedDrmException(int reason) {
        this.reason = reason;
    }
}

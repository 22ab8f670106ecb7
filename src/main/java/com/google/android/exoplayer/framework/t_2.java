package com.google.android.exoplayer.framework;

/**
 * The Widevine licence callback of a DASH stream, for a content id and a provider. DRM licences
 * can't be had here: a plain stand-in that only keeps what it is given.
 */
public final class t_2 {
    public final String contentId;
    public final String provider;

    public t_2(String contentId, String provider) {
        this.contentId = contentId;
        this.provider = provider;
    }
}

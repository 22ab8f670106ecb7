package com.google.android.exoplayer.framework;

/**
 * The PlayReady licence callback of a SmoothStreaming stream. DRM licences can't be had here: a
 * plain stand-in.
 */
public final class s_2 {
}

package com.google.android.exoplayer.framework;

import java.io.Serializable;

/**
 * What the video player fragment is asked to play, handed to it in its arguments under
 * "SAMPLE_SOURCE": a is the media's URI or file path, b the course module id it belongs to (null
 * for media outside a course, such as a chat attachment).
 */
public final class MelimuAudioVideoSampleSource implements Serializable {
    public String a;
    public String b;
}

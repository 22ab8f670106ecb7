package com.google.android.exoplayer.framework;

import java.util.List;

import captions.Cue;

/**
 * Told the caption cues up to the current one (lastPosition is the count of cues reached).
 */
public interface CaptionListener {
    void onCues(List<Cue> cues, int lastPosition);
}

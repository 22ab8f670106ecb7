package com.google.android.exoplayer.framework;

import java.util.List;

import media.id3.Id3Frame;

/**
 * Told the ID3 frames found in the stream.
 */
public interface Id3MetadataListener {
    void onId3Metadata(List<Id3Frame> id3Frames);
}

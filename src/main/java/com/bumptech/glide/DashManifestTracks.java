package com.bumptech.glide;

import android.util.Pair;

import androidx.media3.exoplayer.dash.manifest.AdaptationSet;
import androidx.media3.exoplayer.dash.manifest.DashManifest;
import androidx.media3.exoplayer.dash.manifest.Period;

import com.ralronia.aegis.media.Track;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's reading of a DASH manifest's tracks, which the shrinker put under this package name.
 */
public class DashManifestTracks {

    /**
     * The tracks of the first period of a DASH manifest, one per representation: the adaptation
     * set's index is the group and the representation's the track, packed in the id as Track
     * describes; second is the manifest's duration in milliseconds.
     */
    public static Pair<List<Track>, Long> tracksAndDuration(DashManifest manifest) {
        List<Track> tracks = new ArrayList<>();
        Period period = manifest.getPeriod(0);
        for (int group = 0; group < period.adaptationSets.size(); group++) {
            AdaptationSet set = period.adaptationSets.get(group);
            for (int index = 0; index < set.representations.size(); index++) {
                tracks.add(new Track((group << 5) | index, set.type, set.representations.get(index).format.bitrate));
            }
        }
        return new Pair<>(tracks, manifest.durationMs);
    }
}

package app.dispatch;

import android.util.SparseArray;

import androidx.media3.exoplayer.analytics.AnalyticsListener;

/** Collects the player's events; the time of the latest event of each kind is kept by event flag. */
public final class PlaybackEventCollector {
    public final SparseArray<AnalyticsListener.EventTime> eventTimes = new SparseArray<>();
}

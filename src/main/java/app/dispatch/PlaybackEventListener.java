package app.dispatch;

import androidx.media3.common.Player;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.source.MediaLoadData;

import java.io.IOException;

/** Hears what the player's event collector hands on: each round of events, changed load data and load errors. */
public interface PlaybackEventListener {
    void onEvents(Player player, AnalyticsListener.Events events);

    void onLoadDataChanged(AnalyticsListener.EventTime eventTime, MediaLoadData loadData);

    void onLoadError(MediaLoadData loadData, IOException error);
}

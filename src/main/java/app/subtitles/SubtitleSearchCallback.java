package app.subtitles;

import com.ralronia.aegis.player.internal.subtitle.SubtitleSearchListener;

import java.util.List;

import app.subtitle.SeekPosition;

/**
 * Hears the result of a search through a caption file: the cues whose text holds the query, or
 * why the search could not run.
 */
public interface SubtitleSearchCallback extends SubtitleSearchListener {
    void onResults(List<SeekPosition> results);
}

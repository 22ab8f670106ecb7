package app.search

import android.util.Log
import android.view.View
import app.offline.ui.VideoPlayerFragment2
import app.subtitle.SeekPosition
import captions.SubtitleOption

/**
 * Gets the result of the caption search that checks whether the selected captions can be
 * searched: the search button of controlView shows only when the search gives cues.
 */
class QueryListener(private val controlView: VideoPlayerFragment2) : SubtitleOption {
    override fun onResult(cues: List<SeekPosition>) {
        controlView.setViewVisibility(if (cues.isEmpty()) View.GONE else View.VISIBLE, controlView.captionSearchButton)
    }

    override fun onError(error: Exception) {
        Log.e("VdoPlayerControlView", "caption search failed", error)
        controlView.setViewVisibility(View.GONE, controlView.captionSearchButton)
    }
}

package subtitles

import app.subtitle.SeekPosition
import app.subtitles.SubtitleSearchCallback

/**
 * Hands the cues found by a caption search to [callback] (posted to the main thread); [source] is
 * 0 for a search of a caption file, 1 for one of the player's selected caption track.
 */
class SubtitleResultTask(
    @JvmField val callback: SubtitleSearchCallback,
    @JvmField val results: List<SeekPosition>,
    @JvmField val source: Int
) : Runnable {
    override fun run() {
        callback.onResults(results)
    }
}

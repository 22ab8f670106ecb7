package subtitles

import app.subtitles.SubtitleSearchCallback
import com.ralronia.aegis.player.internal.subtitle.SubtitleSearchListener
import java.io.IOException
import java.net.MalformedURLException

/**
 * Tells [callback] (posted to the main thread) why a caption file could not be searched: a bad
 * address, a failed download or a file that does not parse. [source] is as in [SubtitleResultTask].
 */
class SubtitleErrorTask(
    @JvmField val error: Exception,
    @JvmField val callback: SubtitleSearchCallback,
    @JvmField val source: Int
) : Runnable {
    override fun run() {
        callback.onError(
            when (error) {
                is MalformedURLException -> SubtitleSearchListener.Error.INVALID_FILE_URL
                is IOException -> SubtitleSearchListener.Error.NETWORK_ERROR
                else -> SubtitleSearchListener.Error.UNABLE_TO_PARSE_CAPTION_FILE
            }
        )
    }
}

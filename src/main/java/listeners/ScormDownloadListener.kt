package listeners

import app.ui.list.ScormListAdapter
import com.talbevel.app.entities.TopicEntity
import com.talbevel.app.util.ApplicationUtil

/**
 * Follows the download of one SCORM package of a [ScormListAdapter] row. Row entry 16 is the
 * download state (0 none, 2 running, 1 done) and entry 15 the downloaded file; the scorm table
 * keeps the same. Each change goes to the adapter's handler with the row's position in extras:
 * message 1 started, 0 done, 2 failed.
 */
class ScormDownloadListener(
    @JvmField val adapter: ScormListAdapter,
    @JvmField val scoId: String,
    @JvmField val folder: String,
    @JvmField val fileName: String,
    @JvmField val position: Int
) {
    @Suppress("UNCHECKED_CAST")
    private fun row(): ArrayList<String> = adapter.items[position] as ArrayList<String>

    private fun notifyRow(what: Int) {
        adapter.extras.putInt("position", position)
        adapter.handler?.sendEmptyMessage(what)
    }

    fun onStart() {
        row()[16] = "2"
        notifyRow(1)
    }

    fun onComplete() {
        val path = folder + fileName
        row()[15] = path
        row()[16] = "1"
        try {
            TopicEntity().updateScormToDB(row(), path, 1, adapter.context)
        } catch (e: Exception) {
            ApplicationUtil.loggerInfo(e)
        }
        notifyRow(0)
    }

    fun onFailed() {
        row()[16] = "0"
        notifyRow(2)
    }
}

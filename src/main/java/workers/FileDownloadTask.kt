package workers

import android.os.AsyncTask
import listeners.ScormDownloadListener
import org.apache.log4j.Logger
import java.io.File
import java.io.FileOutputStream
import java.net.URL

/**
 * Downloads the file at the URL given to execute() into the listener's folder under [fileName],
 * telling [listener] when it starts and whether the file arrived.
 */
@Suppress("DEPRECATION")
class FileDownloadTask : AsyncTask<String, Void, Boolean>() {
    @JvmField var downloadURL: String? = null
    @JvmField var listener: ScormDownloadListener? = null
    @JvmField var fileName: String? = null
    @JvmField var pos = 0
    @JvmField var logger: Logger? = null

    @Deprecated("AsyncTask")
    override fun onPreExecute() {
        listener?.onStart()
    }

    @Deprecated("AsyncTask")
    override fun doInBackground(vararg params: String?): Boolean {
        val url = params.firstOrNull() ?: downloadURL
        val file = File(listener!!.folder, fileName!!)
        return try {
            URL(url).openStream().use { input ->
                FileOutputStream(file).use { output -> input.copyTo(output) }
            }
            true
        } catch (e: Exception) {
            logger?.error("download failed: $url", e)
            // A partial file must not pass for a downloaded package.
            file.delete()
            false
        }
    }

    @Deprecated("AsyncTask")
    override fun onPostExecute(result: Boolean) {
        if (result) listener?.onComplete() else listener?.onFailed()
    }
}

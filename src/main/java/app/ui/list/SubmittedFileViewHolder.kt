/*
 * Holds the views of one submitted-file row, found by id once when the holder is built, together
 * with the owning adapter and the download tracked for the row.
 */
package app.ui.list

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import com.ixuea.android.downloader.domain.DownloadInfo
import com.talbevel.app.adapter.SubmittedFileAdapter
import com.talbevel.app.animation.CustomAnimatedTextView
import com.talbevel.app.ui.R

class SubmittedFileViewHolder(
    val adapter: SubmittedFileAdapter,
    view: View
) : RecyclerView.ViewHolder(
    view
) {
    /**
     * Null while no download is attached; DownloadProgressListener reads its status and progress
     * to switch between the bar and the icon, and sets it back to null on status 7.
     */
    var downloadInfo: DownloadInfo? = null
    val container: LinearLayoutCompat = itemView.findViewById(R.id.container)
    val titleView: AppCompatTextView = itemView.findViewById(R.id.title)
    val statusView: CustomAnimatedTextView = itemView.findViewById(R.id.statusLabel)
    val thumbView: ImageView = itemView.findViewById(R.id.iThumb)
    val stateIcon: ImageView = itemView.findViewById<ImageView>(R.id.stateIcon)
    val progressBar: ProgressBar = itemView.findViewById(R.id.progressBar)
}

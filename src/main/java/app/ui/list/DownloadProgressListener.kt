package app.ui.list

import android.view.View
import com.talbevel.app.dbmodel.TalbevelAssignmentSubmittedFileModel
import com.talbevel.app.util.MapleDownloadListener
import java.lang.ref.SoftReference

class DownloadProgressListener(
    model: TalbevelAssignmentSubmittedFileModel?,
    ref: SoftReference<out Any>?
) : MapleDownloadListener(ref) {

    override fun onRefresh() {
        // The soft reference may already be cleared once the holder is gone, so the refresh is
        // skipped.
        if (userTag == null || userTag.get() == null) return
        val viewHolder = userTag.get() as SubmittedFileViewHolder
        // -1 when no download is attached to the holder
        val status = viewHolder.downloadInfo?.status ?: -1

        val imageView = viewHolder.stateIcon
        val progressBar = viewHolder.progressBar

        when (status) {
            1, 2 -> {
                progressBar.visibility = View.VISIBLE
                imageView.visibility = View.GONE
                // The result is progress * 100 / size truncated, for example progress = 50 and
                // size = 200 gives 25. If size is 0, the double division gives Infinity or NaN,
                // which toInt turns into Int.MAX_VALUE or 0.
                progressBar.progress =
                    ((viewHolder.downloadInfo!!.progress * 100.0)
                            / viewHolder.downloadInfo!!.size).toInt()
            }
            5 -> {
                progressBar.visibility = View.GONE
                imageView.visibility = View.GONE
            }
            6 -> {
                viewHolder.progressBar.visibility = View.GONE
                viewHolder.stateIcon.visibility = View.VISIBLE
            }
            7 -> {
                // Detaching the info makes later refreshes read -1, which matches no branch.
                viewHolder.downloadInfo = null
            }
        }
    }

}

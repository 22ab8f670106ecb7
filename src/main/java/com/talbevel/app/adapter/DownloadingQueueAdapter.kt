/*
 * Lists DownloadModel entries, leaving all per-row drawing to DownloadingQueueViewHolder, which is
 * given this adapter and the row binding. Items come from the nullable items list, and
 * onItemClickListener defaults to a no-op.
 */
package com.talbevel.app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talbevel.app.ui.databinding.DownloadingQueueItemBinding
import com.talbevel.app.util.ApplicationUtil
import model.DownloadModel
import app.ui.list.DownloadingQueueViewHolder

class DownloadingQueueAdapter(val context: Context) :
    RecyclerView.Adapter<DownloadingQueueViewHolder>() {

    var items: List<DownloadModel>? = null
    var onItemClickListener: (DownloadModel, String, Int) -> Unit = { _, _, _ -> }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    override fun onBindViewHolder(holder: DownloadingQueueViewHolder, position: Int) {
        // An exception during binding, including the one thrown by the non-null assertion when
        // items is null, is logged through loggerInfo instead of propagating.
        try {
            holder.bind(items!![position], position)
        } catch (e: Exception) {
            ApplicationUtil.loggerInfo(e)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DownloadingQueueViewHolder {
        val viewBinding =
            DownloadingQueueItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DownloadingQueueViewHolder(this, viewBinding)
    }
}

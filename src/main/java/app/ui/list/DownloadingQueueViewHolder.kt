/*
 * Renders one download-queue row from a DownloadModel: the course name, progress summed over its
 * entries against resourceSize, separate counts of video and other files, and a cover image read
 * from the local course-images folder. The cancel view is wired to ItemClickListener2. The play
 * icon is wired to ActionClickListener under ACTION_PLAY_PAUSE, with this holder, the model and
 * the adapter as its payload. isAllInactive is shared with ActionClickListener, so the row's
 * button state and the tap's play/pause decision use the same test. adapter.context must be
 * non-null whenever a row is bound.
 */
package app.ui.list

import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ixuea.android.downloader.domain.DownloadInfo
import com.talbevel.app.adapter.DownloadingQueueAdapter
import com.talbevel.app.ui.R
import com.talbevel.app.ui.databinding.DownloadingQueueItemBinding
import com.talbevel.app.util.ApplicationUtil
import com.talbevel.app.util.videoTypeExtension
import com.bumptech.glide.Glide
import model.DownloadModel
import java.io.File

/**
 * ActionClickListener reaches binding.ivPlay through the holder it is given, so the binding is
 * exposed as a public val.
 */
class DownloadingQueueViewHolder(
    val adapter: DownloadingQueueAdapter,
    val binding: DownloadingQueueItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Fills one queue row. Counts and progress come from the entries of model.downloadInfos.
     */
    fun bind(model: DownloadModel, position: Int) {
        binding.ctvCourseName.setText(model.courseName)

        val totalSize = model.resourceSize
        val downloadInfos: List<DownloadInfo>? = model.downloadInfos
        // With null downloadInfos, the progress bar, size text and counts keep whatever a
        // previously bound row left in this view.
        if (downloadInfos != null) {
            // This is used as a 0/1 flag. A single failed entry turns the whole row into the error
            // message.
            var isErrorProceeding = 0
            var videoFileCount = 0
            var downloadedSize: Long = 0
            for (info in downloadInfos) {
                // The entry's id is treated as a file name, and its extension decides whether the
                // entry counts as a video.
                val fileExt = ApplicationUtil.getFileExt(info.id)
                // Downloaded size is summed over all entries and compared with model.resourceSize.
                downloadedSize += info.progress
                if (videoTypeExtension.contains(fileExt)) {
                    videoFileCount += 1
                }
                // status 6 marks a failed download
                if (info.status == 6) {
                    isErrorProceeding = 1
                }
            }
            val downloadedSizeWithUnit = ApplicationUtil.getFileSize(downloadedSize)
            val totalSizeWithUnit = ApplicationUtil.getFileSize(totalSize)
            // The error branch leaves the progress bar untouched and only recolours the text red.
            if (isErrorProceeding == 1) {
                binding.tvDownloadedMb.text = adapter.context?.getText(R.string.error_downloading_pressplay)
                binding.tvDownloadedMb.setTextColor(Color.RED)
            } else {
                // Multiplying before dividing keeps integer precision. For 30,000,000 of
                // 120,000,000 bytes, 3,000,000,000 / 120,000,000 gives 25, whereas dividing first
                // would give 0. resourceSize must be non-zero, because Long division by zero
                // throws.
                val progress = (downloadedSize * 100 / totalSize).toInt()
                binding.downloadProgress.progress = progress
                binding.tvDownloadedMb.text = downloadedSizeWithUnit + "/" + totalSizeWithUnit
                binding.tvDownloadedMb.setTextColor(
                        ContextCompat.getColor(
                                adapter.context!!,
                                R.color.teal_3_two
                        )
                )
            }
            // Non-video entries, for example 5 entries with 3 videos give 2. Each count hides its
            // text and icon when it is zero.
            val fileCount = downloadInfos.size - videoFileCount
            if (fileCount != 0) {
                binding.ctvFileCount.visibility = View.VISIBLE
                binding.ivFileType.visibility = View.VISIBLE
                binding.ctvFileCount.text = fileCount.toString()
            } else {
                binding.ctvFileCount.visibility = View.GONE
                binding.ivFileType.visibility = View.GONE
            }
            if (videoFileCount != 0) {
                binding.tvVideoFileCounttxt.visibility = View.VISIBLE
                binding.ivVideoImage.visibility = View.VISIBLE
                binding.tvVideoFileCounttxt.text = videoFileCount.toString()
            } else {
                binding.tvVideoFileCounttxt.visibility = View.GONE
                binding.ivVideoImage.visibility = View.GONE
            }
        }
        binding.cvCancel.setOnClickListener(
                ItemClickListener2(
                        adapter,
                        model,
                        position,
                        8
                )
        )
        // The play control is shown only when no entry is active. The same test then picks the
        // icon.
        binding.cvPlay.visibility = if (isAllInactive(model.downloadInfos.orEmpty())) View.VISIBLE else View.GONE
        val playBtnImage: Int
        if (isAllInactive(model.downloadInfos.orEmpty())) {
            playBtnImage = R.drawable.ic_pause
            binding.ivPlay.setImageResource(playBtnImage)
        } else {
            playBtnImage = R.drawable.ic_play
            binding.ivPlay.setImageResource(playBtnImage)
        }
        binding.ivPlay.setOnClickListener(
                ActionClickListener(
                        position,
                        ActionClickListener.ACTION_PLAY_PAUSE,
                        this,
                        model,
                        adapter
                )
        )
        // The cover is looked up by the image URL's file name inside the course-images folder, so
        // only a previously saved image can appear. With no URL, Glide is given null.
        var file: File? = null
        val imagePath = model.imageUrl
        if (imagePath != null && imagePath.isNotEmpty()) {
            val fileName = ApplicationUtil.getFileNameWithExt(model.imageUrl)
            val filePath = ApplicationUtil.getCourseImagesFolderPath() + File.separator + fileName
            file = File(filePath)
        }
        val context = adapter.context!!
        Glide.with(context)
                .load(file)
                .placeholder(R.drawable.swatch_wifi_image)
                .into(binding.ivCourseImage)
    }

    companion object {
        // true when no task is in one of the active states 1, 2 or 3
        @JvmStatic
        fun isAllInactive(downloadInfos: List<DownloadInfo>): Boolean {
            // An empty list returns true, so a model with no entries counts as inactive. The loop
            // does not stop early, but the result is the same.
            var isAllInactive = true
            for (info in downloadInfos) {
                val status = info.status
                if (status == 1 || status == 2 || status == 3) {
                    isAllInactive = false
                }
            }
            return isAllInactive
        }
    }
}

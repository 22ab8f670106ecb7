/*
 * Feeds a list of micro-learning entries built from course video sections, in two modes chosen by
 * screenType. Outside the "courseVideo" mode, updateData turns each section into one summary item
 * copied from its first activity, with videoCount set to the section's size. In "courseVideo" mode
 * it shows the activities of the last section, and binding marks playingPosition as now playing
 * and numbers the rows. Each row shows the name, course name, a watch-progress bar, either the
 * file size or a playlist badge, and a thumbnail loaded from the local course images folder.
 */
package com.talbevel.app.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.talbevel.app.dbmodel.CourseVideoModal
import com.talbevel.app.dbmodel.MapleActivitiesModel
import com.talbevel.app.ui.R
import com.talbevel.app.ui.databinding.MicroLearningItemBinding
import com.talbevel.app.util.ApplicationUtil
import app.ui.list.MicroLearningViewHolder
import java.io.File

class TalbevelMicroLearningAdapter(context: Context?) :
    RecyclerView.Adapter<MicroLearningViewHolder>() {
    @SuppressLint("NotifyDataSetChanged")
    fun updateData(
        playingPosition: Int,
        screenType: String,
        videoSections: List<CourseVideoModal>?,
    ) {
        // Summary items are built in every mode but used only outside courseVideo mode.
        val allItem: MutableList<MapleActivitiesModel> = ArrayList()
        // Stored before the null check on the sections, so these two values change even when
        // updateData returns early.
        this.screenType = screenType
        this.playingPosition = playingPosition
        videoSections?.let { courseVideos ->
            for (videoSection in courseVideos) {
                // Sections with a null or empty value add no item, so item positions need not
                // match section indexes.
                if (videoSection.value != null) {
                    val model =
                        videoSection.value!!.firstOrNull()
                    model?.let {
                        val allItemModal = MapleActivitiesModel()
                        allItemModal.courseName = it.courseName
                        allItemModal.cmId = it.cmId
                        allItemModal.type = it.type
                        allItemModal.name = it.name
                        allItemModal.imageUrl = it.imageUrl
                        allItemModal.filesize = it.filesize
                        allItemModal.totalDuration = it.totalDuration
                        allItemModal.currentPlayedTime = it.currentPlayedTime
                        allItemModal.courseId = it.courseId
                        // Example: a section with 3 activities gives one item with videoCount 3,
                        // which onBindViewHolder shows as a playlist badge.
                        allItemModal.videoCount = videoSection.value!!.size
                        // File fields are copied only for the "resource" and "video" types. Other
                        // types keep the defaults of MapleActivitiesModel().
                        if (it.type == "resource") {
                            allItemModal.filename = it.filename
                            allItemModal.fileurl = it.fileurl
                            allItemModal.fileDescription = it.fileDescription
                            allItemModal.fileLocal = it.fileLocal
                        } else if (it.type == "video") {
                            allItemModal.filename = it.filename
                            allItemModal.fileurl = it.fileurl
                            allItemModal.fileLocal = it.fileLocal
                        }
                        allItem.add(allItemModal)
                    }
                }
            }
        } ?: return
        if (screenType == "courseVideo") {
            // Course video screens show the videos of the last section
            var course: List<MapleActivitiesModel>? = null
            // Only the last section's value survives the loop; an empty section list, or a last
            // section whose value is null, gives a list with no rows.
            for (items in videoSections) {
                course = items.value
            }
            items = course
        } else {
            items = allItem
        }
        // The whole list is redrawn, since both the content and the now-playing marker may change.
        notifyDataSetChanged()
    }

    private val context: Context?
    private var items: List<MapleActivitiesModel>? = null
    /**
     * Receives the tapped item and its bound position; the default does nothing.
     */
    var onItemClickListener: (MapleActivitiesModel, Int) -> Unit = { _, _ -> }
    /**
     * Changed only through updateData; it starts as the empty string set in init, which does not
     * match the courseVideo check in onBindViewHolder.
     */
    var screenType: String
        private set
    /**
     * Zero-based row index, compared with position only in courseVideo mode.
     */
    var playingPosition = 0
        private set

    init {
        screenType = ""
        this.context = context
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    override fun onBindViewHolder(holder: MicroLearningViewHolder, position: Int) {
        // items is non-null whenever this runs, because getItemCount returns 0 until updateData
        // has set a list.
        val item = items!![position]
        val binding = holder.binding
        binding.catvVideoTitle.text = item.name
        binding.txtCourseName.text = item.courseName
        if (screenType == "courseVideo") {
            if (position == playingPosition) {
                binding.catvNowPlaying.visibility = View.VISIBLE
            } else {
                binding.catvNowPlaying.visibility = View.GONE
            }
            binding.catvCount.visibility = View.VISIBLE
            // Rows are numbered from 1, so position 0 shows 1.
            binding.catvCount.text = (position + 1).toString()
        }
        val updatedTime = item.currentPlayedTime
        val duration = item.totalDuration
        // Progress is a percentage of totalDuration: 30 of 120 gives 25. With no positive duration
        // the bar is set to 0.
        if (duration > 0.0) {
            val progress = (updatedTime / duration * 100f).toInt()
            binding.videoProgress.progress = progress
        } else {
            binding.videoProgress.progress = 0
        }

        val totalVideo = item.videoCount
        // More than one activity shows the playlist views and the count followed by the video
        // string; a single activity shows the size text built from filesize instead.
        if (totalVideo > 1) {
            binding.duration.visibility = View.GONE
            binding.ivPlaylistView.visibility = View.VISIBLE
            binding.ivPlaylist.visibility = View.VISIBLE
            binding.catvTotalVideo.visibility = View.VISIBLE
            binding.catvTotalVideo.text = "$totalVideo ${context!!.getString(R.string.video)}"
        } else {
            binding.duration.visibility = View.VISIBLE
            binding.duration.text = ApplicationUtil.getFileSize(item.filesize)
            binding.ivPlaylistView.visibility = View.GONE
            binding.catvTotalVideo.visibility = View.GONE
            binding.ivPlaylist.visibility = View.GONE
        }

        val path = item.imageUrl
        var localPath: String? = null
        // Only the file name of imageUrl is used, and the image is loaded from the local course
        // images folder rather than from the URL.
        if (path != null && !path.isEmpty()) {
            val imageFileName = ApplicationUtil.getFileNameWithExt(path)
            localPath =
                ApplicationUtil.getCourseImagesFolderPath() + File.separator + imageFileName
        }
        val imagePath = localPath?.let { File(it) }

        // The logo placeholder is shown until the local file has loaded.
        Glide.with(context!!).load(imagePath).placeholder(R.drawable.logo)
            .into(binding.ivVideoImage)
        binding.clVideoData.setOnClickListener {
            onItemClickListener(item, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MicroLearningViewHolder {
        val binding = MicroLearningItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MicroLearningViewHolder(this, binding)
    }
}

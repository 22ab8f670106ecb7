/*
 * Plays locally stored course videos in an ExoPlayer and lists the other videos of the playing
 * video's course, plus videos from other courses. On view creation, the bundle supplies grouped
 * video lists and the selected item. startWorking then splits the groups by course name in
 * showData, fills the detail views, and builds a player whose media items follow the order of
 * currentCourseList[0].value. Player callbacks keep currentData, the detail views and the
 * adapter's playing position matched to the current media index, and undo forward seeks on videos
 * flagged seekDisable. Progress and completion are written to the local database on track changes,
 * on course playlist clicks while a player exists, and on stop.
 */
package com.talbevel.app.ui

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.media3.common.AudioAttributes
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.talbevel.app.adapter.TalbevelMicroLearningAdapter
import com.talbevel.app.bean.ActivityModuleDTO
import com.talbevel.app.dbmodel.CourseVideoModal
import com.talbevel.app.dbmodel.MapleActivitiesModel
import com.talbevel.app.entities.TopicEntity
import com.talbevel.app.ui.databinding.FragmentTalbevelMicroLearningPlayerBinding
import com.talbevel.app.uilib.Home
import com.talbevel.app.uilib.TalbevelModuleSearchImplActivity
import com.talbevel.app.util.ApplicationUtil
import com.talbevel.app.util.addCmIdIntoFileName
import com.talbevel.app.util.checkScreenRotationInPortrait
import java.io.File

class TalbevelMicroLearningPlayerFragment : TalbevelModuleSearchImplActivity() {

    private lateinit var binding: FragmentTalbevelMicroLearningPlayerBinding
    private var mContext: Context? = null
    /**
     * Groups of videos from the bundle: each group's key is compared with a course name, and its
     * value is the list of activities that become media items.
     */
    private var videoList: MutableList<CourseVideoModal>? = null
    /**
     * Groups whose key equals the current item's course name; startWorking and the player
     * listeners read only element 0, so at least one group must match before they run.
     */
    private var currentCourseList: MutableList<CourseVideoModal> = mutableListOf()
    private var otherVideos: MutableList<CourseVideoModal> = mutableListOf()
    /**
     * The item shown in the detail views and the one whose progress is written; replaced by list
     * clicks and by media item transitions.
     */
    private var currentData: MapleActivitiesModel? = null
    private var player: ExoPlayer? = null

    /**
     * Both adapters are built lazily with mContext, so they must first be touched after onAttach;
     * initListener does that in onViewCreated.
     */
    private val microLearningAdapter: TalbevelMicroLearningAdapter by lazy {
        TalbevelMicroLearningAdapter(mContext)
    }

    private val recommendedVideosAdapter: TalbevelMicroLearningAdapter by lazy {
        TalbevelMicroLearningAdapter(mContext)
    }

    companion object {
        const val TAG = "TalbevelMicroLearningPlayerFragment"

        /** The course row opens the course of the playing video. */
        @JvmStatic
        fun onCourseLayoutClick(fragment: TalbevelMicroLearningPlayerFragment, view: View) {
            (fragment.mContext as Home).navigateToCourseDetailFragment(fragment.currentData!!.courseId, false)
        }

        /** The player's fullscreen button. */
        @JvmStatic
        fun onFullscreenToggled(fragment: TalbevelMicroLearningPlayerFragment, isFullscreen: Boolean) {
            fragment.changeFullScreenMode(isFullscreen)
        }

        /**
         * Factory method used to create new instances of
         * {@link TalbevelMicroLearningPlayerFragment} with parameters.
         *
         * @param param1 Name of the fragment
         * @param param2 Argument map contains need information.
         * @return A new instance of TalbevelMicroLearningPlayerFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: Bundle): TalbevelMicroLearningPlayerFragment {
            // Stores the name under "fragmentname" and the caller's bundle under "parameters".
            val fragment = TalbevelMicroLearningPlayerFragment()
            val args = Bundle()
            args.putString("fragmentname", param1)
            args.putBundle("parameters", param2)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentTalbevelMicroLearningPlayerBinding.inflate(inflater, container, false)
        return binding.getRoot()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initBundle must run before startWorking, and the click listeners are set before either
        // adapter receives data.
        initBundle()
        initListener()
        startWorking()
    }

    private fun initBundle() {
        // When bundle is null, currentData stays null and startWorking does nothing.
        if (bundle != null) {
            videoList = bundle.getParcelableArrayList("micro_learningList")
            currentData = bundle.getParcelable("micro_item")
        }
    }

    private fun initListener() {
        // A course playlist click with a live player first saves the outgoing video's progress. It
        // then moves the clicked entry to the front so it becomes media index 0, e.g. [A, B, C]
        // with position 2 becomes [C, A, B]. Because currentCourseList holds the same group
        // objects as videoList, this order survives showData rebuilding the list inside
        // startWorking, which builds the player again.
        microLearningAdapter.onItemClickListener = { data, position ->
            if (player != null) {
                checkFileCompletion()
                releasePlayer()
                val modifiedVideos = currentCourseList[0].value?.toMutableList()
                modifiedVideos?.let {
                    val removedItem = it.removeAt(position)
                    it.add(0, removedItem)
                    currentCourseList[0].value = it
                }
                setupPlayer(currentCourseList[0].value as ArrayList<MapleActivitiesModel>)
            }
            currentData = data
            startWorking()
        }
        // A video from another course becomes currentData, so showData regroups around its course
        // name and that course becomes the playlist; playback starts at index 0 of that course's
        // list.
        recommendedVideosAdapter.onItemClickListener = { data, _ ->
            currentData = data
            startWorking()
        }
        binding.llCourse.setOnClickListener { onCourseLayoutClick(this, it) }
    }

    /**
     * Does nothing when no player exists.
     */
    private fun checkFileCompletion() {
        player?.let { updateVideoCompletionInDb(it) }
    }

    /**
     * Maps each activity to one MediaItem in list order, looking for its file in the resource
     * folder under the file name with the cmId added.
     */
    private fun createMediaItemInstance(videoList: ArrayList<MapleActivitiesModel>): List<MediaItem> {
        val mediaItems = mutableListOf<MediaItem>()
        videoList.forEach {
            val videoPath = it.filename?.let { name -> File(ApplicationUtil.getResourceFolderPath(), name.addCmIdIntoFileName(it.cmId)).path }
            // A null path or a missing file still adds an item with an empty URI, so the media list
            // keeps one entry per video and the indices stay aligned.
            val uri = videoPath?.let { path ->
                val file = File(path).takeIf { f -> f.exists() }
                file?.let { Uri.fromFile(it) }
            }
            val mediaItem = MediaItem.Builder().apply {
                setUri(uri ?: Uri.EMPTY)
            }.build()
            mediaItems.add(mediaItem)
        }
        // The result always has the same size as the input, so it is empty only for an empty
        // input.
        return mediaItems
    }

    private fun setupPlayer(videoList: ArrayList<MapleActivitiesModel>) {
        val mediaItems = createMediaItemInstance(videoList)
        // For an empty list, any existing player is kept untouched.
        if (mediaItems.isNullOrEmpty()) return
        releasePlayer()
        player = ExoPlayer.Builder(mContext!!)
            .setAudioAttributes(AudioAttributes.DEFAULT, true)
            .build()
        player?.apply {
            // Playback always starts at the first item of position 0, which is why the click
            // handler moves the chosen video to the front.
            setMediaItems(mediaItems, 0, 0L)
            prepare()
            playWhenReady = true
            addListener(object : Player.Listener {
                // The new media index is used to look up currentData, refresh the details and
                // highlight that row. The progress write then runs for the new currentData with
                // the player's current position.
                override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
                    mediaItem?.let {
                        val mediaPosition = player?.currentMediaItemIndex
                        // The player's item index is used to index currentCourseList[0].value, so
                        // the media items must stay in the same order as that list.
                        currentData = currentCourseList[0].value!![mediaPosition!!]
                        setupVideoDetails(currentData!!)
                        microLearningAdapter.updateData(
                            playingPosition = mediaPosition,
                            screenType = "courseVideo",
                            videoSections = currentCourseList
                        )
                        checkFileCompletion()
                    }
                }

                // On a seek-disabled video, a jump forward is undone by seeking back, e.g. a seek
                // from 30 000 ms to 90 000 ms returns to 30 000 ms; backward jumps are left alone.
                override fun onPositionDiscontinuity(
                    oldPosition: Player.PositionInfo,
                    newPosition: Player.PositionInfo,
                    reason: Int
                ) {
                    val pos = player?.currentMediaItemIndex
                    if (currentCourseList[0].value!![pos!!].seekDisable == 1) {
                        Log.d("Video Seek", "$oldPosition $newPosition $reason")
                        if (newPosition.positionMs > oldPosition.positionMs) {
                            // If it's a seek forward, prevent it by seeking back
                            player?.seekTo(oldPosition.positionMs)
                        }
                    }
                }
            })
        }
        binding.videoView.player = player
        // The fullscreen button goes through the companion helper to changeFullScreenMode.
        binding.videoView.setFullscreenButtonClickListener { isFullscreen -> onFullscreenToggled(this, isFullscreen) }
    }

    private fun releasePlayer() {
        player?.release()
        // Clearing the reference makes the player null checks in the click handler and
        // checkFileCompletion treat the player as gone.
        player = null
    }

    private fun setupVideoDetails(item: MapleActivitiesModel) {
        binding.catvVideoTitle.text = item.name
        binding.catvCourseName.text = item.courseName
        // HTML in the description is converted to plain text and trimmed; a null description shows
        // an empty string.
        binding.catvVideoDescription.text =
            item.fileDescription?.let { ApplicationUtil.htmlToText(it).trim() } ?: ""
        // The image is looked up in the course images folder by the file name taken from imageUrl;
        // the placeholder shows while Glide loads it.
        val imagePath = item.imageUrl?.let {
            File(
                ApplicationUtil.getCourseImagesFolderPath(),
                ApplicationUtil.getFileNameWithExt(it)
            )
        }
        Glide.with(mContext as Context).asDrawable()
            .load(imagePath)
            .placeholder(R.drawable.non_ideal_placeholder)
            .into(binding.ivVideoImage)
    }

    override fun onPause() {
        super.onPause()
        player?.pause()
        // Clearing playWhenReady as well keeps playback stopped until something sets it again; the
        // toolbar is shown here and hidden again in onResume.
        player?.playWhenReady = false
        toolbar.visibility = VISIBLE
    }

    override fun onResume() {
        super.onResume()
        toolbar.visibility = GONE
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onDestroy() {
        super.onDestroy()
        releasePlayer()
    }

    override fun onStop() {
        super.onStop()
        // Saves progress and clears the fullscreen flag. If the screen is not in portrait, it
        // releases the orientation request, undoing the landscape lock set in
        // changeFullScreenMode.
        exitFullscreen(requireActivity())
        checkFileCompletion()
        val isScreenInPortrait = (mContext as Context).checkScreenRotationInPortrait()
        if (!isScreenInPortrait) {
            requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }
    }

    fun setFullscreen(activity: Activity) {
        activity.window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
    }

    fun exitFullscreen(activity: Activity) {
        activity.window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    private fun startWorking() {
        // showData must run before setupPlayer because it fills currentCourseList, which
        // setupPlayer reads.
        currentData?.let {
            showData(it)
            setupVideoDetails(item = it)
            setupPlayer(currentCourseList[0].value as ArrayList<MapleActivitiesModel>)
        }
    }

    private fun showData(item: MapleActivitiesModel) {
        var videoCount = 0
        currentCourseList.clear()
        otherVideos.clear()
        // Partitions every group by whether its key equals the item's course name; the lists are
        // cleared first so repeated calls do not accumulate groups.
        videoList!!.forEach {
            if (it.key == item.courseName) {
                currentCourseList.add(it)
            } else {
                otherVideos.add(it)
            }
        }
        // videoCount ends as the size of the last matching group; with one matching group of five
        // videos it is 5.
        currentCourseList.forEach {
            videoCount = it.value!!.size
        }
        val colorIntOk = if (isAppInDarkMode) {
            val c = ContextCompat.getColor(mContext as Context, R.color.micro_player_accent)
            // In dark mode the accent colour gets alpha 5 out of 255, giving a nearly transparent
            // tint; light mode uses the background colour as is.
            ColorUtils.setAlphaComponent(c, 5)
        } else {
            ContextCompat.getColor(mContext as Context, R.color.micro_player_background)
        }
        val color = ColorStateList.valueOf(colorIntOk)
        binding.llCoursePlaylist.backgroundTintList = color
        binding.llCoursePlaylist.visibility = VISIBLE

        // The playlist shows only for a course with more than one video; a single-video course
        // hides it and titles the header with the recommended string.
        if (currentCourseList.isNotEmpty() && videoCount > 1) {
            binding.llCoursePlaylist.visibility = VISIBLE
            binding.catvUpcoming.text = mContext!!.getString(R.string.course_playlist)
            binding.catvCourseCount.text = mContext!!.getString(
                R.string.course_videos_count
            ).replace("{count}", "$videoCount")
            expandRecyclerView(videoCount)
            microLearningAdapter.updateData(
                playingPosition = 0,
                screenType = "courseVideo",
                videoSections = currentCourseList
            )
            binding.rvCourseVideoList.layoutManager =
                LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
            binding.rvCourseVideoList.adapter = microLearningAdapter
        } else {
            binding.llCoursePlaylist.visibility = GONE
            binding.catvUpcoming.text = mContext!!.getString(R.string.recommended)
        }

        // With no videos from other courses, both the header and the list are hidden.
        if (otherVideos.isNotEmpty()) {
            binding.catvUpcoming.visibility = VISIBLE
            binding.otherVideoLists.visibility = VISIBLE
            recommendedVideosAdapter.updateData(
                playingPosition = 0,
                screenType = "",
                videoSections = otherVideos
            )
            binding.otherVideoLists.layoutManager =
                LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
            binding.otherVideoLists.adapter = recommendedVideosAdapter
        } else {
            binding.otherVideoLists.visibility = GONE
            binding.catvUpcoming.visibility = GONE
        }
    }

    private fun expandRecyclerView(videoCount: Int) {
        val params: ViewGroup.LayoutParams = binding.rvCourseVideoList.layoutParams
        // More than three videos caps the list at 230 dp so it scrolls, e.g. 460 px at density
        // 2.0; three or fewer use wrap_content.
        if (videoCount > 3) {
            val heightInPixels = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                230f,
                mContext!!.resources.displayMetrics
            ).toInt()
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = heightInPixels
        } else {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        binding.rvCourseVideoList.layoutParams = params
    }

    private fun changeFullScreenMode(isFullscreen: Boolean) {
        // Entering fullscreen hides the lists, sets the window flag, locks landscape and lets the
        // player fill the height. Leaving restores all of these, with the player at 200 dp.
        if (isFullscreen) {
            binding.clVideoList.visibility = GONE
            setFullscreen(requireActivity())
            requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
            binding.videoView.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        } else {
            binding.clVideoList.visibility = VISIBLE
            exitFullscreen(requireActivity())
            requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
            binding.videoView.layoutParams.height =
                (TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    200f,
                    mContext!!.resources.displayMetrics
                ).toInt())
        }
    }

    private fun updateVideoCompletionInDb(exoPlayer: ExoPlayer) {
        try {
            // Played time is saved on every call; the completion update runs only when completion
            // is 2 and the item is not already marked with completionStatus 1.
            updateVideoPlayedTimeInDb(exoPlayer)
            val activityModuleDTO = ActivityModuleDTO()
            if (currentData!!.completion == 2 && currentData!!.completionStatus != 1) {
                var whetherLastVideo = currentData!!.isCompletionPercentage
                val completionCriteria = currentData!!.completionPercentage
                val t = exoPlayer.currentPosition / 1000.0
                val v_duration = exoPlayer.duration / 1000.0
                // x is the watched percentage: 45 s of a 60 s video gives 75. A criterion of 70
                // then marks the item complete with the times, while 80 records status 0.
                val x = (100 * t) / v_duration
                if (whetherLastVideo != null && whetherLastVideo == "1") {
                    val completionCriteriaInt =
                        if (completionCriteria != null) completionCriteria.toInt() else null
                    // When isCompletionPercentage is "1" but no criterion is set, no completion
                    // status is put on the DTO.
                    if (completionCriteriaInt != null) {
                        if (completionCriteriaInt <= x) {
                            activityModuleDTO.setCurrentPlayedTime(t)
                            activityModuleDTO.setTotalDuration(v_duration)
                            activityModuleDTO.setVideoRemainingTime(v_duration - t)
                            activityModuleDTO.setCompletionProgress(x)
                            activityModuleDTO.setCompletionStatus(1)
                        } else {
                            activityModuleDTO.setCompletionStatus(0)
                        }
                    }
                } else {
                    // Without percentage tracking, the item is marked complete regardless of
                    // position.
                    activityModuleDTO.setCompletionStatus(1)
                }
                // The ids are stored as strings and parsed here. A null or non-numeric value
                // throws inside the try and is only logged, so nothing is written for that call.
                activityModuleDTO.setActivityid(currentData!!.activityId!!.toInt())
                activityModuleDTO.setCmid(currentData!!.cmId!!.toInt())
                val topicEntity = TopicEntity(mContext)
                topicEntity.updateActivityCompletionStatus(activityModuleDTO, true)
            }
        } catch (x: Exception) {
            ApplicationUtil.loggerInfo(x)
        }
    }

    private fun updateVideoPlayedTimeInDb(exoPlayer: ExoPlayer) {
        var sql: String = ""
        var videoPlayedTime = exoPlayer.currentPosition
        // Positions and durations are in milliseconds; a position equal to the duration is stored
        // as 0.
        if (videoPlayedTime == exoPlayer.duration) {
            videoPlayedTime = 0
        }
        val totalDuration = exoPlayer.duration

        //Update to maple resource module table
        sql =
            "update maple_resource set video_played_time='$videoPlayedTime', video_total_duration=" + totalDuration + " where cmid='" + currentData!!.cmId?.replace("'", "''") + "'"
        applicationUtil.updateQuery(sql, mContext)

        //Update to video activity table
        sql =
            "update video_activity set video_played_time='$videoPlayedTime', video_total_duration=" + exoPlayer.duration + " where cmid='" + currentData!!.cmId?.replace("'", "''") + "'"
        applicationUtil.updateQuery(sql, mContext)
    }
}

/*
 * Shows one course resource in a viewer chosen by its extension: video plays in an ExoPlayer with
 * local subtitle tracks, images load through Glide, a local PDF opens in the embedded viewer, and
 * anything else becomes a coloured file-type tile that opens the file in another app.
 * onViewCreated calls initBundle to read the arguments and the activity record, then startWorking
 * runs three steps in order: the forced-password check, reattaching to a download found for the
 * tokenised URL, and loadResourceIntoUI. The download and delete buttons share fileLocalPath,
 * downloadInfo and checkDownloadStatus, and checkDownloadCallback turns download status into
 * button state, reloading the viewer at status 5. Lifecycle callbacks prepare, pause and release
 * the player, switch the orientation listener on and off, register the picture-in-picture
 * play/pause receiver from onStart to onStop, and write video position and completion to the local
 * database on every stop.
 */
package com.talbevel.app.ui

import android.app.Activity
import android.app.PendingIntent
import android.app.PictureInPictureParams
import android.app.RemoteAction
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.ClipData
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.graphics.drawable.Icon
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.util.Rational
import android.view.Gravity
import android.view.LayoutInflater
import android.view.OrientationEventListener
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.lifecycle.Lifecycle
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaItem.SubtitleConfiguration
import androidx.media3.common.MediaMetadata
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.DefaultTimeBar
import androidx.media3.ui.PlayerControlView
import bg.devlabs.fullscreenvideoview.AppHelpers
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.common.collect.ImmutableList
import com.ixuea.android.downloader.DownloadService
import com.ixuea.android.downloader.domain.DownloadInfo
import com.ixuea.android.downloader.exception.DownloadException
import com.talbevel.app.bean.ActivityModuleDTO
import com.talbevel.app.entities.TopicEntity
import com.talbevel.app.entities.UserEntity
import com.talbevel.app.sync.syncmanager.GetUniversityListService
import com.talbevel.app.ui.databinding.FragmentTalbevelResourceDetailBinding
import com.talbevel.app.uilib.Home
import com.talbevel.app.uilib.TalbevelChangePassword
import com.talbevel.app.uilib.TalbevelDirectionHelpImplActivity
import com.talbevel.app.uilib.TalbevelModuleSearchImplActivity
import com.talbevel.app.util.ApplicationUtil
import com.talbevel.app.util.addTokenInFileUrl
import com.talbevel.app.util.checkScreenRotationInPortrait
import com.talbevel.app.util.getFileTypeBackgroundColor
import com.talbevel.app.util.imageTypeExtension
import com.talbevel.app.util.videoTypeExtension
import com.talbevel.app.util.setFileTypeIcon
import com.talbevel.app.util.showToast
import com.ixuea.android.downloader.callback.DownloadManager as DownloadController
import K5.DownloadManager2 as DownloadManager
import M6.OnErrorListener
import M6.OnLoadCompleteListener
import M6.OnPageChangeListener
import O6.DefaultScrollHandle
import java.io.File
import java.lang.ref.SoftReference
import java.util.Formatter
import java.util.Locale

/**
 * The fragment passes itself to pdfView as the page-change, load and error callback, so those
 * three interface methods below are the PDF viewer's hooks.
 */
class TalbevelResourceDetailFragment() : TalbevelModuleSearchImplActivity(), OnPageChangeListener,
    OnLoadCompleteListener, OnErrorListener {
    /**
     * Set in onAttach; many methods use it with !!, so they may only run after the fragment is
     * attached.
     */
    private var mContext: Context? = null
    /**
     * The host must implement GetSelected, because onAttach casts the context to it and throws
     * ClassCastException otherwise.
     */
    private var getSelected: TalbevelDirectionHelpImplActivity.GetSelected? = null
    /**
     * Set to true by checkDownloadCallback for statuses 0, 1, 2, 3, 4 and 6, and to false for 5.
     * While it is true, showHideDownloadDeleteBtn hides the delete button even when the local file
     * exists.
     */
    private var checkDownloadStatus: Boolean = false
    /**
     * Null until checkFileIsDownloading finds a task or createFileAndStartDownload builds one;
     * status 7 in checkDownloadCallback clears it again.
     */
    private var downloadInfo: DownloadInfo? = null
    private var activityModuleDTO: ActivityModuleDTO? = null

    private var fileName: String? = null
    private var fileExtension: String? = null
    private var fileFolderPath: String? = null
    /**
     * Starts as the argument value and is replaced by the new target path when
     * createFileAndStartDownload runs, so later UI reloads use the downloaded file.
     */
    private var fileLocalPath: String? = null
    /**
     * Bundle.getInt returns 0 when the key is missing, so this is null only when there are no
     * arguments at all.
     */
    private var fileSize: Int? = null
    private var fileUrl: String? = null
    private var activityName: String? = null
    /**
     * Parallel to videoSubtitleFileType: the name at index i is paired with the MIME type at the
     * same index.
     */
    private var videoSubTitleList: List<String>? = null
    private var videoSubtitleFileType: List<String>? = null
    /**
     * Last page the PDF viewer reported; loadPdfFile opens at this page when it reloads.
     */
    private var pageNumber = 0


    private lateinit var binding: FragmentTalbevelResourceDetailBinding

    // PiP
    private lateinit var pip: PictureInPictureParams.Builder

    private var player: ExoPlayer? = null
    /**
     * Captured from the player just before entering picture-in-picture.
     */
    private var playbackPosition: Long = 0

    /**
     * The same string is both the PendingIntent action of the PiP button and the receiver's filter
     * action, so the two must stay equal for the button to reach togglePlayPause.
     */
    private val ACTION_TOGGLE_PLAY_PAUSE = "com.talbevel.app.ui.TOGGLE_PLAY_PAUSE"
    /**
     * Starts true and changes only in togglePlayPause, so pausing the player in any other way does
     * not change it.
     */
    private var isPlaying: Boolean = true


    private var orientationEventListener: OrientationEventListener? = null
    /**
     * True after openFileDocument launched a viewer; onActivityResult marks completion only when
     * it is set.
     */
    private var activityLauncherStatus: Boolean = false

    /**
     * Holds one of the listener's ROTATION_ values (1 to 4), or 0 until the first orientation
     * callback.
     */
    private var rotation: Int = 0
    /**
     * Resolved on first use, which must come after onAttach because it reads mContext; every call
     * site casts it to the DownloadManager2 alias.
     */
    private val downloadManager: DownloadController by lazy { DownloadService.getDownloadManager(mContext) }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        // Throws ClassCastException when the host activity does not implement GetSelected.
        getSelected = context as TalbevelDirectionHelpImplActivity.GetSelected
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Every later binding access assumes onCreateView has already run.
        binding = FragmentTalbevelResourceDetailBinding.inflate(inflater, container, false)
        val view = binding.root
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initBundle must run first, because every step of startWorking reads the fields it fills.
        initBundle()
        startWorking()
    }

    private fun initBundle() {
        val fileFolderUrl = ApplicationUtil.getResourceFolderPath()
        // cmId and activitytype are inherited fields; a missing cmId becomes "0".
        cmId = arguments?.getString("file_cmId") ?: "0"
        fileName = arguments?.getString("file_name")
        // The extension comes from the file name; later code uses it with !! and so needs a file
        // name that has one.
        fileExtension = ApplicationUtil.getFileExt(fileName)
        fileLocalPath = arguments?.getString("file_local_path")
        fileSize = arguments?.getInt("file_size")
        fileUrl = arguments?.getString("file_server_url")
        activityName = arguments?.getString("activity_name")
        // Missing lists become empty, so the subtitle loop in createMediaItemInstance runs zero
        // times instead of failing on !!.
        videoSubTitleList = arguments?.getStringArrayList("video_subtitle_list") ?: arrayListOf()
        videoSubtitleFileType = arguments?.getStringArrayList("video_subtitle_fileType") ?: arrayListOf()

        // The default applies only when the key is absent or null, and then it is the shared
        // resource folder.
        fileFolderPath = arguments?.getString("folder_path", fileFolderUrl)
        // A null record means loadResourceIntoUI shows neither a viewer nor the buttons.
        activityModuleDTO = TopicEntity(mContext).getActivityDetailFromDb(cmId)
        activitytype = activityModuleDTO?.type ?: ""
        setTitle(activityName ?: "")
    }

    /**
     * The forced-password check does not stop the other two steps; the download task is looked up
     * before the UI is built so its listener is attached before any viewer loads.
     */
    private fun startWorking() {
        checkUrlisValid()
        checkFileIsDownloading()
        loadResourceIntoUI()
    }

    private fun checkUrlisValid() {
        val userEntity = UserEntity()
        // When the flag is set, a toast is shown and the change-password screen is pushed onto the
        // back stack.
        if (userEntity.isForcePasswordEnable) {
            mContext?.showToast(R.string.forced_password_change)
            ApplicationUtil.replaceFragmentWithBackstack(
                TalbevelChangePassword.newInstance(
                    TalbevelChangePassword::class.java.name,
                    null
                )
            )
        }
    }

    private fun checkFileIsDownloading() {
        try {
            // The key is built the same way createFileAndStartDownload builds the task's uri and
            // id, so a task started earlier is found again; for example fileUrl "…?id=7" with
            // token T gives "…?id=7&token=T".
            var videoUrl: String = fileUrl + "&token=" + ApplicationUtil.accessToken
            // findInfo returns null when no task matches; any exception is only logged, so the UI
            // still loads.
            downloadInfo = (downloadManager as DownloadManager).findInfo(videoUrl)
            if (downloadInfo != null) {
                setDownloadListener()
            }
        } catch (e: Exception) {
            ApplicationUtil.loggerInfo(e)
        }
    }

    private fun getFileServerUrl(mv: String?) {

    }

    /**
     * Shows an image preview with the file-size label, hiding the player and the type icon.
     */
    private fun showImageInImageView(fileLocalPath: String?, serverUrl: String?, ft: String?) {
        binding.playerContainer.visibility = View.GONE
        binding.ivFilePreviewType.visibility = View.GONE
        binding.ivFilePreview.visibility = View.VISIBLE
        binding.llcFileDetailBox.visibility = View.VISIBLE
        // A null size is shown as the size of 0 bytes.
        binding.tvFileLabelData.text = ApplicationUtil.getFileSize(fileSize?.toLong() ?: 0L)
        // The local path is used only when AppHelpers.fileExists accepts it; otherwise the server URL with the
        // token is loaded. Offline with no local path, only the file-type icon is shown, and that
        // icon is also Glide's error image. fileExtension must be non-null.
        if (!fileLocalPath.isNullOrEmpty() || ApplicationUtil.checkInternetConn(
                mContext
            )
        ) {
            // The local path is used only when AppHelpers.fileExists accepts it; a non-empty path
            // that fails that check still falls back to the server URL, even offline.
            var url = if (!fileLocalPath.isNullOrEmpty()) {
                if (AppHelpers.fileExists(fileLocalPath)) {
                    fileLocalPath
                } else {
                    serverUrl + "&token=" + ApplicationUtil.accessToken
                }
            } else {
                serverUrl + "&token=" + ApplicationUtil.accessToken
            }

            // Tying the request to the activity lets Glide stop it with that activity's lifecycle.
            Glide.with(requireActivity())
                .asBitmap()
                .load(url)
                .error(fileExtension!!.setFileTypeIcon())
                .into(object : CustomTarget<Bitmap>() {

                    override fun onLoadCleared(placeholder: Drawable?) {

                    }

                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        // The bitmap reaches the view only through this callback; on failure Glide
                        // passes the error drawable to the target, which this target does not
                        // show.
                        binding.ivFilePreview.setImageBitmap(resource)
                    }

                })
        } else {
            // Offline with no local path, nothing is requested; only the file-type tile is shown.
            loadFileTypeIcon(fileExtension!!, fileLocalPath)
        }
    }

    /**
     * Picks a source for the player: a local file URI when the file exists, otherwise the server
     * URL with the token added by addTokenInFileUrl.
     */
    private fun initialisePlayer(fileLocalPath: String?, serverUrl: String?, ft: String?) {
        setOrientationEventListener()
        binding.playerContainer.visibility = View.VISIBLE
        binding.ivFilePreview.visibility = View.GONE
        // Stays empty when serverUrl is null or addTokenInFileUrl returns null, and the empty
        // string is then handed to the player as its URI.
        var fileUrl = ""
        if (fileLocalPath.isNullOrEmpty()) {
            if (serverUrl != null) {
                val videoPath = serverUrl
                val finalVideoPath =
                    videoPath.addTokenInFileUrl(ApplicationUtil.accessToken)
                if (finalVideoPath != null) {
                    fileUrl = finalVideoPath
                }
            }
        } else {
            if (AppHelpers.fileExists(fileLocalPath)) {
                fileUrl = Uri.fromFile(File(fileLocalPath)).toString()
            } else {
                if (serverUrl != null) {
                    val videoPath = serverUrl
                    val finalVideoPath =
                        videoPath.addTokenInFileUrl(ApplicationUtil.accessToken)
                    if (finalVideoPath != null) {
                        fileUrl = finalVideoPath
                    }
                }
            }
        }
        // Same gate as the image preview: a non-empty local path opens the player even when the
        // file is missing and the device is offline.
        if (!fileLocalPath.isNullOrEmpty() || ApplicationUtil.checkInternetConn(mContext)) {
            loadVideoPlayer(fileUrl)
        } else {
            binding.playerContainer.visibility = View.GONE
            binding.ivFilePreview.visibility = View.VISIBLE
            // The third argument is the file name at the only call site, so getFileExt yields the
            // extension used for the tile.
            loadFileTypeIcon(ApplicationUtil.getFileExt(ft), fileLocalPath)
        }
    }

    /**
     * Installs a listener that sorts device angles into four bands and, while the activity is
     * locked to a landscape orientation, follows the device between landscape and reverse
     * landscape.
     */
    private fun setOrientationEventListener() {
        val mOrientationListener = object : OrientationEventListener(mContext) {
            val ROTATION_O = 1
            val ROTATION_90 = 2
            val ROTATION_180 = 3
            val ROTATION_270 = 4
            override fun onOrientationChanged(orientation: Int) {
                // Bands are 0–34 and 326–359 for portrait, 146–214, 56–124 and 236–304 for the
                // others; angles in the gaps, such as 40, keep the previous value.
                // ORIENTATION_UNKNOWN is -1, which is below 35 and so counts as portrait. Example:
                // 100 gives ROTATION_270 and 270 gives ROTATION_90.
                if ((orientation < 35 || orientation > 325) && rotation != ROTATION_O) {
                    // portrait
                    rotation = ROTATION_O
                } else if (orientation in 146..214 && rotation != ROTATION_180) {
                    // reverse portrait
                    rotation = ROTATION_180
                } else if (orientation in 56..124 && rotation != ROTATION_270) {
                    // reverse landscape
                    rotation = ROTATION_270
                } else if (orientation in 236..304 && rotation != ROTATION_90) {
                    // landscape
                    rotation = ROTATION_90
                }
                // The host must be an AppCompatActivity; the cast throws otherwise.
                val orientationLandscape =
                    mContext!! as AppCompatActivity
                // 0 and 8 are SCREEN_ORIENTATION_LANDSCAPE and
                // SCREEN_ORIENTATION_REVERSE_LANDSCAPE. In any other locked or unlocked state the
                // content is only pinned to the top.
                if (orientationLandscape.requestedOrientation != 0 && orientationLandscape.requestedOrientation != 8) {
                    binding.llcContainer.gravity = Gravity.TOP
                } else {
                    binding.llcContainer.gravity = Gravity.CENTER
                    // Any rotation other than ROTATION_90, portrait values included, selects
                    // reverse landscape.
                    val int = if (rotation == ROTATION_90) {
                        ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    } else {
                        ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                    }
                    requireActivity().requestedOrientation = int
                }
            }
        }
        // Disabling the previous listener keeps only one active; when not resumed, onResume
        // enables the new one.
        orientationEventListener?.disable()
        orientationEventListener = mOrientationListener
        if (isResumed) mOrientationListener.enable()
    }

    private fun loadVideoPlayer(videoPath: String?) {
        // The player is built and given its media item here; prepare() runs in onResume, or here
        // when the fragment is already resumed.
        releasePlayer()
        // Any earlier player was released just above, so each call leaves exactly one live player
        // in the field.
        val player1 = ExoPlayer.Builder(mContext!!).build()
        initExoPlayer(player1, videoPath)
        this.player = player1
        // Before the fragment is resumed, onResume calls prepare instead.
        if (isResumed) player1.prepare()
    }


    /**
     * Only a local file that exists opens in the embedded viewer; an empty path or missing file
     * falls back to the file-type tile.
     */
    private fun loadPdfFile(fileLocalPath: String?, serverUrl: String?) {
        if (!fileLocalPath.isNullOrEmpty()) {
            binding.llcFileType.visibility = View.GONE
            val file = File(fileLocalPath)
            if (file.exists()) {
                binding.pdfView.visibility = View.VISIBLE
                // Opening at pageNumber restores the page last reported by onPageChanged when the
                // viewer is reloaded.
                binding.pdfView.fromUri(Uri.fromFile(File(fileLocalPath)))
                    .defaultPage(pageNumber)
                    .onPageChange(this)
                    .enableAnnotationRendering(true)
                    .onLoad(this)
                    .scrollHandle(DefaultScrollHandle(mContext))
                    .onError(this)
                    .load()
            } else {
                loadOtherFiles(fileLocalPath, serverUrl)
            }
        } else {
            loadOtherFiles(fileLocalPath, serverUrl)
        }
    }

    override fun onPageChanged(page: Int, pageCount: Int) {
        // Kept so a reload of the PDF returns to this page.
        pageNumber = page
    }

    override fun loadComplete(nbPages: Int) {

    }

    override fun onError(t: Throwable?) {

    }


    /**
     * Runs from onStop. The else belongs to the outer if, so a video with no player writes
     * nothing, and every other type goes through updateCompletionOfFile.
     */
    internal fun checkFileCompletion() {
        if (fileName != null && fileName!!.isNotEmpty()) {
            if (videoTypeExtension.contains(fileExtension))
                player?.let {
                    updateVideoCompletionInDb(it)
                } else {
                    updateCompletionOfFile()
                }
        }
    }

    /**
     * Dispatch on extension: the video check is case-sensitive, while the image check lowercases
     * the extension first.
     */
    private fun loadResourceIntoUI() {
        if (activityModuleDTO != null) {
            showHideDownloadDeleteBtn(fileLocalPath)
            if (videoTypeExtension.contains(fileExtension)) {
                initialisePlayer(fileLocalPath, fileUrl, fileName)
            } else if (imageTypeExtension.contains(fileExtension!!.lowercase())) {
                showImageInImageView(fileLocalPath, fileUrl, fileName)
            } else if (fileExtension == "pdf") {
                loadPdfFile(fileLocalPath, fileUrl)
            } else {
                loadOtherFiles(fileLocalPath, fileUrl)
            }
        }
    }

    private fun loadOtherFiles(fileLocalPath: String?, serverUrl: String?) {
        binding.playerContainer.visibility = View.GONE
        binding.ivFilePreview.visibility = View.VISIBLE
        // The tile is built from the current field value, not from the fileLocalPath parameter.
        loadFileTypeIcon(fileExtension!!, this.fileLocalPath)
        binding.tvFileLabelData.text = ApplicationUtil.getFileSize(fileSize?.toLong() ?: 0L)
    }

    /**
     * Shows the coloured file-type tile, whose click opens the local file when one exists.
     */
    private fun loadFileTypeIcon(fileExtension: String, fileLocalPath: String?) {
        binding.playerContainer.visibility = View.GONE
        binding.ivFilePreview.visibility = View.GONE
        binding.llcFileType.visibility = View.VISIBLE
        binding.llcFileType.setOnClickListener {
            // The file opens only when the path is non-empty and AppHelpers.fileExists accepts it; otherwise a
            // toast is shown.
            if (!fileLocalPath.isNullOrEmpty() && AppHelpers.fileExists(fileLocalPath))
                openFileDocument(fileLocalPath, fileExtension)
            else
                mContext?.showToast(R.string.no_related_file_in_local)
        }
        val drawable = binding.llcFileType.background
        // The colour string comes from the extension; Color.parseColor throws
        // IllegalArgumentException if it cannot be parsed.
        val nm = Color.parseColor(fileExtension.getFileTypeBackgroundColor())
        // SRC_IN keeps the shape of the background drawable and replaces its colour with the tint.
        drawable.setColorFilter(nm, PorterDuff.Mode.SRC_IN)
        // The icon is decoded at 150 by 150 pixels.
        Glide.with(mContext!!)
            .asDrawable()
            .override(150, 150)
            .load(fileExtension.setFileTypeIcon())
            .into(binding.ivFilePreviewType)
    }

    /**
     * Creates the target folder and path, marks the record as downloading, and hands a new task to
     * the download manager.
     */
    private fun createFileAndStartDownload() {

        // fileFolderPath must be set; mkdirs also creates missing parent folders.
        val folder: File = File(fileFolderPath!!)
        if (!folder.exists()) {
            folder.mkdirs()
        }
        // The file name is built from fileName and cmId by createFileNameWithCmId, and the result
        // is kept in the field so later reloads and deletes use it.
        fileLocalPath = File(folder, applicationUtil.createFileNameWithCmId(fileName, cmId)).path
        // The record gets status "1" and the new path before the download itself is queued.
        updateMapleResourceFileStatus(fileLocalPath, "1", cmId)
        val videoUrl: String = fileUrl + "&token=" + ApplicationUtil.accessToken
        val downloadInfoObj = DownloadInfo()
        if (TextUtils.isEmpty(videoUrl)) {
            throw DownloadException("uri cannot be null.")
        }
        downloadInfoObj.uri = videoUrl
        if (TextUtils.isEmpty(fileLocalPath)) {
            throw DownloadException("path cannot be null.")
        }
        downloadInfoObj.path = fileLocalPath
        downloadInfoObj.createAt = System.currentTimeMillis()
        // The id ends up equal to the tokenised URL, the same string checkFileIsDownloading passes
        // to findInfo.
        if (TextUtils.isEmpty(null)) {
            downloadInfoObj.id = videoUrl
        } else {
            downloadInfoObj.id = null
        }
        // The task is stored before the listener is attached and the task queued, so callbacks
        // that read downloadInfo see it.
        this.downloadInfo = downloadInfoObj
        setDownloadListener()
        (downloadManager as DownloadManager).addDownload(downloadInfo)
    }


    private fun setDownloadListener() {
        // The listener receives the fragment only through a SoftReference, so it holds no strong
        // reference to the fragment.
        downloadInfo?.downloadListener = ResourceDownloadListener(SoftReference(this))
    }


    /**
     * Maps the task's numeric status onto the download area; a null task gives -1, which changes
     * nothing.
     */
    fun checkDownloadCallback() {
        when (downloadInfo?.status ?: -1) {
            0 -> checkDownloadStatus = true
            1 -> {
                // Progress is a percentage computed in Double: progress 250 of size 1000 gives 25.
                // A size of 0 does not throw, since Double division yields Infinity or NaN before
                // toInt.
                checkDownloadStatus = true
                binding.llcDelete.visibility = View.GONE
                binding.tvDownloadTextView.text = "Downloading"
                binding.tvDownloadTextView.visibility = View.VISIBLE
                binding.ivDownloadIcon.visibility = View.GONE
                ((downloadInfo!!.progress * 100.0 / downloadInfo!!.size).toInt().let { binding.tvDownloadTextView.text = "Downloading $it%" })

            }

            2 -> {
                checkDownloadStatus = true

                binding.llcDelete.visibility = View.GONE
                binding.tvDownloadTextView.text = "Downloading"
                binding.tvDownloadTextView.visibility = View.VISIBLE
                binding.ivDownloadIcon.visibility = View.GONE
                ((downloadInfo!!.progress * 100.0 / downloadInfo!!.size).toInt()).let { binding.tvDownloadTextView.text = "Downloading $it%" }
            }

            3 -> {
                checkDownloadStatus = true
            }

            4 -> {
                checkDownloadStatus = true
            }

            // Status 5 clears the flag, shows delete, disables download and rebuilds the viewer,
            // which then reads the fileLocalPath set when the download was created.
            5 -> {
                checkDownloadStatus = false
                binding.llcDelete.visibility = View.VISIBLE
                binding.llcDownload.isEnabled = false
                binding.tvDownloadTextView.text = mContext?.getString(R.string.is_downloaded)
                loadResourceIntoUI()
            }

            6 -> {
                checkDownloadStatus = true
                binding.tvDownloadTextView.text = "Download"
            }

            // Dropping the task means the next click on download creates a new one.
            7 -> downloadInfo = null
            else -> {}
        }
    }

    /**
     * Formats milliseconds with two-digit fields: 3725000 ms gives 3725 s, so 1 h, 2 min and 5 s,
     * shown as "01hr 02min 05sec"; 65000 ms gives "01min 05sec".
     */
    fun stringForTime(timeMs: Long): String {
        val builder = StringBuilder()
        val formatter = Formatter(builder, Locale.getDefault())
        val totalSeconds = timeMs / 1000
        val seconds = totalSeconds % 60
        val minutes = totalSeconds / 60 % 60
        val hours = totalSeconds / 3600
        builder.setLength(0)
        return if (hours > 0) {
            formatter.format("%02dhr %02dmin %02dsec", hours, minutes, seconds).toString()
        } else {
            formatter.format("%02dmin %02dsec", minutes, seconds).toString()
        }
    }

    /**
     * Builds the media item with one side-loaded subtitle track per local subtitle file.
     */
    private fun createMediaItemInstance(videoUrl: String?): MediaItem {

        val subtitle = ArrayList<SubtitleConfiguration>()
        for ((index, fileName) in videoSubTitleList!!.withIndex()) {
            // The type list must be at least as long as the name list, or get throws
            // IndexOutOfBoundsException.
            val fileType = videoSubtitleFileType!!.get(index)
            val file: File =
                File(ApplicationUtil.getSubTitleFolderPath(), fileName)
            val title: String = file.name.substringBeforeLast(".")
            // The label is the part before the last underscore: "english_12.srt" gives "english".
            // A name without "_" makes lastIndexOf return -1, and substring(0, -1) throws.
            val baseUrl = title.substring(0, title.lastIndexOf("_"))
            val subtitleItem = SubtitleConfiguration.Builder(Uri.fromFile(file))
                .setMimeType(fileType)
                .setLabel(baseUrl)
                .setLanguage(baseUrl)
                .setSelectionFlags(C.SELECTION_FLAG_DEFAULT)
                .build()
            subtitle.add(subtitleItem)
        }
        val item = MediaItem.Builder()
            .setUri(Uri.parse(videoUrl))
            .setMediaMetadata(MediaMetadata.Builder().setTitle("Hello").build())
            .setSubtitleConfigurations(subtitle)
            .build()
        return item
    }

    private fun initExoPlayer(player: ExoPlayer, videoPath: String?) {
        // Seek controls are adjusted before the player is bound to the view.
        checkSeekDisableOfExoplayer(player)
        binding.playerContainer.setFullscreenButtonClickListener { onFullscreenToggle(this, it) }
        // The listener receives both the player and this fragment.
        val listener = ExoPlayerListener(player, this)
        player.addListener(listener)
        // Bind the player to the view.
        binding.playerContainer.player = player
        // Build the media item.
        val mediaItem = createMediaItemInstance(videoPath)
        // Set the media item to play.
        player.setMediaItems(ImmutableList.of(mediaItem))
    }


    /**
     * When seekDisable is "1", the fast-forward and rewind buttons are hidden and a
     * SeekDisableListener is added to the time bar; a lookup failure is caught and only logged.
     */
    private fun checkSeekDisableOfExoplayer(player: ExoPlayer) {
        try {
            val seekDisable = activityModuleDTO?.seekDisable
            if (seekDisable != null && seekDisable == "1") {
                val playerControlView: PlayerControlView =
                    binding.playerContainer.findViewById(R.id.exo_controller)
                playerControlView.setShowFastForwardButton(false)
                playerControlView.setShowRewindButton(false)
                val defaultTimeBar: DefaultTimeBar =
                    playerControlView.findViewById(R.id.exo_progress)
                defaultTimeBar.addListener(SeekDisableListener(player))
            }
        } catch (e: Exception) {
            ApplicationUtil.loggerInfo(e)
        }
    }

    private fun changeFullScreenMode(isFullscreen: Boolean) {
        if (isFullscreen) {
            toolbar.visibility = View.GONE
            setFullscreen(requireActivity())
            // Fullscreen locks landscape; leaving it sets UNSPECIFIED so the system chooses the
            // orientation again.
            requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        } else {
            toolbar.visibility = View.VISIBLE
            exitFullscreen(requireActivity())
            requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }
    }

    /**
     * Hides the toolbar and sets FLAG_FULLSCREEN on the activity window.
     */
    fun setFullscreen(activity: Activity) = with(activity) {
        toolbar.visibility = View.GONE
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
    }

    /**
     * Shows the toolbar and clears the window's fullscreen flag.
     */
    fun exitFullscreen(activity: Activity) = with(activity) {
        toolbar.visibility = View.VISIBLE
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // A landscape configuration turns fullscreen on, but a return to portrait does not turn it
        // off here.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setFullscreen(requireActivity())
        }
    }


    override fun onResume() {
        super.onResume()
        // Tells the host, through GetSelected, which screen is showing.
        getSelected?.getSelectedFragmentName(
            4,
            false
        )
        showHideToolbarWithDrawerBackBtn(true, true)
        // Pairs with the disable in onPause, so the listener runs only while resumed.
        orientationEventListener?.enable()
        // Completes the preparation that loadVideoPlayer defers while the fragment is not resumed.
        player?.prepare()
    }


    override fun onPause() {
        super.onPause()
        // In picture-in-picture the fragment is paused but visible, so playback continues.
        if (!isInPictureInPictureMode()) {
            player?.pause()
            player?.playWhenReady = false
        }
        orientationEventListener?.disable()
    }


    override fun onStop() {
        super.onStop()
        // Pairs with the registration in onStart.
        mContext?.unregisterReceiver(pipReceiver)
        // Completion and the played time are written on every stop.
        checkFileCompletion()
        if (!mContext!!.checkScreenRotationInPortrait())
            // -1 is SCREEN_ORIENTATION_UNSPECIFIED, which releases any orientation lock.
            requireActivity().requestedOrientation = -1
    }

    override fun onDestroy() {
        super.onDestroy()
        // In picture-in-picture the player and fullscreen state are left as they are.
        if (!isInPictureInPictureMode()) {
            releasePlayer()
            exitFullscreen(requireActivity())
        }
    }

    private fun releasePlayer() {
        // The field keeps the released player; loadVideoPlayer replaces it when a new one is
        // built.
        player?.let {
            it.playWhenReady = false
            it.release()
        }

    }

    // Handle user leaving the app
    override fun onFragmentKeyDown(): Boolean {
        // Enter PiP only for video resources
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // Below API 26 there is no picture-in-picture; the method returns false on every path.
            return false
        }
        // Only video resources enter picture-in-picture, and only when the device reports the
        // feature.
        if (videoTypeExtension.contains(fileExtension)) {
            if (!isInPictureInPictureMode() && supportPipFeature()) {
                toolbar.visibility = View.GONE
                // Construct and initialize PiP parameters
                pictureInPictureMode()
            } else {
                Log.d(TAG, "onUserLeaveHint, Already in PIP")
            }
        }
        return false
    }

    private fun isInPictureInPictureMode(): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Assumes the host is Home; on API 26 and above the cast throws for any other host.
            return (mContext as Home).isInPictureInPictureMode
        }
        return false
    }

    private fun supportPipFeature(): Boolean {
        // Requires API 26 and the device's picture-in-picture system feature.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && mContext!!.packageManager
            .hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)
    }

    private fun pictureInPictureMode() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val aspectRatio = Rational(16, 9)
            pip = PictureInPictureParams.Builder()

            // Create RemoteAction for play/pause
            val playPauseIcon = Icon.createWithResource(
                mContext,
                if (isPlaying) android.R.drawable.ic_media_pause else android.R.drawable.ic_media_play
            )
            // Request code 0 and an equal intent are used again in updatePipActions, so both calls
            // describe the same broadcast.
            val playPauseIntent =
                PendingIntent.getBroadcast(
                    mContext,
                    0,
                    Intent(ACTION_TOGGLE_PLAY_PAUSE),
                    PendingIntent.FLAG_IMMUTABLE
                )

            // The icon reflects isPlaying at entry: pause while playing, play otherwise.
            val playPauseAction = RemoteAction(
                playPauseIcon,
                "Play/Pause",
                "Play/Pause",
                playPauseIntent
            )
            // Enable playing and pausing
            pip.setActions(listOf(playPauseAction))
            // Track playback position
            playbackPosition = player?.currentPosition ?: 0L
            (mContext as Home).enterPictureInPictureMode(pip.build())
        }
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode)
        // The on-screen controls are hidden inside the PiP window, where the RemoteAction replaces
        // them.
        binding.playerContainer.useController = !isInPictureInPictureMode
        if (isInPictureInPictureMode) {
            toolbar.visibility = View.GONE
        } else {
            toolbar.visibility = View.VISIBLE
        }
        // PiP window closed while the fragment is stopped: keep playback paused.
        if (!isInPictureInPictureMode && this.lifecycle.currentState == Lifecycle.State.CREATED) {
            // CREATED means the fragment is stopped but not destroyed; playback stays paused after
            // the PiP window closes. The player must exist here.
            player!!.playWhenReady = false
        }
    }

    /**
     * Receives the broadcast sent by the PiP play/pause button.
     */
    private val pipReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val action = intent?.action
            if (action != null && action == ACTION_TOGGLE_PLAY_PAUSE) {
                togglePlayPause()
            }
        }
    }

    /**
     * Flips playWhenReady and isPlaying together, then rebuilds the PiP action to match. The
     * player must exist.
     */
    private fun togglePlayPause() {
        if (isPlaying) {
            player!!.playWhenReady = false
        } else {
            player!!.playWhenReady = true
        }

        isPlaying = !isPlaying
        updatePipActions()
    }

    /**
     * Rebuilds the single action with the icon and title for the new state;
     * setPictureInPictureParams updates the PiP window already showing.
     */
    private fun updatePipActions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Update RemoteAction for play/pause
            val playPauseIcon: Icon = if (isPlaying) {
                Icon.createWithResource(mContext, android.R.drawable.ic_media_pause)
            } else {
                Icon.createWithResource(mContext, android.R.drawable.ic_media_play)
            }

            val actionTitle = if (isPlaying) "Pause" else "Play"
            val playPauseAction: RemoteAction? = RemoteAction(
                playPauseIcon,
                actionTitle,
                actionTitle,
                PendingIntent.getBroadcast(
                    mContext,
                    0,
                    Intent(ACTION_TOGGLE_PLAY_PAUSE),
                    PendingIntent.FLAG_IMMUTABLE
                )
            )
            pip.setActions(listOf(playPauseAction!!))

            // Update PiP parameters
            (mContext as Home).setPictureInPictureParams(pip.build())
        }
    }

    /**
     * Registers the PiP receiver for the whole started period; onStop unregisters it.
     */
    override fun onStart() {
        super.onStart()
        val filter = IntentFilter(ACTION_TOGGLE_PLAY_PAUSE)
        // From API 33 the receiver is registered with RECEIVER_NOT_EXPORTED; older levels use the
        // two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            (mContext as Home).registerReceiver(pipReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            // Register the receiver without the exported flag for older API levels
            mContext!!.registerReceiver(pipReceiver, filter)
        }


    }

    /**
     * Writes path and status for one cmid. Single quotes are doubled, so "O'Brien" becomes
     * "O''Brien". When the path is null, the SQL contains the unquoted literal null and the status
     * without quotes.
     */
    private fun updateMapleResourceFileStatus(filePath: String?, status: String, id: String?) {
        val query: String
        val escapedId = id?.replace("'", "''")
        if (filePath != null) {
            query =
                "update maple_resource " + "set file_local='" + filePath.replace("'", "''") +
                        "', file_status='" + status + "'" + " where cmid='" + escapedId + "'"
        } else {
            query =
                "update maple_resource " + "set file_local=" + filePath + ", file_status=" + status +
                        " where cmid='" + escapedId + "'"
        }
        applicationUtil.updateQuery(query, getContext())
    }

    /**
     * Shows a non-cancelable confirm dialog; only its buttons close it.
     */
    private fun showAlertDialogDelete(context: Context, i: Int, path: String?) {
        val builder: AlertDialog.Builder = AlertDialog.Builder(context, R.style.AppSpecialDialog)
        val string = context.getString(i)
        builder.setTitle(string)
        builder.setCancelable(false)
        builder.setPositiveButton(context.resources.getString(R.string.delete_resource), DialogInterface.OnClickListener{
            // The positive button deletes the given path through onResourceDialogClick.
            dialog, which -> onResourceDialogClick(this, path, dialog, which)
        })
        builder.setNegativeButton(
            context.resources.getString(
                R.string.button_text_cancel
            ),  DialogInterface.OnClickListener{
                    dialog, which -> onCancelDialog(dialog, which)
            }
        )
        val create: AlertDialog = builder.create()
        // The button colours can only be set once the dialog is shown, because the buttons exist
        // only after show.
        create.setOnShowListener { onDialogShown(create, it) }
        create.show()
    }

    /**
     * Deletes the local file and, when that works, the download task too. A toast reports success,
     * failure or a missing file, and the buttons are then refreshed.
     */
    private fun deleteRecordingIfExist(filePath: String?) {
        if (!filePath.isNullOrEmpty()) {

            val file = File(filePath)
            if (file.exists()) {
                val deleted = file.delete()
                if (deleted) {
                    if (downloadInfo != null) {
                        (downloadManager as DownloadManager).deleteTask(downloadInfo)
                    }
                    context!!.showToast(R.string.file_delete_sucess)
                } else {
                    context!!.showToast(R.string.file_delete_fail)
                }
            } else {
                context!!.showToast(R.string.file_not_found)
            }
            // After a successful delete, fileExists fails, so the refresh shows the download
            // button again.
            showHideDownloadDeleteBtn(filePath)
        }
    }


    private fun showHideDownloadDeleteBtn(fileLocalPath: String?) {
        // The delete listener is set again on every call, replacing the previous one.
        binding.llcDelete.setOnClickListener { onDeleteButtonClick(this, it) }
        // Delete is offered only while checkDownloadStatus is false and the local path is
        // non-empty and accepted by AppHelpers.fileExists. In every other case the download button is enabled
        // instead.
        if ((checkDownloadStatus == false) && (fileLocalPath != null && !fileLocalPath.isEmpty()) && AppHelpers.fileExists(
                fileLocalPath
            )
        ) {
            binding.llcDelete.visibility = View.VISIBLE
            // A local file counts as downloaded: download is disabled and its label reads as done.
            binding.tvDownloadTextView.text = mContext!!.getString(R.string.is_downloaded)
            binding.llcDownload.isEnabled = false
        } else {
            binding.llcDelete.visibility = View.GONE
            binding.llcDownload.isEnabled = true
            binding.tvDownloadTextView.text =
                mContext?.getString(R.string.download)
            // The download listener is attached only in this branch.
            binding.llcDownload.setOnClickListener { onDownloadButtonClick(this, it) }
        }
    }

    /**
     * Opens the local file in another app with a MIME type chosen from the extension; a PDF goes
     * to the in-app PdfViewerActivityClass instead.
     */
    private fun openFileDocument(filePath: String, extension: String) {
        var filenew: Intent? = null
        val file = File(filePath)
        Log.d("pdfFIle", "" + file)
        // The authority is the package name plus ".provider" and must match the FileProvider
        // declared for the app.
        val path: Uri =
            FileProvider.getUriForFile(
                mContext!!,
                ApplicationUtil.getApplicatioContext()
                    .packageName + ".provider", file
            )

        Log.d("path", "" + path)
        val intent = Intent(Intent.ACTION_VIEW)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        // Putting the URI in the ClipData makes the read and write grant flags below apply to it
        // as well.
        intent.clipData = ClipData.newRawUri("", path)
        if (extension.equals("doc", ignoreCase = true) ||
            extension.equals("docx", ignoreCase = true)
        ) {
            // Word document
            intent.setDataAndType(path, "application/msword")
        } else if (extension.equals("ppt", ignoreCase = true) ||
            extension.equals("pptx", ignoreCase = true)
        ) {
            // PowerPoint file
            intent.setDataAndType(path, "application/vnd.ms-powerpoint")
        } else if (extension.equals("xls", ignoreCase = true)) {
            // Excel file
            intent.setDataAndType(path, "application/vnd.ms-excel")
        } else if (extension.equals("xlsx", ignoreCase = true)) {
            // Excel file
            intent.setDataAndType(
                path,
                "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"
            )
        } else if (extension.equals("htm", ignoreCase = true) ||
            extension.equals("html", ignoreCase = true)
        ) {
            // HTML file
            intent.setDataAndType(path, "text/html")
        } else if (extension.equals("wav", ignoreCase = true) ||
            extension.equals("mp3", ignoreCase = true)
        ) {
            intent.setDataAndType(path, "audio/*")
        } else if (imageTypeExtension.contains(extension.lowercase())) {
            intent.setDataAndType(path, "image/*")
        } else if (extension.equals("pdf", ignoreCase = true)) {
            // A PDF gets the path both as an extra and in the static SAMPLE_FILE field.
            filenew = Intent(ApplicationUtil.getHomeInstance(), PdfViewerActivityClass::class.java)
            filenew.putExtra(
                PdfViewerActivityClass.SAMPLE_FILE,
                file.getAbsolutePath()
            )
            PdfViewerActivityClass.SAMPLE_FILE = file.absolutePath
        } else {
            // Fallback MIME type built from the extension: "zip" gives "application/zip".
            intent.setDataAndType(path, "application/$extension")
        }
        // The grant flags are set only on the external intent; the in-app PDF intent carries a
        // plain path.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        try {
            if (filenew != null) {
                // Request code 12220 is the one onActivityResult checks.
                requireActivity().startActivityFromFragment(this, filenew, 12220)
            } else {
                requireActivity().startActivityFromFragment(this, intent, 12220)
            }
                // Set only after a successful start, so a failed launch does not count as opened.
                activityLauncherStatus = true
        } catch (e: ActivityNotFoundException) {
            activityLauncherStatus = false
            // ActivityNotFoundException means no app matched the MIME type.
            mContext?.showToast("There is no app to load corresponding file", Toast.LENGTH_LONG)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Back from the viewer started by openFileDocument
        if (requestCode == 12220 && activityLauncherStatus) {
            updateCompletionOfFile()
        }
    }

    /**
     * When completion is 2 and the status is not yet 1, sets status 1 and saves it once; later
     * calls see 1 and write nothing.
     */
    private fun updateCompletionOfFile() {
        if (activityModuleDTO!!.completion != null) {
            if (activityModuleDTO!!.completion == 2) {
                if (activityModuleDTO!!.completionStatus == null || activityModuleDTO!!.completionStatus != 1) {
                    activityModuleDTO!!.completionStatus = 1
                    TopicEntity(mContext).updateActivityCompletionStatus(activityModuleDTO, true)
                }
            }
        }
    }

    /**
     * Saves the played position first, then decides completion for a completion of 2 that is not
     * already done; any exception is only logged.
     */
    private fun updateVideoCompletionInDb(player: ExoPlayer) {
        try {
            updateVideoPlayedTimeInDb(player)
            if (activityModuleDTO!!.completion != null) {
                if (activityModuleDTO!!.completion == 2) {
                    if (activityModuleDTO!!.completionStatus == null || activityModuleDTO!!.completionStatus != 1) {
                        val percentageStatus = activityModuleDTO!!.isCompletionPercentage
                        val seenPercentage = activityModuleDTO!!.completionPercentage
                        // Both values are in seconds; getDuration returns C.TIME_UNSET when the
                        // duration is unknown, which makes the percentage negative.
                        val currentPlayedTime = player.currentPosition.toDouble() / 1000
                        val totalDuration = player.duration / 1000.0
                        // Example: position 90000 ms of 120000 ms gives 90 / 120 * 100 = 75.
                        var videoSeenPercentage = 100 * currentPlayedTime / totalDuration
                        if (percentageStatus != null && percentageStatus == "1") {
                            // With a required 80 and a seen value of 75 the status becomes 0; at
                            // 80 or above the played times, remaining time and progress are stored
                            // as well.
                            if (seenPercentage!!.toInt() <= videoSeenPercentage) {
                                activityModuleDTO!!.currentPlayedTime = currentPlayedTime
                                activityModuleDTO!!.totalDuration = totalDuration
                                activityModuleDTO!!.videoRemainingTime = totalDuration - currentPlayedTime
                                activityModuleDTO!!.completionProgress =
                                    videoSeenPercentage
                                activityModuleDTO!!.completionStatus = 1
                            } else {
                                activityModuleDTO!!.completionStatus = 0
                            }
                        } else {
                            // Without the percentage rule, any stop counts as completion.
                            activityModuleDTO!!.completionStatus = 1
                        }
                        Log.d(TAG, "Video Seen Percentage $videoSeenPercentage")
                        // Only "mp4" or "MP4" is saved unconditionally; other video types are
                        // saved only when the university's isMovFileLogEnable is 1, and otherwise
                        // change only in memory.
                        if (fileExtension == "mp4" || fileExtension == "MP4"
                        ) {
                            TopicEntity(mContext).updateActivityCompletionStatus(
                                activityModuleDTO!!,
                                true
                            )
                        } else if (GetUniversityListService.getSavedUniversity(mContext).universityColor.isMovFileLogEnable == 1) {
                            TopicEntity(mContext).updateActivityCompletionStatus(
                                activityModuleDTO!!,
                                true
                            )
                        }
                    }
                }
            }
        } catch (e: Exception) {
            ApplicationUtil.loggerInfo(e)
        }
    }

    private fun updateVideoPlayedTimeInDb(player: ExoPlayer) {
        var playerPosition = player.currentPosition
        // A position equal to the duration is stored as 0, so a finished video starts again from
        // the beginning.
        if (playerPosition == player.duration) {
            playerPosition = 0
        }
        // Quotes in cmId are doubled; the position is written to both maple_resource and
        // video_activity.
        val escapedCmId = cmId?.replace("'", "''")
        var query: String =
            "update maple_resource set video_played_time='" + playerPosition + "' where cmid='" + escapedCmId + "'"
        applicationUtil.updateQuery(query, mContext)
        query =
            "update video_activity set video_played_time='" + playerPosition + "' where cmid='" + escapedCmId + "'"
        applicationUtil.updateQuery(query, mContext)
    }

    companion object {
        const val TAG: String = "TalbevelResourceDetailFragment"

        /** The player's fullscreen button. */
        @JvmStatic
        fun onFullscreenToggle(fragment: TalbevelResourceDetailFragment, isFullscreen: Boolean) {
            // Enters or leaves fullscreen to match the state passed in.
            fragment.changeFullScreenMode(isFullscreen)
        }

        /** Delete on the delete alert removes the recording. */
        @JvmStatic
        fun onResourceDialogClick(fragment: TalbevelResourceDetailFragment, path: String?, dialog: DialogInterface, which: Int) {
            // Passes the path captured when the dialog was opened.
            fragment.deleteRecordingIfExist(path)
        }

        /** Cancel on the delete alert: the dialog closes on its own. */
        @JvmStatic
        fun onCancelDialog(dialog: DialogInterface, which: Int) {
        }

        /** Both buttons of the delete alert take the theme colour. */
        @JvmStatic
        fun onDialogShown(create: AlertDialog, dialogInterface: DialogInterface) {
            create.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Home.colorPrimary)
            create.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Home.colorPrimary)
        }

        /** The delete button asks before deleting the local file. */
        @JvmStatic
        fun onDeleteButtonClick(fragment: TalbevelResourceDetailFragment, view: View): Unit = with(fragment) {
            // The path is read from the field at click time, after any download has updated it.
            showAlertDialogDelete(mContext!!, R.string.delete_title, this.fileLocalPath)
        }

        /** The download button starts, restarts or clears the download. */
        @JvmStatic
        fun onDownloadButtonClick(fragment: TalbevelResourceDetailFragment, view: View): Unit = with(fragment) {
            if (ApplicationUtil.checkInternetConn(mContext)) {
                if (downloadInfo != null) {
                    // Statuses 0, 4 and 6 start the task only when isUpdateDue returns true; 5
                    // deletes the task; any other status does nothing.
                    when (downloadInfo!!.status) {
                        0, 4, 6 -> {
                            val downloadManager: DownloadManager = this.downloadManager as DownloadManager
                            if (downloadManager.isUpdateDue()) {
                                downloadManager.startDownload(downloadInfo)
                            }

                        }

                        5 -> {
                            (downloadManager as DownloadManager).deleteTask(downloadInfo)
                        }
                    }
                } else {
                    // With no task, a new file and download are created.
                    createFileAndStartDownload()
                }
            } else {
                // Without a connection nothing starts and a toast is shown.
                mContext?.showToast(R.string.force_play)
            }
        }

        /** The file-type tile (ActionClickListener2 kind 3): opens the local file, else a toast. */
        @JvmStatic
        fun onFileTypeClick(fileLocalPath: String?, fragment: TalbevelResourceDetailFragment, fileExtension: String, view: View) {
            // The same check as the click listener set in loadFileTypeIcon.
            if (!fileLocalPath.isNullOrEmpty() && AppHelpers.fileExists(fileLocalPath))
                fragment.openFileDocument(fileLocalPath, fileExtension)
            else
                fragment.mContext?.showToast(R.string.no_related_file_in_local)
        }

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment TalbevelResourceDetailFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String): TalbevelResourceDetailFragment {
            val fragment = TalbevelResourceDetailFragment()
            val args = Bundle()
            args.putString("param1", param1)
            args.putString("param2", param2)
            // Only param1 and param2 are stored.
            fragment.setArguments(args)
            return fragment
        }
    }
}

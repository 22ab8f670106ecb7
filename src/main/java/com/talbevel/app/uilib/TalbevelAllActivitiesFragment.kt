/*
 * Shows course activities read from the local database through TopicEntity, narrowed by an
 * activity-type list, a course id and a recording mode, and opens the screen that matches each
 * tapped row's type. Resource and video rows can also be selected and downloaded through the
 * shared CourseDownloadManager, whose progress callback finds the affected row by the cmId at the
 * front of each download id and updates it. activitiesList, downloadableList and the
 * isDownloadBtnClicked selection flag are shared by the list, toolbar and download code, and
 * loadActivityFromDB rebuilds the rows whenever the filter, a local broadcast or the selection
 * mode changes. onViewCreated must run initBundle before the first load, and the toolbar listeners
 * are attached in onResume and detached in onStop. A secure video opens only after a network
 * service reports back through the ISyncWorkerSubscriber callbacks.
 */
package com.talbevel.app.uilib

import app.activity.sheet.ActivityBottomSheet
import app.activity.sheet.ActivityCompletionSheet
import app.activity.sheet.BottomSheetActionListener
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.talbevel.app.adapter.TalbevelAllActivityAdapter
import com.talbevel.app.dbmodel.MapleActivitiesModel
import com.talbevel.app.entities.CoursesEntity
import com.talbevel.app.entities.NotificationEntity
import com.talbevel.app.entities.TopicEntity
import com.talbevel.app.entities.UserEntity
import com.talbevel.app.manager.CourseDownloadManager
import com.talbevel.app.sync.interfaces.INetworkService
import com.talbevel.app.sync.interfaces.ISyncWorkerService
import com.talbevel.app.sync.interfaces.ISyncWorkerSubscriber
import com.talbevel.app.sync.sendingservices.GetSecureVideoOtpService
import com.talbevel.app.sync.syncmanager.SyncEventManager
import com.talbevel.app.uilib.databinding.FragmentTalbevelAllActivitiesBinding
import com.talbevel.app.uilib.databinding.SnackBarDownloadBinding
import com.talbevel.app.util.ApplicationConstantBase
import com.talbevel.app.util.ApplicationUtil
import com.talbevel.app.util.DownloadStatus
import com.talbevel.app.util.ModuleLabelSingleton
import com.talbevel.app.util.addCmIdIntoFileName
import com.talbevel.app.util.convertHtmlToText
import com.talbevel.app.util.getHeaderTitle
import com.talbevel.app.util.imageTypeExtension
import com.talbevel.app.util.videoTypeExtension
import com.talbevel.app.util.setFileTypeIcon
import com.talbevel.app.util.setFragmentResultListener
import com.talbevel.app.util.showSnackBar
import com.talbevel.app.util.showToast
import com.talbevel.app.util.toPx
import com.ixuea.android.downloader.domain.DownloadInfo
import com.talbevel.app.animation.CustomAlphaAnimatedTextView
import com.talbevel.app.animation.CustomAnimatedTextView
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.ClipData
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.graphics.ColorUtils
import androidx.core.text.HtmlCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import java.io.File
import java.util.Locale

/**
 * courseId and calledActivityCompletionCretria are overrides, so the superclass declares them.
 * Implementing ISyncWorkerSubscriber lets SyncEventManager call workerSucceed or workerFailed
 * after the secure video request.
 */
class TalbevelAllActivitiesFragment : TalbevelModuleSearchImplActivity(),
    ISyncWorkerSubscriber {
    //This is all activity fragment using for load all type of activities
    private var activitiesList: MutableList<MapleActivitiesModel>? = null
    /**
     * Set by casting the host in onAttach, so the host must implement GetSelected. onResume
     * reports this screen to it.
     */
    private var getSelected: TalbevelDirectionHelpImplActivity.GetSelected? = null
    /**
     * Type filter passed to the database query. Null or empty means every type. It comes from the
     * arguments or the filter result, and onDownloadIconClicked narrows it to file types.
     */
    private var activityType: ArrayList<String>? = null
    /**
     * Set to true only after openFileDocument has started an external viewer. It decides whether
     * the file is then marked read and complete.
     */
    private var activityLauncherStatus = false
    /**
     * Kept in a field so that dismissDownloadDialog, wired to the dialog's close button, can
     * dismiss it later.
     */
    private var mAppLinkDialog: Dialog? = null
    private lateinit var binding : FragmentTalbevelAllActivitiesBinding
    private lateinit var mContext: Context
    private var localBroadcastManager: LocalBroadcastManager? = null
    /**
     * Models queued for download. A fresh list is created in onViewCreated, and showCheckedCard
     * and showSnack dereference it with !!, so they assume the view has been created.
     */
    private var downloadableList: ArrayList<MapleActivitiesModel>? = null
    private var toolbarDownloadBtn: ImageView? = null
    private var toolbarRightBtn: ImageView? = null
    private var toolbarDownloadCount: CustomAlphaAnimatedTextView? = null
    /**
     * Selection mode. While it is true, a tap on an available row toggles the row's selection
     * instead of opening it, and the adapter draws rows for selection.
     */
    private var isDownloadBtnClicked: Boolean = false
    /**
     * Holds the result of checkActivityListContainResourceFile with the disk check on: it is true
     * when at least one available resource or video file is not yet stored locally. It gates
     * onToolbarDownloadIconClick.
     */
    private var isAllFileAreDownloaded: Boolean = false
    override var courseId : String ?= ""
    /**
     * Reference to the shared CourseDownloadManager singleton. It stays null until
     * checkDownloadingOnProgress runs, and onDestroyView clears it again.
     */
    private var talbevelFileDownloadManager: CourseDownloadManager? = null
    /**
     * True when the arguments named no activity type. In that case a reset clears activityType so
     * that the list goes back to showing every type.
     */
    private var isAllActivitySelected = false
    private var mSelectedStartDate: String? = null
    private var mSelectedEndDate: String? = null
    /**
     * The last successful filter result. It is passed back as the filter screen's arguments so
     * that screen reopens with the previous choices. Because it is a field it survives a rebuilt
     * view, and initBundle reapplies it then.
     */
    private var mFilterBundle : Bundle?= null
    /**
     * Turned on when the argument type list contains "recording". In this mode only resource and
     * video rows that carry a zoomClassId are listed.
     */
    private var isRecordingScreen : Boolean = false
    /**
     * Created on first access, which needs mContext. mContext is set in onAttach, so nothing may
     * touch the adapter before the fragment is attached.
     */
    private val talbevelAllActivityAdapter: TalbevelAllActivityAdapter by lazy {
        TalbevelAllActivityAdapter(
            mContext,
            darkLightModeWhiteAndPrimaryColor
        )
    }

    /**
     * Numbers the '|'-separated completion rules and adds each one as a chip. For example, "View |
     * Submit " gives "1. View" and "2. Submit". A null message adds nothing.
     */
    private fun addCompletionsIntoLayout(model: MapleActivitiesModel, layout1: LinearLayout?) {
        // The pipe is escaped because an unescaped | in a regex matches the empty string, and that
        // would split the message between every character.
        var completionList =  model.completionMsg?.split(Regex("\\|"))
        completionList = completionList?.mapIndexed { index, s ->  "${index+1}. ${s.trim()}"}
        completionList?.forEach { addTextViewIntoLinearLayout(it,layout1) }

    }

    /**
     * Builds one chip view for a completion rule and appends it. A null layout makes the call do
     * nothing.
     */
    private fun addTextViewIntoLinearLayout(message: String, layout1: LinearLayout?) {
        val textView = CustomAnimatedTextView(mContext, null)
        val paddingLR = mContext.toPx(7)
        val paddingtp = mContext.toPx(10)
        textView.setPadding(paddingLR,paddingtp,paddingLR,paddingtp)
        textView.maxLines = 2
        textView.text = message
        var themeColor = if(isAppInDarkMode) Color.WHITE else primaryThemeColor
        // An alpha of 13 out of 255 is about 5 percent opacity. The fill is a faint tint of the
        // text colour, and that tint is also passed in the stroke argument.
        val backgrounDrawable = ColorUtils.setAlphaComponent(themeColor, 13)
        textView.background = ApplicationUtil.changeColorOfDrawable(context, R.drawable.rounded_background_with_grey_stroke,backgrounDrawable, 2,backgrounDrawable)
        textView.setTextColor(themeColor)
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,14f)
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // setMargins takes raw pixels, so these margins do not scale with density, unlike the
        // padding, which goes through toPx.
        params.setMargins(20, 7, 20, 7)
        textView.layoutParams = params
        layout1?.addView(textView)

    }


    /**
     * The list is reloaded for every received intent before its action is checked, so both actions
     * registered in registerBroadcastReceiver refresh the rows. The receiver is registered in
     * onResume and unregistered in onStop.
     */
    val broadcast: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            loadActivityFromDB()
            when (intent!!.action) {
                "talbevel.activity.refresh" -> {

                }
            }
        }
    }

    /**
     * Requests a one-time token for a secure video through a network service, then waits for
     * workerSucceed to open the player.
     */
    private fun callSecureVideoService(model: MapleActivitiesModel) {
        // When offline, the method shows a toast and returns before the progress dialog or the
        // subscription are set up, so no callback is left waiting.
        if (!ApplicationUtil.checkInternetStatus(mContext, 0)) {
            mContext.showToast(R.string.offline_secure_vdo_alert_msg)
            return
        }
        // The progress dialog stays up until workerSucceed or workerFailed hides it on the UI
        // thread.
        showProgess(mContext.getString(R.string.msg_please_wait))
        val syncEventManager = SyncEventManager.getInstance()
        // Subscribes before firing the service so workerSucceed and workerFailed receive the
        // result. workerSucceed and workerFailed remove the subscription again.
        syncEventManager.addWorkerSubscriber(this)
        val servcie: INetworkService? =
            bg.devlabs.fullscreenvideoview.AppHelpers.createService(GetSecureVideoOtpService::class.java)
        if (servcie != null) {
            servcie.setContext(mContext)
            // The video id is stored as the service's entity id. navigateToPlayerFragment later
            // reads it back with getworkerEntityID.
            servcie.setEntityID(model.videoId)
            servcie.setInput()
        }
        syncEventManager.fireEventStartNetworkService(servcie)
    }


    /**
     * Decides whether a stored file can be opened at once or whether the online/download bottom
     * sheet has to ask first.
     */
    private fun canShowDownloadBottomSheetDialog(model: MapleActivitiesModel) {
        val extension =  ApplicationUtil.getFileExt(model.filename).lowercase(Locale.ROOT)
        // Set for video and image extensions. Further on, these files get a Continue button that
        // opens them in the resource screen instead of forcing a download.
        val isMobileData = (videoTypeExtension.contains(extension) || imageTypeExtension.contains(extension))
        val localPath = ApplicationUtil.getResourceFolderPath()
        // The stored copy is looked up under the file name combined with the cmId, the same lookup
        // that select-all and the long-press delete use.
        val fileExists = ApplicationUtil.isFileExist(localPath, model.filename?.addCmIdIntoFileName(model.cmId))

        // The sheet is skipped only when the file is on disk and the activity is already complete.
        // A stored file that is not yet complete still shows the sheet, which then reads Continue
        // and Cancel.
        if(fileExists && model.completionStatus == 1){
            openFileScreen(model,fileExists)
            return
        }
        showOnlineAlertBottomSheetDialog(model,isMobileData )
    }

    /**
     * Reports whether any available resource or video row exists. With ignoreAvailablity set, the
     * row must also be missing from local storage. It returns at the first match, and a null or
     * empty list gives false.
     */
    private fun checkActivityListContainResourceFile(
        activitiesList: MutableList<MapleActivitiesModel>?,
        ignoreAvailablity: Boolean
    ): Boolean {
        activitiesList?.let {
            it.forEach { model ->
                val localPath = ApplicationUtil.getResourceFolderPath()
                // Example: the rows are [page, available video already on disk, available resource
                // not on disk]. With true, the method returns at the resource. With false, it
                // already returns at the video.
                if(model.type == "resource" || model.type == "video"){
                    val fileName = model.filename?.addCmIdIntoFileName(model.cmId)
                    if(ignoreAvailablity){
                        if(model.cmAvailablity && !ApplicationUtil.isFileExist(localPath, fileName))
                            return true
                    }else{
                        if(model.cmAvailablity) return true

                    }
                }
            }

        }
        return false
    }

    /**
     * Files go to the local file or download flow. For other types, when completion tracking is
     * on, the activity is not yet complete and rules exist, the completion sheet is shown first.
     * Its "proceed" button then calls navigateToActivity.
     */
    private fun checkCompletionOfActivity(model: MapleActivitiesModel) {
        when (model.type) {
            "resource", "video" -> {
                checkLocalFileAndMoveToNextScreen(model)
            }
            else -> {
                if(model.completion !=0 && model.completionStatus == 0 && !model.completionMsg.isNullOrEmpty()){
                    showActivityCompletionBottomSheetDialog(model)
                }else {
                    navigateToActivity(model)
                }
            }
        }
    }

    /**
     * Configures the shared download manager with the files in the given rows. isResume true only
     * reattaches to running downloads; false starts them.
     */
    private fun checkDownloadingOnProgress(
        activitiesList: MutableList<MapleActivitiesModel>?,
        isResume: Boolean
    ) {
        activitiesList?.let {
            val urls = ArrayList<String>()
            val fileName = ArrayList<String>()
            val downloadIds = ArrayList<String>()
            // The three lists are filled together, only for rows that have both a URL and a file
            // name, so index i in each list describes the same file.
            activitiesList.forEach { model ->
                if (!model.fileurl.isNullOrEmpty() && !model.filename.isNullOrEmpty()) {
                    urls.add(model.fileurl!!)
                    // The id has the form cmId_courseId_filename. The progress callback splits on
                    // "_" and takes the first piece. For example, "812_15_notes.pdf" gives "812",
                    // which getIndexFromList looks up.
                    downloadIds.add("${model.cmId}_${model.courseId}_${model.filename!!}")
                    val newFileName: String = applicationUtil.createFileNameWithCmId(model.filename, model.cmId)
                    fileName.add(newFileName)
                }
            }
            val localPath = ApplicationUtil.getResourceFolderPath()
            // shared download manager, created once
            val manager = CourseDownloadManager.instance ?: synchronized(CourseDownloadManager) {
                CourseDownloadManager.instance ?: CourseDownloadManager().also { CourseDownloadManager.instance = it }
            }
            // Each call overwrites these fields on the one shared instance, so the most recent
            // caller's files and context replace any earlier ones.
            manager.context = mContext
            manager.urls = urls
            manager.fileNames = fileName
            manager.downloadIds = downloadIds
            manager.downloadPath = localPath
            manager.applicationUtil = ApplicationUtil.getInstance()
            talbevelFileDownloadManager = manager

            // Event codes map to row states: 0, 3 and 4 become not downloaded; 1 and 2 become
            // downloading with a percentage; 5 becomes downloaded; 6 becomes not downloaded after
            // a forced-password check.
            manager.progressListener = { i: Int, info: DownloadInfo ->
                val moodleKey = info.id.split("_").toTypedArray()[0]
                val position = getIndexFromList(moodleKey)
                if (position != -1) {
                    // The field is read here, not the parameter, because the parameter may be only
                    // the selection list, while positions refer to the displayed list.
                    val childModel = this.activitiesList?.get(position)
                    when (i) {
                        0, 3, 4 -> {
                            childModel?.downloadingStatus = DownloadStatus.NOT_DOWNLOADED
                            talbevelAllActivityAdapter.notifyItemChanged(position)
                        }
                        1, 2 -> {
                            childModel?.downloadingStatus = DownloadStatus.DOWNLOADING
                            if (info.size != 0L && childModel != null) {
                                // Multiplying before dividing keeps the Long division from
                                // truncating. For example, 512000 of 2048000 bytes gives
                                // 100*512000/2048000 = 25. The zero-size check above prevents a
                                // division by zero.
                                val percent = (100 * info.progress / info.size).toInt()
                                childModel.downloadingProgress = percent
                            }
                            talbevelAllActivityAdapter.notifyItemChanged(position)
                        }
                        5 -> {
                            childModel?.downloadingStatus = DownloadStatus.DOWNLOADED
                            childModel?.fileLocal = info.path
                            // The file now exists on disk, so showCheckedCard computes false. It
                            // deselects the row, removes it from downloadableList and redraws the
                            // row, and the false argument skips the badge update.
                            showCheckedCard(childModel!!, position, false)
                            showHideDownloadBtn()
                            // The finished entry is removed from the manager.
                            talbevelFileDownloadManager?.removeDownloads(listOf(info))
                        }
                        6 -> {
                            // Before the row is reset, the user is sent to the password change
                            // screen when the stored user must change password.
                            if (UserEntity().isForcePasswordEnable) {
                                // force a password change
                                navigateToChangePassword()
                            }
                            childModel?.downloadingStatus = DownloadStatus.NOT_DOWNLOADED
                            talbevelAllActivityAdapter.notifyItemChanged(position)
                        }
                    }
                }
            }
            // onViewCreated passes true to pick up downloads that were already running. Every
            // other caller passes false, which starts the downloads and shows the size snackbar
            // built from downloadableList.
            if (isResume) {
                talbevelFileDownloadManager?.attachReferences()
            } else {
                talbevelFileDownloadManager?.startDownloads()
                showSnack()
            }
        }
    }

    /**
     * The !! makes a null filename throw here, so resource and video rows reaching this path must
     * carry a file name.
     */
    private fun checkLocalFileAndMoveToNextScreen(model: MapleActivitiesModel) {
        val downloadId = "${model.cmId}_${model.courseId}_${model.filename!!}"
        // The id must be built exactly as in checkDownloadingOnProgress, or the manager will not
        // recognise a running download.
        if (talbevelFileDownloadManager?.isDownloading(downloadId) == false) {
            canShowDownloadBottomSheetDialog(model)
        } else {
            mContext.showToast(R.string.mel_file_downloading_inprogress)
        }
    }

    /**
     * Deletes a stored file and resets the row's download state. A null or empty path does nothing
     * and shows no message. Every other outcome ends with one toast saying deleted, not deleted or
     * missing.
     */
    private fun deleteFilePath(path: String?, model: MapleActivitiesModel, position: Int) {
        if (path != null && path.isNotEmpty()) {
            val fileDelete = File(path)
            var resultMessage = ""
            if (fileDelete.exists()) {
                if (fileDelete.delete()) {
                    resultMessage = mContext.getString(R.string.recording_file_deleted)
                    if (position != -1) {
                        talbevelAllActivityAdapter.notifyItemChanged(position)
                    }
                    model.downloadingStatus = DownloadStatus.NOT_DOWNLOADED
                } else {
                    resultMessage = mContext.getString(R.string.recording_file_not_deleted)
                }
            } else {
                resultMessage = mContext.getString(R.string.recording_file_not_exits)
            }
            mContext.showToast(resultMessage)
        }
    }

    /**
     * Chooses a drawer menu id from the current filter and passes it to the host, which must be
     * Home or the cast throws. Recording mode gives 53; a single known type gives that type's id;
     * an unknown single type gives -1; no types or several types give 29.
     */
    private fun disableDrawerMenu() {
        var menuItemId = 53
        if(isRecordingScreen){
            menuItemId = 53
        }else{
            if (activityType != null && activityType!!.isNotEmpty()) {
                if (activityType!!.size == 1) {
                    when {
                        // Because the list has exactly one element here, each contains test is an
                        // equality check on that element, so the order of the branches does not
                        // matter.
                        activityType!!.contains("assign") -> {
                            menuItemId = 26
                        }
                        activityType!!.contains("quiz") -> {
                            menuItemId = 30
                        }
                        activityType!!.contains("forum") -> {
                            menuItemId = 22
                        }
                        activityType!!.contains("h5pactivity") -> {
                            menuItemId = 25
                        }
                        activityType!!.contains("questionnaire") -> {
                            menuItemId = 39
                        }
                        activityType!!.contains("trainingevent") -> {
                            menuItemId = 40
                        }
                        activityType!!.contains("scorm") -> {
                            menuItemId = 600
                        }
                        activityType!!.contains("resource") -> {
                            menuItemId = 71
                        }
                        activityType!!.contains("recording") -> {
                            menuItemId = 53
                        }
                        else -> {
                            menuItemId = -1
                        }
                    }
                } else {
                    menuItemId = 29
                }

            } else {
                menuItemId = 29
            }
        }

        (mContext as Home).getCurrentMenuId(menuItemId)
    }

    // apply the filter returned by the filter screen
    private fun getFilterData(bundle: Bundle) {
        // A false flag means the filter screen closed without applying anything. Only the download
        // button state is then recomputed, and the title is shown again for the current types.
        val isRequestSuccess = bundle.getBoolean("filter_selected", false)
        if(isRequestSuccess){
            mFilterBundle = bundle
            courseId = bundle.getString("course_id")
            activityType = bundle.getStringArrayList("activityType")
            mSelectedStartDate = bundle.getString("activity_start_date")
            mSelectedEndDate = bundle.getString("activity_end_date")
            // isResourceType returns false for any type set other than resource, video or both,
            // and recording mode is left then. For example, recording mode with ["quiz"] switches
            // off, while ["resource","video"] keeps it.
            if (!isResourceType() && isRecordingScreen) {
                isRecordingScreen = false
            }
            loadActivityFromDB()
            // The reset runs after the reload so that selection mode is cleared against the new
            // rows and the old selection is emptied.
            resetFilter()
            showHideDownloadBtn()
        }else{
            showHideDownloadBtn()
        }
        showTitle(activityType)

    }

    /**
     * A linear scan that returns the first row whose cmId equals the key, so with duplicate cmIds
     * only the first row is updated. A null list or a missing key gives -1.
     */
    private fun getIndexFromList(key: String): Int {
        if (activitiesList != null) {
            val size = activitiesList!!.size
            for (j in 0 until size) {
                val model = activitiesList!![j]
                if (model.cmId == key) {
                    return j
                }
            }
        }
        return -1
    }

    /**
     * Reads the type list and the course id from the fragment's parameters. Recording mode swaps
     * the types for resource and video and discards any saved filter.
     */
    private fun initBundle() {
        activityType = bundle.getStringArrayList("activity_type")
        courseId = bundle.getString("courseid")
        isRecordingScreen = activityType?.contains("recording") == true

        if(isRecordingScreen){
            mFilterBundle = null
            activityType = arrayListOf("resource", "video")
        }

        // This is checked after the recording substitution, so recording mode never counts as the
        // all-activities view.
        if(activityType.isNullOrEmpty()){
            isAllActivitySelected = true
        }
        // A filter applied earlier in this fragment's life takes priority over the arguments when
        // the view is rebuilt.
        if(mFilterBundle != null){
            courseId = mFilterBundle?.getString("course_id")
            activityType = mFilterBundle?.getStringArrayList("activityType")
        }
    }


    /**
     * Receives the selection, not the whole list, and passes false so the downloads start at once
     * and the snackbar appears.
     */
    private fun initDownloadManagerAndDownloadFile(activitiesList: MutableList<MapleActivitiesModel>?) {
        checkDownloadingOnProgress(activitiesList, false)
    }

    /**
     * Reuses three toolbar views: topHeaderDownloadBtn becomes the selection count badge,
     * topHeaderEventList the filter button and topHeaderButton1 the download button.
     */
    private fun initIconsAtToolbar() {
        binding.cbSelectAll.buttonTintList = ColorStateList.valueOf(darkLightModeWhiteAndPrimaryColor)
        toolbarDownloadCount = toolbar?.findViewById(R.id.topHeaderDownloadBtn)
        val themeColor:Int = if(isAppInDarkMode) Color.BLACK else primaryThemeColor
        toolbarDownloadCount?.setTextColor(themeColor)
        ApplicationUtil.setUniversityColorAtViewDrawable(context,R.drawable.ic_download_img,themeColor,toolbarDownloadCount,1)
        toolbarDownloadCount?.setOnClickListener { onToolbarDownloadClick() }


        toolbarRightBtn = toolbar?.findViewById(R.id.topHeaderEventList)
        toolbarRightBtn?.setImageResource(R.drawable.ic_filter)
        toolbarRightBtn?.setOnClickListener { view -> onFilterIconClick(view) }


        toolbarDownloadBtn = toolbar?.findViewById(R.id.topHeaderButton1)
        toolbarDownloadBtn?.setImageResource(R.drawable.ic_download_img)
        toolbarDownloadBtn?.setOnClickListener { onToolbarDownloadIconClick() }

    }

    /**
     * Click on the count badge. The download must start before the reset: tvSelectionRemove's
     * handler runs resetFilter, which clears downloadableList, and showSnack reads that list.
     */
    fun onToolbarDownloadClick() {
        if (ApplicationUtil.checkInternetConn(mContext)) {
            startFilesDownload(downloadableList)
            binding.tvSelectionRemove.performClick()
        } else {
            mContext.showToast(R.string.settings_dialog_msg)
        }
    }

    /**
     * Enters selection mode only when the device is online, the subscription is active and at
     * least one available file is still missing locally. Otherwise it shows a toast or the
     * subscription dialog.
     */
    fun onToolbarDownloadIconClick() {
        if (ApplicationUtil.checkInternetConn(mContext)) {
            if (!isUserSubscriptionEnded) {
                if (isAllFileAreDownloaded) {
                    onDownloadIconClicked()
                } else {
                    mContext.showToast(R.string.mel_no_file_download_msg)
                }
            } else {
                openUserSubscriptionDialog()
            }
        } else {
            mContext.showToast(R.string.settings_dialog_msg)
        }
    }

    /**
     * Select-all rebuilds downloadableList from the available rows whose file is not stored yet,
     * and unchecking empties it. Both then refresh the badge and set every row's isCardSelected to
     * the box state.
     */
    private fun initListener() {
        binding.cbSelectAll.setOnCheckedChangeListener { compoundButton, isCselected ->
            if (isCselected) {
                compoundButton.text = mContext.getString(R.string.mel_clear)
                downloadableList?.clear()
                activitiesList?.let {
                    it.forEach {model ->
                        val localPath = ApplicationUtil.getResourceFolderPath()
                        if(model.cmAvailablity && !ApplicationUtil.isFileExist(localPath,model.filename?.addCmIdIntoFileName(model.cmId))){
                            downloadableList?.add(model)
                        }
                    }
                }

            } else {
                compoundButton.text = mContext.getString(R.string.mel_select_all)
                downloadableList?.clear()

            }
            updateToolbarDownloadCountBtn(downloadableList)
            reloadListOnUi(activitiesList, isCselected)
        }
        // Resetting selection also brings back the full type list when the screen was opened with
        // no type.
        binding.tvSelectionRemove.setOnClickListener { onResetFilterClick() }

    }

    /**
     * Leaves selection mode. activityType is cleared in place and the list reloaded only when the
     * screen was opened without types, which undoes the narrowing done by onDownloadIconClicked.
     */
    fun onResetFilterClick() {
        resetFilter()
        if (isAllActivitySelected) {
            activityType?.clear()
            loadActivityFromDB()
        }
    }

    /**
     * Wires the adapter callbacks and the layout. Any tap while the subscription has ended only
     * opens the subscription dialog.
     */
    private fun initRecyclerView(_rcVeModules: RecyclerView) {
        talbevelAllActivityAdapter.itemClickListener = { model, view, position ->
            if(!isUserSubscriptionEnded){
                if(view.id == R.id.ivOptions){
                    // The options icon opens ActivityBottomSheet with the model and theme colour,
                    // wrapped in "fragmentname" and "parameters" the same way newInstance packs
                    // its arguments.
                    val bundle = Bundle()
                    bundle.putParcelable("activity_list",model)
                    bundle.putInt("theme_color",primaryThemeColor)
                    val name = ActivityBottomSheet::class.java.name
                    val bottomSheetDialogFragment = ActivityBottomSheet()
                    val args = Bundle()
                    args.putString("fragmentname", name)
                    args.putBundle("parameters", bundle)
                    bottomSheetDialogFragment.arguments = args
                    bottomSheetDialogFragment.show(childFragmentManager, "activityBottomSheet")
                }else{
                    navigateUserToActivity(model,position)

                }
            }else{
                openUserSubscriptionDialog()
            }
        }
        // Long-pressing a stored resource or video that is not downloading asks whether to delete
        // it. If the file is not on disk, or the row has no file name, nothing happens.
        talbevelAllActivityAdapter.itemLongClickListener = { model, position ->
            if(model.type == "resource" || model.type == "video") {
                if (!model.filename.isNullOrEmpty()) {
                    val downloadId = "${model.cmId}_${model.courseId}_${model.filename!!}"
                    if (talbevelFileDownloadManager?.isDownloading(downloadId) == false) {
                        val localPath = ApplicationUtil.getResourceFolderPath()
                        val fileName = model.filename?.addCmIdIntoFileName(model.cmId)
                        val fileExists = ApplicationUtil.isFileExist(localPath, fileName)
                        if(fileExists){
                            val fileDeletePath = File(localPath, fileName!!).absolutePath
                            showAlertDialogDelete(
                                mContext,
                                R.string.mel_file_removal_confirmation,
                                fileDeletePath,
                                model,
                                position
                            )
                        }
                    } else {
                        mContext.showToast(R.string.mel_file_downloading_inprogress)
                    }
                }
            }

        }

        _rcVeModules.layoutManager = LinearLayoutManager(mContext)
        _rcVeModules.adapter = talbevelAllActivityAdapter
        // The cast expects the default animator. Turning off change animations keeps rows from
        // flashing on the frequent notifyItemChanged calls made by progress updates.
        val animator = _rcVeModules.itemAnimator as SimpleItemAnimator
        animator.supportsChangeAnimations = false
    }

    /**
     * True only in recording mode with a type list that is exactly ["resource"], ["video"] or
     * both. For example, recording with ["video"] gives true, and ["resource","quiz"] gives false.
     */
    private fun isResourceType(): Boolean {
         when{
            activityType?.size == 1 && (activityType?.get(0) == "resource" || activityType?.get(0) == "video") -> {
                return isRecordingScreen
            }
            activityType?.size == 2 && activityType!!.contains("resource") && activityType!!.contains("video") -> {
                return isRecordingScreen
            }
             else -> {
                 return false
             }
        }
    }

    private fun loadActivityFromDB() {
        try {

            // The -200 and true arguments are passed through unchanged to the database query.
            activitiesList = TopicEntity(mContext).getAllActivityFromDb(courseId, this.activityType, -200, true)
            if(isRecordingScreen){
                // Recording mode keeps only rows whose zoomClassId is non-empty and does not
                // contain the text "null".
                activitiesList =  activitiesList?.filter {it.zoomClassId != null && it.zoomClassId!!.isNotEmpty() && !it.zoomClassId!!.contains("null") } as MutableList<MapleActivitiesModel>?
            }
            if(activitiesList?.isNotEmpty() == true){
                binding.allActivityBl.visibility = View.GONE
            }else{
                binding.allActivityBl.visibility = View.VISIBLE
            }
            // This local list shadows the field. It holds the distinct types of the loaded rows,
            // and showTitle falls back to the field's types when it is empty.
            var activityType: List<String?>? = null
            activitiesList?.let {
                 activityType = it.distinctBy { it.type }.map { it.type }
            }
            showTitle(activityType)
            disableDrawerMenu()
            // A null result throws at the !! here. The throw is caught and logged below, and the
            // adapter keeps its previous rows.
            talbevelAllActivityAdapter.updateItems(activitiesList!!, isDownloadBtnClicked)
        } catch (ex: Exception) {
            ApplicationUtil.loggerInfo(ex)
        }
    }

    /**
     * Opens the screen for the model's type. zoom and msteams share the live class flow, and any
     * unlisted type goes to the web view without a page type. Exceptions are logged instead of
     * propagated.
     */
    private fun navigateToActivity(model: MapleActivitiesModel) {
        try {
            when (model.type) {
                "assign" -> {
                    navigateToAssignmentScreen(model)
                }
                "quiz" -> {
                    navigateToWebview(model, "quiz")
                }
                "scorm" -> {
                    navigateToScomDetailFragment(model)
                }
                "page" -> {
                    navigateToPageFragment(model)
                }
                "zoom" -> {
                    navigateToZoomClass(model)
                }
                "msteams" -> {
                    navigateToZoomClass(model)
                }
                "forum" -> {
                    navigateToForumFragment(model)
                }
                "securevideo" -> {
                    callSecureVideoService(model)
                }
                else -> {
                    navigateToWebview(model, null)
                }
            }
        }catch (ex: Exception) {
            ApplicationUtil.loggerInfo(ex)
            ex.printStackTrace()
        }
    }

    private fun navigateToAssignmentScreen(model: MapleActivitiesModel) {
        val bundle = Bundle()
        bundle.putString("activity_id", model.activityId.toString())
        bundle.putString("cmId", model.cmId.toString())
        bundle.putString("topic_id", model.section.toString())
        bundle.putString("type_label", model.typeLabel)
        bundle.putString("name", model.name)
        bundle.putString("type", model.type)
        bundle.putString("web_url", model.webViewUrl)
        // Only students get the grade list screen. Every other role opens the assignment in the
        // web view.
        if (model.userRole == "student") {
            ApplicationUtil.openTeacherStudentNavigationFragment(mContext, "TalbevelAssignmentDetailGradeList", bundle)
        } else {
            navigateToWebview(model, null)
        }

    }

    /**
     * A toast explains the redirect, then the password change screen replaces this one with a
     * back-stack entry.
     */
    private fun navigateToChangePassword() {
        mContext.showToast(R.string.mel_change_password_proceed)
        ApplicationUtil.replaceFragmentWithBackstack(TalbevelChangePassword.newInstance(TalbevelChangePassword::class.java.name,null))
    }

    private fun navigateToForumFragment(model: MapleActivitiesModel) {
        val bundle = Bundle()
        bundle.putString("server_forum_id", model.activityId)
        bundle.putString("cmId", model.cmId)
        bundle.putString("course_id", model.courseId)
        bundle.putString("course_name", model.courseName)
        bundle.putString("forum_title", model.name)
        bundle.putString("forum_cmId", model.cmId)
        ApplicationUtil.openTeacherStudentNavigationFragment(mContext, "TalbevelForumDetailFragment", bundle)

    }

    private fun navigateToPageFragment(model: MapleActivitiesModel) {
        val bundle = Bundle()
        bundle.putString("page_server_id", model.activityId)
        bundle.putString("course_id", model.courseId)
        bundle.putString("course_name", model.courseName)
        bundle.putString("page_title", model.name)
        bundle.putString("cmId", model.cmId)
        ApplicationUtil.openTeacherStudentNavigationFragment(mContext, "page.TalbevelPageDetailFragment", bundle)
    }

    /**
     * Called on the UI thread from workerSucceed. The video id is the entity id that
     * callSecureVideoService gave the service.
     */
    fun navigateToPlayerFragment(service: ISyncWorkerService) {
        val playerFragment = TalbevelRalroNiaPlayerFragment()
        val bundle = Bundle()
        bundle.putString("video_id", service.getworkerEntityID())
        playerFragment.arguments = bundle
        ApplicationUtil.replaceFragmentWithBackstack(playerFragment)

    }

    private fun navigateToResourceScreen(model: MapleActivitiesModel) {
        val bundle = Bundle()
        bundle.putString("file_server_url", model.fileurl)
        bundle.putString("file_cmId", model.cmId.toString())
        // The local path may be null. It is passed along as it stands.
        bundle.putString("file_local_path", model.fileLocal)
        bundle.putString("file_name", model.filename)
        bundle.putInt("file_size", model.filesize)
        bundle.putString("activity_name", model.name)
        bundle.putStringArrayList("video_subtitle_list", model.videoSubtitle)
        bundle.putStringArrayList("video_subtitle_fileType", model.subtitleFileType)
        ApplicationUtil.openTeacherStudentNavigationFragment(mContext, "TalbevelResourceDetailFragment", bundle)

    }

    private fun navigateToScomDetailFragment(model: MapleActivitiesModel) {
        val bundle = Bundle()
        bundle.putString("scorm_cmId", model.cmId.toString())
        bundle.putString("scorm_score", model.score)
        bundle.putString("scorm_title", model.name)
        bundle.putString("scorm_courseName", model.courseName)
        bundle.putString("scorm_courseid", model.courseId)
        bundle.putString("scorm_web_url", model.webViewUrl)
        ApplicationUtil.openTeacherStudentNavigationFragment(mContext, "TalbevelScormDetailFragment", bundle)
    }

    /**
     * Opens the activity's web page when online and shows a toast otherwise.
     */
    private fun navigateToWebview(model: MapleActivitiesModel, type: String?) {
        if(ApplicationUtil.checkInternetConn(mContext)){
            val bundle = Bundle()
            bundle.putString("web_title", model.name)
            bundle.putString("web_url", model.webViewUrl)
            if (!type.isNullOrEmpty()) {
                bundle.putString("webpage_type", type)
            }
            val externalWebViewPage = TalbevelExternalWebViewPage.newInstance(TalbevelExternalWebViewPage::class.java.name, bundle)
            ApplicationUtil.openClass(externalWebViewPage, requireActivity() as AppCompatActivity)
        }else{
            mContext.showToast(R.string.settings_dialog_msg)
        }
        // The read status is updated after both branches, whether or not the page was opened.
        val notificationEntity = NotificationEntity(context)
        notificationEntity.updateReadStatusIntoDB(model.cmId, type)
    }

    private fun navigateToZoomClass(model: MapleActivitiesModel) {
        val bundle = Bundle()
        bundle.putString("liveClassServerId", model.activityId.toString())
        bundle.putString("liveClassCourseServerId", model.courseId.toString())
        bundle.putString("liveClassTopicServerId", model.section.toString())
        bundle.putString("liveClassCmID", model.cmId.toString())
        bundle.putString("liveclass_startdate", model.startDate.toString())
        bundle.putString("liveclass_enddate", model.endDate.toString())
        bundle.putString("live_class_type", model.type.toString())
        // As with assignments, only students get the live class description screen; other roles
        // get the web view.
        if (model.userRole == "student" ) {
            ApplicationUtil.openTeacherStudentNavigationFragment(mContext, "TalbevelLiveClassDescriptionFragment", bundle)
        } else {
            navigateToWebview(model, null)
        }
    }

    /**
     * Rows the user may not open show their restriction text. In selection mode a tap toggles the
     * row and updates the badge; otherwise the completion checks run.
     */
    private fun navigateUserToActivity(model: MapleActivitiesModel, position: Int) {
        if(model.cmAvailablity){
            if (isDownloadBtnClicked) {
                showCheckedCard(model, position, true)
            }else{
                checkCompletionOfActivity(model)
            }
        }else{
            showRestrictMessage(model)
        }

    }

    /**
     * Switches to selection mode and narrows the type filter to file types: no types or both file
     * types give ["resource","video"], and a list holding only one of them keeps just that one.
     * For example, ["quiz","video"] becomes ["video"]. Recording mode keeps its list.
     */
    private fun onDownloadIconClicked() {
        isDownloadBtnClicked = true
        binding.llcSelection.visibility = View.VISIBLE
        if(!isRecordingScreen){
            when{
                activityType.isNullOrEmpty() -> {activityType =  arrayListOf("resource","video")}
                (activityType?.contains("resource") == true) && (activityType?.contains(
                    "video"
                ) == true) -> {
                    activityType =  arrayListOf("resource","video")
                }
                (activityType?.contains("resource") == true) -> activityType =  arrayListOf("resource")
                (activityType?.contains("video") == true) -> activityType =  arrayListOf("video")
            }
        }
        loadActivityFromDB()
    }

    fun onFilterIconClick(view : View) {
        val filterFragment = TalbevelActivityFilterFragment()
        // The listener is registered on the activity under REQUEST_CODE_ACTIVITY_FILTER before the
        // filter screen is added, so the result it posts reaches getFilterData.
        filterFragment.setFragmentResultListener(requireActivity(), REQUEST_CODE_ACTIVITY_FILTER) { _, bundle ->
            getFilterData(bundle)
        }
        // A previous filter result is reused as is. Otherwise the current course and types are
        // sent, with a list containing "recording" sent as null.
        val bundle = mFilterBundle ?: run {
            val filterBundle = Bundle()
            val showActivityList: ArrayList<String>? =
                when{
                    activityType?.contains("recording") == true ->{
                        null
                    }
                    else -> {
                        activityType
                    }
                }
            filterBundle.putString("course_id",courseId)
            filterBundle.putStringArrayList("activityType",showActivityList)
            filterBundle
        }

        filterFragment.arguments = bundle
        ApplicationUtil.addFragmentWithBack(filterFragment)
    }

    /**
     * Opens a stored file in an external app through a FileProvider URI, using the authority
     * packageName plus ".provider". The filename parameter receives the extension from
     * openFileScreen.
     */
    private fun openFileDocument(filepath: String, filename: String, model: MapleActivitiesModel) {
        val pdfFIle = File(filepath)
        Log.d("pdfFIle", "" + pdfFIle)
        val path = FileProvider.getUriForFile(
            mContext, ApplicationUtil.getApplicatioContext().packageName + ".provider",
            pdfFIle
        )
        Log.d("path", "" + path)
        val intent = Intent(Intent.ACTION_VIEW)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        intent.clipData = ClipData.newRawUri("", path)
        // Branches are tried in order with case-insensitive substring tests, so "docx" already
        // matches the Word branch. The xls branch excludes "xlsx" so that xlsx gets its own type.
        when {
            filename.contains("doc", true) || filename.contains("docx", true) -> {
                // Word document
                intent.setDataAndType(path, "application/msword")
            }
            filename.contains("ppt", true) || filename.contains("pptx", true) -> {
                // Powerpoint file
                intent.setDataAndType(path, "application/vnd.ms-powerpoint")
            }
            filename.contains("xls", true) && !filename.contains("xlsx", true) -> {
                // Excel file
                intent.setDataAndType(path, "application/vnd.ms-excel")
            }
            filename.contains("xlsx", true) -> {
                // Excel file
                intent.setDataAndType(
                    path,
                    "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"
                )
            }
            filename.contains("htm", true) || filename.contains("html", true) -> {
                // Web page
                intent.setDataAndType(path, "text/html")
            }
            filename.contains("wav", true) || filename.contains("mp3", true) -> {
                // MP3 files
                intent.setDataAndType(path, "audio/*")
            }
            imageTypeExtension.contains(filename.lowercase(Locale.ROOT)) -> {
                // Image file
                intent.setDataAndType(path, "image/*")
            }

            else -> {
                //ex: PDF file
                intent.setDataAndType(path, "application/$filename")
            }
        }
        // The read and write grant flags let the receiving app open the content URI, which is not
        // otherwise accessible to it.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        try {
            val requestCode = 12220
            requireActivity().startActivityFromFragment(this, intent, requestCode)
            activityLauncherStatus = true
        } catch (e: ActivityNotFoundException) {
            activityLauncherStatus = false
            showDialogToDownloadFromServer(filename, mContext)
        }

        // Only a successful launch marks the notification read, stores the completion and redraws
        // every row.
        if (activityLauncherStatus) {
            //we are marking file is readed.
            updateNotificationReadStatus(model.cmId, "")
            model.readStatus = "1"
            saveActivityCompletionIntoDB(model.cmId)
            talbevelAllActivityAdapter.notifyDataSetChanged()
        }

    }

    /**
     * PDF, video and image files open in the in-app resource screen. Other types need a stored
     * local path for the external viewer. Nothing happens when fileExists is false.
     */
    private fun openFileScreen(model: MapleActivitiesModel, fileExists: Boolean) {
        if (fileExists) {
            when (val extension = ApplicationUtil.getFileExt(model.filename).lowercase(Locale.ROOT)) {
                "pdf", in videoTypeExtension, in imageTypeExtension -> {
                    navigateToResourceScreen(model)
                }
                else -> {
                    //starting android intent
                    if (model.fileLocal != null) {
                        openFileDocument(
                            model.fileLocal!!,
                            extension.trim(),
                            model
                        )
                    } else {
                        mContext.showToast(R.string.fileNotDownloaded)
                    }
                }
            }

        }

    }


    /**
     * Called on every resume and paired with the unregister in onStop, so the receiver is active
     * only while the screen is visible.
     */
    private fun registerBroadcastReceiver() {
        val intentFilter = IntentFilter()
        intentFilter.addAction("talbevel.activity.refresh")
        intentFilter.addAction("talbevel.greeting.activity.refresh")
        localBroadcastManager?.registerReceiver(broadcast, intentFilter)
    }

    /**
     * Sets every row's selection flag to the same value and resubmits the list in the current
     * mode.
     */
    private fun reloadListOnUi(activitiesList: MutableList<MapleActivitiesModel>?, isCselected: Boolean) {
        activitiesList?.let {
            it.forEach {model ->  model.isCardSelected = isCselected}
            talbevelAllActivityAdapter.updateItems(it, isDownloadBtnClicked)

        }

    }

    /**
     * Leaves selection mode: the selection is emptied and the badge hidden. If the box was
     * checked, unchecking it also runs its listener, which refreshes the badge and rows a second
     * time.
     */
    private fun resetFilter( ) {
        downloadableList?.clear()
        isDownloadBtnClicked = false
        toolbarDownloadCount?.visibility = View.GONE
        toolbarDownloadBtn?.visibility = View.VISIBLE
        binding.llcSelection?.visibility = View.GONE
        binding.cbSelectAll?.isChecked = false
        reloadListOnUi(activitiesList, false)
    }

    private fun saveDontAskAgainTask(dontShowDialog: Boolean, buttonText: String) {
        if (dontShowDialog) {
            val preference = mContext.getSharedPreferences(ApplicationConstantBase.APP_SHARED_PREF_CENTRAL, Context.MODE_PRIVATE)
            preference.edit().putString("file_btn_action", buttonText).apply()
        }
    }


    /**
     * Shows the completion rules before an activity is opened. The sheet is shown on Home's
     * fragment manager, so the host must be Home.
     */
    private fun showActivityCompletionBottomSheetDialog(model: MapleActivitiesModel) {
        val bundle = Bundle()
        bundle.putInt("theme_color",darkLightModeWhiteAndPrimaryColor)
        bundle.putParcelable("activity_module",model)
        bundle.putBoolean("is_dark_mode",isAppInDarkMode)
        val name = ActivityCompletionSheet::class.java.name
        val completionSheet = ActivityCompletionSheet()
        val args = Bundle()
        args.putString("fragmentname", name)
        args.putBundle("parameters", bundle)
        completionSheet.arguments = args
        completionSheet.stateHolder = object : BottomSheetActionListener {
            override fun onBottomSheetButtonClick(data: Any, buttonName: String) {
                data as MapleActivitiesModel
                // "proceed" opens the activity and "markcomplete" stores a manual completion. Any
                // other button name does nothing.
                when(buttonName){
                    "proceed" -> {
                        navigateToActivity(data)
                    }
                    "markcomplete" -> saveManualCompletionIntoDB(data.cmId)
                }
            }
        }
        completionSheet.show((context as Home).supportFragmentManager, "TalbevelActivityCompletionBottomSheetFragment")
    }

    //show dialog to delete file after long click on item
    private fun showAlertDialogDelete(
        context: Context,
        messageId: Int,
        path: String?,
        model: MapleActivitiesModel,
        position: Int = -1
    ) {
        // The dialog cannot be cancelled by tapping outside it, so the user must choose OK or
        // Cancel.
        val builder = AlertDialog.Builder(context, R.style.DarkLightThemeAlert)
        builder.setMessage(context.getString(messageId))
        builder.setCancelable(false)
        // After a delete, the download button is recomputed because a file is now missing locally
        // again.
        builder.setPositiveButton(context.resources.getString(R.string.oktext)) { _: DialogInterface?, _: Int ->
            deleteFilePath(path, model, position)
            showHideDownloadBtn()
        }
        builder.setNegativeButton(
            context.resources.getString(R.string.cancelbtntxt)
        ) { _: DialogInterface?, _: Int -> }
        val alert = builder.create()
        alert.setOnShowListener(DialogShowListener2(alert, this))
        alert.show()
    }

    /**
     * Toggles a row's selection. A row can only become selected when its local file does not
     * exist. For example, a selected row becomes unselected and is removed, and an unselected row
     * whose file exists stays unselected.
     */
    private fun showCheckedCard(model: MapleActivitiesModel, position: Int, isNoticeAllFileExitst: Boolean) {
        val willCheked = !model.isCardSelected && !ApplicationUtil.isFileExist(model.fileLocal)
        model.isCardSelected = willCheked

        if (willCheked) {
            // The contains checks keep the list free of duplicates when the same row is toggled
            // repeatedly.
            if (!downloadableList!!.contains(model)) {
                downloadableList!!.add(model)
            }
        } else {
            if (downloadableList!!.contains(model)) {
                downloadableList!!.remove(model)
            }
        }

        talbevelAllActivityAdapter.notifyItemChanged(position)
        if(isNoticeAllFileExitst){
            updateToolbarDownloadCountBtn(downloadableList)
        }
    }

    private fun showDialogToDownloadFromServer(fileExt: String, context: Context) {
        var link = context.getString(R.string.linkGooglePlay)
        // Office, PDF, epub and archive extensions are matched exactly. Image and web extensions
        // are matched as case-insensitive substrings. Anything else keeps the default link.
        when {
            (fileExt == "xls" || fileExt == "xlsx" || fileExt == "txt"
                    || fileExt == "ppt" || fileExt == "pptx" || fileExt == "pptm"
                    || fileExt == "doc" || fileExt == "docx")
            -> {
                link = context.getString(R.string.linkOfficeSuit)
            }
            fileExt == "pdf" -> {
                link = "https://play.google.com/store/apps/details?id=com.adobe.reader"
            }
            fileExt.contains("jpg", true)|| fileExt.contains("JPG", true) || fileExt.contains(
                "png",
                true
            ) || fileExt.contains("PNG", true) || fileExt.contains("gif", true)
                    || fileExt.contains("jpeg", true) || fileExt.contains("bmp", true) -> {
                link = context.getString(R.string.linkFastImageViewer)
            }
            fileExt.contains("htm", true) || fileExt.contains("html", true) || fileExt.contains(
                "php",
                true
            ) -> {
                link = context.getString(R.string.linkFireFox)
            }
            fileExt == "epub" -> {
                link = context.getString(R.string.linkEpubReader)
            }
            fileExt == "zip" || fileExt == "rar" || fileExt == "tar" -> {
                link = context.getString(R.string.linkZipFile)
            }
        }
        mAppLinkDialog = Dialog(context)
        mAppLinkDialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        mAppLinkDialog!!.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        mAppLinkDialog!!.setContentView(R.layout.application_popup)
        val txtDialogMsg = mAppLinkDialog!!
            .findViewById<TextView>(R.id.textDialogLink)
        // The link is wrapped in <u> tags and parsed as HTML, so it shows underlined inside the
        // surrounding sentence.
        val streExternalAppLink = context.getString(R.string.downloadApplicationLinkBefore) +
                " <u>$link</u> " + context.getString(R.string.downloadApplicationLinkNext)
        txtDialogMsg.text = HtmlCompat.fromHtml(streExternalAppLink, HtmlCompat.FROM_HTML_MODE_LEGACY)
        mAppLinkDialog!!.show()
        val btnClose = mAppLinkDialog!!.findViewById<ImageButton>(R.id.btnClose)
        // close button dismisses the dialog
        btnClose.setOnClickListener { dismissDownloadDialog() }
    }

    fun dismissDownloadDialog() {
        mAppLinkDialog?.dismiss()
    }


    private fun showDownloadIcon() {
        val showTopDownLoadBtn = checkActivityListContainResourceFile(activitiesList,true)
        if (showTopDownLoadBtn) {
            toolbarDownloadBtn?.visibility = View.VISIBLE
        } else {
            toolbarDownloadCount?.visibility = View.GONE
            toolbarDownloadBtn?.visibility = View.GONE
        }

    }

    /**
     * Shows the download button for file-type filters (or no filter) when any available file
     * exists. Otherwise it shows the button only when an available file is missing locally. For
     * example, under ["quiz"] with every file already stored, the button is hidden. The badge is
     * always hidden here.
     */
    private fun showHideDownloadBtn() {
        isAllFileAreDownloaded = checkActivityListContainResourceFile(activitiesList,true)
        val defaultDownloadBtn = checkActivityListContainResourceFile(activitiesList,false)
        toolbarDownloadCount?.visibility = View.GONE
        if (activityType.isNullOrEmpty() || activityType?.contains("resource") == true || activityType?.contains(
                "video"
            ) == true) {
            if(defaultDownloadBtn){
                toolbarDownloadBtn?.visibility = View.VISIBLE
                return
            }
        }
        toolbarDownloadBtn?.visibility = if (isAllFileAreDownloaded) View.VISIBLE else View.GONE
    }

    /**
     * Builds the bottom sheet shown before a file is opened. Its button labels and actions depend
     * on whether the file is a video or image and whether it is already stored.
     */
    private fun showOnlineAlertBottomSheetDialog(mapleModel: MapleActivitiesModel, isMobileData : Boolean) {
        val dialog = BottomSheetDialog(requireContext(), R.style.MyDialogTheme)
        val inflatedView = requireActivity().layoutInflater.inflate(R.layout.dialog_offline_file_alert, null)
        val completionMsgLayout = inflatedView.findViewById<LinearLayout>(R.id.llcCompletionMsg)
        val markCompleteLayout = inflatedView.findViewById<LinearLayout>(R.id.llcMarkBtn)
        val markBtnCompleteTV = inflatedView.findViewById<AppCompatTextView>(R.id.tv_markcomplete)
        val downloadBtnTV = inflatedView.findViewById<AppCompatTextView>(R.id.tv_cancelBtn)
        val onlineDownloadBtnTv = inflatedView.findViewById<AppCompatTextView>(R.id.tv_proceedBtn)
        val message = inflatedView.findViewById<CustomAnimatedTextView>(R.id.tvTitle)
        val activityName = inflatedView.findViewById<CustomAnimatedTextView>(R.id.catActivityName)
        val activityIcon = inflatedView.findViewById<ImageView>(R.id.ivActivityImage)
        val ivCancel = inflatedView.findViewById<ImageView>(R.id.ivCancel)
        val cbDontAsk = inflatedView.findViewById<CheckBox>(R.id.cbDontAsk)
        activityName.text = mapleModel.name
        val extension =  ApplicationUtil.getFileExt(mapleModel.filename)
        activityIcon.setImageResource(extension!!.setFileTypeIcon())
        ivCancel.setOnClickListener(View.OnClickListener { dialog.dismiss() })
        // Mark complete appears only for completion mode 1 that is not yet complete. The rule list
        // appears whenever completion is tracked and the status is still 0.
        markCompleteLayout.visibility = if(mapleModel.completion == 1 && mapleModel.completionStatus != 1) View.VISIBLE else View.GONE
        completionMsgLayout.visibility = if(mapleModel.completion != 0 && mapleModel.completionStatus == 0) View.VISIBLE else View.GONE
        addCompletionsIntoLayout(mapleModel,completionMsgLayout)
        val themeColor:Int = if (isAppInDarkMode) Color.WHITE else darkLightModeWhiteAndPrimaryColor
        val cancelBtnBackGround = ContextCompat.getDrawable(mContext, R.drawable.edittext_background1) as GradientDrawable
        val strokeBackground = ApplicationUtil.changeStrokeColor(cancelBtnBackGround, themeColor)
        val btnTextColor:Int = if(isAppInDarkMode) Color.BLACK else Color.WHITE
        downloadBtnTV.background = strokeBackground
        markCompleteLayout.background = strokeBackground
        downloadBtnTV.setTextColor(themeColor)
        markBtnCompleteTV.setTextColor(themeColor)
        cbDontAsk.buttonTintList = ColorStateList.valueOf(darkLightModeWhiteAndPrimaryColor)
        onlineDownloadBtnTv.backgroundTintList = ColorStateList.valueOf(themeColor)
        onlineDownloadBtnTv.setTextColor(btnTextColor)
        // Video and image files offer Continue, which opens them in the resource screen, next to
        // Download. Other files show the data alert, and their main button downloads.
        if(isMobileData){
            onlineDownloadBtnTv.text = mContext.getString(R.string.textContinue)
            downloadBtnTV.text = mContext.getString(R.string.mel_download)
        }else{
            message.text = mContext.getString(R.string.mel_online_filedownload_mobile_data_alert)
            onlineDownloadBtnTv.text = mContext.getString(R.string.mel_download)
        }

        val localPath = ApplicationUtil.getResourceFolderPath()
        val fileName = mapleModel.filename?.addCmIdIntoFileName(mapleModel.cmId)
        val fileExists = ApplicationUtil.isFileExist(localPath, fileName)
        // A stored file hides the alert, and the labels become Continue and Cancel.
        if(fileExists) {
            message.visibility = View.GONE
            onlineDownloadBtnTv.text = mContext.getString(R.string.textContinue )
            downloadBtnTV.text = mContext.getString(R.string.cancel_btn_heading)
        }
        markCompleteLayout.setOnClickListener {
            saveManualCompletionIntoDB(mapleModel.cmId)
            dialog.dismiss()
        }

        downloadBtnTV.setOnClickListener { view: View? -> onOnlineAlertDownloadClick(isMobileData, fileExists, mapleModel, dialog) }

        onlineDownloadBtnTv.setOnClickListener { view: View? -> onOnlineAlertProceedClick(isMobileData, fileExists, mapleModel, dialog) }


        //set view to dialog
        dialog.setContentView(inflatedView)
        dialog.show()
    }

    /**
     * Only a video or image that is not yet stored is downloaded. In every other case this button
     * just closes the sheet. The single-item list replaces the previous selection object.
     */
    fun onOnlineAlertDownloadClick(isMobileData: Boolean, fileExists: Boolean, mapleModel: MapleActivitiesModel, dialog: BottomSheetDialog) {
        if (isMobileData && !fileExists) {
            downloadableList = arrayListOf(mapleModel)
            startFilesDownload(downloadableList)
        }
        dialog.dismiss()
    }

    /**
     * Four cases: a document not stored is downloaded; a video or image not stored opens online if
     * connected; a stored video or image opens in the resource screen; a stored document opens
     * through openFileScreen.
     */
    fun onOnlineAlertProceedClick(isMobileData: Boolean, fileExists: Boolean, mapleModel: MapleActivitiesModel, dialog: BottomSheetDialog) {
        if (!fileExists && !isMobileData) {
            downloadableList = arrayListOf(mapleModel)
            startFilesDownload(downloadableList)
        } else if (isMobileData && !fileExists) {
            if (ApplicationUtil.checkInternetConn(mContext)) {
                navigateToResourceScreen(mapleModel)
            } else {
                mContext.showToast(R.string.settings_dialog_msg)
            }
        } else if (isMobileData && fileExists) {
            navigateToResourceScreen(mapleModel)
        } else {
            openFileScreen(mapleModel, fileExists)
        }
        dialog.dismiss()
    }

    private fun showRestrictMessage(model: MapleActivitiesModel) {
        // The restriction text is HTML and is converted to plain text before the alert shows it.
        val message =   model.cmAvailMessage?.convertHtmlToText()
        ApplicationUtil.showAlertDialog(mContext, message, darkLightModeWhiteAndPrimaryColor)
    }


    // show a custom snackbar with the number and total size of the files being downloaded
    private fun showSnack() {
        // Adds up the queued file sizes. For example, files of 1500 and 2500 give 4000, which
        // getFileSize formats together with the file count.
        var totalSize = 0
        for (item in downloadableList!!) {
            totalSize += item.filesize
        }
        var downloadString = ApplicationUtil.getFileSize(totalSize)
        downloadString = String.format(mContext.getString(R.string.mel_downloading_file_count_msg), downloadableList?.size.toString() , downloadString)
        val snackBinding = SnackBarDownloadBinding.inflate(layoutInflater, null, false)

        snackBinding.ivImage.imageTintList = ColorStateList.valueOf(darkLightModeWhiteAndPrimaryColor)
        snackBinding.tvDownloadText.text = downloadString
        snackBinding.tvDownloadText.setTextColor(darkLightModeWhiteAndPrimaryColor)
        val gradientDrawable = ContextCompat.getDrawable(mContext, R.drawable.rounded_background_with_grey_stroke) as GradientDrawable
        val backgrounDrawable = ColorUtils.setAlphaComponent(darkLightModeWhiteAndPrimaryColor, 13)
        gradientDrawable.setColor(backgrounDrawable)
        gradientDrawable.setStroke(2, darkLightModeWhiteAndPrimaryColor)
        snackBinding.llcSnackRow.background = gradientDrawable
        (mContext as AppCompatActivity).showSnackBar(snackBinding.root)
    }


    /**
     * Priority order: recording mode uses the "myrecording" label; otherwise one type in the
     * argument gives that type's header; resource and video together give the "file" header;
     * otherwise the field's types are checked the same way; anything else gives the all-activities
     * text.
     */
    private fun showTitle(activityType: List<String?>?) {
        when{
            isResourceType() -> {setTitle(ModuleLabelSingleton.getModuleLabelHashMap()["myrecording"])}
            !activityType.isNullOrEmpty() -> {
                when {
                    activityType.size == 1 -> {
                        val headerTitle = activityType[0]?.getHeaderTitle(mContext)
                        setTitle(headerTitle)
                    }
                    activityType.size == 2 && activityType.contains("resource")
                            && activityType.contains("video") -> {
                        val headerTitle = "file".getHeaderTitle(mContext)
                        setTitle(headerTitle)
                    }
                    else -> {
                        setTitle(mContext.getString(R.string.mel_all_activity_text))
                    }
                }
            }
            !this.activityType.isNullOrEmpty() -> {
                when {
                    this.activityType!!.size == 1 -> {
                        val headerTitle = this.activityType!![0].getHeaderTitle(mContext)
                        setTitle(headerTitle)
                    }
                    // The fallback on the field looks for the three-type set that includes
                    // securevideo, unlike the two-type check on the argument above.
                    this.activityType!!.size == 3 && this.activityType!!.contains("resource")
                            && this.activityType!!.contains("video") && this.activityType!!.contains("securevideo") -> {
                        val headerTitle = "file".getHeaderTitle(mContext)
                        setTitle(headerTitle)
                    }
                    else -> {
                        setTitle(mContext.getString(R.string.mel_all_activity_text))
                    }
                }
            }
            else -> {
                setTitle(mContext.getString(R.string.mel_all_activity_text))
            }
        }


    }

    /**
     * Attaches or detaches the toolbar controls. The filter button is shown only when the user has
     * courses.
     */
    private fun showToolbarBtn(isVisible: Boolean) {
        if(isVisible){
            val courseList = CoursesEntity(mContext).getCourseList(ApplicationUtil.userId)
            toolbarRightBtn?.visibility = if (courseList?.isNotEmpty() == true) View.VISIBLE else View.GONE
        }else{
            toolbarRightBtn?.visibility = View.GONE
        }
        // The download button is made visible first, and showHideDownloadBtn then hides it when no
        // file qualifies, so this order matters.
        toolbarDownloadBtn?.visibility = if(!isVisible) View.GONE else View.VISIBLE
         if(isVisible){
             initListener()
             showHideDownloadBtn()
         }else{
             // Detaching the checkbox listener stops later programmatic checks from changing the
             // selection while the screen is stopped.
             binding.cbSelectAll.setOnCheckedChangeListener(null)
             toolbarDownloadCount?.visibility = View.GONE
         }
    }

    private fun updateMapleResourceFileStatus(filePath: String?, fileStatus: String?, cmId: String?) {
        var sql = "update maple_resource "
        sql =  if(filePath != null) "${sql}set file_local='${filePath.replace("'", "''")}', file_status='${fileStatus?.replace("'", "''")}' where cmid=$cmId"
        else "${sql}set file_local=$filePath, file_status=$fileStatus where cmid=$cmId"

        applicationUtil?.updateQuery(sql, mContext)
    }

    // show count on toolbar
    private fun updateToolbarDownloadCountBtn(downloadableList: ArrayList<MapleActivitiesModel>?) {
        // While files are selected, the count badge replaces the download icon and shows the
        // count. An empty or null selection swaps them back.
        if(!downloadableList.isNullOrEmpty()){
            toolbarDownloadBtn?.visibility = View.GONE
            toolbarDownloadCount?.visibility = View.VISIBLE
            toolbarDownloadCount?.text = downloadableList.size.toString()
        }else{
            toolbarDownloadCount?.visibility = View.GONE
            toolbarDownloadBtn?.visibility = View.VISIBLE

        }
    }

    /**
     * Adds the given model to the current selection and downloads the whole selection. The cast
     * throws when the data is not a MapleActivitiesModel.
     */
    override fun calledActivityCompletionCretria(data: Any?) {
        downloadableList?.add(data as MapleActivitiesModel)
        startFilesDownload(downloadableList)
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws unless the host implements GetSelected. mContext must be set here
        // because the lazy adapter reads it.
        getSelected = context as TalbevelDirectionHelpImplActivity.GetSelected
        mContext = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentTalbevelAllActivitiesBinding.inflate(inflater,container,false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Only this reference is cleared. The singleton stays in CourseDownloadManager.instance,
        // and checkDownloadingOnProgress sets the reference again when the view is rebuilt.
        talbevelFileDownloadManager = null
    }

    override fun onPause() {
        super.onPause()
        // Progress reporting is paused while the screen is not in the foreground and turned back
        // on in onResume.
        talbevelFileDownloadManager?.setProgressEnabled(false)
    }


    override fun onResume() {
        super.onResume()
        showToolbarBtn(true)
        registerBroadcastReceiver()
        if (talbevelFileDownloadManager != null) {
            talbevelFileDownloadManager!!.setProgressEnabled(true)
        }
        showHideToolbarWithDrawerBackBtn(true, false)
        getSelected?.getSelectedFragmentName(4, false)


    }

    override fun onStop() {
        super.onStop()
        // Pairs with registerBroadcastReceiver in onResume, and also hides the toolbar controls
        // and detaches the checkbox listener.
        localBroadcastManager?.unregisterReceiver(broadcast)
        showToolbarBtn(false)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The broadcast manager is created here, before onResume registers the receiver through
        // it.
        localBroadcastManager = LocalBroadcastManager.getInstance(mContext)
        downloadableList = ArrayList<MapleActivitiesModel>()
        isDownloadBtnClicked = false
        // initBundle must run before the first load because it sets the course id, the types and
        // recording mode that the query and title use.
        initBundle()
        initListener()
        initIconsAtToolbar()
        val rcVeModules = binding.rvActivityList
        initRecyclerView(rcVeModules)
        loadActivityFromDB()
        // Passes the full list with true so that downloads still running from an earlier visit
        // reattach to these rows.
        checkDownloadingOnProgress(activitiesList, true)

    }

    companion object {
        /** Mark complete in a file's bottom sheet (ActionClickListener2's last kind). */
        @JvmStatic
        fun onMarkCompleteClick(fragment: TalbevelAllActivitiesFragment, mapleModel: MapleActivitiesModel, dialog: app.tasks.ActivityViewHolder, view: View) {
            fragment.saveManualCompletionIntoDB(mapleModel.cmId)
            dialog.dismiss()
        }

        /**
         * getFilterData runs only for results posted under this key.
         */
        var REQUEST_CODE_ACTIVITY_FILTER: String = "Activity_Filter"

        /** Cancel on the delete alert: the dialog closes on its own. */
        @JvmStatic
        fun ignoreDialogClick(dialog: DialogInterface, which: Int) {
        }

        /** On show of the delete alert: both buttons take the theme colour. */
        @JvmStatic
        fun onDeleteDialogShow(alert: AlertDialog, fragment: TalbevelAllActivitiesFragment, dialogInterface: DialogInterface) {
            // Dialog buttons exist only once the dialog is shown, which is why the colours are
            // applied from a show listener.
            alert.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(fragment.darkLightModeWhiteAndPrimaryColor)
            alert.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(fragment.darkLightModeWhiteAndPrimaryColor)
        }

        /**
         * The name and the parameter bundle are stored under "fragmentname" and "parameters", the
         * layout the bottom sheets here also use.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: Bundle): TalbevelAllActivitiesFragment {
            val fragment = TalbevelAllActivitiesFragment()
            val args = Bundle()
            args.putString("fragmentname", param1)
            args.putBundle("parameters", param2)
            fragment.arguments = args
            return fragment
        }
    }


    /**
     * A null or empty list does nothing. When offline the user gets a toast and the selection
     * stays as it was.
     */
    fun startFilesDownload(downloadableList: MutableList<MapleActivitiesModel>?) {
        if(!downloadableList.isNullOrEmpty()){
            if(ApplicationUtil.checkInternetConn(mContext)){
                initDownloadManagerAndDownloadFile(downloadableList)
            }else{
                mContext.showToast(R.string.NOT_INTERNET_CONN)
            }
        }
    }

    /**
     * Unsubscribes first so that no further results arrive, then hides the progress dialog on the
     * UI thread because the callback may arrive on a worker thread.
     */
    override fun workerFailed(service: ISyncWorkerService?) {
        SyncEventManager.getInstance().removeWorkerSubscriber(this)
        requireActivity().runOnUiThread(Runnable {
            hideProgress()
        })
    }

    /**
     * Only the secure video token service is handled. A success from any other service leaves this
     * fragment subscribed and the progress dialog visible. A null service throws at the !!.
     */
    override fun workerSucceed(service: ISyncWorkerService?) {
        val syncEventManager = SyncEventManager.getInstance()
        when (service!!.getWorkerServiceName()) {
            "mod_securevideo_get_securevideo_otp" -> {
                syncEventManager.removeWorkerSubscriber(this)
                requireActivity().runOnUiThread(Runnable {
                    hideProgress()
                    navigateToPlayerFragment(service)
                })
            }
        }
    }

    /**
     * Start notifications are ignored; only success and failure matter here.
     */
    override fun startWorker(service: ISyncWorkerService?, isStart: Boolean) {}
}

/*
 * Routes clicks from many list rows, sheets and dialogs through a single View.OnClickListener. The
 * integer type picks a branch, and that branch casts clickObject and adapter to the concrete types
 * it expects, then calls into them. The two constructor values only carry objects, so their roles
 * change from branch to branch, and in several branches clickObject holds the handler while
 * adapter holds the payload. If type does not match the objects passed, the click fails with a
 * ClassCastException when it happens, not when the listener is built. Some branches open bottom
 * sheets or fragments themselves, one starts or controls file downloads, and the rest hand the
 * click to a method on a screen or adapter.
 */
package app.ui.list

import android.content.DialogInterface
import android.content.SharedPreferences
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.ixuea.android.downloader.domain.DownloadInfo
import com.ixuea.android.downloader.exception.DownloadException
import com.talbevel.app.adapter.ActivityListAdapter
import com.talbevel.app.adapter.LiveClassesAdapter
import com.talbevel.app.adapter.SubmittedFileAdapter
import com.talbevel.app.bean.ActivityModuleDTO
import com.talbevel.app.bean.CourseCompletionCriteriaDTO
import com.talbevel.app.bean.DiscussionPostListDTOSerialized
import com.talbevel.app.bean.LastReadRecordDTO
import com.talbevel.app.bean.LiveClassesBean
import com.talbevel.app.bean.MapleTopicDTO
import com.talbevel.app.bean.SearchArrDTO
import com.talbevel.app.dbmodel.AssigmentGradeDetailModel
import com.talbevel.app.dbmodel.MapleActivitiesModel
import com.talbevel.app.dbmodel.TalbevelAssignmentSubmittedFileModel
import com.talbevel.app.entities.NotificationEntity
import com.talbevel.app.ui.MapleDashboardScreen
import com.talbevel.app.ui.TalbevelAssignmentDetailGradeList
import com.talbevel.app.ui.TalbevelAssignmentSubmissionFragment
import com.talbevel.app.ui.TalbevelCourseListFragment
import com.talbevel.app.ui.TalbevelLiveClassDescriptionFragment
import com.talbevel.app.ui.TalbevelTopicContentActivity
import com.talbevel.app.ui.forum.ForumChatListAdapter
import com.talbevel.app.uilib.Home
import com.talbevel.app.uilib.R
import com.talbevel.app.util.ApplicationUtil
import com.talbevel.app.util.convertHtmlToText
import com.talbevel.app.util.showToast
import app.activity.sheet.ActivityBottomSheet
import app.activity.sheet.EnrollmentExpiredSheet
import app.tasks.ActivityViewHolder
import app.offline.ui.SubtitleSearchAdapter
import app.subtitle.SeekPosition
import kotlin.jvm.internal.Ref
import java.io.File
import java.lang.ref.SoftReference

/**
 * Keeps no state beyond the three constructor values, which stay fixed for the listener's life.
 * clickObject and adapter may be null only where the chosen branch casts them to a nullable type,
 * as branch 3 does for the model.
 */
class ClickActionListener(
    private val clickObject: Any?,
    private val adapter: Any?,
    private val type: Int
) : View.OnClickListener {

    /**
     * Shortcut for branch 3: the model goes into clickObject and the LiveClassesAdapter into
     * adapter, which matches the casts that branch makes.
     */
    constructor(adapter: LiveClassesAdapter, model: MapleActivitiesModel) : this(model, adapter, 3)

    override fun onClick(v: View) {
        // type is read again on every click, and any value outside 0 to 16, negatives included,
        // falls to the else branch, which treats the pair as a dialog listener and its dialog.
        when (type){

                //Manages click activity for the activities list (ActivityListAdapter)
                0 -> {
                    val activitiesModel = clickObject as MapleActivitiesModel
                    val adapter = adapter as ActivityListAdapter
                    // The model and the adapter's viewType go into an inner bundle, which is
                    // nested under parameters beside the sheet's class name under fragmentname;
                    // that two-level bundle becomes the sheet's arguments.
                    val bundle = Bundle().apply {
                        putParcelable("activity_list", activitiesModel)
                        putInt("theme_color", adapter.viewType)
                    }
                    val className = ActivityBottomSheet::class.java.name
                    ActivityBottomSheet().apply {
                        val bundler = Bundle().apply {
                            putString("fragmentname", className)
                            putBundle("parameters", bundle)
                        }
                        arguments = bundler
                        // ApplicationUtil.context must be a FragmentActivity at click time,
                        // because any other Context makes this cast throw.
                        show((ApplicationUtil.context as FragmentActivity).supportFragmentManager, "activityBottomSheet")
                    }
                }

                //Manages click activity for the credit points list (CreditPointAdapter)
                1 -> {
                    val creditPointViewHolder = clickObject as CreditPointAdapter.CreditPointViewHolder2
                    val creditPointAdapter = adapter as CreditPointAdapter
                    val binding = creditPointViewHolder.binding
                    // The current visibility decides which way the toggle goes: if
                    // creditCompleteData is VISIBLE, the row counts as expanded and the toggle
                    // receives true.
                    val isExpanded = binding.creditCompleteData.visibility == View.VISIBLE
                    CreditPointAdapter.toggleCreditDetails(creditPointAdapter, binding, isExpanded)
                }

                //Manages click activity for the course completion nested data (InnerCriteriaAdapter)
                2 -> {
                    val completionCriteriaModel = clickObject as CourseCompletionCriteriaDTO.CompletionCriteriaValueModel
                    val adapter = adapter as InnerCriteriaAdapter
                    // Matching is case-sensitive, so a type of "Course" matches neither check and
                    // the click does nothing. A type containing both words is handled as a course,
                    // and a null type throws through !!.
                    if (completionCriteriaModel.type!!.contains("course", ignoreCase = false)) {
                        (adapter.mContext as Home).navigateToCourseDetailFragment(completionCriteriaModel.completionCriteriaId,false)
                    }else if (completionCriteriaModel.type!!.contains("module", ignoreCase = false)) {
                        // A null or empty criteria id makes a module click do nothing. Course
                        // availability is checked before module availability, so a hidden course
                        // shows the fixed message even when cmAvailMessage is set.
                        if(!completionCriteriaModel.completionCriteriaId.isNullOrEmpty()) {
                            if (!completionCriteriaModel.cmCourseAvail) {
                                adapter.mContext.showToast(R.string.mel_activity_hidden)
                            } else if (!completionCriteriaModel.cmAvail) {
                                adapter.mContext.showToast(completionCriteriaModel.cmAvailMessage!!.convertHtmlToText())
                            } else {
                                (adapter.mContext as Home).navigateToActivity(completionCriteriaModel.completionCriteriaId,true)
                            }
                        }
                    }
                }

                //Manages click activity for the activity bottom sheet (ActivityBottomSheet)
                3 -> {
                    // The nullable cast lets a null model through, and it is then stored as a null
                    // Parcelable.
                    val activitiesModel = clickObject as MapleActivitiesModel?
                    val mAdapter = adapter as LiveClassesAdapter
                    // Same two-level argument layout as branch 0, but the theme colour comes from
                    // the adapter's whiteAndPrimaryColor.
                    val bundle = Bundle().apply {
                        putParcelable("activity_list", activitiesModel)
                        putInt("theme_color", mAdapter.whiteAndPrimaryColor)
                    }
                    val className = ActivityBottomSheet::class.java.name
                    ActivityBottomSheet().apply {
                        val bundler = Bundle().apply {
                            putString("fragmentname", className)
                            putBundle("parameters", bundle)
                        }
                        arguments = bundler
                        show((ApplicationUtil.context as FragmentActivity).supportFragmentManager, "activityBottomSheet")
                    }
                }

                //Manages make attendee click on a live class (LiveClassesAdapter)
                4 -> {
                    // In this branch the adapter slot holds the bean and clickObject holds the
                    // adapter. The callback is skipped when listener is null.
                    val liveClassBean = adapter as LiveClassesBean
                    val adapter = clickObject as LiveClassesAdapter
                    adapter.listener?.onMakeAttendeeClick(liveClassBean)
                }

                //Manages click activity for the search list
                5 -> {
                    val searchArrDTO = clickObject as SearchArrDTO
                    val adapter = adapter as SearchResultAdapter
                    // Labels are compared exactly. "course" goes to course detail, and "activity"
                    // with a non-empty cmid goes to the activity or to its restriction message.
                    // Every other case, an activity with no cmid included, builds a topic instead.
                    if (searchArrDTO.label.equals("course")) {
                        (adapter.context as Home).navigateToCourseDetailFragment(searchArrDTO.courseId,false)
                    } else if (searchArrDTO.label.equals("activity") && !searchArrDTO.cmid.isNullOrEmpty()) {
                        if (!searchArrDTO.cmavail){
                            // restrictedMsg must be non-null when cmavail is false; it is
                            // converted from HTML before it is shown.
                            adapter.context!!.showToast(searchArrDTO.restrictedMsg!!.convertHtmlToText())
                        }else {(adapter.context as Home).navigateToActivity(searchArrDTO.cmid,true)}
                    } else {
                        // The topic screen gets a MapleTopicDTO rebuilt from the search result's
                        // topic fields, and the result's availability flag and restriction message
                        // travel with it.
                        val topicModel = MapleTopicDTO().apply {
                            name = searchArrDTO.topicName
                            topicid = searchArrDTO.topicId.toInt()
                            courseName = searchArrDTO.courseName
                            isCmavail = searchArrDTO.cmavail
                            summary = searchArrDTO.topicSummary
                            activityCount = searchArrDTO.activityCount
                            cmavailmessage = searchArrDTO.restrictedMsg
                        }
                        (adapter.context as Home).navigateTopicScreen(topicModel)

                    }
                }

                //Manages click activity for the submitted file (SubmittedFileAdapter)
                6 -> {
                    val viewHolder = clickObject as SubmittedFileViewHolder
                    // This local adapter shadows the constructor field. Below it, this.adapter
                    // still reads the constructor value, which in this branch carries the file
                    // model.
                    val adapter = viewHolder.adapter
                    // Without a connection, only the no_internet toast appears and no download
                    // state changes.
                    if (ApplicationUtil.checkInternetConn(adapter.context)) {
                        // A null downloadInfo means this holder has not started a download yet, so
                        // one is created. Otherwise the existing task's status decides what the
                        // click does.
                        when (viewHolder.downloadInfo) {
                            null -> {
                                // Files land in a submission subfolder under the assignment
                                // folder, created on first use. For fileName a.pdf, the target is
                                // <assignment folder>/submission/a.pdf.
                                val folderPath = ApplicationUtil.getTalbevelAssignmentFolderPath() + File.separator + "submission"
                                val downloadFolder = File(folderPath)
                                if (!downloadFolder.exists()) {
                                    downloadFolder.mkdirs()
                                }

                                val file = this.adapter as TalbevelAssignmentSubmittedFileModel?
                                val fileName = file?.fileName
                                val path = File(downloadFolder, fileName!!).absolutePath
                                // forcedownload=1 and the current access token are appended to
                                // fileUrl as query parameters.
                                val url =
                                    file!!.fileUrl + "?forcedownload=1&token=" + ApplicationUtil.accessToken
                                val d = DownloadInfo()
                                if (TextUtils.isEmpty(url)) {
                                    throw DownloadException("uri cannot be null.")
                                }
                                d.uri = url
                                if (TextUtils.isEmpty(path)) {
                                    throw DownloadException("path cannot be null.")
                                }
                                d.path = path
                                // createAt stamps the creation time in epoch milliseconds.
                                d.createAt = System.currentTimeMillis()
                                // TextUtils.isEmpty(null) is true, so the id is taken from the URL
                                // and the URL also names the task.
                                if (TextUtils.isEmpty(null)) {
                                    d.id = url
                                } else {
                                     d.id = null
                                }
                                // The holder keeps the info, so the next click takes the status
                                // branch instead of creating a second task. The model records the
                                // local path before any bytes arrive.
                                viewHolder.downloadInfo = d
                                file.fileLocalPath = path

                                // The progress listener reaches the holder only through a
                                // SoftReference, so a recycled row is not kept strongly reachable
                                // by the download.
                                viewHolder.downloadInfo?.downloadListener =
                                    DownloadProgressListener(
                                        file,
                                        SoftReference(viewHolder)
                                    )
                                adapter.downloadManager.addDownload(viewHolder.downloadInfo)
                            }
                            else -> {
                                // Status values 0, 4 and 6 restart the task, but only when the
                                // manager's isUpdateDue() returns true. Status 5 deletes the task,
                                // and any other status leaves the click with no effect.
                                when(viewHolder.downloadInfo!!.status){
                                    0,
                                    4 -> {
                                        val m = adapter.downloadManager
                                        if (m.isUpdateDue()) m.startDownload(viewHolder.downloadInfo!!)
                                    }
                                    5 -> {
                                        val m = adapter.downloadManager
                                        m.deleteTask(viewHolder.downloadInfo)
                                    }
                                    6 -> {
                                        val m = adapter.downloadManager
                                        if (m.isUpdateDue()) m.startDownload(viewHolder.downloadInfo!!)
                                    }
                                }
                            }
                        }
                    } else {
                        adapter.context.showToast(R.string.no_internet)
                    }
                }

                //Manages click to activities in topic content (ActivityAdapter)
                7 -> {
                    // In this branch clickObject is the ActivityAdapter and the adapter slot holds
                    // the clicked ActivityModuleDTO.
                    val adapter = clickObject as ActivityAdapter
                    val clickData = this.adapter as ActivityModuleDTO
                    // When isLoaded is true, the click never opens the activity and shows the
                    // enrollment-expired sheet instead.
                    if (!adapter.isLoaded){
                        if (clickData.isCmavail()) {
                            // The live class types (msteams, zoom) and assign open a dedicated
                            // screen only for the student role. Any other role, and any other
                            // type, goes through adapter.openActivity.
                            when (clickData.type) {
                                "msteams", "zoom" -> {
                                    val liveClassBundle = Bundle()
                                    // Ids go in as strings, and the topic is identified by the
                                    // module's section.
                                    liveClassBundle.putString("liveClassServerId", clickData.activityid.toString())
                                    liveClassBundle.putString("liveClassCourseServerId", clickData.courseid.toString())
                                    liveClassBundle.putString("liveClassTopicServerId", clickData.section.toString())
                                    liveClassBundle.putString("liveClassCmID", clickData.cmid.toString())
                                    liveClassBundle.putString("live_class_type", clickData.type.toString())
                                    liveClassBundle.putString("liveclass_startdate", clickData.startDate)
                                    liveClassBundle.putString("liveclass_enddate", clickData.endDate)
                                    if (clickData.userRole == "student") {
                                        val mLiveClassDescription = TalbevelLiveClassDescriptionFragment()
                                        mLiveClassDescription.arguments = liveClassBundle
                                        ApplicationUtil.replaceFragmentWithBackstack(mLiveClassDescription)
                                    }else{
                                        adapter.openActivity(clickData)
                                    }
                                }
                                "assign" -> {
                                    val activityAssignDetail = TalbevelAssignmentDetailGradeList()
                                    val bundleActivitiesDetails = Bundle()
                                    bundleActivitiesDetails.putString("activity_id", clickData.activityid.toString())
                                    bundleActivitiesDetails.putString("cmId", clickData.cmid.toString())
                                    bundleActivitiesDetails.putString("topic_id", clickData.section.toString())
                                    bundleActivitiesDetails.putString("type_label", clickData.typeLabel)
                                    bundleActivitiesDetails.putString("name", clickData.name)
                                    bundleActivitiesDetails.putString("type", clickData.type)
                                    bundleActivitiesDetails.putString("web_url", clickData.webViewUrl)
                                    if (clickData.userRole == "student") {
                                        activityAssignDetail.arguments = bundleActivitiesDetails
                                        ApplicationUtil.replaceFragmentWithBackstack(activityAssignDetail)
                                    }else{
                                        adapter.openActivity(clickData)
                                    }
                                }
                                else ->{
                                    adapter.openActivity(clickData)
                                }
                            }
                            // The read status is updated by cmid and type after any of the three
                            // ways of opening. It is not updated when the activity is unavailable
                            // or access is restricted.
                            val notificationData = NotificationEntity(adapter.context)
                            notificationData.updateReadStatusIntoDB(clickData.cmid.toString(), clickData.type)
                        } else {
                            // Unavailable activities show cmavailmessage, converted from HTML, in
                            // an alert dialog.
                            ApplicationUtil.showAlertDialog(adapter.context,clickData.cmavailmessage.convertHtmlToText())
                        }
                    }else{
                        //Restricted access
                        val bundle = Bundle().apply {
                            // The adapter's spacing value goes under theme_color and padding under
                            // dark_mode_text_color, inside the same fragmentname/parameters layout
                            // the activity sheet uses.
                            putInt("theme_color", adapter.spacing)
                            putInt("dark_mode_text_color", adapter.padding)
                        }
                        val className = EnrollmentExpiredSheet::class.java.name
                        val enrollmentExpiredSheet = EnrollmentExpiredSheet().apply {
                            val bundler = Bundle().apply {
                                putString("fragmentname", className)
                                putBundle("parameters", bundle)
                            }
                            arguments = bundler
                        }
                        // This sheet is shown through the Home activity's fragment manager, so
                        // adapter.context must be a Home.
                        enrollmentExpiredSheet.show((adapter.context as Home).supportFragmentManager, "enrollmentExpiredBottomSheet")
                    }
                }

                //Manages activities catched in notifications (ActivityViewHolder)
                8 -> {
                    // Branches 8 to 14 and 16 use the reversed layout: the adapter slot carries
                    // the payload and clickObject holds the object whose method handles it. The
                    // clicked view is passed on wherever the handler takes one.
                    val viewHolder = adapter as ActivityViewHolder
                    val adapter = clickObject as MapleDashboardScreen
                    adapter.onPendingNotificationConfirm(viewHolder,v)
                }

                //Manages last read course (MapleDashboardScreen)
                9 -> {
                    val courseDetail = adapter as LastReadRecordDTO
                    val adapter = clickObject as MapleDashboardScreen
                    adapter.openLastReadCourse(courseDetail,v)
                }

                //Manages click on the file name redirects to file
                10 -> {
                    val fileModel = adapter as TalbevelAssignmentSubmittedFileModel
                    val adapter = clickObject as TalbevelAssignmentDetailGradeList.TalbevelAssignemntDetailAdapter
                    adapter.launchFeedbackFile(fileModel,v)
                }

                //Manages assignment file click
                11 -> {
                    val fileModel = adapter as AssigmentGradeDetailModel
                    val adapter = clickObject as TalbevelAssignmentDetailGradeList.TalbevelAssignemntDetailAdapter
                    adapter.launchAssignmentFile(fileModel,v)
                }

                //Manages OK button on Assignment submission popup
                12 -> {
                    // ok is a Ref.ObjectRef, a mutable holder, so the fragment receives the
                    // wrapper around the string rather than a plain value.
                    val ok = adapter as Ref.ObjectRef<String>
                    val adapter = clickObject as TalbevelAssignmentSubmissionFragment
                    adapter.onSubmissionDialogOk(ok,v)
                }

                //Manages filter menu click actions
                13 -> {
                    val filter = adapter as SharedPreferences
                    val adapter = clickObject as TalbevelCourseListFragment
                    adapter.invokeFilterMenu(filter,v)
                }

                //Manages reference blocks catched from the references
                14 -> {
                    val url = adapter as String
                    val adapter = clickObject as TalbevelTopicContentActivity.JavaScriptInterface
                    adapter.handleReferenceBlock(url,v)
                }

                //Manages forum card click actions (ForumChatViewHolder)
                15 -> {
                    // Branch 15 keeps the usual layout, with the post in clickObject and the list
                    // adapter in adapter.
                    val discussionPostListDTOSerialized = clickObject as DiscussionPostListDTOSerialized
                    val adapter = adapter as ForumChatListAdapter
                    adapter.discussionCardClick(discussionPostListDTOSerialized, v)
                }

                //Manages subtitle reference and seek position
                16 -> {
                    val seekPosition = adapter as SeekPosition
                    val adapter = clickObject as SubtitleSearchAdapter
                    // The seek position is passed to selectListener without the clicked view.
                    adapter.selectListener.onSubtitleSelected(seekPosition)
                }
                // Manages the alert dialog click
                else -> {
                    val dialogP = clickObject as DialogInterface.OnClickListener
                    val dialog = adapter as AlertDialog
                    // -1 equals DialogInterface.BUTTON_POSITIVE, so the wrapped listener sees a
                    // positive-button press on the given dialog.
                    dialogP.onClick(dialog, -1)
        }
    }
    }
}

/*
 * Routes one row click to the item callback of one of many list adapters, chosen by kind, after
 * casting the untyped adapter and payload to the types that branch expects. Most branches call the
 * adapter's callback with the payload and the position given at construction. In kinds 3 and 7 the
 * slots are used the other way round: the first holds the view holder or model and the second
 * holds the adapter. Kinds 9 and 11 add selection and playback checks, and kind 16 goes to a
 * static fragment handler. Every unmatched kind, including negative values, is treated as a forum
 * attachment.
 */
package app.ui.list

import android.view.View
import app.session.LiveSessionStatusModel
import model.AchievementCount
import model.CourseCreditItem
import model.DownloadModel
import com.talbevel.app.adapter.AchievementAdapter
import com.talbevel.app.adapter.ActivityListAdapter
import com.talbevel.app.adapter.BadgeListAdapter
import com.talbevel.app.adapter.CertificateListAdapter
import com.talbevel.app.adapter.CourseCreditListAdapter
import com.talbevel.app.adapter.DashBoardActivitiesListAdapter
import com.talbevel.app.adapter.DiscussionListAdapter
import com.talbevel.app.adapter.DownloadingQueueAdapter
import com.talbevel.app.adapter.TalbevelMicroLearningAdapter
import com.talbevel.app.adapter.MixedListAdapter
import com.talbevel.app.adapter.TalbevelNotificationAdapter
import com.talbevel.app.adapter.SupportListAdapter
import com.talbevel.app.adapter.UserAchievementAdapter
import com.talbevel.app.adapter.TalbevelUserActivityGradeAdapter
import com.talbevel.app.bean.ActivityModuleDTO
import com.talbevel.app.bean.AnnouncementDTO
import com.talbevel.app.bean.AwardListDTOSeriliazed
import com.talbevel.app.bean.CertificateListDTOSeriliazed
import com.talbevel.app.bean.DiscussionListDTOSerialized
import com.talbevel.app.bean.FileAttachmentDTO
import com.talbevel.app.bean.SNSDTO
import com.talbevel.app.bean.UserComplainListDTO
import com.talbevel.app.dbmodel.MapleActivitiesModel
import com.talbevel.app.ui.AnnouncementAttachmentListAdapter
import com.talbevel.app.ui.TalbevelNotificationFragment
import com.talbevel.app.ui.databinding.CertificateListItemBinding
import com.talbevel.app.ui.forum.ForumAttachmentListAdapter
import kotlin.jvm.internal.Ref

// kind selects which of the shared item click handlers runs
class ItemClickListener2(
    val adapter: Any?,
    val position: Int,
    val payload: Any?,
    val kind: Int
) :
    View.OnClickListener {

    /**
     * Takes payload before position; both orders fill the same properties, so either argument
     * order gives the same listener.
     */
    constructor(adapter: Any?, payload: Any?, position: Int, kind: Int) :
            this(adapter, position, payload, kind)

    override fun onClick(view: View) {
        val adapter = this.adapter
        val payload = this.payload
        when (kind) {
            0 -> (adapter as AchievementAdapter).onItemClickListener(
                payload as AchievementCount,
                position
            )
            1 -> (adapter as ActivityListAdapter).onItemClickListener(
                payload as MapleActivitiesModel,
                position
            )
            2 -> (adapter as BadgeListAdapter).onItemClickListener(
                payload as AwardListDTOSeriliazed,
                position
            )
            3 -> {
                val certificateListItemBinding: CertificateListItemBinding =
                    (adapter as CertificateViewHolder).binding
                // The binding comes from the view holder in the adapter slot, and setExpanded gets
                // true when the detail block is visible at click time; the adapter in the payload
                // slot then records this position as selected.
                CertificateViewHolder.setExpanded(
                    certificateListItemBinding,
                    certificateListItemBinding.CertifcateCompleteData.visibility == View.VISIBLE
                )
                (payload as CertificateListAdapter).selectedPosition = position
            }
            4 -> (adapter as CertificateListAdapter).onItemClickListener(
                payload as CertificateListDTOSeriliazed,
                position
            )
            5 -> (adapter as CourseCreditListAdapter).onItemClickListener(
                payload as CourseCreditItem,
                position
            )
            6 -> (adapter as DashBoardActivitiesListAdapter).onItemClickListener(
                payload as ActivityModuleDTO,
                position
            )
            7 -> {
                val discussions = adapter as DiscussionListDTOSerialized
                val str = discussions.discussionid
                // The click is forwarded only when the discussion has a non-empty id; a null or
                // empty id ends it here.
                if (str != null && !str.isEmpty()) {
                    (payload as DiscussionListAdapter).onItemClickListener(
                        discussions,
                        position
                    )
                }
            }
            // This branch always passes the "cancel" action along with the download model.
            8 -> (adapter as DownloadingQueueAdapter).onItemClickListener(
                payload as DownloadModel,
                "cancel",
                position
            )
            9 -> {
                val adapter = adapter as UserAchievementAdapter
                // The selection is stored before the callback runs, and all rows are rebound after
                // it; a null session name throws NullPointerException at the !! after the
                // selection is already stored.
                adapter.selectedPosition = position
                adapter.onItemClickListener(
                    (payload as LiveSessionStatusModel).name!!,
                    position
                )
                adapter.notifyDataSetChanged()
            }
            // The stored listener is cast to a function of String and Int and called with the
            // string payload.
            10 -> ((adapter as MixedListAdapter).onItemClickListener as (String, Int) -> Unit).invoke(
                payload as String,
                position
            )
            11 -> {
                val adapter = adapter as TalbevelMicroLearningAdapter
                val activitiesModel = payload as MapleActivitiesModel
                // On the courseVideo screen a click on the row already playing is dropped: with
                // playingPosition 2, tapping row 2 does nothing and tapping row 3 calls the
                // callback. On every other screen type the callback always runs.
                if (adapter.screenType == "courseVideo") {
                    if (position != adapter.playingPosition) {
                        adapter.onItemClickListener(
                            activitiesModel,
                            position
                        )
                    }
                } else {
                    adapter.onItemClickListener(activitiesModel, position)
                }
            }
            12 -> (adapter as TalbevelNotificationAdapter).onItemClickListener(
                payload as SNSDTO,
                position
            )
            13 -> (adapter as TalbevelUserActivityGradeAdapter).onItemClickListener(
                payload as CourseCreditItem,
                position
            )
            // This adapter exposes its callback as itemClickListener rather than
            // onItemClickListener.
            14 -> (adapter as SupportListAdapter).itemClickListener(
                payload as UserComplainListDTO.UserComplainDTO,
                position
            )
            15 -> (adapter as AnnouncementAttachmentListAdapter).onItemClickListener.invoke(
                payload as AnnouncementDTO.Data.AnnouncementFileDTO,
                position
            )
            // The payload slot holds a Ref.ObjectRef, which may be null, and it is passed on with
            // the fragment, the position and the clicked view.
            16 -> TalbevelNotificationFragment.handleDeleteClick(
                adapter as TalbevelNotificationFragment,
                position,
                payload as Ref.ObjectRef<*>?,
                view
            )
            else -> (adapter as ForumAttachmentListAdapter).onItemClickListener.invoke(
                payload as FileAttachmentDTO,
                position
            )
        }
    }
}

/*
 * A single click listener serves several list rows, carrying an action code, a position and three
 * untyped payload slots whose types depend on the action. onClick checks the position first.
 * NO_POSITION means a target-only click, and of those only an OrganisationViewHolder leads
 * anywhere, by opening that organisation's tab fragment. Any other position dispatches on action:
 * play/pause on a download-queue row, expand/collapse on an enrolled-course row, and every other
 * code is handled as a mixed-list tap. Each branch casts first, second and third to fixed types,
 * so callers must fill the slots in the order that branch expects.
 */
package app.ui.list

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.talbevel.app.adapter.DownloadingQueueAdapter
import com.talbevel.app.adapter.EnrollCourseAdapter
import com.talbevel.app.adapter.MixedListAdapter
import com.talbevel.app.bean.CourseListDTOSerialized
import com.talbevel.app.bean.OrganisationListBean
import com.talbevel.app.ui.R
import com.talbevel.app.ui.TalbevelOrganisationDetailCategoryFragment
import com.talbevel.app.ui.TalbevelOrganisationDetailTabFragment
import com.talbevel.app.util.ApplicationUtil
import com.talbevel.app.util.showToast
import model.DownloadModel
import kotlin.jvm.internal.Ref

/**
 * All fields are fixed when the row is bound. A payload of the wrong type for the action only
 * shows up as a ClassCastException on tap.
 */
class ActionClickListener(
    val position: Int,
    val action: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?
) : View.OnClickListener {

    /**
     * Mixed-list form: type, adapter and activityType go into first, second and third under
     * ACTION_INDEX (2). Because 2 matches neither 0 nor 1, onClick sends these clicks to the else
     * branch.
     */
    constructor(type: String, adapter: MixedListAdapter, position: Int, activityType: HashMap<*, *>) :
        this(position, ACTION_INDEX, type, adapter, activityType)

    /**
     * Builds a click that its target alone handles, with no position: action 2 is an organisation
     * card (OrganisationViewHolder); 14 and 15 are taps on a progress or marks chart.
     */
    constructor(target: Any, action: Int) : this(RecyclerView.NO_POSITION, action, target, null, null)

    override fun onClick(v: View?) {
        if (position == RecyclerView.NO_POSITION) {
            // A chart tap opens nothing. An organisation card opens that organisation's tabs,
            // with the row read at click time.
            val holder = first as? OrganisationViewHolder ?: return
            val organisation = holder.adapter.items[holder.adapterPosition] as OrganisationListBean
            val bundle = Bundle()
            bundle.putString("organisation_server_id", organisation.organizationId)
            ApplicationUtil.openClass(
                TalbevelOrganisationDetailTabFragment.newInstance(
                    TalbevelOrganisationDetailCategoryFragment::class.java.name, bundle
                ), holder.adapter.context
            )
            return
        }
        when (action) {
            ACTION_PLAY_PAUSE -> {
                val holder = first as DownloadingQueueViewHolder
                val downloadModel = second as DownloadModel
                val adapter = third as DownloadingQueueAdapter
                // downloadInfos must be non-null here or the !! throws. When no entry is in an
                // active state, the tap is a resume request; otherwise it is a pause.
                val allInactive = DownloadingQueueViewHolder.isAllInactive(downloadModel.downloadInfos!!)
                if (allInactive) {
                    val context = adapter.context
                    // A resume is sent only when there is connectivity. Offline, the listener is
                    // not called and the user gets a toast, provided the adapter has a context.
                    if (ApplicationUtil.checkInternetConn(context)) {
                        holder.binding.ivPlay.setImageResource(R.drawable.ic_play)
                        // The adapter's listener receives the model, the command string and the
                        // position captured at bind time.
                        adapter.onItemClickListener.invoke(downloadModel, "play", position)
                    } else if (context != null) {
                        context.showToast(R.string.please_check_your_connection)
                    }
                } else {
                    holder.binding.ivPlay.setImageResource(R.drawable.ic_pause)
                    adapter.onItemClickListener.invoke(downloadModel, "pause", position)
                }
            }
            ACTION_EXPANDCOLLAPSE -> {
                val enrollCourseAdapter = first as EnrollCourseAdapter
                val courseDto = second as CourseListDTOSerialized
                // The ObjectRef holds a mutable String, so reading element at click time passes
                // whatever value is stored then, not the value at bind time.
                val actionRef = third as Ref.ObjectRef<String>
                enrollCourseAdapter.onItemClickListener.invoke(courseDto, actionRef.element, position)
            }
            else -> {
                val type = first as String
                val mixedListAdapter = second as MixedListAdapter
                val activityType = third as HashMap<*, *>
                // For "remain_count" the listener gets an empty string. Any other type passes
                // activityType["type"], or "" when that key is missing or null.
                if (type == "remain_count") {
                    // This is an unchecked cast of the adapter's listener. A listener with another
                    // signature fails only when invoke is called.
                    val click = mixedListAdapter.onItemClickListener as (String, Int) -> Unit
                    click.invoke("", position)
                } else {
                    val click = mixedListAdapter.onItemClickListener as (String, Int) -> Unit
                    val strPos = activityType["type"] as String?
                    click.invoke(strPos ?: "", position)
                }
            }
        }
    }

    companion object {
        const val ACTION_INDEX = 2
        const val ACTION_PLAY_PAUSE = 0
        const val ACTION_EXPANDCOLLAPSE = 1
    }
}

/*
 * Handles clicks for several list rows in one View.OnClickListener: kind picks a branch, and the
 * three untyped values adapter, payload and holder are cast to whatever that branch needs. Kind 0
 * reports a submitted file's local path and row position to the adapter's callback. Kind 1 toggles
 * a topic bookmark in the book_mark table and swaps the row icon. Kinds 2 to 4 and every other
 * value pass the values to static handlers on fragments. A kind that does not match the stored
 * values fails with ClassCastException only when the view is clicked.
 */
package app.ui.list

import android.content.ContentValues
import android.view.View
import android.widget.ImageView
import app.tasks.ActivityViewHolder
import com.talbevel.app.adapter.SubmittedFileAdapter
import com.talbevel.app.animation.CustomAnimatedTextView
import com.talbevel.app.bean.MapleTopicDTO
import com.talbevel.app.dbmodel.MapleActivitiesModel
import com.talbevel.app.dbmodel.TalbevelAssignmentSubmittedFileModel
import com.talbevel.app.ui.MapleActivityListingFragment
import com.talbevel.app.ui.TalbevelResourceDetailFragment
import com.talbevel.app.ui.R
import com.talbevel.app.ui.forum.TalbevelDiscussionPostFragment
import com.talbevel.app.uilib.TalbevelAllActivitiesFragment
import com.talbevel.app.util.ApplicationUtil

// kind selects which of the shared click handlers runs
class ActionClickListener2(
    val kind: Int,
    val adapter: Any?,
    val payload: Any?,
    val holder: Any?
) : View.OnClickListener {
    override fun onClick(view: View) {
        val adapter = this.adapter
        val submission = this.payload
        val viewHolder = this.holder
        when (this.kind) {
            0 -> {
                val adapter2 = adapter as SubmittedFileAdapter
                val submittedFileViewHolder = viewHolder as SubmittedFileViewHolder
                // With no callback set the click does nothing, and a null file model sends an
                // empty path.
                if (adapter2.callback != null) {
                    val submittedFileModel = submission as TalbevelAssignmentSubmittedFileModel?
                    adapter2.callback!!.onFileClick(
                        submittedFileModel?.fileLocalPath ?: "",
                        submittedFileViewHolder.position
                    )
                }
            }
            1 -> {
                // These two casts sit outside the try, so a wrong type here is thrown to the
                // caller, while the holder cast and the database calls below are caught.
                val courseCreditItem = submission as MapleTopicDTO
                val adapter3 = adapter as TopicListAdapter2
                try {
                    // Only the exact string "1" counts as bookmarked; null or any other value
                    // takes the add path.
                    val startsWith = "1" == courseCreditItem.bookMarked
                    val courseListHolder = viewHolder as CourseListHolder
                    val context = adapter3.context
                    if (startsWith) {
                        // Removing the row, resetting the icon and writing "0" make the next click
                        // take the add path.
                        ApplicationUtil.getInstance().deleteRowInTable(
                            "book_mark",
                            "where topic_id =" + courseCreditItem.topicid,
                            context
                        )
                        courseListHolder.statusLabel.setImageResource(R.drawable.ic_bookmark_add)
                        courseCreditItem.bookMarked = "0"
                    } else {
                        // The saved row sets is_book_mark to 1 and copies the topic's summary into
                        // the description column.
                        val contentValues = ContentValues()
                        contentValues.put("is_book_mark", 1)
                        contentValues.put("topic_id", courseCreditItem.topicid)
                        contentValues.put("name", courseCreditItem.name)
                        contentValues.put("description", courseCreditItem.summary)
                        contentValues.put("course_id", courseCreditItem.courseid)
                        ApplicationUtil.getInstance().saveDataInDB(
                            "book_mark",
                            null,
                            contentValues,
                            context
                        )
                        // The added icon is tinted with the first entry of the adapter's colors,
                        // so colors must hold at least one value.
                        courseListHolder.statusLabel.setImageDrawable(
                            ApplicationUtil.getThemeColorIcon(
                                context,
                                R.drawable.ic_bookmark_added,
                                adapter3.colors[0]
                            )
                        )
                        courseCreditItem.bookMarked = "1"
                    }
                    adapter3.notifyDataSetChanged()
                } catch (e: Exception) {
                    // If a database call throws, the icon and flag lines after it are skipped and
                    // the exception is only printed, so the row keeps its previous state.
                    e.printStackTrace()
                }
            }
            2 -> {
                MapleActivityListingFragment.onMarkCompleteClick(
                    adapter as MapleActivityListingFragment,
                    submission as MapleActivitiesModel,
                    viewHolder as ActivityViewHolder,
                    view
                )
            }
            // Here the adapter and holder slots carry strings and the payload slot carries the
            // fragment.
            3 -> {
                TalbevelResourceDetailFragment.onFileTypeClick(
                    adapter as String,
                    submission as TalbevelResourceDetailFragment,
                    viewHolder as String,
                    view
                )
            }
            4 -> {
                TalbevelDiscussionPostFragment.clearSelectedFiles(
                    adapter as TalbevelDiscussionPostFragment,
                    submission as ImageView,
                    viewHolder as CustomAnimatedTextView,
                    view
                )
            }
            else -> {
                // Any kind other than 0 to 4, including negative values, lands here.
                TalbevelAllActivitiesFragment.onMarkCompleteClick(
                    adapter as TalbevelAllActivitiesFragment,
                    submission as MapleActivitiesModel,
                    viewHolder as ActivityViewHolder,
                    view
                )
            }
        }
    }
}

/*
 * Keeps a bottom sheet's activity bookmark in sync between the "book_mark" table, the sheet's icon
 * and label, and the activity model, or passes completion to the parent screen. The model's
 * isBookMark flag is the shared state: it picks delete or insert, and it is updated after each
 * write so the next click takes the other branch.
 */
package app.activity.sheet

import android.content.ContentValues
import android.view.View
import com.talbevel.app.dbmodel.MapleActivitiesModel
import com.talbevel.app.uilib.TalbevelModuleSearchImplActivity
import com.talbevel.app.uilib.R
import com.talbevel.app.uilib.databinding.FragmentTalbevelActivityBottomSheetBinding
import com.talbevel.app.util.ApplicationUtil
import com.talbevel.app.util.DownloadStatus
import util.HashUtil

/**
 * Click handler for the activity bottom sheet: action 0 closes the sheet, action 1 marks
 * completion for a not yet downloaded activity, any other action toggles its bookmark.
 */
class BookmarkClickListener(
    private val fragment: ActivityBottomSheet,
    private val action: Int,
) : View.OnClickListener {
    /**
     * The action is fixed when the listener is built, so each button gets its own instance.
     */
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                fragment.dismiss()
            }
            1 -> {
                (fragment as ActivityBottomSheet).run {
                    // Completion only runs for activities that are not downloaded; in any other
                    // state the click does nothing and the sheet stays open.
                    if (activity?.downloadingStatus == DownloadStatus.NOT_DOWNLOADED) {
                        // If the parent fragment is not that screen, the safe cast gives null, so
                        // the completion call is skipped but the sheet still closes.
                        val activitesFragment = parentFragment as? TalbevelModuleSearchImplActivity
                        activitesFragment?.calledActivityCompletionCretria(fragment.activity)
                        dismiss()
                    }
                }
            }
            else -> {
                (fragment as ActivityBottomSheet).run {
                    // The flag is a string, so any value other than "1", including a null
                    // activity, falls through to the insert branch.
                    if (activity?.isBookMark == "1") {
                        val whereClause =
                            HashUtil.whereClause("where cmid = ", activity?.cmId)
                        ApplicationUtil.getInstance()
                            .deleteRowInTable("book_mark", whereClause, context)
                        binding.ivBookmark.setImageResource(
                            R.drawable.ic_bookmark
                        )
                        binding.tvBookMarkTxt.text =
                            context!!.getString(R.string.mel_bookmark_activity)
                        activity!!.isBookMark = "0"
                    } else {
                        val cv = ContentValues()
                        cv.put("cmid", activity?.cmId)
                        cv.put("course_id", activity?.courseId)
                        cv.put("name", activity?.name)
                        // The table column is written as the integer 1, while the in-memory flag
                        // below is the string "1".
                        cv.put("is_book_mark", 1)

                        ApplicationUtil.getInstance()
                            .saveDataInDB(
                                "book_mark",
                                null,
                                cv,
                                context
                            )
                        binding.ivBookmark.setImageDrawable(
                            ApplicationUtil.getThemeColorIcon(
                                context,
                                R.drawable.nav_icon_bookmark,
                                themeColor!!
                            )
                        )
                        binding.tvBookMarkTxt.text =
                            context!!.getString(R.string.mel_remove_bookmark)
                        activity!!.isBookMark = "1"

                    }
                }

            }
        }
    }
}

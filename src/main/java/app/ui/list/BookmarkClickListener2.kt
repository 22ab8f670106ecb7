/*
 * Handles a tap on a bookmark row in one of two modes fixed at construction. Mode 0 shows the
 * bookmark's availability message in an alert dialog. Any other mode either opens the topic
 * screen, navigates by cmid, or shows an expired-enrollment bottom sheet when the owning adapter
 * reports that the subscription has ended. The adapter supplies the context, colors and
 * subscription flag, and they are read at click time rather than when the listener is built.
 */
package app.ui.list

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.activity.sheet.EnrollmentExpiredSheet
import com.talbevel.app.bean.BookMarkListDto
import com.talbevel.app.ui.MapleTopicTabbedFragment
import com.talbevel.app.uilib.Home
import com.talbevel.app.uilib.ResourceIds
import com.talbevel.app.util.ApplicationUtil
import com.talbevel.app.util.showToast

class BookmarkClickListener2 : View.OnClickListener {

    private val mode: Int
    private val owner: BookmarkAdapter
    private val bookmark: BookMarkListDto

    /**
     * Argument order picks the mode: owner first gives mode 1, the navigation branch; bookmark
     * first (next constructor) gives mode 0, the availability dialog.
     */
    constructor(owner: BookmarkAdapter, bookmark: BookMarkListDto) : this(1, owner, bookmark)


    constructor(bookmark: BookMarkListDto, owner: BookmarkAdapter) : this(
        0,
        owner,
        bookmark
    )

    private constructor(mode: Int, owner: BookmarkAdapter, bookmark: BookMarkListDto) {
        this.mode = mode
        this.owner = owner
        this.bookmark = bookmark
    }

    override fun onClick(v: View?) {
        // Only mode 0 shows the dialog; any other value, including the 1 set by the owner-first
        // constructor, takes the navigation branch.
        when (mode) {
            0 -> {
                val alertDialogContent = ApplicationUtil.getTextFromHtmlText(
                    bookmark.cmTopicAvailMsg
                )
                // cmTopicAvailMsg is HTML and is shown as converted text in the owner's
                // backgroundColor.
                ApplicationUtil.showAlertDialog(owner.context, alertDialogContent, owner.backgroundColor)

            }
            else -> {
                val navigation = bookmark
                val context = owner.context
                // The subscription flag is checked on every click, so a change on the adapter
                // takes effect without rebuilding listeners.
                if (!owner.isSubscriptionEnded) {
                    var bundle = Bundle()
                    bundle.putString("topic_name", navigation.topic_name)
                    bundle.putString("topic_desc", navigation.description)
                    bundle.putString("course_id", navigation.course_server_id)
                    bundle.putString("topic_activity_count", navigation.activityCount)
                    bundle.putString("course_name", navigation.full_name)
                    // A topic id takes priority; without one, a non-empty cmid navigates to the
                    // activity instead, and with neither the click does nothing.
                    if (!navigation.topic_server_id.isNullOrEmpty()) {
                        // toInt throws NumberFormatException if the server id is not numeric.
                        bundle.putInt("topic_id", navigation.topic_server_id!!.toInt())
                        // The topic opens if it has a description or its activity count is
                        // anything but "0"; an empty description with count "0" shows a toast
                        // instead, while a null count still opens it.
                        if (!navigation.description.isNullOrEmpty() || navigation.activityCount != "0") {
                            ApplicationUtil.openClass(
                                MapleTopicTabbedFragment.newInstance(
                                    MapleTopicTabbedFragment::class.java.name,
                                    bundle
                                ), context as AppCompatActivity?
                            )
                        } else {
                            context?.showToast(ResourceIds.string.no_resources_is_found_for_this_topic)
                        }
                    } else if (!navigation.cmid.isNullOrEmpty())
                        (context as Home).navigateToActivity(navigation.cmid, true)
                } else {
                    // The sheet receives a nested bundle: the outer one holds the sheet's class
                    // name and a "parameters" bundle with the adapter's theme and text colors.
                    val showModuleSheetPayload = Bundle()
                    showModuleSheetPayload.putInt("theme_color", owner.backgroundColor)
                    showModuleSheetPayload.putInt("dark_mode_text_color", owner.textColor)
                    val sheetName = EnrollmentExpiredSheet::class.java.name
                    val bottomsheet = EnrollmentExpiredSheet()
                    val sheetArguments = Bundle()
                    sheetArguments.putString("fragmentname", sheetName)
                    sheetArguments.putBundle("parameters", showModuleSheetPayload)
                    bottomsheet.arguments = sheetArguments
                    // The cast throws ClassCastException when the adapter's context is not a Home.
                    bottomsheet.show(
                        (context as Home).supportFragmentManager,
                        "enrollmentExpiredBottomSheet"
                    )
                }
            }
        }

    }
}

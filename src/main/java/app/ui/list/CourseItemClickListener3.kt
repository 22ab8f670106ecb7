/*
 * Forwards taps on a course-in-progress row to the adapter's onCourseClickListener, passing the
 * course, the tapped view and the row position.
 */
package app.ui.list

import android.view.View
import com.talbevel.app.adapter.CourseInProgressAdapter
import com.talbevel.app.bean.CourseListDTO

class CourseItemClickListener3(
    private val adapter: CourseInProgressAdapter,
    private val courseList: CourseListDTO,
    private val position: Int,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        // CourseViewHolder3 sets modes 0, 1 and 2 for the card, download and option views, yet
        // every branch makes the same call, so only the view argument differs between them.
        when (mode) {
            0 -> {
                adapter.onCourseClickListener.invoke(courseList, v, position)
            }

            1 -> {
                adapter.onCourseClickListener.invoke(courseList, v, position)
            }

            else -> {
                adapter.onCourseClickListener.invoke(courseList, v, position)
            }
        }
    }
}

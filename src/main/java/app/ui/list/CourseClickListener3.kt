/*
 * Forwards a click on a course package row to the adapter's onItemClickListener, passing the
 * course, the view and the position. Every clickType value ends in that same call with the same
 * arguments, and the clicked view must be non-null.
 */
package app.ui.list

import android.view.View
import com.talbevel.app.adapter.CoursePackageListAdapter
import com.talbevel.app.bean.CourseListDTO

class CourseClickListener3(
    private val adapter: CoursePackageListAdapter,
    private val packageCourse: CourseListDTO,
    private val position: Int,
    private val clickType: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (clickType) {
            0 -> {
                (adapter.onItemClickListener)(packageCourse, v!!, position)
                if (position > 0) {
                    val lastPosition = position == adapter.courseList!!.size - 1
                }
            }
            1 -> (adapter.onItemClickListener)(packageCourse, v!!, position)
            else -> (adapter.onItemClickListener)(packageCourse, v!!, position)
        }
    }

}

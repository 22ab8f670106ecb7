/*
 * Forwards a tap on a course list row to the adapter's onItemClickListener, passing the course,
 * the tapped view and the row position.
 */
package app.ui.list

import android.view.View
import com.talbevel.app.adapter.CourseListAdapter
import com.talbevel.app.bean.CourseListDTO

class CourseListClickListener2(private val adapter: CourseListAdapter,
                              private val courseLists: CourseListDTO,
                              private val position: Int,
                              private val mode: Int) :
    View.OnClickListener {

    override fun onClick(v: View) {
        // Every branch makes the identical call, so the mode value has no effect on what is
        // invoked; only the view argument can differ between taps.
        when (mode) {
            0 -> {
                adapter.onItemClickListener.invoke(courseLists, v, position)
            }
            1 -> {
                adapter.onItemClickListener.invoke(courseLists, v, position)
            }
            else -> {
                adapter.onItemClickListener.invoke(courseLists, v, position)
            }
        }
    }
}

/*
 * Passes a click on a course list item to the adapter's onCourseClickListener, together with the
 * item, the clicked view and its position.
 */
package app.ui.list

import android.view.View
import com.talbevel.app.adapter.CourseFormatAdapter
import com.talbevel.app.bean.CourseListDTO

class CourseListClickListener(
    private val adapter: CourseFormatAdapter,
    private val dto: CourseListDTO,
    private val position: Int,
    private val tag: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Tags 0, 1 and 2 and every other value make the same call with the same arguments, so tag
        // does not change the result.
        when (tag) {
                0 -> {
                    adapter.onCourseClickListener.invoke(dto, v, position)
                }
                1 -> {
                    adapter.onCourseClickListener.invoke(dto, v, position)
                }
                2 -> {
                    adapter.onCourseClickListener.invoke(dto, v, position)
                }
                else -> {
                    adapter.onCourseClickListener.invoke(dto, v, position)
                }
            }
    }
}

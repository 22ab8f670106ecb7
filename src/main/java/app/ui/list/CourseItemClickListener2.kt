/*
 * Forwards a course-row tap to the MixedListAdapter's listener, cast to (CourseListDTO, View, Int)
 * -> Unit, along with the course, the tapped view and the bound position. All three branches make
 * the same call, so the action code, including ACTION_PAUSE which falls to else, does not change
 * what the listener receives. The view must be non-null because of the !!.
 */
package app.ui.list

import android.view.View
import com.talbevel.app.adapter.MixedListAdapter
import com.talbevel.app.bean.CourseListDTO

class CourseItemClickListener2(
    val adapter: MixedListAdapter,
    courseListDto: CourseListDTO,
    position: Int,
    val action: Int
) : View.OnClickListener {
    val courseListDto: CourseListDTO
    val position: Int

    init {
        this.courseListDto = courseListDto
        this.position = position
    }

    override fun onClick(v: View?) {
        when (action) {
            ACTION_SHOW -> {
                val click = adapter.onItemClickListener as (CourseListDTO, View, Int) -> Unit
                click.invoke(courseListDto, v!!, position)
            }
            ACTION_DOWNLOAD -> {
                val click = adapter.onItemClickListener as (CourseListDTO, View, Int) -> Unit
                click.invoke(courseListDto, v!!, position)
            }
            else -> {
                val click = adapter.onItemClickListener as (CourseListDTO, View, Int) -> Unit
                click.invoke(courseListDto, v!!, position)
            }
        }

    }

    companion object {
        const val ACTION_SHOW = 0
        const val ACTION_DOWNLOAD = 1
        const val ACTION_PAUSE = 2
    }

}

/*
 * Does nothing when a dashboard course is clicked, ignoring the course, the button view and the
 * position.
 */
package com.talbevel.app.adapter

import android.view.View
import com.talbevel.app.bean.CourseListDTO

internal object DashBoardCourseListAdapterOnItemClickListener: (CourseListDTO, View, Int) -> Unit {
    override operator fun invoke(data: CourseListDTO, btn: View, position: Int) {
    }
}

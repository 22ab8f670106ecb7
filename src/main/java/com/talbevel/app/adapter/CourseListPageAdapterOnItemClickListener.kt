/*
 * Does nothing when a course is clicked in the paged list, ignoring the course, the view and both
 * positions.
 */
package com.talbevel.app.adapter

import android.view.View
import com.talbevel.app.bean.CourseListDTO

internal object CourseListPageAdapterOnItemClickListener : (CourseListDTO, View, Int, Int) -> Unit {
    override operator fun invoke(
            data: CourseListDTO,
            action: View, position: Int, coursePosition: Int) {
    }
}

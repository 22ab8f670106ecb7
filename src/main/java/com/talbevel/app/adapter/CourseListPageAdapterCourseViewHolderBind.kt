/*
 * Turns a three-argument course click into the page adapter's four-argument onItemClick. It passes
 * the page position fixed at construction, then the course's own position.
 */
package com.talbevel.app.adapter

import android.view.View
import com.talbevel.app.bean.CourseListDTO

internal class CourseListPageAdapterCourseViewHolderBind(val listener: CourseListPageAdapter, val position: Int) : (CourseListDTO, View, Int) -> Unit {
    override fun invoke(data: CourseListDTO, action: View, coursePosition: Int) {
        listener.onItemClick.invoke(data, action, position, coursePosition)
    }
}

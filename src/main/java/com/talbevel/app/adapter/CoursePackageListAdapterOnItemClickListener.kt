/*
 * Does nothing when a course package item is clicked, ignoring the course, the view and the
 * position.
 */
package com.talbevel.app.adapter

import android.view.View
import com.talbevel.app.bean.CourseListDTO

internal object CoursePackageListAdapterOnItemClickListener: (CourseListDTO, View, Int) -> Unit {
    override operator fun invoke(data: CourseListDTO, view: View, position: Int) {
    }
}

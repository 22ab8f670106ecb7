/*
 * Does nothing for an action on an all-courses item, ignoring the course entry, the action string
 * and the position.
 */
package com.talbevel.app.adapter

import com.talbevel.app.bean.CourseListDTOSerialized

internal object TalbevelAllCoursesAdapterOnItemClickListener: (CourseListDTOSerialized, String, Int) -> Unit {
    override operator fun invoke(data: CourseListDTOSerialized, action: String, position: Int) {
    }
}

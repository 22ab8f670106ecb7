/*
 * Provides a singleton (CourseCreditItem, Int) -> Unit callback whose invoke body performs no
 * action.
 */
package com.talbevel.app.adapter

import model.CourseCreditItem

object TalbevelUserActivityGradeItemClickListener : (CourseCreditItem, Int) -> Unit {

    override fun invoke(data: CourseCreditItem, position: Int) {
    }

}

/*
 * Does nothing when a course credit item is clicked, ignoring both the item and its position.
 */
package com.talbevel.app.adapter

import model.CourseCreditItem

internal object CourseCreditListAdapterOnItemClickListener: (CourseCreditItem, Int) -> Unit {
    override operator fun invoke(model: CourseCreditItem, position: Int) {}
}

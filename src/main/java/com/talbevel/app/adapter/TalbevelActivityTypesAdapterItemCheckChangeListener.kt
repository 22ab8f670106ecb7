/*
 * Does nothing when an activity type's checked state changes, ignoring the type, the position and
 * the flag.
 */
package com.talbevel.app.adapter

internal object TalbevelActivityTypesAdapterItemCheckChangeListener: (String, Int, Boolean) -> Unit {
    override operator fun invoke(type: String, position: Int, checked: Boolean) {
    }
}

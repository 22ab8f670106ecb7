/*
 * Does nothing when a greeting item is clicked, ignoring both the string and its position.
 */
package com.talbevel.app.adapter

internal object TalbevelGreetingAdapterOnItemClickListener: (String, Int) -> Unit {
    override operator fun invoke(model: String, position: Int) {
    }
}

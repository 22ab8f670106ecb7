/*
 * Does nothing when a live session status is clicked, ignoring both the status string and its
 * position.
 */
package com.talbevel.app.adapter

internal object LiveSessionStatusAdapterOnItemClickListener: (String, Int) -> Unit {
    override operator fun invoke(status: String, position: Int){
    }
}

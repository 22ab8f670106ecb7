/*
 * Provides a singleton (String, Int) -> Unit callback whose invoke body performs no action.
 */
package com.talbevel.app.adapter

object TalbevelTopicActivityTypeItemClickListener : (String, Int) -> Unit {

    override fun invoke(data: String, position: Int) {
    }

}

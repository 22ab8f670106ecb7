/*
 * Provides a singleton (SNSDTO, Int) -> Unit callback whose invoke body performs no action.
 */
package com.talbevel.app.adapter

import com.talbevel.app.bean.SNSDTO

object TalbevelNotificationItemClickListener : (SNSDTO, Int) -> Unit {

    override fun invoke(data: SNSDTO, position: Int) {
    }

}

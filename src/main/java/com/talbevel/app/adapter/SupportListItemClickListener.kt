/*
 * Provides a singleton (UserComplainDTO, Int) -> Unit callback whose invoke body performs no
 * action.
 */
package com.talbevel.app.adapter

import com.talbevel.app.bean.UserComplainListDTO

object SupportListItemClickListener : (UserComplainListDTO.UserComplainDTO, Int) -> Unit {

    override fun invoke(data: UserComplainListDTO.UserComplainDTO, position: Int) {
    }

}

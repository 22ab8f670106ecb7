/*
 * Does nothing when a badge item is clicked, ignoring both the award entry and its position.
 */
package com.talbevel.app.adapter

import com.talbevel.app.bean.AwardListDTOSeriliazed

internal object BadgeListAdapterOnItemClickListener: (AwardListDTOSeriliazed, Int) -> Unit {
    override operator fun invoke(model: AwardListDTOSeriliazed, position: Int){
    }
}

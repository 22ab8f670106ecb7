/*
 * Does nothing when a discussion item is clicked, ignoring both the discussion entry and its
 * position.
 */
package com.talbevel.app.adapter

import com.talbevel.app.bean.DiscussionListDTOSerialized

internal object DiscussionListAdapterOnItemClickListener: (DiscussionListDTOSerialized, Int) -> Unit {
    override operator fun invoke(model: DiscussionListDTOSerialized, position: Int){
    }
}

/*
 * Does nothing when an activity list item is clicked, ignoring both the model and its position.
 */
package com.talbevel.app.adapter

import com.talbevel.app.dbmodel.MapleActivitiesModel

internal object ActivityListAdapterItemClickListener: (MapleActivitiesModel, Int) -> Unit {
    override operator fun invoke(data: MapleActivitiesModel, position: Int){
    }
}

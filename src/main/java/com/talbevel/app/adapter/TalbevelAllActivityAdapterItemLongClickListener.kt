/*
 * Does nothing when an item in the all-activities list is long-pressed, ignoring both the activity
 * model and its position.
 */
package com.talbevel.app.adapter

import com.talbevel.app.dbmodel.MapleActivitiesModel

internal object TalbevelAllActivityAdapterItemLongClickListener: (MapleActivitiesModel, Int) -> Unit {
    override operator fun invoke(data: MapleActivitiesModel, position: Int){
    }
}

/*
 * Does nothing when an item in the all-activities list is clicked, ignoring the activity model,
 * the view and the position.
 */
package com.talbevel.app.adapter

import android.view.View
import com.talbevel.app.dbmodel.MapleActivitiesModel

internal object TalbevelAllActivityAdapterItemClickListener: (MapleActivitiesModel, View, Int) -> Unit {
    override operator fun invoke(data: MapleActivitiesModel, view: View, position: Int){
    }
}

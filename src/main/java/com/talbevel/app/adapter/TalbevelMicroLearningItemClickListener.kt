/*
 * Provides a singleton (MapleActivitiesModel, Int) -> Unit callback whose invoke body performs no
 * action.
 */
package com.talbevel.app.adapter

import com.talbevel.app.dbmodel.MapleActivitiesModel

object TalbevelMicroLearningItemClickListener : (MapleActivitiesModel, Int) -> Unit {

    override fun invoke(data: MapleActivitiesModel, position: Int) {
    }

}

/*
 * Does nothing when a dashboard activity is clicked, ignoring both the module entry and its
 * position.
 */
package com.talbevel.app.adapter

import com.talbevel.app.bean.ActivityModuleDTO

internal object DashBoardActivitiesListAdapterItemClickListener: (ActivityModuleDTO, Int) -> Unit {
    override operator fun invoke(data: ActivityModuleDTO, position: Int) {
    }
}

/*
 * Forwards a long press on an activity row to the adapter's itemLongClickListener, passing the
 * activity data and the position.
 */
package app.ui.list

import android.view.View
import com.talbevel.app.adapter.TalbevelAllActivityAdapter
import com.talbevel.app.dbmodel.MapleActivitiesModel

class ModuleLongClickListener(
    private val adapter: TalbevelAllActivityAdapter,
    private val data: MapleActivitiesModel,
    private val position: Int
) : View.OnLongClickListener {

    override fun onLongClick(v: View): Boolean {
        adapter.itemLongClickListener.invoke(data, position)
        // Returning true marks the long press as consumed, so the view does not also deliver a
        // click for it.
        return true
    }
}

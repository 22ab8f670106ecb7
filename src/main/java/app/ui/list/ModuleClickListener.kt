/*
 * Forwards a tap on an activity row to the adapter's itemClickListener, passing the activity data,
 * the tapped view and the position.
 */
package app.ui.list

import android.view.View
import com.talbevel.app.adapter.TalbevelAllActivityAdapter
import com.talbevel.app.dbmodel.MapleActivitiesModel

class ModuleClickListener(
    private val adapter: TalbevelAllActivityAdapter,
    private val data: MapleActivitiesModel,
    private val position: Int,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        // All branches invoke the same callback with the same arguments, so mode has no effect on
        // the outcome.
        when (mode) {
            0 -> {
                adapter.itemClickListener.invoke(data, v, position)
            }
            1-> {
                adapter.itemClickListener.invoke(data, v, position)
            }
            else-> {
                adapter.itemClickListener.invoke(data, v, position)
            }
        }
    }
}

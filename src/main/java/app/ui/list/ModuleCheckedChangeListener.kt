/*
 * Relays a filter checkbox change for one activity module: the adapter restyles the button, then
 * its callback gets the module type, the position and the new checked state.
 */
package app.ui.list

import android.widget.CompoundButton
import com.talbevel.app.adapter.ActivityTypeFilterAdapter
import com.talbevel.app.bean.ActivityModuleDTO

class ModuleCheckedChangeListener(private val adapter: ActivityTypeFilterAdapter,
                                  private val module: ActivityModuleDTO,
                                  private val position: Int) :CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // Styling runs before the callback, so the button already shows its new state when the
        // callback runs.
        adapter.applyCheckedBackground(buttonView, isChecked)
        adapter.onItemCheckChangeListener.invoke(module.type, position, isChecked)
    }
}

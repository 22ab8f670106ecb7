/*
 * Copies each NumberPicker selection into a shared IntRef so a dialog click handler can read the
 * chosen index.
 */
package app.util

import android.widget.NumberPicker
import kotlin.jvm.internal.Ref

class PositionPickerListener(private val pos: Ref.IntRef) : NumberPicker.OnValueChangeListener {
    override fun onValueChange(picker: NumberPicker?, oldVal: Int, newVal: Int) {
        pos.element = newVal
    }
}

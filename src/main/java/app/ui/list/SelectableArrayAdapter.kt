/*
 * An ArrayAdapter that keeps the superclass's text binding and paints the row at selectedPosition
 * mel_grey.
 */
package app.ui.list

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.core.content.ContextCompat
import com.talbevel.app.uilib.R

class SelectableArrayAdapter(list: ArrayList<Any>, textViewResourceId: Int, context: Context) :
    ArrayAdapter<Any>(context, textViewResourceId, list) {

    /**
     * It starts at 0, so the first row is highlighted. Changing it repaints nothing here, so
     * visible rows update only when the list is redrawn.
     */
    var selectedPosition = 0

    @JvmField
    val context: Context

    init {
        this.context = context
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val v: View = super.getView(position, convertView, parent)
        // highlight the selected row
        if (position == selectedPosition) {
            v.setBackgroundColor(ContextCompat.getColor(context, R.color.mel_grey))
        } else {
            // Other rows are reset to transparent because convertView may carry an earlier
            // highlight.
            v.setBackgroundColor(Color.TRANSPARENT)
        }
        return v
    }
}

package guide

import android.view.View

/** One step of a screen's guided tour: the view it points at, with an icon, a title and a text. */
data class GuideStep(val view: View, val iconRes: Int, val title: String, val description: String) {
    /** The same as iconRes, under the name the dashboard uses. */
    val icon: Int
        get() = iconRes
}

package androidx.core.widget

import android.view.View
import android.widget.ListView

/**
 * The shrunk build's list auto-scroller: while [t] is set, [app.tasks.TaskRunner] kind 23 scrolls
 * list [w] on each animation frame of [c] by the ramped speed of scroller [a].
 */
@Suppress("ClassName")
class g(@JvmField val c: View, @JvmField val w: ListView) {

    /** Ramps the scroll up from start time [e] over [i] ms; [g_2] is the stop time, [d] the speed. */
    class Scroller {
        @JvmField var e = 0L
        @JvmField var g_2 = -1L
        @JvmField var f = 0L
        @JvmField var h = 0f
        @JvmField var i = 500
        @JvmField var d = 0f

        /** The ramp value at [time]: 0 at the start, 1 once [i] ms have passed. */
        fun a(time: Long): Float {
            if (time < e) return 0f
            return ((time - e).toFloat() / i).coerceIn(0f, 1f)
        }
    }

    @JvmField val a = Scroller()
    @JvmField var t = false
    @JvmField var q = false
    @JvmField var r = false

    /** Whether the list can still scroll the way [a] moves it. */
    fun e(): Boolean = a.d != 0f && w.canScrollList(if (a.d > 0) 1 else -1)
}

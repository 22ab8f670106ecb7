package androidx.core.widget

import android.view.View
import android.widget.ListView

/**
 * The shrunk build's list auto-scroller: while [animating] is set, [app.tasks.TaskRunner] kind 23
 * scrolls list [list] on each animation frame of [target] by the ramped speed of [scroller].
 */
class ListAutoScroller(@JvmField val target: View, @JvmField val list: ListView) {

    /**
     * Ramps the scroll up from [startTime] over [rampUpDuration] ms; [stopTime] is the stop time,
     * [speed] the speed.
     */
    class Scroller {
        @JvmField var startTime = 0L
        @JvmField var stopTime = -1L
        @JvmField var deltaTime = 0L
        @JvmField var stopValue = 0f
        @JvmField var rampUpDuration = 500
        @JvmField var speed = 0f

        /** The ramp value at [time]: 0 at the start, 1 once [rampUpDuration] ms have passed. */
        fun rampValueAt(time: Long): Float {
            if (time < startTime) return 0f
            return ((time - startTime).toFloat() / rampUpDuration).coerceIn(0f, 1f)
        }
    }

    @JvmField val scroller = Scroller()
    @JvmField var animating = false
    @JvmField var needsReset = false
    @JvmField var needsCancel = false

    /** Whether the list can still scroll the way [scroller] moves it. */
    fun shouldAnimate(): Boolean = scroller.speed != 0f && list.canScrollList(if (scroller.speed > 0) 1 else -1)
}

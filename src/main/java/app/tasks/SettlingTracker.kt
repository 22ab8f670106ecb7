package app.tasks

import android.view.View
import androidx.customview.widget.ViewDragHelper
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Carries a bottom sheet's settle to [targetState]: [TaskRunner] kind 0 steps [dragHelper] on each
 * animation frame of [view] until the sheet rests, then hands the state to [behavior].
 */
class SettlingTracker(
    @JvmField val behavior: BottomSheetBehavior<*>,
    @JvmField val dragHelper: ViewDragHelper?,
    @JvmField val view: View
) {
    @JvmField var posted = false
    @JvmField var targetState = BottomSheetBehavior.STATE_COLLAPSED

    fun continueSettlingToState(state: Int) {
        targetState = state
        if (!posted) {
            view.postOnAnimation(TaskRunner(this, 0))
            posted = true
        }
    }
}

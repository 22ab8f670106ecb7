/*
 * Handles clicks for a completion sheet by integer tag. Tags 0 and 1 only dismiss it. Tag 2
 * reports "proceed" to the sheet's state holder, and any other tag reports "markcomplete". The
 * report is skipped when the holder is null, but a null activity model throws before dismissal.
 */
package app.activity.sheet

import android.view.View

class ActivityBottomSheetClickListener(private val activityCompletionSheet: ActivityCompletionSheet, private val clickType: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (clickType) {
            0 -> {
                activityCompletionSheet.dismiss()
            }
            1 -> {
                activityCompletionSheet.dismiss()
            }
            2 -> {
                activityCompletionSheet.stateHolder?.onBottomSheetButtonClick(activityCompletionSheet.activityModel!!, "proceed")
                activityCompletionSheet.dismiss()
            }
            else -> {
                activityCompletionSheet.stateHolder?.onBottomSheetButtonClick(activityCompletionSheet.activityModel!!, "markcomplete")
                activityCompletionSheet.dismiss()
            }
        }
    }
}

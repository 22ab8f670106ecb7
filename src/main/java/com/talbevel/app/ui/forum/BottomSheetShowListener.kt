/*
 * Runs when a dialog is shown and, chosen by kind, either hands the dialog to
 * TalbevelDiscussionPostFragment.adjustBottomSheet or opens the target BottomSheetDialog's sheet
 * fully.
 */
package com.talbevel.app.ui.forum

import android.content.DialogInterface
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class BottomSheetShowListener<T>(
    val target: T,
    val kind: Int,
) : DialogInterface.OnShowListener {
    /**
     * kind determines target's type. 0 requires a TalbevelDiscussionPostFragment, anything else a
     * BottomSheetDialog; a mismatch throws ClassCastException when shown.
     */
    override fun onShow(dialog: DialogInterface) {
        when (kind) {
            0 -> TalbevelDiscussionPostFragment.adjustBottomSheet(target as TalbevelDiscussionPostFragment, dialog)
            else -> {
                val bottomSheetDialog = target as BottomSheetDialog
                // The Material sheet container is looked up by its library id; the !! below throws
                // if the dialog has no such view.
                val bottomSheet = bottomSheetDialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
                val behavior = BottomSheetBehavior.from(bottomSheet!!)
                // STATE_EXPANDED opens the sheet to full height rather than a collapsed peek
                // height.
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
            }
        }
    }
}

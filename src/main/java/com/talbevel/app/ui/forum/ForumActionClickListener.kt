/*
 * Closes a bottom sheet dialog on click: kind 0 delegates to
 * TalbevelDiscussionPostFragment.dismissDialog with the clicked view, and other kinds dismiss it
 * directly.
 */
package com.talbevel.app.ui.forum

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog

class ForumActionClickListener(
    val target: BottomSheetDialog,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> TalbevelDiscussionPostFragment.dismissDialog(target, v)
            else -> target.dismiss()
        }
    }
}

/*
 * Hides the fragment's attachment file grid once a reveal animation finishes; the start, cancel
 * and repeat callbacks do nothing.
 */
package com.talbevel.app.ui

import android.view.View
import reveal.AnimationListener

class AttachmentGridAnimationListener(private val fragment: TalbevelMessageCommentFragment) : AnimationListener {
    override fun onAnimationEnd() {
        fragment.attachmentFileGridView!!.visibility = View.GONE
    }

    override fun onAnimationStart() {}
    override fun onAnimationCancel() {}
    override fun onAnimationRepeat() {}
}

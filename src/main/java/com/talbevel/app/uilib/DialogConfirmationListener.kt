package com.talbevel.app.uilib

/**
 * Told by ConfirmationDialogFragment whether the user confirmed (true) or dismissed (false).
 */
interface DialogConfirmationListener {
    fun onConfirm(isConfirm: Boolean)
}

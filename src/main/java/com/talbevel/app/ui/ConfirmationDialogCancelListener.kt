/*
 * Cancels the dialog when its button is clicked, with no other effect.
 */
package com.talbevel.app.ui

import android.content.DialogInterface

class ConfirmationDialogCancelListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.cancel()
    }
}

/*
 * Sends a dialog's show event to one of two static styling helpers, chosen by kind. Kind 0 casts
 * the dialog to the framework AlertDialog, and any other kind casts it to the AppCompat one, so
 * the dialog must match its kind.
 */
package com.talbevel.app.uilib;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;

public final class DialogShowListener implements DialogInterface.OnShowListener {

    public final Dialog dialog;
    public final int kind;

    public DialogShowListener(Dialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override public final void onShow(DialogInterface di) {
        switch (kind) {
            case 0:
                TalbevelExternalWebViewPage.tintConfirmButton((AlertDialog) dialog, di);
                break;
            default:
                ModuleActivity.applyErrorDialogColor((androidx.appcompat.app.AlertDialog) dialog, di);
                break;
        }
    }
}

/*
 * Handles a dialog button press for three screens by action code, handing the screen, an extra
 * object and the dialog's which value to the matching handler. owner and extra are untyped, so
 * their run-time types must fit the chosen branch.
 */
package com.talbevel.app.uilib;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int action;
    public final Object owner;
    public final Object extra;

    public DialogClickListener(Object owner, Object extra, int action) {
        this.action = action;
        this.owner = owner;
        this.extra = extra;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.action) {
            case 0:
                // Code 0 needs a Home owner and an AlertDialog.Builder extra. Code 1 needs a web
                // page owner and a Context extra.
                Home.onLogoutAlertConfirmed((Home) this.owner, (AlertDialog.Builder) this.extra, dialog, which);
                return;
            case 1:
                ((TalbevelExternalWebViewPage) this.owner).onSyncConfirmClicked((Context) this.extra, dialog, which);
                return;
            // The default branch expects a ModuleActivity owner and an AlertDialog.Builder extra.
            default:
                ((ModuleActivity) this.owner).onLogoutConfirmed((AlertDialog.Builder) this.extra, dialog, which);
        }
    }
}

/*
 * Keeps the AlertDialog itself as well as the DialogInterface handed to onShow, so each screen
 * handler can reach AlertDialog methods without a cast.
 */
package com.talbevel.app.uilib;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/**
 * Runs per-screen setup when an AlertDialog is shown. The owner's type must match the action, or the
 * cast throws.
 */
public final class DialogShowListener2 implements DialogInterface.OnShowListener {
    public final int action;
    public final Object owner;
    public final AlertDialog dialog;

    // Used by TalbevelAllActivitiesFragment; always selects action 1.
    public DialogShowListener2(AlertDialog dialog, TalbevelAllActivitiesFragment fragment) {
        this.action = 1;
        this.dialog = dialog;
        this.owner = fragment;
    }

    /**
     * In this general form the caller supplies the code: 0 for Home, 2 for
     * TalbevelParentProfileEdit, 3 for TalbevelProfileEdit, and any other code except 1 for
     * ModuleActivity.
     */
    public DialogShowListener2(Object owner, AlertDialog dialog, int action) {
        this.action = action;
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        switch (this.action) {
            case 0:
                Home.onChatRoomDialogShow((Home) this.owner, this.dialog, dialogInterface);
                return;
            case 1:
                // Unlike the other branches, this static handler takes the dialog before the
                // owner.
                TalbevelAllActivitiesFragment.onDeleteDialogShow(this.dialog, (TalbevelAllActivitiesFragment) this.owner, dialogInterface);
                return;
            case 2:
                ((TalbevelParentProfileEdit) this.owner).onCheckDetailShow(this.dialog, dialogInterface);
                return;
            case 3:
                ((TalbevelProfileEdit) this.owner).tintCheckDialogButton(this.dialog, dialogInterface);
                return;
            default:
                ((ModuleActivity) this.owner).applyLogoutAlertColor(this.dialog, dialogInterface);
        }
    }
}

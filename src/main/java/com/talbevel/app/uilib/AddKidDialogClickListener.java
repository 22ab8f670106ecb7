package com.talbevel.app.uilib;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * Shared by two screens: action 0 goes to TalbevelAddKidFragment, and any other code to
 * TalbevelParentProfileEdit's cancel handler.
 */
public final class AddKidDialogClickListener implements View.OnClickListener {
    public final int action;
    public final AlertDialog dialog;

    public AddKidDialogClickListener(AlertDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                TalbevelAddKidFragment.onAddKidDialogClick(this.dialog, view);
                return;
            default:
                TalbevelParentProfileEdit.onCancelDialogClick(this.dialog, view);
        }
    }
}

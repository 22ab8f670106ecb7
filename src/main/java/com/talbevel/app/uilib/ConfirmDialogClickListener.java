/*
 * Forwards a dialog button press, with the dialog and the which value, to one of five screens held
 * as a plain Object. The action code picks both the cast and the handler, so a target of the wrong
 * type fails with ClassCastException only when the button is pressed.
 */
package com.talbevel.app.uilib;

import android.content.DialogInterface;

public final class ConfirmDialogClickListener implements DialogInterface.OnClickListener {
    public final int action;
    public final Object target;

    /**
     * The target must be Home3, TalbevelChangePassword, TalbevelParentProfileEdit, TalbevelProfileEdit
     * or ModuleActivity to match codes 0 to 4.
     */
    public ConfirmDialogClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Code 4, and any code above it or below 0, treats the target as ModuleActivity.
        switch (this.action) {
            case 0:
                ((Home3) this.target).onChatRoomConfirmed(dialog, which);
                return;
            case 1:
                ((TalbevelChangePassword) this.target).onPasswordChangedOk(dialog, which);
                return;
            case 2:
                ((TalbevelParentProfileEdit) this.target).onCheckDetailCancel(dialog, which);
                return;
            case 3:
                ((TalbevelProfileEdit) this.target).dismissFetchProgress(dialog, which);
                return;
            default:
                ((ModuleActivity) this.target).onFolderDeleteAlertAccepted(dialog, which);
        }
    }
}

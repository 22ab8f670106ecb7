package com.talbevel.app.uilib;

import android.content.DialogInterface;

/**
 * The which button index is forwarded unchanged to the chosen handler.
 */
public final class ConfirmDialogClickListener implements DialogInterface.OnClickListener {
    public final int action;
    public final Object target;

    /**
     * The target must be Home$3, TalbevelChangePassword, TalbevelParentProfileEdit, TalbevelProfileEdit
     * or ModuleActivity to match codes 0 to 4.
     */
    public ConfirmDialogClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.action) {
            case 0:
                Home$3.onChatRoomConfirmed((Home$3) this.target, dialog, which);
                return;
            case 1:
                TalbevelChangePassword.onPasswordChangedOk((TalbevelChangePassword) this.target, dialog, which);
                return;
            case 2:
                TalbevelParentProfileEdit.onCheckDetailCancel((TalbevelParentProfileEdit) this.target, dialog, which);
                return;
            case 3:
                TalbevelProfileEdit.dismissFetchProgress((TalbevelProfileEdit) this.target, dialog, which);
                return;
            default:
                ModuleActivity.onFolderDeleteAlertAccepted((ModuleActivity) this.target, dialog, which);
        }
    }
}

package com.talbevel.app.uilib;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.i_2;

/**
 * The owner and extra fields are untyped. Their runtime types must match the action code, or the
 * casts in onClick throw ClassCastException.
 */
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
                Home.onLogoutAlertConfirmed((Home) this.owner, (i_2) this.extra, dialog, which);
                return;
            case 1:
                TalbevelExternalWebViewPage.onSyncConfirmClicked((TalbevelExternalWebViewPage) this.owner, (Context) this.extra, dialog, which);
                return;
            // The default branch expects a ModuleActivity owner and an i_2 extra.
            default:
                ModuleActivity.onLogoutConfirmed((ModuleActivity) this.owner, (i_2) this.extra, dialog, which);
        }
    }
}

/*
 * Keeps an untyped target and an action code and forwards each dialog show event, with that
 * target, to a static handler.
 */
package com.talbevel.app.ui;

import android.content.DialogInterface;

/**
 * Forwards dialog show events. Action 0 goes to TalbevelForumDetailFragment and any other value to
 * TalbevelResourceDetailFragment.
 */
public final class ForumDialogShowListener implements android.content.DialogInterface.OnShowListener {
    public final int action;
    public final Object target;

    public ForumDialogShowListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialogInterface) {
        // The target is cast to fit the action. Action 0 needs a TalbevelForumDetailFragment and
        // any other code needs an AlertDialog. A mismatched pair throws ClassCastException when
        // the dialog is shown.
        switch (this.action) {
            case 0:
                TalbevelForumDetailFragment.onDialogShown((TalbevelForumDetailFragment) this.target, dialogInterface);
                return;
            default:
                TalbevelResourceDetailFragment.onDialogShown((androidx.appcompat.app.AlertDialog) this.target, dialogInterface);
                return;
        }
    }
}

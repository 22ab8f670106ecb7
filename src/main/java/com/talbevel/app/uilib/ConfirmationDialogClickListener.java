/*
 * Maps the two buttons of a ConfirmationDialogFragment to its positive handler for code 0 and to
 * its negative handler for any other code.
 */
package com.talbevel.app.uilib;

import android.view.View;

public final class ConfirmationDialogClickListener implements View.OnClickListener {
    public final int action;
    public final ConfirmationDialogFragment fragment;

    public ConfirmationDialogClickListener(ConfirmationDialogFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                this.fragment.handlePositiveClick();
                return;
            default:
                this.fragment.handleNegativeClick();
        }
    }
}

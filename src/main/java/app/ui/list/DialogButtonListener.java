/*
 * Handles a dialog button press using the action number given at construction. Actions 0, 1 and 2
 * dismiss the dialog, and 3 does nothing, so the dialog stays open. Any other value leaves the
 * dialog as it is and pops the app's fragment back stack.
 */
package app.ui.list;

import android.content.DialogInterface;

import com.talbevel.app.util.ApplicationUtil;

public final class DialogButtonListener implements DialogInterface.OnClickListener {
    public final int buttonAction;

    public DialogButtonListener(int buttonAction) {
        this.buttonAction = buttonAction;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.buttonAction) {
            case 0:
                dialogInterface.dismiss();
                return;
            case 1:
                dialogInterface.dismiss();
                return;
            case 2:
                dialogInterface.dismiss();
                return;
            case 3:
                return;
            default:
                // popBackStack is asynchronous, so the pop takes effect when the fragment manager
                // next runs its pending transactions.
                ApplicationUtil.getFragmentManager().popBackStack();
                return;
        }
    }
}

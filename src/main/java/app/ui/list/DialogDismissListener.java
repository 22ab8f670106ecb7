/*
 * Click listener that closes its dialog. Every action value, 0 or any other, dismisses the dialog
 * the same way.
 */
package app.ui.list;

import android.view.View;

public final class DialogDismissListener implements View.OnClickListener {
    public final int action;
    public final androidx.appcompat.app.AlertDialog dialog;

    public DialogDismissListener(androidx.appcompat.app.AlertDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                dialog.dismiss();
                break;

            default:

                dialog.dismiss();
                break;
        }
    }
}

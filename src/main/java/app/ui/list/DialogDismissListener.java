package app.ui.list;

import android.view.View;

public final class DialogDismissListener implements View.OnClickListener {
    public final int action;
    public final androidx.appcompat.app.j_2 dialog;

    public DialogDismissListener(androidx.appcompat.app.j_2 dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Both branches dismiss, so every action value closes the dialog.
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

package dialogs;

import android.app.Dialog;
import android.content.Context;

/** A dialog of the player's menus, in the given theme. */
public class PlayerDialog extends Dialog {
    public PlayerDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}

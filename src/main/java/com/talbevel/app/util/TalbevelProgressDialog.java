package com.talbevel.app.util;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The app's waiting dialog. show(context, title, message) sets the texts on this dialog and
 * shows it, returning it so that callers can keep and dismiss it.
 */
public class TalbevelProgressDialog extends ProgressDialog {

    public TalbevelProgressDialog(Context context) {
        super(context);
    }

    public TalbevelProgressDialog(Context context, String title, String message) {
        super(context);
        setTitle(title);
        setMessage(message);
    }

    public TalbevelProgressDialog show(Context context, String title, String message) {
        setTitle(title);
        setMessage(message);
        setIndeterminate(true);
        show();
        return this;
    }
}

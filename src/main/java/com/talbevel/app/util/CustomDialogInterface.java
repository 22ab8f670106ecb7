package com.talbevel.app.util;

import android.app.Dialog;
import android.content.Context;
import android.widget.BaseAdapter;

/** A list dialog: a layout with a header text and a list filled from an adapter. */
public interface CustomDialogInterface {
    Dialog init(Context context, int layoutId, int headerId, BaseAdapter adapter, int actionId);

    Dialog initFeedback(Context context, int layoutId, int headerId, BaseAdapter adapter);

    void closeDialog();
}

package com.talbevel.app.util;

import android.content.Context;

/** A divider between list rows, vertical (1) or horizontal (0). */
public class DividerItemDecoration extends androidx.recyclerview.widget.DividerItemDecoration {
    public DividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}

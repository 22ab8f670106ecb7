package app.tasks;

import android.content.Context;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * The bottom-sheet dialog that the sheets and screens build with their own theme.
 */
public class ActivityViewHolder extends BottomSheetDialog {

    public ActivityViewHolder(Context context, int theme) {
        super(context, theme);
    }
}

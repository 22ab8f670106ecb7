package app.tasks;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Base of the app's bottom sheets.
 */
public class SheetDialog extends BottomSheetDialogFragment {
}

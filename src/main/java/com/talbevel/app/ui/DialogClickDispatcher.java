package com.talbevel.app.ui;

import android.content.DialogInterface;

import com.talbevel.app.uilib.TalbevelModuleSearchImplActivity;

// Forwards dialog button clicks to the handler selected by kind.
public final class DialogClickDispatcher implements DialogInterface.OnClickListener {
    /**
     * The target must match kind. Kinds 0 and 1 need a TalbevelMessageCommentFragment, and other
     * values need a TalbevelLoginScreenFragment. A mismatch throws ClassCastException on click.
     */
    public final int kind;
    public final TalbevelModuleSearchImplActivity target;

    public DialogClickDispatcher(TalbevelModuleSearchImplActivity target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface arg0, int arg1) {
        switch (kind) {
            case 0:
                TalbevelMessageCommentFragment.invokeCommentDialogClick((TalbevelMessageCommentFragment)target, arg0, arg1);
                break;

            case 1:
                TalbevelMessageCommentFragment.invokeForumPopupDismiss((TalbevelMessageCommentFragment)target, arg0, arg1);
                break;

            default:
                ((TalbevelLoginScreenFragment)target).onReplaceDbDialogClick(arg0, arg1);
        }
    }
}

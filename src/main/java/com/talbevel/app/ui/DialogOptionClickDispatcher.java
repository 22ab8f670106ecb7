/*
 * Lets a dialog button click carry an extra value. The payload and target are fixed at
 * construction and are cast to the types each kind expects only when the click arrives. Kinds 0
 * and 1 need a String payload, and any other kind needs a DiscussionPostListDTOSerialized payload
 * with a TalbevelDiscussionPostFragment target.
 */
package com.talbevel.app.ui;

import android.content.DialogInterface;

import com.talbevel.app.bean.DiscussionPostListDTOSerialized;
import com.talbevel.app.ui.forum.TalbevelDiscussionPostFragment;
import com.talbevel.app.uilib.TalbevelModuleSearchImplActivity;

// Forwards dialog button clicks, with a payload, to the handler selected by kind.
public final class DialogOptionClickDispatcher implements DialogInterface.OnClickListener {
    public final int kind;
    public final TalbevelModuleSearchImplActivity target;
    public final Object payload;

    /**
     * This constructor fixes kind to 1, which pairs a TalbevelResourceDetailFragment with a String
     * payload.
     */
    public DialogOptionClickDispatcher(TalbevelResourceDetailFragment target, String payload) {
        this.kind = 1;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Nothing here checks that payload and target suit kind, so a wrong pairing fails with
     * ClassCastException only when the dialog button is pressed.
     */
    public DialogOptionClickDispatcher(Object payload, TalbevelModuleSearchImplActivity target, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface arg0, int arg1) {
        // Kind 0 passes the payload before the target and kind 1 passes it after, each matching
        // its handler's parameter order.
        switch (kind) {
            case 0:
                TalbevelMessageCommentFragment.invokeCommentOptionDialogClick((String)payload, (TalbevelMessageCommentFragment)target, arg0, arg1);
                break;

            case 1:
                TalbevelResourceDetailFragment.onResourceDialogClick((TalbevelResourceDetailFragment)target, (String)payload, arg0, arg1);
                break;

            default:
                TalbevelDiscussionPostFragment.onPostDialogClick((DiscussionPostListDTOSerialized)payload, (TalbevelDiscussionPostFragment)target, arg0, arg1);
        }
    }
}

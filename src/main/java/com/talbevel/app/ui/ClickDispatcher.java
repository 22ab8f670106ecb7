/*
 * Binds one message comment fragment and a fixed kind into a single View.OnClickListener, so
 * several buttons can share this class. Each instance always calls the same static handler on its
 * fragment and passes the clicked view through.
 */
package com.talbevel.app.ui;

import android.view.View;

// Forwards view clicks to the fragment method selected by kind.
public final class ClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final TalbevelMessageCommentFragment fragment;

    public ClickDispatcher(TalbevelMessageCommentFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // Any kind other than 0 or 1, negative values included, goes to the attachment button
        // handler.
        switch (kind) {
            case 0:
                TalbevelMessageCommentFragment.invokeSendButtonClick(fragment, v);
                break;

            case 1:
                TalbevelMessageCommentFragment.invokeReplyCancelClick(fragment, v);
                break;

            default:
                TalbevelMessageCommentFragment.invokeAttachmentButtonClick(fragment, v);
        }
    }
}

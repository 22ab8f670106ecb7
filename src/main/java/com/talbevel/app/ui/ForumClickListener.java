/*
 * Routes a view click to one of TalbevelForumDetailFragment's static handlers. The handler is
 * chosen by the action code fixed at construction, and it receives the stored fragment and the
 * clicked view.
 */
package com.talbevel.app.ui;

import android.view.View;

public final class ForumClickListener implements android.view.View.OnClickListener {
    public final int action;
    public final TalbevelForumDetailFragment fragment;

    public ForumClickListener(TalbevelForumDetailFragment talbevelForumDetailFragment, int action) {
        this.action = action;
        this.fragment = talbevelForumDetailFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Codes 0 to 3 select onAddButtonClicked, onTtsButtonClicked, onReadMoreClicked and
        // onAttachFileClicked in that order.
        switch (this.action) {
            case 0:
                TalbevelForumDetailFragment.onAddButtonClicked(this.fragment, view);
                return;
            case 1:
                TalbevelForumDetailFragment.onTtsButtonClicked(this.fragment, view);
                return;
            case 2:
                TalbevelForumDetailFragment.onReadMoreClicked(this.fragment, view);
                return;
            case 3:
                TalbevelForumDetailFragment.onAttachFileClicked(this.fragment, view);
                return;
            // Any other code, for example 4 or -1, goes to onNoAddButtonClicked.
            default:
                TalbevelForumDetailFragment.onNoAddButtonClicked(this.fragment, view);
                return;
        }
    }
}

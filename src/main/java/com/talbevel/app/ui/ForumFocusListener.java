/*
 * Forwards focus changes to TalbevelForumDetailFragment along with the stored view holder. Action
 * 0 goes to the title handler and any other code to the description handler.
 */
package com.talbevel.app.ui;

import app.tasks.ActivityViewHolder;

import android.view.View;

public final class ForumFocusListener implements android.view.View.OnFocusChangeListener {
    public final int action;
    public final ActivityViewHolder holder;

    public ForumFocusListener(ActivityViewHolder activityViewHolder, int action) {
        this.action = action;
        this.holder = activityViewHolder;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean z) {
        switch (this.action) {
            case 0:
                TalbevelForumDetailFragment.onTitleFocusChanged(this.holder, view, z);
                return;
            default:
                TalbevelForumDetailFragment.onDescriptionFocusChanged(this.holder, view, z);
                return;
        }
    }
}

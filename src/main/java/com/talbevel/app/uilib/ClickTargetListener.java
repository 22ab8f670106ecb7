package com.talbevel.app.uilib;

import android.view.View;

import app.tasks.ActivityViewHolder;

/**
 * The target is an ActivityViewHolder for action 0 and a TalbevelParticipantListActivity otherwise.
 * A mismatch throws ClassCastException.
 */
public final class ClickTargetListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public ClickTargetListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                ((ActivityViewHolder) this.target).dismiss();
                return;
            default:
                ((TalbevelParticipantListActivity) this.target).onCloseButtonClicked();
        }
    }
}

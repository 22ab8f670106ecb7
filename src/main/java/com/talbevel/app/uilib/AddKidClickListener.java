/*
 * Sends a click on the add-kid form to the fragment's static save handler for code 0, or to its
 * cancel handler for any other code, passing the fragment and the view.
 */
package com.talbevel.app.uilib;

import android.view.View;

public final class AddKidClickListener implements View.OnClickListener {
    public final int action;
    public final TalbevelAddKidFragment fragment;

    public AddKidClickListener(TalbevelAddKidFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                TalbevelAddKidFragment.onAddKidSaveClick(this.fragment, view);
                return;
            default:
                TalbevelAddKidFragment.onAddKidCancelClick(this.fragment, view);
        }
    }
}

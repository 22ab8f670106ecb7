/*
 * Routes clicks on the terms screen to TalbevelTermsAndConditionsFragment. Code 0 goes to the
 * checkbox handler and any other code to the accept handler, and each handler gets the clicked
 * view.
 */
package com.talbevel.app.uilib;

import android.view.View;

public final class TermsClickListener implements View.OnClickListener {
    public final int action;
    public final TalbevelTermsAndConditionsFragment fragment;

    public TermsClickListener(TalbevelTermsAndConditionsFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                this.fragment.onCheckBoxClicked(view);
                return;
            default:
                this.fragment.onAcceptClicked(view);
        }
    }
}

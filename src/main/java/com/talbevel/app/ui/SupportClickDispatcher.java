package com.talbevel.app.ui;

import android.view.View;

// Forwards view clicks to the fragment method selected by kind.
public final class SupportClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final TalbevelNewSupportFragment fragment;

    public SupportClickDispatcher(TalbevelNewSupportFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View arg0) {
        // Kinds 0 to 2 map to their cases, and every other value goes to onSupportListenerClick.
        // The target fragment is held until the listener is released.
        switch (kind) {
            case 0:
                TalbevelNewSupportFragment.onBottomScreenPrimaryClick(fragment, arg0);
                break;

            case 1:
                TalbevelNewSupportFragment.onBottomScreenSecondaryClick(fragment, arg0);
                break;

            case 2:
                TalbevelNewSupportFragment.onSupportViewClick(fragment, arg0);
                break;

            default:
                TalbevelNewSupportFragment.onSupportListenerClick(fragment, arg0);
        }
    }
}

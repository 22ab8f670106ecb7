/*
 * Passes every scroll change of the watched view, with its new and old x and y offsets, straight
 * to the terms fragment's onScrollChanged.
 */
package com.talbevel.app.uilib;

import android.view.View;

public final class TermsScrollListener implements View.OnScrollChangeListener {
    public final TalbevelTermsAndConditionsFragment fragment;

    public TermsScrollListener(TalbevelTermsAndConditionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        this.fragment.onScrollChanged(view, scrollX, scrollY, oldScrollX, oldScrollY);
    }
}

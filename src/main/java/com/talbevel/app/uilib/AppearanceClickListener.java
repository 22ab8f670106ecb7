/*
 * Forwards switch and radio-button clicks on the appearance settings screen to
 * TalbevelAppearanceFragment, picking the handler by the action code. The clicked view itself is
 * not passed on.
 */
package com.talbevel.app.uilib;

import android.view.View;

public final class AppearanceClickListener implements View.OnClickListener {
    public final int action;
    public final TalbevelAppearanceFragment fragment;

    public AppearanceClickListener(TalbevelAppearanceFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                this.fragment.onAutoThemeSwitchClick();
                return;
            case 1:
                this.fragment.onCalendarSwitchClick();
                return;
            case 2:
                this.fragment.onAutoSyncSwitchClick();
                return;
            case 3:
                this.fragment.onAutoLanguageSwitchClick();
                return;
            // Code 4 and the default both call checkRadioBtn, so codes 4, 6 and any negative code
            // act alike.
            case 4:
                this.fragment.checkRadioBtn();
                return;
            case 5:
                this.fragment.onAutoGreetingSwitchClick();
                return;
            default:
                this.fragment.checkRadioBtn();
        }
    }
}

package com.talbevel.app.uilib;

import android.view.View;

/**
 * Seven settings controls: codes 0, 1, 2, 3 and 5 are switches and code 4 is the dark radio.
 */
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
                TalbevelAppearanceFragment.onAutoThemeSwitchClick(this.fragment, view);
                return;
            case 1:
                TalbevelAppearanceFragment.onCalendarSwitchClick(this.fragment, view);
                return;
            case 2:
                TalbevelAppearanceFragment.onAutoSyncSwitchClick(this.fragment, view);
                return;
            case 3:
                TalbevelAppearanceFragment.onAutoLanguageSwitchClick(this.fragment, view);
                return;
            case 4:
                TalbevelAppearanceFragment.onDarkRadioClick(this.fragment, view);
                return;
            case 5:
                TalbevelAppearanceFragment.onAutoGreetingSwitchClick(this.fragment, view);
                return;
            // Any code other than 0 to 5 selects the light radio handler.
            default:
                TalbevelAppearanceFragment.onLightRadioClick(this.fragment, view);
        }
    }
}

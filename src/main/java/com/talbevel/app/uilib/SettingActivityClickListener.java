/*
 * Serves the settings screen's sync button with code 0 and its toolbar settings icon with any
 * other code, passing the clicked view to each handler.
 */
package com.talbevel.app.uilib;

import android.view.View;

/**
 * Routes a click to one of two TalbevelSettingActivity handlers by action code.
 */
public final class SettingActivityClickListener implements View.OnClickListener {
    public final int action;
    public final TalbevelSettingActivity activity;

    public SettingActivityClickListener(TalbevelSettingActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Any nonzero code, a negative one included, takes the toolbar path.
        switch (this.action) {
            case 0:
                this.activity.onSyncButtonClick(view);
                return;
            default:
                this.activity.onToolbarSettingsClick(view);
        }
    }
}

/*
 * Routes user guide switch clicks to TalbevelUserGuideFragment: code 0 goes to the dashboard
 * switch handler and any other code to the course switch handler. The clicked view is not passed.
 */
package com.talbevel.app.uilib;

import android.view.View;

public final class UserGuideClickListener implements View.OnClickListener {
    public final int action;
    public final TalbevelUserGuideFragment fragment;

    public UserGuideClickListener(TalbevelUserGuideFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                this.fragment.onDashboardSwitchClick();
                return;
            default:
                this.fragment.onCourseSwitchClick();
        }
    }
}

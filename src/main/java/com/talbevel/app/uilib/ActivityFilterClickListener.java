/*
 * Routes a click on the activity filter screen to one of four static
 * TalbevelActivityFilterFragment handlers, chosen by the action code fixed at construction, and
 * passes the fragment and the clicked view along.
 */
package com.talbevel.app.uilib;

import android.view.View;

public final class ActivityFilterClickListener implements View.OnClickListener {
    public final int action;
    public final TalbevelActivityFilterFragment fragment;

    public ActivityFilterClickListener(TalbevelActivityFilterFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Codes 0 to 2 pick apply, type and status. Any other code, including a negative one,
        // falls to the date handler.
        switch (this.action) {
            case 0:
                TalbevelActivityFilterFragment.onFilterApplyClick(this.fragment, view);
                return;
            case 1:
                TalbevelActivityFilterFragment.onFilterTypeClick(this.fragment, view);
                return;
            case 2:
                TalbevelActivityFilterFragment.onFilterStatusClick(this.fragment, view);
                return;
            default:
                TalbevelActivityFilterFragment.onFilterDateClick(this.fragment, view);
        }
    }
}

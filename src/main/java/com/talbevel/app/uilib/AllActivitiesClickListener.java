/*
 * Routes toolbar, filter and download-dialog clicks on the all-activities screen to
 * TalbevelAllActivitiesFragment by the action code set at construction.
 */
package com.talbevel.app.uilib;

import android.view.View;

public final class AllActivitiesClickListener implements View.OnClickListener {
    public final int action;
    public final TalbevelAllActivitiesFragment fragment;

    public AllActivitiesClickListener(TalbevelAllActivitiesFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Only code 0 forwards the clicked view. Codes 1 to 3 and the default call no-argument
        // handlers, and the default is the toolbar download click.
        switch (this.action) {
            case 0:
                this.fragment.onFilterIconClick(view);
                return;
            case 1:
                this.fragment.onToolbarDownloadIconClick();
                return;
            case 2:
                this.fragment.onResetFilterClick();
                return;
            case 3:
                this.fragment.dismissDownloadDialog();
                return;
            default:
                this.fragment.onToolbarDownloadClick();
        }
    }
}

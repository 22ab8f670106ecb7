/*
 * Turns a tap on the summary screen into navigation. Most codes open all activities with a type
 * string. Others move to a named screen, open the participants or the user info, or start a sync.
 */
package com.talbevel.app.uilib;

import android.view.View;

/**
 * One class serves twelve TalbevelSyncSummary buttons. The action code fixed at construction selects
 * the handler, so the codes must stay in step with the callers that create it.
 */
public final class SyncSummaryClickListener implements View.OnClickListener {
    public final int action;
    public final TalbevelSyncSummary summary;

    public SyncSummaryClickListener(TalbevelSyncSummary summary, int action) {
        this.action = action;
        this.summary = summary;
    }

    @Override
    public final void onClick(View view) {
        // Codes 0, 1, 2, 9, 10 and the default pass a type to openActivityInAllActivities; for
        // example, code 1 passes resource. Codes 3, 7 and 8 pass a screen name to
        // navigateToNextScreen.
        switch (this.action) {
            case 0:
                this.summary.openActivityInAllActivities("quiz");
                return;
            case 1:
                this.summary.openActivityInAllActivities("resource");
                return;
            case 2:
                this.summary.openActivityInAllActivities("forum");
                return;
            case 3:
                this.summary.navigateToNextScreen("TalbevelCourseListFragment");
                return;
            case 4:
                this.summary.openParticipantListFragment();
                return;
            // Code 5 starts the sync process instead of opening a screen.
            case 5:
                this.summary.startSyncProcess();
                return;
            case 6:
                this.summary.openUserInfo();
                return;
            case 7:
                this.summary.navigateToNextScreen("AnnouncementListFragment");
                return;
            case 8:
                this.summary.navigateToNextScreen("TalbevelParticipantListActivity");
                return;
            case 9:
                this.summary.openActivityInAllActivities("");
                return;
            case 10:
                this.summary.openActivityInAllActivities("zoom");
                return;
            // Code 11, and any code outside 0 to 10, opens the assign type.
            default:
                this.summary.openActivityInAllActivities("assign");
        }
    }
}

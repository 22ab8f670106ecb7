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
        switch (this.action) {
            case 0:
                TalbevelSyncSummary.openQuizzes(this.summary, view);
                return;
            case 1:
                TalbevelSyncSummary.openResources(this.summary, view);
                return;
            case 2:
                TalbevelSyncSummary.openForums(this.summary, view);
                return;
            case 3:
                TalbevelSyncSummary.navigateToCourseList(this.summary, view);
                return;
            case 4:
                TalbevelSyncSummary.openParticipantListFragment(this.summary, view);
                return;
            case 5:
                TalbevelSyncSummary.startSync(this.summary, view);
                return;
            case 6:
                TalbevelSyncSummary.openUserInfo(this.summary, view);
                return;
            case 7:
                TalbevelSyncSummary.openGradebook(this.summary, view);
                return;
            case 8:
                TalbevelSyncSummary.navigateToParticipantScreen(this.summary, view);
                return;
            case 9:
                TalbevelSyncSummary.openAllActivities(this.summary, view);
                return;
            case 10:
                TalbevelSyncSummary.openZoomActivities(this.summary, view);
                return;
            // Codes 11 and above, and negative codes, all open assignments.
            default:
                TalbevelSyncSummary.openAssignments(this.summary, view);
        }
    }
}

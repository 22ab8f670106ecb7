package com.talbevel.app.ui;

import com.talbevel.app.ui.databinding.TalbevelCommonLoginBinding;

// Runs the task selected by kind on its target.
public final class RunnableDispatcher implements Runnable {
    public final int kind;
    public final Object target;

    /**
     * The target's type must match kind. Kind 0 takes a TalbevelCommonLoginBinding, and 1 to 7 take
     * the fragment named in their case.
     */
    public RunnableDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // A mismatched target throws ClassCastException only when run. Any kind above 7 falls
        // through to TalbevelTabActivity.
        switch (kind) {
            case 0:
                UniversityFilterWatcher.runWithBinding((TalbevelCommonLoginBinding)target);
                break;

            case 1:
                BookMarkedListFragment.loadBookMarksInBackground((BookMarkedListFragment)target);
                break;

            case 2:
                EventListFragment.invokeRefreshTodayList((EventListFragment)target);
                break;

            case 3:
                MapleActivityListingFragment.runActivityListingTask((MapleActivityListingFragment)target);
                break;

            case 4:
                MapleTopicListingFragment.runTopicListingTask((MapleTopicListingFragment)target);
                break;

            case 5:
                ((TalbevelAssignmentDetailGradeList)target).updateServiceProgressFromStatus();
                break;

            case 6:
                TalbevelLiveClassDescriptionFragment.refreshLiveClassDetail((TalbevelLiveClassDescriptionFragment)target);
                break;

            case 7:
                TalbevelMessageCommentFragment.invokeUpdateNewNotification((TalbevelMessageCommentFragment)target);
                break;

            default:
                TalbevelTabActivity.runUserCheck((TalbevelTabActivity)target);

        }
    }
}

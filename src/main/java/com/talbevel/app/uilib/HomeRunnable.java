/*
 * Runs one of seven no-argument Home jobs, chosen by the action code. The jobs include updating
 * the module label, loading the course list or the user profile, and checking the badge count.
 */
package com.talbevel.app.uilib;

public final class HomeRunnable implements Runnable {
    public final int action;
    public final Home home;

    public HomeRunnable(Home home, int action) {
        this.action = action;
        this.home = home;
    }

    @Override
    public final void run() {
        // Codes 0 to 5 map one to one to handlers. Any other code refreshes the courses.
        switch (this.action) {
            case 0:
                Home.updateApplicationLevelModuleLabel(this.home);
                return;
            case 1:
                Home.invokeShowDialogAction(this.home);
                return;
            case 2:
                Home.invokeLoadCourseList(this.home);
                return;
            case 3:
                Home.triggerCheckAddBadgeCount(this.home);
                return;
            case 4:
                Home.triggerLoadUserProfile(this.home);
                return;
            case 5:
                Home.invokeCheckEmailAgreementDone(this.home);
                return;
            default:
                Home.invokeRefreshCourses(this.home);
        }
    }
}

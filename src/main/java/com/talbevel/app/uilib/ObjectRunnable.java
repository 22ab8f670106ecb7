/*
 * Runs one of six small jobs on an untyped target, and the action code decides what the target is.
 * The target can be a Home13 whose Home loads menus, a fragment or screen to update, a String
 * passed to ModuleActivity.saveFolderDeleteFlag, or a VideoPlayerFragment whose controls hide.
 */
package com.talbevel.app.uilib;

public final class ObjectRunnable implements Runnable {
    public final int action;
    public final Object target;

    public ObjectRunnable(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                ((Home13) this.target).getHome().invokeLoadApplicationMenus();
                return;
            case 1:
                ((TalbevelAllActivitiesFragment) this.target).hideProgress();
                return;
            case 2:
                ((TalbevelAllCourseListFragment) this.target).updateCourseListView();
                return;
            case 3:
                ((TalbevelProfileEdit) this.target).checkNetworkAndSync();
                return;
            // Code 4 is the only one whose target is data rather than a screen.
            case 4:
                ModuleActivity.saveFolderDeleteFlag((String) this.target);
                return;
            default:
                VideoPlayerFragment.hideControlsDelayed((VideoPlayerFragment) this.target);
        }
    }
}

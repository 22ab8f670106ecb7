/*
 * Runs one of four no-argument ModuleActivity jobs by action code: invokeCheckTrail, logout,
 * deleting internal files, or background logout for any code above 2.
 */
package com.talbevel.app.uilib;

public final class ModuleRunnable implements Runnable {
    public final int action;
    public final ModuleActivity activity;

    public ModuleRunnable(ModuleActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Whoever posts or executes this Runnable decides which thread the chosen job runs on.
        switch (this.action) {
            case 0:
                this.activity.invokeCheckTrail();
                return;
            case 1:
                this.activity.performLogout();
                return;
            case 2:
                this.activity.invokeDeleteInternalFiles();
                return;
            default:
                this.activity.performBackgroundLogout();
        }
    }
}

package com.talbevel.app.uilib;

/**
 * Posted work for ModuleActivity, with one static task per action code.
 */
public final class ModuleRunnable implements Runnable {
    public final int action;
    public final ModuleActivity activity;

    public ModuleRunnable(ModuleActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                ModuleActivity.invokeCheckTrail(this.activity);
                return;
            case 1:
                ModuleActivity.invokeLogoutApp(this.activity);
                return;
            case 2:
                ModuleActivity.invokeDeleteInternalFiles(this.activity);
                return;
            // Codes other than 0 to 2 run the background logout.
            default:
                ModuleActivity.performBackgroundLogout(this.activity);
        }
    }
}

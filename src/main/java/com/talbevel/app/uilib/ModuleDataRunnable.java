/*
 * Runs one of three data-carrying jobs on a ModuleActivity, and the action fixes the payload's
 * type. The payload is a sync service for code 0, a Bitmap for code 1, and a session URL String
 * for any other code.
 */
package com.talbevel.app.uilib;

import android.graphics.Bitmap;

import com.talbevel.app.sync.interfaces.ISyncWorkerService;

public final class ModuleDataRunnable implements Runnable {
    public final int action;
    public final ModuleActivity activity;
    public final Object data;

    public ModuleDataRunnable(ModuleActivity activity, Object data, int action) {
        this.action = action;
        this.activity = activity;
        this.data = data;
    }

    @Override
    public final void run() {
        switch (this.action) {
            // Code 0 treats the activity as TalbevelAllActivitiesFragment. It hides the progress
            // first and then opens the player with the service.
            case 0:
                ((TalbevelAllActivitiesFragment) this.activity).hideProgress();
                ((TalbevelAllActivitiesFragment) this.activity).navigateToPlayerFragment((ISyncWorkerService) this.data);
                return;
            case 1:
                ((TalbevelParentProfileEdit) this.activity).uploadSelectedImage((Bitmap) this.data);
                return;
            default:
                this.activity.checkSessionUrl((String) this.data);
        }
    }
}

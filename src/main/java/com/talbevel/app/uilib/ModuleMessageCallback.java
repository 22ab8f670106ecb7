package com.talbevel.app.uilib;

import android.os.Handler;
import android.os.Message;

/**
 * Handler callback for ModuleActivity. The handler's boolean result tells Handler whether the
 * message was consumed.
 */
public final class ModuleMessageCallback implements Handler.Callback {
    public final int action;
    public final ModuleActivity activity;

    public ModuleMessageCallback(ModuleActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final boolean handleMessage(Message message) {
        switch (this.action) {
            case 0:
                return ModuleActivity.handleBuildDifferenceMessage(this.activity, message);
            case 1:
                return ModuleActivity.handleLogoutMessage(this.activity, message);
            case 2:
                return ModuleActivity.handleProgressDismissMessage(this.activity, message);
            case 3:
                return ModuleActivity.handleNotesOpenMessage(this.activity, message);
            // Action 4 and any unlisted code go to the open-assignment handler.
            default:
                return ModuleActivity.handleOpenAssignmentMessage(this.activity, message);
        }
    }
}

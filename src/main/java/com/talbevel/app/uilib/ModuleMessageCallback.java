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
                return this.activity.handleBuildDifferenceMessage(message);
            case 1:
                return this.activity.handleLogoutMessage(message);
            case 2:
                return this.activity.handleProgressDismissMessage(message);
            case 3:
                return this.activity.handleNotesOpenMessage(message);
            // Action 4 and any unlisted code go to the open-assignment handler.
            default:
                return this.activity.handleOpenAssignmentMessage(message);
        }
    }
}

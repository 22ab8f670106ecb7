/*
 * Sends Handler messages to one of six screens by action code. The field is typed
 * TalbevelModuleSearchImplActivity, yet every branch casts it to a screen class such as
 * TalbevelAddKidFragment or TalbevelChangePassword. The object passed in must therefore be an
 * instance of the class the code selects, or the cast throws.
 */
package com.talbevel.app.uilib;

import android.os.Handler;
import android.os.Message;

public final class SearchMessageCallback implements Handler.Callback {
    public final int action;
    public final TalbevelModuleSearchImplActivity activity;

    public SearchMessageCallback(TalbevelModuleSearchImplActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final boolean handleMessage(Message message) {
        switch (this.action) {
            // Only code 0 calls a static handler, and it passes the cast object explicitly.
            case 0:
                return TalbevelAddKidFragment.handleAddKidMessage((TalbevelAddKidFragment) this.activity, message);
            case 1:
                return ((TalbevelChangePassword) this.activity).handleChangeResult(message);
            case 2:
                return ((TalbevelProfileEdit) this.activity).showNetworkErrorAlert(message);
            case 3:
                return ((TalbevelSettingActivity) this.activity).handleInitMessage(message);
            case 4:
                return ((TalbevelSyncSummary) this.activity).handleSyncMessage(message);
            default:
                return ((TalbevelTermsAndConditionsFragment) this.activity).handleProgressMessage(message);
        }
    }
}

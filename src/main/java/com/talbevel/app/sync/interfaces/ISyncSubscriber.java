package com.talbevel.app.sync.interfaces;

import android.content.Context;

/**
 * Told when a whole sync round starts, ends or is broken off, and when the next round is due.
 */
public interface ISyncSubscriber {

    void syncStarted(boolean isManualSyncTriggered, Context context);

    void syncSucceed(boolean isManualSyncTriggered, Context context, String syncId);

    void syncInteruppted(boolean isManualSyncTriggered, Context context, String syncId);

    void setSyncScheduleTime(long time);

    void setSyncHighScheduleTime(Context context);
}

package app.sync;

import androidx.work.impl.model.WorkGenerationalId;

/**
 * Hears the result of a deferred work request (its generational id) run by app.sync.SyncManager.
 */
public interface SyncListener {

    void onSyncResult(WorkGenerationalId request, boolean result);
}

package app.sync;

import app.work.WorkRequest;

/**
 * Hears the result of a deferred work request run by app.sync.SyncManager.
 */
public interface SyncListener {

    void onSyncResult(WorkRequest request, boolean result);
}

package com.talbevel.app.sync.interfaces;

/**
 * Told when a worker starts, and whether it succeeded.
 */
public interface ISyncWorkerSubscriber {

    void startWorker(ISyncWorkerService workerService, boolean isResponseSave);

    void workerSucceed(ISyncWorkerService workerService);

    void workerFailed(ISyncWorkerService workerService);
}

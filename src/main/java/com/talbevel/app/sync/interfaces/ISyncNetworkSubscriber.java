package com.talbevel.app.sync.interfaces;

/**
 * Told when a queued server call starts, and whether it succeeded.
 */
public interface ISyncNetworkSubscriber {

    void startNetworkHit(INetworkService networkService);

    void networkSucceed(ISyncWorkerService workerService);

    void networkFailed(INetworkService networkService);
}

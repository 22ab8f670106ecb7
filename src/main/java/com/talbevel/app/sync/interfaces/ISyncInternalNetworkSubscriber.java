package com.talbevel.app.sync.interfaces;

/**
 * Told about server calls that a screen or another service starts directly (not in a sync round),
 * and about the progress of file downloads.
 */
public interface ISyncInternalNetworkSubscriber {

    void startInternalNetworkHit(INetworkService networkService);

    void internalNetworkSucceed(INetworkService networkService);

    void internalNetworkFailed(INetworkService networkService);

    void updateFileProgress(INetworkService networkService, boolean downloadCompleted);
}

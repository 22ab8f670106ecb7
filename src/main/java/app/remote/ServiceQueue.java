package app.remote;

import app.remote.result.ResultCallback;

/**
 * Queue markers of RemoteServiceWorker: SHUTDOWN ends its loop.
 */
public final class ServiceQueue {
    public static final ResultCallback SHUTDOWN = result -> {
    };

    private ServiceQueue() {
    }
}

package app.remote.result;

/**
 * A task queued for a RemoteServiceWorker: it receives the session or the error.
 */
public interface ResultCallback {
    void invoke(SessionResult result);
}

package app.remote.api;

/**
 * A session opened with a remote service; the tasks of a RemoteServiceWorker run with it.
 */
public interface RemoteSession {
}

package app.remote.result;

import app.remote.api.RemoteSession;

/**
 * An open session, or the error that kept it from opening.
 */
public final class SessionResult {
    public final RemoteSession session;
    public final Throwable error;

    public SessionResult(RemoteSession session, Throwable error) {
        this.session = session;
        this.error = error;
    }

    public static SessionResult ofError(Throwable error) {
        return new SessionResult(null, error);
    }
}

package app.remote.session;

import app.remote.api.RemoteSession;

import java.io.Closeable;
import java.io.IOException;

/**
 * The session that a provider opens; closing it releases the connection it holds.
 */
public class RemoteSessionImpl implements RemoteSession, Closeable {

    private final Closeable connection;

    public RemoteSessionImpl(Closeable connection) {
        this.connection = connection;
    }

    @Override
    public void close() throws IOException {
        connection.close();
    }
}

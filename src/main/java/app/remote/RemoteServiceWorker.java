package app.remote;

import java.io.IOException;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Opens a session through its client and runs the queued tasks with it (TaskRunnable kind 3),
 * until ServiceQueue.SHUTDOWN is taken.
 */
public final class RemoteServiceWorker {

    /** Opens sessions of a given type. */
    public interface Provider {
        Object open(Class<?> type) throws IOException;
    }

    /** The client side of the service: its session provider. */
    public static final class Client {
        public final Provider provider;

        public Client(Provider provider) {
            this.provider = provider;
        }
    }

    public final Client client;
    public final BlockingQueue<Object> queue = new LinkedBlockingQueue<>();

    public RemoteServiceWorker(Client client) {
        this.client = client;
    }
}

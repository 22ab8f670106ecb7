package callbacks;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The callbacks waiting for a running load; AppInitTask's last mode tells each of them and clears
 * running.
 */
public final class CallbackRegistry {
    public static final ArrayList<RegisteredCallback> callbacks = new ArrayList<>();
    public static final AtomicBoolean running = new AtomicBoolean(false);

    private CallbackRegistry() {
    }
}

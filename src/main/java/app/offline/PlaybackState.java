package app.offline;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The items that the background thread manages, as the main thread last heard of them, and the
 * listeners told of each change (MessageDispatcher kind 3).
 */
public final class PlaybackState {

    /** Told of the item list and its changes on the main thread. */
    public interface Listener {
        void onInitialized(PlaybackState state);

        void onChanged(Object item, Exception error);

        void onRemoved(Object item);

        void onIdle();

        void onWaitingChanged(PlaybackState state, boolean waiting);
    }

    public final CopyOnWriteArraySet<Listener> listeners = new CopyOnWriteArraySet<>();
    public List<?> items = Collections.emptyList();
    public boolean initialized;
    public int pendingCount;
    public int activeCount;
    public boolean paused;
    public boolean waiting;

    /**
     * Works out whether the items wait (not paused and some item there); true when that changed.
     */
    public boolean updateState() {
        boolean nowWaiting = !paused && !items.isEmpty();
        boolean changed = nowWaiting != waiting;
        waiting = nowWaiting;
        return changed;
    }

    public void notifyStateChanged() {
        for (Listener listener : listeners) {
            listener.onWaitingChanged(this, waiting);
        }
    }
}

package app.routing;

import java.util.Collection;

/** Hands record changes on to its listener. */
public final class TrackRegistry {

    public interface Listener {
        void notifyChanged(RecordKey key, RecordScope scope, Collection<?> records);
    }

    public final Listener listener;

    public TrackRegistry(Listener listener) {
        this.listener = listener;
    }
}

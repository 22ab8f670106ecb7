package app.offline;

import java.util.List;

/**
 * One item changed or removed, with the whole list after the change and the error that ended it,
 * if any (MessageDispatcher kind 3, what 2).
 */
public final class PlaylistUpdate {
    public final Object item;
    public final boolean removed;
    public final List<?> items;
    public final Exception error;

    public PlaylistUpdate(Object item, boolean removed, List<?> items, Exception error) {
        this.item = item;
        this.removed = removed;
        this.items = items;
        this.error = error;
    }
}

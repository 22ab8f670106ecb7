package records;

import java.util.Comparator;

import queue.QueueItem;

/**
 * Orders queued pieces (kind 1): the least recently used first, so a queue polls it first.
 */
public final class SourceRecord implements Comparator<QueueItem> {
    public final int kind;

    public SourceRecord(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(QueueItem first, QueueItem second) {
        return Integer.compare(first.order, second.order);
    }
}

package queue;

import java.util.PriorityQueue;

import records.SourceRecord;

/**
 * Takes the rendered pieces that Handler messages hand over (app.ui.list.MessageHandlerCallback
 * kind 5): what 2 holds a piece in queue, least recently used first; what 1 handles it at once,
 * so it leaves the queue.
 */
public class QueueProcessor {
    public final PriorityQueue<QueueItem> queue = new PriorityQueue<>(11, new SourceRecord(1));

    public void process(QueueItem item) {
        queue.remove(item);
    }
}

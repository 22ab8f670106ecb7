package queue;

import android.graphics.Bitmap;

/**
 * One rendered piece held in the bounded render queues of app.core.AppCoordinator (kind 2): its
 * bitmap, recycled when the piece is dropped, and its place in the order of use.
 */
public final class QueueItem {
    public final Bitmap recyclable;
    public final int order;

    public QueueItem(Bitmap recyclable, int order) {
        this.recyclable = recyclable;
        this.order = order;
    }
}

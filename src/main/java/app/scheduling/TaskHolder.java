package app.scheduling;

import app.eventstore.EventExecutor;

/** The uploader's hold on the event store whose client metrics it resets after an upload. */
public final class TaskHolder {
    public final EventExecutor eventStore;

    public TaskHolder(EventExecutor eventStore) {
        this.eventStore = eventStore;
    }
}

package app.eventstore;

/** An event store that old events can be cleaned out of (see EventExecutor). */
public interface EventStoreQuery {
}

package app.eventstore;

/** A step applied to a value the event store reads (a cursor over its rows), giving a result. */
public interface MetricsSink {
    Object apply(Object input);
}

package app.routing;

/** The scope (time range) a change of records applies to. */
public final class RecordScope {
}

package app.routing;

/** The key that a set of records is kept under. */
public final class RecordKey {
}

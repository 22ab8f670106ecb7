package app.routing;

/** A recorded event that a CallbackAdapter (kind 15) is built for. */
public final class EventRecord {
}

package app.routing;

/** The listeners an EventRecord is reported to. */
public final class ListenerSet {
}

package app.handler;

/** What a dispatch.ActionDispatcher acts on. */
public interface ActionTarget {
}

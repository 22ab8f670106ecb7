package app.action;

/**
 * Takes wall actions and pushed-message events for the sync queue.
 */
public interface ActionSink {

    void addAction(ActivityRequest action);

    void addEvent(ActivityLaunchRequest event);
}

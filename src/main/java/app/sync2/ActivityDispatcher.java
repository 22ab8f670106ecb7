package app.sync2;

import app.action.ActionSink;
import app.action.ActivityLaunchRequest;
import app.action.ActivityRequest;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands activity requests (actions) and launch requests (events) to every registered sink. The
 * first dispatch also creates ActionDispatcher, which registers itself and forwards to TaskQueue.
 */
public final class ActivityDispatcher {

    public static ActivityDispatcher instance = null;

    public final CopyOnWriteArrayList<ActionSink> sinks = new CopyOnWriteArrayList<>();

    /** The listener told when a decoder is released (TaskRunnable kind 7). */
    public Object listener;

    public static synchronized ActivityDispatcher getInstance() {
        if (instance == null) {
            instance = new ActivityDispatcher();
        }
        return instance;
    }

    public void register(ActionSink sink) {
        if (!sinks.contains(sink)) {
            sinks.add(sink);
        }
    }

    /**
     * A null request, as createAction gives for a class it cannot build, is dropped.
     */
    public void dispatch(ActivityRequest action) {
        if (action != null) {
            ActionDispatcher.getInstance();
            for (ActionSink sink : sinks) {
                sink.addAction(action);
            }
        }
    }

    public void dispatch(ActivityLaunchRequest event) {
        if (event != null) {
            ActionDispatcher.getInstance();
            for (ActionSink sink : sinks) {
                sink.addEvent(event);
            }
        }
    }

    public void post(ActivityRequest action) {
        dispatch(action);
    }

    public void submit(ActivityLaunchRequest event) {
        dispatch(event);
    }
}

/*
 * Holds pending activity requests and launch requests in two FIFO lists and passes them to the
 * ActivityThreadPool, one item per call. addAction and addEvent each enqueue under the queue lock,
 * set the shared mode flag, and then call dispatchNext with that mode, which decides which list is
 * served. A single lazily built instance is shared through getInstance.
 */
package app.sync2;

import app.action.ActionSink;
import app.action.ActivityLaunchRequest;
import app.action.ActivityRequest;
import app.core.ActivityThreadPool;
import app.logging.ErrorLogger;
import com.talbevel.app.uilib.TalbevelStudentApplication;
import com.talbevel.app.util.ApplicationUtil;

import java.util.LinkedList;

import org.apache.log4j.Logger;

public final class TaskQueue implements ActionSink {

    public boolean eventMode = false;

    public LinkedList actions = null;

    public LinkedList events = null;

    public static TaskQueue instance = null;

    public final ErrorLogger trace = new ErrorLogger(0);
    /**
     * This method is responsible for returning an instance of this class
     * @param mode - Whether the task queue operates in event or action mode
     * @return TaskQueue - A task queue instance
     */
    public static synchronized TaskQueue getInstance(boolean mode) {

        // The mode argument only seeds the first instance; later calls return the existing queue
        // unchanged.
        if (instance == null) {
            instance = new TaskQueue(mode);
        }
        return instance;
    }

    public TaskQueue(boolean mode) {

        Logger.getLogger(TalbevelStudentApplication.class);
        this.eventMode = mode;
        this.actions = new LinkedList();
        this.events = new LinkedList();
    }

    /**
     * Queues a request and dispatches in action mode
     */
    @Override
    public final synchronized void addAction(ActivityRequest request) {

        this.eventMode = false;
        this.actions.add(request);
        dispatchNext(this.eventMode);
    }

    /**
     * Queues a launch request and dispatches in event mode
     */
    @Override
    public final synchronized void addEvent(ActivityLaunchRequest launch) {

        this.eventMode = true;
        this.events.add(launch);
        dispatchNext(this.eventMode);
    }

    /**
     * Sends at most one item per call. In action mode with actions pending, the oldest action runs
     * and the method returns. Otherwise, when events are pending, the pool is opened and, only in
     * event mode, the oldest event runs. For example, addEvent while actions are queued skips the
     * action branch and runs the oldest event, and the actions wait for a later addAction.
     */
    public final synchronized void dispatchNext(boolean eventMode) {

        try {

            ActivityThreadPool wrapper = ActivityThreadPool
                    .getInstance();

            if (null != wrapper
                    && null != actions && !actions.isEmpty()) {

                ActivityRequest request = null;

                // Waits until no other thread holds the wrapper's lock
                synchronized (wrapper) {

                }

                if (!eventMode) {

                    request = (ActivityRequest) actions.poll();

                    wrapper.execute(request);

                    trace.log("exectue Thread Element == Entity Id-> ", request.getEntityId()
                            + "Action ->" + request.getType());
                    return;
                }
            }

            if (null != wrapper && null != events && !events.isEmpty()) {

                wrapper.open();

                if (eventMode) {

                    ActivityLaunchRequest launch = (ActivityLaunchRequest) events
                            .poll();

                    wrapper.execute(launch);

                    trace.log("exectue Thread Element == Entity Id-> ",
                            launch.getClass().getName() + "Action ->" + launch.getClass().getName());
                }
            }

        } catch (Exception e) {

            // Any exception is logged and is not passed on to the caller.
            ApplicationUtil.loggerInfo(e);
        }
    }
}

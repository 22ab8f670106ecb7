/*
 * Lazily creates one shared dispatcher, registers it with ActivityDispatcher, and forwards each
 * action or event to the shared TaskQueue; it also builds request objects reflectively from a
 * class.
 */
package app.sync2;

import app.action.ActionSink;
import app.action.ActivityLaunchRequest;
import app.action.ActivityRequest;
import com.talbevel.app.uilib.TalbevelStudentApplication;
import com.talbevel.app.util.ApplicationUtil;

import org.apache.log4j.Logger;

public final class ActionDispatcher implements ActionSink {

    public static ActionDispatcher instance = null;

    public static String syncId;

    public Logger logger = null;

    public ActionDispatcher() {

        // Nothing to do here
    }

    /**
     * The first call creates, registers and stores the dispatcher, and assigns the logger before
     * publishing it through the static field; later calls return the stored object.
     */
    public static ActionDispatcher getInstance() {
        if (instance == null) {
            ActionDispatcher dispatcher = new ActionDispatcher();

            ActivityDispatcher.getInstance().register(dispatcher);
            Logger.getLogger(TalbevelStudentApplication.class);
            dispatcher.logger = Logger.getLogger(ApplicationUtil.class);
            instance = dispatcher;
        }
        return instance;
    }

    @Override
    public void addAction(ActivityRequest action) {

        // The mode argument matters only if this call creates the queue; addAction itself switches
        // the queue to action mode.
        TaskQueue.getInstance(false).addAction(action);
    }

    @Override
    public void addEvent(ActivityLaunchRequest event) {

        try {
            TaskQueue queue = TaskQueue.getInstance(true);
            queue.eventMode = true;
            queue.addEvent(event);
        } catch (Exception e) {
            ApplicationUtil.loggerInfo(e);
        }

    }

    /**
     * Uses the class's accessible no-argument constructor and returns null when instantiation or
     * access fails; a class that is not an ActivityRequest raises an uncaught ClassCastException.
     */
    public ActivityRequest createAction(Class<?> cls) {
        try {
            return (ActivityRequest) cls.newInstance();
        } catch (InstantiationException e) {
            ApplicationUtil.saveErrorMessage("Exception" + e.getMessage(), logger);
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            ApplicationUtil.saveErrorMessage("Exception" + e.getMessage(), logger);
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same rules as createAction, applied to launch requests.
     */
    public ActivityLaunchRequest createEvent(Class<?> cls) {

        try {
            return (ActivityLaunchRequest) cls.newInstance();
        } catch (InstantiationException e) {
            ApplicationUtil.saveErrorMessage("Exception" + e.getMessage(), logger);
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            ApplicationUtil.saveErrorMessage("Exception" + e.getMessage(), logger);
            e.printStackTrace();
        }
        return null;
    }
}

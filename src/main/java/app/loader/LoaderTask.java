package app.loader;

import android.os.Handler;

/**
 * One load: the work runs on the loader's thread and its end is posted to callbackHandler, where
 * the callback hears of it (TaskRunnable kinds 16 and 17).
 */
public final class LoaderTask {
    public final Runnable load;
    public final LoadCallback callback;
    public final Handler callbackHandler;

    public LoaderTask(Runnable load, LoadCallback callback, Handler callbackHandler) {
        this.load = load;
        this.callback = callback;
        this.callbackHandler = callbackHandler;
    }

    /** Runs the load, then posts its completion to the callback handler. */
    public static void start(LoaderTask task) {
        task.load.run();
        task.callbackHandler.post(new app.device.TaskRunnable(task, task.callback, 16));
    }
}

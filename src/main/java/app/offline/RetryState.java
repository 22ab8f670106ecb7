package app.offline;

import android.os.Handler;

import app.loader.LoaderTask;

/**
 * A load run through a handler (MessageDispatcher kind 2): what 0 starts it, what 1 carries its
 * IOException; once canceled, later messages are ignored and eventHandler hears what 3.
 */
public final class RetryState {
    public final LoaderTask loader;
    public final Handler eventHandler;
    public Handler handler;
    public boolean canceled;

    public RetryState(LoaderTask loader, Handler eventHandler) {
        this.loader = loader;
        this.eventHandler = eventHandler;
    }
}

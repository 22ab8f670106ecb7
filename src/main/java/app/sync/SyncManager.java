package app.sync;

import java.util.ArrayList;

/**
 * Keeps the listeners told about deferred work results (see uilib/DeferredTask); they are called
 * while lock is held.
 */
public final class SyncManager {

    public final Object lock = new Object();
    public final ArrayList<SyncListener> listeners = new ArrayList<>();
}

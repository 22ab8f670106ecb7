/*
 * Wraps three deferred jobs in one Runnable, picked by the action code: updating a
 * VideoPlayerFragment's notes, telling a SyncManager's listeners about a sync result, or walking
 * an OfflineDownloader's listeners to save or refresh an offline URL. target and argument are
 * untyped, and each branch casts them to the types it expects, so a mismatched pair throws
 * ClassCastException when the task runs.
 */
package com.talbevel.app.uilib;

import java.util.Iterator;

import app.download2.OfflineDownloader;
import app.player3.OfflineSaver;
import app.sync.SyncListener;
import app.sync.SyncManager;
import androidx.work.impl.model.WorkGenerationalId;

public final class DeferredTask implements Runnable {
    public final int action;
    public final Object target;
    public final boolean flag;
    public final Object argument;

    /**
     * flag is the sync result for action 1 and, for the offline-saver action, whether to save.
     */
    public DeferredTask(Object target, Object argument, boolean flag, int action) {
        this.action = action;
        this.target = target;
        this.argument = argument;
        this.flag = flag;
    }

    /**
     * This is a shortcut for the notes job. It fixes action 0, with the fragment as target and the
     * text as argument.
     */
    public DeferredTask(VideoPlayerFragment fragment, String text, boolean flag) {
        this.action = 0;
        this.target = fragment;
        this.flag = flag;
        this.argument = text;
    }

    @Override
    public final void run() {
        Iterator iterator;
        switch (this.action) {
            case 0:
                boolean notesFlag = this.flag;
                String text = (String) this.argument;
                VideoPlayerFragment.updateVideoNotes((VideoPlayerFragment) this.target, text, notesFlag);
                return;
            case 1:
                SyncManager syncManager = (SyncManager) this.target;
                WorkGenerationalId workRequest = (WorkGenerationalId) this.argument;
                boolean result = this.flag;
                // Listeners are notified while the manager's lock is held.
                synchronized (syncManager.lock) {
                    // Iterating under the lock keeps other code that synchronizes on the same lock
                    // from changing the list during the loop. A listener that blocks also holds up
                    // those callers.
                    iterator = syncManager.listeners.iterator();
                    while (iterator.hasNext()) {
                        ((SyncListener) iterator.next()).onSyncResult(workRequest, result);
                    }
                }
                return;
            default:
                // An empty listener list makes this branch do nothing.
                iterator = ((OfflineDownloader) this.target).listeners.iterator();
                while (iterator.hasNext()) {
                    OfflineSaver saver = (OfflineSaver) iterator.next();
                    boolean save = this.flag;
                    String url = (String) this.argument;
                    // A true flag saves the URL through every listener. A false flag only
                    // refreshes the listeners whose offlineUrl is non-null and equal to the URL.
                    if (save) {
                        saver.saveOffline(url);
                    } else {
                        String offlineUrl = saver.offlineUrl;
                        if (offlineUrl != null) {
                            if ((offlineUrl.equals(url))) {
                                saver.fragment.refresh();
                            }
                        }
                    }
                }
        }
    }
}

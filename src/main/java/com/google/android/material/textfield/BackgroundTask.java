package com.google.android.material.textfield;

import com.facebook.appevents.internal.SessionInfo;
import com.facebook.appevents.internal.SessionLogger;

import analytics.timer.SessionState;
import analytics.timer.TimeSpentTask;

/**
 * The shrunk build's background tasks of several callers, one per kind: 7 ends the app-events
 * session of a TimeSpentTask when its timeout passes with no activity back in front.
 */
public final class BackgroundTask implements Runnable {
    public final Object owner;
    public final int kind;

    public BackgroundTask(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 7: {
                TimeSpentTask task = (TimeSpentTask) owner;
                if (SessionState.sessionInfo == null) {
                    SessionState.sessionInfo = new SessionInfo(Long.valueOf(task.timestamp), null);
                }
                // An activity resumed meanwhile keeps the session open.
                if (SessionState.activeCount.get() <= 0) {
                    SessionLogger.logDeactivateApp(task.activityName, SessionState.sessionInfo, SessionState.sourceApplication);
                    SessionInfo.clearSavedSessionFromDisk();
                    SessionState.sessionInfo = null;
                }
                synchronized (SessionState.lock) {
                    SessionState.timeoutFuture = null;
                }
                return;
            }
            case 13:
                // The community list asks the server for its next page.
                ((app.courselist.CommunityViewModel) owner).loadNextPage();
                return;
            default:
                throw new IllegalStateException("unknown kind " + kind);
        }
    }
}

package app.runnables;

import android.util.Log;

import app.telemetry.CallbackAdapter;

import java.net.MalformedURLException;
import java.net.URL;

import telemetry.session.NetworkHandler;
import telemetry.session.OfflineSessionTracker;
import telemetry.session.PendingRequest;

/**
 * A task posted to a session's handler; kind says which: 19 opens the telemetry session of a
 * downloaded video (owner, an OfflineSessionTracker) once the tracker is fully built.
 */
public final class ErrorRunnable implements Runnable {
    public final Object owner;
    public final int kind;

    public ErrorRunnable(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 19: {
                OfflineSessionTracker tracker = (OfflineSessionTracker) owner;
                // The session stored for the video is reused; otherwise one is created with the
                // same PUT a streaming session uses (DownloadNetworkHandler marks it a download),
                // and the callback stores the new id.
                String storedSessionId = tracker.storage.getSessionId(tracker.contentId);
                if (storedSessionId != null) {
                    synchronized (tracker) {
                        tracker.setSessionId(storedSessionId);
                        tracker.sessionHandler.post(tracker.updateTask);
                    }
                    return;
                }
                NetworkHandler networkHandler = tracker.networkHandler;
                if (networkHandler == null) {
                    return;
                }
                try {
                    URL url = new URL("https://stats.example/api/v2/");
                    PendingRequest request = new PendingRequest(url, tracker.sessionInfo.toString(), new CallbackAdapter(tracker, 29));
                    networkHandler.handler.obtainMessage(1, request).sendToTarget();
                } catch (MalformedURLException e) {
                    Log.e("DownloadSH", Log.getStackTraceString(e));
                }
                return;
            }
            default:
                throw new IllegalStateException("unknown kind " + kind);
        }
    }
}

/*
 * Relays Cast framework session and remote-media events into the CastVdoPlayer it is built with.
 * Session start and resume hand the session's RemoteMediaClient to updateCastClient. Session end
 * and suspension pass null, which detaches the client and switches the UI back. Status updates
 * make the player recompute its state, and progress ticks are written onto the player's current
 * LoadRequest. The player registers this one object as session listener, media callback and
 * progress listener.
 */
package castplayer;

import android.util.Log;

import app.player2.PlayerListener;

import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.Session;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

import java.util.Iterator;

public final class CastSessionCallback extends RemoteMediaClient.Callback implements SessionManagerListener,
        RemoteMediaClient.ProgressListener {
    public final CastVdoPlayer player;

    public CastSessionCallback(CastVdoPlayer player) {
        this.player = player;
    }

    // Progress update from the receiver: stores position and duration and notifies listeners
    @Override
    public final void onProgressUpdated(long position, long duration) {
        // Ticks that arrive before load or tryLoadFromCast has set currentItem are dropped. The
        // stored values let getDuration and getCurrentPosition still answer after the client is
        // gone.
        if (this.player.currentItem != null) {
            LoadRequest request = this.player.currentItem;
            request.position = position;
            request.duration = duration;
            // Listeners get onSeek with the current position on every tick, about once a second at
            // the 1000 ms interval the player registers, not only after a user seek.
            Iterator iterator = this.player.listeners.iterator();

            while(iterator.hasNext()) {
                PlayerListener listener = (PlayerListener)iterator.next();
                listener.onSeek(position);
            }
        }

    }

    @Override
    public final void onMetadataUpdated() {
    }

    @Override
    public final void onQueueStatusUpdated() {
    }

    @Override
    public final void onPreloadStatusUpdated() {
    }

    @Override
    public final void onSessionEnding(Session session) {
        CastSession castSession = (CastSession)session;
        // Only logs here; the client is detached later, in onSessionEnded.
        Log.e("CastVdoPlayer", "Session Ended " + castSession.getSessionId());
    }

    // Session resumed: attach its media client
    @Override
    public final void onSessionResumed(Session session, boolean wasSuspended) {
        // The cast holds because the player registers this listener for CastSession.class only.
        CastSession castSession = (CastSession)session;
        RemoteMediaClient client = castSession.getRemoteMediaClient();
        this.player.updateCastClient(client);
    }

    @Override
    public final void onSessionResumeFailed(Session session, int error) {
        CastSession castSession = (CastSession)session;
        Log.e("CastVdoPlayer", "Session resume failed. Error code " + error);
    }

    @Override
    public final void onSessionResuming(Session session, String sessionId) {
        CastSession castSession = (CastSession)session;
    }

    @Override
    public final void onSendingRemoteMediaRequest() {
    }

    @Override
    public final void onSessionEnded(Session session, int error) {
        CastSession castSession = (CastSession)session;
        Log.e("CastVdoPlayer", "Session Ended " + castSession.getSessionId());
        // Passing null clears castClient and, when a UI listener is attached, returns the UI to
        // the local player.
        this.player.updateCastClient(null);
    }

    // Media status changed on the receiver
    @Override
    public final void onStatusUpdated() {
        // Recomputes state and readiness, firing load, end and state-change callbacks as needed.
        this.player.updatePlaybackState();
    }

    @Override
    public final void onSessionSuspended(Session session, int reason) {
        CastSession castSession = (CastSession)session;
        // Suspension detaches the client the same way an end does, so a later onSessionResumed
        // attaches the resumed client again.
        this.player.updateCastClient(null);
    }

    @Override
    public final void onSessionStarting(Session session) {
        CastSession castSession = (CastSession)session;
    }

    // Session started: attach its media client
    @Override
    public final void onSessionStarted(Session session, String sessionId) {
        CastSession castSession = (CastSession)session;
        RemoteMediaClient client = castSession.getRemoteMediaClient();
        this.player.updateCastClient(client);
    }

    @Override
    public final void onSessionStartFailed(Session session, int startFailedErrorCode) {
        CastSession castSession = (CastSession)session;
        Log.e("CastVdoPlayer", "Session start failed. Error code " + startFailedErrorCode);
    }
}

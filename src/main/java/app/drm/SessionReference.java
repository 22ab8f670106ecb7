package app.drm;

import androidx.media3.exoplayer.drm.DrmSession;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;

/**
 * A session acquired ahead of playback for one format (TaskRunnable kind 9 acquires it).
 */
public final class SessionReference {
    public final SessionManager manager;
    public final DrmSessionEventListener.EventDispatcher eventDispatcher;
    public DrmSession session;
    public boolean isReleased;

    public SessionReference(SessionManager manager, DrmSessionEventListener.EventDispatcher eventDispatcher) {
        this.manager = manager;
        this.eventDispatcher = eventDispatcher;
    }
}

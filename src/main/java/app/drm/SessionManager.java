package app.drm;

import android.os.Looper;

import androidx.media3.common.Format;
import androidx.media3.exoplayer.analytics.PlayerId;
import androidx.media3.exoplayer.drm.DrmSession;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.media3.exoplayer.drm.DrmSessionManager;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

/**
 * Hands out DRM sessions of the given session manager while it is prepared, and keeps the
 * references that were acquired ahead of playback.
 */
public final class SessionManager {
    private final DrmSessionManager delegate;
    public final Set<SessionReference> references = Collections.newSetFromMap(new IdentityHashMap<>());
    public int prepareCount;
    public Looper playbackLooper;

    public SessionManager(DrmSessionManager delegate) {
        this.delegate = delegate;
    }

    public void setPlayer(Looper playbackLooper, PlayerId playerId) {
        this.playbackLooper = playbackLooper;
        delegate.setPlayer(playbackLooper, playerId);
    }

    public void prepare() {
        if (prepareCount++ == 0) {
            delegate.prepare();
        }
    }

    public void release() {
        if (prepareCount > 0 && --prepareCount == 0) {
            references.clear();
            delegate.release();
        }
    }

    public DrmSession acquireSession(Looper looper, DrmSessionEventListener.EventDispatcher eventDispatcher,
                                     Format format, boolean shouldReleasePreacquiredSessionsBeforeRetrying) {
        return delegate.acquireSession(eventDispatcher, format);
    }
}

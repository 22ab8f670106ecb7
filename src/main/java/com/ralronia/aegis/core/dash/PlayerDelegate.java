/*
 * Fronts a player session behind the Player interface. It holds at most one LoadSpecController and
 * forwards each getter and command to that session's VdoExoPlayerBase when one exists, returning
 * fixed defaults otherwise. A lifecycle state machine decides whether load may start a session,
 * and transitionTo releases the session when packing or releasing. Listeners are kept in a
 * copy-on-write set and also handed to the current player. Most public calls first notify
 * threadGuard through recordUsage. Caption selection is mirrored into fields and analytics events,
 * and a caption TextView is hidden on load and seek.
 */
package com.ralronia.aegis.core.dash;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.talbevel.app.ui.AnnotationRunnable;
import com.ralronia.aegis.media.Track;
import com.ralronia.aegis.player.VdoInitParams;

import app.device.DispatchRunnable;
import app.dispatch3.AegisUtils;
import app.dispatch3.TaggedDispatcher;
import app.error.ErrorMessages;
import app.media.ControlsView;
import app.media.VideoSurfaceLayout;
import model.EmptyMetadata;
import model.IndexedLabel;
import model.TimedRecord;
import app.offline.ui.VdoControlsListener;
import app.player2.PlaybackState;
import app.player2.Player;
import app.player2.PlayerListener;
import storage.ClearStorageCallback;
import captions.SubtitleOption;
import app.talbevel.tasks.TaskRunnable;
import telemetry.session.SessionBase;
import util.HashUtil;

import java.util.concurrent.CopyOnWriteArraySet;

public final class PlayerDelegate implements Player {
    // Allowed moves (LifecycleState): from CREATED to any state; from UNPACKED or RELEASED to
    // anything except CREATED; from PACKED only to RELEASED.

    public VideoSurfaceLayout viewContainer;
    public final Context context;
    public SessionBase analytics;
    public final ControlsView settings;
    public final ClearStorageCallback metricsReporter;
    public final Observer<Object> updateManager;
    public final TaggedDispatcher threadGuard;
    /**
     * Copy-on-write, so listeners can be added or removed while the set is being iterated.
     */
    public final CopyOnWriteArraySet<PlayerListener> eventListeners;
    /**
     * Both handlers post to the main looper; playerHandler's queue is cleared on RELEASED, and
     * uiHandler's queue on every load and seek.
     */
    public final Handler playerHandler;
    public final Handler uiHandler;
    /**
     * Null before the first load and after stop, PACKED or RELEASED; every forwarding method
     * checks it and its player for null.
     */
    public LoadSpecController session;
    /**
     * Starts at CREATED and is changed only by transitionTo.
     */
    public LifecycleState state = LifecycleState.CREATED;
    /**
     * Cached so that getPlayWhenReady can answer before any player exists.
     */
    public boolean playWhenReady;
    public TextView captionView;
    /**
     * Remembers whether captions are shown, so a repeated caption selection does not send a second
     * visibility event.
     */
    public boolean captionsVisible = false;
    /**
     * The last chosen caption language, or "none" after captions were turned off.
     */
    public String captionLanguage = null;
    public final MutableLiveData<SessionBase> lifecycleRegistry = new MutableLiveData<>();

    public PlayerDelegate(
            Context context,
            VideoSurfaceLayout viewContainer,
            ControlsView playbackSettings,
            ClearStorageCallback impressionCallback,
            Observer<Object> updateManager,
            SessionBase analytics) {
        this.context = context;
        this.analytics = analytics;
        this.settings = playbackSettings;
        this.metricsReporter = impressionCallback;
        this.updateManager = updateManager;
        this.threadGuard = TaggedDispatcher.schedulePeriodicSync(context);
        this.eventListeners = new CopyOnWriteArraySet<PlayerListener>();
        this.playerHandler = new Handler(Looper.getMainLooper());
        this.uiHandler = new Handler(Looper.getMainLooper());

        try {
            // Moves from CREATED straight to UNPACKED with the container and no playback state, so
            // no session is created yet; a failure is only logged.
            this.transitionTo(LifecycleState.UNPACKED, Pair.create(viewContainer, null));
        } catch (Exception e) {
            Log.e("PDelegate", Log.getStackTraceString(e));
        }

        // Schedules a TaskRunnable on the main thread five seconds after construction; load and
        // seek clear uiHandler's queue, so it is cancelled if either runs first.
        uiHandler.postDelayed(new TaskRunnable(this, viewContainer, 25, false), 5000L);
    }

    @Override
    public final void release() {
        this.threadGuard.recordUsage();
        if (this.session != null) {
            VdoExoPlayerBase vdoPlayer = this.session.player;
            if (vdoPlayer != null) {
                vdoPlayer.release();
                return;
            }
        }

        if (this.session != null) {
            this.load(this.session.params);
        }

    }

    @Override
    public final boolean getPlayWhenReady() {
        this.threadGuard.recordUsage();
        if (this.session == null) {
            return this.playWhenReady;
        } else {
            VdoExoPlayerBase vdoPlayer = this.session.player;
            // Answers from the player once it exists, otherwise from the cached flag.
            return vdoPlayer == null ? this.playWhenReady : vdoPlayer.getPlayWhenReady();
        }
    }

    @Override
    public final float getPlaybackSpeed() {
        this.threadGuard.recordUsage();
        if (this.session != null) {
            VdoExoPlayerBase vdoPlayer = this.session.player;
            if (vdoPlayer != null) {
                return vdoPlayer.getPlaybackSpeed();
            }
        }

        // Normal speed is assumed when no player exists.
        return 1.0F;
    }

    @Override
    public final void selectTracks(Track[] tracks) {
        this.threadGuard.recordUsage();
        // An empty array returns before any caption state or player change.
        if (tracks.length == 0) {
            return;
        }

        int length = tracks.length;

        // Only the first caption track (type 3) updates caption state
        for(int i = 0; i < length; ++i) {
            Track selectTrack = tracks[i];
            if (selectTrack.type == 3) {
                // Track.CAPTIONS_OFF is stored as the language "none".
                this.captionLanguage = selectTrack == Track.CAPTIONS_OFF ? "none" : selectTrack.language;
                // Caption visibility is tracked only while analytics is attached, so with null
                // analytics captionsVisible stays unchanged.
                if (this.analytics != null) {
                    if (selectTrack == Track.CAPTIONS_OFF) {
                        this.analytics.recordEvent("captionVisibilityFalse", "");
                        this.captionsVisible = false;
                    } else if (!this.captionsVisible) {
                        this.analytics.recordEvent("captionVisibilityTrue", "");
                        this.captionsVisible = true;
                    }
                }
                break;
            }
        }

        // All tracks, captions included, are then forwarded to the player.
        if (this.session != null) {
            VdoExoPlayerBase vdoPlayer = this.session.player;
            if (vdoPlayer != null) {
                vdoPlayer.setSelectedTracks(tracks);
            }
        }
    }

    @Override
    public final Track[] getSelectedTracks() {
        this.threadGuard.recordUsage();
        // Returns a new empty array when there is no session or player, so callers never get null.
        return this.session == null ? new Track[0] :
                (this.session.player == null ? new Track[0] : this.session.player.collectSelectedTracks());
    }

    @Override
    public final boolean isLoading() {
        this.threadGuard.recordUsage();
        if (this.session != null) {
            VdoExoPlayerBase vdoPlayer = this.session.player;
            if (vdoPlayer != null && vdoPlayer.isLoading()) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final void setRenderer(VdoControlsListener renderer) {
        this.threadGuard.recordUsage();
        // A null renderer is ignored; otherwise it is removed from the listener set and then
        // handed to the current player.
        if (renderer != null) {
            this.eventListeners.remove(renderer);
            if (this.session != null) {
                VdoExoPlayerBase vdoPlayer = this.session.player;
                if (vdoPlayer != null) {
                    vdoPlayer.setRenderer(renderer);
                }
            }
        }
    }

    @Override
    public final long getDuration() {
        this.threadGuard.recordUsage();
        if (this.session != null) {
            VdoExoPlayerBase vdoPlayer = this.session.player;
            if (vdoPlayer != null) {
                return vdoPlayer.getDuration();
            }
        }

        return 0L;
    }

    @Override
    public final int getPlaybackState() {
        this.threadGuard.recordUsage();
        if (this.session != null) {
            VdoExoPlayerBase vdoPlayer = this.session.player;
            if (vdoPlayer != null) {
                return vdoPlayer.getPlaybackState();
            }
        }

        // With no player this returns 1, the same value as Media3's Player.STATE_IDLE.
        return 1;
    }

    @Override
    public final void setPlayWhenReady(boolean playWhenReady) {
        this.threadGuard.recordUsage();
        // Stored even without a player, so that getPlayWhenReady reports it.
        this.playWhenReady = playWhenReady;
        if (this.session != null) {
            VdoExoPlayerBase vdoPlayer = this.session.player;
            if (vdoPlayer != null) {
                vdoPlayer.setPlayWhenReady(this.playWhenReady);
            }
        }
    }

    @Override
    public final long getCurrentPosition() {
        this.threadGuard.recordUsage();
        if (this.session != null) {
            VdoExoPlayerBase vdoPlayer = this.session.player;
            if (vdoPlayer != null) {
                return vdoPlayer.getCurrentTime();
            }
        }

        return 0L;
    }

    @Override
    public final EmptyMetadata getSessionInfo() {
        this.threadGuard.recordUsage();
        // A new EmptyMetadata is returned when nothing is loaded.
        return this.session == null ? new EmptyMetadata() : (this.session.player == null ? new EmptyMetadata() : this.session.player.getSessionInfo());
    }

    // Validates the lifecycle transition, then applies the new state's side effects
    public final void transitionTo(LifecycleState requestedState, Pair fragment) {
        String transitionTrace = this.state + " -> " + requestedState;
        // Only the source state is checked, and CREATED has no case, so any request from it
        // passes; for example, PACKED to UNPACKED throws while PACKED to RELEASED passes.
        switch(this.state) {
            case UNPACKED:
            case RELEASED:
                if (requestedState == LifecycleState.CREATED) {
                    throw new IllegalStateException(HashUtil.concat("Transition not allowed: ", transitionTrace));
                }
                break;
            case PACKED:
                if (requestedState != LifecycleState.RELEASED) {
                    throw new IllegalStateException(HashUtil.concat("Transition not allowed: ", transitionTrace));
                }
        }

        // The new state is set before the side effects run, so attachSession below already sees
        // UNPACKED and prepares the session.
        this.state = requestedState;
        char[] attributeId = AegisUtils.HEX_DIGITS;
        switch(requestedState) {
            case UNPACKED:
                // The fragment pairs the view container with an optional PlaybackState; when a
                // state is present, a session is rebuilt from its params and attached, otherwise
                // only the container is stored.
                if (fragment != null) {
                    this.viewContainer = (VideoSurfaceLayout)fragment.first;
                    PlaybackState playbackState = (PlaybackState)fragment.second;
                    if (playbackState != null) {
                        this.attachSession(new LoadSpecController(playbackState.params, playbackState, this.context, this));
                    }
                }
                break;
            case PACKED:
                // Packing drops the session but keeps the view container and any queued handler
                // work.
                if (this.session != null) {
                    this.session.release();
                }
                this.session = null;
                break;
            case RELEASED:
                // Releasing also detaches the container and clears playerHandler's queue, so
                // callbacks already posted there no longer run.
                this.viewContainer = null;
                this.playerHandler.removeCallbacksAndMessages(null);
                if (this.session != null) {
                    this.session.release();
                }
                this.session = null;
        }

    }

    @Override
    public final void addPlayerListener(PlayerListener listener) {
        this.threadGuard.recordUsage();
        // Null listeners are ignored; a listener is kept in the set and also registered with the
        // current player.
        if (listener != null) {
            this.eventListeners.add(listener);
            if (this.session != null) {
                VdoExoPlayerBase vdoPlayer = this.session.player;
                if (vdoPlayer != null) {
                    vdoPlayer.addListener(listener);
                }
            }
        }
    }

    @Override
    public final void removePlayerListener(PlayerListener listener) {
        this.threadGuard.recordUsage();
        // The listener is removed from both the set and the current player.
        this.eventListeners.remove(listener);
        if (this.session != null) {
            VdoExoPlayerBase vdoPlayer = this.session.player;
            if (vdoPlayer != null) {
                vdoPlayer.removeListener(listener);
            }
        }
    }

    @Override
    public final Track[] getAvailableTracks() {
        this.threadGuard.recordUsage();
        return this.session == null ? new Track[0] : (this.session.player == null ? new Track[0] : this.session.player.collectAvailableTracks());
    }

    @Override
    public final void selectSubtitle(String languageCode, SubtitleOption subtitleOption) {
        this.threadGuard.recordUsage();
        if (this.session != null) {
            VdoExoPlayerBase vdoPlayer = this.session.player;
            if (vdoPlayer != null) {
                vdoPlayer.selectSubtitle(languageCode, subtitleOption);
            }
        }
    }

    @Override
    public final boolean isLive() {
        this.threadGuard.recordUsage();
        // Reports true exactly when the session has a player.
        return this.session != null && this.session.player != null;
    }

    @Override
    public final TimedRecord getErrorInfo() {
        this.threadGuard.recordUsage();
        if (this.session != null) {
            VdoExoPlayerBase vdoPlayer = this.session.player;
            if (vdoPlayer != null) {
                // Returns the player's stored error, or null when there is no player.
                return vdoPlayer.errorInfo;
            }
        }

        return null;
    }

    @Override
    public final void load(VdoInitParams params) {
        this.threadGuard.recordUsage();
        // Pending uiHandler tasks are cancelled first, and any caption view is hidden and removed
        // from the container.
        uiHandler.removeCallbacksAndMessages(null);
        if (captionView != null) {
            captionView.setVisibility(View.GONE);
            viewContainer.removeView(captionView);
        }

        // Only UNPACKED starts a session; in CREATED, PACKED or RELEASED the call does nothing
        // beyond the cleanup above.
        if (this.state == LifecycleState.UNPACKED) {
            LoadSpecController newSession = new LoadSpecController(params, null, this.context, this);
            this.attachSession(newSession);
        } else {
            if (this.state == LifecycleState.PACKED) {
                char[] attributeId = AegisUtils.HEX_DIGITS;
            } else if (this.state == LifecycleState.RELEASED) {
                char[] attributeId = AegisUtils.HEX_DIGITS;
            } else {
                char[] attributeId = AegisUtils.HEX_DIGITS;
            }
        }

    }

    /**
     * Restores a view and optional playback state through transitionTo; from PACKED this throws
     * and is only logged, so nothing changes.
     */
    public final void load(VideoSurfaceLayout viewContainer, PlaybackState playbackState) {
        this.threadGuard.recordUsage();

        try {
            this.transitionTo(LifecycleState.UNPACKED, Pair.create(viewContainer, playbackState));
        } catch (Exception e) {
            Log.e("PDelegate", Log.getStackTraceString(e));
        }
    }

    public final void attachSession(LoadSpecController newSession) {
        try {
            // The Media3 version check runs unless the params opt out; a RuntimeException from it
            // aborts attaching and reports error 1203 on the main thread.
            if (!newSession.params.skipExoPlayerCheck) {
                AegisUtils.checkMedia3Version();
            }
        } catch (RuntimeException runtimeException) {
            final String detail = runtimeException.getMessage();
            Log.e("VdoPlayer", detail != null ? detail : "ExoPlayer not found");

            // The exception message is preferred, and the bundled text for code 1203 is used only
            // when that message is null.
            String absentLibraryError = detail != null ? detail : ErrorMessages.getErrorMessage(1203);
            IndexedLabel failureInfo = new IndexedLabel(1203, absentLibraryError, -1);

            playerHandler.post(new DispatchRunnable(19, this, newSession, failureInfo));
            return;
        }

        // A RELEASED player never takes a new session; in any other state the old session is
        // released before it is replaced.
        if (this.state != LifecycleState.RELEASED) {
            if (this.session != null) {
                this.session.release();
            }

            this.session = newSession;
            // Only in UNPACKED is the new session prepared; in other states it is stored but not
            // prepared.
            if (this.state == LifecycleState.UNPACKED) {
                if (this.analytics != null) {
                    // Any previous analytics session is closed and cleared before preparing, and
                    // an AnnotationRunnable for the new session is posted to the main thread.
                    this.analytics.close();
                }

                this.analytics = null;
                this.playerHandler.post(new AnnotationRunnable(this, newSession, 13));
                try {
                    // A preparation failure is only logged, and the session stays attached.
                    newSession.preparer.prepare(this.context, newSession);
                } catch (Exception e) {
                    Log.e("PDelegate", Log.getStackTraceString(e));
                }

            } else {
                char[] attributeId = AegisUtils.HEX_DIGITS;
            }
        } else {
            char[] attributeId = AegisUtils.HEX_DIGITS;
        }

    }

    @Override
    public final void seekTo(long position) {
        this.threadGuard.recordUsage();
        if (this.session != null) {
            VdoExoPlayerBase vdoPlayer = this.session.player;
            if (vdoPlayer != null) {
                vdoPlayer.seekTo(position);
            }
        }

        // Like load, seeking also cancels pending uiHandler tasks and hides and detaches the
        // caption view.
        uiHandler.removeCallbacksAndMessages(null);
        if (captionView != null) {
            captionView.setVisibility(View.GONE);
            viewContainer.removeView(captionView);
        }

    }

    @Override
    public final void setPlaybackSpeed(float speed) {
        this.threadGuard.recordUsage();
        if (this.session != null) {
            VdoExoPlayerBase vdoPlayer = this.session.player;
            if (vdoPlayer != null) {
                vdoPlayer.setPlaybackSpeed(speed);
            }
        }
    }

    @Override
    public final void stop() {
        // Releases and drops the session without changing the lifecycle state, so a later load in
        // UNPACKED can start a new one.
        if (this.session != null) {
            this.session.release();
        }

        this.session = null;
    }

    public final boolean isPacked() {
        return this.state == LifecycleState.PACKED;
    }

    public final boolean isReleased() {
        return this.state == LifecycleState.RELEASED;
    }

    public final void pack() {
        this.threadGuard.recordUsage();

        try {
            // Moves to PACKED, which releases the session; from PACKED itself the transition
            // throws and is only logged.
            this.transitionTo(LifecycleState.PACKED, null);
        } catch (Exception e) {
            Log.e("PDelegate", Log.getStackTraceString(e));
        }
    }
}

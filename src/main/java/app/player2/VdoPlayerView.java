/*
 * Frame view that hosts the video surface, a subtitle marquee overlay and playback controls inside
 * a resizable frame, and owns the core player delegate built on them. Building that player needs
 * two things, in either order: an initialize call, which registers a listener and sets
 * initPending, and a ready surface, which SurfaceCallback reports through surfaceReady. Whichever
 * comes last runs initPlayerIfReady, unless stopped is set when the surface appears, and listeners
 * then hear of success on the main thread. stopPlayback packs the player and sets stopped.
 * restorePlayback clears stopped and reloads the player from a PlaybackState, such as one returned
 * by getLastPlaybackState.
 */
package app.player2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import com.ralronia.aegis.media.Track;
import com.ralronia.aegis.player.PlayerHost;
import com.ralronia.aegis.core.dash.LoadSpecController;
import com.ralronia.aegis.core.dash.VdoExoPlayerBase;

import app.dispatch3.AegisUtils;
import app.dispatch3.TaggedDispatcher;
import app.media.AspectFrameLayout;
import app.media.ControlsView;
import app.media.ResizeFrame;
import app.media.VideoSurfaceLayout;
import app.marquee.MarqueeText;
import app.marquee.MarqueeView;
import storage.ClearStorageCallback;
import telemetry.session.SessionBase;

import java.util.concurrent.CopyOnWriteArraySet;

public final class VdoPlayerView extends AspectFrameLayout implements PlayerView2 {

    public final ControlsView controlsView;
    public final TaggedDispatcher threadChecker;
    public final ResizeFrame resizeFrame;
    public final MarqueeView subtitleOverlay;
    public final VideoSurfaceLayout surfaceContainer;
    /**
     * Telemetry tracker for the current session. layoutCallback replaces it with each value the
     * core player's lifecycleRegistry emits, and it is passed into each newly built core player.
     */
    public SessionBase csHandler;
    /**
     * Null until initPlayerIfReady first runs with both flags set. It is rebuilt only after it
     * reports released.
     */
    public com.ralronia.aegis.core.dash.PlayerDelegate corePlayer;
    /**
     * Holds the init listeners from initialize. As a set, it keeps one entry when the same
     * listener is added twice, and its copy-on-write iteration lets the posted loop run while
     * listeners are being added.
     */
    public final CopyOnWriteArraySet listeners;
    public final Handler mainHandler;
    public int resizeMode;
    public int stretchMode;
    /**
     * Set by stopPlayback and cleared by restorePlayback. While it is set, a newly created surface
     * does not start initialization.
     */
    public boolean stopped;
    public boolean surfaceReady;
    /**
     * Set by initialize and cleared once the player is built, so a surface that appears later
     * knows a request is waiting.
     */
    public boolean initPending;
    public final ClearStorageCallback uiCallback;
    public final androidx.lifecycle.Observer<Object> updateCallback;
    public final androidx.lifecycle.Observer<SessionBase> layoutCallback;

    public VdoPlayerView(Activity activity) {
        super(activity, null, 0);
        this.listeners = new CopyOnWriteArraySet();
        // stretchMode starts at 1, one of the two values setVideoStretchMode accepts.
        this.stretchMode = 1;
        this.stopped = false;
        this.surfaceReady = false;
        this.initPending = false;
        this.uiCallback = new ClearStorageCallback(this, 17);
        // An update from the player core lays the view out again.
        this.updateCallback = update -> requestLayout();
        // The player core hands on each new session's telemetry tracker, which the view keeps.
        this.layoutCallback = tracker -> this.csHandler = tracker;
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.threadChecker = TaggedDispatcher.schedulePeriodicSync(activity);
        setBackgroundColor(Color.BLACK);
        this.surfaceContainer = new VideoSurfaceLayout(activity, null, 0);
        VideoSurfaceLayout videoSurfaceLayout = this.surfaceContainer;
        // A green background is applied only when the layout has none of its own.
        if (videoSurfaceLayout.getBackground() == null) {
            videoSurfaceLayout.setBackgroundColor(Color.GREEN);
        }

        videoSurfaceLayout.surfaceView = new SurfaceView(activity);
        // setSecure keeps the surface's content out of screenshots and non-secure displays.
        videoSurfaceLayout.surfaceView.setSecure(true);
        videoSurfaceLayout.addView(videoSurfaceLayout.surfaceView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        videoSurfaceLayout.surfaceHolder = videoSurfaceLayout.surfaceView.getHolder();


        // Surface callbacks drive initPlayerIfReady and keep surfaceReady current.
        this.surfaceContainer.setSurfCallback(new SurfaceCallback(this));
        this.surfaceContainer.setId(View.generateViewId());

        this.subtitleOverlay = new MarqueeView(activity);

        this.resizeFrame = new ResizeFrame(activity, null);
        this.resizeFrame.scaleMode = 0;

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // The surface and the subtitle overlay share these params, while the
        // controls fill the frame without gravity.
        layoutParams.gravity = Gravity.CENTER;

        this.controlsView = new ControlsView(activity);

        FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

        this.resizeFrame.addView(this.surfaceContainer, layoutParams);
        this.resizeFrame.addView(this.subtitleOverlay, layoutParams);
        // Because of this order of addition, the controls are drawn above the subtitles, and the
        // subtitles above the video.
        this.resizeFrame.addView(this.controlsView, layoutParams2);

        // The cached resizeMode starts from the frame's own value, so setResizeMode can skip calls
        // that change nothing.
        this.resizeMode = this.resizeFrame.getResizeMode();
        addView(this.resizeFrame, layoutParams);
    }

    public final boolean hasActivePlayer() {
        this.threadChecker.recordUsage();
        com.ralronia.aegis.core.dash.PlayerDelegate vdoPlayer = this.corePlayer;
        // True only while a core player exists that is neither packed nor released, so this
        // returns false right after stopPlayback packs it.
        return vdoPlayer != null && !vdoPlayer.isPacked() && !vdoPlayer.isReleased();
    }

    /**
     * Creates the core player once initialization was requested and the surface exists.
     */
    public final void initPlayerIfReady() {
        boolean pending = this.initPending;
        if (pending && this.surfaceReady) {
            char[] hexDigits = AegisUtils.HEX_DIGITS;
            Context context = getContext();
            SessionBase sessionHandler = this.csHandler;
            ControlsView controlsView = this.controlsView;
            ClearStorageCallback uiCallback = this.uiCallback;
            VideoSurfaceLayout videoSurfaceLayout = this.surfaceContainer;
            androidx.lifecycle.Observer<Object> updateCallback = this.updateCallback;
            // An existing unreleased player is reused. A second initialize therefore builds
            // nothing new and only notifies every registered listener again.
            if (this.corePlayer == null || this.corePlayer.isReleased()) {
                this.corePlayer = new com.ralronia.aegis.core.dash.PlayerDelegate(context, videoSurfaceLayout, controlsView, uiCallback, updateCallback, sessionHandler);
                // observeForever ties the observer to no lifecycle, so it is not removed
                // automatically.
                this.corePlayer.lifecycleRegistry.observeForever(this.layoutCallback);
            }
            this.initPending = false;
            // Posting to the main looper means listeners are called on the main thread after this
            // method returns, even when it already runs there.
            this.mainHandler.post(() -> {
                // Every listener that asked for initialization hears that the player exists.
                for (Object listener : this.listeners) {
                    ((InitListener) listener).onInitializationSuccess(this, this.corePlayer, false);
                }
            });
        }
    }

    public final void initialize(InitListener listener2) {
        this.threadChecker.recordUsage();
        Log.i("VdoPlayer",
                "Init VdoPlayer/1.26.8 [" + Build.DEVICE + ", " + Build.MODEL + ", " + Build.MANUFACTURER + ", "
                + Build.VERSION.SDK_INT + "]");
        this.threadChecker.recordUsage();
        // A null listener still sets initPending, so the player is built even though no listener
        // is told.
        if (listener2 != null) {
            this.listeners.add(listener2);
        }
        this.initPending = true;
        initPlayerIfReady();
    }

    public final void stopPlayback() {
        this.threadChecker.recordUsage();
        com.ralronia.aegis.core.dash.PlayerDelegate vdoPlayer = this.corePlayer;
        if (vdoPlayer != null) {
            vdoPlayer.pack();
        }
        MarqueeView marqueeView = this.subtitleOverlay;
        char[] hexDigits = AegisUtils.HEX_DIGITS;
        MarqueeText[] marqueeTexts = marqueeView.marquees;
        // Each pending marquee runnable is removed from its view before the array is replaced with
        // four empty slots, so none of them runs after the stop.
        for (MarqueeText marqueeText : marqueeTexts) {
            if (marqueeText != null) {
                marqueeText.view.removeCallbacks(marqueeText);
            }
        }
        marqueeView.marquees = new MarqueeText[4];
        marqueeView.invalidate();
        this.stopped = true;
    }

    public final void restorePlayback(PlaybackState state) {
        this.threadChecker.recordUsage();
        this.stopped = false;
        com.ralronia.aegis.core.dash.PlayerDelegate vdoPlayer = this.corePlayer;
        if (vdoPlayer != null) {
            // Without a core player, only the stopped flag is cleared and the state is ignored.
            vdoPlayer.load(this.surfaceContainer, state);
        }
    }

    /**
     * Returns null when there is no core player or no session. position stays 0 and tracks stays
     * null when the inner player is absent, and tracks are also skipped while isAdaptiveVideo() is
     * true.
     */
    public PlaybackState getLastPlaybackState() {
        this.threadChecker.recordUsage();
        com.ralronia.aegis.core.dash.PlayerDelegate vdoPlayer = this.corePlayer;
        PlaybackState playbackState = null;
        if (vdoPlayer != null) {
            long position = 0;
            Track[] tracks = null;
            vdoPlayer.threadGuard.recordUsage();
            LoadSpecController session = vdoPlayer.session;
            if (session != null) {
                VdoExoPlayerBase exoPlayer = session.player;
                if (exoPlayer != null) {
                    position = exoPlayer.getCurrentTime();
                    if (!vdoPlayer.session.player.isAdaptiveVideo()) {
                        tracks = vdoPlayer.session.player.getSelectedTracks();
                    }
                }
            }
            // The params come from the session, while speed and play-when-ready come from the
            // delegate itself, and captionLanguage fills the mediaId slot.
            LoadSpecController currentSession = vdoPlayer.session;
            if (currentSession != null) {
                String mediaId = vdoPlayer.captionLanguage;
                float playbackSpeed = vdoPlayer.getPlaybackSpeed();
                boolean playWhenReady = vdoPlayer.getPlayWhenReady();
                playbackState = new PlaybackState(currentSession.params, position, mediaId, tracks, playbackSpeed, playWhenReady);
            }
        }
        return playbackState;
    }

    public SessionBase getNewCSHandler() {
        return this.csHandler;
    }

    public Player getPlayer() throws PlayerHost.PlayerHostNotReadyException {
        this.threadChecker.recordUsage();
        com.ralronia.aegis.core.dash.PlayerDelegate vdoPlayer = this.corePlayer;
        if (vdoPlayer != null) {
            return vdoPlayer;
        }
        // Throws rather than returning null while initPlayerIfReady has not yet built the player.
        throw new PlayerHost.PlayerHostNotReadyException();
    }

    public int getResizeMode() {
        this.threadChecker.recordUsage();
        return this.resizeMode;
    }

    @Deprecated
    public int getVideoStretchMode() {
        this.threadChecker.recordUsage();
        return this.stretchMode;
    }

    @Override
    public void setAspectRatio(float ratio) {
        this.threadChecker.recordUsage();
        // Zero or negative ratios are ignored, leaving the previous ratio in place.
        if (ratio > 0.0f) {
            super.setAspectRatio(ratio);
        }
    }

    public void setResizeMode(int mode) {
        this.threadChecker.recordUsage();
        if (this.resizeMode != mode) {
            this.resizeMode = mode;
            this.resizeFrame.setResizeMode(mode);
        }
    }

    @Deprecated
    public void setVideoStretchMode(int mode) {
        this.threadChecker.recordUsage();
        if (this.stretchMode != mode) {
            // Mode 2 maps to resize mode 0 and mode 1 maps to resize mode 3. Any other value is
            // only logged and changes nothing. Passing the current stretch mode also does nothing,
            // even if resizeMode was changed directly since then.
            if (mode == 1 || mode == 2) {
                this.stretchMode = mode;
                if (mode == 2) {
                    setResizeMode(0);
                    return;
                } else {
                    setResizeMode(3);
                    return;
                }
            }
            Log.w("VdoPlayerView", "Invalid video stretch mode : " + mode);
        }
    }
}

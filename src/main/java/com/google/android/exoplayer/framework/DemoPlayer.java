package com.google.android.exoplayer.framework;

import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import control.PlayerControl;

import java.util.Collections;
import java.util.concurrent.CopyOnWriteArrayList;

import playback.FormatFactory;
import playback.PlayerCore;

/**
 * The app's player around the core player: its renderer builder, the core, the controls over it,
 * the main-thread handler, its listeners, the renderer-building state (1 idle, 2 building,
 * 3 built), the surface, the video renderer once built, whether it plays in the background (video
 * off), the caption and ID3 listeners and the error and info loggers. Renderer types: 0 video,
 * 1 audio, 2 text, 3 metadata.
 */
public final class DemoPlayer {
    public static final int RENDERER_COUNT = 4;
    public final RendererBuilder rendererBuilder;
    public final PlayerCore core;
    public final PlayerControl playerControl;
    public final Handler mainHandler;
    public final CopyOnWriteArrayList<PlayerListener> listeners = new CopyOnWriteArrayList<>();
    public int rendererBuildingState;
    public Surface surface;
    public Object videoRenderer;
    public boolean backgrounded;
    public CaptionListener captionListener;
    public Id3MetadataListener id3MetadataListener;
    public EventLogger errorLogger;
    public EventLogger infoLogger;
    private int lastReportedState = PlayerCore.STATE_IDLE;
    private boolean lastReportedPlayWhenReady;
    private int videoTrackToRestore;

    public DemoPlayer(RendererBuilder rendererBuilder) {
        this.rendererBuilder = rendererBuilder;
        this.core = new PlayerCore(RENDERER_COUNT);
        this.core.onStateChanged = this::maybeReportPlayerState;
        this.playerControl = new CoreControl(core);
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.rendererBuildingState = 1;
    }

    /** Tells the listeners when play-when-ready or the playback state has changed since last told. */
    public void maybeReportPlayerState() {
        boolean playWhenReady = core.playWhenReady;
        int state = rendererBuildingState == 2 ? PlayerCore.STATE_PREPARING : core.playbackState;
        if (lastReportedPlayWhenReady != playWhenReady || lastReportedState != state) {
            for (PlayerListener listener : listeners) {
                listener.onStateChanged(playWhenReady, state);
            }
            lastReportedPlayWhenReady = playWhenReady;
            lastReportedState = state;
        }
    }

    /** Hands the surface to the video renderer; the stand-in renderer draws nothing into it. */
    public void pushSurface(boolean blockForSurfacePush) {
    }

    /** In the background the video track is switched off, and restored when back. */
    public void setBackgrounded(boolean backgrounded) {
        if (this.backgrounded == backgrounded) {
            return;
        }
        this.backgrounded = backgrounded;
        if (backgrounded) {
            videoTrackToRestore = core.selectedTrackIndices[0];
            setSelectedTrack(0, -1);
        } else {
            setSelectedTrack(0, videoTrackToRestore);
        }
    }

    public void setSelectedTrack(int type, int index) {
        core.setSelectedTrack(type, index);
        if (type == 2 && index < 0 && captionListener != null) {
            captionListener.onCues(Collections.emptyList(), 0);
        }
    }

    /** From the renderer builder: the tracks per renderer type and the duration (-1 unknown). */
    public void onRenderers(FormatFactory[][] formats, long durationMs) {
        rendererBuildingState = 3;
        videoRenderer = formats.length > 0 && formats[0] != null && formats[0].length > 0 ? formats[0][0] : null;
        core.prepare(formats, durationMs);
        maybeReportPlayerState();
    }

    public void onRenderersError(Exception error) {
        for (PlayerListener listener : listeners) {
            listener.onError(error);
        }
        rendererBuildingState = 1;
        maybeReportPlayerState();
    }

    /** The platform controls over the core player. */
    static final class CoreControl implements PlayerControl {
        private final PlayerCore core;

        CoreControl(PlayerCore core) {
            this.core = core;
        }

        @Override
        public void start() {
            core.setPlayWhenReady(true);
        }

        @Override
        public void pause() {
            core.setPlayWhenReady(false);
        }

        @Override
        public int getDuration() {
            return core.getDuration() == -1L ? 0 : (int) core.getDuration();
        }

        @Override
        public int getCurrentPosition() {
            return (int) (core.internalPlayer.positionUs / 1000L);
        }

        @Override
        public void seekTo(int timeMillis) {
            core.internalPlayer.seekPositionMs = timeMillis;
            core.internalPlayer.pendingSeekCount.incrementAndGet();
            core.internalPlayer.handler.obtainMessage(6, 0, timeMillis).sendToTarget();
        }

        @Override
        public boolean isPlaying() {
            return core.playWhenReady;
        }

        @Override
        public int getBufferPercentage() {
            return core.getBufferedPercentage();
        }

        @Override
        public boolean canPause() {
            return true;
        }

        @Override
        public boolean canSeekBackward() {
            return true;
        }

        @Override
        public boolean canSeekForward() {
            return true;
        }

        @Override
        public int getAudioSessionId() {
            return 0;
        }

        @Override
        public void seekStarted(int seekingStart) {
        }

        @Override
        public void seekStoped(int seekingStop) {
        }
    }
}

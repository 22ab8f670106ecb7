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
 * The app's player around the core player: a its renderer builder, b the core, c the controls over
 * it, d the main-thread handler, e its listeners, f the renderer-building state (1 idle,
 * 2 building, 3 built), i the surface, j the video renderer once built, l whether it plays in the
 * background (video off), m and n the caption and ID3 listeners, o and p the error and info
 * loggers. Renderer types: 0 video, 1 audio, 2 text, 3 metadata.
 */
public final class m_2 {
    public static final int RENDERER_COUNT = 4;
    public final RendererBuilder a;
    public final PlayerCore b;
    public final PlayerControl c;
    public final Handler d;
    public final CopyOnWriteArrayList<PlayerListener> e = new CopyOnWriteArrayList<>();
    public int f;
    public Surface i;
    public Object j;
    public boolean l;
    public CaptionListener m;
    public Id3MetadataListener n;
    public EventLogger o;
    public EventLogger p;
    private int lastReportedState = PlayerCore.STATE_IDLE;
    private boolean lastReportedPlayWhenReady;
    private int videoTrackToRestore;

    public m_2(RendererBuilder rendererBuilder) {
        this.a = rendererBuilder;
        this.b = new PlayerCore(RENDERER_COUNT);
        this.b.onStateChanged = this::a;
        this.c = new CoreControl(b);
        this.d = new Handler(Looper.getMainLooper());
        this.f = 1;
    }

    /** Tells the listeners when play-when-ready or the playback state has changed since last told. */
    public void a() {
        boolean playWhenReady = b.playWhenReady;
        int state = f == 2 ? PlayerCore.STATE_PREPARING : b.playbackState;
        if (lastReportedPlayWhenReady != playWhenReady || lastReportedState != state) {
            for (PlayerListener listener : e) {
                listener.onStateChanged(playWhenReady, state);
            }
            lastReportedPlayWhenReady = playWhenReady;
            lastReportedState = state;
        }
    }

    /** Hands the surface to the video renderer; the stand-in renderer draws nothing into it. */
    public void i(boolean blockForSurfacePush) {
    }

    /** In the background the video track is switched off, and restored when back. */
    public void j(boolean backgrounded) {
        if (this.l == backgrounded) {
            return;
        }
        this.l = backgrounded;
        if (backgrounded) {
            videoTrackToRestore = b.selectedTrackIndices[0];
            k(0, -1);
        } else {
            k(0, videoTrackToRestore);
        }
    }

    public void k(int type, int index) {
        b.setSelectedTrack(type, index);
        if (type == 2 && index < 0 && m != null) {
            m.onCues(Collections.emptyList(), 0);
        }
    }

    /** From the renderer builder: the tracks per renderer type and the duration (-1 unknown). */
    public void onRenderers(FormatFactory[][] formats, long durationMs) {
        f = 3;
        j = formats.length > 0 && formats[0] != null && formats[0].length > 0 ? formats[0][0] : null;
        b.prepare(formats, durationMs);
        a();
    }

    public void onRenderersError(Exception error) {
        for (PlayerListener listener : e) {
            listener.onError(error);
        }
        f = 1;
        a();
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

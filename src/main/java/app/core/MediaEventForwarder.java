/*
 * Relays media-source and DRM events reported by one child of a CompositeMediaSource to the
 * composite's own event dispatchers. Each callback first calls ensureWindowAndPeriod, which maps
 * the child's window index and period id to the composite's and swaps in dispatchers carrying
 * those values. It then hands the event to the matching dispatcher, passing load data through
 * translateTimes for load and format events. The same class also acts as a RendererBuilder and, in
 * its default kind, as a shared holder of a six-thread pool, reusing its four Object fields for
 * each role.
 */
package app.core;

import app.handler.Mp4Constants;

import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.media3.exoplayer.source.CompositeMediaSource;
import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSource.MediaPeriodId;
import androidx.media3.exoplayer.source.MediaSourceEventListener;

import logging.LogFileConfig;

import android.content.Context;
import android.os.Looper;

import com.google.android.exoplayer.framework.AsyncRendererBuilder;
import com.google.android.exoplayer.framework.DemoPlayer;
import com.talbevel.app.util.ApplicationConstant;
import com.talbevel.app.util.ApplicationUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.apache.log4j.Logger;

/**
 * Field meaning depends on construction. The default kind holds a logger, a rejection handler, a
 * thread factory and a 6-thread pool. When forwarding events, executor is the child id of the
 * CompositeMediaSource in logger, listeners is its MediaSourceEventListener.EventDispatcher and
 * config its DrmSessionEventListener.EventDispatcher. In buildRenderers(), the fields hold a
 * Context, the user agent and the URL.
 */
public final class MediaEventForwarder implements MediaSourceEventListener, DrmSessionEventListener, com.google.android.exoplayer.framework.RendererBuilder {
    public static MediaEventForwarder sInstance;
    public Object config;
    public Object executor;
    public Object listeners;
    public Object logger;

    public static final int DEFAULT_KIND = 0;
    /**
     * Synchronized, so concurrent first calls all receive the same default-kind instance.
     */
    public static synchronized MediaEventForwarder getInstance() {
        if (MediaEventForwarder.sInstance == null) {
            MediaEventForwarder.sInstance = new MediaEventForwarder(DEFAULT_KIND);
        }
        return MediaEventForwarder.sInstance;
    }

    /**
     * Kind 2 puts a fresh list in listeners and leaves executor and config null; every other kind
     * takes the default branch.
     */
    public MediaEventForwarder(int kind) {
        switch (kind) {
            case 2:
                this.executor = null;
                this.listeners = new ArrayList<>();
                this.config = null;
                this.logger = "";
                break;
            // The log path is applied before the logger is fetched.
            default: {
                LogFileConfig logFileConfig = new LogFileConfig();
                logFileConfig.filePath = ApplicationUtil.getInternalStoragePath() + File.separator + ApplicationConstant.FOLDER_NAME + File.separator + ApplicationConstant.LOG_FILE_NAME;
                logFileConfig.apply();
                this.logger = Logger.getLogger(MediaEventForwarder.class);
                final ThreadFactory threadFactory = Executors.defaultThreadFactory();
                final int cpuCount = Runtime.getRuntime().availableProcessors();
                final int corePoolSize = 6;
                final int maxPoolSize = 6;
                final long keepAliveTime = 10L;
                final LoggingRejectionHandler handler = new LoggingRejectionHandler();
                this.listeners = handler;
                this.config = threadFactory;
                // Tasks beyond six running ones wait in the unbounded queue, so the rejection
                // handler in listeners is reached only after the pool is shut down.
                this.executor = new ThreadPoolExecutor(corePoolSize, maxPoolSize, keepAliveTime, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), threadFactory, handler);
            }
        }
    }

    /**
     * Leaves every field null; they must be assigned before any event method or buildRenderers() is
     * called.
     */
    public MediaEventForwarder() {
    }

    /**
     * Every DRM callback has this shape: an unresolvable child period drops the event, otherwise
     * the dispatcher in config, possibly just rebuilt, receives it, here with n2 passed through
     * unchanged.
     */
    @Override
    public void onDrmSessionAcquired(final int n, final MediaPeriodId payload, final int n2) {
        if (this.ensureWindowAndPeriod(n, payload)) {
            ((DrmSessionEventListener.EventDispatcher) this.config).drmSessionAcquired(n2);
        }
    }

    @Override
    public void onDrmKeysLoaded(final int n, final MediaPeriodId payload) {
        if (this.ensureWindowAndPeriod(n, payload)) {
            ((DrmSessionEventListener.EventDispatcher) this.config).drmKeysLoaded();
        }
    }

    /**
     * Load and format callbacks use the dispatcher in listeners after it has been refreshed,
     * forwarding loadEventInfo as is and only the MediaLoadData through translateTimes.
     */
    @Override
    public void onLoadStarted(final int n, final MediaPeriodId payload, final LoadEventInfo loadEventInfo, final MediaLoadData deliveryOptions) {
        if (this.ensureWindowAndPeriod(n, payload)) {
            ((MediaSourceEventListener.EventDispatcher) this.listeners).loadStarted(loadEventInfo, this.translateTimes(deliveryOptions, payload));
        }
    }

    @Override
    public void onUpstreamDiscarded(final int n, final MediaPeriodId payload, final MediaLoadData deliveryOptions) {
        if (this.ensureWindowAndPeriod(n, payload)) {
            ((MediaSourceEventListener.EventDispatcher) this.listeners).upstreamDiscarded(this.translateTimes(deliveryOptions, payload));
        }
    }

    /**
     * executor must hold the Context, and listeners and config the two Strings, before this runs.
     */
    @Override
    public void buildRenderers(final DemoPlayer request) {
        // The loader is kept in logger so that cancel() can reach it. It connects on the looper
        // taken from request.mainHandler.
        final AsyncRendererBuilder loader = new AsyncRendererBuilder((Context) this.executor, (String) this.listeners, (String) this.config, request);
        this.logger = loader;
        final Looper looper = request.mainHandler.getLooper();
        loader.playlistFetcher.connect(looper, loader);
    }

    @Override
    public void cancel() {
        // Sets the loader's canceled flag and forgets it, so a second call does nothing.
        if (this.logger != null) {
            ((AsyncRendererBuilder) this.logger).canceled = true;
            this.logger = null;
        }
    }

    @Override
    public void onLoadCompleted(final int n, final MediaPeriodId payload, final LoadEventInfo loadEventInfo, final MediaLoadData deliveryOptions) {
        if (this.ensureWindowAndPeriod(n, payload)) {
            ((MediaSourceEventListener.EventDispatcher) this.listeners).loadCompleted(loadEventInfo, this.translateTimes(deliveryOptions, payload));
        }
    }

    @Override
    public void onLoadError(final int n, final MediaPeriodId payload, final LoadEventInfo loadEventInfo, final MediaLoadData deliveryOptions, final IOException ex, final boolean b) {
        // The IOException and the boolean flag are passed through untouched.
        if (this.ensureWindowAndPeriod(n, payload)) {
            ((MediaSourceEventListener.EventDispatcher) this.listeners).loadError(loadEventInfo, this.translateTimes(deliveryOptions, payload), ex, b);
        }
    }

    @Override
    public void onLoadCanceled(final int n, final MediaPeriodId payload, final LoadEventInfo loadEventInfo, final MediaLoadData deliveryOptions) {
        if (this.ensureWindowAndPeriod(n, payload)) {
            ((MediaSourceEventListener.EventDispatcher) this.listeners).loadCanceled(loadEventInfo, this.translateTimes(deliveryOptions, payload));
        }
    }

    @Override
    public void onDownstreamFormatChanged(final int n, final MediaPeriodId payload, final MediaLoadData deliveryOptions) {
        if (this.ensureWindowAndPeriod(n, payload)) {
            ((MediaSourceEventListener.EventDispatcher) this.listeners).downstreamFormatChanged(this.translateTimes(deliveryOptions, payload));
        }
    }

    // Refreshes both dispatchers when the window index or resolved period differs
    public boolean ensureWindowAndPeriod(final int n, final MediaPeriodId payload) {
        final Object id = this.executor;
        MediaPeriodId resolveMediaPeriod = null;
        // A null payload means a window-level event with no period. A payload that
        // getMediaPeriodIdForChildMediaPeriodId cannot resolve drops the event.
        if (payload != null) {
            resolveMediaPeriod = (MediaPeriodId) TypedWrapper.libraryCall((CompositeMediaSource) this.logger, "getMediaPeriodIdForChildMediaPeriodId", id, payload);
            if (resolveMediaPeriod == null) {
                return false;
            }
        }
        // The window index is translated on every accepted event, including those with a null
        // payload.
        final int windowIndex = (Integer) TypedWrapper.libraryCall((CompositeMediaSource) this.logger, "getWindowIndexForChildWindowIndex", id, n);
        // Dispatchers are rebuilt only when the window index or period differs, so repeated events
        // for the same window reuse them. A rebuilt dispatcher keeps the listeners of the one before.
        if (((MediaSourceEventListener.EventDispatcher) this.listeners).windowIndex != windowIndex || !Mp4Constants.areEqual(((MediaSourceEventListener.EventDispatcher) this.listeners).mediaPeriodId, resolveMediaPeriod)) {
            // The media and DRM dispatchers are compared separately, so either can be rebuilt
            // alone; e.g. a second event for window 0 and the same period reuses both, while a
            // switch to window 1 rebuilds both.
            this.listeners = ((MediaSourceEventListener.EventDispatcher) this.listeners).withParameters(windowIndex, resolveMediaPeriod);
        }
        if (((DrmSessionEventListener.EventDispatcher) this.config).windowIndex != windowIndex || !Mp4Constants.areEqual(((DrmSessionEventListener.EventDispatcher) this.config).mediaPeriodId, resolveMediaPeriod)) {
            this.config = ((DrmSessionEventListener.EventDispatcher) this.config).withParameters(windowIndex, resolveMediaPeriod);
        }
        return true;
    }

    /**
     * Maps the start and end times of a child's MediaLoadData onto the composite's timeline via
     * getMediaTimeForChildMediaTime, using the child id in executor and the child period.
     */
    public MediaLoadData translateTimes(final MediaLoadData deliveryOptions, final MediaPeriodId payload) {
        final long translateTime = (Long) TypedWrapper.libraryCall((CompositeMediaSource) this.logger, "getMediaTimeForChildMediaTime", this.executor, deliveryOptions.mediaStartTimeMs, payload);
        final long translateTime2 = (Long) TypedWrapper.libraryCall((CompositeMediaSource) this.logger, "getMediaTimeForChildMediaTime", this.executor, deliveryOptions.mediaEndTimeMs, payload);
        // When neither time changes, the same object is returned and nothing is allocated;
        // otherwise a new MediaLoadData copies the other five fields with the mapped times, e.g.
        // if 1000 and 5000 map to 11000 and 15000, the result carries those.
        if (translateTime == deliveryOptions.mediaStartTimeMs && translateTime2 == deliveryOptions.mediaEndTimeMs) {
            return deliveryOptions;
        }
        return new MediaLoadData(deliveryOptions.dataType, deliveryOptions.trackType, deliveryOptions.trackFormat, deliveryOptions.trackSelectionReason, deliveryOptions.trackSelectionData, translateTime, translateTime2);
    }

    /**
     * Default kind only, since executor must be the ThreadPoolExecutor; shutdownNow drains tasks
     * still queued and interrupts running workers.
     */
    public synchronized void release() {
        ((ThreadPoolExecutor) this.executor).shutdown();
        ((ThreadPoolExecutor)this.executor).shutdownNow();
    }

    @Override
    public void onDrmSessionManagerError(final int n, final MediaPeriodId payload, final Exception ex) {
        if (this.ensureWindowAndPeriod(n, payload)) {
            ((DrmSessionEventListener.EventDispatcher) this.config).drmSessionManagerError(ex);
        }
    }

    @Override
    public void onDrmKeysRestored(final int n, final MediaPeriodId payload) {
        if (this.ensureWindowAndPeriod(n, payload)) {
            ((DrmSessionEventListener.EventDispatcher) this.config).drmKeysRestored();
        }
    }

    @Override
    public void onDrmKeysRemoved(final int n, final MediaPeriodId payload) {
        if (this.ensureWindowAndPeriod(n, payload)) {
            ((DrmSessionEventListener.EventDispatcher) this.config).drmKeysRemoved();
        }
    }

    @Override
    public void onDrmSessionReleased(final int n, final MediaPeriodId payload) {
        if (this.ensureWindowAndPeriod(n, payload)) {
            ((DrmSessionEventListener.EventDispatcher) this.config).drmSessionReleased();
        }
    }
}

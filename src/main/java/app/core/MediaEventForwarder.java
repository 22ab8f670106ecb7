package app.core;

import app.handler.Mp4Constants;

import O0.j_2;
import O0.k_2;

import X0.h_2;
import X0.r_2;

import mediasource.DeliveryOptions;
import mediasource.MediaEventListener;
import mediasource.Payload;

import client.LooperClient;

import logging.LogFileConfig;

import android.content.Context;
import android.os.Looper;

import com.google.android.exoplayer.framework.m_2;
import com.google.android.exoplayer.framework.p_2;
import com.talbevel.app.util.ApplicationConstant;
import com.talbevel.app.util.ApplicationUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.apache.log4j.Logger;

/**
 * Field meaning depends on construction. The default kind holds a logger, a rejection handler, a
 * thread factory and a 6-thread pool. When forwarding events, executor is the id passed to h_2,
 * logger is the h_2, listeners is a SelectionId and config is a j_2. In c(), the fields hold a
 * Context and two Strings.
 */
public final class MediaEventForwarder implements MediaEventListener, k_2, com.google.android.exoplayer.framework.k_2 {
    public static MediaEventForwarder sInstance;
    public Object config;
    public Object executor;
    public Object listeners;
    public Object logger;

    public static final int DEFAULT_KIND = 0;
    /**
     * Synchronized, so concurrent first calls create only one default-kind instance.
     */
    public static synchronized MediaEventForwarder getInstance() {
        if (MediaEventForwarder.sInstance == null) {
            MediaEventForwarder.sInstance = new MediaEventForwarder(DEFAULT_KIND);
        }
        return MediaEventForwarder.sInstance;
    }

    public MediaEventForwarder(int kind) {
        switch (kind) {
            case 2:
                this.executor = null;
                this.listeners = new ArrayList<>();
                this.config = null;
                this.logger = "";
                break;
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
                // The unbounded queue keeps the pool at its 6 core threads. Rejection happens only
                // after shutdown.
                this.executor = new ThreadPoolExecutor(corePoolSize, maxPoolSize, keepAliveTime, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), threadFactory, handler);
            }
        }
    }

    /**
     * Leaves every field null; they must be assigned before any event method or c() is called.
     */
    public MediaEventForwarder() {
    }

    @Override
    public void E(final int n, final Payload payload, final int n2) {
        // Every event method drops the event when ensureWindowAndPeriod returns false.
        if (this.ensureWindowAndPeriod(n, payload)) {
            ((j_2) this.config).d(n2);
        }
    }

    @Override
    public void H(final int n, final Payload payload) {
        if (this.ensureWindowAndPeriod(n, payload)) {
            ((j_2) this.config).a();
        }
    }

    @Override
    public void onLoadStarted(final int n, final Payload payload, final r_2 loadEventInfo, final DeliveryOptions deliveryOptions) {
        if (this.ensureWindowAndPeriod(n, payload)) {
            ((AppTheme.SelectionId) this.listeners).loadStarted(loadEventInfo, this.translateTimes(deliveryOptions, payload));
        }
    }

    @Override
    public void onUpstreamDiscarded(final int n, final Payload payload, final DeliveryOptions deliveryOptions) {
        if (this.ensureWindowAndPeriod(n, payload)) {
            ((AppTheme.SelectionId) this.listeners).upstreamDiscarded(this.translateTimes(deliveryOptions, payload));
        }
    }

    @Override
    public void c(final m_2 request) {
        // The loader is kept in logger so that cancel() can reach it. It connects on the looper
        // taken from request.d.
        final p_2 loader = new p_2((Context) this.executor, (String) this.listeners, (String) this.config, request);
        this.logger = loader;
        final Looper looper = request.d.getLooper();
        ((LooperClient) loader.e).connect(looper, loader);
    }

    @Override
    public void cancel() {
        // Sets the loader's f flag and forgets it, so a second call does nothing.
        if (this.logger != null) {
            ((p_2) this.logger).f = true;
            this.logger = null;
        }
    }

    @Override
    public void onLoadCompleted(final int n, final Payload payload, final r_2 loadEventInfo, final DeliveryOptions deliveryOptions) {
        if (this.ensureWindowAndPeriod(n, payload)) {
            ((AppTheme.SelectionId) this.listeners).loadCompleted(loadEventInfo, this.translateTimes(deliveryOptions, payload));
        }
    }

    @Override
    public void onLoadError(final int n, final Payload payload, final r_2 loadEventInfo, final DeliveryOptions deliveryOptions, final IOException ex, final boolean b) {
        if (this.ensureWindowAndPeriod(n, payload)) {
            ((AppTheme.SelectionId) this.listeners).loadError(loadEventInfo, this.translateTimes(deliveryOptions, payload), ex, b);
        }
    }

    @Override
    public void onLoadCanceled(final int n, final Payload payload, final r_2 loadEventInfo, final DeliveryOptions deliveryOptions) {
        if (this.ensureWindowAndPeriod(n, payload)) {
            ((AppTheme.SelectionId) this.listeners).loadCanceled(loadEventInfo, this.translateTimes(deliveryOptions, payload));
        }
    }

    @Override
    public void onDownstreamFormatChanged(final int n, final Payload payload, final DeliveryOptions deliveryOptions) {
        if (this.ensureWindowAndPeriod(n, payload)) {
            ((AppTheme.SelectionId) this.listeners).downstreamFormatChanged(this.translateTimes(deliveryOptions, payload));
        }
    }

    // Refreshes both dispatchers when the window index or resolved period differs
    public boolean ensureWindowAndPeriod(final int n, final Payload payload) {
        final Object id = this.executor;
        Payload resolveMediaPeriod = null;
        // A null payload means a window-level event with no period. A payload that u() cannot
        // resolve drops the event.
        if (payload != null) {
            resolveMediaPeriod = ((h_2) this.logger).u(id, payload);
            if (resolveMediaPeriod == null) {
                return false;
            }
        }
        final int windowIndex = ((h_2) this.logger).w(n, id);
        // Dispatchers are rebuilt only when the window index or period differs, so repeated events
        // for the same window reuse them.
        if (((AppTheme.SelectionId) this.listeners).windowIndex != windowIndex || !Mp4Constants.areEqual((Payload) ((AppTheme.SelectionId) this.listeners).mediaPeriodId, resolveMediaPeriod)) {
            this.listeners = new AppTheme.SelectionId((CopyOnWriteArrayList) ((h_2) this.logger).c.c, windowIndex, resolveMediaPeriod);
        }
        if (((j_2) this.config).a != windowIndex || !Mp4Constants.areEqual(((j_2) this.config).b, resolveMediaPeriod)) {
            this.config = new j_2(((h_2) this.logger).d.c, windowIndex, resolveMediaPeriod);
        }
        return true;
    }

    public DeliveryOptions translateTimes(final DeliveryOptions deliveryOptions, final Payload payload) {
        final long translateTime = ((h_2) this.logger).v(deliveryOptions.mediaStartTimeMs, (Object) this.executor);
        final long translateTime2 = ((h_2) this.logger).v(deliveryOptions.mediaEndTimeMs, (Object) this.executor);
        // Returns the same instance when neither time changes. Otherwise a copy is made with only
        // the two times replaced.
        if (translateTime == deliveryOptions.mediaStartTimeMs && translateTime2 == deliveryOptions.mediaEndTimeMs) {
            return deliveryOptions;
        }
        return new DeliveryOptions(deliveryOptions.dataType, deliveryOptions.trackType, deliveryOptions.format, deliveryOptions.selectionReason, deliveryOptions.selectionData, translateTime, translateTime2);
    }

    /**
     * Valid only for the default kind, where executor is a ThreadPoolExecutor. shutdownNow drops
     * queued tasks and interrupts running ones.
     */
    public synchronized void release() {
        ((ThreadPoolExecutor) this.executor).shutdown();
        ((ThreadPoolExecutor)this.executor).shutdownNow();
    }

    @Override
    public void l(final int n, final Payload payload, final Exception ex) {
        if (this.ensureWindowAndPeriod(n, payload)) {
            ((j_2) this.config).e(ex);
        }
    }

    @Override
    public void m(final int n, final Payload payload) {
        if (this.ensureWindowAndPeriod(n, payload)) {
            ((j_2) this.config).c();
        }
    }

    @Override
    public void u(final int n, final Payload payload) {
        if (this.ensureWindowAndPeriod(n, payload)) {
            ((j_2) this.config).b();
        }
    }

    @Override
    public void x(final int n, final Payload payload) {
        if (this.ensureWindowAndPeriod(n, payload)) {
            ((j_2) this.config).f();
        }
    }
}

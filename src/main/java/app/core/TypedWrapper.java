package app.core;

import android.content.Context;
import android.graphics.ImageDecoder;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.databinding.D_2;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.s_2;
import androidx.lifecycle.C_2;

import com.google.gson.InstanceCreator;
import com.google.gson.internal.ObjectConstructor;
import com.talbevel.app.uilib.TalbevelStudentApplication;
import com.talbevel.app.util.ApplicationUtil;

import component.ComponentConfig;
import component.ContextComponent;

import datasource.ContextSource;
import datasource.Source;
import datasource.SourceFactory;

import drawables.AnimatedResource;

import extensions.ExtensionLoader;

import extractor.ContainerExtractor;

import factory.ProviderFactory;

import headerdecode.SizeAdjustingListener;

import imagedecode.DecodeOptions;

import inject.ValueProvider;

import insets.InsetValues;

import java.io.IOException;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.lang.reflect.Type;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import loading.CacheStrategy;
import loading.SourceLoader;

import logging.ErrorLogger;

import modelload.LoadRequest;

import org.apache.log4j.Logger;

/**
 * type fixes what first and second hold: 1 for context and factory, 3 for context, 5 for request
 * and loader, 9 for the D_2, 12 for loader and flag, 13 for position and message, and 15 for root
 * id and extras. The getInstance object uses a logger and a pool.
 */
public final class TypedWrapper implements SourceFactory, ProviderFactory, com.bumptech.glide.load.data.d_2, C_2,
        s_2, ObjectConstructor {
    public static TypedWrapper instance = null;

    public final int type;
    public Object first;
    public Object second;

    public TypedWrapper(int i) {
        this.type = i;
    }

    public TypedWrapper(Context context) {
        this.type = 3;
        this.first = context;
    }

    public TypedWrapper(Context context, SourceFactory dataSourceFactory) {
        this.type = 1;
        // Only the application context is kept, so the stored reference does not hold the caller's
        // Context.
        this.first = context.getApplicationContext();
        this.second = dataSourceFactory;
    }

    public TypedWrapper(org.jsoup.parser.a_2 tokeniser, String message, Object[] args) {
        this.type = 13;
        this.first = tokeniser.m();
        // The message is formatted once, here. A mismatch between format and args throws at
        // construction.
        this.second = String.format((String)message, args);
    }

    /**
     * The caller supplies type. toString prints a Bounds form only when type is 6.
     */
    public TypedWrapper(Object wrappedImageReference, Object memoryCache, int type) {
        this.type = type;
        this.first = wrappedImageReference;
        this.second = memoryCache;
    }

    public TypedWrapper(ExtensionLoader loader) {
        this.type = 12;
        this.first = loader;
        this.second = new AtomicBoolean(false);
    }

    public TypedWrapper(SourceLoader loader, LoadRequest request) {
        this.type = 5;
        this.second = loader;
        this.first = request;
    }

    public TypedWrapper(ViewDataBinding binding, int fieldId, ReferenceQueue referenceQueue) {
        this.type = 9;
        this.second = null;
        this.first = new D_2(binding, fieldId, this, referenceQueue);
    }

    /**
     * A null rootId is rejected, while extras may be null.
     */
    public TypedWrapper(Bundle extras, String rootId) {
        this.type = 15;
        if (rootId == null) {
            throw new IllegalArgumentException("The root id in BrowserRoot cannot be null. Use null for BrowserRoot instead");
        }
        this.first = rootId;
        this.second = extras;
    }

    /**
     * Any drawable that is not animated is reported as an IOException, so callers handle it like a
     * decode failure.
     */
    public static AnimatedResource decodeAnimated(ImageDecoder.Source source, int intrinsicWidth, int intrinsicHeight, DecodeOptions options) throws IOException {
        Drawable drawable = ImageDecoder.decodeDrawable(source, new SizeAdjustingListener(intrinsicWidth, intrinsicHeight, options));
        if (drawable instanceof AnimatedImageDrawable) {
            return new AnimatedResource((AnimatedImageDrawable)drawable, 2);
        } else {
            String drawableText = String.valueOf(drawable);
            StringBuilder message = new StringBuilder(drawableText.length() + 69);
            message.append("Received unexpected drawable type for animated image, failing: ");
            message.append(drawableText);
            throw new IOException(message.toString());
        }
    }

    @Override
    public Source create() {
        Context context1 = (Context)this.first;
        Source source = ((SourceFactory)this.second).create();
        return new ContextSource(context1, source);
    }

    /**
     * If the pool was shut down, a new two-thread pool replaces it. If second is null, the
     * runnable is dropped.
     */
    public void execute(Runnable activityThread) {
        if (this.second != null && (((ExecutorService)this.second).isShutdown() || ((ExecutorService)this.second).isTerminated())) {
            this.second = Executors.newFixedThreadPool(2);
            ((ErrorLogger)this.first).log("Created Thread Pool Again", " === " + ApplicationUtil.getCurrentUnixTime());
        }

        if (this.second != null) {
            ((ExecutorService)this.second).execute(activityThread);
            ((ErrorLogger)this.first).log("Activity Thread  ", activityThread.getClass().getName());
        }
    }

    @Override
    public void c(Exception exc) {
        SourceLoader loader = (SourceLoader)this.second;
        LoadRequest request = (LoadRequest)this.first;
        LoadRequest activeLoad = loader.activeLoad;

        // A result from a request that is no longer the loader's active load is ignored, so a
        // stale fetch cannot report failure.
        if (activeLoad == null || activeLoad != request) {
            return;
        }

        loader.callback.onFetchFailed(loader.originalKey, exc, request.fetcher, request.fetcher.d());
    }

    @Override
    public Object construct() {
        return ((InstanceCreator)this.first).createInstance((Type)this.second);
    }

    public void clear() {
        this.first = null;
        this.second = null;
    }

    @Override
    public void f(Object obj) {
        SourceLoader loader = (SourceLoader)this.second;
        LoadRequest request = (LoadRequest)this.first;
        LoadRequest activeLoad = loader.activeLoad;
        if (activeLoad == null || activeLoad != request) {
            return;
        }
        CacheStrategy cacheStrategy = loader.helper.cacheStrategy;

        // Null data, or data the cache strategy won't cache, is handed straight on. Otherwise the
        // data is kept in dataToCache and the callback is asked to reschedule.
        if (obj == null || !cacheStrategy.isDataCacheable(request.fetcher.d())) {
            loader.callback.onFetchReady(request.sourceKey, obj, request.fetcher, request.fetcher.d(), loader.originalKey);
            return;
        }
        loader.dataToCache = obj;
        loader.callback.reschedule();
    }

    public ContainerExtractor createExtractor(Object... obj) {
        Constructor constructor;
        // The lookup runs under the flag's lock, so only one thread attempts it at a time. After a
        // ClassNotFoundException the flag stays set and later calls return null without retrying.
        // Other failures leave the flag clear, so the next call tries again.
        synchronized (((AtomicBoolean)this.second)) {
            if (((AtomicBoolean)this.second).get()) {
                constructor = null;
            } else {
                try {
                    constructor = ((ExtensionLoader)this.first).findConstructor();
                } catch (ClassNotFoundException unused) {
                    ((AtomicBoolean)this.second).set(true);
                    constructor = null;
                } catch (Exception e) {
                    throw new RuntimeException("Error instantiating extension", e);
                }
            }
        }
        if (constructor == null) {
            return null;
        }
        try {
            // The instance is created outside the lock, and each call builds a new one.
            return (ContainerExtractor) constructor.newInstance(obj);
        } catch (Exception e) {
            throw new IllegalStateException("Unexpected error creating extractor", e);
        }
    }

    @Override
    public Object get() {
        return new ContextComponent(
                (Context)((ValueProvider)this.first).get(),
                (ComponentConfig)((ValueProvider)this.second).get());

    }

    @Override
    public void i(Object obj) {
        D_2 listener = (D_2) this.first;
        ViewDataBinding binding = (ViewDataBinding) listener.get();
        // When get() yields null, a() is called on it and no field change is delivered.
        if (binding == null) {
            listener.a();
        }
        if (binding != null) {
            binding.handleFieldChange(listener.b, listener.c, 0);
        }
    }

    @Override
    public void l(androidx.lifecycle.t_2 owner) {
        // The owner is held only through a WeakReference, so this object does not keep it
        // reachable. The observer is removed only if the previous owner is still alive.
        androidx.lifecycle.t_2 previousOwner = (WeakReference<androidx.lifecycle.t_2>) this.second == null ? null : (androidx.lifecycle.t_2) ((WeakReference<androidx.lifecycle.t_2>) this.second).get();
        androidx.lifecycle.A_2 liveData = (androidx.lifecycle.A_2) ((D_2) this.first).c;
        if (liveData != null) {
            if (previousOwner != null) {
                liveData.j(this);
            }
            if (owner != null) {
                liveData.e(owner, this);
            }
        }
        // A null owner leaves the previously remembered owner in place.
        if (owner != null) {
            this.second = new WeakReference((androidx.lifecycle.t_2) owner);
        }
    }

    @Override
    public String toString() {
        int kind = this.type;
        if (kind == 13) {
            return "<" + ((String) this.first) + ">: " + ((String) this.second);
        }
        if (kind != 6) {
            return super.toString();
        }
        return "Bounds{lower=" + ((InsetValues) this.first) + " upper=" + ((InsetValues) this.second) + "}";
    }

    @Override
    public void v(Object obj) {
        ((androidx.lifecycle.A_2) obj).j(this);
    }

    @Override
    public void x(Object obj) {
        androidx.lifecycle.A_2 liveData = (androidx.lifecycle.A_2) obj;
        // Re-registers only while the remembered owner is still reachable.
        androidx.lifecycle.t_2 owner = (WeakReference<androidx.lifecycle.t_2>) this.second == null ? null : (androidx.lifecycle.t_2) ((WeakReference<androidx.lifecycle.t_2>) this.second).get();
        if (owner != null) {
            liveData.e(owner, this);
        }
    }


    public synchronized void open() {

    }


    /**
     * Already queued tasks still run after shutdown. A later execute() on the same object builds a
     * new pool.
     */
    public synchronized void shutdownPool() {
        if (((ExecutorService)this.second) != null && !((ExecutorService)this.second).isShutdown()) {
            ((ExecutorService)this.second).shutdown();
        }
    }

    /**
     * Returns the single instance of TypedWrapper represented by
     * {@link #instance}
     *
     * @return the single instance of TypedWrapper
     */
    public synchronized static TypedWrapper getInstance() {
        // The getInstance object gets type 0, an ErrorLogger in first and a two-thread pool in
        // second, which is the shape execute and shutdownPool cast to.
        if (instance == null) {
            instance = new TypedWrapper(0);
            instance.first = new ErrorLogger();
            instance.second = Executors.newFixedThreadPool(2);

            Logger.getLogger(TalbevelStudentApplication.class);
        }
        return instance;
    }
}

/*
 * Packs many unrelated callbacks into one class: a type code set by the constructor and two Object
 * slots, which each method casts back to what that constructor stored. Glide's fetch callbacks
 * check that their request is still the loader's active one and then report into the loader
 * through libraryCall. As a data-binding listener it is driven by a FieldListener and observes the
 * LiveData target under a weakly held lifecycle owner. The getInstance object runs tasks on a
 * two-thread pool that execute rebuilds once it is shut down, and createExtractor remembers a
 * missing extension so later calls return null at once.
 */
package app.core;

import android.content.Context;
import android.graphics.ImageDecoder;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.databinding.FieldListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ObservedValueReference;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.google.gson.InstanceCreator;
import com.google.gson.internal.ObjectConstructor;
import com.talbevel.app.uilib.TalbevelStudentApplication;
import com.talbevel.app.util.ApplicationUtil;

import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DefaultDataSource;

import androidx.media3.extractor.Extractor;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.resource.DefaultOnHeaderDecodedListener;
import com.google.android.datatransport.runtime.backends.MetadataBackendRegistry_Factory;

import drawables.AnimatedResource;

import extensions.ExtensionLoader;

import inject.InstanceFactory;
import inject.InstanceProvider;

import androidx.core.graphics.Insets;

import java.io.IOException;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.lang.reflect.Type;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;


import logging.ErrorLogger;

import org.apache.log4j.Logger;

import static app.ui.list.BackgroundTaskRunnable.libraryField;
import static app.ui.list.BackgroundTaskRunnable.setLibraryField;

/**
 * type fixes what first and second hold: 1 for context and factory, 3 for context, 5 for request
 * and loader, 9 for the FieldListener, 12 for loader and flag, 13 for position and message, and
 * 15 for root id and extras. The getInstance object uses a logger and a pool.
 */
public final class TypedWrapper implements DataSource.Factory, InstanceFactory, DataFetcher.DataCallback, Observer,
        ObservedValueReference, ObjectConstructor {
    public static TypedWrapper instance = null;

    /**
     * Fixed at construction; toString reads it to choose how to format first and second.
     */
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

    public TypedWrapper(Context context, DataSource.Factory dataSourceFactory) {
        this.type = 1;
        // first keeps the application context rather than the context passed in.
        this.first = context.getApplicationContext();
        this.second = dataSourceFactory;
    }

    public TypedWrapper(org.jsoup.parser.CharacterReader tokeniser, String message, Object[] args) {
        this.type = 13;
        // cursorPos is package-private in jsoup, so it is called by its library name.
        this.first = libraryCall(tokeniser, "cursorPos");
        // String.format applies args to message once, here, so later reads get the finished text.
        this.second = String.format(message, args);
    }

    /**
     * The caller picks the type; toString formats type 6 as a pair of Insets bounds.
     */
    public TypedWrapper(Object wrappedImageReference, Object memoryCache, int type) {
        this.type = type;
        this.first = wrappedImageReference;
        this.second = memoryCache;
    }

    public TypedWrapper(ExtensionLoader loader) {
        this.type = 12;
        this.first = loader;
        // The flag starts false and is set once the extension class turns out to be missing.
        this.second = new AtomicBoolean(false);
    }

    /**
     * loader is Glide's SourceGenerator; its package-private fields are read by their library
     * names.
     */
    public TypedWrapper(Object loader, ModelLoader.LoadData request) {
        this.type = 5;
        this.second = loader;
        this.first = request;
    }

    public TypedWrapper(ViewDataBinding binding, int fieldId, ReferenceQueue referenceQueue) {
        this.type = 9;
        this.second = null;
        // The FieldListener is given this wrapper, so its LiveData changes arrive in onChanged.
        this.first = new FieldListener(binding, fieldId, this, referenceQueue);
    }

    public TypedWrapper(Bundle extras, String rootId) {
        this.type = 15;
        // A null root id is rejected before either slot is assigned.
        if (rootId == null) {
            throw new IllegalArgumentException("The root id in BrowserRoot cannot be null. Use null for BrowserRoot instead");
        }
        this.first = rootId;
        this.second = extras;
    }

    public static AnimatedResource decodeAnimated(ImageDecoder.Source source, int intrinsicWidth, int intrinsicHeight, Options options) throws IOException {
        // The header listener receives the intrinsic size and options; anything decoded other than
        // an AnimatedImageDrawable becomes an IOException that names what was received.
        Drawable drawable = ImageDecoder.decodeDrawable(source, new DefaultOnHeaderDecodedListener(intrinsicWidth, intrinsicHeight, options));
        if (drawable instanceof AnimatedImageDrawable) {
            return new AnimatedResource((AnimatedImageDrawable)drawable);
        } else {
            String drawableText = String.valueOf(drawable);
            StringBuilder message = new StringBuilder(drawableText.length() + 69);
            message.append("Received unexpected drawable type for animated image, failing: ");
            message.append(drawableText);
            throw new IOException(message.toString());
        }
    }

    @Override
    public DataSource createDataSource() {
        Context context1 = (Context)this.first;
        // Each call takes a fresh upstream source from the factory in second and wraps it with the
        // stored context.
        DataSource source = ((DataSource.Factory)this.second).createDataSource();
        return new DefaultDataSource(context1, source);
    }

    public synchronized void execute(Runnable activityThread) {
        // A pool that was shut down, for example by shutdownPool, is replaced by a new two-thread
        // pool before the task is submitted.
        if (this.second != null && (((ExecutorService)this.second).isShutdown() || ((ExecutorService)this.second).isTerminated())) {
            this.second = Executors.newFixedThreadPool(2);
            ((ErrorLogger)this.first).log("Created Thread Pool Again", " === " + ApplicationUtil.getCurrentUnixTime());
        }

        // After clear() second is null and the task is not run at all.
        if (this.second != null) {
            ((ExecutorService)this.second).execute(activityThread);
            ((ErrorLogger)this.first).log("Activity Thread  ", activityThread.getClass().getName());
        }
    }

    @Override
    public void onLoadFailed(Exception exc) {
        Object loader = this.second;
        ModelLoader.LoadData request = (ModelLoader.LoadData)this.first;
        Object activeLoad = libraryField(loader, "loadData");

        // A callback for a request that is no longer the loader's current loadData is stale and
        // ignored; the check is by identity.
        if (activeLoad == null || activeLoad != request) {
            return;
        }

        // The failure goes to the loader's cb with its originalKey, the exception, the fetcher and
        // the fetcher's data source.
        libraryCall(libraryField(loader, "cb"), "onDataFetcherFailed", libraryField(loader, "originalKey"), exc, request.fetcher, request.fetcher.getDataSource());
    }

    @Override
    public Object construct() {
        // Delegates to the InstanceCreator in first with the Type in second.
        return ((InstanceCreator)this.first).createInstance((Type)this.second);
    }

    public void clear() {
        this.first = null;
        this.second = null;
    }

    @Override
    public void onDataReady(Object obj) {
        Object loader = this.second;
        ModelLoader.LoadData request = (ModelLoader.LoadData)this.first;
        Object activeLoad = libraryField(loader, "loadData");
        if (activeLoad == null || activeLoad != request) {
            return;
        }
        DiskCacheStrategy cacheStrategy = (DiskCacheStrategy) libraryCall(libraryField(loader, "helper"), "getDiskCacheStrategy");

        // Null data, or data the disk cache strategy won't cache, is handed straight to cb as
        // ready.
        if (obj == null || !cacheStrategy.isDataCacheable(request.fetcher.getDataSource())) {
            libraryCall(libraryField(loader, "cb"), "onDataFetcherReady", request.sourceKey, obj, request.fetcher, request.fetcher.getDataSource(), libraryField(loader, "originalKey"));
            return;
        }
        // Cacheable data is parked in the loader's dataToCache field and cb is asked to reschedule
        // instead of receiving it now.
        setLibraryField(loader, "dataToCache", obj);
        libraryCall(libraryField(loader, "cb"), "reschedule");
    }

    // Calls the library's method of that name and argument count, which may be package-private.
    static Object libraryCall(Object target, String name, Object... args) {
        try {
            // Walks from the runtime class up through superclasses, and the first method matching
            // name and parameter count wins whatever its parameter types; a missing method, access
            // failure or exception thrown by the method all surface as IllegalStateException.
            for (Class<?> owner = target.getClass(); owner != null; owner = owner.getSuperclass()) {
                for (java.lang.reflect.Method method : owner.getDeclaredMethods()) {
                    if (method.getName().equals(name) && method.getParameterCount() == args.length) {
                        method.setAccessible(true);
                        return method.invoke(target, args);
                    }
                }
            }
            throw new NoSuchMethodException(name);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public Extractor createExtractor(Object... obj) {
        Constructor constructor;
        // Locking on the flag lets one thread at a time look up the constructor; other exceptions
        // leave the flag false, so the lookup is tried again on the next call.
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
            // The varargs are passed as the constructor's arguments.
            return (Extractor) constructor.newInstance(obj);
        } catch (Exception e) {
            throw new IllegalStateException("Unexpected error creating extractor", e);
        }
    }

    @Override
    public Object get() {
        // Each call reads both providers again and builds a new registry from the context and the
        // second value.
        return MetadataBackendRegistry_Factory.newInstance(
                (Context)((InstanceProvider)this.first).get(),
                ((InstanceProvider)this.second).get());

    }

    @Override
    public void onChanged(Object obj) {
        FieldListener listener = (FieldListener) this.first;
        ViewDataBinding binding = listener.get();
        // When get() yields null, the listener stops listening to its target and no field change
        // is delivered.
        if (binding == null) {
            if (listener.currentTarget != null) {
                removeListener(listener.currentTarget);
            }
            listener.currentTarget = null;
        }
        if (binding != null) {
            // The change is reported to the binding with the listener's field id and current
            // target.
            libraryCall(binding, "handleFieldChange", listener.localFieldId, listener.currentTarget, 0);
        }
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner owner) {
        // The owner is held through a WeakReference, so a collected owner reads as null here.
        LifecycleOwner previousOwner = (WeakReference<LifecycleOwner>) this.second == null ? null : ((WeakReference<LifecycleOwner>) this.second).get();
        LiveData liveData = (LiveData) ((FieldListener) this.first).currentTarget;
        if (liveData != null) {
            if (previousOwner != null) {
                // The old registration is dropped before observing under the new owner.
                liveData.removeObserver(this);
            }
            if (owner != null) {
                liveData.observe(owner, this);
            }
        }
        // A null owner leaves the previously stored reference in place.
        if (owner != null) {
            this.second = new WeakReference(owner);
        }
    }

    @Override
    public String toString() {
        // Type 13 prints as "<first>: second", type 6 as Bounds with lower and upper Insets, and
        // every other type uses Object's default.
        int kind = this.type;
        if (kind == 13) {
            return "<" + ((String) this.first) + ">: " + ((String) this.second);
        }
        if (kind != 6) {
            return super.toString();
        }
        return "Bounds{lower=" + ((Insets) this.first) + " upper=" + ((Insets) this.second) + "}";
    }

    @Override
    public void removeListener(Object obj) {
        ((LiveData) obj).removeObserver(this);
    }

    @Override
    public void addListener(Object obj) {
        LiveData liveData = (LiveData) obj;
        // With no live owner the LiveData is not observed until setLifecycleOwner provides one.
        LifecycleOwner owner = (WeakReference<LifecycleOwner>) this.second == null ? null : ((WeakReference<LifecycleOwner>) this.second).get();
        if (owner != null) {
            liveData.observe(owner, this);
        }
    }


    public synchronized void open() {

    }


    public synchronized void shutdownPool() {
        // shutdown lets queued tasks finish; the next execute sees the pool is shut down and
        // builds a new one.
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
        // Type 0 marks the shared executor object, whose first is the ErrorLogger and second the
        // two-thread pool that execute uses.
        if (instance == null) {
            instance = new TypedWrapper(0);
            instance.first = new ErrorLogger();
            instance.second = Executors.newFixedThreadPool(2);

            Logger.getLogger(TalbevelStudentApplication.class);
        }
        return instance;
    }
}

/*
 * Bundles several unrelated helpers into one class whose four Object slots change meaning with the
 * constructor used, and each method casts the slots back to the types that constructor stored. The
 * int-kind constructor builds a weighted fallback selector, a holder for MediaCodec crypto info,
 * or a fixed thread pool with file logging, and getInstance lazily creates the last of these.
 * Other constructors build a main-thread and serial executor pair, a key and value type
 * descriptor, or an adapter that forwards support-library action mode callbacks to a platform
 * ActionMode.Callback. In the selector, filterAllowed prunes and applies the exclusion maps, and
 * selectWeighted draws from its result and caches the pick. Calling a method on an instance from a
 * non-matching constructor fails with ClassCastException.
 */
package app.core;

import actionmode.ModeWrapper;

import android.content.Context;
import android.media.MediaCodec;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Pair;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuItemWrapperICS;
import androidx.appcompat.view.menu.MenuWrapperICS;
import androidx.collection.SimpleArrayMap;
import androidx.core.internal.view.SupportMenu;
import androidx.core.internal.view.SupportMenuItem;
import androidx.datastore.preferences.protobuf.WireFormat;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Iterables;
import com.talbevel.app.util.ApplicationConstant;
import com.talbevel.app.util.ApplicationUtil;

import androidx.media3.exoplayer.dash.manifest.BaseUrl;

import app.device.SerialExecutor;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import logging.LogFileConfig;

import org.apache.log4j.Logger;

import tasks.TaskHost;

public final class ActionModeManager implements TaskHost, androidx.appcompat.view.ActionMode.Callback {

    public static ActionModeManager instance;
    public Object third;
    public final Object fourth;
    public Object second;
    public Object first;

    /**
     * The kind selects which role the four slots take: 2 for the fallback
     * selector, 3 for crypto info, anything else for the shared thread pool.
     */
    public ActionModeManager(int kind) {
        // Case 2 and the default branch fill all four slots, while case 3 sets only fourth and
        // leaves the other three null.
        switch (kind) {
            case 2: {
                Random random = new Random();
                // third caches the last pick per candidate set for selectWeighted; first maps
                // service location, and second maps priority, to an exclusion expiry time in
                // elapsedRealtime milliseconds.
                this.third = new HashMap<>();
                this.fourth = random;
                this.first = new HashMap<>();
                this.second = new HashMap<>();
                return;
            }
            case 3:
                // On releases before Jelly Bean fourth is null.
                this.fourth = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN ? new MediaCodec.CryptoInfo() : null;
                return;
            default: {
                LoggingRejectionHandler rejectionHandler = new LoggingRejectionHandler();
                this.third = rejectionHandler;
                ThreadFactory threadFactory = Executors.defaultThreadFactory();
                this.fourth = threadFactory;
                Runtime.getRuntime().availableProcessors();

                // With core and maximum both six and an unbounded queue, work beyond six running
                // tasks waits in the queue, so the rejection handler in third is reached only when
                // the pool refuses a task, such as after shutdown.
                this.second = new ThreadPoolExecutor(6, 6,
                        10L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(),
                        threadFactory, rejectionHandler);


                LogFileConfig logFileConfig = new LogFileConfig();
                // The log file path is the internal storage path, then the constant folder, then
                // the constant file name, joined with the platform separator, and it is assigned
                // before apply() runs.
                logFileConfig.filePath = ApplicationUtil.getInternalStoragePath() + File.separator + ApplicationConstant.FOLDER_NAME + File.separator + ApplicationConstant.LOG_FILE_NAME;
                logFileConfig.apply();

                this.first = Logger.getLogger(ActionModeManager.class);
                return;
            }
        }
    }

    /**
     * first holds the SerialExecutor built over the given service, and execute2 relies on that
     * cast. third posts to the main thread, and fourth runs tasks through it.
     */
    public ActionModeManager(ExecutorService service) {
        this.third = new Handler(Looper.getMainLooper());
        this.fourth = (java.util.concurrent.Executor) command -> ((Handler) this.third).post(command);
        SerialExecutor serialExecutor = new SerialExecutor(service);
        this.first = serialExecutor;
        // second adapts the same SerialExecutor as a coroutine dispatcher, so coroutine work and
        // execute2 both go through that one executor.
        this.second = kotlinx.coroutines.ExecutorsKt.from(serialExecutor);
    }

    public ActionModeManager(WireFormat.FieldType keyType, WireFormat.FieldType valueType, Object defaultValue) {
        // first and third carry the key and value wire types and fourth the default value.
        this.first = keyType;
        this.second = "";
        this.third = valueType;
        this.fourth = defaultValue;
    }

    /**
     * Adapts support action mode callbacks onto the given ActionMode.Callback. third caches one
     * wrapper per mode, and fourth caches one Menu per support menu.
     */
    public ActionModeManager(Context context, ActionMode.Callback action) {
        this.second = context;
        this.first = action;
        this.third = new ArrayList<>();
        this.fourth = new SimpleArrayMap();
    }

    /**
     * Returns the single instance of ActionModeManager represented by
     * {@link #instance}
     *
     * @return the single instance of ActionModeManager
     */
    public synchronized static ActionModeManager getInstance() {
        // Kind 0 reaches the default branch, so the shared instance is the pool-and-logger
        // variant; synchronized keeps two threads from each creating one.
        if (instance == null) {
            instance = new ActionModeManager(0);
        }
        return instance;
    }

    /**
     * Drops every entry whose expiry time is at or before nowMs; with nowMs 1000 and entries
     * a=900, b=1000, c=1500, a and b go and c stays.
     */
    public static void evictExpired(long nowMs, HashMap<?, Long> map) {
        ArrayList<Object> expired = new ArrayList<>();
        for (Map.Entry<?, Long> entry : map.entrySet()) {
            if (entry.getValue() <= nowMs) expired.add(entry.getKey());
        }
        // Keys are removed in a second pass because removing from a HashMap while iterating its
        // entry set throws ConcurrentModificationException.
        for (int i = 0; i < expired.size(); i++) map.remove(expired.get(i));
    }

    /** Returns the cached wrapper for the given mode, creating one if needed. */
    public ModeWrapper getWrapper(androidx.appcompat.view.ActionMode mode) {
        ArrayList<ModeWrapper> wrappers = (ArrayList) this.third;

        // Matching is by identity, so each distinct mode object gets its own wrapper.
        for (int i = 0, count = wrappers.size(); i < count; i++) {
            ModeWrapper wrapper = wrappers.get(i);
            if (wrapper != null && wrapper.mode == mode) {
                return wrapper;
            }
        }

        ModeWrapper wrapper = new ModeWrapper((Context) this.second, mode);
        wrappers.add(wrapper);
        return wrapper;
    }

    @Override
    public boolean onActionItemClicked(androidx.appcompat.view.ActionMode mode, MenuItem item) {
        // A new item wrapper is built on every click, since only modes and menus are cached; the
        // item must be a SupportMenuItem or the cast throws.
        return ((ActionMode.Callback) this.first).onActionItemClicked(getWrapper(mode), new MenuItemWrapperICS((Context) this.second, (SupportMenuItem) item));
    }

    @Override
    public boolean onPrepareActionMode(androidx.appcompat.view.ActionMode mode, Menu menu) {
        ModeWrapper actionModeWrapper = getWrapper(mode);
        SimpleArrayMap menuItems = (SimpleArrayMap) this.fourth;
        // Create and prepare share this cache, so both callbacks receive the same Menu object for
        // the same support menu.
        Menu wrappedMenu = (Menu) menuItems.getOrDefault(menu, null);

        if (wrappedMenu == null) {
            // MenuWrapperICS needs a SupportMenu, so any other Menu makes this cast throw.
            wrappedMenu = new MenuWrapperICS((Context) this.second, (SupportMenu) menu);
            menuItems.put(menu, wrappedMenu);
        }

        return ((ActionMode.Callback) this.first).onPrepareActionMode(actionModeWrapper, wrappedMenu);
    }

    @Override
    public boolean onCreateActionMode(androidx.appcompat.view.ActionMode mode, Menu menu) {
        ModeWrapper actionModeWrapper = getWrapper(mode);
        SimpleArrayMap menuItems = (SimpleArrayMap) this.fourth;
        Menu wrappedMenu = (Menu) menuItems.getOrDefault(menu, null);

        if (wrappedMenu == null) {
            wrappedMenu = new MenuWrapperICS((Context) this.second, (SupportMenu) menu);
            menuItems.put(menu, wrappedMenu);
        }

        return ((ActionMode.Callback) this.first).onCreateActionMode(actionModeWrapper, wrappedMenu);
    }

    /**
     * getWrapper creates a wrapper if this mode was never seen, so the delegate always receives a
     * non-null mode.
     */
    @Override
    public void onDestroyActionMode(androidx.appcompat.view.ActionMode mode) {
        ((ActionMode.Callback) this.first).onDestroyActionMode(getWrapper(mode));
    }

    /**
     * On an instance from any other constructor first is not a SerialExecutor, and the cast throws
     * ClassCastException.
     */
    public void execute2(Runnable runnable) {
        ((SerialExecutor) this.first).execute(runnable);
    }

    /**
     * @return the fallbacks whose location and priority are not currently excluded
     */
    public ArrayList<BaseUrl> filterAllowed(
            ImmutableList<BaseUrl> allFallbacks) {

        // Expiry times in first and second must be on this same clock, which keeps counting during
        // deep sleep.
        long nowMs = SystemClock.elapsedRealtime();

        //remove all the expired location exclusions
        HashMap<String, Long> indexBlocked = (HashMap<String, Long>) this.first;
        evictExpired(nowMs, indexBlocked);

        //remove all the expired priority exclusions
        HashMap<Integer, Long> hostDetails = (HashMap<Integer, Long>) this.second;
        evictExpired(nowMs, hostDetails);

        ArrayList<BaseUrl> allowedFallbacks = new ArrayList<>();

        for (int j = 0; j < allFallbacks.size(); j++) {
            BaseUrl fallback = allFallbacks.get(j);

            if (!indexBlocked.containsKey(fallback.serviceLocation)
                    && !hostDetails.containsKey(fallback.priority)) {
                // Keep only entries whose location and priority are both allowed
                allowedFallbacks.add(fallback);
            }
        }

        return allowedFallbacks;
    }

    public BaseUrl selectWeighted(
            ImmutableList<BaseUrl> allFallbacks) {
            ArrayList<BaseUrl> fallbacks = filterAllowed(allFallbacks);

        // With no allowed fallbacks this returns null, and with one it returns that one without
        // sorting or drawing.
        if (fallbacks.size() < 2) {
            return Iterables.getFirst(fallbacks, null);
        }

        // Sorting by ascending priority, then location, puts the lowest priority value first and
        // orders equal candidates the same way each call, which keeps the cache key below stable.
        Collections.sort(fallbacks, (first, second) -> {
            int byPriority = Integer.compare(first.priority, second.priority);
            return byPriority != 0 ? byPriority : first.serviceLocation.compareTo(second.serviceLocation);
        });
        List<Pair<String, Integer>> indicesAndWeights = new ArrayList<>();
        int minPriority = fallbacks.get(0).priority;
        // Collects the leading run that shares the lowest priority; for priorities 1, 1, 2 it
        // takes the first two and stops at the 2.
        for (int i = 0; i < fallbacks.size(); i++) {
            BaseUrl fallback = fallbacks.get(i);
            if (minPriority == fallback.priority) {
                indicesAndWeights.add(new Pair<>(fallback.serviceLocation, fallback.weight));
            } else {
                break;
            }
        }
        // A lone top-priority candidate is returned without a random draw or a cache entry.
        if (indicesAndWeights.size() == 1) {
            return fallbacks.get(0);
        }
        // Pair and List compare by content, so a repeated candidate set with the same locations
        // and weights returns the earlier pick instead of drawing again.
        HashMap<List<Pair<String, Integer>>, BaseUrl> cache = (HashMap) this.third;
        BaseUrl selectedFallback = cache.get(indicesAndWeights);
        if (selectedFallback == null) {
            // Because the list is sorted, its first entries are exactly the ones whose pairs form
            // the key.
            List<BaseUrl> priorityFilteredFallbacksList = fallbacks.subList(0, indicesAndWeights.size());
            int weightSum = 0;
            for (int i = 0; i < priorityFilteredFallbacksList.size(); i++) {
                weightSum += priorityFilteredFallbacksList.get(i).weight;
            }
            // nextInt needs a positive bound, so a candidate set whose weights sum to zero throws
            // IllegalArgumentException.
            int randomWeightIndex = ((Random) this.fourth).nextInt(weightSum);
            selectedFallback = Iterables.getLast(priorityFilteredFallbacksList); // Default value.
            // With weights 3 and 1 the draw is 0 to 3; draws 0 to 2 fall below the running total 3
            // and pick the first, and draw 3 falls below 4 and picks the second.
            for (int i = 0, weightSoFar = 0; i < priorityFilteredFallbacksList.size(); i++) {
                selectedFallback = priorityFilteredFallbacksList.get(i);
                weightSoFar += selectedFallback.weight;
                if (randomWeightIndex < weightSoFar) {
                    break;
                }
            }
            cache.put(indicesAndWeights, selectedFallback);
        }
        return selectedFallback;
    }
}

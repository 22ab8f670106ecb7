/*
 * Holds several unrelated helpers whose four Object fields change meaning with the constructor.
 * Kind 1 keeps a SimpleArrayMap dependency graph walked by visitNode, and kind 2 keeps two
 * priority queues that trimPools keeps under 150 before each offerItem. Kind 3 schedules snackbar
 * timeouts on the main looper, kind 5 builds a ViewFinder per activity, the default kind holds a
 * logger and a two-thread pool, and the ViewPager2 constructor supplies page accessibility
 * actions. Each method casts the fields to what its own kind stored, so it must only run on an
 * instance built for that kind.
 */
package app.core;

import records.SourceRecord;

import U4.BottomBars;

import app.ui.list.MessageHandlerCallback;

import app.ui.snackbar.SnackbarContent;
import app.ui.snackbar.SnackbarTimeout;

import app.pool.BoundedObjectPool;

import app.device.MenuPresenterHolder;

import cast.vdoplayer.MultiTypeHolder;

import viewfinder.ViewFinder;
import viewfinder.ViewMatch;

import viewspec.ViewAttribute;
import viewspec.ViewSpec;
import viewspec.ViewUtils;

import queue.QueueItem;

import logging.LogFileConfig;

import androidx.collection.SimpleArrayMap;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.talbevel.app.util.ApplicationConstant;
import com.talbevel.app.util.ApplicationUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.PriorityQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.apache.log4j.Logger;

public final class AppCoordinator {
    public static final int DEFAULT_KIND = 0;
    public static AppCoordinator sViewInstance;
    public static AppCoordinator sInstance;
    public final Object handler;
    public Object executor;
    public Object lock;
    public Object auxiliary;

    /**
     * Any kind other than 1, 2, 3 and 5, including 0 and 4, takes the default branch.
     */
    public AppCoordinator(int kind) {
        switch (kind) {
            case 1:
                this.handler = new BoundedObjectPool(10);
                this.executor = new SimpleArrayMap();
                this.auxiliary = new ArrayList();
                this.lock = new HashSet();
                break;
            case 2:
                this.lock = new Object();
                // Both queues share one SourceRecord as their Comparator, so poll in trimPools
                // takes heads in the same order from each; 150 is only the initial capacity, and
                // the size limit comes from trimPools.
                final SourceRecord source = new SourceRecord(1);
                this.executor = new PriorityQueue(150, source);
                this.handler = new PriorityQueue(150, source);
                this.auxiliary = new ArrayList();
                break;
            case 3:
                this.handler = new Object();
                // The main-looper Handler in executor carries the delayed messages posted by
                // scheduleTimeout, while handler is a bare monitor for pauseTimeout and
                // resumeTimeout; lock and auxiliary start null.
                this.executor = new Handler(Looper.getMainLooper(), new MessageHandlerCallback(this, 4));
                break;
            case 5:
                this.handler = new Handler(Looper.getMainLooper());
                this.executor = new HashSet();
                this.auxiliary = new HashSet();
                this.lock = new HashMap();
                break;
            default:
                LoggingRejectionHandler handler = new LoggingRejectionHandler();
                this.auxiliary = handler;
                ThreadFactory threadFactory = Executors.defaultThreadFactory();
                this.lock = threadFactory;

                int cpuCount = Runtime.getRuntime().availableProcessors();
                int corePoolSize = 2;
                int maxPoolSize = 2;
                long keepAliveTime = 10L;
                // Because the LinkedBlockingQueue is unbounded, extra tasks wait in it instead of
                // growing the pool past two threads, and the rejection handler is reached only
                // after the pool is shut down.
                this.executor = new ThreadPoolExecutor(corePoolSize, maxPoolSize, keepAliveTime, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), threadFactory, handler);


                // Point the log configuration at the application's log file.
                LogFileConfig logFileConfig = new LogFileConfig();
                logFileConfig.filePath = ApplicationUtil.getInternalStoragePath() + File.separator + ApplicationConstant.FOLDER_NAME + File.separator + ApplicationConstant.LOG_FILE_NAME;
                // Apply configuration.
                logFileConfig.apply();
                this.handler = Logger.getLogger(ApplicationUtil.class);
                break;
        }
    }

    public static AppCoordinator getInstance() {
        if (sViewInstance == null) {
            sViewInstance = new AppCoordinator(3);
        }
        return sViewInstance;
    }


    /**
     * Kind 2 only. Trimming to fewer than 150 and then offering one item, under the same monitor,
     * leaves at most 150 entries across both queues; trimPools can take the lock again because
     * Java monitors are reentrant.
     */
    public void offerItem(QueueItem item) {
        synchronized (this.lock) {
            trimPools();
            ((PriorityQueue<QueueItem>) this.executor).offer(item);
        }
    }

    /**
     * A non-empty literal value is used as is; otherwise the path is searched from anchorView when
     * referenceType is "relative" and from rootView for any other type, and the first matched live
     * view with non-empty text supplies the value. An attribute with neither gives no entry, a
     * later attribute with the same name overwrites an earlier one, and a null viewSpec gives an
     * empty Bundle.
     */
    public static Bundle extractBundle(final ViewSpec viewSpec, final View rootView, final View anchorView) {
        final Bundle bundle = new Bundle();
        if (viewSpec == null) {
            return bundle;
        }
        for (final ViewAttribute attribute : Collections.unmodifiableList((List<? extends ViewAttribute>) viewSpec.attributes)) {
            if (attribute.value != null && attribute.value.length() > 0) {
                bundle.putString(attribute.name, attribute.value);
            } else if (attribute.path.size() > 0) {
                // get the list of matching views
                final List<ViewMatch> vmlist = attribute.referenceType.equals("relative") ? ViewFinder.find(anchorView, attribute.path, 0, -1, anchorView.getClass().getSimpleName()) : ViewFinder.find(rootView, attribute.path, 0, -1, rootView.getClass().getSimpleName());
                for (final ViewMatch viewMatch : vmlist) {
                    final View view = viewMatch.reference == null ? null : viewMatch.reference.get();
                    if (view == null) {
                        continue;
                    }
                    final String viewText = ViewUtils.text(viewMatch.reference.get());
                    if (viewText.length() > 0) {
                        bundle.putString(attribute.name, viewText);
                        break;
                    }
                }
            }
        }
        return bundle;
    }

    /**
     * Kind 3. When the snackbar's content is already gone it returns false and leaves pending
     * timeouts alone; otherwise it cancels timeout messages tagged with this snackbarTimeout, then
     * posts what 1 with event as arg1 and contentId as obj to BottomBars.handler.
     */
    public boolean postMessage(final SnackbarTimeout snackbarTimeout, final int event) {
        final SnackbarContent snackbarContent = snackbarTimeout.content.get();
        if (snackbarContent != null) {
            ((Handler) this.executor).removeCallbacksAndMessages((Object) snackbarTimeout);
            final Handler handler = BottomBars.handler;
            handler.sendMessage(handler.obtainMessage(1, event, 0, snackbarContent.contentId));
            return true;
        }
        return false;
    }


    /**
     * Depth-first post-order over the kind-1 SimpleArrayMap: every node reachable from o is appended to
     * list before o itself. For a→b→c the list becomes [c, b, a]. Nodes with no entry count as
     * leaves.
     */
    public void visitNode(final Object o, final ArrayList list, final HashSet set) {
        if (list.contains(o)) {
            return;
        }
        if (set.contains(o)) {
            throw new RuntimeException("This graph contains cyclic dependencies");
        }
        set.add(o);
        final ArrayList orDefault = (ArrayList) ((SimpleArrayMap) this.executor).getOrDefault(o, null);
        if (orDefault != null) {
            for (int size = orDefault.size(), i = 0; i < size; ++i) {
                this.visitNode(orDefault.get(i), list, set);
            }
        }
        // Taking o off the in-progress set after its children keeps shared descendants legal: for
        // a→b, a→c and b→c, c is finished while under b, so the visit from a stops at the list
        // check instead of throwing, giving [c, b, a].
        set.remove(o);
        list.add(o);
    }

    /**
     * Kind 2. Copies the handler queue and then the executor queue under lock; PriorityQueue
     * iteration is not priority order, so the list is unsorted.
     */
    public ArrayList snapshot() {
        synchronized (this.lock) {
            final ArrayList list = new ArrayList((PriorityQueue<?>) this.handler);
            list.addAll((PriorityQueue<?>) this.executor);
            return list;
        }
    }

    /**
     * Identity check against the current SnackbarTimeout in auxiliary; false when either is null
     * or its content has been cleared.
     */
    public boolean isCurrent(final SnackbarContent snackbarContent) {
        final SnackbarTimeout auxiliary = (SnackbarTimeout) this.auxiliary;
        return auxiliary != null && snackbarContent != null && auxiliary.content.get() == snackbarContent;
    }

    /**
     * Kind 2. The handler queue is drained first, and the executor queue only when handler empties
     * before the total falls below 150; each removed item is recycled.
     */
    public void trimPools() {
        synchronized (lock) {
            // Recycle entries until both queues together hold fewer than 150
            while (((PriorityQueue<?>) executor).size() + ((PriorityQueue<?>) handler).size() >= 150 && !((PriorityQueue<?>) handler).isEmpty()) {
                QueueItem queueItem = (QueueItem) ((PriorityQueue<?>) handler).poll();
                queueItem.recyclable.recycle();
            }

            while (((PriorityQueue<?>) executor).size() + ((PriorityQueue<?>) handler).size() >= 150 && !((PriorityQueue<?>) executor).isEmpty()) {
                QueueItem queueItem = (QueueItem) ((PriorityQueue<?>) executor).poll();
                queueItem.recyclable.recycle();
            }
        }
    }

    /**
     * Kind 5. Each activity's window root view and simple class name feed a new ViewFinder that
     * shares the Handler and HashMap fields; every call builds fresh finder objects.
     */
    public void collectActivityViews() {
        for (Activity activity : (HashSet<Activity>) this.executor) {
            View view = activity.getWindow().getDecorView().getRootView();
            String name = activity.getClass().getSimpleName();
            ViewFinder finder = new ViewFinder(view, (Handler) this.handler, (HashMap) this.lock, name);
            ((HashSet<ViewFinder>)this.auxiliary).add(finder);
        }
    }

    /**
     * Accessibility mode: lock holds the pager, and handler and executor hold the commands that
     * updateAccessibilityActions attaches to the forward and backward page actions.
     */
    public AppCoordinator(ViewPager2 viewPager2) {
        this.lock = viewPager2;
        this.handler = new MultiTypeHolder(this, 26);
        this.executor = new MenuPresenterHolder(this, 24);
    }
    // A-11y
    public void setupAccessibility(RecyclerView recyclerView) {
        // The pager's own value is raised from AUTO (0) to YES further down, but only when it has
        // not been set explicitly.
        recyclerView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        // Any change of the adapter's data updates the page actions.
        this.auxiliary = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                updateAccessibilityActions();
            }
        };
        ViewPager2 viewpager = (ViewPager2) this.lock;
        if (viewpager.getImportantForAccessibility() == View.IMPORTANT_FOR_ACCESSIBILITY_AUTO) {
            viewpager.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        }
    }

    /**
     * Kind 3. Only the current snackbar can be paused, and a second pause changes nothing.
     */
    public void pauseTimeout(final SnackbarContent snackbarContent) {
        synchronized (this.handler) {
            if (this.isCurrent(snackbarContent)) {
                final SnackbarTimeout snackbarTimeout = (SnackbarTimeout) this.auxiliary;
                if (!snackbarTimeout.paused) {
                    // Mark the snackbar as paused and remove callbacks
                    snackbarTimeout.paused = true;
                    ((Handler) this.executor).removeCallbacksAndMessages((Object) snackbarTimeout);
                }
            }
        }
    }

    public void resumeTimeout(final SnackbarContent snackbarContent) {
        synchronized (this.handler) {
            if (this.isCurrent(snackbarContent)) {
                final SnackbarTimeout snackbarTimeout = (SnackbarTimeout) this.auxiliary;
                if (snackbarTimeout.paused) {
                    // Unmark the snackbar as paused and schedule a new timeout
                    snackbarTimeout.paused = false;
                    // scheduleTimeout reads the full duration again, so a snackbar paused partway
                    // waits its whole duration after resuming.
                    scheduleTimeout(snackbarTimeout);
                }
            }
        }
    }

    /**
     * Earlier messages tagged with the same snackbarTimeout are removed before posting, so each
     * call leaves one pending timeout for it, sent as what 0 with the SnackbarTimeout as obj.
     */
    public void scheduleTimeout(final SnackbarTimeout snackbarTimeout) {
        final int duration = snackbarTimeout.duration;
        // -2 schedules nothing; other non-positive durations map to fixed delays
        if (duration == -2) {
            return;
        }
        // Examples: duration -1 waits 1500 ms, 0 or -3 waits 2750 ms, and 4000 waits 4000 ms.
        int timeout = 2750;
        if (duration <= 0) {
            timeout = ((duration == -1) ? 1500 : 2750);
        } else {
            timeout = duration;
        }
        ((Handler) this.executor).removeCallbacksAndMessages((Object) snackbarTimeout);
        ((Handler) this.executor).sendMessageDelayed(Message.obtain((Handler) this.executor, 0, (Object) snackbarTimeout), (long) timeout);
    }

    /**
     * Kind 3, where lock holds the queued next SnackbarTimeout. It becomes current in auxiliary
     * and the queue slot empties; if its content is gone the current slot is cleared again and
     * nothing is sent, otherwise what 0 with contentId goes to BottomBars.handler. Nothing happens
     * when no snackbar is queued.
     */
    public void dispatchNext() {
        final SnackbarTimeout snackbarTimeout = (SnackbarTimeout) this.lock;
        if (snackbarTimeout != null) {
            this.auxiliary = snackbarTimeout;
            this.lock = null;
            final SnackbarContent snackbarContent = snackbarTimeout.content.get();
            if (snackbarContent != null) {
                final Handler handler = BottomBars.handler;
                handler.sendMessage(handler.obtainMessage(0, snackbarContent.contentId));
            } else {
                this.auxiliary = null;
            }
        }
    }

    public void updateAccessibilityActions() {
        // These four removals run before any early return below, so they happen even when no
        // action is added afterwards.
        ViewCompat.removeAccessibilityAction((View) this.lock, android.R.id.accessibilityActionPageLeft);
        ViewCompat.removeAccessibilityAction((View) this.lock, android.R.id.accessibilityActionPageRight);
        ViewCompat.removeAccessibilityAction((View) this.lock, android.R.id.accessibilityActionPageUp);
        ViewCompat.removeAccessibilityAction((View) this.lock, android.R.id.accessibilityActionPageDown);
        if (((ViewPager2)this.lock).getAdapter() == null) {
            return;
        }
        final int itemCount = ((ViewPager2)this.lock).getAdapter().getItemCount();
        if (itemCount == 0) {
            return;
        }
        if (!((ViewPager2)this.lock).isUserInputEnabled()) {
            return;
        }
        if (((ViewPager2)this.lock).getOrientation() == 0) {
            // Layout direction 1 is View.LAYOUT_DIRECTION_RTL; in right-to-left layout the two
            // horizontal action ids swap, so the forward command sits on the other id than in
            // left-to-right layout.
            final int n = (((ViewPager2)this.lock).getLayoutDirection() == 1) ? 1 : 0;
            final int n2 = (n != 0) ? 16908360 : 16908361;
            final int n3 = (n != 0) ? 16908361 : 16908360;
            // The forward action is bound to handler and the backward action to executor. Each is
            // added only when the current item leaves room in that direction.
            if (((ViewPager2)this.lock).getCurrentItem() < itemCount - 1) {
                // Example: with 3 items, item 0 gets only the forward action, item 1 both, and
                // item 2 only the backward one; a single item gets neither.
                ViewCompat.replaceAccessibilityAction((View)this.lock, new AccessibilityNodeInfoCompat.AccessibilityActionCompat(n2, null), null, (MultiTypeHolder)this.handler);
            }
            if (((ViewPager2)this.lock).getCurrentItem() > 0) {
                ViewCompat.replaceAccessibilityAction((View)this.lock, new AccessibilityNodeInfoCompat.AccessibilityActionCompat(n3, null), null, (MenuPresenterHolder)this.executor);
            }
        }
        else {
            if (((ViewPager2)this.lock).getCurrentItem() < itemCount - 1) {
                ViewCompat.replaceAccessibilityAction((View)this.lock, new AccessibilityNodeInfoCompat.AccessibilityActionCompat(16908359, null), null, (MultiTypeHolder)this.handler);
            }
            if (((ViewPager2)this.lock).getCurrentItem() > 0) {
                ViewCompat.replaceAccessibilityAction((View)this.lock, new AccessibilityNodeInfoCompat.AccessibilityActionCompat(16908358, null), null, (MenuPresenterHolder)this.executor);
            }
        }
    }
}

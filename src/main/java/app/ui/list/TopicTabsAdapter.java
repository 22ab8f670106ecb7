package app.ui.list;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.talbevel.app.ui.MapleActivityListingFragment;
import com.talbevel.app.ui.MapleTopicDescriptionFragment;
import com.talbevel.app.ui.MapleTopicTabbedFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Pager adapter with one fragment per tab title, each shown inside its own FrameLayout holder.
 * Item ids equal positions. A fragment's state is saved when it is removed and restored when the
 * same position is created again.
 */
public final class TopicTabsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final String[] tabTitles;
    public final ArrayList<Fragment> fragmentList;
    public final Bundle arguments;

    public P1.z_2 mediator;

    /**
     * Created fragments keyed by item id, which is the tab position.
     */
    public final t.h_2 fragmentsById = new t.h_2();
    // Saved states of fragments as they are removed, restored when they are added again
    public final t.h_2 savedStates = new t.h_2();

    // Keeps track of the id of views that are attached to an itemId. The views hold the Fragment UI.
    public final t.h_2 viewHolderIds = new t.h_2();

    /**
     * Registered fragment callbacks. The list starts empty in the constructor.
     */
    public final com.google.android.play.core.appupdate.f_2 pendingTasks;

    public final FragmentManager fragmentManager;

    public final Lifecycle lifecycle;

    public boolean isStateSaved = false;
    /**
     * Set when fragmentManager.L() blocked a removal. gcFragments does nothing until this is true.
     */
    public boolean hasPendingUpdate = false;

    public TopicTabsAdapter(String[] tabTitles,
                            MapleTopicTabbedFragment fragment,
                            Bundle arguments) {
        super();

        com.google.android.play.core.appupdate.f_2 tasks = new com.google.android.play.core.appupdate.f_2();
        // Copy-on-write, so the list can be iterated while callbacks are being added.
        tasks.a = new CopyOnWriteArrayList<>();
        pendingTasks = tasks;

        fragmentManager = fragment.getChildFragmentManager();
        lifecycle = fragment.getLifecycle();

        // This calls super directly because this class's own override throws. Stable ids let
        // RecyclerView match holders to items through getItemId.
        super.setHasStableIds(true);

        fragmentList = new ArrayList<>();

        this.tabTitles = tabTitles;
        this.arguments = arguments;
    }

    @Override
    public final long getItemId(int position) {
        // Ids are 0 to tabTitles.length - 1. A fragment stored under any other id is treated as
        // stale.
        return position;
    }

    /**
     * Removes fragments whose id is out of range. Unless isStateSaved, it also removes fragments
     * with no bound holder and no attached view. Runs only after a deferred removal, and only
     * while fragmentManager.L() is false.
     */
    public final void gcFragments() {

        if (!hasPendingUpdate || fragmentManager.L()) {
            return;
        }


        // Calculate which fragments need to be removed
        t.f_2 toRemove = new t.f_2(0);
        for (int i = 0; i < fragmentsById.i(); i++) {
            long itemId = fragmentsById.f(i);

            if (!isValidItemId(itemId)) {
                // Dropping the stale holder mapping here stops a later bind from finding it.
                toRemove.add(itemId);
                viewHolderIds.h(itemId);
            }
        }

        if (!isStateSaved) {
            hasPendingUpdate = false;
            for (int i = 0; i < fragmentsById.i(); i++) {
                long itemId = fragmentsById.f(i);
                boolean inView = false;

                if (viewHolderIds.a) {
                    viewHolderIds.d();
                }
                // A fragment with no bound holder is kept only while its view still has a parent.
                if (t.g.b(viewHolderIds.b, viewHolderIds.d, itemId) < 0) {
                    Fragment gcFragment = (Fragment) fragmentsById.e(itemId, null);
                    if (gcFragment != null) {
                        View fragmentView = gcFragment.getView();
                        if (fragmentView != null && fragmentView.getParent() != null) {
                            inView = true;
                        }
                    }
                } else {
                    inView = true;
                }

                if (!inView) {
                    toRemove.add(itemId);
                }
            }
        }

        // Removal waits until both scans finish, so fragmentsById does not shrink while it is
        // being walked by index.
        t.a_2 iterator = new t.a_2(toRemove);
        while (iterator.hasNext()) {
            removeFragment((Long) iterator.next());
        }
    }

    /**
     * Maps a container view id back to the item id it shows, or returns null when unbound. Two
     * matches throw, because a container holds a single fragment.
     */
    public final Long findItemIdForViewHolder(int viewHolderId) {
        Long itemId = null;
        for (int index = 0; index < viewHolderIds.i(); index++) {
            if (((Integer) viewHolderIds.j(index)) == viewHolderId) {
                if (itemId != null) {
                    throw new IllegalStateException("Design assumption violated:"
                            + " a ViewHolder can only be bound to one item at a time.");
                }
                itemId = viewHolderIds.f(index);
            }
        }
        return itemId;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int holderValue = m2.a_2.a;
        // Every holder is a new FrameLayout filling the page (-1 is MATCH_PARENT). Its generated
        // id is the key stored in viewHolderIds.
        FrameLayout container = new FrameLayout(parent.getContext());
        container.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        WeakHashMap viewMap = Q.b0_2.a;
        container.setId(View.generateViewId());
        // The generated id changes with every new container, so the container's own state is not
        // saved. Fragment state is kept in savedStates instead.
        container.setSaveEnabled(false);
        return new m2.a_2(container);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        m2.a_2 viewHolder = (m2.a_2) holder;
        long itemId = viewHolder.getItemId();
        int viewHolderId = ((FrameLayout) viewHolder.itemView).getId();
        Long boundItemId = findItemIdForViewHolder(viewHolderId);

        // A reused holder may still show another item's fragment. That fragment and its mapping
        // are dropped before rebinding.
        if (boundItemId != null && boundItemId != itemId) {
            removeFragment(boundItemId);
            viewHolderIds.h(boundItemId);
        }

        viewHolderIds.g(itemId, viewHolderId);

        // Fragments are keyed by position, the same value getItemId returns.
        long itemtemp = position;
        if (fragmentsById.a) {
            fragmentsById.d();
        }
        if (t.g.b(fragmentsById.b, fragmentsById.d, itemtemp) < 0) {
            Bundle mBundle = new Bundle();
            mBundle.putString("topic_name", arguments.getString("topic_name"));
            mBundle.putInt("topic_id", arguments.getInt("topic_id", -200));
            mBundle.putString("topic_desc", arguments.getString("topic_desc"));
            mBundle.putString("course_id", arguments.getString("course_id"));
            Fragment fragment;
            // Only a first tab titled exactly "Summary" gets the description fragment, and it
            // receives the whole arguments bundle. Every other tab gets a listing fragment built
            // from the copied keys.
            if ((position == 0) && (tabTitles[position].equals("Summary"))) {
                fragment = new MapleTopicDescriptionFragment();
                fragment.setArguments(arguments);
                fragmentList.add(fragment);
            } else {
                fragment = new MapleActivityListingFragment();
                // Titles are compared by exact text. "Assignments" maps to assign, "Quizzes" to
                // quiz, and other titles keep the caller's activity_type_code.
                if (tabTitles[position].equals("Assignments")) {
                    mBundle.putString("activity_type_code", "assign");
                } else if (tabTitles[position].equals("Quizzes")) {
                    mBundle.putString("activity_type_code", "quiz");
                } else {
                    mBundle.putString("activity_type_code", arguments.getString("activity_type_code"));
                }
                fragment.setArguments(mBundle);
                fragmentList.add(fragment);
            }
            // Fragment.setInitialSavedState(SavedState) must be called before the Fragment is added.
            fragment.setInitialSavedState((Fragment.SavedState) savedStates.e(itemtemp, null));
            fragmentsById.g(itemtemp, fragment);
        }

        View itemView = (FrameLayout) viewHolder.itemView;
        WeakHashMap viewMap = Q.b0_2.a;
        // A holder that is not yet attached is placed later by onViewAttachedToWindow.
        if (itemView.isAttachedToWindow()) {
            placeFragmentInHolder(viewHolder);
        }
        gcFragments();
    }

    public final boolean isValidItemId(long itemId) {
        // With 3 tabs, only ids 0, 1 and 2 are valid.
        return itemId >= 0 && itemId < getItemCount();
    }

    @Override
    public final void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        placeFragmentInHolder((m2.a_2) holder);
        gcFragments();
    }

    /**
     * Puts the item's fragment into the holder's container. The cases are checked in order: added
     * without a view, then view in another container, then added with a detached view, then a
     * blocked fragment manager, and otherwise a fresh add.
     */
    public final void placeFragmentInHolder(final m2.a_2 holder) {
        long itemId = holder.getItemId();

        Fragment fragment = (Fragment) fragmentsById.e(itemId, null);

        // onBindViewHolder always creates the fragment before placement, so a missing one breaks
        // that order.
        if (fragment == null) {
            throw new IllegalStateException("Design assumption violated.");
        }

        final FrameLayout container = (FrameLayout) holder.itemView;
        final View fragmentView = fragment.getView();
        // A fragment that has a view must already be added.
        if (!fragment.isAdded() && fragmentView != null) {
            throw new IllegalStateException("Design assumption violated.");
        }

        if (fragment.isAdded() && fragmentView == null) {
            x2.s_2 d = new x2.s_2(false, this, fragment, container);
            ((CopyOnWriteArrayList) fragmentManager.n.a).add(new androidx.fragment.app.M_2(d));
            return;
        }

        if (fragment.isAdded() && fragmentView.getParent() != null) {
            if (fragmentView.getParent() != container) {
                attachView(fragmentView, container);
            }
            return;
        }

        if (fragment.isAdded()) {
            attachView(fragmentView, container);
            return;
        }

        // While fragmentManager.L() is true no transaction is run. Unless fragmentManager.I is
        // set, placement is retried through a lifecycle observer.
        if (fragmentManager.L()) {
            if (fragmentManager.I) {
                return;
            }

            lifecycle.a(new androidx.lifecycle.g(this, holder));
            return;
        }

        x2.s_2 d = new x2.s_2(false, this, fragment, container);
        ((CopyOnWriteArrayList) fragmentManager.n.a).add(new androidx.fragment.app.M_2(d));

        com.google.android.play.core.appupdate.f_2 f2 = this.pendingTasks;
        ArrayList arrayList = new ArrayList();
        Iterator iterator = ((CopyOnWriteArrayList) f2.a).iterator();
        if (iterator.hasNext()) {
            FragmentEventCallbacks.cast(iterator.next());
            throw null;
        }
        try {
            fragment.setMenuVisibility(false);
            androidx.fragment.app.a_2 aVar = new androidx.fragment.app.a_2(this.fragmentManager);
            // The fragment is identified by "f" plus its item id, for example "f2" for the third
            // tab.
            aVar.d(0, fragment, "f" + holder.getItemId(), 1);
            aVar.g(fragment, Lifecycle.State.STARTED);
            aVar.j();
            this.mediator.i(false);
        } finally {
            com.google.android.play.core.appupdate.f_2.g(arrayList);
        }
    }

    /**
     * Leaves the view as the container's only child. More than one child means the
     * one-fragment-per-container rule is already broken.
     */
    public static void attachView(View view,
                                  FrameLayout container) {
        // the container holds at most one child: the fragment's view
        if (container.getChildCount() > 1) {
            throw new IllegalStateException("Design assumption violated.");
        } else if (view.getParent() == container) {
            return;
        }
        if (container.getChildCount() > 0) {
            container.removeAllViews();
        }
        // A view may have only one parent, so it is detached first; otherwise addView throws
        // IllegalStateException.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder holder) {
        // The container can then be reused for another item without keeping the old fragment.
        Long itemId = findItemIdForViewHolder(((FrameLayout) ((m2.a_2) holder).itemView).getId());
        if (itemId != null) {
            removeFragment(itemId);
            viewHolderIds.h(itemId);
        }
    }

    @Override
    public final boolean onFailedToRecycleView(RecyclerView.ViewHolder holder) {
        // True makes RecyclerView recycle the holder even in transient state, which lets
        // onViewRecycled remove its fragment.
        return true;
    }

    /**
     * Empties the fragment's container and handles its saved state, then removes it in a
     * transaction. A fragment that is not added is only dropped from the map. While
     * fragmentManager.L() is true, the removal is deferred through hasPendingUpdate.
     */
    public final void removeFragment(long itemId) {
        Fragment fragment = (Fragment) fragmentsById.e(itemId, null);

        if (fragment == null) {
            return;
        }

        if (fragment.getView() != null) {
            ViewParent viewParent = fragment.getView().getParent();
            if (viewParent != null) {

                // Fragment views are only ever added to the FrameLayout containers made in
                // onCreateViewHolder.
                FrameLayout container = (FrameLayout) viewParent;

                container.removeAllViews();
            }

        }

        if (!isValidItemId(itemId)) {
            // State of a tab that no longer exists is discarded, so it cannot be restored into a
            // different tab.
            savedStates.h(itemId);
        }

        if (!fragment.isAdded()) {
            fragmentsById.h(itemId);
            return;
        }

        if (fragmentManager.L()) {
            hasPendingUpdate = true;
            return;
        }

        if (fragment.isAdded() && isValidItemId(itemId)) {

            com.google.android.play.core.appupdate.f_2 f2 = this.pendingTasks;
            ArrayList arrayList = new ArrayList();
            Iterator iterator = ((CopyOnWriteArrayList) f2.a).iterator();
            if (iterator.hasNext()) {
                FragmentEventCallbacks.cast(iterator.next());
                throw null;
            }
            // State is captured before removal, so the tab looks the same when its position is
            // created again.
            Fragment.SavedState savedState = this.fragmentManager.saveFragmentInstanceState(fragment);
            com.google.android.play.core.appupdate.f_2.g(arrayList);
            savedStates.g(itemId, savedState);
        }

        com.google.android.play.core.appupdate.f_2 f2 = this.pendingTasks;
        ArrayList arrayList = new ArrayList();
        Iterator iterator = ((CopyOnWriteArrayList) f2.a).iterator();
        if (iterator.hasNext()) {
            FragmentEventCallbacks.cast(iterator.next());
            throw null;
        }

        try {
            androidx.fragment.app.a_2 aVar = new androidx.fragment.app.a_2(fragmentManager);
            aVar.e(fragment);
            aVar.j();
            // The map entry is dropped only after the commit returns. If the commit throws, the
            // fragment stays tracked.
            fragmentsById.h(itemId);
        } finally {
            com.google.android.play.core.appupdate.f_2.g(arrayList);
        }
    }

    @Override
    public final void setHasStableIds(boolean hasStableIds) {
        // Stable ids are set once in the constructor and must never be switched off.
        throw new UnsupportedOperationException(
                "Stable Ids are required for the adapter to function properly, and the adapter "
                        + "takes care of setting the flag.");
    }

    @Override
    public final int getItemCount() {
        return tabTitles.length;
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        if (mediator != null) {
            // Only one RecyclerView at a time. Attaching again before detaching throws.
            throw new IllegalArgumentException();
        }


        // Registers a page callback, a data observer and a lifecycle observer.
        // onDetachedFromRecyclerView undoes all three.
        mediator = new P1.z_2(this);

        ViewPager2 viewPager = P1.z_2.e(recyclerView);
        mediator.e = viewPager;
        androidx.viewpager2.widget.b_2 pageCallback =
                (androidx.viewpager2.widget.b_2) (mediator.b = new androidx.viewpager2.widget.b_2(mediator));
        ((ArrayList) viewPager.c.b).add(pageCallback);
        W4.l_2 dataObserver = new W4.l_2(mediator, 1);
        mediator.c = dataObserver;
        registerAdapterDataObserver(dataObserver);
        b2.b_2 lifecycleObserver = new b2.b_2(mediator, 3);
        mediator.d = lifecycleObserver;
        lifecycle.a(lifecycleObserver);
    }

    @Override
    public final void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        // Requires an earlier attach. Clearing mediator allows a later attach.
        P1.z_2 current = mediator;
        ViewPager2 viewPager = P1.z_2.e(recyclerView);
        androidx.viewpager2.widget.b_2 pageCallback = (androidx.viewpager2.widget.b_2) current.b;
        ((ArrayList) viewPager.c.b).remove(pageCallback);
        W4.l_2 dataObserver = (W4.l_2) current.c;
        TopicTabsAdapter adapter = (TopicTabsAdapter) current.f;
        adapter.unregisterAdapterDataObserver(dataObserver);
        b2.b_2 lifecycleObserver = (b2.b_2) current.d;
        adapter.lifecycle.b(lifecycleObserver);
        current.e = null;
        mediator = null;
    }

}

/*
 * Connects a CommunityDetailNavigator handler to the bottom navigation view of the navigator
 * layout. setHandler stores the handler, sets bit 0x1 and asks for a rebind. executeBindings then
 * snapshots the bits and, if the handler changed or everything was invalidated, installs a
 * reusable wrapper that forwards item selections to the handler's onNavigationClick. No observable
 * fields are registered, so only setHandler and invalidateAll cause work.
 */
package com.talbevel.app.ui.databinding;


import android.util.SparseIntArray;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.talbevel.app.ui.CommunityDetailNavigator;
import com.talbevel.app.ui.R;

public class CommunityDetailNavigatorBindingImpl extends CommunityDetailNavigatorBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only the fragment container is found by id, at slot 2; the root and the navigation view
        // take slots 0 and 1.
        sViewsWithIds.put(R.id.fragment_container, 2);
    }

    /**
     * Created once and reused across passes, holding whichever handler was bound last.
     */
    private OnNavigationItemSelectedListenerImpl mHandlerOnNavigationClickComGoogleAndroidMaterialBottomnavigationBottomNavigationViewOnNavigationItemSelectedListener;
    /**
     * Every bit is set until invalidateAll in the constructor reduces the value to 0x2.
     */
    private long mDirtyFlags = -1L;

    public CommunityDetailNavigatorBindingImpl(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private CommunityDetailNavigatorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 passed as the local field count means no observable is ever registered, which is
        // why onFieldChange always returns false.
        super(bindingComponent,
                root,
                0,
                (ConstraintLayout) bindings[0],
                (FrameLayout) bindings[2],
                (BottomNavigationView) bindings[1]);
        this.container.setTag(null);
        this.navigation.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        final CommunityDetailNavigator handler;
        final OnNavigationItemSelectedListenerImpl mhandlerOnNavigationClickComGoogleAndroidMaterialBottomnavigationBottomNavigationViewOnNavigationItemSelectedListener;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        handler = this.mHandler;
        // 0x3 covers a handler change (0x1) and full invalidation (0x2). With a null handler the
        // listener passed below is null, which removes any listener set before.
        if (((dirtyFlags & 0x3L) != 0) && (handler != null)) {
            // read mHandler::onNavigationClick
            mhandlerOnNavigationClickComGoogleAndroidMaterialBottomnavigationBottomNavigationViewOnNavigationItemSelectedListener = (this.mHandlerOnNavigationClickComGoogleAndroidMaterialBottomnavigationBottomNavigationViewOnNavigationItemSelectedListener == null) ? (this.mHandlerOnNavigationClickComGoogleAndroidMaterialBottomnavigationBottomNavigationViewOnNavigationItemSelectedListener = new OnNavigationItemSelectedListenerImpl()) : this.mHandlerOnNavigationClickComGoogleAndroidMaterialBottomnavigationBottomNavigationViewOnNavigationItemSelectedListener;
            mhandlerOnNavigationClickComGoogleAndroidMaterialBottomnavigationBottomNavigationViewOnNavigationItemSelectedListener.setValue(handler);
        } else {
            mhandlerOnNavigationClickComGoogleAndroidMaterialBottomnavigationBottomNavigationViewOnNavigationItemSelectedListener = null;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.navigation.setOnNavigationItemSelectedListener(mhandlerOnNavigationClickComGoogleAndroidMaterialBottomnavigationBottomNavigationViewOnNavigationItemSelectedListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the full-invalidation bit, which meets the 0x3 mask, so the next pass
            // reattaches the listener.
            this.mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        // 25 is the handler's variable id, the same one setHandler reports; any other id is
        // refused with false.
        if (25 == variableId) {
            setHandler((CommunityDetailNavigator) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public void setHandler(@Nullable final CommunityDetailNavigator handler) {
        this.mHandler = handler;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    public static class OnNavigationItemSelectedListenerImpl implements BottomNavigationView.OnNavigationItemSelectedListener {
        private CommunityDetailNavigator value;

        /**
         * Returns null for a null handler; executeBindings ignores the result and calls this only
         * with a non-null handler.
         */
        public OnNavigationItemSelectedListenerImpl setValue(CommunityDetailNavigator value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public boolean onNavigationItemSelected(MenuItem arg0) {
            // The handler's boolean goes back to the navigation view, which marks the tapped item
            // as selected only when it is true.
            return this.value.onNavigationClick(arg0);
        }
    }
}

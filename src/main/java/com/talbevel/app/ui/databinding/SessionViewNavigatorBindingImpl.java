/*
 * Forwards bottom-navigation item selections to a TalbevelSessionScreenNavigator. setHandler, or
 * setVariable with id 25, stores the handler and sets dirty bit 0x1. executeBindings then wraps
 * the handler in a reused OnNavigationItemSelectedListenerImpl and installs it on navigation, or
 * installs null when the handler is null. Selecting an item calls the handler's onNavigationClick
 * and returns its result to the view.
 */
package com.talbevel.app.ui.databinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import android.util.SparseIntArray;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.talbevel.app.ui.R;

public class SessionViewNavigatorBindingImpl extends SessionViewNavigatorBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only fragment_container needs an id entry, at slot 2. The root at slot 0 and navigation
        // at slot 1 are filled by mapBindings from their tags.
        sViewsWithIds.put(R.id.fragment_container, 2);
    }
    /**
     * Created on the first bind with a non-null handler and reused after that, so a rebind
     * retargets the same listener instead of allocating a new one.
     */
    @Nullable
    private OnNavigationItemSelectedListenerImpl mHandlerOnNavigationClickComGoogleAndroidMaterialBottomnavigationBottomNavigationViewOnNavigationItemSelectedListener;

    public SessionViewNavigatorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SessionViewNavigatorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[2]
            , (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[1]
            );
        // navigation carries a bound listener and container is the root, so both have their tags
        // cleared after mapping.
        this.navigation.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Bit 0x2 is the null flag in the mapping below. Because executeBindings tests
                // mask 0x3, this forces the listener assignment on the first bind even when no
                // handler is set.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 25 is recognised; any other id returns false and the value is ignored.
        if (25 == variableId) {
            setHandler((com.talbevel.app.ui.TalbevelSessionScreenNavigator) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(@Nullable com.talbevel.app.ui.TalbevelSessionScreenNavigator Handler) {
        // Stores the handler, raises bit 0x1, notifies property 25 and schedules a rebind that
        // reinstalls the listener.
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Object handlerOnNavigationClickComGoogleAndroidMaterialBottomnavigationBottomNavigationViewOnNavigationItemSelectedListener = null;
        // The handler is read once into a local, so both blocks below act on the same value.
        com.talbevel.app.ui.TalbevelSessionScreenNavigator handler = mHandler;

        // Mask 0x3 covers the handler bit 0x1 and the invalidation bit 0x2. For example, after
        // setHandler the flags are 0x1, and 0x1 & 0x3 = 1, so the listener is rebuilt.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null handler the listener local stays null, which clears any listener
                // previously set on navigation.
                if (handler != null) {
                    // read handler::onNavigationClick
                    handlerOnNavigationClickComGoogleAndroidMaterialBottomnavigationBottomNavigationViewOnNavigationItemSelectedListener = (((mHandlerOnNavigationClickComGoogleAndroidMaterialBottomnavigationBottomNavigationViewOnNavigationItemSelectedListener == null) ? (mHandlerOnNavigationClickComGoogleAndroidMaterialBottomnavigationBottomNavigationViewOnNavigationItemSelectedListener = new OnNavigationItemSelectedListenerImpl()) : mHandlerOnNavigationClickComGoogleAndroidMaterialBottomnavigationBottomNavigationViewOnNavigationItemSelectedListener).setValue(handler));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Runs under the same mask as the block above, installing either the cached listener
            // or null.
            this.navigation.setOnNavigationItemSelectedListener((BottomNavigationView.OnNavigationItemSelectedListener) handlerOnNavigationClickComGoogleAndroidMaterialBottomnavigationBottomNavigationViewOnNavigationItemSelectedListener);
        }
    }
    /**
     * Holds one handler and forwards selections to it. The cached instance is retargeted through
     * setValue.
     */
    public static class OnNavigationItemSelectedListenerImpl implements BottomNavigationView.OnNavigationItemSelectedListener {
        private com.talbevel.app.ui.TalbevelSessionScreenNavigator value;
        @Override
        public boolean onNavigationItemSelected(MenuItem item) {
            // The handler's return value goes back to BottomNavigationView, which uses it to
            // decide whether the tapped item is shown as selected.
            return value.onNavigationClick(item);
        }

        public OnNavigationItemSelectedListenerImpl setValue(com.talbevel.app.ui.TalbevelSessionScreenNavigator value) {
            this.value = value;
            // Returns null for a null handler, so the caller installs no listener. Otherwise it
            // returns itself so the call can sit inside the assignment.
            return value == null ? null : this;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): handler
        flag 1 (0x2L): null
    flag mapping end*/
}

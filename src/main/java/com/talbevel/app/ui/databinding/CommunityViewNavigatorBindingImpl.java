/*
 * Connects the bottom navigation view of the navigator layout to a TalbevelCommunityListNavigator.
 * No observable is registered, so only setHandler and invalidateAll set dirty bits, 0x1 and 0x2.
 * executeBindings clears them under the lock and installs a listener that forwards each item
 * selection to the handler's onNavigationClick. A single listener adapter is cached and re-pointed
 * at the current handler on each pass.
 */
package com.talbevel.app.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talbevel.app.ui.R;
import com.talbevel.app.ui.TalbevelCommunityListNavigator;

public class CommunityViewNavigatorBindingImpl extends CommunityViewNavigatorBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The fragment container is found by id into slot 2 and receives no bound values.
        sViewsWithIds.put(R.id.fragment_container, 2);
    }

    // listeners
    @Nullable
    private OnNavigationItemSelectedListenerImpl mHandlerOnNavigationClickComGoogleAndroidMaterialBottomnavigationBottomNavigationViewOnNavigationItemSelectedListener;

    public CommunityViewNavigatorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the ConstraintLayout root, 1 the BottomNavigationView and 2 the
        // FrameLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CommunityViewNavigatorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because nothing here is observed, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[2]
            , (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[1]
            );
        // Clears the tags on the two tagged views only, and the fragment container is left as it
        // is.
        this.container.setTag(null);
        this.navigation.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x2 is set, and mask 0x3 covers it, so the next pass re-installs the
                // navigation listener.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 25 matches the id that setHandler passes to notifyPropertyChanged. Any other id returns
        // false.
        if (25 == variableId) {
            setHandler((TalbevelCommunityListNavigator) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHandler(@Nullable TalbevelCommunityListNavigator Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // Bit 0x1 falls within mask 0x3, so the new handler is wired to the navigation view on
            // the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable slots, so no field change ever calls for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the bits under the lock, so a setHandler call during the pass leaves
        // its bit for a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TalbevelCommunityListNavigator Handler = mHandler;
        com.talbevel.app.ui.databinding.CommunityViewNavigatorBindingImpl.OnNavigationItemSelectedListenerImpl handlerOnNavigationClickComGoogleAndroidMaterialBottomnavigationBottomNavigationViewOnNavigationItemSelectedListener = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null handler leaves the local null, and the navigation view then gets a null
                // listener, which removes its selection callback.
                if (Handler != null) {
                    // read Handler::onNavigationClick
                    handlerOnNavigationClickComGoogleAndroidMaterialBottomnavigationBottomNavigationViewOnNavigationItemSelectedListener = (mHandlerOnNavigationClickComGoogleAndroidMaterialBottomnavigationBottomNavigationViewOnNavigationItemSelectedListener == null) ? (mHandlerOnNavigationClickComGoogleAndroidMaterialBottomnavigationBottomNavigationViewOnNavigationItemSelectedListener = new OnNavigationItemSelectedListenerImpl()) : mHandlerOnNavigationClickComGoogleAndroidMaterialBottomnavigationBottomNavigationViewOnNavigationItemSelectedListener;
                    // Reuses the cached adapter, and setValue returns it only when the handler is
                    // non-null.
                    handlerOnNavigationClickComGoogleAndroidMaterialBottomnavigationBottomNavigationViewOnNavigationItemSelectedListener = handlerOnNavigationClickComGoogleAndroidMaterialBottomnavigationBottomNavigationViewOnNavigationItemSelectedListener.setValue(Handler);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The listener is set on every pass where either bit is set, even when the handler has
            // not changed.
            this.navigation.setOnNavigationItemSelectedListener(handlerOnNavigationClickComGoogleAndroidMaterialBottomnavigationBottomNavigationViewOnNavigationItemSelectedListener);
        }
    }
    // Listener Stub Implementations
    public static class OnNavigationItemSelectedListenerImpl implements com.google.android.material.bottomnavigation.BottomNavigationView.OnNavigationItemSelectedListener{
        /**
         * The handler that item selections are forwarded to.
         */
        private TalbevelCommunityListNavigator value;
        public OnNavigationItemSelectedListenerImpl setValue(TalbevelCommunityListNavigator value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public boolean onNavigationItemSelected(@NonNull android.view.MenuItem arg0) {
            // The handler's boolean goes back to BottomNavigationView, where true lets the item
            // show as selected and false leaves the selection as it was.
            return this.value.onNavigationClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): handler
        flag 1 (0x2L): null
    flag mapping end*/
}

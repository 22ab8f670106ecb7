/*
 * Connects the bottom navigation view to a TalbevelConferenceListNavigator handler. setHandler
 * stores the handler, sets bit 0x1 and requests a rebind. executeBindings then takes and clears
 * the flags under the lock. If the handler bit or the invalidate bit 0x2 is set, it installs a
 * listener that forwards item selections to the handler's onNavigationClick. A null handler
 * installs no listener.
 */
package com.talbevel.app.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talbevel.app.ui.R;
import com.talbevel.app.ui.TalbevelConferenceListNavigator;

public class ConferenceViewNavigatorBindingImpl extends ConferenceViewNavigatorBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the fragment container is listed. Slots 0 and 1, the root container and the
        // navigation view, are the views whose tags the constructor clears.
        sViewsWithIds.put(R.id.fragment_container, 2);
    }
    // variables
    private com.talbevel.app.ui.databinding.ConferenceViewNavigatorBindingImpl.OnNavigationItemSelectedListenerImpl mHandlerOnNavigationClickComGoogleAndroidMaterialBottomnavigationBottomNavigationViewOnNavigationItemSelectedListener;

    public ConferenceViewNavigatorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the size of the bindings array, covering slots 0 to 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ConferenceViewNavigatorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[2]
            , (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[1]
            );
        this.container.setTag(null);
        this.navigation.setTag(null);
        setRootTag(root);
        // Forces a first pass so the navigation listener state is set even if setHandler is never
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate bit. The 0x3 mask in executeBindings includes it, so the
                // first pass sets the listener.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 25 is the only variable this layout accepts. Any other id returns false and changes
        // nothing.
        if (25 == variableId) {
            setHandler((TalbevelConferenceListNavigator) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(@Nullable TalbevelConferenceListNavigator Handler) {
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
        // Copying and clearing the flags together means a setHandler call made during this pass is
        // kept for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.talbevel.app.ui.TalbevelConferenceListNavigator handler = mHandler;
        com.talbevel.app.ui.databinding.ConferenceViewNavigatorBindingImpl.OnNavigationItemSelectedListenerImpl handlerOnNavigationClickComGoogleAndroidMaterialBottomnavigationBottomNavigationViewOnNavigationItemSelectedListener = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // One listener instance is created on first need and then only repointed at the
                // current handler.
                if (handler != null) {
                    // read handler::onNavigationClick
                    handlerOnNavigationClickComGoogleAndroidMaterialBottomnavigationBottomNavigationViewOnNavigationItemSelectedListener = (((mHandlerOnNavigationClickComGoogleAndroidMaterialBottomnavigationBottomNavigationViewOnNavigationItemSelectedListener == null) ? (mHandlerOnNavigationClickComGoogleAndroidMaterialBottomnavigationBottomNavigationViewOnNavigationItemSelectedListener = new com.talbevel.app.ui.databinding.ConferenceViewNavigatorBindingImpl.OnNavigationItemSelectedListenerImpl()) : mHandlerOnNavigationClickComGoogleAndroidMaterialBottomnavigationBottomNavigationViewOnNavigationItemSelectedListener).setValue(handler));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // With a null handler this passes null, clearing any listener set earlier.
            this.navigation.setOnNavigationItemSelectedListener(handlerOnNavigationClickComGoogleAndroidMaterialBottomnavigationBottomNavigationViewOnNavigationItemSelectedListener);
        }
    }
    // Listener Stub Implementations
    public static class OnNavigationItemSelectedListenerImpl implements com.google.android.material.bottomnavigation.BottomNavigationView.OnNavigationItemSelectedListener{
        private com.talbevel.app.ui.TalbevelConferenceListNavigator value;
        public OnNavigationItemSelectedListenerImpl setValue(com.talbevel.app.ui.TalbevelConferenceListNavigator value) {
            this.value = value;
            // A null handler yields null, so no listener without a target is installed.
            return value == null ? null : this;
        }
        @Override
        public boolean onNavigationItemSelected(android.view.MenuItem item) {
            // The handler's boolean goes back to BottomNavigationView, where true shows the item
            // as selected and false leaves the selection unchanged.
            return this.value.onNavigationClick(item);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): handler
        flag 1 (0x2L): null
    flag mapping end*/
}

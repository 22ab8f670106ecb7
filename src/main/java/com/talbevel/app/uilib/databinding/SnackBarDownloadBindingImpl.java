/*
 * Concrete binding for snack_bar_download with no variables or expressions. The constructor maps
 * the inflated views into a four-slot array, hands three of them to the parent's final fields and
 * keeps the root itself. The dirty-flag methods only track whether a rebind is pending, and
 * executeBindings just clears that flag, since there is nothing to evaluate.
 */
package com.talbevel.app.uilib.databinding;

import android.view.View;

import com.talbevel.app.uilib.ResourceIds;

public class SnackBarDownloadBindingImpl extends SnackBarDownloadBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Index 1 puts llcSnackRow in bindings[1]. Slot 0 is reserved for the tagged root, so four
        // slots cover the root plus these three ids.
        sViewsWithIds.put(ResourceIds.id.llcSnackRow, 1);
        sViewsWithIds.put(ResourceIds.id.ivImage, 2);
        sViewsWithIds.put(ResourceIds.id.tvDownloadText, 3);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public SnackBarDownloadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SnackBarDownloadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not index order: ivImage is bindings[2]
        // yet is passed first. The 0 is the int count handed on to ViewDataBinding.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[1]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the layout tag that mapBindings used to find the root. setRootTag then stores
        // this binding on root so DataBindingUtil can retrieve it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit suffices because no variable has its own flag. The field starts at
                // all ones, so a binding is already pending before the first invalidateAll.
                mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

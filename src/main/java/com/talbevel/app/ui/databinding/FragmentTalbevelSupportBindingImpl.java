/*
 * Builds the support screen binding from an inflated tree. The root view in slot 0 is itself the
 * public field cclRecycler, so no separate root reference is kept. mapBindings fills seven slots,
 * the root plus six ids, and the constructor casts each slot to its parent parameter. No variables
 * are bound, and executeBindings only clears the dirty flag.
 */
package com.talbevel.app.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.talbevel.app.ui.R;

public class FragmentTalbevelSupportBindingImpl extends FragmentTalbevelSupportBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    // view id -> index in the bindings array
    static {
        sViewsWithIds.put(R.id.supportBl, 1);
        sViewsWithIds.put(R.id.supportLs, 2);
        sViewsWithIds.put(R.id.supportRecyclerView, 3);
        sViewsWithIds.put(R.id.fabCircle, 4);
        sViewsWithIds.put(R.id.llcFloatingBtn, 5);
        sViewsWithIds.put(R.id.newRequestText, 6);
    }

    public FragmentTalbevelSupportBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the root slot plus the six ids; a smaller count makes bindings[6] throw
        // ArrayIndexOutOfBoundsException.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentTalbevelSupportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[0] is the root, so the layout's root view must be a FrameLayout; any other
        // class fails this cast with ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[0]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[4]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[5]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[6]
            , (com.talbevel.app.animation.CustomAnimatedLinearLayout) bindings[1]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        // The tag is cleared through cclRecycler because that field holds the root view;
        // setRootTag then links root to this binding.
        this.cclRecycler.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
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

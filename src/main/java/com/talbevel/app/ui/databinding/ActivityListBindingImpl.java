/*
 * Concrete binding for activity_list. Four view IDs get slots 1 through 4, mapBindings fills them
 * from the tree, and the constructor casts each slot into the parent's fields. The
 * ConstraintLayout root from slot 0 stays private. No variables or expressions exist, so a rebind
 * only resets the dirty flag.
 */
package com.talbevel.app.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talbevel.app.ui.R;

public class ActivityListBindingImpl extends ActivityListBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root; the 5 passed to mapBindings counts the root plus these four IDs.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_activity_image, 1);
        sViewsWithIds.put(R.id.activityCount, 2);
        sViewsWithIds.put(R.id.activity_added_counts, 3);
        sViewsWithIds.put(R.id.tv_activity_type, 4);
    }
    /**
     * Root ConstraintLayout, kept here because the parent type has no field for it.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // activityAddedCounts is slot 3 and ivActivityImage is slot 1, as set in the table above,
        // whatever their parameter order.
        super(bindingComponent, root, 0
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[3]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root tag once mapping is done; setRootTag then records this binding on the
        // root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 1 marks the binding stale, and requestRebind schedules executeBindings.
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
        // The layout has no variables, so nothing is kept for any ID.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No expressions are bound, so only the flag is reset; hasPendingBindings then returns
            // false.
            mDirtyFlags = 0;
        }
    }

    /**
     * Replaced by 1 when the constructor's invalidateAll runs after field initialization.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change requests a rebind.
        return false;
    }
}

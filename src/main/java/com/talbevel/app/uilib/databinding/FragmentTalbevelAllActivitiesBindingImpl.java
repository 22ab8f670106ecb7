/*
 * Concrete binding for the all-activities layout. It maps the inflated tree into a seven-slot
 * array through sViewsWithIds, casts the slots into the parent's view fields, and keeps a
 * dirty-flag word that invalidateAll sets, executeBindings clears and hasPendingBindings reads,
 * each under the instance lock. With no variables or observed fields, rebinding only resets that
 * word.
 */
package com.talbevel.app.uilib.databinding;

import android.view.View;

public class FragmentTalbevelAllActivitiesBindingImpl extends FragmentTalbevelAllActivitiesBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 6 come from these puts; slot 0 is taken by the root ConstraintLayout.
        sViewsWithIds.put(com.talbevel.app.uilib.ResourceIds.id.allActivityBl, 1);
        sViewsWithIds.put(com.talbevel.app.uilib.ResourceIds.id.allActivityLs, 2);
        sViewsWithIds.put(com.talbevel.app.uilib.ResourceIds.id.llcSelection, 3);
        sViewsWithIds.put(com.talbevel.app.uilib.ResourceIds.id.cbSelectAll, 4);
        sViewsWithIds.put(com.talbevel.app.uilib.ResourceIds.id.tvSelectionRemove, 5);
        sViewsWithIds.put(com.talbevel.app.uilib.ResourceIds.id.rvActivityList, 6);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public FragmentTalbevelAllActivitiesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The count of 7 is the root plus the six ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentTalbevelAllActivitiesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent's parameter order, not slot order. For example, cbSelectAll
        // is third here but is read from slot 4.
        super(bindingComponent, root, 0
            , (com.talbevel.app.animation.CustomAnimatedLinearLayout) bindings[1]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[2]
            , (android.widget.CheckBox) bindings[4]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[5]
            );
        // The root's tag is cleared, and setRootTag then associates this binding with root.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Worked example: the flags start with all bits set, become 1 here and drop to 0 in
            // executeBindings.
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
        // Returns true for any variableId without storing anything.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Only clears the flags, because no expression writes to a view.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

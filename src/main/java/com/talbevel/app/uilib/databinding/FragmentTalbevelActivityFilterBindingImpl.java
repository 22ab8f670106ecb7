/*
 * Concrete binding for the activity filter layout: it maps the inflated tree into an array of
 * views, passes them to the parent's final fields and tracks pending work in a single dirty-flag
 * word. The public constructor calls mapBindings with sViewsWithIds, which assigns each view id an
 * array slot. The private constructor then casts each slot to the matching field type.
 * invalidateAll, hasPendingBindings and executeBindings share mDirtyFlags under the instance lock,
 * and because no variables or observed fields are handled, a rebind only clears the flags.
 */
package com.talbevel.app.uilib.databinding;

import android.view.View;

public class FragmentTalbevelActivityFilterBindingImpl extends FragmentTalbevelActivityFilterBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots 1 to 12 follow the order of these puts; slot 0 is left for the root view, which is
        // read separately below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.talbevel.app.uilib.ResourceIds.id.llcLayout, 1);
        sViewsWithIds.put(com.talbevel.app.uilib.ResourceIds.id.tvCourseLabel, 2);
        sViewsWithIds.put(com.talbevel.app.uilib.ResourceIds.id.tilDropdown, 3);
        sViewsWithIds.put(com.talbevel.app.uilib.ResourceIds.id.filled_exposed_dropdown, 4);
        sViewsWithIds.put(com.talbevel.app.uilib.ResourceIds.id.tvActivityLabel, 5);
        sViewsWithIds.put(com.talbevel.app.uilib.ResourceIds.id.rvActivityTypes, 6);
        sViewsWithIds.put(com.talbevel.app.uilib.ResourceIds.id.tvDateLabel, 7);
        sViewsWithIds.put(com.talbevel.app.uilib.ResourceIds.id.tvStartDate, 8);
        sViewsWithIds.put(com.talbevel.app.uilib.ResourceIds.id.tvEndDate, 9);
        sViewsWithIds.put(com.talbevel.app.uilib.ResourceIds.id.llcBtns, 10);
        sViewsWithIds.put(com.talbevel.app.uilib.ResourceIds.id.btnCancel, 11);
        sViewsWithIds.put(com.talbevel.app.uilib.ResourceIds.id.btnApply, 12);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public FragmentTalbevelActivityFilterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The array size of 13 covers the root in slot 0 plus the twelve ids mapped above; adding
        // an id here needs a larger count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentTalbevelActivityFilterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent constructor's parameter order, not slot order. For example,
        // btnApply comes first and is read from slot 12, where its id was put. The 0 means that no
        // observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[12]
            , (android.widget.Button) bindings[11]
            , (android.widget.AutoCompleteTextView) bindings[4]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[10]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            , (com.talbevel.app.animation.CustomAlphaAnimatedTextView) bindings[5]
            , (com.talbevel.app.animation.CustomAlphaAnimatedTextView) bindings[2]
            , (com.talbevel.app.animation.CustomAlphaAnimatedTextView) bindings[7]
            , (com.talbevel.app.animation.CustomAlphaAnimatedTextView) bindings[9]
            , (com.talbevel.app.animation.CustomAlphaAnimatedTextView) bindings[8]
            );
        // Slot 0 is the layout's root ConstraintLayout; its tag is cleared, and setRootTag then
        // associates this binding with root.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Leaves the binding marked dirty so that a rebind is requested as soon as it is
        // constructed.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Worked example: mDirtyFlags starts with all 64 bits set, becomes 1 here, and
            // executeBindings sets it to 0, after which hasPendingBindings returns false.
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
        // Stores nothing and returns true for any variableId.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false, so no field change ever requests a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // Only resets the flags; no view is written, since this class holds no binding
        // expressions.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

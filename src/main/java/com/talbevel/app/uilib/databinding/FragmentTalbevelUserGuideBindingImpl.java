/*
 * Fills the eight views of its superclass. mapBindings walks the tree into a nine-slot array
 * guided by sViewsWithIds, and the private constructor casts each slot to its field. The layout
 * has no variables or observables, so the other methods keep one dirty bit that invalidateAll
 * sets, hasPendingBindings reads and executeBindings clears.
 */
package com.talbevel.app.uilib.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.talbevel.app.uilib.ResourceIds;

public class FragmentTalbevelUserGuideBindingImpl extends FragmentTalbevelUserGuideBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id gets a fixed slot after the root at 0, and the constructor reads the same
        // numbers. For example, dashBoardSwitch is slot 3, so bindings[3] becomes the
        // dashBoardSwitch field, and courseSwitch at 7 becomes courseSwitch.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.id.rlDashBoardGuide, 1);
        sViewsWithIds.put(ResourceIds.id.tvDashboardTxt, 2);
        sViewsWithIds.put(ResourceIds.id.dashBoardSwitch, 3);
        sViewsWithIds.put(ResourceIds.id.vLine1, 4);
        sViewsWithIds.put(ResourceIds.id.rlMyCourse, 5);
        sViewsWithIds.put(ResourceIds.id.tvCourseGuide, 6);
        sViewsWithIds.put(ResourceIds.id.courseSwitch, 7);
        sViewsWithIds.put(ResourceIds.id.vLine2, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentTalbevelUserGuideBindingImpl(
            @NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: the root plus eight mapped views. Every index in sViewsWithIds must be below 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentTalbevelUserGuideBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass parameter order, not slot order. That is why the
        // indices run 7, 3, 1, 5, 6, 2, 4, 8.
        super(bindingComponent, root, 0
            , (android.widget.Switch) bindings[7]
            , (android.widget.Switch) bindings[3]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[5]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[6]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[2]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[8]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared once mapping is done. setRootTag then attaches this binding to
        // the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The binding starts with its flag set and a rebind queued.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // All of the binding's state fits in bit 0.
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
        // There are no variables, so every id is accepted and nothing is kept.
        return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No views take bound values, so clearing the flag completes the rebind.
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change is ever acted on.
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

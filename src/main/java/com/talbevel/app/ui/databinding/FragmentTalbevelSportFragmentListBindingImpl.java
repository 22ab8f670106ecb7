/*
 * Builds the sport list binding from an inflated tree: mapBindings fills three slots, with the
 * LinearLayout root in slot 0, the RecyclerView in 1 and the button in 2, and the constructor
 * passes them to the parent. Its only variable is stored through setVariable or
 * setSampleviewmodel. executeBindings reads none of it and only clears the dirty flags.
 */
package com.talbevel.app.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.courselist.ObservableHandlerHolder;
import com.talbevel.app.ui.R;

public class FragmentTalbevelSportFragmentListBindingImpl extends FragmentTalbevelSportFragmentListBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    // view id -> index in the bindings array
    static {
        sViewsWithIds.put(R.id.recycleview, 1);
        sViewsWithIds.put(R.id.addInterestBtn, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentTalbevelSportFragmentListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the root slot plus the two ids above; a smaller count makes bindings[2] throw
        // ArrayIndexOutOfBoundsException.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentTalbevelSportFragmentListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 0x2 and leaves 0x1 clear; hasPendingBindings only tests for any nonzero
                // value, so either bit counts as pending.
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
        // Only id 39 is recognised. The value is cast to ObservableHandlerHolder, so an object of
        // another type throws ClassCastException, while null is stored as is. Any other id returns
        // false and leaves the field unchanged.
        if (39 == variableId) {
            setSampleviewmodel((ObservableHandlerHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSampleviewmodel(@Nullable ObservableHandlerHolder Sampleviewmodel) {
        this.mSampleviewmodel = Sampleviewmodel;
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

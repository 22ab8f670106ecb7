/*
 * Backs the spinner-list binding. The constructor maps the text view and the check box into a
 * three-slot array whose slot 0 is the root RelativeLayout, then marks the binding dirty.
 * setVariable accepts id 32, hands the value to StringHelper.checkVariable and calls the setter
 * with null, which keeps nothing. executeBindings only clears the dirty flags.
 */
package com.talbevel.app.ui.databinding;

import app.ui.list.StringHelper;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.courselist.ObservableBase;
import com.talbevel.app.ui.R;

public class TalbevelSportFragmentSpinnerListBindingImpl extends TalbevelSportFragmentSpinnerListBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The text view takes slot 1 and the check box slot 2; the private constructor reads them
        // in reverse because the parent takes the check box first.
        sViewsWithIds.put(R.id.text, 1);
        sViewsWithIds.put(R.id.checkbox, 2);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    //rebind dirty flag
    private long mDirtyFlags = 0xffff_ffff_ffff_ffffL;

    public TalbevelSportFragmentSpinnerListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private TalbevelSportFragmentSpinnerListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // The root is kept only here; its tag is cleared, and setRootTag stores this binding on
        // root.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single refresh bit 0x2 overwrites the all-ones start value and keeps
                // hasPendingBindings true until the next pass.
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
        // Id 32 returns true whatever the value, which goes only to StringHelper.checkVariable.
        // Any other id returns false.
        if (32 == variableId) {
            StringHelper.checkVariable(variable);
            setTalbevelSportFragmentSpinnerViewModel(null);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTalbevelSportFragmentSpinnerViewModel(@Nullable ObservableBase TalbevelSportFragmentSpinnerViewModel) {
        // the value is not kept
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observed fields, no callback can mark the binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resetting the flags under the lock is the entire pass; neither view is written.
            mDirtyFlags = 0;
        }
    }
}

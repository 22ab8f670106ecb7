/*
 * Backs the sport fragment binding. The constructor finds the remarks field and the save button by
 * id in a three-slot array, then marks the binding dirty. setVariable accepts one variable id,
 * passes the value to StringHelper.checkVariable, then calls setMainViewModel with null, which
 * keeps nothing. executeBindings only clears the dirty flags, so no view is written from a model.
 */
package com.talbevel.app.ui.databinding;

import app.ui.list.StringHelper;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.courselist.ObservableSource;
import com.talbevel.app.ui.R;

public class TalbevelSportFragmentBindingImpl extends TalbevelSportFragmentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slot 0 is the root LinearLayout, and these two ids take slots 1 and 2, matching the
        // casts in the private constructor.
        sViewsWithIds.put(R.id.editTextRemarks, 1);
        sViewsWithIds.put(R.id.buttonSave, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    //rebind dirty flag
    private long mDirtyFlags = 0xffff_ffff_ffff_ffffL;

    public TalbevelSportFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private TalbevelSportFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent's parameter order is button then field, so slot 2 is read before slot 1.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[2]
            , (android.widget.EditText) bindings[1]
            );
        // The root is kept only here; its tag is cleared, and the binding is stored on root by
        // setRootTag.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single refresh bit, so hasPendingBindings returns true until the next
                // pass.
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
        // Id 31 returns true whatever the value. The value itself goes only to
        // StringHelper.checkVariable, and any other id returns false.
        if (31 == variableId) {
            StringHelper.checkVariable(variable);
            setMainViewModel(null);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMainViewModel(@Nullable ObservableSource MainViewModel) {
        // the value is not kept
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so nothing here can mark the binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The pass consists only of resetting the flags under the lock.
            mDirtyFlags = 0;
        }
    }
}

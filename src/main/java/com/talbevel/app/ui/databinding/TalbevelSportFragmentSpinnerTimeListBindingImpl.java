/*
 * Binds the spinner time list layout, whose root RelativeLayout and one TextView found by id
 * msFragToChange are the only views it locates. It keeps no variable value: setVariable accepts id
 * 32 but hands null to a setter with an empty body. executeBindings only clears the dirty flags
 * and touches no view.
 */
package com.talbevel.app.ui.databinding;

import app.ui.list.StringHelper;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talbevel.app.ui.R;

import app.courselist.ObservableBase;

public class TalbevelSportFragmentSpinnerTimeListBindingImpl extends TalbevelSportFragmentSpinnerTimeListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        // The text view is found by its id into slot 1 of a two-slot array; slot 0 is the root.
        sViewsWithIds.put(R.id.msFragToChange, 1);
    }
    @NonNull
    private final RelativeLayout mboundView0;

    public TalbevelSportFragmentSpinnerTimeListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private TalbevelSportFragmentSpinnerTimeListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Only the root's tag is cleared, since the text view was found by id, not by tag.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the full-invalidate flag; hasPendingBindings reports true until
                // executeBindings clears it.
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
        // StringHelper.checkCast gets the value, but null is what reaches the setter; any other id
        // returns false as not handled.
        if (32 == variableId) {
            StringHelper.checkCast(variable);
            setTalbevelSportFragmentSpinnerViewModel(null);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTalbevelSportFragmentSpinnerViewModel(@Nullable ObservableBase TalbevelSportFragmentSpinnerViewModel) {
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing under the lock ends the pending state without updating any view.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

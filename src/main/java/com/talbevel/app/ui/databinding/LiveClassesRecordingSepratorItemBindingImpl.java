/*
 * Concrete binding for the recording separator item. mapBindings fills a two-slot array: slot 0 is
 * the LinearLayout root and slot 1 is recordingTextDate from the id table. setVariable routes two
 * ids to setHeader and setIsLoading, which only store their values. Dirty flags, set to 0x4 by
 * invalidateAll and cleared by executeBindings, decide what hasPendingBindings reports, and
 * executeBindings writes nothing to the views.
 */
package com.talbevel.app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.courselist.Header;
import com.talbevel.app.ui.R;

public class LiveClassesRecordingSepratorItemBindingImpl extends LiveClassesRecordingSepratorItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recordingTextDate, 1);
    }
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LiveClassesRecordingSepratorItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root at 0 and the single id-mapped view at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private LiveClassesRecordingSepratorItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag before setRootTag records this binding on it.
        this.mboundView0.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        // Id 26 routes to setHeader; a value of another type throws ClassCastException on the
        // cast, and null is stored as null.
        if (26 == variableId) {
            setHeader((Header) variable);
        }
        else if (27 == variableId) {
            // The cast unboxes a Boolean, so null throws NullPointerException and any other type
            // throws ClassCastException.
            setIsLoading((boolean) variable);
        }
        else {
            // Any other id returns false and leaves both fields untouched.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHeader(@Nullable Header Header) {
        this.mHeader = Header;
    }

    @Override
    public void setIsLoading(boolean IsLoading) {
        // Stores only: no dirty bit is set and no rebind is requested.
        this.mIsLoading = IsLoading;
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

}

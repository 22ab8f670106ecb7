/*
 * Fills the talbevel_com_filter binding from the view tree and keeps a dirty-flag word that
 * records whether a rebind is pending. The constructor maps views into an array, hands them to the
 * base fields, tags the root and calls invalidateAll. executeBindings then only clears the flags,
 * because no view property here reads the view model, which is merely stored when set.
 */
package com.talbevel.app.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.talbevel.app.ui.BR;
import com.talbevel.app.ui.R;

public class TalbevelComFilterBindingImpl extends TalbevelComFilterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings fills; slot 0 belongs to the
        // root layout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.applyFilter, 1);
        sViewsWithIds.put(R.id.checkBox1, 2);
        sViewsWithIds.put(R.id.checkBox2, 3);
        sViewsWithIds.put(R.id.mSearch, 4);
        sViewsWithIds.put(R.id.listView, 5);
    }
    // views
    @NonNull
    private final com.talbevel.app.animation.CustomAnimatedLinearLayout mboundView0;

    public TalbevelComFilterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 6 covers the root plus id slots 1 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private TalbevelComFilterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots; listView sits in slot 5 and mSearch in slot 4, although the base
        // constructor takes listView first.
        super(bindingComponent, root, 0
            , (com.talbevel.app.animation.CustomAlphaAnimatedButton) bindings[1]
            , (android.widget.CheckBox) bindings[2]
            , (android.widget.CheckBox) bindings[3]
            , (android.widget.ListView) bindings[5]
            , (androidx.appcompat.widget.SearchView) bindings[4]
            );
        this.mboundView0 = (com.talbevel.app.animation.CustomAnimatedLinearLayout) bindings[0];
        // Clears the root tag used during mapping; setRootTag then attaches this binding to the
        // root so DataBindingUtil can find it again.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the catch-all bit; on its own it keeps hasPendingBindings true until
                // executeBindings runs.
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
        // Any other id returns false; a value of the wrong type throws ClassCastException from the
        // cast.
        if (BR.communityFilterViewModel == variableId) {
            setCommunityFilterViewModel((app.courselist.CommunityFilterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCommunityFilterViewModel(@Nullable app.courselist.CommunityFilterViewModel CommunityFilterViewModel) {
        // Sets no dirty bit and requests no rebind.
        this.mCommunityFilterViewModel = CommunityFilterViewModel;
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
    /* flag mapping
        flag 0 (0x1L): communityFilterViewModel
        flag 1 (0x2L): null
    flag mapping end*/
}

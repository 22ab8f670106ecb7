/*
 * Binds the text of a DemoViewModel's observable text field to the layout's TextView. Calling
 * setVm or changing that field sets a dirty bit and requests a rebind. executeBindings then reads
 * and clears the bits under a lock, re-registers a listener on the current field and copies its
 * value into the TextView.
 */
package com.talbevel.app.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class GeneralLayoutBindingImpl extends GeneralLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No views are looked up by id; the root and the TextView are the only mapped slots.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public GeneralLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private GeneralLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, which updateRegistration(0, ...) uses for vm.text.
        super(bindingComponent, root, 1
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags start with every bit set and are narrowed here to 0x4, the full-rebind
                // flag. Any bit inside the 0x7 mask in executeBindings triggers the text update.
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
        // 43 is the same id that setVm passes to notifyPropertyChanged; any other id is rejected
        // with false.
        if (43 == variableId) {
            setVm((com.talbevel.app.ui.DemoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.talbevel.app.ui.DemoViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmText(androidx.databinding.ObservableField<java.lang.String> VmText, int fieldId) {
        // Field id 0 is what ObservableField sends when its whole value changes, as set does; any
        // other id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock, so a change that arrives during this
            // pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.talbevel.app.ui.DemoViewModel vm = mVm;
        androidx.databinding.ObservableField<java.lang.String> vmText = null;
        java.lang.String vmTextGet = null;

        if ((dirtyFlags & 0x7L) != 0) {

                if (vm != null) {
                    // read vm.text
                    vmText = vm.text;
                }
                // Moves the listener in slot 0 to the current vm.text; when vm is null, vmText is
                // null and the old listener is dropped. Example: setVm(other) sets 0x2, 0x2 & 0x7
                // is nonzero, so slot 0 now follows other.text and the TextView shows
                // other.text.get().
                updateRegistration(0, vmText);

                if (vmText != null) {
                    vmTextGet = vmText.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // vmTextGet stays null when vm or its text field is null, so the TextView is then
            // given null text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, vmTextGet);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.text
        flag 1 (0x2L): vm
        flag 2 (0x4L): null
    flag mapping end*/
}

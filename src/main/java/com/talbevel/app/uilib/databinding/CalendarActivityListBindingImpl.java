/*
 * Finds the views of calendar_activity_list once, then hands all rebinding on to the included
 * activity item. Construction maps the view tree into a five-slot array, passes the slots to the
 * parent constructor, registers the include and marks everything dirty. mDirtyFlags is guarded by
 * this instance's lock. invalidateAll and onFieldChange set its bits, hasPendingBindings reads
 * them, and executeBindings clears them before it rebinds the include.
 */
package com.talbevel.app.uilib.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.talbevel.app.uilib.BR;

public class CalendarActivityListBindingImpl extends CalendarActivityListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Five slots: 0 is the root, 1 is the include, and 2 to 4 are the views with ids listed
        // below.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // the root view (index 0) includes talbevel_activity_item as binding 1
        sIncludes.setIncludes(0, 
            new String[] {"talbevel_activity_item"},
            new int[] {1},
            new int[] {com.talbevel.app.uilib.ResourceIds.layout.talbevel_activity_item});
        sViewsWithIds = new android.util.SparseIntArray();
        // Example: llcDate maps to slot 2, so the private constructor casts bindings[2] to
        // CardView.
        sViewsWithIds.put(com.talbevel.app.uilib.ResourceIds.id.llcDate, 2);
        sViewsWithIds.put(com.talbevel.app.uilib.ResourceIds.id.catvDate, 3);
        sViewsWithIds.put(com.talbevel.app.uilib.ResourceIds.id.catvMonth, 4);
    }

    public CalendarActivityListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and returns the array whose slot indices the private
        // constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CalendarActivityListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed fields; field 0 is incActivityItem, which matches the
        // only case in onFieldChange.
        super(bindingComponent, root, 1
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[3]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[4]
            , (com.talbevel.app.uilib.databinding.TalbevelActivityItemBinding) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[2]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[0]
            );
        // Registers the include as a child binding so that its changes and rebinds run through
        // this binding.
        setContainedBinding(this.incActivityItem);
        this.llcListEvent.setTag(null);
        // Stores this binding on the root view so that a later bind or DataBindingUtil.getBinding
        // on that view returns it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 1, which has no source, to force one rebind pass; the include is
                // invalidated on its own right after.
                mDirtyFlags = 0x2L;
        }
        incActivityItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include also counts, so a rebind is reported even when this
        // binding's own flags are clear.
        if (incActivityItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // No variables are held, so nothing is stored and true is returned for every id.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncActivityItem((com.talbevel.app.uilib.databinding.TalbevelActivityItemBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncActivityItem(com.talbevel.app.uilib.databinding.TalbevelActivityItemBinding IncActivityItem, int fieldId) {
        // Only a whole-binding change of the include marks bit 0; other field ids are left for the
        // include to handle.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.incActivityItem.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the include rebinds, so any change raised during that
            // rebind sets bits again and is kept for the next pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(incActivityItem);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): incActivityItem
        flag 1 (0x2L): null
    flag mapping end*/
}

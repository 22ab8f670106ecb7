/*
 * Concrete binding for the all-course-list layout. It fills a three-slot array from the inflated
 * tree and passes slots 2 and 1 to the parent as listcourse and llcLoader. invalidateAll,
 * hasPendingBindings and executeBindings share mDirtyFlags under the instance lock. A rebind only
 * resets those flags, since nothing is bound.
 */
package com.talbevel.app.uilib.databinding;

import android.view.View;

public class FragmentTalbevelAllCourseListBindingImpl extends FragmentTalbevelAllCourseListBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only listcourse has an id entry. llcLoader, in slot 1, is found by mapBindings through
        // its view tag instead, which is why that tag is cleared afterwards.
        sViewsWithIds.put(com.talbevel.app.uilib.ResourceIds.id.listcourse, 2);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public FragmentTalbevelAllCourseListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The count of 3 covers slot 0 for the root, slot 1 for llcLoader and slot 2 for
        // listcourse.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentTalbevelAllCourseListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parameter order is listcourse then llcLoader, so slot 2 is read before slot 1.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[1]
            );
        // Reads the parent's field, which is valid only because super has already stored
        // llcLoader.
        this.llcLoader.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Worked example: the flags go from all bits set to 1 here, then to 0 when executeBindings
        // runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        boolean variableSet = true;
        return variableSet;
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

/*
 * Fills the user course grade binding from a 13-slot array built by mapBindings: the root
 * NestedScrollView at slot 0 and twelve id-mapped views. No variables or expressions are bound, so
 * the dirty flag only tracks whether a rebind was requested. executeBindings clears that flag
 * without touching any view.
 */
package com.talbevel.app.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.talbevel.app.ui.R;

public class FragmentTalbevelUserCourseGradeBindingImpl extends FragmentTalbevelUserCourseGradeBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The slot numbers here must match the bindings indexes read in the private constructor;
        // slot 0 is the root, which is read separately.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.llcGrade, 1);
        sViewsWithIds.put(R.id.gradeBl, 2);
        sViewsWithIds.put(R.id.allActivityLs, 3);
        sViewsWithIds.put(R.id.cvCreditHeading, 4);
        sViewsWithIds.put(R.id.catCourseNameTitle, 5);
        sViewsWithIds.put(R.id.catvPercentage, 6);
        sViewsWithIds.put(R.id.catvActivityGrade, 7);
        sViewsWithIds.put(R.id.rvUserActivityGradeList, 8);
        sViewsWithIds.put(R.id.cvTotal, 9);
        sViewsWithIds.put(R.id.catTotal, 10);
        sViewsWithIds.put(R.id.catvPercentageTotal, 11);
        sViewsWithIds.put(R.id.catvActivityGradeTotal, 12);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public FragmentTalbevelUserCourseGradeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the twelve ids in sViewsWithIds plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentTalbevelUserCourseGradeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No local fields are observed. The casts are passed in an order that does not follow slot
        // order: slot 3 comes first, and slot 1, the LinearLayoutCompat, is second to last. A new
        // view therefore needs an entry both in this list and in the map.
        super(bindingComponent, root, 0
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[3]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[5]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[10]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[7]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[12]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[6]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[11]
            , (androidx.cardview.widget.CardView) bindings[4]
            , (androidx.cardview.widget.CardView) bindings[9]
            , (com.talbevel.app.animation.CustomAnimatedLinearLayout) bindings[2]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // The root's tag is cleared once it is mapped, and setRootTag then links the root to this
        // binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags start with every bit set. Assigning 0x1, the layout's single flag,
                // leaves one pending rebind, which requestRebind schedules.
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
        // With no declared variables, any id is accepted and the value is dropped.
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
            // Clearing the flags is all a rebind does here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}

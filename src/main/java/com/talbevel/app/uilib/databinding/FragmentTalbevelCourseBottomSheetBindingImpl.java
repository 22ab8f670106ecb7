/*
 * Concrete binding for the course bottom sheet. mapBindings fills a seven-slot array from the id
 * table, with slot 0 holding the root FrameLayout, and the private constructor casts the slots
 * into the parent's fields. mDirtyFlags is the only changing state: invalidateAll sets it,
 * executeBindings clears it, and hasPendingBindings reads it under the object's lock.
 */
package com.talbevel.app.uilib.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talbevel.app.uilib.R;

public class FragmentTalbevelCourseBottomSheetBindingImpl extends FragmentTalbevelCourseBottomSheetBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Gives each id slots 1 to 6; for example, R.id.cl_DownloadCourse maps to 2, and that slot is
     * cast to ConstraintLayout as clDownloadCourse.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.view, 1);
        sViewsWithIds.put(R.id.cl_DownloadCourse, 2);
        sViewsWithIds.put(R.id.catvImageTxt, 3);
        sViewsWithIds.put(R.id.ivCancel, 4);
        sViewsWithIds.put(R.id.tvCompletionMsg, 5);
        sViewsWithIds.put(R.id.rvCourseCompletion, 6);
    }

    @NonNull
    private final FrameLayout mboundView0;
    /**
     * Starts with every bit set, so a new binding counts as pending until executeBindings runs.
     */
    private long mDirtyFlags = -1L;

    public FragmentTalbevelCourseBottomSheetBindingImpl(@NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        // Seven slots: six ids from the table plus the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FragmentTalbevelCourseBottomSheetBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Arguments follow the parent constructor's order, not slot order, so bindings[3] comes
        // first as catvImageTxt.
        super(bindingComponent, root, 0
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (ImageView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[5]
            , (android.view.View) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root so later bind calls on that view can find it.
        setRootTag(root);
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Nothing is kept, and every variableId gets true.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only clears the flag; no view is changed here.
            mDirtyFlags = 0;
        }
    }
}

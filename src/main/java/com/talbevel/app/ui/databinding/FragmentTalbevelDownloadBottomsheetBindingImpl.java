/*
 * Concrete binding for the download bottom sheet layout, rooted at a FrameLayout, with no
 * variables or observed fields. mapBindings fills 16 slots from the id table. The private
 * constructor casts slots 1 to 15 into the parent's fields in the parent's parameter order, and
 * invalidateAll flags a rebind. The dirty flag is shared by invalidateAll, hasPendingBindings and
 * executeBindings under the instance lock; it is set to 1 to request a pass and reset to 0 by that
 * pass.
 */
package com.talbevel.app.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.talbevel.app.ui.R;

public class FragmentTalbevelDownloadBottomsheetBindingImpl extends FragmentTalbevelDownloadBottomsheetBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Keys map to slots 1 to 15, and the FrameLayout root is slot 0. Some keys also appear in
        // the announcement sheet's map, but each class keeps its own slots. For example,
        // R.id.ivCancel is slot 8 there and slot 5 here.
        sViewsWithIds.put(R.id.view, 1);
        sViewsWithIds.put(R.id.clDownloadCourse, 2);
        sViewsWithIds.put(R.id.ivDownloadImage, 3);
        sViewsWithIds.put(R.id.catvImageTxt, 4);
        sViewsWithIds.put(R.id.ivCancel, 5);
        sViewsWithIds.put(R.id.space, 6);
        sViewsWithIds.put(R.id.tvQuestion, 7);
        sViewsWithIds.put(R.id.tvAboutDownload, 8);
        // The id is spelled iv_fileType, yet its slot, 9, is cast to ImageView and passed as the
        // fifth view, which the parent stores in ivFileType.
        sViewsWithIds.put(R.id.iv_fileType, 9);
        sViewsWithIds.put(R.id.tvFileCountTxt, 10);
        sViewsWithIds.put(R.id.ivVideoImage, 11);
        sViewsWithIds.put(R.id.tvVideoFileCountTxt, 12);
        sViewsWithIds.put(R.id.tvNote, 13);
        // Slots 14 and 15 are the only ones cast to AppCompatTextView, and they become tvCancelBtn
        // and tvProceedBtn.
        sViewsWithIds.put(R.id.tv_cancelBtn, 14);
        sViewsWithIds.put(R.id.tv_proceedBtn, 15);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    private long mDirtyFlags = -1L;
    @SuppressWarnings("unchecked")
    public FragmentTalbevelDownloadBottomsheetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The sixteen slots are slot 0 for the root plus the fifteen ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    @SuppressWarnings({"unchecked", "UnusedDeclaration"})
    private FragmentTalbevelDownloadBottomsheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the parent constructor, not slot order; for example, bindings[4]
        // comes first because catvImageTxt is the parent's first view parameter.
        super(bindingComponent, root, 0
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[11]
            , (android.view.View) bindings[6]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[10]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[7]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[12]
            , (android.view.View) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Runs outside the lock, so only the flag update is guarded.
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
        // Returns true for any id and keeps nothing, as executeBindings reads no variables.
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only resets the flag and gives no view a value, so after one pass hasPendingBindings
            // returns false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
}

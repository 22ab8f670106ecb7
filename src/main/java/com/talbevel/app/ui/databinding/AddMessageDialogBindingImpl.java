/*
 * Fills the add_message_dialog view holder with its views and does nothing more. A static table
 * maps each view id to a slot in the bindings array, mapBindings fills that array from the
 * inflated root, and the constructor hands the slots to the parent fields by type. Because the
 * layout binds no expressions or variables, the dirty flag only records that a pass is due, and
 * executeBindings clears it without touching any view.
 */
package com.talbevel.app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.talbevel.app.ui.R;

public class AddMessageDialogBindingImpl extends AddMessageDialogBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root NestedScrollView and the eleven ids take slots 1 to 11, so the array
        // size passed to mapBindings is 12.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_cancel, 1);
        sViewsWithIds.put(R.id.subject_layout, 2);
        sViewsWithIds.put(R.id.cet_subject, 3);
        sViewsWithIds.put(R.id.message_layout, 4);
        sViewsWithIds.put(R.id.cet_message, 5);
        sViewsWithIds.put(R.id.cl_image, 6);
        sViewsWithIds.put(R.id.iv_forum_image, 7);
        sViewsWithIds.put(R.id.catv_single_image_txt, 8);
        sViewsWithIds.put(R.id.catv_image_txt, 9);
        sViewsWithIds.put(R.id.ac_iv_delete, 10);
        sViewsWithIds.put(R.id.btn_send, 11);
    }
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public AddMessageDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the root plus the eleven ids in sViewsWithIds; adding an id needs a new slot and a
        // larger count here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private AddMessageDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent constructor's order, not slot order; for example,
        // acIvDelete comes first but reads slot 10.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatButton) bindings[11]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[9]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[8]
            , (com.talbevel.app.animation.CustomEditText) bindings[5]
            , (com.talbevel.app.animation.CustomEditText) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[4]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[2]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // Only the root carries a binding tag here, so it alone is cleared before setRootTag links
        // the root to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because there is nothing separate to refresh.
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
            return variableSet;
    }



    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so a rebind only clears the pending state, after which
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

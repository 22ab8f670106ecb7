/*
 * Wires the reply-support layout's nine named views into the parent binding. mapBindings walks the
 * view tree and uses sViewsWithIds to place each view in a 10-slot array; the private constructor
 * casts those slots into the parent's fields. The root NestedScrollView sits in slot 0 and is kept
 * privately. With no variables or watched fields, the only state is one dirty flag: invalidateAll
 * sets it and requests a rebind, executeBindings clears it, and hasPendingBindings reports it.
 */
package com.talbevel.app.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talbevel.app.ui.R;

public class FragmentTalbevelReplySupportBindingImpl extends FragmentTalbevelReplySupportBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each value is the slot the private constructor reads. For example,
        // actv_course_name_dropDown goes to slot 8, and bindings[8] is the first view passed to
        // super, where it becomes actvCourseNameDropDown.
        sViewsWithIds.put(R.id.tv_status_lbl, 1);
        sViewsWithIds.put(R.id.til_dropdown_status, 2);
        sViewsWithIds.put(R.id.actv_new_support_status, 3);
        sViewsWithIds.put(R.id.cat_msg_txt, 4);
        sViewsWithIds.put(R.id.cet_msg_edit_text, 5);
        sViewsWithIds.put(R.id.tv_rlpy_course_lbl, 6);
        sViewsWithIds.put(R.id.til_dropdown_course, 7);
        sViewsWithIds.put(R.id.actv_course_name_dropDown, 8);
        sViewsWithIds.put(R.id.ct_view_new_btn, 9);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public FragmentTalbevelReplySupportBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 10 is the nine ids above plus slot 0 for the root. A smaller count would
        // leave the higher slot indexes outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentTalbevelReplySupportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.AutoCompleteTextView) bindings[8]
            , (android.widget.AutoCompleteTextView) bindings[3]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[4]
            , (com.talbevel.app.animation.CustomEditTextForPasteEvent) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (com.google.android.material.textfield.TextInputLayout) bindings[7]
            , (com.google.android.material.textfield.TextInputLayout) bindings[2]
            , (com.talbevel.app.animation.CustomAlphaAnimatedTextView) bindings[6]
            , (com.talbevel.app.animation.CustomAlphaAnimatedTextView) bindings[1]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, so the parent's fields and the root tag are in place before the first rebind
        // is requested.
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
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every change, because 0 was passed as the local field count and no
        // observable fields are registered.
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

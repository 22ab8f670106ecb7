/*
 * Builds the concrete binding for fragment_talbevel_new_support by looking up the layout's views
 * once and handing them to the abstract parent. A static table maps each view id to a slot in the
 * array that mapBindings fills. The private constructor reads those slots, casts them and passes
 * them on, keeping slot 0, the NestedScrollView root, for itself. The layout has no variables or
 * observed fields, so the dirty-flag methods only track whether a rebind is pending, and
 * executeBindings just clears that flag.
 */
package com.talbevel.app.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talbevel.app.ui.R;

public class FragmentTalbevelNewSupportBindingImpl extends FragmentTalbevelNewSupportBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers run from 1 to 15 with no gaps, and slot 0 is left for the root, which is
        // why mapBindings below is asked for 16 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.catSubject, 1);
        sViewsWithIds.put(R.id.cetSubjectEditText, 2);
        sViewsWithIds.put(R.id.catDescTxt, 3);
        // Example: R.id.cetDescEditText is stored under slot 4, so the constructor reads
        // bindings[4], casts it to CustomEditTextForPasteEvent and passes it as the
        // cetDescEditText argument.
        sViewsWithIds.put(R.id.cetDescEditText, 4);
        sViewsWithIds.put(R.id.checkbox, 5);
        sViewsWithIds.put(R.id.linearLayoutCompat, 6);
        sViewsWithIds.put(R.id.tvCourseLbl, 7);
        sViewsWithIds.put(R.id.tilDropdownCourse, 8);
        sViewsWithIds.put(R.id.actvCourseDropDown, 9);
        sViewsWithIds.put(R.id.cbtroubleShoot, 10);
        sViewsWithIds.put(R.id.tvNote, 11);
        sViewsWithIds.put(R.id.ivImageIcon, 12);
        sViewsWithIds.put(R.id.catImageTxt, 13);
        sViewsWithIds.put(R.id.acIvDelete, 14);
        sViewsWithIds.put(R.id.ctViewNewBtn, 15);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView rootLayout;

    public FragmentTalbevelNewSupportBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings runs before the private constructor so that all views are found in one pass,
        // and sIncludes is null, so no included layouts are handled.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentTalbevelNewSupportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order, so the first
        // one, acIvDelete, comes from slot 14. The 0 is the count of observed local fields.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (android.widget.AutoCompleteTextView) bindings[9]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[3]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[13]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[1]
            , (android.widget.CheckBox) bindings[10]
            , (com.talbevel.app.animation.CustomEditTextForPasteEvent) bindings[4]
            , (com.talbevel.app.customui.CustomEditText) bindings[2]
            , (android.widget.CheckBox) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (android.widget.ImageView) bindings[12]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[6]
            , (com.google.android.material.textfield.TextInputLayout) bindings[8]
            , (com.talbevel.app.animation.CustomAlphaAnimatedTextView) bindings[7]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[11]
            );
        this.rootLayout = (androidx.core.widget.NestedScrollView) bindings[0];
        // The root's tag is cleared before setRootTag attaches this binding to the root view.
        this.rootLayout.setTag(null); 
        setRootTag(root);
        // Leaves mDirtyFlags at 1 and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value means a rebind is pending, and bit 0 is the only bit this
                // method sets.
                mDirtyFlags = 0x1L;
        }
        // requestRebind is called outside the synchronized block because only the flag write needs
        // the lock.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // mDirtyFlags is read under the same instance lock that invalidateAll and
            // executeBindings use to write it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout has no binding variables, so the id and value are ignored and true is
        // returned for every call.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed (the local field count is 0), so no field change ever asks for a
        // rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, a rebind only clears the pending flag, after which
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

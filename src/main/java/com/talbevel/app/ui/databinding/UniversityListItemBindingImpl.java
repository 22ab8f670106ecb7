/*
 * Shows the full name of the bound university in the item's single text view.
 * setUniversityListModel registers the model as observed local field 0, stores it and sets flag
 * 0x1. A whole-object change on the model also sets 0x1, and invalidateAll sets 0x2.
 * executeBindings takes and clears the flags under the lock, then, if either bit is set, reads
 * model.university and its full name and pushes the text, using an empty string when the
 * university or its name is null.
 */
package com.talbevel.app.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.talbevel.app.bean.UniversityDTO;
import com.talbevel.app.ui.BR;

import app.courselist.UniversityListModel;

public class UniversityListItemBindingImpl extends UniversityListItemBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final com.talbevel.app.animation.CustomAlphaAnimatedLinearLayout mboundView0;
    @NonNull
    private final com.talbevel.app.animation.CustomAnimatedTextView mboundView1;

    /**
     * -1L sets every bit, so the view is treated as dirty until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public UniversityListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots are used: index 0 is the root layout and index 1 is the text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private UniversityListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves one local field for the observed model, matching updateRegistration(0, ...) in
        // the setter.
        super(bindingComponent, root, 1);
        this.mboundView0 = (com.talbevel.app.animation.CustomAlphaAnimatedLinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.talbevel.app.animation.CustomAnimatedTextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit, and executeBindings masks with 0x3, so it
                // triggers the same text update as a model change.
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
        if (BR.universityListModel == variableId) {
            setUniversityListModel((UniversityListModel) variable);
        }
        else {
            variableSet = false;
        }
            // Returns false for any other id so the caller can tell the variable was not handled.
            return variableSet;
    }

    @Override
    public void setUniversityListModel(@Nullable UniversityListModel UniversityListModel) {
        // Re-registering slot 0 moves change listening from the previous model to the new one
        // before the field is replaced.
        updateRegistration(0, UniversityListModel);
        this.mUniversityListModel = UniversityListModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding's own universityListModel property, separately from
        // scheduling the view update below.
        notifyPropertyChanged(BR.universityListModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeUniversityListModel((UniversityListModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUniversityListModel(UniversityListModel UniversityListModel, int fieldId) {
        // Only whole-object notifications (BR._all) mark the text dirty; a change reported for any
        // single field id returns false and leaves the view as it is.
        if (fieldId == BR._all) {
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
            // Copying and zeroing the flags inside the lock means a change that arrives during the
            // rest of the method sets fresh bits and gets another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UniversityListModel universityListModel = mUniversityListModel;
        UniversityDTO universityListModelUniversity = null;
        java.lang.String universityListModelUniversityFullname = null;

        // Example: after invalidateAll dirtyFlags is 0x2, and 0x2 & 0x3 = 0x2, so the name is
        // re-read; a value of 0 skips both blocks.
        if ((dirtyFlags & 0x3L) != 0) {



                if (universityListModel != null) {
                    // read universityListModel.university
                    universityListModelUniversity = universityListModel.university;
                    // empty text when the university or its full name is missing
                    universityListModelUniversityFullname = (universityListModelUniversity != null && universityListModelUniversity.getUniversityFullname() != null ? universityListModelUniversity.getUniversityFullname() : "");
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // When the model itself is null the text value stays null and is passed on as null,
            // not as the empty string.
            TextViewBindingAdapter.setText(this.mboundView1, universityListModelUniversityFullname);
        }
    }
}

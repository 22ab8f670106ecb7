/*
 * Shows a SportsInterestDTO in two text views. setModel, or setVariable with id 35, stores the
 * model and sets dirty bit 0x1. executeBindings takes and clears the flags under the lock. When
 * bit 0x1 or the invalidation bit 0x2 is set, it reads getInterest and getTime_interval and writes
 * them into sportInterestId and sportTimeId. A null model writes null into both views.
 */
package com.talbevel.app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class SportListItemBindingImpl extends SportListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No view needs an id lookup, so mapBindings gets a null table and fills all three slots
        // from the views' tags.
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public SportListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root LinearLayout at 0, then the interest and time text views at 1 and
        // 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SportListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // All three views have their tags cleared after mapping, and the root is then tagged with
        // this binding.
        this.mboundView0.setTag(null);
        this.sportInterestId.setTag(null);
        this.sportTimeId.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x2 is the null flag in the mapping below. It makes the first bind write both
                // texts even before a model is set.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 35 is handled, and other ids return false. A value for id 35 that is not a
        // SportsInterestDTO throws ClassCastException.
        if (35 == variableId) {
            setModel((com.talbevel.app.bean.SportsInterestDTO) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.talbevel.app.bean.SportsInterestDTO Model) {
        // Stores the model, raises 0x1, notifies property 35 and schedules the rebind that
        // refreshes both texts.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the flags in one locked step means a setModel call during the
            // bind raises a fresh bit for the next pass.
            mDirtyFlags = 0;
        }
        java.lang.String modelTimeInterval = null;
        java.lang.String modelInterest = null;
        // The model is read once into a local, so both getters and both writes use the same
        // object.
        com.talbevel.app.bean.SportsInterestDTO model = mModel;

        // Mask 0x3 joins the model bit and the invalidation bit. For example, after only
        // invalidateAll the flags are 0x2, and 0x2 & 0x3 = 2, so the texts are written from
        // whichever model is held.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null model both locals stay null, so each view is set to null text.
                if (model != null) {
                    // read model.timeInterval
                    modelTimeInterval = model.getTime_interval();
                    // read model.interest
                    modelInterest = model.getInterest();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The interest goes to sportInterestId and the time interval to sportTimeId; swapping
            // these two lines would swap which value each view shows.
            TextViewBindingAdapter.setText(this.sportInterestId, modelInterest);
            TextViewBindingAdapter.setText(this.sportTimeId, modelTimeInterval);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}

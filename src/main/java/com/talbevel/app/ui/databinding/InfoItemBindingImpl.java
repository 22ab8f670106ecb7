/*
 * Builds the info item binding from a five-slot array and shows the TimeTableDTO's name in nameId.
 * setDatamodel stores the model, sets dirty bit 0x1 and requests a rebind. When any bit in 0x3 is
 * set, executeBindings reads and clears the bits and writes datamodel.getName() to nameId. The
 * time, teacher and date views are only referenced, not bound.
 */
package com.talbevel.app.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.talbevel.app.ui.R;

public class InfoItemBindingImpl extends InfoItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only three views get id slots. The root card (slot 0) and nameId (slot 1) are not in
        // this map but are still read from slots 0 and 1.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.timeId, 2);
        sViewsWithIds.put(R.id.teacher_id, 3);
        sViewsWithIds.put(R.id.dateId, 4);
    }

    public InfoItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private InfoItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tags of the root and nameId once they are mapped; setRootTag then ties the
        // root to this binding.
        this.mainItemLayout.setTag(null);
        this.nameId.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The initial all-ones flags become 0x2, the full-rebind flag, which falls inside
                // the 0x3 mask checked in executeBindings.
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
        // 22 is the same id that setDatamodel sends to notifyPropertyChanged; any other id returns
        // false.
        if (22 == variableId) {
            setDatamodel((com.talbevel.app.bean.TimeTableDTO) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDatamodel(@Nullable com.talbevel.app.bean.TimeTableDTO Datamodel) {
        this.mDatamodel = Datamodel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The model is not observed field by field, so edits inside a TimeTableDTO that is already
        // set show only after setDatamodel or invalidateAll.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.talbevel.app.bean.TimeTableDTO datamodel = mDatamodel;
        java.lang.String datamodelName = null;

        // Example: setDatamodel(null) sets 0x1; since 0x1 & 0x3 is nonzero, datamodelName stays
        // null and nameId gets null text.
        if ((dirtyFlags & 0x3L) != 0) {

                if (datamodel != null) {
                    // read datamodel.name
                    datamodelName = datamodel.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameId, datamodelName);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): datamodel
        flag 1 (0x2L): null
    flag mapping end*/
}

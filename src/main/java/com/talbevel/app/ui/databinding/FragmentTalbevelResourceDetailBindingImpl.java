/*
 * Maps the resource-detail layout onto the parent binding. mapBindings fills a 15-slot array,
 * using sViewsWithIds for the fourteen named views and putting the root LinearLayoutCompat in slot
 * 0. The private constructor casts each slot into the parent constructor, so the root becomes the
 * parent's llcContainer and this class keeps no view field of its own. One dirty flag tracks
 * pending work: invalidateAll sets it and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reads it.
 */
package com.talbevel.app.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.talbevel.app.ui.R;

public class FragmentTalbevelResourceDetailBindingImpl extends FragmentTalbevelResourceDetailBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Values are the slot indexes read in the constructor. For example, llCard goes to slot 1,
        // and bindings[1] is the fourth argument to super, where it becomes llCard; ivDownloadIcon
        // goes to slot 12 and is passed first.
        sViewsWithIds.put(R.id.llCard, 1);
        sViewsWithIds.put(R.id.llcFileType, 2);
        sViewsWithIds.put(R.id.ivFilePreviewType, 3);
        sViewsWithIds.put(R.id.ivFilePreview, 4);
        sViewsWithIds.put(R.id.playerContainer, 5);
        sViewsWithIds.put(R.id.pdfView, 6);
        sViewsWithIds.put(R.id.llcControl, 7);
        sViewsWithIds.put(R.id.llcFileDetailBox, 8);
        sViewsWithIds.put(R.id.tvFileLabel, 9);
        sViewsWithIds.put(R.id.tvFileLabelData, 10);
        sViewsWithIds.put(R.id.llcDownload, 11);
        sViewsWithIds.put(R.id.ivDownloadIcon, 12);
        sViewsWithIds.put(R.id.tvDownloadTextView, 13);
        sViewsWithIds.put(R.id.llcDelete, 14);
    }

    public FragmentTalbevelResourceDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 15 is the fourteen ids above plus the root's slot 0. A smaller count would
        // leave slot 14 outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentTalbevelResourceDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[14]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[11]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[8]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[2]
            , (com.source.PDFView) bindings[6]
            , (androidx.media3.ui.PlayerView) bindings[5]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[13]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[9]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[10]
            );
        // The root was passed to super as llcContainer, so its mapping tag is cleared through that
        // field. setRootTag then records this binding on the root.
        this.llcContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value means a rebind is pending. The lock keeps this write from
                // interleaving with executeBindings clearing the flag or hasPendingBindings
                // reading it.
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Fills the announcement item binding from its inflated hierarchy. A static table maps nine view
 * ids to array slots, mapBindings collects the views into a ten-slot array, and the private
 * constructor passes them to the parent in its parameter order. The layout declares no variables
 * and observes no fields, so the dirty state has one meaningful bit and it only reports whether a
 * rebind is pending.
 */
package com.talbevel.app.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.talbevel.app.ui.R;

public class AnnouncementListItemBindingImpl extends AnnouncementListItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // view ids mapped to their index in the bindings array
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is not listed because mapBindings puts the root view there. That is the CardView
        // that the constructor casts from bindings[0].
        sViewsWithIds.put(R.id.cardAnnouncement, 1);
        sViewsWithIds.put(R.id.acivIcon, 2);
        sViewsWithIds.put(R.id.btnMarkAsRead, 3);
        sViewsWithIds.put(R.id.tvAnnouncementTitle, 4);
        sViewsWithIds.put(R.id.tvAnnouncementTime, 5);
        sViewsWithIds.put(R.id.tvAnnouncementDesc, 6);
        sViewsWithIds.put(R.id.attachmentLayout, 7);
        sViewsWithIds.put(R.id.ivAttachment, 8);
        sViewsWithIds.put(R.id.attachmentCount, 9);
    }

    public AnnouncementListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 10 covers the root in slot 0 plus the nine ids mapped to slots 1 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private AnnouncementListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because nothing in this layout is observed for changes.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[9]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.ImageView) bindings[8]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[4]
            );
        // Clears the tag on the root that was read during mapping. setRootTag then records this
        // binding on the root view.
        this.cardView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag in the mapping below, so invalidating means setting just
                // that bit.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The flags are read under the same lock the writers use, so a value set by invalidateAll
        // on another thread is seen here.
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
            // Nothing is bound from expressions, so running the bindings only clears the pending
            // flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}

/*
 * Writes the bound badge's description and name into two text views. Only BadgeImage and
 * ivBadgeImage are looked up by id (slots 3 and 4), while the root and the two text views fill
 * slots 0 to 2. setBadge stores the badge and sets 0x1, and invalidateAll sets 0x2.
 * executeBindings takes and clears the flags under the lock, then rewrites both texts when either
 * bit is set.
 */
package com.talbevel.app.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.talbevel.app.bean.AwardListDTOSeriliazed;
import com.talbevel.app.ui.BR;
import com.talbevel.app.ui.R;

public class UserBadgeListBindingImpl extends UserBadgeListBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The two image views get ids 3 and 4, which match bindings[3] and bindings[4] in the
        // constructor.
        sViewsWithIds.put(R.id.BadgeImage, 3);
        sViewsWithIds.put(R.id.ivBadgeImage, 4);
    }

    private long mDirtyFlags = -1L;

    public UserBadgeListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // A size of 5 covers the root, the two text views and the two id-mapped image views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private UserBadgeListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[2]
                , (androidx.cardview.widget.CardView) bindings[3]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (android.widget.ImageView) bindings[4]
                , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[1]
                );
        // Tags are cleared on the three views that the constructor receives from slots 0 to 2
        // before setRootTag stores this binding on the root view.
        this.BadgeDescTxt.setTag(null);
        this.cardViewCourse.setTag(null);
        this.nameTextView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit, and it passes the 0x3 mask just like a badge
                // change.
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
        if (BR.badge == variableId) {
            setBadge((AwardListDTOSeriliazed) variable);
        }
        else {
            variableSet = false;
        }
            // Returns false for any id other than BR.badge.
            return variableSet;
    }

    @Override
    public void setBadge(@Nullable AwardListDTOSeriliazed Badge) {
        // The badge is stored without registering for change events, so later edits inside it show
        // only after another setBadge or invalidateAll.
        this.mBadge = Badge;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.badge);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        java.lang.String badgeDescription = null;
        synchronized(this) {
            // The flags are taken and zeroed under the lock, so a change made during the rest of
            // the method leaves new bits for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AwardListDTOSeriliazed badge = mBadge;
        java.lang.String badgeName = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null badge both strings stay null and are still written, which replaces
                // any previous text.
                if (badge != null) {
                    // read badge.description
                    badgeDescription = badge.getDescription();
                    // read badge.name
                    badgeName = badge.getName();
                }
        }
        // Example: after setBadge dirtyFlags is 0x1, and 0x1 & 0x3 = 0x1, so both text views are
        // updated together.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.BadgeDescTxt, badgeDescription);
            TextViewBindingAdapter.setText(this.nameTextView, badgeName);
        }
    }
}

/*
 * Fills the support-details binding by mapping the inflated view tree into a slot array and
 * handing each slot to the base constructor. The layout binds no variables or expressions, so the
 * dirty flag only records that a rebind was requested, and executeBindings just clears it.
 */
package com.talbevel.app.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.talbevel.app.ui.R;

public class FragmentSupportDetailsBindingImpl extends FragmentSupportDetailsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is left for the root
     * NestedScrollView, which the constructor reads from bindings[0].
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.carView, 1);
        sViewsWithIds.put(R.id.txtStatus, 2);
        sViewsWithIds.put(R.id.catSupportTitle, 3);
        sViewsWithIds.put(R.id.llDateTime, 4);
        sViewsWithIds.put(R.id.tv_date, 5);
        sViewsWithIds.put(R.id.ivTTs, 6);
        sViewsWithIds.put(R.id.wvDesc, 7);
        sViewsWithIds.put(R.id.ctvTxtCourse, 8);
        sViewsWithIds.put(R.id.tvCourseName, 9);
        sViewsWithIds.put(R.id.llcAttachFile, 10);
        sViewsWithIds.put(R.id.ivSupportImage, 11);
        sViewsWithIds.put(R.id.catvSupportFileName, 12);
        sViewsWithIds.put(R.id.ctViewNewBtn, 13);
        sViewsWithIds.put(R.id.rvReplyList, 14);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public FragmentSupportDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for 15 slots: the 14 id-mapped views plus the root at slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentSupportDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are watched. The arguments follow
        // the base constructor's parameter order, not slot order: for example, catSupportTitle is
        // slot 3 but is the second view argument.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[1]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[3]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[8]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[6]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[4]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[9]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[5]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[2]
            , (android.webkit.WebView) bindings[7]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clears the root's tag after mapping; setRootTag then marks the root as belonging to this
        // binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The field starts with every bit set. This assignment narrows it to 0x1, the
                // layout's only flag, and requestRebind schedules a pass.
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
        // This layout declares no variables, so the value is ignored and true is returned for any
        // id.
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
            // Only clears the flags, which makes hasPendingBindings false until the next
            // invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}

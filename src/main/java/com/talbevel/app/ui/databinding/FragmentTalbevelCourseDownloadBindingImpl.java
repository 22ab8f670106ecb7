/*
 * Concrete binding for the course download layout, rooted at a NestedScrollView and with no
 * variables or observed fields. mapBindings fills a 9-slot array using the id table. The private
 * constructor casts slots 1 to 8 into the parent's fields in the parent's parameter order, and
 * invalidateAll then flags a rebind. The dirty flag is shared by invalidateAll, hasPendingBindings
 * and executeBindings under the instance lock.
 */
package com.talbevel.app.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.talbevel.app.ui.R;

public class FragmentTalbevelCourseDownloadBindingImpl extends FragmentTalbevelCourseDownloadBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // For example, R.id.llcDownloadingQueue maps to slot 1, and bindings[1] is cast to
        // LinearLayout and handed over as the fourth view, llcDownloadingQueue.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.llcDownloadingQueue, 1);
        sViewsWithIds.put(R.id.tvDownloadingQueue, 2);
        sViewsWithIds.put(R.id.rvDownloadingQueue, 3);
        sViewsWithIds.put(R.id.llcCourseDownloaded, 4);
        sViewsWithIds.put(R.id.tvDownloadCourses, 5);
        sViewsWithIds.put(R.id.rvDownloadedCourses, 6);
        sViewsWithIds.put(R.id.allActivityBl, 7);
        sViewsWithIds.put(R.id.allActivityLs, 8);
    }
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    private long mDirtyFlags = -1L;
    @SuppressWarnings("unchecked")
    public FragmentTalbevelCourseDownloadBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    @SuppressWarnings({"unchecked", "UnusedDeclaration"})
    private FragmentTalbevelCourseDownloadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view class at that slot in the layout, or construction throws
        // ClassCastException. Note that llcCourseDownloaded is a LinearLayoutCompat while
        // llcDownloadingQueue is a plain LinearLayout.
        super(bindingComponent, root, 0
            , (com.talbevel.app.animation.CustomAnimatedLinearLayout) bindings[7]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[8]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[5]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[2]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clears the root's layout tag before setRootTag records this binding on root.
        this.mboundView0.setTag(null);
        setRootTag(root);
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
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only resets the flag and sets no view values, so hasPendingBindings turns false
            // after the first pass.
            mDirtyFlags = 0;
        }
    }
}

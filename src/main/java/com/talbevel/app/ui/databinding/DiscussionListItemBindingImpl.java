/*
 * Builds the discussion list item binding by mapping four child ids to slots, letting the
 * library's mapBindings fill a five-slot array from the view tree, and casting each slot into the
 * parent's fields. With no variables or observed fields, a dirty flag is the only state; it is set
 * on construction and cleared by executeBindings.
 */
package com.talbevel.app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talbevel.app.animation.CustomAnimatedTextView;
import com.talbevel.app.ui.R;

public class DiscussionListItemBindingImpl extends DiscussionListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is kept for the root, so child slots run from 1 to 4, and each must match the
        // index the private constructor reads; for example, catDateTime is put at 4 and read from
        // bindings[4].
        sViewsWithIds.put(R.id.tvTitle, 1);
        sViewsWithIds.put(R.id.catvCount, 2);
        sViewsWithIds.put(R.id.user_name, 3);
        sViewsWithIds.put(R.id.catDateTime, 4);
    }


    private long mDirtyFlags = -1L;


    public DiscussionListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 = four id-mapped views plus the root at slot 0; an id absent from the layout leaves
        // its slot null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }


    private DiscussionListItemBindingImpl(DataBindingComponent bindingComponent
            , View root, Object[] bindings) {
        // Passes 0 observed fields; a view of an unexpected class at any slot throws
        // ClassCastException.
        super(bindingComponent, root, 0
                , (CustomAnimatedTextView) bindings[4], (CustomAnimatedTextView) bindings[2], (LinearLayoutCompat) bindings[0]
                , (CustomAnimatedTextView) bindings[1], (CustomAnimatedTextView) bindings[3]);

        // Clears the mapping tag on the root, then setRootTag stores this binding there so bind on
        // the same view returns it.
        llcDiscussionId.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules, rather than runs, the first executeBindings.
        invalidateAll();

    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from an invalidateAll until the next executeBindings, which alone resets the
            // flag to 0.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change ever triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // Nothing is bound to the views, so resetting the flag completes the pass.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
}

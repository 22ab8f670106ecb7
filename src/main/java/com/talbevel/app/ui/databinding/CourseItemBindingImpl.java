package com.talbevel.app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binds views only. The layout declares no variables, so there is nothing for executeBindings to
 * push to the views.
 */
public class CourseItemBindingImpl extends CourseItemBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps a view id to its slot in the bindings array. Slot 0 is the root, so the ids take
        // slots 1 to 22, which gives the array size of 23 passed to mapBindings below. This table
        // matches the grid binding entry for entry.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362204, 1);
        sViewsWithIds.put(2131362375, 2);
        sViewsWithIds.put(2131363556, 3);
        sViewsWithIds.put(2131363194, 4);
        sViewsWithIds.put(2131364920, 5);
        sViewsWithIds.put(2131363264, 6);
        sViewsWithIds.put(2131363459, 7);
        sViewsWithIds.put(2131365025, 8);
        sViewsWithIds.put(2131365056, 9);
        sViewsWithIds.put(2131362515, 10);
        sViewsWithIds.put(2131362628, 11);
        sViewsWithIds.put(2131363260, 12);
        sViewsWithIds.put(2131362469, 13);
        sViewsWithIds.put(2131362263, 14);
        sViewsWithIds.put(2131363239, 15);
        sViewsWithIds.put(2131363833, 16);
        sViewsWithIds.put(2131362516, 17);
        sViewsWithIds.put(2131364977, 18);
        sViewsWithIds.put(2131362180, 19);
        sViewsWithIds.put(2131364323, 20);
        sViewsWithIds.put(2131362620, 21);
        sViewsWithIds.put(2131362621, 22);
    }

    public CourseItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private CourseItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are cast by slot number. If the type of a view in a slot changes in the layout,
        // this throws ClassCastException. An id missing from the layout leaves null in a field
        // marked non-null.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[19]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ProgressBar) bindings[17]
            , (androidx.cardview.widget.CardView) bindings[11]
            , (androidx.cardview.widget.CardView) bindings[21]
            , (androidx.cardview.widget.CardView) bindings[22]
            , (com.talbevel.app.customui.RatioImageView) bindings[4]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[3]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[16]
            , (android.widget.FrameLayout) bindings[20]
            , (android.widget.TextView) bindings[8]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[5]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[18]
            , (android.widget.TextView) bindings[9]
            );
        // Clears the root view's tag before this binding is stored on it.
        this.cardViewCourse.setTag(null);
        // Lets the root view be mapped back to this binding instance.
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind. hasPendingBindings reports true until
        // executeBindings runs.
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

    /**
     * Nothing is stored for any id, and the result is always true.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * The local field count is 0, so no fields are observed and no change triggers a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only clears the dirty state. No view is updated here.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

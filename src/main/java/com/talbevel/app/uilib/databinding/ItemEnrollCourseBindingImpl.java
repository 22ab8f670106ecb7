/*
 * Implements the item_enroll_course binding for a layout that carries no binding expressions or
 * variables. The public constructor walks the inflated tree once, collects fifteen views into an
 * array by id and position, and passes them, cast, to the parent in field order. After that the
 * only state is a dirty-flag word, which invalidateAll sets and executeBindings clears under the
 * instance lock. setVariable and onFieldChange take input without storing or watching it.
 */
package com.talbevel.app.uilib.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talbevel.app.uilib.ResourceIds;

public class ItemEnrollCourseBindingImpl extends ItemEnrollCourseBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array; the indices here and the casts in the
     * private constructor must agree, or a view lands in the wrong field or fails its cast.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is not listed because it holds the root, which the private constructor casts to
        // ConstraintLayout and passes as cardViewCourse.
        sViewsWithIds.put(ResourceIds.id.cardView, 1);
        sViewsWithIds.put(ResourceIds.id.cl_CourseImage, 2);
        sViewsWithIds.put(ResourceIds.id.llc_courseImage, 3);
        sViewsWithIds.put(ResourceIds.id.ivCourseImage, 4);
        sViewsWithIds.put(ResourceIds.id.coursePackageImage, 5);
        sViewsWithIds.put(ResourceIds.id.content, 6);
        sViewsWithIds.put(ResourceIds.id.categoryName, 7);
        sViewsWithIds.put(ResourceIds.id.ivSingleCourseIcon, 8);
        sViewsWithIds.put(ResourceIds.id.name_text_view, 9);
        sViewsWithIds.put(ResourceIds.id.courseProgress, 10);
        sViewsWithIds.put(ResourceIds.id.tvProgress, 11);
        sViewsWithIds.put(ResourceIds.id.btnEnroll, 12);
        sViewsWithIds.put(ResourceIds.id.catvBtn, 13);
        sViewsWithIds.put(ResourceIds.id.cV_clickedCard, 14);
    }

    public ItemEnrollCourseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fifteen slots are one more than the highest mapped index, 14, so every listed view fits;
        // a listed id missing from the layout leaves its slot null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ItemEnrollCourseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.talbevel.app.animation.CustomAlphaAnimatedLinearLayout) bindings[12]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[14]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ProgressBar) bindings[10]
            , (com.talbevel.app.customui.RatioImageView) bindings[4]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[3]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[9]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[11]
            );
        // Removes the tag from the root view once mapping has used it.
        this.cardViewCourse.setTag(null);
        setRootTag(root);
        // Starts the binding dirty and schedules a pass, which here only resets the flag.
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
            // Any nonzero value counts, so both 0x1 and the all-ones initial value read as
            // pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports true for any id while storing nothing, since the layout declares no variables.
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

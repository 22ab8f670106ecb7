/*
 * Concrete binding for the course_item card. A static table maps each view id to a slot index, and
 * mapBindings walks the tree under root to fill a 23-slot array. The private constructor then
 * passes the slots to the parent in its parameter order. The layout has no variables or observable
 * fields, so binding state is a single dirty-flag word under synchronized blocks. invalidateAll
 * sets the flag and requests a rebind, and executeBindings only clears it.
 */
package com.talbevel.app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.talbevel.app.ui.R;

public class CourseItemBindingImpl extends CourseItemBinding {

    /**
     * Null because the layout includes no other binding layouts.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Index 0 is absent from the table because the constructor reads the root from
        // bindings[0]. Ids take indices 1 to 22, which is why the array length passed to
        // mapBindings is 23.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cardView, 1);
        sViewsWithIds.put(R.id.cl_CourseImage, 2);
        sViewsWithIds.put(R.id.llc_courseImage, 3);
        sViewsWithIds.put(R.id.ivCourseImage, 4);
        sViewsWithIds.put(R.id.tvCourseLabel, 5);
        sViewsWithIds.put(R.id.ivOption, 6);
        sViewsWithIds.put(R.id.llTopics, 7);
        sViewsWithIds.put(R.id.tvCount, 8);
        sViewsWithIds.put(R.id.tvTopics, 9);
        sViewsWithIds.put(R.id.coursePackageImage, 10);
        sViewsWithIds.put(R.id.cvDownload, 11);
        sViewsWithIds.put(R.id.ivDownload, 12);
        sViewsWithIds.put(R.id.content, 13);
        sViewsWithIds.put(R.id.categoryName, 14);
        sViewsWithIds.put(R.id.ivSingleCourseIcon, 15);
        sViewsWithIds.put(R.id.name_text_view, 16);
        sViewsWithIds.put(R.id.courseProgress, 17);
        sViewsWithIds.put(R.id.tvProgress, 18);
        sViewsWithIds.put(R.id.cV_clickedCard, 19);
        sViewsWithIds.put(R.id.rlCoursePackage, 20);
        sViewsWithIds.put(R.id.cvSecondCard, 21);
        sViewsWithIds.put(R.id.cvThirdCard, 22);
    }

    /**
     * mapBindings must run before the parent constructor, so its array is handed on through the
     * private constructor as an argument.
     */
    public CourseItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    /**
     * Each slot is cast to the parent's parameter type. For example, slot 19 is
     * R.id.cV_clickedCard in the table, is cast to LinearLayoutCompat, and becomes cVClickedCard.
     * If a layout edit changes a view's class, the cast fails here with ClassCastException.
     */
    private CourseItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        // Clears the plain tag on the root once mapBindings has read the tree; setRootTag then
        // attaches this binding to the root view.
        this.cardViewCourse.setTag(null);
        setRootTag(root);
        // Runs last so every field is set before a rebind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit this binding uses; any nonzero value counts as pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock that invalidateAll and executeBindings use to write, so a
            // flag changed on another thread is seen.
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

    /**
     * No observable fields are registered (the local field count is 0), so this never asks for a
     * rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * No view has a binding expression, so a pass only clears the flag, and hasPendingBindings
     * returns false until invalidateAll runs again.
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

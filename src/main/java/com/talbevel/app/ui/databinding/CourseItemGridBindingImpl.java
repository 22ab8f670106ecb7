/*
 * Concrete binding for the grid card, built the same way as the list card binding. A static
 * id-to-slot table lets mapBindings fill a 23-entry array from the root's view tree. The private
 * constructor casts each slot and passes it to the parent. Binding state is one dirty-flag word
 * under synchronized blocks: invalidateAll sets it and requests a rebind, and executeBindings
 * clears it without touching any view.
 */
package com.talbevel.app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.talbevel.app.ui.R;

public class CourseItemGridBindingImpl extends CourseItemGridBinding {

    /**
     * Null; the grid layout pulls in no included binding layouts.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids map to indices 1 through 22 in the same order as the list card table, and index 0 is
        // left for the root, so the slot array needs 23 entries.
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
     * The view array has to exist before the parent constructor runs, so it is computed here and
     * passed through the private constructor.
     */
    public CourseItemGridBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    /**
     * Slot numbers come from the table above. For example, slot 13 is R.id.content and is cast to
     * ConstraintLayout for the content field. A view whose class no longer matches its cast throws
     * ClassCastException during construction.
     */
    private CourseItemGridBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        // Clears the root's plain tag after lookup; setRootTag then links this binding to the
        // root.
        this.cardViewCourse.setTag(null);
        setRootTag(root);
        // Placed after every field assignment so that a scheduled rebind finds the binding fully
        // built.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 is ever set; hasPendingBindings treats any nonzero value as
                // pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Takes the same lock as the writers so that it sees the latest flag.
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

    /**
     * With a local field count of 0 nothing is observed, so field changes never trigger a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * There are no expressions to evaluate, so a pass just resets the flag to 0.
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

/*
 * Locates the player layout's views and hands them to the abstract binding. The id table gives
 * thirteen views the slots 1 through 13. The array passed to mapBindings is sized 14 so that slot
 * 0 can hold the root RelativeLayout. That root is passed on as rlPlayerLayout rather than kept in
 * a private field. With no variables or observed fields, invalidateAll and executeBindings only
 * set and clear a pending flag.
 */
package com.talbevel.app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.talbevel.app.ui.R;

public class FragmentTalbevelMicroLearningPlayerBindingImpl extends FragmentTalbevelMicroLearningPlayerBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // bindings[1] is cast to androidx.media3.ui.PlayerView, so the view with this id must be
        // of that class, or construction throws ClassCastException.
        sViewsWithIds.put(R.id.videoView, 1);
        sViewsWithIds.put(R.id.clVideoList, 2);
        sViewsWithIds.put(R.id.catvVideoTitle, 3);
        sViewsWithIds.put(R.id.catvVideoDescription, 4);
        sViewsWithIds.put(R.id.llCourse, 5);
        sViewsWithIds.put(R.id.cvVideo, 6);
        sViewsWithIds.put(R.id.ivVideoImage, 7);
        sViewsWithIds.put(R.id.catvCourseName, 8);
        sViewsWithIds.put(R.id.llCoursePlaylist, 9);
        sViewsWithIds.put(R.id.catvCourseCount, 10);
        sViewsWithIds.put(R.id.rvCourseVideoList, 11);
        sViewsWithIds.put(R.id.catvUpcoming, 12);
        sViewsWithIds.put(R.id.otherVideoLists, 13);
    }

    public FragmentTalbevelMicroLearningPlayerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 covers slot 0 for the root plus the thirteen mapped ids. The array is built inside
        // this(...) so it exists before the superclass call.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentTalbevelMicroLearningPlayerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[10]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[8]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[12]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[4]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (android.widget.RelativeLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (androidx.media3.ui.PlayerView) bindings[1]
            );
        // The root is exposed as rlPlayerLayout, so its plain tag is cleared through that field
        // once the superclass has assigned it; no separate root field exists.
        this.rlPlayerLayout.setTag(null);
        setRootTag(root);
        // Marks a rebind as pending; the scheduled pass only resets the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough, because this binding has no expressions to track
                // separately.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the lock shared with invalidateAll and executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored, since the layout declares no variables; true is returned for any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because zero observed fields were registered with the superclass.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag completes the pass; no view, including the PlayerView, is changed
            // here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

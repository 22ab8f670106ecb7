/*
 * Finds the twelve views of a micro learning item and passes them to MicroLearningItemBinding,
 * keeping a one-bit dirty word that invalidateAll sets and executeBindings clears. No view values
 * are written, so a binding pass only marks the item as up to date.
 */
package com.talbevel.app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.talbevel.app.ui.R;

public class MicroLearningItemBindingImpl extends MicroLearningItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * Every bit is set at start; the constructor's invalidateAll replaces the word with 0x1.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Indices 1 to 11 come from ids; slot 0 is the root ConstraintLayout, whose tag the
        // constructor resets.
        sViewsWithIds.put(R.id.catvCount, 1);
        sViewsWithIds.put(R.id.llcVideo, 2);
        sViewsWithIds.put(R.id.ivVideoImage, 3);
        sViewsWithIds.put(R.id.catvNowPlaying, 4);
        sViewsWithIds.put(R.id.videoProgress, 5);
        sViewsWithIds.put(R.id.ivPlaylist, 6);
        sViewsWithIds.put(R.id.catvVideoTitle, 7);
        sViewsWithIds.put(R.id.txtCourseName, 8);
        sViewsWithIds.put(R.id.ivPlaylistView, 9);
        sViewsWithIds.put(R.id.duration, 10);
        sViewsWithIds.put(R.id.catvTotalVideo, 11);
    }


    public MicroLearningItemBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots cover indices 0 to 11, the highest being catvTotalVideo.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private MicroLearningItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[1]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[4]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[11]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[10]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[2]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[8]
            , (android.widget.ProgressBar) bindings[5]
            );
        this.clVideoData.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit this binding uses, since the class has no variables.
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
        // No observable fields are registered (local field count 0), so false is returned.
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing the word is the whole pass; hasPendingBindings then reports false until
        // invalidateAll runs again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}

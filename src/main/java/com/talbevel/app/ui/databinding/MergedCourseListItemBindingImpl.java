package com.talbevel.app.ui.databinding;

import app.session.Recording;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Rebinds the two text views whenever the recording is reported changed or all bindings are
 * invalidated.
 */
public class MergedCourseListItemBindingImpl extends MergedCourseListItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * All bits set at start, which also passes the 0x3 test in executeBindings on the first pass.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 and 2 are absent because those views are found by their binding tags. The
        // highest value here (20) must stay below the array length of 21.
        sViewsWithIds.put(2131364876, 3);
        sViewsWithIds.put(2131363102, 4);
        sViewsWithIds.put(2131362449, 5);
        sViewsWithIds.put(2131364205, 6);
        sViewsWithIds.put(2131364645, 7);
        sViewsWithIds.put(2131364652, 8);
        sViewsWithIds.put(2131364207, 9);
        sViewsWithIds.put(2131364642, 10);
        sViewsWithIds.put(2131362514, 11);
        sViewsWithIds.put(2131362648, 12);
        sViewsWithIds.put(2131364586, 13);
        sViewsWithIds.put(2131364585, 14);
        sViewsWithIds.put(2131364208, 15);
        sViewsWithIds.put(2131364806, 16);
        sViewsWithIds.put(2131362354, 17);
        sViewsWithIds.put(2131362709, 18);
        sViewsWithIds.put(2131362659, 19);
        sViewsWithIds.put(2131364603, 20);
    }


    public MergedCourseListItemBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private MergedCourseListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root view, and it is passed as conferenceListLayout.
        super(bindingComponent, root, 0
            , (android.widget.ProgressBar) bindings[17]
            , (com.talbevel.app.animation.CustomAnimatedImageViewLayout) bindings[5]
            , (com.talbevel.app.animation.CustomAnimatedLinearLayout) bindings[0]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[2]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[11]
            , (com.talbevel.app.animation.CustomAnimatedLinearLayout) bindings[12]
            , (com.talbevel.app.animation.CustomAnimatedImageViewLayout) bindings[19]
            , (com.talbevel.app.animation.CustomAnimatedImageViewLayout) bindings[18]
            , (com.talbevel.app.animation.CustomAnimatedLinearLayout) bindings[4]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[6]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[1]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[9]
            , (com.talbevel.app.animation.CustomAnimatedRelativeLayout) bindings[15]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[14]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[13]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[20]
            , (com.talbevel.app.animation.CustomAnimatedLinearLayout) bindings[10]
            , (com.talbevel.app.animation.CustomAnimatedLinearLayout) bindings[7]
            , (com.talbevel.app.animation.CustomAnimatedLinearLayout) bindings[8]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[16]
            , (com.talbevel.app.animation.CustomAnimatedLinearLayout) bindings[3]
            );
        this.conferenceListLayout.setTag(null);
        this.courseName.setTag(null);
        this.recordingName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means every binding is stale. It overwrites any pending 0x1 bit, but 0x3
                // still covers it.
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
        // 37 is the binding id of the recording variable
        if (37 == variableId) {
            setRecording((Recording) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRecording(@Nullable Recording Recording) {
        this.mRecording = Recording;
        synchronized(this) {
            // Bit 0x1 marks the recording as changed. OR keeps any bit already pending.
            mDirtyFlags |= 0x1L;
        }
        // Listeners are told about id 37 before the rebind is queued.
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock. A change made while binding then sets a fresh bit
            // and schedules another pass, instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x3 is bit 0x1 (recording) or bit 0x2 (invalidateAll). Either one reruns both calls.
        if ((dirtyFlags & 0x3L) != 0) {
            // Both views are passed null on every qualifying pass.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.courseName, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.recordingName, null);
        }
    }
}

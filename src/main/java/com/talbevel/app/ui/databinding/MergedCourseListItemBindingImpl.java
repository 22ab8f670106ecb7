/*
 * Binds one merged course list row: it locates 21 views, hands them to MergedCourseListItemBinding
 * and keeps a two-bit dirty word. Setting a recording marks bit 0x1 and schedules a pass, while
 * invalidateAll sets bit 0x2. executeBindings takes and clears the word under the lock, then
 * writes null text into the course-name and recording-name views when either bit was set.
 */
package com.talbevel.app.ui.databinding;

import app.session.Recording;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.talbevel.app.ui.R;

public class MergedCourseListItemBindingImpl extends MergedCourseListItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * -1L has every bit set, so even before invalidateAll runs, the 0x3 test in executeBindings
     * would succeed.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Indices 3 to 20 come from ids; slots 0, 1 and 2 hold conferenceListLayout, recordingName
        // and courseName, the three views whose tags the constructor resets.
        sViewsWithIds.put(R.id.topsurveylayout, 3);
        sViewsWithIds.put(R.id.imagelayout, 4);
        sViewsWithIds.put(R.id.conferenceImage, 5);
        sViewsWithIds.put(R.id.recordingDuration, 6);
        sViewsWithIds.put(R.id.surveylistdatalinear, 7);
        sViewsWithIds.put(R.id.surveystartdatelinear, 8);
        sViewsWithIds.put(R.id.recordingNameText, 9);
        sViewsWithIds.put(R.id.surveyenddatelinear, 10);
        sViewsWithIds.put(R.id.courseNameText, 11);
        sViewsWithIds.put(R.id.datelinear, 12);
        sViewsWithIds.put(R.id.startTimeText, 13);
        sViewsWithIds.put(R.id.startText, 14);
        sViewsWithIds.put(R.id.recordingOperation, 15);
        sViewsWithIds.put(R.id.timeText, 16);
        sViewsWithIds.put(R.id.circular_progress_bar, 17);
        sViewsWithIds.put(R.id.downloadRecording, 18);
        sViewsWithIds.put(R.id.deleteRecording, 19);
        sViewsWithIds.put(R.id.statusText, 20);
    }


    public MergedCourseListItemBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 slots cover indices 0 to 20, the highest being statusText.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private MergedCourseListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        // conferenceListLayout is the root from slot 0, and courseName and recordingName are the
        // two views executeBindings writes to; their tags are reset once mapping has found them.
        this.conferenceListLayout.setTag(null);
        this.courseName.setTag(null);
        this.recordingName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the word with 0x2; a later setRecording ORs in 0x1, giving 0x3.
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
        // Starts true and is cleared only for an unknown id, so 37 yields true and any other id
        // yields false.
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
        // The field is written outside the lock; only the dirty-bit update is synchronized.
        this.mRecording = Recording;
        synchronized(this) {
            // OR keeps a pending 0x2 from invalidateAll, so both bits survive until
            // executeBindings runs.
            mDirtyFlags |= 0x1L;
        }
        // 37 is the same id setVariable accepts, so property-change listeners on this binding are
        // told of the new recording.
        notifyPropertyChanged(37);
        // The pass is scheduled, not run inline.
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
            // Copying and clearing under the lock means a setRecording that arrives while the
            // views are being written sets a fresh bit and triggers another pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Mask 0x3 covers both bits: after only setRecording the word is 0x1, after only
        // invalidateAll it is 0x2, and either makes the test true; a zero word skips the writes.
        if ((dirtyFlags & 0x3L) != 0) {
            // Both text views receive null text; the recording's contents are not read.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.courseName, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.recordingName, null);
        }
    }
}

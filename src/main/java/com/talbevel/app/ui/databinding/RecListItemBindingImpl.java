/*
 * Binds a recording list row to its views. The constructor resolves 23 views into one array,
 * passes them to the RecListItemBinding superclass and schedules a first bind. setRecording stores
 * a Recording and raises bit 0x1 in mDirtyFlags, and invalidateAll sets bit 0x4. executeBindings
 * takes and clears the flags, then writes null text into courseName, recordingName and startText
 * when either bit is set. After construction, every read and write of mDirtyFlags happens inside
 * synchronized(this).
 */
package com.talbevel.app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.talbevel.app.ui.R;

public class RecListItemBindingImpl extends RecListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each layout id to its slot in the bindings array. Slots 4 through 22 come from this
        // table, so slots 0 to 3 must be filled by mapBindings from the views' tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cvRecordingCard, 4);
        sViewsWithIds.put(R.id.topsurveylayout, 5);
        sViewsWithIds.put(R.id.llcRecording, 6);
        sViewsWithIds.put(R.id.imagelayout, 7);
        sViewsWithIds.put(R.id.courseImage, 8);
        sViewsWithIds.put(R.id.tv_activity_type, 9);
        sViewsWithIds.put(R.id.surveylistdatalinear, 10);
        sViewsWithIds.put(R.id.surveystartdatelinear, 11);
        sViewsWithIds.put(R.id.surveyenddatelinear, 12);
        sViewsWithIds.put(R.id.datelinear, 13);
        sViewsWithIds.put(R.id.recordingDuration, 14);
        sViewsWithIds.put(R.id.downloadText, 15);
        sViewsWithIds.put(R.id.llcDowloadBtn, 16);
        sViewsWithIds.put(R.id.downloadRecording, 17);
        sViewsWithIds.put(R.id.deleteRecording, 18);
        sViewsWithIds.put(R.id.datelinear1, 19);
        sViewsWithIds.put(R.id.startTimeText1, 20);
        sViewsWithIds.put(R.id.statusRestrict, 21);
        sViewsWithIds.put(R.id.circularProgressBar, 22);
    }

    public RecListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and returns an array of 23 entries, one for
        // each slot index the private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private RecListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument casts one slot to its concrete view type, and the order must match the
        // RecListItemBinding constructor's parameters. Renumbering a view in the id table means
        // moving its cast here to the same index.
        super(bindingComponent, root, 0
            , (android.widget.ProgressBar) bindings[22]
            , (com.talbevel.app.animation.CustomAnimatedLinearLayout) bindings[0]
            , (android.widget.ImageView) bindings[8]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[4]
            , (com.talbevel.app.animation.CustomAnimatedLinearLayout) bindings[13]
            , (com.talbevel.app.animation.CustomAnimatedLinearLayout) bindings[19]
            , (com.talbevel.app.animation.CustomAnimatedImageViewLayout) bindings[18]
            , (com.talbevel.app.animation.CustomAnimatedImageViewLayout) bindings[17]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[15]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[7]
            , (com.talbevel.app.animation.CustomAnimatedLinearLayout) bindings[16]
            , (com.talbevel.app.animation.CustomAnimatedLinearLayout) bindings[6]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[14]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[1]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[3]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[20]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[21]
            , (com.talbevel.app.animation.CustomAnimatedLinearLayout) bindings[12]
            , (com.talbevel.app.animation.CustomAnimatedLinearLayout) bindings[10]
            , (com.talbevel.app.animation.CustomAnimatedLinearLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[9]
            );
        // Views that carry bound expressions have their tags cleared once they are mapped, and the
        // root is then tagged with this binding.
        this.conferenceListLayout.setTag(null);
        this.courseName.setTag(null);
        this.recordingName.setTag(null);
        this.startText.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests the first rebind, so the three text views are
        // written before the row is first shown.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // No setter uses bit 0x4, and executeBindings tests mask 0x5, so invalidation
                // alone is enough to trigger the text writes.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from construction until executeBindings clears the flags, and again after
            // any setter or invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids other than 37 and 38 fall through and return false. For a matched id, a value of the
        // wrong type throws ClassCastException from the cast.
        if (37 == variableId) {
            setRecording((app.session.Recording) variable);
        }
        else if (38 == variableId) {
            setRecordingListAdapter((app.ui.list.RecListAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRecording(@Nullable app.session.Recording Recording) {
        // Stores the recording, raises bit 0x1, notifies listeners of property 37 and schedules a
        // rebind.
        this.mRecording = Recording;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }
    @Override
    public void setRecordingListAdapter(@Nullable app.ui.list.RecListAdapter RecordingListAdapter) {
        // Only stores the adapter. No dirty bit, notification or rebind follows, so calling this
        // alone leaves hasPendingBindings unchanged.
        this.mRecordingListAdapter = RecordingListAdapter;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed to the superclass is 0, so no observable is registered and
        // this unconditionally reports no change.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags in one locked step means a setter running during the bind
        // raises a fresh bit and gets its own rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Mask 0x5 covers 0x1 from setRecording and 0x4 from invalidateAll. For example, flags 0x1
        // & 0x5 = 0x1, which is non-zero, so all three texts are written.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.courseName, null);
            TextViewBindingAdapter.setText(this.recordingName, null);
            TextViewBindingAdapter.setText(this.startText, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

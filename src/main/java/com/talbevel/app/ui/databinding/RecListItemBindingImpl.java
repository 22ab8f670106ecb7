package com.talbevel.app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Binds one recording row. Of the 23 views, only the root and three text views are touched after
 * construction. The others are only exposed through the base class fields.
 */
public class RecListItemBindingImpl extends RecListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // These views are found by id rather than by binding tag. Each key is a view id and each
        // value is that view's slot in the bindings array, slots 4 to 22.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362619, 4);
        sViewsWithIds.put(2131364876, 5);
        sViewsWithIds.put(2131363525, 6);
        sViewsWithIds.put(2131363102, 7);
        sViewsWithIds.put(2131362509, 8);
        sViewsWithIds.put(2131364898, 9);
        sViewsWithIds.put(2131364645, 10);
        sViewsWithIds.put(2131364652, 11);
        sViewsWithIds.put(2131364642, 12);
        sViewsWithIds.put(2131362648, 13);
        sViewsWithIds.put(2131364205, 14);
        sViewsWithIds.put(2131362710, 15);
        sViewsWithIds.put(2131363491, 16);
        sViewsWithIds.put(2131362709, 17);
        sViewsWithIds.put(2131362659, 18);
        sViewsWithIds.put(2131362649, 19);
        sViewsWithIds.put(2131364587, 20);
        sViewsWithIds.put(2131364608, 21);
        sViewsWithIds.put(2131362353, 22);
    }

    public RecListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The bindings array needs 23 slots because the highest slot used is 22. Adding a higher
        // slot means raising this count too.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private RecListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        // Clears the tags mapBindings read to find these views, so their tags are free for other
        // use.
        this.conferenceListLayout.setTag(null);
        this.courseName.setTag(null);
        this.recordingName.setTag(null);
        this.startText.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass for a newly built binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Bit 0x4 means rebind everything. It replaces the all-ones start value, so only
                // bits this class checks stay set.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids other than 37 and 38 return false, so a caller can tell the variable does not belong
        // to this layout.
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
        this.mRecording = Recording;
        synchronized(this) {
            // Adds the recording bit 0x1 and keeps any other pending bits.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }
    @Override
    public void setRecordingListAdapter(@Nullable app.ui.list.RecListAdapter RecordingListAdapter) {
        // The adapter sets no dirty bit and requests no rebind, so changing only the adapter
        // leaves the views as they are.
        this.mRecordingListAdapter = RecordingListAdapter;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the same lock. A setter running during this
            // pass sets its bit again and gets a later pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x5 is 0x1 (recording) or 0x4 (rebind everything); either one refreshes the three text
        // views.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.courseName, null);
            TextViewBindingAdapter.setText(this.recordingName, null);
            TextViewBindingAdapter.setText(this.startText, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Backs the recording-list binding. The constructor maps five views into slots, and
 * executeBindings drives the recycler's visibility from the loading flag. setIsLoading and
 * invalidateAll set dirty bits 0x2 and 0x4 in mDirtyFlags under a lock. executeBindings takes and
 * clears those bits in one step and, if either was set, passes the negated flag to
 * BindingUtils.showHide. The Header view model is stored but not read during binding.
 */
package com.talbevel.app.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talbevel.app.ui.R;
import com.talbevel.app.util.BindingUtils;

import app.courselist.Header;

public class TalbevelRecordingListBindingImpl extends TalbevelRecordingListBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only three views are looked up by id. Slot 1, the recycler, has no entry here; the library's
     * binding tag in the layout supplies it, which is why its tag is cleared after mapping.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ccvCalendar, 2);
        sViewsWithIds.put(R.id.draggable_panel, 3);
        sViewsWithIds.put(R.id.noRecordingText, 4);
    }
    // views
    @NonNull
    private final com.talbevel.app.animation.CustomAnimatedRelativeLayout mboundView0;
    //rebind dirty flag
    private long mDirtyFlags = 0xffff_ffff_ffff_ffffL;

    public TalbevelRecordingListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private TalbevelRecordingListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parameter order is calendar, panel, recycler, text, so the slots are read as 2, 3, 1, 4.
        super(bindingComponent, root, 0
            , (com.talbevel.app.util.CustomCalendarView) bindings[2]
            , (com.talbevel.app.dragableview.DraggablePanel) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the marker tags on the recycler and the root once both are mapped.
        this.listrecording.setTag(null);
        this.mboundView0 = (com.talbevel.app.animation.CustomAnimatedRelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Comes last so the first pass, driven by bit 0x4, sets the recycler's visibility from the
        // initial mIsLoading value, which is false.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit. Together with 0x2 from setIsLoading, it forms the
                // 0x6 mask tested in executeBindings.
                mDirtyFlags = 0x4L;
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
        // Id 36 takes the Header and id 27 the loading flag. The boolean cast unboxes, so a null
        // or non-Boolean value for id 27 throws.
        if (36 == variableId) {
            setMyRecordingViewModel((Header) variable);
        }
        else if (27 == variableId) {
            setIsLoading((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsLoading(boolean IsLoading) {
            // The field is written before the bit is set, so the pass that follows reads the new
            // value.
            this.mIsLoading = IsLoading;
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            // Notifies property listeners with id 27, the same id that setVariable accepts for
            // this flag.
            notifyPropertyChanged(27);
            super.requestRebind();
    }
    @Override
    public void setMyRecordingViewModel(@Nullable Header MyRecordingViewModel) {
        this.mMyRecordingViewModel = MyRecordingViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are copied and zeroed under one lock, so a setter that runs during the pass
        // sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read after the flags are taken. For example, isLoading true gives notLoading false, and
        // false gives true.
        boolean isLoading = mIsLoading;
        boolean notLoading = false;

        if ((dirtyFlags & 0x6L) != 0) {
                    // read !isLoading
                    notLoading = !isLoading;
            }
        // If neither 0x2 nor 0x4 was set, the recycler is left as it was.
        if ((dirtyFlags & 0x6L) != 0) {
                // the list is shown only while not loading
                BindingUtils.showHide(this.listrecording, notLoading);
        }
    }
}

/*
 * Binds a WallList to the notification screen: its userObservableArrayList goes to the recycler
 * through BindingUtils.bindWallList and its showMsg integer becomes the visibility of the text
 * view. Setting the variable, a change to either observable, or invalidateAll each sets a bit in
 * mDirtyFlags and requests a rebind. executeBindings later takes and clears the bits under the
 * object lock and refreshes only the views whose bits are set. updateRegistration keeps listeners
 * on the current showMsg and list, so their changes come back through onFieldChange.
 */
package com.talbevel.app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.talbevel.app.ui.BR;
import com.talbevel.app.ui.R;

import app.courselist.WallList;
import app.session.WallItem;

public class ActivityNotificationBindingImpl extends ActivityNotificationBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Lists views that have ids but no bound expression; the progress bar lands in slot 3 of
        // the bindings array, after root 0, text 1 and recycler 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item_progress_bar, 3);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityNotificationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the size of the bindings array that mapBindings fills from the tagged and listed
        // views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityNotificationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: slot 0 is wallList.showMsg and slot 1 is
        // wallList.userObservableArrayList, matching the ids used in updateRegistration and
        // onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.ProgressBar) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tags that mapBindings used to find the views; setRootTag then ties the root
        // back to this binding.
        this.mboundView0.setTag(null);
        this.recyclerUser.setTag(null);
        this.text.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 marks everything stale. It falls inside both the 0xd and 0xe masks in
                // executeBindings, so both views are refreshed on the next pass.
                mDirtyFlags = 0x8L;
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
        // Any other id is rejected, so the caller can tell that the variable does not belong to
        // this layout.
        if (BR.wallList == variableId) {
            setWallList((WallList) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setWallList(@Nullable WallList WallList) {
        this.mWallList = WallList;
        synchronized(this) {
            // 0x4 is in both masks, so a new WallList refreshes the text visibility and the list
            // and re-registers both listeners.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.wallList);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The ids follow the updateRegistration calls in executeBindings: 0 for showMsg, 1
                // for the list.
                return onChangeWallListShowMsg((androidx.databinding.ObservableField<Integer>) object, fieldId);
            case 1 :
                return onChangeWallListUserObservableArrayList((androidx.databinding.ObservableArrayList<WallItem>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeWallListShowMsg(androidx.databinding.ObservableField<Integer> WallListShowMsg, int fieldId) {
        // Only a whole-object change (BR._all) marks the field dirty; a change reported under any
        // other id returns false and leaves the flags as they are.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeWallListUserObservableArrayList(androidx.databinding.ObservableArrayList<WallItem> WallListUserObservableArrayList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags in one locked step lets changes that arrive during
            // this pass set new bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int wallListShowMsgJavaLangObjectNull = 0;
        androidx.databinding.ObservableArrayList<WallItem> wallListUser = null;
        androidx.databinding.ObservableField<Integer> wallListShowMsg = null;
        WallList wallList = mWallList;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x1 | 0x4 | 0x8. For example, a showMsg change alone sets 0x1, so only this
            // branch and the visibility update run, and the 0xe work is skipped.
            if ((dirtyFlags & 0xdL) != 0) {
                    if (wallList != null) {
                        // read wallList.showMsg
                        wallListShowMsg = wallList.showMsg;
                    }
                    // With a null value this drops the old listener, so a replaced WallList no
                    // longer triggers rebinds through its showMsg.
                    updateRegistration(0, wallListShowMsg);

                    // read wallList.showMsg.get()
                    wallListShowMsgJavaLangObjectNull = safeUnbox(wallListShowMsg != null ? wallListShowMsg.get() : null);
                }
            // 0xe is 0x2 | 0x4 | 0x8, so a list change, a new WallList or a full invalidation
            // refreshes the recycler.
            if ((dirtyFlags & 0xeL) != 0) {
                    if (wallList != null) {
                        // read wallList.userObservableArrayList
                        wallListUser = wallList.userObservableArrayList;
                    }
                    updateRegistration(1, wallListUser);
                }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Receives null when no WallList is set or when its list field is null.
            com.talbevel.app.util.BindingUtils.bindWallList(this.recyclerUser, wallListUser);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The integer is passed straight through as a visibility constant, so showMsg has to
            // hold View.VISIBLE, INVISIBLE or GONE values.
            this.text.setVisibility(wallListShowMsgJavaLangObjectNull);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

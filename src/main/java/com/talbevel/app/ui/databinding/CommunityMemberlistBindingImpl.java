/*
 * Keeps the member list layout in step with a UniversityState. Its list field feeds the
 * RecyclerView through BindingUtils.bindList, and its selected field sets the visibility of the
 * message text. Both fields are observed through registration slots 0 and 1, and changes there,
 * like setUserList, only set dirty bits and request a rebind. executeBindings takes and clears the
 * bits under the lock, then refreshes the RecyclerView, the message view or both, depending on
 * which bits are set.
 */
package com.talbevel.app.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talbevel.app.ui.R;
import com.talbevel.app.util.BindingUtils;

import model.User;

import app.courselist.UniversityState;

public class CommunityMemberlistBindingImpl extends CommunityMemberlistBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The search view is found by id into slot 3 and is not bound to any variable.
        sViewsWithIds.put(R.id.searchView, 3);
    }

    public CommunityMemberlistBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 is the root LinearLayout, 1 the message text, 2 the RecyclerView and 3 the
        // search view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CommunityMemberlistBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 for UserList.selected and 1 for UserList.list.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.appcompat.widget.SearchView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the binding tags on the three tagged views. The search view at slot 3 is left as
        // it is.
        this.mainlinear.setTag(null);
        this.recyclerUser.setTag(null);
        this.textMem.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 is inside both masks, 0xd and 0xe, so a full invalidation refreshes both
                // the list and the message view.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the id that setUserList passes to notifyPropertyChanged. Other ids return false.
        if (1 == variableId) {
            setUserList((UniversityState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setUserList(@Nullable UniversityState UserList) {
        this.mUserList = UserList;
        synchronized(this) {
            // Bit 0x4 is inside both masks, so a new UniversityState re-reads and re-registers
            // both of its fields.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers here match the updateRegistration calls in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeUserListShowMsg((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeUserListUserObservableArrayList((androidx.databinding.ObservableArrayList<User>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUserListShowMsg(androidx.databinding.ObservableField<java.lang.Integer> UserListShowMsg, int fieldId) {
        // 0 is BR._all
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 lies only inside mask 0xd, so a new selected value updates the
                    // message view and leaves the RecyclerView alone.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUserListUserObservableArrayList(androidx.databinding.ObservableArrayList<User> UserListUserObservableArrayList, int fieldId) {
        // 0 is BR._all
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 lies only inside mask 0xe, so a list change rebinds the RecyclerView
                    // only.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UniversityState UserList = mUserList;
        int userListShowMsg = 0;
        androidx.databinding.ObservableArrayList<User> userListUserObservableArrayList = null;

        // 0xf covers all four bits, and the two inner masks then choose which fields to read.
        if ((dirtyFlags & 0xfL) != 0) {

            if ((dirtyFlags & 0xdL) != 0) {

                androidx.databinding.ObservableField<java.lang.Integer> userListShowMsgField = null;
                if (UserList != null) {
                    // read UserList.selected
                    userListShowMsgField = UserList.selected;
                }
                // Watches the current selected field, or nothing when UserList is null.
                updateRegistration(0, userListShowMsgField);
                // read UserList.selected.get()
                userListShowMsg = androidx.databinding.ViewDataBinding.safeUnbox(userListShowMsgField != null ? userListShowMsgField.get() : null);
            }
            if ((dirtyFlags & 0xeL) != 0) {


                if (UserList != null) {
                    // read UserList.list
                    userListUserObservableArrayList = UserList.list;
                }
                // Re-points slot 1 at the current list, so changes to a replaced list stop marking
                // this binding dirty.
                updateRegistration(1, userListUserObservableArrayList);
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // With no UserList, the RecyclerView is passed a null list.
            BindingUtils.bindList(this.recyclerUser, userListUserObservableArrayList);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // selected must hold View.VISIBLE, INVISIBLE or GONE, because it goes to setVisibility
            // unchanged.
            this.textMem.setVisibility(userListShowMsg);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): UserList.selected
        flag 1 (0x2L): UserList.list
        flag 2 (0x4L): userList
        flag 3 (0x8L): null
    flag mapping end*/
}

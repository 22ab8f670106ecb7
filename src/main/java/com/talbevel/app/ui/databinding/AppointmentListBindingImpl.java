/*
 * Binds an AppListData to the appointment RecyclerView, which is also the layout root. setAppList
 * sets flag 0x4 and requests a rebind. executeBindings then reads the data's
 * userObservableArrayList and labelList, registers listeners on both, and pushes them into the
 * view. Changes to either list come back through onFieldChange as flags 0x1 and 0x2, so only the
 * part that depends on that list is rebound. Flag 0x8 forces a full first pass.
 */
package com.talbevel.app.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talbevel.app.ui.BR;
import com.talbevel.app.util.BindingUtils;

import app.courselist.AppListData;

import app.session.AppModel;

public class AppointmentListBindingImpl extends AppointmentListBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public AppointmentListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size is 1 because only the root is collected, and no other views have ids
        // mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private AppointmentListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 2 because two observable lists are tracked: slot 0 for
        // userObservableArrayList and slot 1 for labelList.
        super(bindingComponent, root, 2
            , (androidx.recyclerview.widget.RecyclerView) bindings[0]
            );
        this.recycleeapp.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the initial-pass flag 0x8. It is part of both masks 0xd and 0xe, so
                // every binding in executeBindings runs.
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
        // Any variable id other than BR.appList is rejected with false and leaves the state
        // unchanged.
        if (BR.appList == variableId) {
            setAppList((AppListData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the value, marks flag 0x4, notifies observers of the binding, and schedules
     * executeBindings. Passing null clears both lists on the next pass.
     */
    public void setAppList(@Nullable AppListData AppList) {
        this.mAppList = AppList;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.appList);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the slot given to updateRegistration. 0 is userObservableArrayList
        // and 1 is labelList.
        switch (localFieldId) {
            case 0 :
                return onChangeAppListUserObservableArrayList((androidx.databinding.ObservableArrayList<androidx.databinding.ObservableArrayList<AppModel>>) object, fieldId);
            case 1 :
                return onChangeAppListLabelList((androidx.databinding.ObservableArrayList<java.lang.Long>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAppListUserObservableArrayList(androidx.databinding.ObservableArrayList<androidx.databinding.ObservableArrayList<AppModel>> AppListUserObservableArrayList, int fieldId) {
        // Only a BR._all notification marks the list dirty. Any other field id returns false and
        // schedules nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAppListLabelList(androidx.databinding.ObservableArrayList<java.lang.Long> AppListLabelList, int fieldId) {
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
        // The flags are copied and cleared under the lock. A change that arrives while binding
        // runs sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AppListData appList = mAppList;
        androidx.databinding.ObservableArrayList<androidx.databinding.ObservableArrayList<AppModel>> appListUserObservableArrayList = null;
        androidx.databinding.ObservableArrayList<java.lang.Long> appListLabelList = null;

        // 0xf is every flag defined below, so the reads are skipped only when nothing is dirty.
        if ((dirtyFlags & 0xfL) != 0) {
                // 0xd is 0x1|0x4|0x8. For example, after setAppList sets 0x4 this branch runs,
                // rereads userObservableArrayList and moves listener slot 0 to the new list.
                if ((dirtyFlags & 0xdL) != 0) {

                        if (appList != null) {
                            // read appList.userObservableArrayList
                            appListUserObservableArrayList = appList.userObservableArrayList;
                        }
                    // With a null list this drops the old listener, so a list that has been
                    // replaced stops triggering rebinds.
                    updateRegistration(0, appListUserObservableArrayList);
                }
                // 0xe is 0x2|0x4|0x8, so a change only to labelList, flag 0x2, reruns this branch
                // and the tag update but not the adapter binding.
                if ((dirtyFlags & 0xeL) != 0) {

                        if (appList != null) {
                            // read appList.labelList
                            appListLabelList = appList.labelList;
                        }
                    updateRegistration(1, appListLabelList);
                }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // The label list is stored as the RecyclerView's tag, or null when appList is null.
            this.recycleeapp.setTag(appListLabelList);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // The user list goes to BindingUtils.bindListAppointment, and null is passed when
            // appList is null.
            BindingUtils.bindListAppointment(this.recycleeapp, appListUserObservableArrayList);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): appList.userObservableArrayList
        flag 1 (0x2L): appList.labelList
        flag 2 (0x4L): appList
        flag 3 (0x8L): null
    flag mapping end*/
}

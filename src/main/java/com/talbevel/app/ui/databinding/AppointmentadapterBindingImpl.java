/*
 * Binds one AppointmentModel to the nested RecyclerView inside a CardView root. setAppObj sets
 * flag 0x8 and requests a rebind. executeBindings then reads appObj.appSubList, registers a
 * listener on it in slot 0, and passes it to BindingUtils.bindListAppointmentInner. Later changes
 * to that list come back through onFieldChange as flag 0x1. The date and adapter variables are
 * only stored and never bound, so setting them changes nothing on screen.
 */
package com.talbevel.app.ui.databinding;

import app.ui.list.AppointmentListAdapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talbevel.app.ui.BR;
import com.talbevel.app.ui.R;
import com.talbevel.app.util.BindingUtils;

import app.session.AppModel;

import app.courselist.AppointmentModel;

public class AppointmentadapterBindingImpl extends AppointmentadapterBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // view ids mapped to their index in the bindings array
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 0 and 1 are not in this table. The constructor casts slot 0 to the root CardView
        // and slot 1 to the RecyclerView.
        sViewsWithIds.put(R.id.appdatedisplay, 2);
        sViewsWithIds.put(R.id.appmonth, 3);
        sViewsWithIds.put(R.id.appyear, 4);
    }
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public AppointmentadapterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 5 covers slots 0 to 4 used by the constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private AppointmentadapterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 1 because only appObj.appSubList is observed.
        super(bindingComponent, root, 1
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[2]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[3]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.recycleeappinner.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the initial-pass flag and is part of mask 0x19, so the list binding runs
                // on the first pass.
                mDirtyFlags = 0x10L;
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
        // Each known id is routed to its setter. Any other id returns false without changing
        // anything.
        if (BR.date == variableId) {
            setDate((java.lang.String) variable);
        }
        else if (BR.appListAdapter == variableId) {
            setAppListAdapter((AppointmentListAdapter) variable);
        }
        else if (BR.appObj == variableId) {
            setAppObj((AppointmentModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * No flag is set and no rebind is requested, because executeBindings never reads mDate.
     */
    public void setDate(@Nullable java.lang.String Date) {
        this.mDate = Date;
    }
    /**
     * Only stored, like the date. executeBindings does not read it.
     */
    public void setAppListAdapter(@Nullable AppointmentListAdapter AppListAdapter) {
        this.mAppListAdapter = AppListAdapter;
    }
    /**
     * Stores the model and marks flag 0x8. It then notifies observers and requests a rebind, which
     * rereads appSubList and moves the listener.
     */
    public void setAppObj(@Nullable AppointmentModel AppObj) {
        this.mAppObj = AppObj;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.appObj);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAppObjAppSubList((androidx.databinding.ObservableArrayList<AppModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAppObjAppSubList(androidx.databinding.ObservableArrayList<AppModel> AppObjAppSubList, int fieldId) {
        // Only a BR._all notification marks flag 0x1 and reports the change as handled.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a change during binding sets bits
        // for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AppointmentModel appObj = mAppObj;
        androidx.databinding.ObservableArrayList<AppModel> appObjAppSubList = null;

        // 0x19 is 0x1|0x8|0x10. For example, a change to appSubList alone, flag 0x1, still rereads
        // the list from appObj and rebinds it.
        if ((dirtyFlags & 0x19L) != 0) {

                        if (appObj != null) {
                            // read appObj.appSubList
                            appObjAppSubList = appObj.appSubList;
                        }
                    // A null list, when appObj is null, removes the listener from any earlier
                    // list.
                    updateRegistration(0, appObjAppSubList);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // The inner RecyclerView receives the list, or null when appObj is null.
            BindingUtils.bindListAppointmentInner(this.recycleeappinner, appObjAppSubList);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): appObj.appSubList
        flag 3 (0x8L): appObj
        flag 4 (0x10L): null
    flag mapping end*/
}

/*
 * Keeps the conference list bound to the recycler view and switches visibility between the list
 * and the status text according to isLoading. Each setter stores its value, sets a dirty bit and
 * requests a rebind, and the observed conferenceList sets its own bit through onFieldChange.
 * executeBindings takes and clears the bits under the lock. It then uses mask 0xb for the list and
 * mask 0xc for the visibility pair, so a change touches only the views that depend on it.
 */
package com.talbevel.app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.talbevel.app.animation.CustomAnimatedRelativeLayout;
import com.talbevel.app.animation.CustomAnimatedTextView;
import com.talbevel.app.ui.BR;
import com.talbevel.app.ui.R;
import com.talbevel.app.util.BindingUtils;

import app.session.Conference;

import app.courselist.ConferenceListModel;

public class TalbevelConferenceListBindingImpl extends TalbevelConferenceListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the search view is found by id. Slots 0 to 2, the root, the status text and the
        // list, come from their tags.
        sViewsWithIds.put(R.id.mSearch, 3);
    }
    // views
    @NonNull
    private final CustomAnimatedRelativeLayout mboundView0;

    public TalbevelConferenceListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private TalbevelConferenceListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, used for conferenceList in executeBindings.
        super(bindingComponent, root, 1
            , (RecyclerView) bindings[2]
            , (CustomAnimatedTextView) bindings[1]
            , (SearchView) bindings[3]
            );
        this.listconference.setTag(null);
        this.liststatus.setTag(null);
        this.mboundView0 = (com.talbevel.app.animation.CustomAnimatedRelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 3 (0x8) lies in both masks, 0xb and 0xc, so a full invalidate rebinds the list
            // and both visibilities.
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
        if (BR.conferenceViewModel == variableId) {
            setConferenceViewModel((ConferenceListModel) variable);
        }
        else if (BR.isLoading == variableId) {
            setIsLoading((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setConferenceViewModel(@Nullable ConferenceListModel ConferenceViewModel) {
        this.mConferenceViewModel = ConferenceViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.conferenceViewModel);
        super.requestRebind();
    }
    @Override
    public void setIsLoading(boolean IsLoading) {
        this.mIsLoading = IsLoading;
        synchronized(this) {
            // Bit 2 (0x4) matches 0xc but not 0xb, so a loading change only re-runs showHide and
            // leaves the list binding alone.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.isLoading);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeConferenceViewModelConferences((ObservableArrayList<Conference>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeConferenceViewModelConferences(ObservableArrayList<Conference> ConferenceViewModelConferences, int fieldId) {
        // Only a whole-object change on the list marks bit 0. Other ids return false and cause no
        // rebind.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ConferenceListModel conferenceViewModel = mConferenceViewModel;
        ObservableArrayList<Conference> conferenceViewModelConferences = null;
        boolean isLoadingNot = false;
        boolean isLoading = mIsLoading;

        // For example, dirty 0x1 from a list change gives 0x1 & 0xb = 0x1, so the list is re-read,
        // while 0x1 & 0xc = 0 skips visibility.
        if ((dirtyFlags & 0xbL) != 0) {



                if (conferenceViewModel != null) {
                    // read conferenceViewModel.conferenceList
                    conferenceViewModelConferences = conferenceViewModel.conferenceList;
                }
                // Registers the current list in slot 0, or unregisters when it is null, so only
                // the list now in use can mark the binding dirty.
                updateRegistration(0, conferenceViewModelConferences);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // read !isLoading
            isLoadingNot = !isLoading;
        }
        if ((dirtyFlags & 0xbL) != 0) {

            BindingUtils.bindListC(this.listconference, conferenceViewModelConferences);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // The list is shown when not loading and the status text while loading. Both take the
            // same value of mIsLoading, read once at the top of this method.
            BindingUtils.showHide(this.listconference, isLoadingNot);
            BindingUtils.showHide(this.liststatus, isLoading);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): conferenceViewModel.conferenceList
        flag 1 (0x2L): conferenceViewModel
        flag 2 (0x4L): isLoading
        flag 3 (0x8L): null
    flag mapping end*/
}

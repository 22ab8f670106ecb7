/*
 * Keeps the view model's communities list bound to the recycler view through
 * BindingUtils.bindListCom. Setting the view model marks a dirty bit and requests a rebind.
 * executeBindings then reads the list, re-registers an observer on it in slot 0 and binds it. When
 * that list reports a whole change, onFieldChange sets its own bit, so the next rebind repeats the
 * bind. Every read and write of mDirtyFlags happens under the instance lock.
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

import com.talbevel.app.animation.CustomAnimatedRelativeLayout;
import com.talbevel.app.animation.CustomAnimatedTextView;
import com.talbevel.app.bean.CommunityDetailDTO;
import com.talbevel.app.ui.BR;
import com.talbevel.app.ui.R;
import com.talbevel.app.util.BindingUtils;
import com.talbevel.app.util.StateFullRecyclerView;

import app.courselist.CommunityViewModel;

public class TalbevelCommunityListBindingImpl extends TalbevelCommunityListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array. Slots 0 and 1, the root layout and the
        // list, are absent here and are found through their tags, which the constructor clears
        // afterwards.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.load_more_progress, 2);
        sViewsWithIds.put(R.id.liststatus, 3);
        sViewsWithIds.put(R.id.mSearch, 4);
    }
    // views
    @NonNull
    private final CustomAnimatedRelativeLayout mboundView0;

    public TalbevelCommunityListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private TalbevelCommunityListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 as the local field count because only one observable, the communities list, is
        // registered, in slot 0.
        super(bindingComponent, root, 1
            , (StateFullRecyclerView) bindings[1]
            , (CustomAnimatedTextView) bindings[3]
            , (View) bindings[2]
            , (SearchView) bindings[4]
            );
        this.listcommunity.setTag(null);
        this.mboundView0 = (com.talbevel.app.animation.CustomAnimatedRelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs. Bit 3 (0x8) alone falls inside the 0xb mask that
            // executeBindings tests, so the first rebind runs and passes a null list if no view
            // model is set yet.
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
        if (BR.communityViewModel == variableId) {
            setCommunityViewModel((CommunityViewModel) variable);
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
    public void setCommunityViewModel(@Nullable CommunityViewModel CommunityViewModel) {
        this.mCommunityViewModel = CommunityViewModel;
        synchronized(this) {
            // Bit 1 (0x2) is inside the 0xb mask, so the next rebind re-reads communities from the
            // new model.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.communityViewModel);
        super.requestRebind();
    }
    @Override
    public void setIsLoading(boolean IsLoading) {
        this.mIsLoading = IsLoading;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCommunityViewModelCommunities((ObservableArrayList<CommunityDetailDTO>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCommunityViewModelCommunities(ObservableArrayList<CommunityDetailDTO> CommunityViewModelCommunities, int fieldId) {
        // Only BR._all marks the list dirty, and a true result makes the base class schedule a
        // rebind. Other field ids return false.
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
            // Takes a snapshot and clears the flags under the lock, so a change flagged while the
            // views are written sets fresh bits and leads to a further rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CommunityViewModel communityViewModel = mCommunityViewModel;
        ObservableArrayList<CommunityDetailDTO> communityViewModelCommunities = null;

        // Mask 0xb covers bits 0, 1 and 3. For example, flags 0x2 after setCommunityViewModel give
        // 0x2 & 0xb = 0x2, so the list is read again.
        if ((dirtyFlags & 0xbL) != 0) {



                if (communityViewModel != null) {
                    // read communityViewModel.communities
                    communityViewModelCommunities = communityViewModel.communities;
                }
                // Registering null when there is no model drops the observer on any earlier list,
                // so an old list can no longer mark this binding dirty.
                updateRegistration(0, communityViewModelCommunities);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            BindingUtils.bindListCom(this.listcommunity, communityViewModelCommunities);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): communityViewModel.communities
        flag 1 (0x2L): communityViewModel
        flag 2 (0x4L): isLoading
        flag 3 (0x8L): null
    flag mapping end*/
}

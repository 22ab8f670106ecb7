/*
 * Binds a community member's profile into the detail layout: the member's observable user fills
 * the name, designation, country, bio and photo views, and one click listener is shared by six
 * contact and social buttons. Setters and observable changes only set bits in mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits under the object's lock,
 * then refreshes just the view groups whose bits are set. Bit 0x1 marks a change inside the
 * observed user field, 0x2 a new listener, 0x4 a new member object and 0x8 a full invalidation.
 * The user field is watched through registration slot 0, which onFieldChange routes back into the
 * dirty bits.
 */
package com.talbevel.app.ui.databinding;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.talbevel.app.ui.R;
import com.talbevel.app.util.BindingUtils;

import model.User;

import app.courselist.TextState;

import app.ui.list.StringHelper;

public class CommunityMemberDetailBindingImpl extends CommunityMemberDetailBinding {

    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views found by id rather than through binding tags, mapped to slots 12 to 15 of the bindings
     * array. The constructor casts those slots to the app bar, toolbar, button row and the
     * removeid view.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 12);
        sViewsWithIds.put(R.id.collapsingToolbar, 13);
        sViewsWithIds.put(R.id.commButton, 14);
        sViewsWithIds.put(R.id.removeid, 15);
    }

    // listeners
    @Nullable
    private OnClickListenerImpl mListenerOnClickAndroidViewViewOnClickListener;

    /**
     * Maps the views of the root into one array with 16 slots, numbered 0 through 15, and hands it
     * to the private constructor.
     */
    public CommunityMemberDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private CommunityMemberDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 1 because only one observable, the member's user field, is ever
        // registered. Slots 0 to 11 are the tagged views, and slots 12 to 15 come from
        // sViewsWithIds.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[12]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[14]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[4]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[3]
            , (com.talbevel.app.animation.CustomAnimatedImageButton) bindings[10]
            , (com.talbevel.app.animation.CustomAnimatedImageButton) bindings[5]
            , (com.talbevel.app.animation.CustomAnimatedImageButton) bindings[7]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (com.talbevel.app.animation.CustomAnimatedImageButton) bindings[8]
            , (com.talbevel.app.animation.CustomAnimatedImageButton) bindings[9]
            , (android.view.View) bindings[15]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[2]
            , (com.talbevel.app.animation.CustomAnimatedImageButton) bindings[6]
            , (com.talbevel.app.customui.CommonWebView) bindings[11]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            );
        // Clears the tags on the twelve bound views once they have been mapped. The id-mapped
        // views at slots 12 to 15 are not touched.
        this.countryText.setTag(null);
        this.designationName.setTag(null);
        this.emaildisplay.setTag(null);
        this.fbClick.setTag(null);
        this.linkedInClick.setTag(null);
        this.mainContent.setTag(null);
        this.msgdisplay.setTag(null);
        this.pardisplay.setTag(null);
        this.speakername.setTag(null);
        this.twitterClick.setTag(null);
        this.userDetail.setTag(null);
        this.userPic.setTag(null);
        // Ties the root view to this binding, then invalidateAll schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x8, which is inside both masks used in executeBindings (0xa and
                // 0xd), so the next pass rebinds both the listeners and the user views. Any bits
                // set earlier are overwritten. The all-ones initial value of mDirtyFlags is
                // replaced here during construction.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * Reports pending work whenever any dirty bit is set, including right after construction.
     */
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
        // 28 and 34 are the same ids that setListener and setMemberObj pass to
        // notifyPropertyChanged. Any other id returns false and changes nothing. A value of the
        // wrong type fails the cast with a ClassCastException.
        if (28 == variableId) {
            setListener((android.view.View.OnClickListener) variable);
        }
        else if (34 == variableId) {
            setMemberObj((TextState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setListener(@Nullable android.view.View.OnClickListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Only bit 0x2 is set, so the next pass resets the click listeners and leaves the user
            // views alone, because 0x2 & 0xd is 0.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    public void setMemberObj(@Nullable TextState MemberObj) {
        this.mMemberObj = MemberObj;
        synchronized(this) {
            // Bit 0x4 makes the next pass read the new object's observableText, move the slot-0
            // registration to it and rebind every user view. The listeners stay untouched because
            // 0x4 & 0xa is 0.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration slot. Slot 0 is the user field registered in
        // executeBindings, and any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeMemberObjUserObservableDetail((ObservableField<User>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMemberObjUserObservableDetail(ObservableField<User> MemberObjUserObservableDetail, int fieldId) {
        // 0 is BR._all
        if (fieldId == 0) {
            synchronized(this) {
                    // Sets 0x1, which lies only inside mask 0xd, so a change to the user field
                    // rebinds the user views and leaves the listeners alone.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Copies and clears the dirty bits under the lock. A setter or field change that runs
        // during this pass therefore sets fresh bits for a later pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads both variables once into locals, so the whole pass works on one consistent
        // listener and member object.
        android.view.View.OnClickListener Listener = mListener;
        TextState MemberObj = mMemberObj;
        java.lang.String memberObjUserProfilePicture = null;
        java.lang.String memberObjUserCountry = null;
        java.lang.String memberObjUserBio = null;
        java.lang.String memberObjUserDesignation = null;
        java.lang.String memberObjUserFullName = null;
        java.lang.String memberObjUserDesignationText = null;
        boolean memberObjUserDesignationNotNull = false;
        int memberObjUserCountryVisibility = 0;
        int memberObjUserDesignationVisibility = 0;
        int memberObjUserBioVisibility = 0;
        int memberObjUserLastNameVisibility = 0;
        com.talbevel.app.ui.databinding.CommunityMemberDetailBindingImpl.OnClickListenerImpl listenerOnClickAndroidViewViewOnClickListener = null;

        // Mask 0xa is the listener bit 0x2 plus the full-invalidation bit 0x8.
        if ((dirtyFlags & 0xaL) != 0) {



                // With a null listener the local stays null, and the buttons below get a null
                // listener, which clears their click handling.
                if (Listener != null) {
                    // read Listener::onClick
                    listenerOnClickAndroidViewViewOnClickListener = (mListenerOnClickAndroidViewViewOnClickListener == null) ? (mListenerOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mListenerOnClickAndroidViewViewOnClickListener;
                    // One cached OnClickListenerImpl is reused across passes, and setValue points
                    // it at the current listener.
                    listenerOnClickAndroidViewViewOnClickListener = listenerOnClickAndroidViewViewOnClickListener.setValue(Listener);
                }
        }
        // Mask 0xd is the user field bit 0x1, the member bit 0x4 and the full bit 0x8.
        if ((dirtyFlags & 0xdL) != 0) {



                ObservableField<User> memberObjUserObservableDetail = null;
                if (MemberObj != null) {
                    // read MemberObj.observableText
                    memberObjUserObservableDetail = MemberObj.observableText;
                }
                // Moves slot 0 to the current user field, or to nothing when the member object is
                // null. After that, changes to a replaced field no longer mark this binding dirty.
                updateRegistration(0, memberObjUserObservableDetail);

            User memberObjUserObservableDetailGet = null;
            if (memberObjUserObservableDetail != null) {
                // read MemberObj.observableText.get()
                memberObjUserObservableDetailGet = memberObjUserObservableDetail.get();
            }
            java.lang.String memberObjUserFirstName = null;
            java.lang.String memberObjUserLastName = null;
            // With no member or no user, every string stays null. The checks below then hide the
            // country, bio and name views, while the designation stays visible with the fallback
            // text.
            if (memberObjUserObservableDetailGet != null) {
                memberObjUserProfilePicture = memberObjUserObservableDetailGet.profilePicture;
                memberObjUserFirstName = memberObjUserObservableDetailGet.firstName;
                memberObjUserCountry = memberObjUserObservableDetailGet.country;
                memberObjUserDesignation = memberObjUserObservableDetailGet.designation;
                memberObjUserBio = memberObjUserObservableDetailGet.bio;
                memberObjUserLastName = memberObjUserObservableDetailGet.lastName;
            }
            // Adds the space after the first name, and the full name is built from this below.
            java.lang.String memberObjUserFirstNameSpace = StringHelper.concatTwo(memberObjUserFirstName, " ");
            // TextUtils.isEmpty treats null and "" the same, so either one hides the matching
            // view, except that a null designation shows the fallback text instead.
            boolean memberObjUserCountryEmpty = TextUtils.isEmpty(memberObjUserCountry);
            memberObjUserDesignationNotNull = memberObjUserDesignation != null;
            boolean memberObjUserDesignationEmpty = TextUtils.isEmpty(memberObjUserDesignation);
            boolean memberObjUserBioEmpty = TextUtils.isEmpty(memberObjUserBio);
            boolean memberObjUserLastNameEmpty = TextUtils.isEmpty(memberObjUserLastName);

            if ((dirtyFlags & 0xdL) != 0) {
                if(memberObjUserCountryEmpty) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0xdL) != 0) {
                if(memberObjUserDesignationNotNull) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            if ((dirtyFlags & 0xdL) != 0) {
                if(memberObjUserDesignationEmpty) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if ((dirtyFlags & 0xdL) != 0) {
                if(memberObjUserBioEmpty) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if ((dirtyFlags & 0xdL) != 0) {
                if(memberObjUserLastNameEmpty) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
                // first name, a space and last name
                memberObjUserFullName = StringHelper.concatTwo(memberObjUserFirstNameSpace, memberObjUserLastName);
                memberObjUserDesignationVisibility = ((memberObjUserDesignationNotNull && memberObjUserDesignationEmpty) ? (View.GONE) : (View.VISIBLE));
                memberObjUserCountryVisibility = ((memberObjUserCountryEmpty) ? (View.GONE) : (View.VISIBLE));
                memberObjUserBioVisibility = ((memberObjUserBioEmpty) ? (View.GONE) : (View.VISIBLE));
                // The name view's visibility follows the last name only. For example, a member
                // with first name "Ana" and an empty last name shows no name at all.
                memberObjUserLastNameVisibility = ((memberObjUserLastNameEmpty) ? (View.GONE) : (View.VISIBLE));
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // falls back to a string resource when there is no designation
            memberObjUserDesignationText = ((memberObjUserDesignationNotNull) ? (memberObjUserDesignation) : (this.designationName.getResources().getString(R.string.no_designation)));
        }

        // All user views update together under mask 0xd. The photo has no visibility rule and
        // always receives the picture value, null included.
        if ((dirtyFlags & 0xdL) != 0) {

            TextViewBindingAdapter.setText(this.countryText, memberObjUserCountry);
            this.countryText.setVisibility(memberObjUserCountryVisibility);
            TextViewBindingAdapter.setText(this.designationName, memberObjUserDesignationText);
            this.designationName.setVisibility(memberObjUserDesignationVisibility);
            TextViewBindingAdapter.setText(this.speakername, memberObjUserFullName);
            this.speakername.setVisibility(memberObjUserLastNameVisibility);
            // The bio goes through BindingUtils.bindBioDesc rather than plain setText, and its own
            // visibility is applied after that.
            BindingUtils.bindBioDesc(this.userDetail, memberObjUserBio);
            this.userDetail.setVisibility(memberObjUserBioVisibility);
            BindingUtils.loadImage(this.userPic, memberObjUserProfilePicture);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // All six buttons share one listener instance, so the handler can tell them apart only
            // by the View passed to onClick.
            this.emaildisplay.setOnClickListener(listenerOnClickAndroidViewViewOnClickListener);
            this.fbClick.setOnClickListener(listenerOnClickAndroidViewViewOnClickListener);
            this.linkedInClick.setOnClickListener(listenerOnClickAndroidViewViewOnClickListener);
            this.msgdisplay.setOnClickListener(listenerOnClickAndroidViewViewOnClickListener);
            this.pardisplay.setOnClickListener(listenerOnClickAndroidViewViewOnClickListener);
            this.twitterClick.setOnClickListener(listenerOnClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The listener this adapter forwards to, replaced on each pass that rebinds the listeners.
         */
        private android.view.View.OnClickListener value;
        public OnClickListenerImpl setValue(android.view.View.OnClickListener value) {
            this.value = value;
            // Returns null for a null value, so executeBindings hands the views null instead of an
            // adapter with nothing to call.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click unchanged, with the clicked view as the argument.
            this.value.onClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

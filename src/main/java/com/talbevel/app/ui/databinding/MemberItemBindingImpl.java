/*
 * Fills a member row from a Member and wires its two tap targets to listeners tied to a
 * MemberListAdapter. Setting either variable records a bit in mDirtyFlags and schedules a rebind.
 * executeBindings then takes and clears those bits under the object lock and updates only the
 * views whose mask matches, so listeners follow the adapter while texts and image follow the
 * member. Both listener objects are cached in fields and reused on later passes. Tapping the
 * detail area opens CommunityMemberDetail with a server id read from the view tag, and tapping msg
 * opens a message fragment for the member at the list position stored in its tag.
 */
package com.talbevel.app.ui.databinding;

import app.handler.BundleFactory;

import app.ui.list.StringHelper;
import app.ui.list.MemberListAdapter;

import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.talbevel.app.animation.CustomAnimatedTextView;
import com.talbevel.app.ui.CommunityMemberDetail;
import com.talbevel.app.ui.R;
import com.talbevel.app.util.ApplicationUtil;
import com.talbevel.app.util.BindingUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import app.session.Member;

public class MemberItemBindingImpl extends MemberItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        // Only iconsMessage is found by its id, into slot 7; slots 0 to 6 are found by their
        // binding tags.
        sViewsWithIds.put(R.id.iconsMessage, 7);
    }
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Created on the first pass that has an adapter and kept afterwards; later passes only swap
     * the adapter inside them.
     */
    private OnClickListenerImpl mMemberListAdapterOpenMemberDetailAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mMemberListAdapterOpenMessageAndroidViewViewOnClickListener;

    public MemberItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills an array of 8 views in the slot order the private
        // constructor casts them from.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private MemberItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[7]
            , (RelativeLayout) bindings[2]
            , (CustomAnimatedTextView) bindings[4]
            , (CustomAnimatedTextView) bindings[3]
            , (CustomAnimatedTextView) bindings[5]
            , (ImageView) bindings[6]
            , (CircleImageView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tags mapBindings used to find each view, leaving them free for the values the
        // click handlers read back; iconsMessage was found by id and keeps its tag.
        this.mboundView0.setTag(null);
        this.memberDetail.setTag(null);
        this.memberdesignation.setTag(null);
        this.membername.setTag(null);
        this.memberorganization.setTag(null);
        this.msg.setTag(null);
        this.participanticon.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pass fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x4 alone matches both the 0x5 and 0x6 masks in
                // executeBindings, so listeners and member views are all rebound.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, including one a setter set after the last pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 33 and 34 go to the typed setters, and any other id returns false as not handled; a
        // value of the wrong type for a known id throws ClassCastException.
        if (33 == variableId) {
            setMemberListAdapter((MemberListAdapter) variable);
        }
        else if (34 == variableId) {
            setMemberObj((Member) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMemberListAdapter(@Nullable MemberListAdapter MemberListAdapter) {
        // The field is written before the dirty bit so the pass that bit triggers reads the new
        // adapter.
        this.mMemberListAdapter = MemberListAdapter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding are told of the change first, then requestRebind schedules
        // executeBindings.
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    @Override
    public void setMemberObj(@Nullable Member MemberObj) {
        // Same order as the adapter setter, with bit 0x2 so that only the member views are
        // rebound.
        this.mMemberObj = MemberObj;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count given to super is 0, so no observable field is ever watched and
        // there is nothing to react to.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reading and resetting under the lock means a setter running after this point sets a
        // fresh bit and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
            java.lang.String memberObjFullName = null;
            java.lang.String memberObjOrganization = null;
            java.lang.String memberObjDesignation = null;
        // Both variables are read once, so the whole pass works from one consistent pair even if a
        // setter runs meanwhile.
        MemberListAdapter memberListAdapter = mMemberListAdapter;
        Member memberObj = mMemberObj;
        java.lang.String memberObjLastName = null;
        OnClickListenerImpl1 memberListAdapterOpenMessageAndroidViewViewOnClickListener = null;
        java.lang.String memberObjImageUrl = null;
        OnClickListenerImpl memberListAdapterOpenMemberDetailAndroidViewViewOnClickListener = null;
        java.lang.String memberObjFirstName = null;

        // Runs for an adapter change or a full invalidate. Example: after only setMemberObj the
        // flags are 0x2, 0x2 & 0x5 is 0, and the listeners are left as they were.
        if ((dirtyFlags & 0x5L) != 0) {



                // With a null adapter both listener locals stay null, so the views below get their
                // click listeners removed.
                if (memberListAdapter != null) {
                    // read memberListAdapter::openMemberDetail(android.view.View)
                    memberListAdapterOpenMemberDetailAndroidViewViewOnClickListener = (((mMemberListAdapterOpenMemberDetailAndroidViewViewOnClickListener == null) ? (mMemberListAdapterOpenMemberDetailAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mMemberListAdapterOpenMemberDetailAndroidViewViewOnClickListener).setValue(memberListAdapter));
                    // read memberListAdapter::openMessage(android.view.View)
                    memberListAdapterOpenMessageAndroidViewViewOnClickListener = (((mMemberListAdapterOpenMessageAndroidViewViewOnClickListener == null) ? (mMemberListAdapterOpenMessageAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mMemberListAdapterOpenMessageAndroidViewViewOnClickListener).setValue(memberListAdapter));
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {



                // A null member leaves every field local null. The full name is still built
                // afterwards, from first name, a space and last name joined by
                // StringHelper.concatTwo.
                if (memberObj != null) {
                    // read memberObj.designation
                    memberObjDesignation = memberObj.designation;
                    // read memberObj.imageUrl
                    memberObjImageUrl = memberObj.imageUrl;
                    // read memberObj.firstName
                    memberObjFirstName = memberObj.firstName;
                    // read memberObj.lastName
                    memberObjLastName = memberObj.lastName;
                    // read memberObj.organization
                    memberObjOrganization = memberObj.organization;
                }


                // read memberObj.firstName + " " + memberObj.lastName
                memberObjFullName = StringHelper.concatTwo(StringHelper.concatTwo(memberObjFirstName, " "), memberObjLastName);
        }
        // Both tap targets are updated together from the listeners chosen above.
        if ((dirtyFlags & 0x5L) != 0) {

            this.memberDetail.setOnClickListener(memberListAdapterOpenMemberDetailAndroidViewViewOnClickListener);
            this.msg.setOnClickListener(memberListAdapterOpenMessageAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Example: a member with first and last name set shows them as one string in
            // membername, while imageUrl is handed to BindingUtils.loadImage for the round icon.
            TextViewBindingAdapter.setText(this.memberdesignation, memberObjDesignation);
            TextViewBindingAdapter.setText(this.membername, memberObjFullName);
            TextViewBindingAdapter.setText(this.memberorganization, memberObjOrganization);
            BindingUtils.loadImage(this.participanticon, memberObjImageUrl);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Stored by setValue; the detail handler below never reads it.
         */
        private MemberListAdapter value;
        /**
         * Returns null for a null adapter and this same instance otherwise, so the result can be
         * passed straight to setOnClickListener.
         */
        public OnClickListenerImpl setValue(MemberListAdapter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Expects the tapped view's tag to be a String server id, and a tag of another type
            // throws ClassCastException. The id is passed under "serverid" to the
            // CommunityMemberDetail screen opened next.
            Bundle bundle = BundleFactory.withString("serverid", (String) arg0.getTag());
            ApplicationUtil.openClass(CommunityMemberDetail.newInstance(CommunityMemberDetail.class.getName(), bundle),
                    null);
        }
    }
    /**
     * Unlike the detail listener, this one depends on the stored adapter for its member list and
     * context.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private MemberListAdapter value;
        public OnClickListenerImpl1 setValue(MemberListAdapter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // A null adapter here would fail on the first field access below.
            MemberListAdapter adapter = this.value;
            // the view tag holds the member's position in the adapter list
            int position = (Integer) arg0.getTag();
            // A null tag fails on unboxing above, and a position outside members throws
            // IndexOutOfBoundsException at each get below.
            Bundle bundle = new Bundle();
            List members = adapter.members;
            // The sender name is the tapped member's first name; the sending id comes from
            // ApplicationUtil.userId and the receiving id from that member.
            bundle.putString("sendername", ((Member) members.get(position)).firstName);
            bundle.putString("userIdFrom", ApplicationUtil.userId);
            bundle.putString("userIdTo", ((Member) members.get(position)).userId);
            // Fixed values open the screen in its message mode with the admin flag off.
            bundle.putBoolean("adminActiveFlag", false);
            bundle.putString("userrole", ((Member) members.get(position)).role);
            bundle.putString("screenUIFor", "messages");
            bundle.putString("modname", "message");
            // Opens the message fragment by name in the adapter's context with the bundle built
            // above.
            ApplicationUtil.openTeacherStudentNavigationFragment(adapter.context, "TalbevelMessageCommentFragment", bundle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): memberListAdapter
        flag 1 (0x2L): memberObj
        flag 2 (0x4L): null
    flag mapping end*/
}

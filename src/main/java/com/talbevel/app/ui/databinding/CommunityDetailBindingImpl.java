/*
 * Keeps the community detail screen in step with its view model. Setters and change callbacks set
 * bits in mDirtyFlags and ask for a rebind, and executeBindings later reads and clears those bits
 * and updates only the views tied to them. The view model's detail field is observed through
 * registration slot 0, so putting a new CommunityState into that field marks the detail bits
 * without another setDetailObj call. One reusable OnClickListenerImpl wraps the caller's listener
 * and is attached to ten views, and an empty or missing count hides its row.
 */
package com.talbevel.app.ui.databinding;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.talbevel.app.animation.CustomAnimatedButton;
import com.talbevel.app.animation.CustomAnimatedLinearLayout;
import com.talbevel.app.animation.CustomAnimatedTextView;
import com.talbevel.app.customui.CommonWebView;
import com.talbevel.app.ui.R;
import com.talbevel.app.util.BindingUtils;
import com.talbevel.app.views.CustomTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import app.helpers.AppUtils;

import model.CommunityState;

import viewmodel.CommunityDetailViewModel;

/**
 * Binds a CommunityDetailViewModel's observable CommunityState detail and one shared click listener onto the
 * community detail layout. Dirty bits: 0x1 means the observed detail field changed, 0x2 the
 * listener, 0x4 the detail object and 0x8 a full invalidation.
 */
public class CommunityDetailBindingImpl extends CommunityDetailBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Views found by their id instead of a binding tag, mapped to their slots in the bindings
        // array; slots 13 to 15 match the casts in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 13);
        sViewsWithIds.put(R.id.collapsingToolbar, 14);
        sViewsWithIds.put(R.id.commButton, 15);
    }

    /**
     * Created on first use and then kept, so each rebind only swaps the listener it forwards to
     * instead of allocating a new wrapper.
     */
    private OnClickListenerImpl mListenerOnClickAndroidViewViewOnClickListener;
    /**
     * Every bit is set until the constructor's invalidateAll narrows it to the full-invalidation
     * bit, so hasPendingBindings reports true from the start.
     */
    private long mDirtyFlags = -1L;

    public CommunityDetailBindingImpl(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Finds the 16 views of the inflated layout, indices 0 to 15, by tag or through the id
        // table above, and hands the array to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private CommunityDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 passed next is the number of observable slots; only slot 0, the detail field, is
        // used.
        super(bindingComponent,
                root,
                1,
                (AppBarLayout) bindings[13],
                (CustomAnimatedTextView) bindings[7],
                (CustomAnimatedLinearLayout) bindings[6],
                (CustomAnimatedTextView) bindings[5],
                (CustomAnimatedLinearLayout) bindings[4],
                (CustomAnimatedLinearLayout) bindings[8],
                (CustomAnimatedTextView) bindings[9],
                (CustomTextView) bindings[3],
                (CollapsingToolbarLayout) bindings[14],
                (CustomAnimatedLinearLayout) bindings[15],
                (CustomAnimatedButton) bindings[11],
                (LinearLayout) bindings[10],
                (CoordinatorLayout) bindings[0],
                (CustomAnimatedLinearLayout) bindings[2],
                (CommonWebView) bindings[12],
                (CircleImageView) bindings[1]);
        // Clears the tags that the view lookup relied on, so no view keeps a binding tag.
        this.carticle.setTag(null);
        this.carticlelayout.setTag(null);
        this.cdiscussion.setTag(null);
        this.cdiscussionlayout.setTag(null);
        this.ceventlayout.setTag(null);
        this.cevents.setTag(null);
        this.cmember.setTag(null);
        this.joinbtn.setTag(null);
        this.joinlayout.setTag(null);
        this.mainContent.setTag(null);
        this.memberlayout.setTag(null);
        this.userDetail.setTag(null);
        this.userPic.setTag(null);
        setRootTag(root);
        // Schedules the first full bind; nothing from the model is shown until executeBindings
        // runs.
        invalidateAll();
    }

    /**
     * Only a whole-object change, field id 0, marks the detail bit. Any other field id is reported
     * as unhandled and triggers no rebind.
     */
    private boolean onChangeDetailObjUserObservableDetail(final ObservableField<CommunityState> localObservableDetail, final int fieldId) {
        switch (fieldId) {
            case 0:
                // Pairs with the lock in executeBindings, so a bit set here is either seen by the
                // pass in progress or kept for the next one.
                synchronized (this) {
                    this.mDirtyFlags |= 1L;
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * Listener views are rebound when the 0xa mask matches, and detail views when the 0xd mask
     * matches. Example: after only setListener the bits are 0x2, which meets 0xa but not 0xd, so
     * texts and visibilities stay as they were.
     */
    @Override
    public void executeBindings() {
        int ceventlayoutVISIBLEVISIBLEGONE = 0;
        final OnClickListenerImpl mlistenerOnClickAndroidViewViewOnClickListener;
        long dirtyFlags;
        final boolean eventsTextEmpty;
        int androidxDatabindingViewDataBindingSafeUnboxmDetailObjObservableDetailJoinStatusInt;
        boolean eventsTextEmpty1 = false;
        int cdiscussionlayoutVISIBLEVISIBLEGONE1 = 0;
        int carticlelayoutVISIBLEVISIBLEGONE = 0;
        int memberlayoutVISIBLEVISIBLEGONE = 0;
        int androidxDatabindingViewDataBindingSafeUnboxmDetailObjObservableDetailJoinStatus = 0;
        // Snapshot and reset under the lock; changes that arrive during this pass set fresh bits
        // and are handled by the next pass rather than lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        final View.OnClickListener mListener = this.mListener;
        final CommunityDetailViewModel detailObj = this.mDetailObj;
        final String carticleAndroidTextString = null;
        final String cdiscussionAndroidTextString = null;
        // Takes the existing wrapper or creates it, then points it at the current listener. A null
        // listener leaves all ten click targets with no listener.
        if ((dirtyFlags & 0xaL) != 0) {
            if (mListener != null) {
                // read mListener::onClick
                mlistenerOnClickAndroidViewViewOnClickListener = (this.mListenerOnClickAndroidViewViewOnClickListener == null) ? (this.mListenerOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : this.mListenerOnClickAndroidViewViewOnClickListener;
                mlistenerOnClickAndroidViewViewOnClickListener.setValue(mListener);
            } else {
                mlistenerOnClickAndroidViewViewOnClickListener = null;
            }
        } else {
            mlistenerOnClickAndroidViewViewOnClickListener = null;
        }
        // These are the defaults when there is no view model or no detail state. Every text stays
        // null, and the emptiness checks below turn null into hidden rows.
        String androidxDatabindingViewDataBindingSafeUnboxmDetailObjObservableDetailEventsText1 = carticleAndroidTextString;
        String androidxDatabindingViewDataBindingSafeUnboxmDetailObjObservableDetailArticleText1 = cdiscussionAndroidTextString;
        String androidxDatabindingViewDataBindingSafeUnboxmDetailObjObservableDetailDiscussionText1 = carticleAndroidTextString;
        String androidxDatabindingViewDataBindingSafeUnboxmDetailObjObservableDetailMemberText1 = carticleAndroidTextString;
        String androidxDatabindingViewDataBindingSafeUnboxmDetailObjObservableDetailDescription1 = carticleAndroidTextString;
        String androidxDatabindingViewDataBindingSafeUnboxmDetailObjObservableDetailImageUrl1 = carticleAndroidTextString;
        String joinbtnAndroidTextString = carticleAndroidTextString;
        Drawable joinbtnAndroidDrawableBackground = null;
        if ((dirtyFlags & 0xdL) != 0) {
            int memberlayoutVISIBLE = 0;
            // Registration on slot 0 is renewed on every detail pass, so after a view model is
            // replaced its field is the one observed. With no view model the field is null.
            final ObservableField<CommunityState> mDetailObjObservableDetail = (detailObj != null) ? detailObj.detail : null;
            updateRegistration(0, mDetailObjObservableDetail);
            // Null when the field holds no state; then all texts stay null and the join flag falls
            // to 0.
            final CommunityState androidxDatabindingViewDataBindingSafeUnboxmDetailObjObservableDetail = mDetailObjObservableDetail != null ? mDetailObjObservableDetail.get() : null;
            if (androidxDatabindingViewDataBindingSafeUnboxmDetailObjObservableDetail != null) {
                androidxDatabindingViewDataBindingSafeUnboxmDetailObjObservableDetailEventsText1 = androidxDatabindingViewDataBindingSafeUnboxmDetailObjObservableDetail.eventCount;
                androidxDatabindingViewDataBindingSafeUnboxmDetailObjObservableDetailMemberText1 = androidxDatabindingViewDataBindingSafeUnboxmDetailObjObservableDetail.memberCount;
                androidxDatabindingViewDataBindingSafeUnboxmDetailObjObservableDetailJoinStatus = androidxDatabindingViewDataBindingSafeUnboxmDetailObjObservableDetail.enrolled;
                // The flag is 1 only when enrolled equals 0; any other value, such as 1 or 2,
                // gives 0.
                androidxDatabindingViewDataBindingSafeUnboxmDetailObjObservableDetailJoinStatusInt = (androidxDatabindingViewDataBindingSafeUnboxmDetailObjObservableDetailJoinStatus == 0) ? 1 : 0;
                androidxDatabindingViewDataBindingSafeUnboxmDetailObjObservableDetailDescription1 = androidxDatabindingViewDataBindingSafeUnboxmDetailObjObservableDetail.description;
                androidxDatabindingViewDataBindingSafeUnboxmDetailObjObservableDetailDiscussionText1 = androidxDatabindingViewDataBindingSafeUnboxmDetailObjObservableDetail.discussionCount;
                androidxDatabindingViewDataBindingSafeUnboxmDetailObjObservableDetailArticleText1 = androidxDatabindingViewDataBindingSafeUnboxmDetailObjObservableDetail.articleCount;
                androidxDatabindingViewDataBindingSafeUnboxmDetailObjObservableDetailImageUrl1 = androidxDatabindingViewDataBindingSafeUnboxmDetailObjObservableDetail.imageUrl;
            } else {
                androidxDatabindingViewDataBindingSafeUnboxmDetailObjObservableDetailJoinStatusInt = 0;
            }
            if ((dirtyFlags & 0xdL) != 0) {
                if (androidxDatabindingViewDataBindingSafeUnboxmDetailObjObservableDetailJoinStatusInt != 0) {
                    dirtyFlags |= 0xa0L;
                } else {
                    dirtyFlags |= 0x50L;
                }
            }
            // TextUtils.isEmpty treats null and "" alike. Example: a memberCount of "" sets
            // memberlayout to GONE, while cmember still receives the empty text.
            eventsTextEmpty1 = TextUtils.isEmpty(androidxDatabindingViewDataBindingSafeUnboxmDetailObjObservableDetailEventsText1);
            memberlayoutVISIBLE = TextUtils.isEmpty(androidxDatabindingViewDataBindingSafeUnboxmDetailObjObservableDetailMemberText1) ? View.GONE : View.VISIBLE;
            // The same flag picks both text and background, so they always switch together. Flag 1
            // gives community_joined with update_done_button_background, and flag 0 gives
            // community_join with join_button_background.
            joinbtnAndroidTextString = this.joinbtn.getResources().getString((androidxDatabindingViewDataBindingSafeUnboxmDetailObjObservableDetailJoinStatusInt != 0) ? R.string.community_joined : R.string.community_join);
            joinbtnAndroidDrawableBackground = AppUtils.getVectorDrawable(this.joinbtn.getContext(), (androidxDatabindingViewDataBindingSafeUnboxmDetailObjObservableDetailJoinStatusInt != 0) ? R.drawable.update_done_button_background : R.drawable.join_button_background);
            cdiscussionlayoutVISIBLEVISIBLEGONE1 = TextUtils.isEmpty(androidxDatabindingViewDataBindingSafeUnboxmDetailObjObservableDetailDiscussionText1) ? View.GONE : View.VISIBLE;
            carticlelayoutVISIBLEVISIBLEGONE = TextUtils.isEmpty(androidxDatabindingViewDataBindingSafeUnboxmDetailObjObservableDetailArticleText1) ? View.GONE : View.VISIBLE;

            if (eventsTextEmpty1) {
                if ((dirtyFlags & 0xdL) != 0) {
                    dirtyFlags |= 0x8000L;
                }
                eventsTextEmpty = true;
            } else {
                if ((dirtyFlags & 0xdL) != 0) {
                    dirtyFlags |= 0x4000L;
                }
                eventsTextEmpty = false;
            }
            memberlayoutVISIBLEVISIBLEGONE = memberlayoutVISIBLE;
            ceventlayoutVISIBLEVISIBLEGONE = eventsTextEmpty ? View.GONE : View.VISIBLE;
        }
        // All ten targets share one wrapper, so the handler must tell them apart by the clicked
        // view it receives.
        if ((dirtyFlags & 0xaL) != 0) {
            this.carticle.setOnClickListener(mlistenerOnClickAndroidViewViewOnClickListener);
            this.carticlelayout.setOnClickListener(mlistenerOnClickAndroidViewViewOnClickListener);
            this.cdiscussion.setOnClickListener(mlistenerOnClickAndroidViewViewOnClickListener);
            this.cdiscussionlayout.setOnClickListener(mlistenerOnClickAndroidViewViewOnClickListener);
            this.ceventlayout.setOnClickListener(mlistenerOnClickAndroidViewViewOnClickListener);
            this.cevents.setOnClickListener(mlistenerOnClickAndroidViewViewOnClickListener);
            this.cmember.setOnClickListener(mlistenerOnClickAndroidViewViewOnClickListener);
            this.joinbtn.setOnClickListener(mlistenerOnClickAndroidViewViewOnClickListener);
            this.joinlayout.setOnClickListener(mlistenerOnClickAndroidViewViewOnClickListener);
            this.memberlayout.setOnClickListener(mlistenerOnClickAndroidViewViewOnClickListener);
        }
        // Texts and the visibility of their rows are applied in one block, so they come from the
        // same CommunityState snapshot.
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.carticle, androidxDatabindingViewDataBindingSafeUnboxmDetailObjObservableDetailArticleText1);
            this.carticlelayout.setVisibility(carticlelayoutVISIBLEVISIBLEGONE);
            TextViewBindingAdapter.setText(this.cdiscussion, androidxDatabindingViewDataBindingSafeUnboxmDetailObjObservableDetailDiscussionText1);
            this.cdiscussionlayout.setVisibility(cdiscussionlayoutVISIBLEVISIBLEGONE1);
            this.ceventlayout.setVisibility(ceventlayoutVISIBLEVISIBLEGONE);
            TextViewBindingAdapter.setText(this.cevents, androidxDatabindingViewDataBindingSafeUnboxmDetailObjObservableDetailEventsText1);
            TextViewBindingAdapter.setText(this.cmember, androidxDatabindingViewDataBindingSafeUnboxmDetailObjObservableDetailMemberText1);

            this.joinbtn.setBackground(joinbtnAndroidDrawableBackground);
            // Stores the raw enrolled value as an Integer tag, not the derived flag, so it can be
            // read back from the button.
            this.joinbtn.setTag(androidxDatabindingViewDataBindingSafeUnboxmDetailObjObservableDetailJoinStatus);
            TextViewBindingAdapter.setText(this.joinbtn, joinbtnAndroidTextString);
            this.memberlayout.setVisibility(memberlayoutVISIBLEVISIBLEGONE);
            // Description and image URL are passed through even when they are null, which happens
            // whenever there is no detail state.
            BindingUtils.bindcommDesc(this.userDetail, androidxDatabindingViewDataBindingSafeUnboxmDetailObjObservableDetailDescription1);
            BindingUtils.loadImage(this.userPic, androidxDatabindingViewDataBindingSafeUnboxmDetailObjObservableDetailImageUrl1);
        }
    }

    /**
     * Any set bit counts as pending, including the all-ones starting value.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Replaces all bits with 0x8, which meets both the 0xa and 0xd masks, so the next pass rebinds
     * every view.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * Dispatches on the binding variable id: 28 goes to setListener and 24 to setDetailObj. Any
     * other id returns false and changes nothing, and a value of the wrong type fails the cast.
     */
    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        if (28 == variableId) {
            setListener((View.OnClickListener) variable);
        } else if (24 == variableId) {
            setDetailObj((CommunityDetailViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Routes observable callbacks by registration slot; slot 0 is the detail field registered in
     * executeBindings, and any other slot reports no change.
     */
    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeDetailObjUserObservableDetail((ObservableField<CommunityState>) object, fieldId);
        }
        return false;
    }

    /**
     * Views update when the requested rebind runs, not within this call. The 24 sent to property
     * listeners is the same id that setVariable accepts.
     */
    @Override
    public void setDetailObj(@Nullable final CommunityDetailViewModel DetailObj) {
        this.mDetailObj = DetailObj;
        synchronized (this) {
            this.mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    /**
     * Passing null removes the click listener from all ten views on the next pass.
     */
    @Override
    public void setListener(@Nullable final View.OnClickListener Listener) {
        this.mListener = Listener;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    /**
     * Forwards each click to the listener held in value; executeBindings attaches it only after
     * giving it a non-null value.
     */
    public static class OnClickListenerImpl implements View.OnClickListener{
        private View.OnClickListener value;
        /**
         * Returns this, or null when given null, so the result can serve directly as the listener
         * to attach.
         */
        public OnClickListenerImpl setValue(View.OnClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onClick(arg0);
        }
    }
}

/*
 * Binds one community row of a list. Three variables (the list adapter, a community entry and a
 * plain click listener) are stored by their setters, and each setter marks its own bit in
 * mDirtyFlags and asks for a rebind. executeBindings later reads those bits, copies the name,
 * subscribe text, summary and four counts into the row's views, and attaches click handlers. Bit
 * 0x1 stands for the adapter, 0x2 for the community, 0x4 for the listener, and 0x8 forces all
 * three. The adapter's two handlers are small static stubs holding the adapter: one opens the
 * detail screen with a Bundle built from the clicked entry, the other marks the entry enrolled and
 * starts a background task. Both read the list position from the clicked view's tag.
 */
package com.talbevel.app.ui.databinding;

import app.fonts.DispatchTask;

import app.ui.list.StringHelper;
import app.ui.list.CommunityListAdapter;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talbevel.app.bean.CommunityActivitiesDTO;
import com.talbevel.app.bean.CommunityDetailDTO;
import com.talbevel.app.sync.syncmanager.SyncEventManager;
import com.talbevel.app.ui.CommunityDetailNavigator;
import com.talbevel.app.ui.R;
import com.talbevel.app.util.ApplicationUtil;

public class CommListItemBindingImpl extends CommListItemBinding {

    /**
     * No layouts are included in this row, so mapBindings gets null for them.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have ids but no bound expression, keyed by id to their slot in the bindings
     * array; slots 14 to 21 hold them, while slots 0 to 13 are the views that get values or
     * listeners.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.topsurveylayout, 14);
        sViewsWithIds.put(R.id.imagelayout, 15);
        sViewsWithIds.put(R.id.courseheadinglinear, 16);
        sViewsWithIds.put(R.id.surveytypelinear, 17);
        sViewsWithIds.put(R.id.arrowRadio, 18);
        sViewsWithIds.put(R.id.arrow_next, 19);
        sViewsWithIds.put(R.id.surveystartdatelinear, 20);
        sViewsWithIds.put(R.id.activitylinear, 21);
    }
    // views
    @NonNull
    private final com.talbevel.app.animation.CustomAnimatedLinearLayout mboundView11;
    @NonNull
    private final com.talbevel.app.animation.CustomAnimatedLinearLayout mboundView5;
    @NonNull
    private final com.talbevel.app.animation.CustomAnimatedLinearLayout mboundView7;
    @NonNull
    private final com.talbevel.app.animation.CustomAnimatedLinearLayout mboundView9;
    // listeners
    private OnClickListenerImpl mListenerOnClickAndroidViewViewOnClickListener;
    /**
     * Stubs are created on first need and reused on every later rebind with the current adapter;
     * the plain listener has its own stub in the field above.
     */
    private OnClickListenerImpl1 mCommunityListAdapterOpenDetailAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mCommunityListAdapterSubscribeCommAndroidViewViewOnClickListener;

    /**
     * Maps the 22 slots of the inflated row into an array, then hands that array to the private
     * constructor.
     */
    public CommListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    /**
     * Passes 0 as the local field count because no variable here is observed for field changes,
     * and onFieldChange returns false for everything.
     */
    private CommListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.talbevel.app.animation.CustomAnimatedLinearLayout) bindings[21]
            , (com.talbevel.app.animation.CustomAnimatedImageButton) bindings[19]
            , (com.talbevel.app.animation.CustomAnimatedLinearLayout) bindings[18]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[10]
            , (android.widget.Button) bindings[13]
            , (com.talbevel.app.animation.CustomAnimatedImageViewLayout) bindings[1]
            , (com.talbevel.app.animation.CustomAnimatedLinearLayout) bindings[0]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[3]
            , (com.talbevel.app.animation.CustomAnimatedLinearLayout) bindings[2]
            , (com.talbevel.app.animation.CustomAnimatedRelativeLayout) bindings[16]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[4]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[8]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[12]
            , (com.talbevel.app.animation.CustomAnimatedLinearLayout) bindings[15]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[6]
            , (com.talbevel.app.animation.CustomAnimatedLinearLayout) bindings[20]
            , (com.talbevel.app.animation.CustomAnimatedLinearLayout) bindings[17]
            , (com.talbevel.app.animation.CustomAnimatedLinearLayout) bindings[14]
            );
        // The bound views have their tags cleared after mapping. The click stubs later read an
        // Integer position from the tag of btnComm, communityImage or communitylinear, so that tag
        // must hold the position before a click, or the unboxing throws.
        this.articles.setTag(null);
        this.btnComm.setTag(null);
        this.communityImage.setTag(null);
        this.communityListLayout.setTag(null);
        this.communityName.setTag(null);
        this.communitylinear.setTag(null);
        this.description.setTag(null);
        this.discussion.setTag(null);
        this.eventss.setTag(null);
        this.mboundView11 = (com.talbevel.app.animation.CustomAnimatedLinearLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView5 = (com.talbevel.app.animation.CustomAnimatedLinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (com.talbevel.app.animation.CustomAnimatedLinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (com.talbevel.app.animation.CustomAnimatedLinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.member.setTag(null);
        // Ends by setting only the 0x8 bit, which makes the first executeBindings run every block.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, since 0x8 alone already selects every block: 0x9, 0xa
                // and 0xc all contain it.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any pending bit counts, including the all-ones start value that the field holds
            // before the constructor runs invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids 12, 10 and 28 route to the adapter, community and listener setters; any other id
        // leaves the binding untouched and returns false, so the caller can tell it was not taken.
        boolean variableSet = true;
        if (12 == variableId) {
            setCommunityListAdapter((CommunityListAdapter) variable);
        }
        else if (10 == variableId) {
            setCommunity((com.talbevel.app.bean.CommunityDetailDTO) variable);
        }
        else if (28 == variableId) {
            setListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCommunityListAdapter(@Nullable CommunityListAdapter CommunityListAdapter) {
        // Stores the value before setting bit 0x1, then notifies observers of property 12 and
        // schedules a rebind; several setter calls before that rebind are handled in a single
        // pass.
        this.mCommunityListAdapter = CommunityListAdapter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setCommunity(@Nullable com.talbevel.app.bean.CommunityDetailDTO Community) {
        // Bit 0x2 means only the text block is recomputed for a new community; listeners stay
        // attached.
        this.mCommunity = Community;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setListener(@Nullable View.OnClickListener Listener) {
        // Bit 0x4 means only the wrapper for the plain listener on the four containers is
        // recomputed.
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Snapshots and clears the bits under the lock, so a setter that runs during the rest of
        // this pass sets a fresh bit and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Works from local copies of the three variables so that every block sees one consistent
        // set.
        CommunityListAdapter communityListAdapter = mCommunityListAdapter;
        com.talbevel.app.bean.CommunityDetailDTO community = mCommunity;
        android.view.View.OnClickListener listener = mListener;
        android.text.Spanned htmlSummary = null;
        java.lang.String cSubsText = null;
        java.lang.String cardDiscussion = null;
        java.lang.String cardEvent = null;
        java.lang.String cardMember = null;
        java.lang.String cardArticles = null;
        java.lang.String summary = null;
        com.talbevel.app.bean.CommunityActivitiesDTO activities = null;
        com.talbevel.app.ui.databinding.CommListItemBindingImpl.OnClickListenerImpl1 communityListAdapterOpenDetailAndroidViewViewOnClickListener = null;
        com.talbevel.app.ui.databinding.CommListItemBindingImpl.OnClickListenerImpl2 communityListAdapterSubscribeCommAndroidViewViewOnClickListener = null;
        java.lang.String cName = null;
        com.talbevel.app.ui.databinding.CommListItemBindingImpl.OnClickListenerImpl listenerOnClickAndroidViewViewOnClickListener = null;
        // Counts default to 0, so a null community or null activities still yields count texts
        // built from 0.
        int CmemberCount = 0;
        int carticle = 0;
        int ccevent = 0;
        int cdiscussion = 0;

        // 0x9 means the adapter changed or everything is invalid; with a null adapter both stub
        // locals stay null, and the later block removes the click listeners.
        if ((dirtyFlags & 0x9L) != 0) {



                    if (communityListAdapter != null) {
                        // read communityListAdapter::openDetail
                        communityListAdapterOpenDetailAndroidViewViewOnClickListener = (((mCommunityListAdapterOpenDetailAndroidViewViewOnClickListener == null) ? (mCommunityListAdapterOpenDetailAndroidViewViewOnClickListener = new com.talbevel.app.ui.databinding.CommListItemBindingImpl.OnClickListenerImpl1()) : mCommunityListAdapterOpenDetailAndroidViewViewOnClickListener).setValue(communityListAdapter));
                        // read communityListAdapter::subscribeComm
                        communityListAdapterSubscribeCommAndroidViewViewOnClickListener = (((mCommunityListAdapterSubscribeCommAndroidViewViewOnClickListener == null) ? (mCommunityListAdapterSubscribeCommAndroidViewViewOnClickListener = new com.talbevel.app.ui.databinding.CommListItemBindingImpl.OnClickListenerImpl2()) : mCommunityListAdapterSubscribeCommAndroidViewViewOnClickListener).setValue(communityListAdapter));
                    }
        }
        // Example: after setCommunity alone, dirtyFlags is 0x2; 0x2 & 0xa is nonzero, so this
        // block runs, while 0x2 & 0x9 and 0x2 & 0xc are zero, so those blocks do not.
        if ((dirtyFlags & 0xaL) != 0) {



                    if (community != null) {
                        // read community.activities
                        activities = community.getActivities();
                        // read community.subscribedText
                        cSubsText = community.getSubscribedText();
                        // read community.summary
                        summary = community.getSummary();
                        // read community.fullname
                        cName = community.getFullname();
                    }


                    // activities stays null when community is null, so the counts then keep their
                    // 0 defaults.
                    if (activities != null) {
                        // read community.activities.article
                        carticle = activities.getArticle();
                        // read community.activities.discussions
                        cdiscussion = activities.getDiscussions();
                        // read community.activities.events
                        ccevent = activities.getEvents();
                        // read community.activities.participant
                        CmemberCount = activities.getParticipant();
                    }

                // read StringHelper.concatInt(community.activities.discussions, "")
                cardDiscussion = StringHelper.concatInt(cdiscussion, "");

            // read StringHelper.concatInt(community.activities.article, "")
            cardArticles = StringHelper.concatInt(carticle, "");



                    // read android.text.Html.fromHtml(community.summary)
                    htmlSummary = android.text.Html.fromHtml(summary);

                // read StringHelper.concatInt(community.activities.events, "")
                cardEvent = StringHelper.concatInt(ccevent, "");

            // read StringHelper.concatInt(community.activities.participant, "")
            cardMember = StringHelper.concatInt(CmemberCount, "");
        }
        // Runs for bit 0x4 or for the 0x8 full refresh.
        if ((dirtyFlags & 0xcL) != 0) {



                    // For a null listener the local stays null, so the four containers lose their
                    // click handling.
                    if (listener != null) {
                        // read listener::onClick
                        listenerOnClickAndroidViewViewOnClickListener = ((mListenerOnClickAndroidViewViewOnClickListener == null) ? (mListenerOnClickAndroidViewViewOnClickListener = new com.talbevel.app.ui.databinding.CommListItemBindingImpl.OnClickListenerImpl()) : mListenerOnClickAndroidViewViewOnClickListener).setValue(listener);
                    }
        }
        // Texts are written only after all values for this pass have been computed.
        if ((dirtyFlags & 0xaL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.articles, cardArticles);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnComm, cSubsText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.communityName, cName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.description, htmlSummary);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.discussion, cardDiscussion);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.eventss, cardEvent);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.member, cardMember);
        }
        // btnComm gets the subscribe stub; communityImage and communitylinear share one stub that
        // opens the detail screen.
        if ((dirtyFlags & 0x9L) != 0) {

            this.btnComm.setOnClickListener(communityListAdapterSubscribeCommAndroidViewViewOnClickListener);
            this.communityImage.setOnClickListener(communityListAdapterOpenDetailAndroidViewViewOnClickListener);
            this.communitylinear.setOnClickListener(communityListAdapterOpenDetailAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // mboundView5, 7, 9 and 11 are the containers without ids, and all four get the same
            // wrapper around the plain listener.
            this.mboundView11.setOnClickListener(listenerOnClickAndroidViewViewOnClickListener);
            this.mboundView5.setOnClickListener(listenerOnClickAndroidViewViewOnClickListener);
            this.mboundView7.setOnClickListener(listenerOnClickAndroidViewViewOnClickListener);
            this.mboundView9.setOnClickListener(listenerOnClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Holds the target; setValue returns this only when a target is set, so the caller
         * attaches null instead of a stub with nothing to forward to.
         */
        private android.view.View.OnClickListener value;
        public OnClickListenerImpl setValue(android.view.View.OnClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click with the original view as its argument.
            this.value.onClick(arg0); 
        }
    }
    /**
     * Opens the community detail screen for the clicked row.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private CommunityListAdapter value;
        public OnClickListenerImpl1 setValue(CommunityListAdapter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // value is non-null here because executeBindings calls setValue only with a non-null
            // adapter and attaches this stub only then.
            CommunityListAdapter value = this.value;
            value.logger.debug("community list adpater detail clicked");
            // A null or non-Integer tag on the clicked view throws here, before any Bundle is
            // built.
            final int position = (Integer) view.getTag();
            value.logger.debug("community list adpater detail clicked position == " + position);
            Bundle bundle = new Bundle();
            // The entry is looked up again for each field. The position must be within
            // communities, or get throws.
            bundle.putString("imageurl", ((CommunityDetailDTO) value.communities.get(position)).getCourse_image());
            bundle.putString("communityname", ((CommunityDetailDTO) value.communities.get(position)).getFullname());
            // The four counts come from the entry's activities, which must be non-null for the
            // calls below.
            CommunityActivitiesDTO entity = ((CommunityDetailDTO) value.communities.get(position)).getActivities();
            // The detail screen receives the participant count under "cmembercount", the same
            // value the row's member text is filled from.
            bundle.putInt("cmembercount", entity.getParticipant());
            bundle.putInt("cdiscussioncount", entity.getDiscussions());
            bundle.putInt("carticles", entity.getArticle());
            bundle.putInt("cevent", entity.getEvents());
            bundle.putInt("isenrolled", ((CommunityDetailDTO) value.communities.get(position)).getIs_enrolled());
            bundle.putString("cdescription", ((CommunityDetailDTO) value.communities.get(position)).getSummary());
            // The course id travels as a String under communityId, unlike the counts, which are
            // stored as ints.
            bundle.putString("communityId", String.valueOf(((CommunityDetailDTO) value.communities.get(position)).getCourseid()));
            // Creates the navigator from its class name and the bundle, then opens it through
            // ApplicationUtil with null as the second argument.
            ApplicationUtil.openClass(CommunityDetailNavigator.newInstance(CommunityDetailNavigator.class.getName(), bundle), null);
        }
    }
    /**
     * Subscribes to the community of the clicked row.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private CommunityListAdapter value;
        public OnClickListenerImpl2 setValue(CommunityListAdapter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            CommunityListAdapter value = this.value;
            // subscribing
            SyncEventManager.getInstance().addWorkerSubscriber(value);
            // The position is stored on the adapter itself, shared state that each later click
            // overwrites; the next lines read it back from that field.
            value.position = (Integer) view.getTag();
            CommunityDetailDTO communityDetail = (CommunityDetailDTO) value.communities.get(value.position);
            // The entry is marked enrolled and its row redrawn on the calling thread before the
            // background task starts, so the row is refreshed from the updated entry first.
            communityDetail.setIs_enrolled(1);
            value.notifyItemChanged(value.position);
            // Each click starts a new thread running DispatchTask with the adapter, the stored
            // position and 1.
            Thread subscribeTask = new Thread(new DispatchTask(value, value.position, 1));
            subscribeTask.start();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

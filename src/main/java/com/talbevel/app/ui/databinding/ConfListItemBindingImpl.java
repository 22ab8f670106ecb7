/*
 * Fills the conference list item views from a Conference and attaches a click handler built around
 * a ConferenceListAdapter. Each setter stores its value, sets its bit in mDirtyFlags and requests
 * a rebind. executeBindings later takes and clears those bits under the instance lock and
 * refreshes only the views whose inputs changed. The adapter bit drives the row click listener,
 * the conference bit drives the five text views, and the invalidate bit drives both. Binding also
 * writes a formatted time range back into conference.duration before that field is shown.
 */
package com.talbevel.app.ui.databinding;

import app.ui.list.ConferenceListAdapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.talbevel.app.ui.R;
import com.talbevel.app.ui.TalbevelSessionScreenNavigator;
import com.talbevel.app.util.ApplicationUtil;

import app.session.Conference;

public class ConfListItemBindingImpl extends ConfListItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 6 to 16 of the bindings array. Slots 0 to 5 are the views whose tags
     * the constructor clears.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.topsurveylayout, 6);
        sViewsWithIds.put(R.id.imagelayout, 7);
        sViewsWithIds.put(R.id.conferenceImage, 8);
        sViewsWithIds.put(R.id.surveylistdatalinear, 9);
        sViewsWithIds.put(R.id.courseheadinglinear, 10);
        sViewsWithIds.put(R.id.surveytypelinear, 11);
        sViewsWithIds.put(R.id.arrowRadio, 12);
        sViewsWithIds.put(R.id.arrow_next, 13);
        sViewsWithIds.put(R.id.surveystartdatelinear, 14);
        sViewsWithIds.put(R.id.surveyenddatelinear, 15);
        sViewsWithIds.put(R.id.description_Layout, 16);
    }
    // variables
    private com.talbevel.app.ui.databinding.ConfListItemBindingImpl.OnClickListenerImpl mConferenceListAdapterToSessionListAndroidViewViewOnClickListener;

    public ConfListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the size of the bindings array, matching slots 0 to 16 read by the other
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ConfListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.talbevel.app.animation.CustomAnimatedImageButton) bindings[13]
            , (com.talbevel.app.animation.CustomAnimatedLinearLayout) bindings[12]
            , (com.talbevel.app.animation.CustomAnimatedImageViewLayout) bindings[8]
            , (com.talbevel.app.animation.CustomAnimatedLinearLayout) bindings[0]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[1]
            , (com.talbevel.app.animation.CustomAnimatedRelativeLayout) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (com.talbevel.app.animation.CustomAnimatedLinearLayout) bindings[16]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[5]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[2]
            , (com.talbevel.app.animation.CustomAnimatedLinearLayout) bindings[7]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[3]
            , (com.talbevel.app.animation.CustomAnimatedLinearLayout) bindings[15]
            , (com.talbevel.app.animation.CustomAnimatedLinearLayout) bindings[9]
            , (com.talbevel.app.animation.CustomAnimatedLinearLayout) bindings[14]
            , (com.talbevel.app.animation.CustomAnimatedLinearLayout) bindings[11]
            , (com.talbevel.app.animation.CustomAnimatedLinearLayout) bindings[6]
            );
        // Tags on slots 0 to 5 are cleared once the views have been found, so no leftover tag
        // stays on them.
        this.conferenceListLayout.setTag(null);
        this.conferenceName.setTag(null);
        this.descTitle.setTag(null);
        this.descriptionText.setTag(null);
        this.duration.setTag(null);
        this.location.setTag(null);
        setRootTag(root);
        // Forces one full binding pass so the row is filled even if no setter is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate bit. Both masks 0x5 and 0x6 include it, so the next pass
                // rebinds the listener and every text.
                mDirtyFlags = 0x4L;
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
        // Id 15 selects the adapter and id 14 the conference. Any other id changes nothing and
        // returns false, telling the caller the variable does not belong here.
        if (15 == variableId) {
            setConferenceListAdapter((ConferenceListAdapter) variable);
        }
        else if (14 == variableId) {
            setConference((Conference) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setConferenceListAdapter(@Nullable ConferenceListAdapter ConferenceListAdapter) {
        this.mConferenceListAdapter = ConferenceListAdapter;
        synchronized(this) {
            // Example: with flags 0 this gives 0x1. Since 0x1 & 0x5 is nonzero and 0x1 & 0x6 is
            // zero, only the click listener is rebound.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    @Override
    public void setConference(@Nullable Conference Conference) {
        this.mConference = Conference;
        synchronized(this) {
            // Setting 0x2 gives 0x2 & 0x6 nonzero and 0x2 & 0x5 zero, so the texts refresh but the
            // listener is left alone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared together under the lock. A setter running during this pass
        // therefore marks its bit for a later pass instead of having it wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String conferenceName = null;
        java.lang.String descTitle1 = null;
        com.talbevel.app.ui.databinding.ConfListItemBindingImpl.OnClickListenerImpl conferenceListAdapterToSessionListAndroidViewViewOnClickListener = null;
        ConferenceListAdapter conferenceListAdapter = mConferenceListAdapter;
        java.lang.String duration1 = null;
        java.lang.String location1 = null;
        java.lang.String descriptionText1 = null;
        Conference conference = mConference;

        if ((dirtyFlags & 0x5L) != 0) {

                // With a null adapter the local listener stays null, and the later
                // setOnClickListener call removes any earlier listener.
                if (conferenceListAdapter != null) {
                    conferenceListAdapterToSessionListAndroidViewViewOnClickListener = (((mConferenceListAdapterToSessionListAndroidViewViewOnClickListener == null) ? (mConferenceListAdapterToSessionListAndroidViewViewOnClickListener = new com.talbevel.app.ui.databinding.ConfListItemBindingImpl.OnClickListenerImpl()) : mConferenceListAdapterToSessionListAndroidViewViewOnClickListener).setValue(conferenceListAdapter));
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

                // A null conference skips this block, so every text local stays null and all five
                // text views receive null.
                if (conference != null) {
                    // duration is "start - end", or "0" when either time is missing
                    if (conference.startTime != null && conference.endTime != null) {
                        // Long.parseLong throws NumberFormatException for a time string that is
                        // not a decimal long. The result is stored on the conference object
                        // itself, so binding changes the bound data.
                        conference.duration = ApplicationUtil.getDayDateTimeEvent(Long.parseLong(conference.startTime)) + " - "
                                + ApplicationUtil.getDayDateTimeEvent(Long.parseLong(conference.endTime));
                    } else {
                        conference.duration = "0";
                    }
                    // read conference::name
                    conferenceName = conference.name;
                    // read conference::description
                    descriptionText1 = conference.description;
                    // read conference::description
                    descTitle1 = conference.description;
                    // read conference::duration
                    duration1 = conference.duration;
                    // read conference::location
                    location1 = conference.location;
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.conferenceListLayout.setOnClickListener(conferenceListAdapterToSessionListAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.conferenceName, conferenceName);
            // descTitle and descriptionText both show conference.description.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descTitle, descTitle1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionText, descriptionText1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.duration, duration1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.location, location1);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Replaced on every pass that sees the 0x1 or 0x4 bit, so the click always uses the latest
         * adapter.
         */
        private ConferenceListAdapter value;
        public OnClickListenerImpl setValue(ConferenceListAdapter value) {
            this.value = value;
            // Returning null for a null adapter makes the caller bind no listener rather than one
            // with no adapter behind it.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Opens a TalbevelSessionScreenNavigator built from the string "Session List" and
            // null, using the adapter's context cast to AppCompatActivity. Neither the clicked
            // view nor the bound conference is used.
            ApplicationUtil.openClass(TalbevelSessionScreenNavigator.newInstance("Session List", null),
                    (AppCompatActivity) this.value.context);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): conferenceListAdapter
        flag 1 (0x2L): conference
        flag 2 (0x4L): null
    flag mapping end*/
}

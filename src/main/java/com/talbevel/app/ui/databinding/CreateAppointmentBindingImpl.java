/*
 * Binds one SourceEvent and one click listener to an appointment form inside a ScrollView: a date
 * field, start and end time fields, a duration field and a save button. Setters and
 * observable-field callbacks only set bits in mDirtyFlags and request a rebind. executeBindings
 * later takes and clears those bits, then refreshes only the views whose masks they hit. Six
 * ObservableFields of the event are watched through registration slots 0 to 5, and onFieldChange
 * maps each slot back to its bit. A single reusable OnClickListenerImpl wraps the listener and is
 * shared by the date, both time fields and the save button.
 */
package com.talbevel.app.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talbevel.app.ui.CreateConferenceAppointment;
import com.talbevel.app.ui.R;
import com.talbevel.app.util.ApplicationUtil;

import java.text.ParseException;

import models.SourceEvent;

public class CreateAppointmentBindingImpl extends CreateAppointmentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the ids of views that have no binding expression to slots 6 to 11 of the bindings
     * array; sIncludes stays null because nothing is included from another layout.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    @Nullable
    private final android.widget.ScrollView mboundView0;
    /**
     * Cached click wrapper, created on the first pass with a non-null listener and reused on every
     * later pass.
     */
    @Nullable
    private OnClickListenerImpl mListenerOnClickAndroidViewViewOnClickListener;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.participantnameApp, 6);
        sViewsWithIds.put(R.id.confname, 7);
        sViewsWithIds.put(R.id.calimage, 8);
        sViewsWithIds.put(R.id.loctext, 9);
        sViewsWithIds.put(R.id.appointmentdescheading, 10);
        sViewsWithIds.put(R.id.appointmentdesc, 11);
    }

    public CreateAppointmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the size of the bindings array: slot 0 is the root ScrollView, slots 1 to 5 are
        // the views found by their binding tags, and slots 6 to 11 are filled through
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private CreateAppointmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of observable slots updateRegistration may use, one per watched field of
        // detailObj. Each array slot is cast to the view type the parent constructor expects, so
        // moving a view to another slot means changing both this list and sViewsWithIds.
        super(bindingComponent, root, 6
            , (com.talbevel.app.customui.CustomEditText) bindings[1]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[4]
            , (com.talbevel.app.customui.CustomEditText) bindings[11]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[10]
            , (com.talbevel.app.customui.CustomEditText) bindings[2]
            , (com.talbevel.app.customui.CustomEditText) bindings[3]
            , (com.talbevel.app.animation.CustomAlphaAnimatedImageViewLayout) bindings[8]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[7]
            , (android.widget.EditText) bindings[9]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[6]
            , (android.widget.Button) bindings[5]
            );
        // Clears the tags that indexed the bound views during mapBindings, so executeBindings can
        // store its own values in them.
        this.appdate.setTag(null);
        this.appdurationhr.setTag(null);
        this.apptime1.setTag(null);
        this.apptime2.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.saveapoButton.setTag(null);
        // Ties this binding to root so it can be found again from the view.
        setRootTag(root);
        // Schedules the first full bind, after every view field is assigned, because
        // executeBindings reads them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough here: every mask in executeBindings contains 0x200,
                // so this single bit makes the next pass refresh every view.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    /**
     * Any bit still set means executeBindings has not yet consumed a change; the read is done
     * under the same lock the setters use.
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

    /**
     * Routes a variable id to its typed setter and returns false for an id this layout does not
     * handle, so the caller can tell the value was ignored.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (28 == variableId) {
            setListener((android.view.View.OnClickListener) variable);
        }
        else if (24 == variableId) {
            setDetailObj((SourceEvent) variable);
        }
        else if (9 == variableId) {
            setClassObj((CreateConferenceAppointment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListener(@Nullable android.view.View.OnClickListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Bit 6 (0x40) reaches only the 0x240 listener block, so texts and tags are left
            // alone.
            mDirtyFlags |= 0x40L;
        }
        // Tells observers of this binding that the listener property changed, then schedules
        // executeBindings.
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    @Override
    public void setDetailObj(@Nullable SourceEvent DetailObj) {
        this.mDetailObj = DetailObj;
        synchronized(this) {
            // Bit 7 (0x80) is in every detail mask (0x281 to 0x2a0 and 0x280), so replacing the
            // event rereads all six fields, re-registers every slot and recomputes the duration.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    /**
     * Only stores the object: no dirty bit is set and executeBindings never reads mClassObj, so
     * this call changes no view.
     */
    @Override
    public void setClassObj(@Nullable CreateConferenceAppointment ClassObj) {
        this.mClassObj = ClassObj;
    }

    /**
     * localFieldId is the slot number given to updateRegistration; each case casts the object back
     * to the field type registered in that slot. Returning true tells the base class a rebind is
     * needed.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDetailObjEndTime((androidx.databinding.ObservableField<java.lang.Long>) object, fieldId);
            case 1 :
                return onChangeDetailObjStartTime((androidx.databinding.ObservableField<java.lang.Long>) object, fieldId);
            case 2 :
                return onChangeDetailObjStartTimeS((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeDetailObjEndTimeS((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeDetailObjDate((androidx.databinding.ObservableField<java.lang.Long>) object, fieldId);
            case 5 :
                return onChangeDetailObjStartDate((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDetailObjEndTime(androidx.databinding.ObservableField<java.lang.Long> detailObjEndTime, int fieldId) {
        // fieldId 0 is what an ObservableField reports when its whole value is set; any other id
        // returns false and requests no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0 reaches only the 0x281 mask, so a new end time refreshes only the tag
                    // of apptime2.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDetailObjStartTime(androidx.databinding.ObservableField<java.lang.Long> detailObjStartTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 1 reaches only the 0x282 mask, which updates the tag of apptime1.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDetailObjStartTimeS(androidx.databinding.ObservableField<java.lang.String> detailObjStartTimeS, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 2 reaches only the 0x284 mask, which rewrites the text of apptime1.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDetailObjEndTimeS(androidx.databinding.ObservableField<java.lang.String> detailObjEndTimeS, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 3 reaches only the 0x288 mask, which rewrites the text of apptime2.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDetailObjDate(androidx.databinding.ObservableField<java.lang.Long> detailObjDate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 4 reaches only the 0x290 mask, which updates the tag of appdate.
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDetailObjStartDate(androidx.databinding.ObservableField<java.lang.String> detailObjStartDate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 5 reaches only the 0x2a0 mask, which rewrites the text of appdate.
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a change that arrives while views are
        // being written sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The event and listener are read once into locals, so the whole pass works from one
        // snapshot of them.
        SourceEvent detailObj = mDetailObj;
        java.lang.String detailObjDurationhr = null;
        java.lang.Long detailObjEndTime = null;
        java.lang.Long detailObjStartTime = null;
        java.lang.String detailObjStartTimeS = null;
        java.lang.String detailObjEndTimeS = null;
        android.view.View.OnClickListener listener = mListener;
        java.lang.Long detailObjDate = null;
        java.lang.String detailObjStartDate = null;
        OnClickListenerImpl listenerOnClickAndroidViewViewOnClickListener = null;

        // Runs on a new listener (0x40) or a full invalidate (0x200). With a null listener the
        // local stays null, and the four views get a null click listener.
        if ((dirtyFlags & 0x240L) != 0) {
                if (listener != null) {
                    // read listener::onClick
                    if (mListenerOnClickAndroidViewViewOnClickListener == null) {
                        mListenerOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    // setValue returns the wrapper itself for a non-null listener, so the same
                    // instance is handed to the views on every pass.
                    listenerOnClickAndroidViewViewOnClickListener = mListenerOnClickAndroidViewViewOnClickListener.setValue(listener);
                }
        }
        // 0x2bf is the union of all detail masks, so the block is skipped when only the listener
        // changed: 0x40 & 0x2bf = 0.
        if ((dirtyFlags & 0x2bfL) != 0) {
                // Each inner block fires on its own field bit, on a new detailObj (0x80) or on a
                // full invalidate (0x200). For example, flags 0x1 pass 0x281 but fail 0x282, so
                // only the end time is reread.
                if ((dirtyFlags & 0x281L) != 0) {
                        androidx.databinding.ObservableField detailObjEndTimeField = null;
                        if (detailObj != null) {
                            // read detailObj.endTime
                            detailObjEndTimeField = detailObj.endTime;
                        }
                        // Runs even when the field is null: it moves slot 0 off the previous
                        // observable onto the new one, or drops it, so changes to an old event's
                        // field stop marking this binding dirty.
                        updateRegistration(0, detailObjEndTimeField);
                        if (detailObjEndTimeField != null) {
                            detailObjEndTime = (java.lang.Long) detailObjEndTimeField.get();
                        }
                }
                if ((dirtyFlags & 0x282L) != 0) {
                        androidx.databinding.ObservableField detailObjStartTimeField = null;
                        if (detailObj != null) {
                            // read detailObj.startTime
                            detailObjStartTimeField = detailObj.startTime;
                        }
                        updateRegistration(1, detailObjStartTimeField);
                        if (detailObjStartTimeField != null) {
                            detailObjStartTime = (java.lang.Long) detailObjStartTimeField.get();
                        }
                }
                if ((dirtyFlags & 0x284L) != 0) {
                        androidx.databinding.ObservableField detailObjStartTimeSField = null;
                        if (detailObj != null) {
                            // read detailObj.startTimeS
                            detailObjStartTimeSField = detailObj.startTimeS;
                        }
                        updateRegistration(2, detailObjStartTimeSField);
                        if (detailObjStartTimeSField != null) {
                            detailObjStartTimeS = (java.lang.String) detailObjStartTimeSField.get();
                        }
                }
                if ((dirtyFlags & 0x288L) != 0) {
                        androidx.databinding.ObservableField detailObjEndTimeSField = null;
                        if (detailObj != null) {
                            // read detailObj.endTimeS
                            detailObjEndTimeSField = detailObj.endTimeS;
                        }
                        updateRegistration(3, detailObjEndTimeSField);
                        if (detailObjEndTimeSField != null) {
                            detailObjEndTimeS = (java.lang.String) detailObjEndTimeSField.get();
                        }
                }
                if ((dirtyFlags & 0x290L) != 0) {
                        androidx.databinding.ObservableField detailObjDateField = null;
                        if (detailObj != null) {
                            // read detailObj.date
                            detailObjDateField = detailObj.date;
                        }
                        updateRegistration(4, detailObjDateField);
                        if (detailObjDateField != null) {
                            detailObjDate = (java.lang.Long) detailObjDateField.get();
                        }
                }
                if ((dirtyFlags & 0x2a0L) != 0) {
                        androidx.databinding.ObservableField detailObjStartDateField = null;
                        if (detailObj != null) {
                            // read detailObj.startDate
                            detailObjStartDateField = detailObj.startDate;
                        }
                        updateRegistration(5, detailObjStartDateField);
                        if (detailObjStartDateField != null) {
                            detailObjStartDate = (java.lang.String) detailObjStartDateField.get();
                        }
                }
                // Only a new detailObj or a full invalidate recomputes the duration. The two
                // millisecond values are plain fields rather than observables, so a change
                // signalled through endTime or startTime does not reach this block.
                if ((dirtyFlags & 0x280L) != 0) {
                        if (detailObj != null) {
                            // duration between the end and the start of the appointment
                            long detailObjEndTimeDetailObjStartTime = detailObj.endTimeInMillis - detailObj.startTimeInMillis;
                            try {
                                detailObjDurationhr = ApplicationUtil.changeToHour(detailObjEndTimeDetailObjStartTime);
                            }
                            catch(ParseException e) {
                                ApplicationUtil.loggerInfo(e);
                                // A ParseException is logged and the literal text ERROR is shown;
                                // when detailObj is null the duration stays null.
                                detailObjDurationhr = "ERROR";
                            }
                        }
                }
        }
        if ((dirtyFlags & 0x240L) != 0) {
            // The same wrapper goes to all four clickable views, so one listener receives clicks
            // from each of them.
            this.appdate.setOnClickListener(listenerOnClickAndroidViewViewOnClickListener);
            this.apptime1.setOnClickListener(listenerOnClickAndroidViewViewOnClickListener);
            this.apptime2.setOnClickListener(listenerOnClickAndroidViewViewOnClickListener);
            this.saveapoButton.setOnClickListener(listenerOnClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x290L) != 0) {
            // The tag keeps the raw Long date while the text below shows the string form; tag and
            // text use separate bits, so one can change without the other.
            this.appdate.setTag(detailObjDate);
        }
        if ((dirtyFlags & 0x2a0L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.appdate, detailObjStartDate);
        }
        if ((dirtyFlags & 0x280L) != 0) {
            // The duration view gets the same string as both text and tag.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.appdurationhr, detailObjDurationhr);
            this.appdurationhr.setTag(detailObjDurationhr);
        }
        if ((dirtyFlags & 0x282L) != 0) {
            this.apptime1.setTag(detailObjStartTime);
        }
        if ((dirtyFlags & 0x284L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.apptime1, detailObjStartTimeS);
        }
        if ((dirtyFlags & 0x281L) != 0) {
            this.apptime2.setTag(detailObjEndTime);
        }
        if ((dirtyFlags & 0x288L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.apptime2, detailObjEndTimeS);
        }
    }
    /**
     * Forwards each click to the listener held in value, so the views keep one listener object
     * while setValue swaps its target.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private android.view.View.OnClickListener value;
        /**
         * Returning null for a null value gives the caller a value it can pass straight to
         * setOnClickListener.
         */
        public OnClickListenerImpl setValue(android.view.View.OnClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        /**
         * value is read at click time, so a later setValue also redirects clicks on views already
         * wired to this wrapper.
         */
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): detailObj.endTime
        flag 1 (0x2L): detailObj.startTime
        flag 2 (0x4L): detailObj.startTimeS
        flag 3 (0x8L): detailObj.endTimeS
        flag 4 (0x10L): detailObj.date
        flag 5 (0x20L): detailObj.startDate
        flag 6 (0x40L): listener
        flag 7 (0x80L): detailObj
        flag 9 (0x200L): null
    flag mapping end*/
}

/*
 * Fills an appointment row's text views from an AppModel. Setting the model, or invalidating
 * everything, sets a dirty bit and queues a rebind. executeBindings later takes and clears the
 * bits under the lock, then writes the duration, location, event name, a start-to-end time text
 * and the description into the views. The dirty-flag word is the state shared between the setters
 * and the rebind pass, and every access to it synchronizes on this.
 */
package com.talbevel.app.ui.databinding;

import app.ui.list.AppointmentAdapter;
import app.ui.list.StringHelper;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.talbevel.app.ui.BR;
import com.talbevel.app.ui.R;
import com.talbevel.app.util.ApplicationUtil;
import com.talbevel.app.views.CustomAnimatedLinearLayout;

import app.session.AppModel;

import util.HashUtil;

/**
 * Concrete binding for the appointment row; the text view fields it writes to are inherited from
 * AppointmentsubadapterBinding.
 */
public class AppointmentsubadapterBindingImpl extends AppointmentsubadapterBinding  {

    /**
     * This row has no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the divider is found by id, at slot 7; slots 0 to 6 hold the root and the views
        // that have expressions, which mapBindings finds by tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tl_divder, 7);
    }
    /**
     * Root layout of the row, kept only so its tag can be cleared; it receives no data.
     */
    @NonNull
    private final CustomAnimatedLinearLayout mboundView0;

    public AppointmentsubadapterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root at 0, the six bound text views at 1 to 6 and the divider at 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private AppointmentsubadapterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[2]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[4]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[3]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (com.talbevel.app.animation.CustomAnimatedLinearLayout) bindings[7]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[6]
            );
        // Clears the tags that mapBindings used to locate these views, so each tag is free for
        // other code.
        this.appdurationtime.setTag(null);
        this.applocation.setTag(null);
        this.appprofiletime.setTag(null);
        this.apptime.setTag(null);
        this.descTitle.setTag(null);
        this.descriptionText.setTag(null);
        // The superclass does not take the root, so it is cast from slot 0 here.
        this.mboundView0 = (com.talbevel.app.views.CustomAnimatedLinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links the root view to this binding, so the binding can be found from the view later.
        setRootTag(root);
        // Forces a full first bind, so the texts are filled before the row is shown.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit; executeBindings tests against 0x6, and 0x4 & 0x6 =
                // 0x4, so this alone rewrites all six texts even when no model has been set.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit means a rebind is queued but has not run yet.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a value by its BR id; any other id returns false and nothing is stored.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.appSubAdapter == variableId) {
            setAppSubAdapter((AppointmentAdapter) variable);
        }
        else if (BR.appmodelObj == variableId) {
            setAppmodelObj((AppModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAppSubAdapter(@Nullable AppointmentAdapter AppSubAdapter) {
        // Only stores the adapter: it sets no dirty bit, requests no rebind, and executeBindings
        // never reads it, so the views stay as they are.
        this.mAppSubAdapter = AppSubAdapter;
    }
    @Override
    public void setAppmodelObj(@Nullable AppModel Appmodelobj) {
        this.mAppmodelObj = Appmodelobj;
        synchronized(this) {
            // 0x2 marks the model; it is ORed in, so a pending 0x4 bit is kept.
            mDirtyFlags |= 0x2L;
        }
        // Observers learn of the change first, then a rebind is queued; the views change on that
        // later pass.
        notifyPropertyChanged(BR.appmodelObj);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so change events never mark anything dirty.
        return false;
    }
    /**
     * Runs on the rebind pass: it snapshots the dirty bits, and if the model bit or the
     * full-refresh bit is set it recomputes and writes every text.
     */
    @SuppressWarnings("unchecked")

    @Override
    public void executeBindings()  {
        long dirtyFlags = 0;
        // The bits are read and zeroed in one locked step, so a setter that runs during this pass
        // sets a fresh bit and queues another rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AppModel appmodelObj = mAppmodelObj;
        java.lang.String descriptionDescTitle = null;
        java.lang.String oSNameappTime = null;
        java.lang.String locationStrapplocation = null;
        java.lang.String durationappdurationtime = null;
        java.lang.String stringBuilderAppTimeParticepants = null;
        java.lang.String mEventNameAppProfileTime = null;
        java.lang.String appTimeText = null;

        // Example: after setAppmodelObj alone dirtyFlags is 0x2, and 0x2 & 0x6 is nonzero, so
        // every text is rebuilt; at 0 nothing is written.
        if ((dirtyFlags & 0x6L) != 0) {


            // With a null model every local stays null and those nulls are written to the views;
            // the time text is still built from them.
            if (appmodelObj != null) {
                // read appmodelObj.description
                descriptionDescTitle = appmodelObj.description;
                // read appmodelObj.eventName
                mEventNameAppProfileTime = appmodelObj.eventName;
                // read appmodelObj.location
                locationStrapplocation = appmodelObj.location;
                // read appmodelObj.duration
                durationappdurationtime = appmodelObj.duration;
                // read ApplicationUtil.getStringTimeOnly(appmodelObj.mStartTime)
                oSNameappTime = ApplicationUtil.getStringTimeOnly(appmodelObj.mStartTime);
                // read ApplicationUtil.getStringTimeOnly(appmodelObj.mEndTime)
                stringBuilderAppTimeParticepants = ApplicationUtil.getStringTimeOnly(appmodelObj.mEndTime);
            }

        // read StringHelper.concatTwo(HashUtil.toStringBuilder(start time).append(R.string.to).toString(), end time)
            appTimeText = StringHelper.concatTwo(HashUtil.toStringBuilder(oSNameappTime).append(apptime.getResources().getString(R.string.to)).toString(), stringBuilderAppTimeParticepants);
        }
        // Uses the same mask as the block above, so the texts are written exactly when they were
        // recomputed.
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.appdurationtime, durationappdurationtime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.applocation, locationStrapplocation);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.appprofiletime, mEventNameAppProfileTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.apptime, appTimeText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descTitle, descriptionDescTitle);
            // The title view and the body view both show the model's description.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionText, descriptionDescTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 1 (0x2L): appmodelObj
        flag 2 (0x4L): null
    flag mapping end*/
}

/*
 * Fills a credit list item from one CreditListDTOSeriliazed: the event name, an activity-type line
 * and a course-name line. setCreditPoint stores the item, sets bit 0 of mDirtyFlags and requests a
 * rebind. executeBindings then takes the flags and, when bit 0 or the invalidate bit 1 is set,
 * reads three getters and writes the three texts. No field inside the item is observed, so changes
 * to the item show only after setCreditPoint or invalidateAll is called again.
 */
package com.talbevel.app.ui.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.talbevel.app.animation.CustomAnimatedTextView;
import com.talbevel.app.bean.CreditListDTOSeriliazed;
import com.talbevel.app.ui.R;

import util.HashUtil;

public class CreditPointListBindingImpl extends CreditPointListBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots 4 to 16 hold views that have ids but no binding expression; slots 1 to 3 come from
        // binding tags and slot 0 is the CardView root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mainItemLayout, 4);
        sViewsWithIds.put(R.id.countTxt, 5);
        sViewsWithIds.put(R.id.leftButton, 6);
        sViewsWithIds.put(R.id.clDateTime, 7);
        sViewsWithIds.put(R.id.ivDateIcon, 8);
        sViewsWithIds.put(R.id.tvCertificateDate, 9);
        sViewsWithIds.put(R.id.ivTimeIcon, 10);
        sViewsWithIds.put(R.id.tvCertificateTime, 11);
        sViewsWithIds.put(R.id.catvCredtiBtn, 12);
        sViewsWithIds.put(R.id.creditView, 13);
        sViewsWithIds.put(R.id.creditCompleteData, 14);
        sViewsWithIds.put(R.id.llcCertificateCourseName, 15);
        sViewsWithIds.put(R.id.llcCCShortName, 16);
    }

    private final androidx.cardview.widget.CardView mboundView0;
    /**
     * Carries a binding expression but no id, so this field is its only handle.
     */
    private final com.talbevel.app.animation.CustomAnimatedTextView mboundView3;

    public CreditPointListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the array size, covering slots 0 to 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private CreditPointListBindingImpl(
        androidx.databinding.DataBindingComponent bindingComponent,
        View root,
        Object[] bindings) {
        // 0 observable slots, because the item is bound as a whole and never observed field by
        // field.
        super(
            bindingComponent,
            root,
            0,
            (CustomAnimatedTextView) bindings[2],
            (CustomAnimatedTextView) bindings[12],
            (ConstraintLayout) bindings[7],
            (CustomAnimatedTextView) bindings[5],
            (LinearLayoutCompat) bindings[14],
            (View) bindings[13],
            (ImageView) bindings[8],
            (ImageView) bindings[10],
            (ImageView) bindings[6],
            (LinearLayoutCompat) bindings[16],
            (LinearLayoutCompat) bindings[15],
            (LinearLayoutCompat) bindings[4],
            (CustomAnimatedTextView) bindings[9],
            (CustomAnimatedTextView) bindings[11],
            (CustomAnimatedTextView) bindings[1]);
        // Clears the tags used to index these views, leaving them free after binding.
        this.catType.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (com.talbevel.app.animation.CustomAnimatedTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.tvEventName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 1, which the 0x3 mask in executeBindings accepts, so the next pass
            // writes all three texts.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any id other than 19 is reported as unhandled by returning false.
        if (19 == variableId) {
            setCreditPoint((CreditListDTOSeriliazed) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCreditPoint(@Nullable CreditListDTOSeriliazed creditPoint) {
        this.mCreditPoint = creditPoint;
        synchronized (this) {
            // Bit 0 marks a new item; notifyPropertyChanged and requestRebind then announce the
            // change and schedule executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No slot is ever registered, so every call returns false and never asks for a rebind.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copies and clears the flags under the lock, so a setCreditPoint during the pass sets
            // fresh bits for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CreditListDTOSeriliazed creditPoint = mCreditPoint;
        java.lang.String activityName = null;
        java.lang.String creditPointCourseFullName = null;
        java.lang.String stringValueOfCreditPointActivityTypeStringCreditPointActivityName = null;
        java.lang.String creditPointActivityType = null;
        java.lang.String stringValueOfCreditPointCourseFullNameStringCreditPointActivityName = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // With a null item the three locals stay null, and the views are written from null
            // values.
            if (creditPoint != null) {
                // read creditPoint.activityType
                creditPointActivityType = creditPoint.getActivityType();
                // read creditPoint.activityName
                activityName = creditPoint.getActivityName();
                // read creditPoint.courseFullName
                creditPointCourseFullName = creditPoint.getCourseFullName();
            }

            // HashUtil.concat runs with the prefix and the value even when the value is null; its
            // result becomes the text of catType, and the next line does the same for the course
            // name.
            stringValueOfCreditPointActivityTypeStringCreditPointActivityName = HashUtil.concat(":  ", creditPointActivityType);
            stringValueOfCreditPointCourseFullNameStringCreditPointActivityName = HashUtil.concat(":  ", creditPointCourseFullName);
        }
        // Same 0x3 mask as the read block, so reads and writes always happen together. For
        // example, flags 0x1 from setCreditPoint give 0x1 & 0x3 = 1, and all three views update.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.catType, stringValueOfCreditPointActivityTypeStringCreditPointActivityName);
            TextViewBindingAdapter.setText(this.mboundView3, stringValueOfCreditPointCourseFullNameStringCreditPointActivityName);
            // Calls setText directly instead of the adapter, so the text is written even when it
            // equals the current one.
            this.tvEventName.setText(activityName);
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): creditPoint
        flag 1 (0x2L): null
    flag mapping end*/
}

/*
 * Fills the abstract live class description binding by walking the inflated view tree once and
 * handing each view found to the superclass constructor. A static table maps each view id to a
 * slot in a 22-element array. Slot 0 is left for the root LinearLayoutCompat. The layout declares
 * no variables and no observed fields, so the dirty flag only records whether a rebind pass is
 * pending. invalidateAll sets the flag and schedules that pass, and executeBindings clears it
 * without touching any view.
 */
package com.talbevel.app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.talbevel.app.ui.R;

public class FragmentTalbevelLiveClassDescriptionBindingImpl extends FragmentTalbevelLiveClassDescriptionBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    /**
     * Slot numbers must match the indexes cast in the private constructor. For example,
     * R.id.catAboutLabel is put at 20 and bindings[20] becomes catAboutLabel. Changing one side
     * without the other casts the wrong view: a ClassCastException if the types differ, or two
     * swapped fields if they match.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null because this layout includes no other layouts.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scrollliveClassDetails, 1);
        sViewsWithIds.put(R.id.llcMeetingDetail, 2);
        sViewsWithIds.put(R.id.llcMeetingDateRepeat, 3);
        sViewsWithIds.put(R.id.catvMeetingDate, 4);
        sViewsWithIds.put(R.id.catvRepeating, 5);
        sViewsWithIds.put(R.id.llcMeetingTime, 6);
        sViewsWithIds.put(R.id.catvMeetingStatus, 7);
        sViewsWithIds.put(R.id.catvHour, 8);
        sViewsWithIds.put(R.id.catvMinute, 9);
        sViewsWithIds.put(R.id.catvAmPm, 10);
        sViewsWithIds.put(R.id.catvLiveClassTitle, 11);
        sViewsWithIds.put(R.id.tvLiveClassDuration, 12);
        sViewsWithIds.put(R.id.catvFinishStatus, 13);
        sViewsWithIds.put(R.id.llcSchedule, 14);
        sViewsWithIds.put(R.id.tvLiveClassStartDate, 15);
        sViewsWithIds.put(R.id.tvLiveClassEndDate, 16);
        sViewsWithIds.put(R.id.tvLiveClassRecurring, 17);
        sViewsWithIds.put(R.id.tvLiveClassStatus, 18);
        sViewsWithIds.put(R.id.joinMeeting, 19);
        sViewsWithIds.put(R.id.catAboutLabel, 20);
        sViewsWithIds.put(R.id.cvwInfo, 21);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;

    public FragmentTalbevelLiveClassDescriptionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 is one more than the highest slot (21, cvwInfo), with index 0 for the root. Two
        // constructors are needed because the array must be computed before the superclass call,
        // and Java allows that only inside the this(...) argument list.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private FragmentTalbevelLiveClassDescriptionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing here is observed, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[20]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[10]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[13]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[8]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[11]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[4]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[7]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[9]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[5]
            , (android.webkit.WebView) bindings[21]
            , (android.widget.Button) bindings[19]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[3]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[2]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[6]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[14]
            , (android.widget.ScrollView) bindings[1]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[12]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[16]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[17]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[15]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[18]
            );
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        // Clears the plain tag on the root after mapping has used it to find the view.
        this.mboundView0.setTag(null);
        // Stores this instance on the root so DataBindingUtil.getBinding(root) can return it
        // later.
        setRootTag(root);
        // Replaces the all-ones initial flag value with the single bit this binding uses and
        // schedules a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings report true; 0x1L is the only bit
                // this binding ever sets.
                mDirtyFlags = 0x1L;
        }
        // Called after leaving the lock; requestRebind schedules executeBindings instead of
        // running it inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Read under the same lock that invalidateAll and executeBindings use when writing the
        // flag.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so the value is not stored, and true is returned for
        // any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resetting the flag is the whole bind pass. No view is updated, so text or visibility
            // set by callers is never overwritten here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

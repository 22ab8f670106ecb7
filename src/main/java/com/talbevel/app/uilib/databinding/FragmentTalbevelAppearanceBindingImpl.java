/*
 * Concrete binding for the appearance layout: it finds every view with an id once, hands them to
 * the parent constructor, and tracks whether a rebind is pending. The static table sViewsWithIds
 * gives each id a slot number. mapBindings walks the inflated tree and fills a 43-slot array, with
 * slot 0 holding the root ConstraintLayout, and the private constructor casts each slot into the
 * matching parent field. No variable is stored and executeBindings sets no view, so mDirtyFlags is
 * the only changing state. invalidateAll sets it, executeBindings clears it and hasPendingBindings
 * reads it, all under the object's lock.
 */
package com.talbevel.app.uilib.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talbevel.app.uilib.R;

public class FragmentTalbevelAppearanceBindingImpl extends FragmentTalbevelAppearanceBinding {

    /**
     * No other layout is included, so mapBindings receives null here and works from the id table
     * alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps a view id to its slot in the bindings array. Slots run from 1 to 42, and slot 0 is the
     * root read as mboundView0. For example, R.id.rb_8Hour maps to 25, and the private constructor
     * casts bindings[25] to RadioButton and passes it as rb8Hour. A new id needs a slot here, a
     * larger size in mapBindings and a cast in the constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tvAppearance, 1);
        sViewsWithIds.put(R.id.llcAutomaticSwitch, 2);
        sViewsWithIds.put(R.id.tvAutomatic, 3);
        sViewsWithIds.put(R.id.smAutoSwitch, 4);
        sViewsWithIds.put(R.id.rgDarkLightTheme, 5);
        sViewsWithIds.put(R.id.rbLight, 6);
        sViewsWithIds.put(R.id.rbDark, 7);
        sViewsWithIds.put(R.id.tvDarkLightMsg, 8);
        sViewsWithIds.put(R.id.tvSyncPreference, 9);
        sViewsWithIds.put(R.id.llcSyncToCalendar, 10);
        sViewsWithIds.put(R.id.tvSyncToCalender, 11);
        sViewsWithIds.put(R.id.smCalendarSwitch, 12);
        sViewsWithIds.put(R.id.llcAlertsContainer, 13);
        sViewsWithIds.put(R.id.llcAlert, 14);
        sViewsWithIds.put(R.id.tvAlert, 15);
        sViewsWithIds.put(R.id.tilAlertDropdown, 16);
        sViewsWithIds.put(R.id.filled_exposed_alert_dropdown, 17);
        sViewsWithIds.put(R.id.tvSyncCalenderHintMsg, 18);
        sViewsWithIds.put(R.id.llcAutoSync, 19);
        sViewsWithIds.put(R.id.tvAutoSync, 20);
        sViewsWithIds.put(R.id.smAutoSyncSwitch, 21);
        sViewsWithIds.put(R.id.tvAutoSyncHintMsg, 22);
        sViewsWithIds.put(R.id.llcSyncTimeOptions, 23);
        sViewsWithIds.put(R.id.rgHour, 24);
        sViewsWithIds.put(R.id.rb_8Hour, 25);
        sViewsWithIds.put(R.id.rb_16hour, 26);
        sViewsWithIds.put(R.id.rb_24hour, 27);
        sViewsWithIds.put(R.id.tvLanguageAndRegion, 28);
        sViewsWithIds.put(R.id.llcSelectLanguage, 29);
        sViewsWithIds.put(R.id.tvChangeLanguage, 30);
        sViewsWithIds.put(R.id.llcDateFormat, 31);
        sViewsWithIds.put(R.id.tvDateFormat, 32);
        sViewsWithIds.put(R.id.tilDropdown, 33);
        sViewsWithIds.put(R.id.filled_exposed_dropdown, 34);
        sViewsWithIds.put(R.id.llcTimeFormat, 35);
        sViewsWithIds.put(R.id.tvTimeFormat, 36);
        sViewsWithIds.put(R.id.tilDropdownTime, 37);
        sViewsWithIds.put(R.id.actvTimeDropDown, 38);
        sViewsWithIds.put(R.id.llcAutoGreeting, 39);
        sViewsWithIds.put(R.id.tvGreeting, 40);
        sViewsWithIds.put(R.id.smAutoGreetingSwitch, 41);
        sViewsWithIds.put(R.id.tvGreetingHintMsg, 42);
    }

    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Starts with every bit set, so a new binding counts as pending; the constructor's
     * invalidateAll then lowers it to 0x1, which is still nonzero.
     */
    private long mDirtyFlags = -1L;

    public FragmentTalbevelAppearanceBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 43 is the 42 table slots plus slot 0 for the root; a smaller size would leave
        // no room for slot 42, tvGreetingHintMsg.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 43, sIncludes, sViewsWithIds));
    }

    private FragmentTalbevelAppearanceBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The 0 means no observed local fields, which matches onFieldChange ignoring every change.
        // Arguments follow the parent constructor's parameter order, not slot order, so
        // bindings[38] comes first as actvTimeDropDown. A cast to the wrong view type fails with
        // ClassCastException while the binding is built.
        super(bindingComponent, root, 0
            , (AutoCompleteTextView) bindings[38]
            , (AutoCompleteTextView) bindings[17]
            , (AutoCompleteTextView) bindings[34]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[14]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[13]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[39]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[19]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[2]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[31]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[29]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[23]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[10]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[35]
            , (RadioButton) bindings[26]
            , (RadioButton) bindings[27]
            , (RadioButton) bindings[25]
            , (RadioButton) bindings[7]
            , (RadioButton) bindings[6]
            , (RadioGroup) bindings[5]
            , (RadioGroup) bindings[24]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[41]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[4]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[21]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[12]
            , (com.google.android.material.textfield.TextInputLayout) bindings[16]
            , (com.google.android.material.textfield.TextInputLayout) bindings[33]
            , (com.google.android.material.textfield.TextInputLayout) bindings[37]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[15]
            , (com.talbevel.app.animation.CustomAlphaAnimatedTextView) bindings[1]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[20]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[22]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[3]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[30]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[8]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[32]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[40]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[42]
            , (com.talbevel.app.animation.CustomAlphaAnimatedTextView) bindings[28]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[18]
            , (com.talbevel.app.animation.CustomAlphaAnimatedTextView) bindings[9]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[11]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[36]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root view's plain tag now that mapBindings has built the array; setRootTag
        // then stores this binding on the root so bind and DataBindingUtil.getBinding can find it
        // from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and asks for a rebind, so executeBindings runs at least once
        // after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags, which executeBindings and hasPendingBindings may touch from
        // another call.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, including the initial -1L, counts as a pending rebind.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored, and true is returned whatever variableId is passed.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means a change in an observed field never triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only the dirty flag is reset; no view property is set here, so a rebind leaves every
            // view as the layout and callers left it.
            mDirtyFlags = 0;
        }
    }
}

package com.talbevel.app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.courselist.ObservableListHolder;

/**
 * Binds the course list screen. Every view is handed to the parent class once, and no view is
 * written to on a rebind.
 */
public class MergedCourseListBindingImpl extends MergedCourseListBinding  {

    /**
     * This layout has no included layouts, so this stays null.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Each key is looked up as a view id during mapping, and its value is that view's slot in the
     * bindings array.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    private final ScrollView mboundView0;
    /**
     * All bits start set, so hasPendingBindings is true until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Slots 0 and 1 are missing from this map because those views are found by their binding
        // tags. Every value must stay below the array size passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131363326, 2);
        sViewsWithIds.put(2131363413, 3);
        sViewsWithIds.put(2131362793, 4);
        sViewsWithIds.put(2131362987, 5);
        sViewsWithIds.put(2131362794, 6);
        sViewsWithIds.put(2131362511, 7);
        sViewsWithIds.put(2131364670, 8);
        sViewsWithIds.put(2131363406, 9);
        sViewsWithIds.put(2131362682, 10);
        sViewsWithIds.put(2131362525, 11);
        sViewsWithIds.put(2131363688, 12);
        sViewsWithIds.put(2131362553, 13);
        sViewsWithIds.put(2131364875, 14);
        sViewsWithIds.put(2131363043, 15);
        sViewsWithIds.put(2131362552, 16);
        sViewsWithIds.put(2131364185, 17);
        sViewsWithIds.put(2131362502, 18);
        sViewsWithIds.put(2131362665, 19);
        sViewsWithIds.put(2131362664, 20);
        sViewsWithIds.put(2131364708, 21);
        sViewsWithIds.put(2131362564, 22);
        sViewsWithIds.put(2131362562, 23);
        sViewsWithIds.put(2131362561, 24);
        sViewsWithIds.put(2131362639, 25);
        sViewsWithIds.put(2131364597, 26);
        sViewsWithIds.put(2131364594, 27);
        sViewsWithIds.put(2131364004, 28);
        sViewsWithIds.put(2131364046, 29);
        sViewsWithIds.put(2131364047, 30);
        sViewsWithIds.put(2131361820, 31);
        sViewsWithIds.put(2131364127, 32);
        sViewsWithIds.put(2131362547, 33);
        sViewsWithIds.put(2131362972, 34);
        sViewsWithIds.put(2131365283, 35);
        sViewsWithIds.put(2131362110, 36);
        sViewsWithIds.put(2131362118, 37);
        sViewsWithIds.put(2131362161, 38);
        sViewsWithIds.put(2131362160, 39);
        sViewsWithIds.put(2131362166, 40);
        sViewsWithIds.put(2131362158, 41);
        sViewsWithIds.put(2131363587, 42);
        sViewsWithIds.put(2131362150, 43);
        sViewsWithIds.put(2131364807, 44);
        sViewsWithIds.put(2131363414, 45);
        sViewsWithIds.put(2131364847, 46);
        sViewsWithIds.put(2131364219, 47);
        sViewsWithIds.put(2131362116, 48);
        sViewsWithIds.put(2131365274, 49);
        sViewsWithIds.put(2131363141, 50);
        sViewsWithIds.put(2131363139, 51);
    }


    public MergedCourseListBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // 52 is the array length. It has to exceed the highest slot used (51), or mapping would
        // index past the end.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 52, sIncludes, sViewsWithIds));
    }
    private MergedCourseListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order must match the parent constructor's parameter order exactly. A swapped
        // slot only fails at run time, as a ClassCastException.
        super(bindingComponent, root, 0
            , (com.talbevel.app.animation.PieChart) bindings[31]
            , (com.talbevel.app.animation.CustomAnimatedRelativeLayout) bindings[36]
            , (android.widget.LinearLayout) bindings[48]
            , (com.talbevel.app.animation.CustomAnimatedLinearLayout) bindings[37]
            , (com.talbevel.app.animation.CustomAnimatedImageButton) bindings[43]
            , (com.talbevel.app.animation.CustomAnimatedImageButton) bindings[41]
            , (com.talbevel.app.animation.CustomAnimatedImageButton) bindings[39]
            , (com.talbevel.app.animation.CustomAnimatedImageButton) bindings[38]
            , (com.talbevel.app.animation.CustomAnimatedImageButton) bindings[40]
            , (com.talbevel.app.animation.CustomAnimatedLinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[7]
            , (com.talbevel.app.animation.CustomAnimatedLinearLayout) bindings[11]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[33]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[16]
            , (com.talbevel.app.animation.CustomAnimatedRelativeLayout) bindings[13]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[24]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[23]
            , (com.talbevel.app.animation.CustomAnimatedImageViewLayout) bindings[22]
            , (com.talbevel.app.animation.CustomAnimatedLinearLayout) bindings[25]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[19]
            , (com.talbevel.app.animation.CustomAnimatedLinearLayout) bindings[10]
            , (com.talbevel.app.animation.CustomAnimatedLinearLayout) bindings[4]
            , (com.talbevel.app.animation.CustomAnimatedLinearLayout) bindings[6]
            , (com.talbevel.app.animation.CustomAnimatedButton) bindings[34]
            , (com.talbevel.app.animation.CustomAnimatedButton) bindings[5]
            , (com.talbevel.app.animation.CustomAnimatedLinearLayout) bindings[15]
            , (com.talbevel.app.animation.CustomAnimatedButton) bindings[51]
            , (com.talbevel.app.animation.CustomAnimatedButton) bindings[50]
            , (com.talbevel.app.animation.CustomAnimatedRelativeLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[3]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[45]
            , (com.talbevel.app.animation.CustomAnimatedLinearLayout) bindings[42]
            , (com.talbevel.app.animation.CustomAnimatedLinearLayout) bindings[12]
            , (com.talbevel.app.animation.CustomAnimatedLinearLayout) bindings[1]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[28]
            , (com.talbevel.app.animation.CustomAnimatedLinearLayout) bindings[29]
            , (com.talbevel.app.animation.CustomAnimatedLinearLayout) bindings[30]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[32]
            , (android.widget.RadioButton) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[47]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[27]
            , (android.widget.LinearLayout) bindings[26]
            , (com.talbevel.app.animation.CustomAnimatedLinearLayout) bindings[8]
            , (com.talbevel.app.animation.CustomAnimatedLinearLayout) bindings[21]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[44]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[46]
            , (com.talbevel.app.animation.CustomAnimatedLinearLayout) bindings[14]
            , (android.view.View) bindings[49]
            , (android.view.View) bindings[35]
            );
        // Slot 0 is always the root view of the layout.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clears the binding tags set on tagged views, so the view tree no longer carries them
        // after mapping.
        this.mboundView0.setTag(null);
        this.noCourseLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces any pending bits rather than adding to them. Bit 0x2 is the only
                // one this class ever sets.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Locked so it reads the same value that executeBindings clears.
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
        // 31 is the binding id of the main view model variable
        if (31 == variableId) {
            setMainViewModel((ObservableListHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMainViewModel(@Nullable ObservableListHolder MainViewModel) {
        // Only stores the model. No dirty bit is set and no rebind is requested, so the views are
        // left unchanged.
        this.mMainViewModel = MainViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the field count is 0), so there is never anything
        // to react to.
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing the flags is the whole pass. Nothing is copied into the views.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}

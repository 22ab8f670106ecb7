package com.talbevel.app.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.courselist.DashboardViewModel;

/**
 * Binding for the kids dashboard layout. It holds 51 views plus the root ScrollView, and binds no
 * expressions: the view model is stored but nothing reads it here.
 */
public class TalbevelKidsDashboardBindingImpl extends TalbevelKidsDashboardBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Each key is a view id looked up in the inflated tree, and the value is that view's slot
        // in the bindings array. Slot 0 is the root and so has no entry. Slots 1 to 51 must each
        // appear once.
        sViewsWithIds.put(2131363302, 1);
        sViewsWithIds.put(2131364129, 2);
        sViewsWithIds.put(2131364116, 3);
        sViewsWithIds.put(2131363280, 4);
        sViewsWithIds.put(2131363279, 5);
        sViewsWithIds.put(2131364045, 6);
        sViewsWithIds.put(2131363595, 7);
        sViewsWithIds.put(2131362538, 8);
        sViewsWithIds.put(2131362527, 9);
        sViewsWithIds.put(2131362521, 10);
        sViewsWithIds.put(2131362025, 11);
        sViewsWithIds.put(2131362024, 12);
        sViewsWithIds.put(2131362028, 13);
        sViewsWithIds.put(2131364160, 14);
        sViewsWithIds.put(2131364153, 15);
        sViewsWithIds.put(2131364156, 16);
        sViewsWithIds.put(2131363703, 17);
        sViewsWithIds.put(2131363698, 18);
        sViewsWithIds.put(2131364018, 19);
        sViewsWithIds.put(2131362812, 20);
        sViewsWithIds.put(2131362803, 21);
        sViewsWithIds.put(2131362825, 22);
        sViewsWithIds.put(2131362761, 23);
        sViewsWithIds.put(2131362107, 24);
        sViewsWithIds.put(2131362108, 25);
        sViewsWithIds.put(2131364640, 26);
        sViewsWithIds.put(2131364638, 27);
        sViewsWithIds.put(2131364639, 28);
        sViewsWithIds.put(2131362336, 29);
        sViewsWithIds.put(2131362333, 30);
        sViewsWithIds.put(2131362954, 31);
        sViewsWithIds.put(2131362950, 32);
        sViewsWithIds.put(2131362952, 33);
        sViewsWithIds.put(2131363287, 34);
        sViewsWithIds.put(2131363288, 35);
        sViewsWithIds.put(2131362639, 36);
        sViewsWithIds.put(2131363286, 37);
        sViewsWithIds.put(2131365006, 38);
        sViewsWithIds.put(2131365004, 39);
        sViewsWithIds.put(2131364961, 40);
        sViewsWithIds.put(2131362112, 41);
        sViewsWithIds.put(2131364868, 42);
        sViewsWithIds.put(2131364850, 43);
        sViewsWithIds.put(2131364856, 44);
        sViewsWithIds.put(2131362031, 45);
        sViewsWithIds.put(2131362023, 46);
        sViewsWithIds.put(2131362026, 47);
        sViewsWithIds.put(2131364172, 48);
        sViewsWithIds.put(2131364154, 49);
        sViewsWithIds.put(2131364810, 50);
        sViewsWithIds.put(2131364809, 51);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    //rebind dirty flag
    private long mDirtyFlags = 0xffff_ffff_ffff_ffffL;

    /**
     * The count of 52 must be one more than the highest slot in sViewsWithIds (51). If it were
     * smaller, mapping would index past the array.
     */
    public TalbevelKidsDashboardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 52, sIncludes, sViewsWithIds));
    }
    private TalbevelKidsDashboardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the superclass constructor's parameter order, not slot order.
        // Swapping two entries of the same type would compile but attach the wrong view to a
        // field.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[12]
            , (androidx.cardview.widget.CardView) bindings[11]
            , (android.widget.ImageView) bindings[46]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[13]
            , (androidx.cardview.widget.CardView) bindings[45]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.GridLayout) bindings[41]
            , (android.widget.ImageView) bindings[30]
            , (androidx.cardview.widget.CardView) bindings[29]
            , (android.widget.ImageView) bindings[9]
            , (androidx.cardview.widget.CardView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[36]
            , (androidx.cardview.widget.CardView) bindings[23]
            , (android.widget.ImageView) bindings[21]
            , (androidx.cardview.widget.CardView) bindings[20]
            , (android.widget.TextView) bindings[22]
            , (android.widget.ImageView) bindings[32]
            , (androidx.cardview.widget.CardView) bindings[31]
            , (android.widget.TextView) bindings[33]
            , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[37]
            , (androidx.cardview.widget.CardView) bindings[34]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.GridLayout) bindings[7]
            , (android.widget.ImageView) bindings[18]
            , (androidx.cardview.widget.CardView) bindings[17]
            , (android.widget.TextView) bindings[19]
            , (com.github.mikephil.charting.charts.PieChart) bindings[6]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[3]
            , (com.talbevel.app.animation.CustomAnimatedLinearLayout) bindings[2]
            , (android.widget.ImageView) bindings[15]
            , (androidx.cardview.widget.CardView) bindings[14]
            , (android.widget.ImageView) bindings[49]
            , (android.widget.TextView) bindings[16]
            , (androidx.cardview.widget.CardView) bindings[48]
            , (android.widget.ImageView) bindings[27]
            , (androidx.cardview.widget.CardView) bindings[26]
            , (android.widget.TextView) bindings[28]
            , (androidx.recyclerview.widget.RecyclerView) bindings[51]
            , (android.widget.LinearLayout) bindings[50]
            , (android.widget.ImageView) bindings[43]
            , (android.widget.TextView) bindings[44]
            , (androidx.cardview.widget.CardView) bindings[42]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[38]
            );
        // Slot 0 is always the root view handed to mapBindings.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // This stores the binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // This runs last, after every field is set, so the first rebind never sees a half-built
        // object.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Flags are written under the lock because rebinds can be requested from other threads.
        // requestRebind runs outside the lock.
        synchronized(this) {
                // A value of 0x2 marks the whole layout dirty. Any nonzero value makes
                // hasPendingBindings report true until executeBindings runs.
                mDirtyFlags = 0x2L;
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
        if (20 == variableId) {
            setDashboardviewModel((DashboardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDashboardviewModel(@Nullable DashboardViewModel DashboardviewModel) {
        this.mDashboardviewModel = DashboardviewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}

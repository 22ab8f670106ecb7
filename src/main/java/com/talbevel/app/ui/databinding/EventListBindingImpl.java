/*
 * Builds the event list binding. Five child ids are mapped to slots, the library's mapBindings
 * fills a six-slot array from the view tree, and the constructor casts the slots into the parent's
 * fields while keeping the root in a private field. The layout has no variables or observed
 * fields, so a dirty flag is the only state. It is set on construction and cleared by
 * executeBindings.
 */
package com.talbevel.app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talbevel.app.animation.CustomAnimatedTextView;
import com.talbevel.app.ui.R;
import com.talbevel.app.util.CustomCalendarView;

public class EventListBindingImpl extends EventListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 holds the root, so child slots run from 1 to 5 and must match the constructor's
        // reads; for example, tvNoData is put at 5 and read as bindings[5].
        sViewsWithIds.put(R.id.nsvCalendar, 1);
        sViewsWithIds.put(R.id.calendarView, 2);
        sViewsWithIds.put(R.id.recyclerView, 3);
        sViewsWithIds.put(R.id.listRecyclerView, 4);
        sViewsWithIds.put(R.id.tvNoData, 5);
    }


    private long mDirtyFlags = -1L;
    /**
     * Holds the root ConstraintLayout from slot 0, since the parent class has no field for it.
     */
    @NonNull
    private final ConstraintLayout mboundView0;


    public EventListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 = five id-mapped views plus the root at slot 0; an id absent from the layout leaves
        // its slot null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }


    private EventListBindingImpl(DataBindingComponent bindingComponent
            , View root, Object[] bindings) {
        // Passes 0 observed fields; a view of the wrong class at any slot throws
        // ClassCastException.
        super(bindingComponent, root, 0
                , (CustomCalendarView) bindings[2], (RecyclerView) bindings[4], (NestedScrollView) bindings[1]
                , (RecyclerView) bindings[3], (CustomAnimatedTextView) bindings[5]);

        // Must be assigned before its tag is cleared on the next line, or that call would act on a
        // null field.
        mboundView0 = (ConstraintLayout) bindings[0];
        mboundView0.setTag(null);
        // setRootTag stores this binding on the root, so a later bind call on that view returns it
        // instead of mapping again.
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings instead of running it
        // now.
        invalidateAll();

    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True between an invalidateAll and the next executeBindings, which alone sets the
            // flag to 0.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this never leads to a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // No values are bound to the views, so clearing the flag completes the pass.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
}

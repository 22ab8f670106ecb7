/*
 * Holds typed references to five child views of the event list layout, a calendar, two lists, a
 * scroll view and a text view, and exposes static inflate and bind entry points for that layout.
 * Each entry point passes the layout id to the data binding library. The library returns
 * EventListBindingImpl, which finds the views and passes them to the constructor here. The
 * layout's root has no field in this class; only the concrete subclass keeps it.
 */
package com.talbevel.app.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.talbevel.app.animation.CustomAnimatedTextView;
import com.talbevel.app.ui.R;
import com.talbevel.app.util.CustomCalendarView;

public abstract class EventListBinding extends ViewDataBinding {

    /**
     * Filled from slot 2, which sits inside the scroll view mapped to slot 1.
     */
    @NonNull

    public final CustomCalendarView calendarView;

    /**
     * listRecyclerView and recyclerView are separate lists in slots 4 and 3; both have the same
     * type, so the constructor's argument order is all that keeps them apart.
     */
    @NonNull

    public final RecyclerView listRecyclerView;

    @NonNull

    public final NestedScrollView nsvCalendar;

    @NonNull

    public final RecyclerView recyclerView;

    @NonNull

    public final CustomAnimatedTextView tvNoData;


    /**
     * Two RecyclerView parameters sit in this list, and swapping them still compiles but exchanges
     * the fields.
     */
    public EventListBinding(Object _bindingComponent, View _root, int _localFieldCount
            , CustomCalendarView calendarView, RecyclerView listRecyclerView, NestedScrollView nsvCalendar
            , RecyclerView recyclerView, CustomAnimatedTextView tvNoData) {

        // The subclass passes 0 because nothing in this layout is observed.
        super(_bindingComponent, _root, _localFieldCount);

        this.calendarView = calendarView;

        this.listRecyclerView = listRecyclerView;

        this.nsvCalendar = nsvCalendar;

        this.recyclerView = recyclerView;

        this.tvNoData = tvNoData;

    }

    /**
     * All overloads use R.layout.event_list; keep them equal.
     */
    @NonNull
    @Deprecated
    public static EventListBinding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup root,
                                           boolean attachToRoot,
                                           @Nullable Object component
    ) {

        // With attachToRoot true the new view is added to root; with false, a non-null root only
        // supplies layout parameters.
        return ViewDataBinding.<EventListBinding>inflateInternal(inflater, R.layout.event_list, root, attachToRoot, component);

    }


    /**
     * Forwards to the four-argument overload with a null component.
     */
    @NonNull
    public static EventListBinding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup root,
                                           boolean attachToRoot
    ) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }


    @NonNull
    @Deprecated
    public static EventListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching.
        return ViewDataBinding.<EventListBinding>inflateInternal(inflater, R.layout.event_list, null, false, component);
    }

    /**
     * Forwards to the two-argument overload with a null component.
     */
    @NonNull
    public static EventListBinding inflate(@NonNull LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }


    @NonNull
    @Deprecated
    public static EventListBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be this layout's root, or the cast fails; a view already bound returns its
        // stored binding.
        return (EventListBinding) bind(component, view, R.layout.event_list);
    }

    /**
     * Forwards to the two-argument bind with a null component.
     */
    @NonNull
    public static EventListBinding bind(@NonNull View view) {
        DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

}

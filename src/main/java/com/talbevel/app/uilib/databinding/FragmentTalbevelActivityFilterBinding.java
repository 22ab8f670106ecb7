/*
 * Exposes typed references to the twelve views of the activity filter layout, together with the
 * static methods that create a binding for it. Each inflate and bind overload ends in a
 * ViewDataBinding library call that carries the fragment_talbevel_activity_filter layout id, and
 * the returned binding is cast to this type. The non-deprecated overloads first call
 * DataBindingUtil.getDefaultComponent and then pass a null component to a deprecated overload. A
 * concrete subclass supplies the views to the constructor, which stores them in final fields.
 */
package com.talbevel.app.uilib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.DataBindingUtil;

import com.talbevel.app.uilib.ResourceIds;

/**
 * Holds final references to the views of the fragment_talbevel_activity_filter layout; each is set
 * once by the constructor, so a binding always refers to the one view tree it was built for.
 */
public abstract class FragmentTalbevelActivityFilterBinding extends androidx.databinding.ViewDataBinding {

    public final android.widget.Button btnApply;
    public final android.widget.Button btnCancel;
    /**
     * Filled from the view whose id is filled_exposed_dropdown, a name that differs from this
     * field's.
     */
    public final android.widget.AutoCompleteTextView filledExposedDropdown;
    public final androidx.appcompat.widget.LinearLayoutCompat llcBtns;
    public final androidx.appcompat.widget.LinearLayoutCompat llcLayout;
    public final androidx.recyclerview.widget.RecyclerView rvActivityTypes;
    public final com.google.android.material.textfield.TextInputLayout tilDropdown;
    public final com.talbevel.app.animation.CustomAlphaAnimatedTextView tvActivityLabel;
    public final com.talbevel.app.animation.CustomAlphaAnimatedTextView tvCourseLabel;
    public final com.talbevel.app.animation.CustomAlphaAnimatedTextView tvDateLabel;
    public final com.talbevel.app.animation.CustomAlphaAnimatedTextView tvEndDate;
    public final com.talbevel.app.animation.CustomAlphaAnimatedTextView tvStartDate;

    /**
     * The view arguments are stored exactly as given, so the caller must pass the views of the
     * tree rooted at _root. _localFieldCount goes to ViewDataBinding, which uses it to size its
     * table of observed fields; the subclass passes 0.
     */
    public FragmentTalbevelActivityFilterBinding(Object _bindingComponent, View _root,
            int _localFieldCount,
            android.widget.Button btnApply,
            android.widget.Button btnCancel,
            android.widget.AutoCompleteTextView filledExposedDropdown,
            androidx.appcompat.widget.LinearLayoutCompat llcBtns,
            androidx.appcompat.widget.LinearLayoutCompat llcLayout,
            androidx.recyclerview.widget.RecyclerView rvActivityTypes,
            com.google.android.material.textfield.TextInputLayout tilDropdown,
            com.talbevel.app.animation.CustomAlphaAnimatedTextView tvActivityLabel,
            com.talbevel.app.animation.CustomAlphaAnimatedTextView tvCourseLabel,
            com.talbevel.app.animation.CustomAlphaAnimatedTextView tvDateLabel,
            com.talbevel.app.animation.CustomAlphaAnimatedTextView tvEndDate,
            com.talbevel.app.animation.CustomAlphaAnimatedTextView tvStartDate
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnApply = btnApply;
        this.btnCancel = btnCancel;
        this.filledExposedDropdown = filledExposedDropdown;
        this.llcBtns = llcBtns;
        this.llcLayout = llcLayout;
        this.rvActivityTypes = rvActivityTypes;
        this.tilDropdown = tilDropdown;
        this.tvActivityLabel = tvActivityLabel;
        this.tvCourseLabel = tvCourseLabel;
        this.tvDateLabel = tvDateLabel;
        this.tvEndDate = tvEndDate;
        this.tvStartDate = tvStartDate;
    }

    /**
     * When attachToRoot is false, root only supplies layout params and the new tree is not added
     * to it, as with LayoutInflater.inflate.
     */
    public static FragmentTalbevelActivityFilterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // make sure DataBindingUtil and its shared binder mapper are initialised
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    /**
     * Passes null as the component, not as a parent, because the only two-argument overload takes
     * (LayoutInflater, Object). The tree is therefore inflated with no parent and is not attached.
     */
    public static FragmentTalbevelActivityFilterBinding inflate(LayoutInflater inflater) {
        // make sure DataBindingUtil and its shared binder mapper are initialised
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }

    /**
     * If inflateInternal returns a binding of another class, this cast throws ClassCastException.
     */
    @Deprecated
    public static FragmentTalbevelActivityFilterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (FragmentTalbevelActivityFilterBinding)ViewDataBinding.inflateInternal(inflater, ResourceIds.layout.fragment_talbevel_activity_filter, root, attachToRoot, component);
    }

    @Deprecated
    public static FragmentTalbevelActivityFilterBinding inflate(LayoutInflater inflater, Object component) {
        return (FragmentTalbevelActivityFilterBinding)ViewDataBinding.inflateInternal(inflater, ResourceIds.layout.fragment_talbevel_activity_filter, null, false, component);
    }

    /**
     * view must be the root of a tree inflated from fragment_talbevel_activity_filter, since the
     * result is cast to this type.
     */
    public static FragmentTalbevelActivityFilterBinding bind(View view) {
        // make sure DataBindingUtil and its shared binder mapper are initialised
        DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    @Deprecated
    public static FragmentTalbevelActivityFilterBinding bind(View view, Object component) {
        // This bind is the inherited static ViewDataBinding.bind(Object, View, int), not this
        // class's bind(View, Object); note the different argument order.
        return (FragmentTalbevelActivityFilterBinding)bind(component, view, ResourceIds.layout.fragment_talbevel_activity_filter);
    }
}

/*
 * Exposes typed references to the six views of the all-activities layout, together with static
 * methods that create its binding. The inflate and bind overloads end in ViewDataBinding calls
 * that carry the fragment_talbevel_all_activities layout id, and each casts the result to this
 * type. The non-deprecated ones call DataBindingUtil.getDefaultComponent and then forward a null
 * component to a deprecated overload. The constructor stores the views it is given in final
 * fields.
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
 * Holds final references to the views of the fragment_talbevel_all_activities layout, each set once
 * by the constructor.
 */
public abstract class FragmentTalbevelAllActivitiesBinding extends androidx.databinding.ViewDataBinding {

    public final com.talbevel.app.animation.CustomAnimatedLinearLayout allActivityBl;
    public final com.talbevel.app.animation.CustomAnimatedTextView allActivityLs;
    public final android.widget.CheckBox cbSelectAll;
    public final androidx.appcompat.widget.LinearLayoutCompat llcSelection;
    public final androidx.recyclerview.widget.RecyclerView rvActivityList;
    public final com.talbevel.app.animation.CustomAnimatedTextView tvSelectionRemove;

    /**
     * The six views are stored unchanged; the subclass reads them from slots found by view id and
     * passes 0 as _localFieldCount.
     */
    public FragmentTalbevelAllActivitiesBinding(Object _bindingComponent, View _root,
            int _localFieldCount,
            com.talbevel.app.animation.CustomAnimatedLinearLayout allActivityBl,
            com.talbevel.app.animation.CustomAnimatedTextView allActivityLs,
            android.widget.CheckBox cbSelectAll,
            androidx.appcompat.widget.LinearLayoutCompat llcSelection,
            androidx.recyclerview.widget.RecyclerView rvActivityList,
            com.talbevel.app.animation.CustomAnimatedTextView tvSelectionRemove
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.allActivityBl = allActivityBl;
        this.allActivityLs = allActivityLs;
        this.cbSelectAll = cbSelectAll;
        this.llcSelection = llcSelection;
        this.rvActivityList = rvActivityList;
        this.tvSelectionRemove = tvSelectionRemove;
    }

    /**
     * When attachToRoot is false, root only supplies layout params and the tree is not added to
     * it.
     */
    public static FragmentTalbevelAllActivitiesBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // make sure DataBindingUtil and its shared binder mapper are initialised
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    /**
     * The null is taken as the component, because the only two-argument overload is
     * (LayoutInflater, Object), so the tree is inflated with no parent.
     */
    public static FragmentTalbevelAllActivitiesBinding inflate(LayoutInflater inflater) {
        // make sure DataBindingUtil and its shared binder mapper are initialised
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }

    @Deprecated
    public static FragmentTalbevelAllActivitiesBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast throws ClassCastException if inflateInternal returns a binding of another
        // class.
        return (FragmentTalbevelAllActivitiesBinding)ViewDataBinding.inflateInternal(inflater, ResourceIds.layout.fragment_talbevel_all_activities, root, attachToRoot, component);
    }

    @Deprecated
    public static FragmentTalbevelAllActivitiesBinding inflate(LayoutInflater inflater, Object component) {
        return (FragmentTalbevelAllActivitiesBinding)ViewDataBinding.inflateInternal(inflater, ResourceIds.layout.fragment_talbevel_all_activities, null, false, component);
    }

    /**
     * view must be the root of a tree inflated from fragment_talbevel_all_activities, because the
     * result is cast to this type.
     */
    public static FragmentTalbevelAllActivitiesBinding bind(View view) {
        // make sure DataBindingUtil and its shared binder mapper are initialised
        DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    @Deprecated
    public static FragmentTalbevelAllActivitiesBinding bind(View view, Object component) {
        // This calls the inherited static ViewDataBinding.bind(Object, View, int), not this
        // class's two-argument bind.
        return (FragmentTalbevelAllActivitiesBinding)bind(component, view, ResourceIds.layout.fragment_talbevel_all_activities);
    }
}

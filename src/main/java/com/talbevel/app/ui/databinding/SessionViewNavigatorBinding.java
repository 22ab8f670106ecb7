/*
 * Declares the binding for the session_view_navigator layout. It exposes the root
 * ConstraintLayout, the FrameLayout fragmentContainer and the BottomNavigationView navigation,
 * plus a handler variable of type TalbevelSessionScreenNavigator. The subclass implements
 * setHandler and uses the handler to answer item selections on navigation, while getHandler
 * returns the stored field. The static inflate and bind overloads route through DataBindingUtil's
 * default component into ViewDataBinding with R.layout.session_view_navigator.
 */
package com.talbevel.app.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.talbevel.app.ui.R;
import com.talbevel.app.ui.TalbevelSessionScreenNavigator;

public abstract class SessionViewNavigatorBinding extends ViewDataBinding {
    /**
     * Written by the subclass's setHandler. A null handler leads its executeBindings to install no
     * listener on navigation.
     */
    protected TalbevelSessionScreenNavigator mHandler;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final FrameLayout fragmentContainer;
    @NonNull
    public final BottomNavigationView navigation;

    /**
     * The subclass passes container, fragmentContainer and navigation in this order after casting
     * them from its bindings array.
     */
    public SessionViewNavigatorBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout container
        , FrameLayout fragmentContainer
        , BottomNavigationView navigation
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.fragmentContainer = fragmentContainer;
        this.navigation = navigation;
    }

    /**
     * Implementations store the handler and schedule a rebind so the navigation listener follows
     * the new value.
     */
    public abstract void setHandler(@Nullable com.talbevel.app.ui.TalbevelSessionScreenNavigator handler);

    /**
     * Returns the handler last set, or null before any setHandler call.
     */
    @Nullable
    public com.talbevel.app.ui.TalbevelSessionScreenNavigator getHandler() {
        return mHandler;
    }

    @NonNull
    public static SessionViewNavigatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SessionViewNavigatorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SessionViewNavigatorBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }


    @Deprecated
    @NonNull
    public static SessionViewNavigatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates session_view_navigator and returns its binding. When attachToRoot is false,
        // root only supplies layout parameters.
        return ViewDataBinding.<SessionViewNavigatorBinding>inflateInternal(inflater, R.layout.session_view_navigator, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static SessionViewNavigatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<SessionViewNavigatorBinding>inflateInternal(inflater, R.layout.session_view_navigator, null, false, component);
    }
    @Deprecated
    @NonNull
    public static SessionViewNavigatorBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view already inflated from session_view_navigator.
        return (SessionViewNavigatorBinding)bind(component, view, R.layout.session_view_navigator);
    }
}

/*
 * Declares the views and the handler of the community navigator layout, along with static
 * factories to inflate or bind it. The constructor sets the three view fields once. setHandler is
 * left to the subclass, which stores the handler in mHandler for getHandler to return. The short
 * inflate and bind overloads pass the default component from DataBindingUtil to the deprecated
 * ones, which work on R.layout.community_view_navigator.
 */
package com.talbevel.app.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.talbevel.app.ui.R;
import com.talbevel.app.ui.TalbevelCommunityListNavigator;

/**
 * Base binding for the community navigator layout: a ConstraintLayout root, a FrameLayout for
 * fragments and a BottomNavigationView. It also holds a TalbevelCommunityListNavigator handler.
 */
public abstract class CommunityViewNavigatorBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout container;
    @NonNull
    public final android.widget.FrameLayout fragmentContainer;
    @NonNull
    public final com.google.android.material.bottomnavigation.BottomNavigationView navigation;
    /**
     * Holds the handler from the last setHandler call, and stays null until one is set.
     */
    protected TalbevelCommunityListNavigator mHandler;

    public CommunityViewNavigatorBinding(@Nullable java.lang.Object bindingComponent, @NonNull View root, int localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout container
        , android.widget.FrameLayout fragmentContainer
        , com.google.android.material.bottomnavigation.BottomNavigationView navigation
    ) {
        // localFieldCount tells the base class how many observables the subclass may register.
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.fragmentContainer = fragmentContainer;
        this.navigation = navigation;
    }
    public abstract void setHandler(@Nullable TalbevelCommunityListNavigator Handler);
    @Nullable
    public TalbevelCommunityListNavigator getHandler() {
        return mHandler;
    }
    @NonNull
    public static CommunityViewNavigatorBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Default-component overload, and root and attachToRoot go straight through to
        // inflateInternal.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CommunityViewNavigatorBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates without a parent, so the result is not attached to any view group.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CommunityViewNavigatorBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CommunityViewNavigatorBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable java.lang.Object component) {
        // Inflates community_view_navigator and casts the result to this base type.
        return (CommunityViewNavigatorBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.community_view_navigator,
                root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static CommunityViewNavigatorBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable java.lang.Object component) {
        // Passes a null parent and false, matching the one-argument inflate.
        return (CommunityViewNavigatorBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.community_view_navigator,
                null, false, component);
    }
    @Deprecated
    @NonNull
    public static CommunityViewNavigatorBinding bind(@NonNull android.view.View view, @Nullable java.lang.Object component) {
        // Binds a view already inflated from community_view_navigator. The cast relies on the view
        // having come from that layout.
        return (CommunityViewNavigatorBinding)bind(component, view, R.layout.community_view_navigator);
    }
}

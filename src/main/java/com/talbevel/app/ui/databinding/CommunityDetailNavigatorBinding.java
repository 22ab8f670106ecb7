/*
 * Declares the binding for the community_detail_navigator layout. It holds the container, fragment
 * container and bottom navigation views and a CommunityDetailNavigator handler, and leaves
 * applying the handler to a subclass through setHandler. The inflate and bind methods without a
 * component argument fill in the app's default binding component and end in the deprecated
 * overloads, which work on that one layout.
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
import com.talbevel.app.ui.CommunityDetailNavigator;
import com.talbevel.app.ui.R;

public abstract class CommunityDetailNavigatorBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final FrameLayout fragmentContainer;
    @NonNull
    public final BottomNavigationView navigation;
    /**
     * Assigned by the subclass's setHandler and read back through getHandler; it may be null.
     */
    protected CommunityDetailNavigator mHandler;

    public CommunityDetailNavigatorBinding(
            final Object _bindingComponent,
            final View _root,
            final int _localFieldCount,
            final ConstraintLayout container,
            final FrameLayout fragmentContainer,
            final BottomNavigationView navigation) {
        // The views arrive as arguments and are kept in final fields, so each binding refers to
        // one fixed view tree.
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.fragmentContainer = fragmentContainer;
        this.navigation = navigation;
    }

    @NonNull
    public static CommunityDetailNavigatorBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        // Uses DataBindingUtil's default component, as do the other overloads without a component
        // argument.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CommunityDetailNavigatorBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CommunityDetailNavigatorBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public CommunityDetailNavigator getHandler() {
        return mHandler;
    }

    public abstract void setHandler(@Nullable CommunityDetailNavigator mHandler);

    @NonNull
    @Deprecated
    public static CommunityDetailNavigatorBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final Object bindingComponent) {
        // Always inflates community_detail_navigator; with attachToRoot false, the root only
        // supplies layout parameters.
        return (CommunityDetailNavigatorBinding) inflateInternal(inflater, R.layout.community_detail_navigator, root, attachToRoot, bindingComponent);
    }

    @NonNull
    @Deprecated
    public static CommunityDetailNavigatorBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final Object bindingComponent) {
        return (CommunityDetailNavigatorBinding) inflateInternal(inflater, R.layout.community_detail_navigator, null, false, bindingComponent);
    }

    @NonNull
    @Deprecated
    public static CommunityDetailNavigatorBinding bind(@NonNull final View view, @Nullable final Object bindingComponent) {
        // The cast holds only when the view is the root of a community_detail_navigator layout.
        return (CommunityDetailNavigatorBinding) bind(bindingComponent, view, R.layout.community_detail_navigator);
    }
}

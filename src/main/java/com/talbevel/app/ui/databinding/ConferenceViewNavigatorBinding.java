/*
 * Holds references to the container, the fragment host and the bottom navigation view of the
 * conference navigator layout, plus a bound TalbevelConferenceListNavigator handler. Instances
 * come from inflate, which builds a new view tree, or from bind, which wraps an existing one. The
 * subclass fills the fields and implements setHandler so that a change schedules a rebind.
 */
package com.talbevel.app.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.talbevel.app.ui.R;
import com.talbevel.app.ui.TalbevelConferenceListNavigator;

public abstract class ConferenceViewNavigatorBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final BottomNavigationView navigation;

  /**
   * Read by getHandler. The subclass setter is the path that also marks this value dirty and
   * requests a rebind.
   */
  @Bindable
  protected TalbevelConferenceListNavigator mHandler;

  public ConferenceViewNavigatorBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout container, FrameLayout fragmentContainer,
      BottomNavigationView navigation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.fragmentContainer = fragmentContainer;
    this.navigation = navigation;
  }

  public abstract void setHandler(@Nullable TalbevelConferenceListNavigator handler);

  @Nullable
  public TalbevelConferenceListNavigator getHandler() {
    return mHandler;
  }

  /**
   * When attachToRoot is false, root only supplies layout parameters for the inflated view.
   */
  @NonNull
  public static ConferenceViewNavigatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ConferenceViewNavigatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ConferenceViewNavigatorBinding>inflateInternal(inflater, R.layout.conference_view_navigator, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent container, so no parent layout parameters are applied.
   */
  @NonNull
  public static ConferenceViewNavigatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ConferenceViewNavigatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ConferenceViewNavigatorBinding>inflateInternal(inflater, R.layout.conference_view_navigator, null, false, component);
  }

  public static ConferenceViewNavigatorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the view was inflated from R.layout.conference_view_navigator.
   */
  @Deprecated
  public static ConferenceViewNavigatorBinding bind(@NonNull View view, @Nullable Object component) {
    return (ConferenceViewNavigatorBinding)bind(component, view, R.layout.conference_view_navigator);
  }
}

/*
 * Binding for the quiz_assign_tab_screen layout, exposing its TabLayout and ViewPager and one
 * bindable MainViewModel. The static inflate and bind overloads funnel into ViewDataBinding's
 * inflateInternal or bind with R.layout.quiz_assign_tab_screen. The overloads without a component
 * pass null as the binding component after calling getDefaultComponent. A concrete subclass must
 * implement setMainViewModel, while getMainViewModel reads the protected field that the setter
 * writes.
 */
package com.talbevel.app.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.talbevel.app.ui.R;

import app.courselist.MainViewModel;

public abstract class QuizAssignTabScreenBinding extends ViewDataBinding {
  /**
   * Written by the subclass's setMainViewModel and read back by getMainViewModel; it stays null
   * until a model is set.
   */
  @Bindable
  protected MainViewModel mMainViewModel;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Only the two views with ids are passed in; the root view is not stored in this class.
   */
  public QuizAssignTabScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout tabs, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabs = tabs;
    this.viewPager = viewPager;
  }

  @NonNull
  public static QuizAssignTabScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This call makes sure DataBindingUtil is initialised.
    DataBindingUtil.getDefaultComponent();
    // Forwards null rather than the default component to the four-argument overload.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static QuizAssignTabScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // When attachToRoot is true and root is non-null, the inflated layout is added to root;
    // otherwise root only supplies layout parameters.
    return ViewDataBinding.<QuizAssignTabScreenBinding>inflateInternal(inflater, R.layout.quiz_assign_tab_screen, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static QuizAssignTabScreenBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    // Ends in inflateInternal with a null parent and no attach, so the caller is responsible for
    // placing the returned root view.
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static QuizAssignTabScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<QuizAssignTabScreenBinding>inflateInternal(inflater, R.layout.quiz_assign_tab_screen, null, false, bindingComponent);
  }

  public static QuizAssignTabScreenBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    // Wraps a view already inflated from quiz_assign_tab_screen, with a null binding component.
    return bind(view, null);
  }

  @Deprecated
  public static QuizAssignTabScreenBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (QuizAssignTabScreenBinding)bind(bindingComponent, view, R.layout.quiz_assign_tab_screen);
  }

  /**
   * Abstract so the concrete binding decides how a new model is stored; callers may pass null.
   */
  public abstract void setMainViewModel(@Nullable MainViewModel mainViewModel);

  @Nullable
  public MainViewModel getMainViewModel() {
    // Returns whatever the last setMainViewModel call stored, or null if none has been made.
    return mMainViewModel;
  }
}

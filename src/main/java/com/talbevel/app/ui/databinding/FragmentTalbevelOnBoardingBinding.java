/*
 * Gives typed access to the five views of fragment_talbevel_on_boarding: a ViewPager2, a
 * TabLayout, a ConstraintLayout container and two text views. All the bind and inflate methods end
 * in the ViewDataBinding helpers with this layout's id and cast the result to this type. The
 * shorter forms fill in DataBindingUtil's default component. The view fields are final and set
 * only by the constructor.
 */
package com.talbevel.app.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.talbevel.app.animation.CustomAnimatedTextView;
import com.talbevel.app.ui.R;

public abstract class FragmentTalbevelOnBoardingBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout llBtns;

  @NonNull
  public final TabLayout tblCourseDots;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final CustomAnimatedTextView tvNext;

  @NonNull
  public final ViewPager2 vpSlider;

  /**
   * The subclass passes the views in this order, which is alphabetical by field name, not the
   * order of their slots.
   */
  public FragmentTalbevelOnBoardingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout llBtns, TabLayout tblCourseDots, TextView tvBack,
      CustomAnimatedTextView tvNext, ViewPager2 vpSlider) {
    // The base class takes the component, root view and observed local field count before the
    // fields are set.
    super(_bindingComponent, _root, _localFieldCount);
    this.llBtns = llBtns;
    this.tblCourseDots = tblCourseDots;
    this.tvBack = tvBack;
    this.tvNext = tvNext;
    this.vpSlider = vpSlider;
  }

  /**
   * Binds a view already inflated from fragment_talbevel_on_boarding, using the default binding
   * component.
   */
  public static FragmentTalbevelOnBoardingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentTalbevelOnBoardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot pass unchanged to the four-argument form, together with the default
    // component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The result is cast to this type, so the view must come from fragment_talbevel_on_boarding.
   */
  @Deprecated
  public static FragmentTalbevelOnBoardingBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentTalbevelOnBoardingBinding)bind(component, view, R.layout.fragment_talbevel_on_boarding);
  }

  @Deprecated
  public static FragmentTalbevelOnBoardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by its id, and the resulting binding is cast to this
    // type.
    return (FragmentTalbevelOnBoardingBinding)inflateInternal(inflater, R.layout.fragment_talbevel_on_boarding, root, attachToRoot, component);
  }

  /**
   * Without a parent, the returned root view is detached and the caller must add it to a
   * hierarchy.
   */
  public static FragmentTalbevelOnBoardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTalbevelOnBoardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false inflates the root with no parent.
    return (FragmentTalbevelOnBoardingBinding)inflateInternal(inflater, R.layout.fragment_talbevel_on_boarding, null, false, component);
  }
}

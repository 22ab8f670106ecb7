/*
 * Holds typed references to the seven views of the support screen layout: a FrameLayout, a
 * FloatingActionButton, a LinearLayoutCompat, two CustomAnimatedTextViews, a
 * CustomAnimatedLinearLayout and a RecyclerView. The constructor only stores the views it is
 * given. The static inflate and bind methods route to ViewDataBinding helpers keyed by
 * R.layout.fragment_talbevel_support, using DataBindingUtil.getDefaultComponent() when no
 * component is passed. No variables are declared, so after inflating, a caller only reads these
 * fields.
 */
package com.talbevel.app.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.talbevel.app.animation.CustomAnimatedLinearLayout;
import com.talbevel.app.animation.CustomAnimatedTextView;
import com.talbevel.app.ui.R;

public abstract class FragmentTalbevelSupportBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout cclRecycler;

  @NonNull
  public final FloatingActionButton fabCircle;

  @NonNull
  public final LinearLayoutCompat llcFloatingBtn;

  @NonNull
  public final CustomAnimatedTextView newRequestText;

  @NonNull
  public final CustomAnimatedLinearLayout supportBl;

  @NonNull
  public final CustomAnimatedTextView supportLs;

  @NonNull
  public final RecyclerView supportRecyclerView;

  /**
   * The subclass passes the views by position, so this order must match
   * FragmentTalbevelSupportBindingImpl. The two CustomAnimatedTextView parameters can be swapped
   * without a compile error.
   */
  public FragmentTalbevelSupportBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout cclRecycler, FloatingActionButton fabCircle,
      LinearLayoutCompat llcFloatingBtn, CustomAnimatedTextView newRequestText,
      CustomAnimatedLinearLayout supportBl, CustomAnimatedTextView supportLs,
      RecyclerView supportRecyclerView) {
    // The local field count goes to ViewDataBinding unchanged; the view arguments are stored
    // without any null check.
    super(_bindingComponent, _root, _localFieldCount);
    this.cclRecycler = cclRecycler;
    this.fabCircle = fabCircle;
    this.llcFloatingBtn = llcFloatingBtn;
    this.newRequestText = newRequestText;
    this.supportBl = supportBl;
    this.supportLs = supportLs;
    this.supportRecyclerView = supportRecyclerView;
  }

  /**
   * The result is a binding for the inflated layout whether or not attachToRoot added it to root.
   */
  @NonNull
  public static FragmentTalbevelSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @Deprecated
  @NonNull
  public static FragmentTalbevelSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTalbevelSupportBinding>inflateInternal(inflater, R.layout.fragment_talbevel_support, root, attachToRoot, component);
  }

  /**
   * Leaves the inflated view without a parent, so the caller has to add it to a container.
   */
  @NonNull
  public static FragmentTalbevelSupportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater)} instead.
   */
  @Deprecated
  @NonNull
  public static FragmentTalbevelSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTalbevelSupportBinding>inflateInternal(inflater, R.layout.fragment_talbevel_support, null, false, component);
  }

  /**
   * The view should come from an inflated fragment_talbevel_support layout; the cast in the
   * two-argument form throws ClassCastException if the binding obtained is of another class.
   */
  public static FragmentTalbevelSupportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #bind(View)} instead.
   */
  @Deprecated
  public static FragmentTalbevelSupportBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentTalbevelSupportBinding)bind(component, view, R.layout.fragment_talbevel_support);
  }
}

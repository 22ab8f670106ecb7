/*
 * Holds the typed view handles for the talbevel_greeting_activity_list layout and the static ways
 * to obtain them. Each inflate overload ends in ViewDataBinding.inflateInternal and each bind
 * overload in ViewDataBinding.bind, both keyed by the layout id, and a concrete subclass
 * constructor fills the three fields before the binding is returned. Overloads without a component
 * touch DataBindingUtil and pass null as the component.
 */
package com.talbevel.app.uilib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talbevel.app.animation.CustomAnimatedTextView;
import com.talbevel.app.uilib.R;

/**
 * View references for the talbevel_greeting_activity_list layout, set once in the constructor.
 * llListItem is the layout's root view, and all three fields are non-null.
 */
public abstract class TalbevelGreetingActivityListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivActivityIcon;

  @NonNull
  public final LinearLayout llListItem;

  @NonNull
  public final CustomAnimatedTextView tvList;

  /**
   * The three views are stored as given, in alphabetical field order; llListItem receives the root
   * view itself.
   */
  public TalbevelGreetingActivityListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivActivityIcon, LinearLayout llListItem,
      CustomAnimatedTextView tvList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivActivityIcon = ivActivityIcon;
    this.llListItem = llListItem;
    this.tvList = tvList;
  }

  @NonNull
  public static TalbevelGreetingActivityListBinding inflate(@NonNull LayoutInflater inflater) {
    // touches DataBindingUtil so its mapper is initialized
    DataBindingUtil.getDefaultComponent();
    // With null as the second argument, this resolves to inflate(LayoutInflater, Object): no
    // parent, no attaching and a null component.
    return inflate(inflater, null);
  }

  @NonNull
  public static TalbevelGreetingActivityListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Touches DataBindingUtil for the same reason as the single-argument inflate.
    DataBindingUtil.getDefaultComponent();
    // As with LayoutInflater, root with attachToRoot false only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static TalbevelGreetingActivityListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the list item and builds its binding in one call.
    return ViewDataBinding.<TalbevelGreetingActivityListBinding>inflateInternal(inflater, R.layout.talbevel_greeting_activity_list, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static TalbevelGreetingActivityListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TalbevelGreetingActivityListBinding>inflateInternal(inflater, R.layout.talbevel_greeting_activity_list, null, false, component);
  }

  public static TalbevelGreetingActivityListBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static TalbevelGreetingActivityListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the binding that the layout id selects, so the view must have been inflated from
    // talbevel_greeting_activity_list.
    return (TalbevelGreetingActivityListBinding)bind(component, view, R.layout.talbevel_greeting_activity_list);
  }
}

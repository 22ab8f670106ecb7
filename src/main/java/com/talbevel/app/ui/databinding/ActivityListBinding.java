/*
 * Typed handle on the activity_list layout: three CustomAnimatedTextView labels and one ImageView.
 * The static inflate and bind overloads all end in ViewDataBinding with R.layout.activity_list and
 * return ActivityListBindingImpl, which fills these fields by slot.
 */
package com.talbevel.app.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talbevel.app.animation.CustomAnimatedTextView;
import com.talbevel.app.ui.R;

public abstract class ActivityListBinding extends ViewDataBinding {
  @NonNull
  public final CustomAnimatedTextView activityAddedCounts;

  @NonNull
  public final CustomAnimatedTextView activityCount;

  @NonNull
  public final ImageView ivActivityImage;

  @NonNull
  public final CustomAnimatedTextView tvActivityType;

  /**
   * ActivityListBindingImpl supplies the four views in this order: added counts, count, image,
   * then type.
   */
  public ActivityListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomAnimatedTextView activityAddedCounts, CustomAnimatedTextView activityCount,
      ImageView ivActivityImage, CustomAnimatedTextView tvActivityType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityAddedCounts = activityAddedCounts;
    this.activityCount = activityCount;
    this.ivActivityImage = ivActivityImage;
    this.tvActivityType = tvActivityType;
  }

  /**
   * attachToRoot true adds the view to root; false uses root only for layout parameters.
   */
  @NonNull
  public static ActivityListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates detached with no parent, using the default component.
   */
  @NonNull
  public static ActivityListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path reaches this call or the overload below, each with
    // R.layout.activity_list.
    return ViewDataBinding.<ActivityListBinding>inflateInternal(inflater, R.layout.activity_list, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityListBinding>inflateInternal(inflater, R.layout.activity_list, null, false, component);
  }

  /**
   * Wraps a view that already holds the activity_list layout.
   */
  public static ActivityListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityListBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the general ViewDataBinding to this type.
    return (ActivityListBinding)bind(component, view, R.layout.activity_list);
  }
}

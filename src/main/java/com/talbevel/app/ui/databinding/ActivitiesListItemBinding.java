/*
 * Typed handle on the views of the activities_list_item layout, one public field per view. Every
 * static inflate and bind overload ends in ViewDataBinding, which inflates or binds that layout
 * and returns the concrete ActivitiesListItemBindingImpl. Overloads without a component argument
 * fill in DataBindingUtil's default component.
 */
package com.talbevel.app.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talbevel.app.animation.CustomAnimatedTextView;
import com.talbevel.app.ui.R;

public abstract class ActivitiesListItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView icCheck;

  @NonNull
  public final AppCompatImageView ivType;

  /**
   * Root of the layout; the Impl takes it from binding slot 0.
   */
  @NonNull
  public final LinearLayoutCompat llcMain;

  @NonNull
  public final CustomAnimatedTextView statusRestrict;

  @NonNull
  public final AppCompatTextView tvDate;

  @NonNull
  public final AppCompatTextView tvDateStatus;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvStatus;

  @NonNull
  public final AppCompatTextView tvType;

  /**
   * Views arrive by position. ActivitiesListItemBindingImpl passes them in this exact order, so a
   * reordered parameter list must be matched there.
   */
  public ActivitiesListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView icCheck, AppCompatImageView ivType, LinearLayoutCompat llcMain,
      CustomAnimatedTextView statusRestrict, AppCompatTextView tvDate,
      AppCompatTextView tvDateStatus, AppCompatTextView tvName, AppCompatTextView tvStatus,
      AppCompatTextView tvType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icCheck = icCheck;
    this.ivType = ivType;
    this.llcMain = llcMain;
    this.statusRestrict = statusRestrict;
    this.tvDate = tvDate;
    this.tvDateStatus = tvDateStatus;
    this.tvName = tvName;
    this.tvStatus = tvStatus;
    this.tvType = tvType;
  }

  /**
   * With attachToRoot true, the inflated view is added to root. With false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static ActivitiesListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, through the two-argument component overload.
   */
  @NonNull
  public static ActivitiesListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitiesListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitiesListItemBinding>inflateInternal(inflater, R.layout.activities_list_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivitiesListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitiesListItemBinding>inflateInternal(inflater, R.layout.activities_list_item, null, false, component);
  }

  /**
   * Wraps an already inflated activities_list_item view instead of inflating a new one.
   */
  public static ActivitiesListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitiesListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the inherited bind returns a general ViewDataBinding.
    return (ActivitiesListItemBinding)bind(component, view, R.layout.activities_list_item);
  }
}

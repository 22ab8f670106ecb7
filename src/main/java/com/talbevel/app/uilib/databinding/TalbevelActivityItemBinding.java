/*
 * Wraps the talbevel_activity_item layout: a concrete subclass passes the views it finds in an
 * inflated tree to the constructor. Callers then reach those views through public fields such as
 * cbSelect, pbProgress and tvActivityName. There are two factory families: inflate overloads
 * create the views from the layout id, and bind overloads adopt views inflated elsewhere. In each
 * family the shorter overloads forward with null defaults to a deprecated variant with a component
 * parameter, and only those variants call into ViewDataBinding.
 */
package com.talbevel.app.uilib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.talbevel.app.animation.CustomAnimatedTextView;
import com.talbevel.app.uilib.ResourceIds;

/**
 * Holds sixteen typed view references for the talbevel_activity_item layout. Every field is set once
 * in the constructor and is never reassigned.
 */
public abstract class TalbevelActivityItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView activityImage;

  @NonNull
  public final CardView cardViewCourse;

  @NonNull
  public final CheckBox cbSelect;

  @NonNull
  public final ImageView completion;

  @NonNull
  public final LinearLayoutCompat detailLayout;

  @NonNull
  public final ImageView ivOfflineStatus;

  @NonNull
  public final ImageView ivOptions;

  @NonNull
  public final ImageView ivRestrictIcon;

  @NonNull
  public final LinearLayoutCompat llcDate;

  @NonNull
  public final CustomAnimatedTextView newActivity;

  @NonNull
  public final ProgressBar pbProgress;

  @NonNull
  public final CustomAnimatedTextView tvActivityName;

  @NonNull
  public final CustomAnimatedTextView tvActivityType;

  @NonNull
  public final CustomAnimatedTextView tvCourseName;

  @NonNull
  public final CustomAnimatedTextView tvSubDetail;

  @NonNull
  public final CustomAnimatedTextView tvSubDetail2;

  /**
   * Arguments match the field declaration order; swapping two views of the same type, such as two
   * ImageViews, would compile and wire the wrong view to the field.
   */
  public TalbevelActivityItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView activityImage, CardView cardViewCourse, CheckBox cbSelect, ImageView completion,
      LinearLayoutCompat detailLayout, ImageView ivOfflineStatus, ImageView ivOptions,
      ImageView ivRestrictIcon, LinearLayoutCompat llcDate, CustomAnimatedTextView newActivity,
      ProgressBar pbProgress, CustomAnimatedTextView tvActivityName,
      CustomAnimatedTextView tvActivityType, CustomAnimatedTextView tvCourseName,
      CustomAnimatedTextView tvSubDetail, CustomAnimatedTextView tvSubDetail2) {
    super( _bindingComponent, _root, _localFieldCount);
    this.activityImage = activityImage;
    this.cardViewCourse = cardViewCourse;
    this.cbSelect = cbSelect;
    this.completion = completion;
    this.detailLayout = detailLayout;
    this.ivOfflineStatus = ivOfflineStatus;
    this.ivOptions = ivOptions;
    this.ivRestrictIcon = ivRestrictIcon;
    this.llcDate = llcDate;
    this.newActivity = newActivity;
    this.pbProgress = pbProgress;
    this.tvActivityName = tvActivityName;
    this.tvActivityType = tvActivityType;
    this.tvCourseName = tvCourseName;
    this.tvSubDetail = tvSubDetail;
    this.tvSubDetail2 = tvSubDetail2;
  }

  @NonNull
  public static TalbevelActivityItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the deprecated component overload with null, which inflates with no parent, so
    // the root's layout_ attributes are not resolved.
    return inflate(inflater, null);
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static TalbevelActivityItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Casts the binding that inflateInternal gets from DataBindingUtil for talbevel_activity_item
    // to this type.
    return (TalbevelActivityItemBinding)inflateInternal(inflater, ResourceIds.layout.talbevel_activity_item, null, false, bindingComponent);
  }

  @NonNull
  public static TalbevelActivityItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds no binding component before forwarding.
    return inflate(inflater, root, attachToRoot, null);
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static TalbevelActivityItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // LayoutInflater adds the view to root only when root is non-null and attachToRoot is true; a
    // non-null root still supplies layout parameters when the flag is false.
    return (TalbevelActivityItemBinding)inflateInternal(inflater, ResourceIds.layout.talbevel_activity_item, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static TalbevelActivityItemBinding bind(@NonNull View view) {
    // Binds a view that is already inflated. It must come from talbevel_activity_item, because that
    // layout id is passed along with it.
    return bind(view, null);
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static TalbevelActivityItemBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Delegates to ViewDataBinding's static bind, which asks DataBindingUtil for the binding of
    // that layout; the cast assumes it is of this type.
    return (TalbevelActivityItemBinding)bind(bindingComponent, view, ResourceIds.layout.talbevel_activity_item);
  }
}

/*
 * Exposes typed references to the six views of the topic_activity_type_item layout. It declares no
 * bindable variables, so it works only as a view holder. The static inflate overloads create the
 * layout, either under a parent or detached. The bind overloads wrap a view that is already
 * inflated. The overloads without a component pass DataBindingUtil's default component to the ones
 * that take it, and those call ViewDataBinding with R.layout.topic_activity_type_item and cast the
 * result to this type.
 */
package com.talbevel.app.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talbevel.app.ui.R;

public abstract class TopicActivityTypeItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clActivityType;

  @NonNull
  public final CardView cvFirstActivityBlock;

  @NonNull
  public final AppCompatImageView ivFirstActivityType;

  @NonNull
  public final LinearLayoutCompat llcRemainingCount;

  @NonNull
  public final TextView remainActivityTypeCount;

  @NonNull
  public final TextView tvFirstActivityType;

  /**
   * The views are resolved by the subclass and passed in. _localFieldCount goes unchanged to
   * ViewDataBinding, which sizes its observed-field tracking from it.
   */
  public TopicActivityTypeItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clActivityType, CardView cvFirstActivityBlock,
      AppCompatImageView ivFirstActivityType, LinearLayoutCompat llcRemainingCount,
      TextView remainActivityTypeCount, TextView tvFirstActivityType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clActivityType = clActivityType;
    this.cvFirstActivityBlock = cvFirstActivityBlock;
    this.ivFirstActivityType = ivFirstActivityType;
    this.llcRemainingCount = llcRemainingCount;
    this.remainActivityTypeCount = remainActivityTypeCount;
    this.tvFirstActivityType = tvFirstActivityType;
  }

  @NonNull
  public static TopicActivityTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Uses the default component set on DataBindingUtil, which can be null when none was
    // configured.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TopicActivityTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal attaches the inflated layout to root only when attachToRoot is true. It
    // returns the binding for the layout's root view.
    return ViewDataBinding.<TopicActivityTypeItemBinding>inflateInternal(inflater, R.layout.topic_activity_type_item, root, attachToRoot, component);
  }

  @NonNull
  public static TopicActivityTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must place the root view in a hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TopicActivityTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach false means the view is created detached.
    return ViewDataBinding.<TopicActivityTypeItemBinding>inflateInternal(inflater, R.layout.topic_activity_type_item, null, false, component);
  }

  public static TopicActivityTypeItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TopicActivityTypeItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only when the view came from topic_activity_type_item, because the base
    // bind picks the binding class from the layout id passed here.
    return (TopicActivityTypeItemBinding)bind(component, view, R.layout.topic_activity_type_item);
  }
}

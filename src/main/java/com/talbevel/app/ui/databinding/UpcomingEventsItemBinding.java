/*
 * Abstract binding for the upcoming events item layout that exposes seven child views as public
 * final fields, which the subclass fills once from the bindings array. It declares no bindable
 * variables, so callers set text and images on these views directly. The inflate overloads resolve
 * R.layout.upcoming_events_item through inflateInternal and default the component from
 * DataBindingUtil, while bind wraps an existing view.
 */
package com.talbevel.app.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talbevel.app.animation.CustomAnimatedTextView;
import com.talbevel.app.ui.R;

public abstract class UpcomingEventsItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView activityImage;

  @NonNull
  public final LinearLayoutCompat mainItemLayout;

  @NonNull
  public final CustomAnimatedTextView newActivity;

  @NonNull
  public final CustomAnimatedTextView tvActivityType;

  @NonNull
  public final AppCompatTextView tvEventName;

  @NonNull
  public final CustomAnimatedTextView tvEventTime;

  @NonNull
  public final AppCompatTextView tvType;

  /**
   * The subclass passes bindings[2], [1], [4], [3], [6], [7] and [5] in exactly this parameter
   * order, so reordering the parameters means changing both sides.
   */
  public UpcomingEventsItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView activityImage, LinearLayoutCompat mainItemLayout,
      CustomAnimatedTextView newActivity, CustomAnimatedTextView tvActivityType,
      AppCompatTextView tvEventName, CustomAnimatedTextView tvEventTime, AppCompatTextView tvType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityImage = activityImage;
    this.mainItemLayout = mainItemLayout;
    this.newActivity = newActivity;
    this.tvActivityType = tvActivityType;
    this.tvEventName = tvEventName;
    this.tvEventTime = tvEventTime;
    this.tvType = tvType;
  }

  @NonNull
  public static UpcomingEventsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component, so no per-call binding adapters are supplied.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UpcomingEventsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so layout params from a container are not applied and the caller
    // attaches the view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UpcomingEventsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated view is added to root, following LayoutInflater's
    // usual rule.
    return ViewDataBinding.<UpcomingEventsItemBinding>inflateInternal(inflater, R.layout.upcoming_events_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static UpcomingEventsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<UpcomingEventsItemBinding>inflateInternal(inflater, R.layout.upcoming_events_item, null, false, component);
  }

  public static UpcomingEventsItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UpcomingEventsItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects view to come from upcoming_events_item.
    return (UpcomingEventsItemBinding)bind(component, view, R.layout.upcoming_events_item);
  }
}

/*
 * Gives typed access to the views of the calendar_activity_list layout, plus static factories that
 * create or attach the binding. Each inflate overload that has no component argument adds
 * DataBindingUtil's default component. All of them end in ViewDataBinding.inflateInternal with
 * this layout id. bind wraps a view that is already inflated. The concrete subclass supplies the
 * view lookup and the rebinding.
 */
package com.talbevel.app.uilib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talbevel.app.animation.CustomAnimatedTextView;
import com.talbevel.app.uilib.ResourceIds;

public abstract class CalendarActivityListBinding extends ViewDataBinding {
  @NonNull
  public final CustomAnimatedTextView catvDate;

  @NonNull
  public final CustomAnimatedTextView catvMonth;

  @NonNull
  public final TalbevelActivityItemBinding incActivityItem;

  @NonNull
  public final CardView llcDate;

  @NonNull
  public final LinearLayoutCompat llcListEvent;

  /**
   * Arguments are taken by position, so a subclass must pass views in exactly this order; the
   * field count tells the base class how many observed fields to track.
   */
  public CalendarActivityListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomAnimatedTextView catvDate, CustomAnimatedTextView catvMonth,
      TalbevelActivityItemBinding incActivityItem, CardView llcDate,
      LinearLayoutCompat llcListEvent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.catvDate = catvDate;
    this.catvMonth = catvMonth;
    this.incActivityItem = incActivityItem;
    this.llcDate = llcDate;
    this.llcListEvent = llcListEvent;
  }

  @NonNull
  public static CalendarActivityListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CalendarActivityListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CalendarActivityListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CalendarActivityListBinding>inflateInternal(inflater, ResourceIds.layout.calendar_activity_list, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static CalendarActivityListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent and attachToRoot is false, so the returned root is detached and the
    // caller must add it to a hierarchy.
    return ViewDataBinding.<CalendarActivityListBinding>inflateInternal(inflater, ResourceIds.layout.calendar_activity_list, null, false, component);
  }

  public static CalendarActivityListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CalendarActivityListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from calendar_activity_list, whose id is
    // passed along.
    return (CalendarActivityListBinding)bind(component, view, ResourceIds.layout.calendar_activity_list);
  }
}

/*
 * Holds typed references to the views of the timetable_dashboard_item layout, plus one bindable
 * TimeTableDTO, and offers static factories that inflate or attach that layout. Each factory
 * without a component argument fills in DataBindingUtil's default component and forwards to the
 * overload that takes one. That overload calls ViewDataBinding.inflateInternal or the base bind
 * with R.layout.timetable_dashboard_item and casts the result. setDatamodel is abstract, so the
 * concrete subclass decides how a new model marks its dirty state and schedules a rebind.
 * getDatamodel only returns the stored field.
 */
package com.talbevel.app.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talbevel.app.bean.TimeTableDTO;
import com.talbevel.app.ui.R;

public abstract class TimetableDashboardItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView dateId;

  @NonNull
  public final CardView mainItemLayout;

  @NonNull
  public final TextView nameId;

  @NonNull
  public final TextView teacherId;

  @NonNull
  public final TextView timeId;

  @NonNull
  public final LinearLayout timetableLayout;

  @Bindable
  protected TimeTableDTO mDatamodel;

  /**
   * The views arrive already resolved by the subclass, and this constructor only stores them.
   * _localFieldCount is the number of observed local fields and is handed on unchanged to
   * ViewDataBinding.
   */
  public TimetableDashboardItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView dateId, CardView mainItemLayout, TextView nameId, TextView teacherId, TextView timeId,
      LinearLayout timetableLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dateId = dateId;
    this.mainItemLayout = mainItemLayout;
    this.nameId = nameId;
    this.teacherId = teacherId;
    this.timeId = timeId;
    this.timetableLayout = timetableLayout;
  }

  /**
   * Implementations must store the model, mark it dirty and request a rebind. Null is allowed and
   * leaves the bound text empty.
   */
  public abstract void setDatamodel(@Nullable TimeTableDTO datamodel);

  @Nullable
  public TimeTableDTO getDatamodel() {
    return mDatamodel;
  }

  @NonNull
  public static TimetableDashboardItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default binding component, which may be null when none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TimetableDashboardItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout with root as parent and attaches it only when
    // attachToRoot is true. It then returns the binding created for that layout's root view.
    return ViewDataBinding.<TimetableDashboardItemBinding>inflateInternal(inflater, R.layout.timetable_dashboard_item, root, attachToRoot, component);
  }

  @NonNull
  public static TimetableDashboardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TimetableDashboardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent the layout is never attached, so the caller must add binding.getRoot() to
    // a view tree itself.
    return ViewDataBinding.<TimetableDashboardItemBinding>inflateInternal(inflater, R.layout.timetable_dashboard_item, null, false, component);
  }

  public static TimetableDashboardItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TimetableDashboardItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from timetable_dashboard_item, since the base bind
    // picks the binding class from the layout id given here.
    return (TimetableDashboardItemBinding)bind(component, view, R.layout.timetable_dashboard_item);
  }
}

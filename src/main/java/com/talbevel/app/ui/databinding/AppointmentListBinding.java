/*
 * Exposes the appointment list layout's RecyclerView and one bindable AppListData variable. The
 * inflate and bind factories mirror those of the other bindings and target
 * R.layout.appointment_list. setAppList is left to the subclass, which stores the value and
 * schedules a rebind. getAppList just returns the stored field.
 */
package com.talbevel.app.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talbevel.app.ui.R;

import app.courselist.AppListData;

public abstract class AppointmentListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recycleeapp;

  @Bindable
  protected AppListData mAppList;

  /**
   * recycleeapp is the only view handed up. In the subclass it is the layout's root view.
   */
  public AppointmentListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recycleeapp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recycleeapp = recycleeapp;
  }

  @NonNull
  public static AppointmentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AppointmentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<AppointmentListBinding>inflateInternal(inflater, R.layout.appointment_list, root, attachToRoot, component);
  }

  @NonNull
  public static AppointmentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AppointmentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AppointmentListBinding>inflateInternal(inflater, R.layout.appointment_list, null, false, component);
  }

  public static AppointmentListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AppointmentListBinding bind(@NonNull View view, @Nullable Object component) {
    return (AppointmentListBinding)bind(component, view, R.layout.appointment_list);
  }

  /**
   * The implementing class stores the value, marks it dirty and requests a rebind. Callers should
   * use this setter rather than writing mAppList directly.
   */
  public abstract void setAppList(@Nullable AppListData appList);

  @Nullable
  public AppListData getAppList() {
    return mAppList;
  }
}

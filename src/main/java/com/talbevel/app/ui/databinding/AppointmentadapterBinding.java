/*
 * Exposes the four views of the appointmentadapter layout: three date text views and a nested
 * RecyclerView. It also declares three bindable variables, an adapter, an AppointmentModel and a
 * date string. The inflate and bind factories target R.layout.appointmentadapter and forward to
 * the deprecated overloads with the default component. Each variable has an abstract setter that
 * the subclass implements and a plain getter that returns the stored field.
 */
package com.talbevel.app.ui.databinding;

import app.ui.list.AppointmentListAdapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talbevel.app.animation.CustomAnimatedTextView;
import com.talbevel.app.ui.R;

import app.courselist.AppointmentModel;

public abstract class AppointmentadapterBinding extends ViewDataBinding {
  @NonNull
  public final CustomAnimatedTextView appdatedisplay;

  @NonNull
  public final CustomAnimatedTextView appmonth;

  @NonNull
  public final CustomAnimatedTextView appyear;

  @NonNull
  public final RecyclerView recycleeappinner;

  /**
   * Null until setAppListAdapter is called. The subclass setter only stores it.
   */
  @Bindable
  protected AppointmentListAdapter mAppListAdapter;

  /**
   * Only this variable drives a rebind in the subclass: its appSubList feeds the inner
   * RecyclerView.
   */
  @Bindable
  protected AppointmentModel mAppObj;

  /**
   * Stored as given, with null allowed. Nothing in the subclass reads it when binding.
   */
  @Bindable
  protected String mDate;

  /**
   * The views must arrive in this order: the subclass passes bindings slots 2, 3, 4 and then 1.
   */
  public AppointmentadapterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomAnimatedTextView appdatedisplay, CustomAnimatedTextView appmonth,
      CustomAnimatedTextView appyear, RecyclerView recycleeappinner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appdatedisplay = appdatedisplay;
    this.appmonth = appmonth;
    this.appyear = appyear;
    this.recycleeappinner = recycleeappinner;
  }

  @NonNull
  public static AppointmentadapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AppointmentadapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AppointmentadapterBinding>inflateInternal(inflater, R.layout.appointmentadapter, root, attachToRoot, component);
  }

  @NonNull
  public static AppointmentadapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AppointmentadapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AppointmentadapterBinding>inflateInternal(inflater, R.layout.appointmentadapter, null, false, component);
  }

  public static AppointmentadapterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AppointmentadapterBinding bind(@NonNull View view, @Nullable Object component) {
    return (AppointmentadapterBinding)bind(component, view, R.layout.appointmentadapter);
  }

  /**
   * Implemented as a plain store, so setting it triggers no rebind and no change notification.
   */
  public abstract void setAppListAdapter(@Nullable AppointmentListAdapter AppListAdapter);

  @Nullable
  public AppointmentListAdapter getAppListAdapter() {
    return mAppListAdapter;
  }

  /**
   * The implementation marks flag 0x8 and requests a rebind, so the nested list is rebound on the
   * next pass.
   */
  public abstract void setAppObj(@Nullable AppointmentModel AppObj);

  @Nullable
  public AppointmentModel getAppObj() {
    return mAppObj;
  }

  /**
   * Implemented as a plain store, and the date views are not filled from it by the binding.
   */
  public abstract void setDate(@Nullable String Date);

  @Nullable
  public String getDate() {
    return mDate;
  }
}

/*
 * Exposes the seven views of the appointmentsubadapter layout: time, duration, location and
 * profile text views, plus a description title, text and their container. It declares two bindable
 * variables, an AppointmentAdapter and an AppModel. The static inflate and bind factories follow
 * the same pattern as the other bindings, forwarding default-component calls to deprecated
 * overloads with R.layout.appointmentsubadapter. The setters are abstract, and the getters return
 * the stored fields.
 */
package com.talbevel.app.ui.databinding;

import app.ui.list.AppointmentAdapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talbevel.app.animation.CustomAnimatedLinearLayout;
import com.talbevel.app.animation.CustomAnimatedTextView;
import com.talbevel.app.ui.R;

import app.session.AppModel;

public abstract class AppointmentsubadapterBinding extends ViewDataBinding {
  @NonNull
  public final CustomAnimatedTextView appdurationtime;

  @NonNull
  public final CustomAnimatedTextView applocation;

  @NonNull
  public final CustomAnimatedTextView appprofiletime;

  @NonNull
  public final CustomAnimatedTextView apptime;

  @NonNull
  public final TextView descTitle;

  @NonNull
  public final CustomAnimatedLinearLayout descriptionLayout;

  @NonNull
  public final CustomAnimatedTextView descriptionText;

  /**
   * Null until setAppSubAdapter is called. The subclass decides whether setting it triggers a
   * rebind.
   */
  @Bindable
  protected AppointmentAdapter mAppSubAdapter;

  /**
   * The row's AppModel is held here. It stays null until setAppmodelObj is called.
   */
  @Bindable
  protected AppModel mAppmodelObj;

  /**
   * The view arguments are stored in the order they are given. A subclass must pass them in this
   * same order to match the fields.
   */
  public AppointmentsubadapterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomAnimatedTextView appdurationtime, CustomAnimatedTextView applocation,
      CustomAnimatedTextView appprofiletime, CustomAnimatedTextView apptime, TextView descTitle,
      CustomAnimatedLinearLayout descriptionLayout, CustomAnimatedTextView descriptionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appdurationtime = appdurationtime;
    this.applocation = applocation;
    this.appprofiletime = appprofiletime;
    this.apptime = apptime;
    this.descTitle = descTitle;
    this.descriptionLayout = descriptionLayout;
    this.descriptionText = descriptionText;
  }

  /**
   * When attachToRoot is false, root only supplies layout parameters, and the caller adds the view
   * later.
   */
  @NonNull
  public static AppointmentsubadapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AppointmentsubadapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AppointmentsubadapterBinding>inflateInternal(inflater, R.layout.appointmentsubadapter, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so no container layout parameters are applied.
   */
  @NonNull
  public static AppointmentsubadapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AppointmentsubadapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AppointmentsubadapterBinding>inflateInternal(inflater, R.layout.appointmentsubadapter, null, false, component);
  }

  /**
   * The view must be the root of an inflated appointmentsubadapter layout.
   */
  public static AppointmentsubadapterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AppointmentsubadapterBinding bind(@NonNull View view, @Nullable Object component) {
    return (AppointmentsubadapterBinding)bind(component, view, R.layout.appointmentsubadapter);
  }

  /**
   * Left to the subclass, which decides how storing the adapter affects binding.
   */
  public abstract void setAppSubAdapter(@Nullable AppointmentAdapter AppSubAdapter);

  @Nullable
  public AppointmentAdapter getAppSubAdapter() {
    return mAppSubAdapter;
  }

  /**
   * Left to the subclass, and getAppmodelObj reads back whatever it stored.
   */
  public abstract void setAppmodelObj(@Nullable AppModel AppmodelObj);

  @Nullable
  public AppModel getAppmodelObj() {
    return mAppmodelObj;
  }
}

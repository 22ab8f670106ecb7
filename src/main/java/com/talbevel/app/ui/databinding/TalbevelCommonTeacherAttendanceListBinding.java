/*
 * Declares the typed handle to the switch in the talbevel_common_teacher_attendance_list layout
 * and the static ways to obtain a binding for it. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id. The overloads that
 * take no component pass DataBindingUtil.getDefaultComponent() in its place.
 */
package com.talbevel.app.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talbevel.app.ui.R;

/**
 * Base for talbevel_common_teacher_attendance_list. It exposes only switch1 and declares no model
 * variable.
 */
public abstract class TalbevelCommonTeacherAttendanceListBinding extends ViewDataBinding {
  public final Switch switch1;

  /**
   * _localFieldCount is the number of observable slots the subclass may register listeners on;
   * switch1 arrives already cast.
   */
  public TalbevelCommonTeacherAttendanceListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Switch switch1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.switch1 = switch1;
  }

  @NonNull
  public static TalbevelCommonTeacherAttendanceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which is null when none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TalbevelCommonTeacherAttendanceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; a null root gives the layout no
    // parent layout parameters.
    return ViewDataBinding.<TalbevelCommonTeacherAttendanceListBinding>inflateInternal(inflater, R.layout.talbevel_common_teacher_attendance_list, root, attachToRoot, component);
  }

  @NonNull
  public static TalbevelCommonTeacherAttendanceListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TalbevelCommonTeacherAttendanceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as a null root and false: the tree is created detached.
    return ViewDataBinding.<TalbevelCommonTeacherAttendanceListBinding>inflateInternal(inflater, R.layout.talbevel_common_teacher_attendance_list, null, false, component);
  }

  public static TalbevelCommonTeacherAttendanceListBinding bind(@NonNull View view) {
    // Uses the default component, which is null when none has been set.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TalbevelCommonTeacherAttendanceListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view came from talbevel_common_teacher_attendance_list.
    return (TalbevelCommonTeacherAttendanceListBinding)bind(component, view, R.layout.talbevel_common_teacher_attendance_list);
  }
}

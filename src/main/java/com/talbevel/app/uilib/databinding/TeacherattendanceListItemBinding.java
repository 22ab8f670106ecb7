/*
 * Gives typed access to the absent and present status texts, a CheckBox and a Switch of the
 * teacherattendance_list_item layout. It also holds one bindable CommonAttendanceDTO in mStudent,
 * set through setStudent. setStudent is left to a subclass, and getStudent returns the last value
 * set, or null. Unlike the other bindings above, the overloads without a component fetch
 * DataBindingUtil.getDefaultComponent() and pass it on to the deprecated overloads, which forward
 * it to ViewDataBinding.
 */
package com.talbevel.app.uilib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.talbevel.app.bean.CommonAttendanceDTO;
import com.talbevel.app.uilib.ResourceIds;

public abstract class TeacherattendanceListItemBinding extends ViewDataBinding {
  public final TextView absentStatus;

  public final CheckBox checkbox1;

  public final TextView presentStatus;

  public final Switch switch1;

  /**
   * Holds the DTO for the binding pass; getStudent returns it unchanged.
   */
  protected CommonAttendanceDTO mStudent;

  /**
   * The views must be given in exactly this order; the fields are assigned straight from the
   * parameters.
   */
  public TeacherattendanceListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView absentStatus, CheckBox checkbox1, TextView presentStatus,
      Switch switch1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.absentStatus = absentStatus;
    this.checkbox1 = checkbox1;
    this.presentStatus = presentStatus;
    this.switch1 = switch1;
  }

  /**
   * Accepts null.
   */
  public abstract void setStudent(@Nullable CommonAttendanceDTO student);

  @Nullable
  public CommonAttendanceDTO getStudent() {
    return mStudent;
  }

  public static TeacherattendanceListItemBinding bind(View view) {
    // The cast in the overload below relies on this layout id resolving to a
    // TeacherattendanceListItemBinding subclass.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TeacherattendanceListItemBinding bind(View view, Object component) {
    // The component is passed through unchanged. The overloads without it pass the default one.
    return (TeacherattendanceListItemBinding) ViewDataBinding.bind(component, view, ResourceIds.layout.teacherattendance_list_item);
  }

  public static TeacherattendanceListItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TeacherattendanceListItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // root and attachToRoot follow LayoutInflater: when attachToRoot is true, the inflated tree is
    // added to root.
    return ViewDataBinding.<TeacherattendanceListItemBinding>inflateInternal(inflater, ResourceIds.layout.teacherattendance_list_item, root, attachToRoot, component);
  }

  public static TeacherattendanceListItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TeacherattendanceListItemBinding inflate(LayoutInflater inflater, Object component) {
    // Inflates with no parent and no attachment, so the root gets no layout parameters from a
    // container.
    return ViewDataBinding.<TeacherattendanceListItemBinding>inflateInternal(inflater, ResourceIds.layout.teacherattendance_list_item, null, false, component);
  }
}

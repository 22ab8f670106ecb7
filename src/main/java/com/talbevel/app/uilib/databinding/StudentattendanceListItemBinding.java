/*
 * Gives typed access to the views of the studentattendance_list_item layout: two status texts,
 * code and name texts, an edit button, a switch and a validation image. It also holds one bindable
 * CommonAttendanceDTO in mStudent. setStudent is left to the subclass, which stores the DTO and
 * schedules a rebind that derives the bound views from it, and getStudent returns the last value
 * set, or null. Binding an existing view or inflating the layout goes through ViewDataBinding with
 * ResourceIds.layout.studentattendance_list_item, and the overloads without a component pass null.
 */
package com.talbevel.app.uilib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.talbevel.app.bean.CommonAttendanceDTO;
import com.talbevel.app.uilib.ResourceIds;

public abstract class StudentattendanceListItemBinding extends ViewDataBinding {
  public final TextView absentStatus;

  public final TextView codeText;

  public final ImageView editBtn;

  public final TextView presentStatus;

  public final TextView studentName;

  public final Switch switchId;

  public final ImageView validationImageId;

  /**
   * Read once per binding pass and not observed itself. A DTO changed in place therefore shows
   * only after setStudent or invalidateAll runs again.
   */
  protected CommonAttendanceDTO mStudent;

  /**
   * The views arrive already located and in exactly this order. A subclass that swapped two
   * TextViews would show data in the wrong view without any error.
   */
  public StudentattendanceListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView absentStatus, TextView codeText, ImageView editBtn, TextView presentStatus,
      TextView studentName, Switch switchId, ImageView validationImageId) {
    super(_bindingComponent, _root, _localFieldCount);
    this.absentStatus = absentStatus;
    this.codeText = codeText;
    this.editBtn = editBtn;
    this.presentStatus = presentStatus;
    this.studentName = studentName;
    this.switchId = switchId;
    this.validationImageId = validationImageId;
  }

  public abstract void setStudent(@Nullable CommonAttendanceDTO student);

  @Nullable
  public CommonAttendanceDTO getStudent() {
    return mStudent;
  }

  public static StudentattendanceListItemBinding bind(View view) {
    // Touches DataBindingUtil so that it and its binder mapper are initialised
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static StudentattendanceListItemBinding bind(View view, Object component) {
    // The cast relies on this layout id resolving to a StudentattendanceListItemBinding subclass.
    return (StudentattendanceListItemBinding) ViewDataBinding.bind(component, view, ResourceIds.layout.studentattendance_list_item);
  }

  public static StudentattendanceListItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Touches DataBindingUtil so that it and its binder mapper are initialised
    DataBindingUtil.getDefaultComponent();
    // Delegates with a null component to the deprecated four-argument overload.
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  public static StudentattendanceListItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<StudentattendanceListItemBinding>inflateInternal(inflater, ResourceIds.layout.studentattendance_list_item, root, attachToRoot, component);
  }

  public static StudentattendanceListItemBinding inflate(LayoutInflater inflater) {
    // Touches DataBindingUtil so that it and its binder mapper are initialised
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @Deprecated
  public static StudentattendanceListItemBinding inflate(LayoutInflater inflater, Object component) {
    // Inflates with no parent and no attachment, so the returned tree is detached.
    return ViewDataBinding.<StudentattendanceListItemBinding>inflateInternal(inflater, ResourceIds.layout.studentattendance_list_item, null, false, component);
  }
}

package com.talbevel.app.uilib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import android.widget.Button;
import android.widget.EditText;

import com.talbevel.app.uilib.R;

/**
 * Base for the talbevel_commonattendance_editdialog layout: the dialog that takes an attendance security code.
 */
public abstract class TalbevelCommonattendanceEditdialogBinding extends ViewDataBinding {
  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final Button correctBtn;

  @NonNull
  public final EditText securityCodeId;

  protected TalbevelCommonattendanceEditdialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button cancelBtn,
      Button correctBtn,
      EditText securityCodeId) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelBtn = cancelBtn;
    this.correctBtn = correctBtn;
    this.securityCodeId = securityCodeId;
  }

  @NonNull
  public static TalbevelCommonattendanceEditdialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TalbevelCommonattendanceEditdialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TalbevelCommonattendanceEditdialogBinding>inflateInternal(inflater, R.layout.talbevel_commonattendance_editdialog, root, attachToRoot, component);
  }

  @NonNull
  public static TalbevelCommonattendanceEditdialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TalbevelCommonattendanceEditdialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<TalbevelCommonattendanceEditdialogBinding>inflateInternal(inflater, R.layout.talbevel_commonattendance_editdialog, null, false, component);
  }

  public static TalbevelCommonattendanceEditdialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TalbevelCommonattendanceEditdialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (TalbevelCommonattendanceEditdialogBinding) bind(component, view, R.layout.talbevel_commonattendance_editdialog);
  }
}

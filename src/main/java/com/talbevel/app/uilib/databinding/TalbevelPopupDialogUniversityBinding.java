package com.talbevel.app.uilib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;


import com.talbevel.app.uilib.R;

/**
 * Base for the talbevel_popup_dialog_university layout, which the mapper binds; no view of it is read by the code.
 */
public abstract class TalbevelPopupDialogUniversityBinding extends ViewDataBinding {
  protected TalbevelPopupDialogUniversityBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static TalbevelPopupDialogUniversityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TalbevelPopupDialogUniversityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TalbevelPopupDialogUniversityBinding>inflateInternal(inflater, R.layout.talbevel_popup_dialog_university, root, attachToRoot, component);
  }

  @NonNull
  public static TalbevelPopupDialogUniversityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TalbevelPopupDialogUniversityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<TalbevelPopupDialogUniversityBinding>inflateInternal(inflater, R.layout.talbevel_popup_dialog_university, null, false, component);
  }

  public static TalbevelPopupDialogUniversityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TalbevelPopupDialogUniversityBinding bind(@NonNull View view, @Nullable Object component) {
    return (TalbevelPopupDialogUniversityBinding) bind(component, view, R.layout.talbevel_popup_dialog_university);
  }
}

package com.talbevel.app.uilib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import android.widget.Button;
import android.widget.TextView;

import com.talbevel.app.uilib.R;

/**
 * Base for the talbevel_commonattendace_dialog layout: the attendance summary dialog with its done and cancel buttons.
 */
public abstract class TalbevelCommonattendaceDialogBinding extends ViewDataBinding {
  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final TextView codeId;

  @NonNull
  public final TextView courseId;

  @NonNull
  public final TextView dateId;

  @NonNull
  public final Button doneBtn;

  @NonNull
  public final TextView groupId;

  @NonNull
  public final TextView textViewHeader;

  protected TalbevelCommonattendaceDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button cancelBtn,
      TextView codeId,
      TextView courseId,
      TextView dateId,
      Button doneBtn,
      TextView groupId,
      TextView textViewHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelBtn = cancelBtn;
    this.codeId = codeId;
    this.courseId = courseId;
    this.dateId = dateId;
    this.doneBtn = doneBtn;
    this.groupId = groupId;
    this.textViewHeader = textViewHeader;
  }

  @NonNull
  public static TalbevelCommonattendaceDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TalbevelCommonattendaceDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TalbevelCommonattendaceDialogBinding>inflateInternal(inflater, R.layout.talbevel_commonattendace_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static TalbevelCommonattendaceDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TalbevelCommonattendaceDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<TalbevelCommonattendaceDialogBinding>inflateInternal(inflater, R.layout.talbevel_commonattendace_dialog, null, false, component);
  }

  public static TalbevelCommonattendaceDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TalbevelCommonattendaceDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (TalbevelCommonattendaceDialogBinding) bind(component, view, R.layout.talbevel_commonattendace_dialog);
  }
}

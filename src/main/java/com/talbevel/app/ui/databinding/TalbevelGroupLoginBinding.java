package com.talbevel.app.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;


import com.talbevel.app.ui.R;

/**
 * Base for the talbevel_group_login layout, which the mapper binds; no view of it is read by the code.
 */
public abstract class TalbevelGroupLoginBinding extends ViewDataBinding {
  protected TalbevelGroupLoginBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static TalbevelGroupLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TalbevelGroupLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TalbevelGroupLoginBinding>inflateInternal(inflater, R.layout.talbevel_group_login, root, attachToRoot, component);
  }

  @NonNull
  public static TalbevelGroupLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TalbevelGroupLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<TalbevelGroupLoginBinding>inflateInternal(inflater, R.layout.talbevel_group_login, null, false, component);
  }

  public static TalbevelGroupLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TalbevelGroupLoginBinding bind(@NonNull View view, @Nullable Object component) {
    return (TalbevelGroupLoginBinding) bind(component, view, R.layout.talbevel_group_login);
  }
}

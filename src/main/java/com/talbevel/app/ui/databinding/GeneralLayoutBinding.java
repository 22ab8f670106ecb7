/*
 * Base binding for general_layout. It carries one DemoViewModel variable and static factories that
 * inflate or attach to that layout through ViewDataBinding.bind and inflateInternal. The subclass
 * implements setVm, so the stored view model reaches the views only through it.
 */
package com.talbevel.app.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.talbevel.app.ui.DemoViewModel;
import com.talbevel.app.ui.R;

public abstract class GeneralLayoutBinding extends ViewDataBinding {
  /**
   * Set only through the subclass's setVm; getVm returns it as it is and may return null.
   */
  protected DemoViewModel mVm;

  public GeneralLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The implementation in GeneralLayoutBindingImpl stores vm in mVm, sets its dirty bit and
   * requests a rebind.
   */
  public abstract void setVm(@Nullable DemoViewModel vm);

  @Nullable
  public DemoViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static GeneralLayoutBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  /**
   * With attachToRoot true, the inflated tree is added to root; with false, it stays detached and
   * root may be null.
   */
  @NonNull
  public static GeneralLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static GeneralLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (GeneralLayoutBinding)ViewDataBinding.bind(component, view, R.layout.general_layout);
  }

  @NonNull
  @Deprecated
  public static GeneralLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (GeneralLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.general_layout, root, attachToRoot, component);
  }

  @NonNull
  public static GeneralLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static GeneralLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (GeneralLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.general_layout, null, false, component);
  }
}

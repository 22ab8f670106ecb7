/*
 * Binding base class for a layout whose binding exposes no child views, so it has only a
 * constructor and static factories. Overloads without a component fill in
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated overloads. Those call
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with one layout id. Callers reach the
 * content through getRoot(), which ViewDataBinding provides.
 */
package com.talbevel.app.uilib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talbevel.app.uilib.ResourceIds;

public abstract class FragmentTalbevelRalroNiaPlayerBinding extends ViewDataBinding {
  /**
   * There are no fields to set, so the constructor only forwards to ViewDataBinding.
   */
  public FragmentTalbevelRalroNiaPlayerBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentTalbevelRalroNiaPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates unattached, with a null parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentTalbevelRalroNiaPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTalbevelRalroNiaPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate and bind overload in this class uses this one layout id. inflateInternal
    // returns the binding for the inflated root, cast to this type.
    return ViewDataBinding.<FragmentTalbevelRalroNiaPlayerBinding>inflateInternal(inflater, ResourceIds.layout.fragment_talbevel_vdo_cipher_player, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentTalbevelRalroNiaPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTalbevelRalroNiaPlayerBinding>inflateInternal(inflater, ResourceIds.layout.fragment_talbevel_vdo_cipher_player, null, false, component);
  }

  public static FragmentTalbevelRalroNiaPlayerBinding bind(@NonNull View view) {
    // Binds an existing view, which is expected to be the root of the same layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTalbevelRalroNiaPlayerBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentTalbevelRalroNiaPlayerBinding)bind(component, view, ResourceIds.layout.fragment_talbevel_vdo_cipher_player);
  }
}

/*
 * Gives typed access to the single CommonWebView of fragment_talbevel_page_detail. The static bind
 * and inflate methods pass this layout's id to the ViewDataBinding helpers and cast the result to
 * this type. The shorter forms use DataBindingUtil's default component. The view field is final
 * and set only by the constructor.
 */
package com.talbevel.app.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talbevel.app.customui.CommonWebView;
import com.talbevel.app.ui.R;

public abstract class FragmentTalbevelPageDetailBinding extends ViewDataBinding {
  @NonNull
  public final CommonWebView cwvWebview;

  /**
   * Receives the web view, already located by the subclass, and assigns it after the base class is
   * set up.
   */
  public FragmentTalbevelPageDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CommonWebView cwvWebview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cwvWebview = cwvWebview;
  }

  /**
   * Binds a view already inflated from fragment_talbevel_page_detail, using the default binding
   * component.
   */
  public static FragmentTalbevelPageDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentTalbevelPageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot go unchanged to the four-argument form, together with the default
    // component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The result is cast to this type, so the view must come from fragment_talbevel_page_detail.
   */
  @Deprecated
  public static FragmentTalbevelPageDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentTalbevelPageDetailBinding)bind(component, view, R.layout.fragment_talbevel_page_detail);
  }

  @Deprecated
  public static FragmentTalbevelPageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates by this layout's id, and the returned binding is cast to this type.
    return (FragmentTalbevelPageDetailBinding)inflateInternal(inflater, R.layout.fragment_talbevel_page_detail, root, attachToRoot, component);
  }

  public static FragmentTalbevelPageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller gets a detached root view to add itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTalbevelPageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false inflates the root with no parent to take layout
    // parameters from.
    return (FragmentTalbevelPageDetailBinding)inflateInternal(inflater, R.layout.fragment_talbevel_page_detail, null, false, component);
  }
}

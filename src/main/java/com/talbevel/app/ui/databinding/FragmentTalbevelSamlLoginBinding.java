/*
 * Lets callers inflate or attach the saml-login layout and reach its views through final fields.
 * Overloads without a component argument read DataBindingUtil.getDefaultComponent() and forward to
 * the @Deprecated overloads. Those call ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * with R.layout.fragment_talbevel_saml_login.
 */
package com.talbevel.app.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talbevel.app.ui.R;

/**
 * Typed handle on fragment_talbevel_saml_login: a WebView plus a loader container and its progress
 * bar.
 */
public abstract class FragmentTalbevelSamlLoginBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayoutCompat llcLoader;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final WebView webview;

  /**
   * Parameters follow the alphabetical order of field names, not the layout order.
   * FragmentTalbevelSamlLoginBindingImpl passes bindings[2], bindings[3] and bindings[1] in that
   * order, so reordering these parameters means reordering those casts.
   */
  public FragmentTalbevelSamlLoginBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayoutCompat llcLoader, ProgressBar progressBar,
      WebView webview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llcLoader = llcLoader;
    this.progressBar = progressBar;
    this.webview = webview;
  }

  @NonNull
  public static FragmentTalbevelSamlLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the caller must add the root view to a
    // hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentTalbevelSamlLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root with attachToRoot false lends only layout params; with true, the inflated
    // root is added to that parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentTalbevelSamlLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTalbevelSamlLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from this layout id.
    return (FragmentTalbevelSamlLoginBinding) ViewDataBinding.bind(component, view, R.layout.fragment_talbevel_saml_login);
  }

  @NonNull
  @Deprecated
  public static FragmentTalbevelSamlLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTalbevelSamlLoginBinding>inflateInternal(inflater, R.layout.fragment_talbevel_saml_login, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentTalbevelSamlLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTalbevelSamlLoginBinding>inflateInternal(inflater, R.layout.fragment_talbevel_saml_login, null, false, component);
  }
}

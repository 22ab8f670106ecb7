package com.talbevel.app.uilib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talbevel.app.uilib.R;

/**
 * Base for the talbevel_scorm_webview layout: the SCORM web view with its back and forward controls.
 */
public abstract class TalbevelScormWebviewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBackward;

  @NonNull
  public final ImageView ivForward;

  @NonNull
  public final LinearLayout llBackward;

  @NonNull
  public final LinearLayout llForward;

  @NonNull
  public final WebView myWeb;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvForward;

  protected TalbevelScormWebviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBackward,
      ImageView ivForward,
      LinearLayout llBackward,
      LinearLayout llForward,
      WebView myWeb,
      TextView tvBack,
      TextView tvForward) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBackward = ivBackward;
    this.ivForward = ivForward;
    this.llBackward = llBackward;
    this.llForward = llForward;
    this.myWeb = myWeb;
    this.tvBack = tvBack;
    this.tvForward = tvForward;
  }

  @NonNull
  public static TalbevelScormWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TalbevelScormWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TalbevelScormWebviewBinding>inflateInternal(inflater, R.layout.talbevel_scorm_webview, root, attachToRoot, component);
  }

  @NonNull
  public static TalbevelScormWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TalbevelScormWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<TalbevelScormWebviewBinding>inflateInternal(inflater, R.layout.talbevel_scorm_webview, null, false, component);
  }

  public static TalbevelScormWebviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TalbevelScormWebviewBinding bind(@NonNull View view, @Nullable Object component) {
    return (TalbevelScormWebviewBinding) bind(component, view, R.layout.talbevel_scorm_webview);
  }
}

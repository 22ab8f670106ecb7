package com.talbevel.app.uilib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import android.widget.Button;
import androidx.recyclerview.widget.RecyclerView;

import com.talbevel.app.uilib.R;

/**
 * Base for the talbevel_attachment_layout layout: the attachment list and its download-all button.
 */
public abstract class TalbevelAttachmentLayoutBinding extends ViewDataBinding {
  @NonNull
  public final Button downLoadAll;

  @NonNull
  public final RecyclerView listfile;

  protected TalbevelAttachmentLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button downLoadAll,
      RecyclerView listfile) {
    super(_bindingComponent, _root, _localFieldCount);
    this.downLoadAll = downLoadAll;
    this.listfile = listfile;
  }

  @NonNull
  public static TalbevelAttachmentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TalbevelAttachmentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TalbevelAttachmentLayoutBinding>inflateInternal(inflater, R.layout.talbevel_attachment_layout, root, attachToRoot, component);
  }

  @NonNull
  public static TalbevelAttachmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TalbevelAttachmentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<TalbevelAttachmentLayoutBinding>inflateInternal(inflater, R.layout.talbevel_attachment_layout, null, false, component);
  }

  public static TalbevelAttachmentLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TalbevelAttachmentLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (TalbevelAttachmentLayoutBinding) bind(component, view, R.layout.talbevel_attachment_layout);
  }
}

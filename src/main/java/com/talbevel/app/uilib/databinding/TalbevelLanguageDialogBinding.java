/*
 * Holds the single typed view handle, the recycler listfile, for the talbevel_language_dialog
 * layout, along with the static ways to obtain it. The inflate overloads end in
 * ViewDataBinding.inflateInternal and the bind overloads in ViewDataBinding.bind, both keyed by
 * the layout id. The overloads without a component touch DataBindingUtil and then pass null.
 */
package com.talbevel.app.uilib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talbevel.app.uilib.R;

/**
 * View references for the talbevel_language_dialog layout. listfile is non-null and set once.
 */
public abstract class TalbevelLanguageDialogBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView listfile;

  /**
   * The first three arguments go straight to ViewDataBinding, and listfile is stored without a
   * check.
   */
  public TalbevelLanguageDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView listfile) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listfile = listfile;
  }

  @NonNull
  public static TalbevelLanguageDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // touches DataBindingUtil so its mapper is initialized
    DataBindingUtil.getDefaultComponent();
    // Resolves to inflate(LayoutInflater, Object): no parent, not attached, null component.
    return inflate(inflater, null);
  }

  @NonNull
  public static TalbevelLanguageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Touches DataBindingUtil for the same reason as the single-argument inflate.
    DataBindingUtil.getDefaultComponent();
    // As with LayoutInflater, root with attachToRoot false only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static TalbevelLanguageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the dialog layout and builds its binding together, so listfile is set on return.
    return ViewDataBinding.<TalbevelLanguageDialogBinding>inflateInternal(inflater, R.layout.talbevel_language_dialog, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static TalbevelLanguageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TalbevelLanguageDialogBinding>inflateInternal(inflater, R.layout.talbevel_language_dialog, null, false, component);
  }

  public static TalbevelLanguageDialogBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static TalbevelLanguageDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from talbevel_language_dialog, because the
    // layout id picks the binding class.
    return (TalbevelLanguageDialogBinding)bind(component, view, R.layout.talbevel_language_dialog);
  }
}

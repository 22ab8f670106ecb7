/*
 * Holds the typed view handles for the talbevel_lang_row layout and the static ways to obtain
 * them. The inflate overloads end in ViewDataBinding.inflateInternal and the bind overloads in
 * ViewDataBinding.bind, both keyed by the layout id. A concrete subclass constructor fills all
 * four fields before any caller sees the binding, and the overloads without a component touch
 * DataBindingUtil first and then pass null.
 */
package com.talbevel.app.uilib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talbevel.app.animation.CustomAnimatedLinearLayout;
import com.talbevel.app.uilib.R;

/**
 * View references for the talbevel_lang_row layout, set once in the constructor. mainListRow is the
 * layout's root view, and all four fields are non-null.
 */
public abstract class TalbevelLangRowBinding extends ViewDataBinding {
  @NonNull
  public final TextView lang;

  @NonNull
  public final ImageView langImage;

  @NonNull
  public final LinearLayout mainLay;

  @NonNull
  public final CustomAnimatedLinearLayout mainListRow;

  /**
   * The views are stored as given in alphabetical field order, and mainListRow receives the root.
   */
  public TalbevelLangRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView lang, ImageView langImage, LinearLayout mainLay,
      CustomAnimatedLinearLayout mainListRow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lang = lang;
    this.langImage = langImage;
    this.mainLay = mainLay;
    this.mainListRow = mainListRow;
  }

  @NonNull
  public static TalbevelLangRowBinding inflate(@NonNull LayoutInflater inflater) {
    // touches DataBindingUtil so its mapper is initialized
    DataBindingUtil.getDefaultComponent();
    // Resolves to inflate(LayoutInflater, Object) with a null component, so the row has no parent
    // and is not attached.
    return inflate(inflater, null);
  }

  @NonNull
  public static TalbevelLangRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Touches DataBindingUtil for the same reason as the single-argument inflate.
    DataBindingUtil.getDefaultComponent();
    // As with LayoutInflater, a root with attachToRoot false only lends layout parameters.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static TalbevelLangRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the row and builds its binding in one step.
    return ViewDataBinding.<TalbevelLangRowBinding>inflateInternal(inflater, R.layout.talbevel_lang_row, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static TalbevelLangRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TalbevelLangRowBinding>inflateInternal(inflater, R.layout.talbevel_lang_row, null, false, component);
  }

  public static TalbevelLangRowBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static TalbevelLangRowBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the binding class, so the cast holds only for a view inflated from
    // talbevel_lang_row.
    return (TalbevelLangRowBinding)bind(component, view, R.layout.talbevel_lang_row);
  }
}

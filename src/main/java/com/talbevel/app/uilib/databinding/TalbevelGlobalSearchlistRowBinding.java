/*
 * Holds the seven typed view handles for the talbevel_global_searchlist_row layout and the static
 * ways to obtain them. The inflate overloads end in ViewDataBinding.inflateInternal and the bind
 * overloads in ViewDataBinding.bind, both keyed by that layout id. As a result, the concrete
 * subclass constructor has filled every field by the time a caller gets the binding. Overloads
 * without a component first touch DataBindingUtil and then pass null as the component.
 */
package com.talbevel.app.uilib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talbevel.app.animation.CustomAnimatedImageViewLayout;
import com.talbevel.app.animation.CustomAnimatedTextView;
import com.talbevel.app.uilib.R;

/**
 * View references for the talbevel_global_searchlist_row layout, set once in the constructor. All
 * seven public fields are non-null.
 */
public abstract class TalbevelGlobalSearchlistRowBinding extends ViewDataBinding {
  @NonNull
  public final CustomAnimatedImageViewLayout activtynxtarrow;

  @NonNull
  public final LinearLayout coursenamelayout;

  @NonNull
  public final ImageView ivActivityImage;

  @NonNull
  public final LinearLayout mainsearchList;

  @NonNull
  public final LinearLayout topiclayout;

  @NonNull
  public final CustomAnimatedTextView tvSubTitle;

  @NonNull
  public final CustomAnimatedTextView tvTitle;

  /**
   * The views after _localFieldCount follow the alphabetical order of the field names, not the
   * slot order of the subclass's id table, and each one is stored as given without checks.
   */
  public TalbevelGlobalSearchlistRowBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CustomAnimatedImageViewLayout activtynxtarrow,
      LinearLayout coursenamelayout, ImageView ivActivityImage, LinearLayout mainsearchList,
      LinearLayout topiclayout, CustomAnimatedTextView tvSubTitle, CustomAnimatedTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activtynxtarrow = activtynxtarrow;
    this.coursenamelayout = coursenamelayout;
    this.ivActivityImage = ivActivityImage;
    this.mainsearchList = mainsearchList;
    this.topiclayout = topiclayout;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static TalbevelGlobalSearchlistRowBinding inflate(@NonNull LayoutInflater inflater) {
    // touches DataBindingUtil so its mapper is initialized
    DataBindingUtil.getDefaultComponent();
    // With null as the second argument, this resolves to inflate(LayoutInflater, Object), so the
    // row is inflated with no parent, is not attached and gets a null component.
    return inflate(inflater, null);
  }

  @NonNull
  public static TalbevelGlobalSearchlistRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Touches DataBindingUtil for the same reason as the single-argument inflate.
    DataBindingUtil.getDefaultComponent();
    // As with LayoutInflater, a non-null root with attachToRoot false only lends its layout
    // parameters to the inflated row.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static TalbevelGlobalSearchlistRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the row and builds its binding together, so all seven fields are set when this
    // returns.
    return ViewDataBinding.<TalbevelGlobalSearchlistRowBinding>inflateInternal(inflater, R.layout.talbevel_global_searchlist_row, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static TalbevelGlobalSearchlistRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TalbevelGlobalSearchlistRowBinding>inflateInternal(inflater, R.layout.talbevel_global_searchlist_row, null, false, component);
  }

  public static TalbevelGlobalSearchlistRowBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static TalbevelGlobalSearchlistRowBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects which binding class is built, so the cast holds only when the view
    // came from this row layout.
    return (TalbevelGlobalSearchlistRowBinding)bind(component, view, R.layout.talbevel_global_searchlist_row);
  }
}

/*
 * Holds references to twelve views of fragment_talbevel_activity_completion_bottom_sheet, among
 * them image views, linear layouts, plain views, AppCompatTextViews and CustomAnimatedTextViews.
 * The three public factories add DataBindingUtil's default component and defer to the deprecated
 * overloads. Those give ViewDataBinding this layout's id, and that id decides the concrete binding
 * returned, so each factory yields an instance of a subclass of this type.
 */
package com.talbevel.app.uilib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talbevel.app.animation.CustomAnimatedTextView;
import com.talbevel.app.uilib.ResourceIds;

/**
 * Typed handles to the views of fragment_talbevel_activity_completion_bottom_sheet. All fields are
 * final and non-null, set once in the constructor.
 */
public abstract class FragmentTalbevelActivityCompletionBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final CustomAnimatedTextView catActivityName;

  @NonNull
  public final ImageView ivActivityImage;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final LinearLayout llcCompletionMsg;

  @NonNull
  public final LinearLayoutCompat llcDownloadAndBookmark;

  @NonNull
  public final LinearLayout llcMarkBtn;

  @NonNull
  public final View space;

  /**
   * Bound from the view with id tv_cancelBtn. In the same way, tvMarkcomplete and tvProceedBtn
   * come from tv_markcomplete and tv_proceedBtn.
   */
  @NonNull
  public final AppCompatTextView tvCancelBtn;

  @NonNull
  public final AppCompatTextView tvMarkcomplete;

  @NonNull
  public final AppCompatTextView tvProceedBtn;

  @NonNull
  public final CustomAnimatedTextView tvTextAlertMsg;

  @NonNull
  public final View view;

  /**
   * Arguments go in alphabetical field order. Three are AppCompatTextView, and ImageView,
   * LinearLayout, View and CustomAnimatedTextView each appear twice, so swapping two of the same
   * type compiles yet binds names to the wrong views.
   */
  public FragmentTalbevelActivityCompletionBottomSheetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CustomAnimatedTextView catActivityName, ImageView ivActivityImage,
      ImageView ivCancel, LinearLayout llcCompletionMsg,
      LinearLayoutCompat llcDownloadAndBookmark, LinearLayout llcMarkBtn, View space,
      AppCompatTextView tvCancelBtn, AppCompatTextView tvMarkcomplete,
      AppCompatTextView tvProceedBtn, CustomAnimatedTextView tvTextAlertMsg, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.catActivityName = catActivityName;
    this.ivActivityImage = ivActivityImage;
    this.ivCancel = ivCancel;
    this.llcCompletionMsg = llcCompletionMsg;
    this.llcDownloadAndBookmark = llcDownloadAndBookmark;
    this.llcMarkBtn = llcMarkBtn;
    this.space = space;
    this.tvCancelBtn = tvCancelBtn;
    this.tvMarkcomplete = tvMarkcomplete;
    this.tvProceedBtn = tvProceedBtn;
    this.tvTextAlertMsg = tvTextAlertMsg;
    this.view = view;
  }

  @NonNull
  public static FragmentTalbevelActivityCompletionBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root with attachToRoot false gives the new root the parent's layout params while
    // leaving it unattached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentTalbevelActivityCompletionBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller must add the returned root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentTalbevelActivityCompletionBottomSheetBinding bind(@NonNull View view) {
    // view must be the root of an inflated fragment_talbevel_activity_completion_bottom_sheet.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The layout id is fixed here; component may be null.
   */
  @Deprecated
  @NonNull
  public static FragmentTalbevelActivityCompletionBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, ResourceIds.layout.fragment_talbevel_activity_completion_bottom_sheet, root,
        attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentTalbevelActivityCompletionBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Equivalent to the overload above with a null root and attachToRoot false.
    return ViewDataBinding.<FragmentTalbevelActivityCompletionBottomSheetBinding>inflateInternal(inflater, ResourceIds.layout.fragment_talbevel_activity_completion_bottom_sheet, null, false, component);
  }

  @Deprecated
  @NonNull
  public static FragmentTalbevelActivityCompletionBottomSheetBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds because this layout's id picks the binding type the library returns.
    return (FragmentTalbevelActivityCompletionBottomSheetBinding) ViewDataBinding.bind(component, view, ResourceIds.layout.fragment_talbevel_activity_completion_bottom_sheet);
  }
}

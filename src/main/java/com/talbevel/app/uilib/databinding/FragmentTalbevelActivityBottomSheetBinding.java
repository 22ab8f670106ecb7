/*
 * Holds references to twenty views of fragment_talbevel_activity_bottom_sheet, typed as image
 * views, linear and relative layouts, a ConstraintLayout, plain views and text views including
 * CustomAnimatedTextView, so callers reach them without lookups by id. The three public factories
 * supply DataBindingUtil's default component and defer to the deprecated overloads. Those pass the
 * layout id to ViewDataBinding, which inflates or binds the tree and returns the subclass instance
 * for that layout.
 */
package com.talbevel.app.uilib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talbevel.app.animation.CustomAnimatedTextView;
import com.talbevel.app.uilib.ResourceIds;

/**
 * Typed handles to the views of fragment_talbevel_activity_bottom_sheet. Every field is final and
 * non-null, set once in the constructor.
 */
public abstract class FragmentTalbevelActivityBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final CustomAnimatedTextView catActivityName;

  /**
   * Bound from the view whose id is cl_DownloadCourse. In the same way, tvCancelBtn and
   * tvProceedBtn come from tv_cancelBtn and tv_proceedBtn.
   */
  @NonNull
  public final ConstraintLayout clDownloadCourse;

  @NonNull
  public final CustomAnimatedTextView downloadTxt;

  @NonNull
  public final ImageView ivActivityImage;

  @NonNull
  public final ImageView ivBookmark;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final ImageView ivSecure;

  @NonNull
  public final LinearLayout llcCompletionMsg;

  @NonNull
  public final LinearLayoutCompat llcDownloadAndBookmark;

  @NonNull
  public final LinearLayout llcSecure;

  @NonNull
  public final RelativeLayout rlBookmark;

  @NonNull
  public final RelativeLayout rlDownload;

  /**
   * Typed only as View, as is the field named view, so only View methods are reachable without a
   * cast.
   */
  @NonNull
  public final View space;

  @NonNull
  public final CustomAnimatedTextView tvBookMarkTxt;

  @NonNull
  public final AppCompatTextView tvCancelBtn;

  @NonNull
  public final CustomAnimatedTextView tvCompletionMsg;

  @NonNull
  public final AppCompatTextView tvProceedBtn;

  @NonNull
  public final CustomAnimatedTextView tvSecure;

  @NonNull
  public final View view;

  /**
   * Parameters are in alphabetical order by field name, not in the layout's order. Five are
   * ImageView and five are CustomAnimatedTextView, so a caller that swaps two of one type still
   * compiles but binds each name to the wrong view.
   */
  public FragmentTalbevelActivityBottomSheetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CustomAnimatedTextView catActivityName,
      ConstraintLayout clDownloadCourse, CustomAnimatedTextView downloadTxt,
      ImageView ivActivityImage, ImageView ivBookmark, ImageView ivCancel, ImageView ivDownload,
      ImageView ivSecure, LinearLayout llcCompletionMsg,
      LinearLayoutCompat llcDownloadAndBookmark, LinearLayout llcSecure, RelativeLayout rlBookmark,
      RelativeLayout rlDownload, View space, CustomAnimatedTextView tvBookMarkTxt,
      AppCompatTextView tvCancelBtn, CustomAnimatedTextView tvCompletionMsg,
      AppCompatTextView tvProceedBtn, CustomAnimatedTextView tvSecure, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.catActivityName = catActivityName;
    this.clDownloadCourse = clDownloadCourse;
    this.downloadTxt = downloadTxt;
    this.ivActivityImage = ivActivityImage;
    this.ivBookmark = ivBookmark;
    this.ivCancel = ivCancel;
    this.ivDownload = ivDownload;
    this.ivSecure = ivSecure;
    this.llcCompletionMsg = llcCompletionMsg;
    this.llcDownloadAndBookmark = llcDownloadAndBookmark;
    this.llcSecure = llcSecure;
    this.rlBookmark = rlBookmark;
    this.rlDownload = rlDownload;
    this.space = space;
    this.tvBookMarkTxt = tvBookMarkTxt;
    this.tvCancelBtn = tvCancelBtn;
    this.tvCompletionMsg = tvCompletionMsg;
    this.tvProceedBtn = tvProceedBtn;
    this.tvSecure = tvSecure;
    this.view = view;
  }

  @NonNull
  public static FragmentTalbevelActivityBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root and attachToRoot false, LayoutInflater uses the parent to build layout
    // params for the new root view but leaves it detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentTalbevelActivityBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and never attaches, so the caller places the returned root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentTalbevelActivityBottomSheetBinding bind(@NonNull View view) {
    // view must be the root of an inflated fragment_talbevel_activity_bottom_sheet.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Both public inflate methods end here or in the next overload; component may be null.
   */
  @Deprecated
  @NonNull
  public static FragmentTalbevelActivityBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Always inflates fragment_talbevel_activity_bottom_sheet, whatever the caller intends.
    return ViewDataBinding.inflateInternal(inflater, ResourceIds.layout.fragment_talbevel_activity_bottom_sheet, root,
        attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentTalbevelActivityBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null root and attachToRoot false.
    return ViewDataBinding.<FragmentTalbevelActivityBottomSheetBinding>inflateInternal(inflater, ResourceIds.layout.fragment_talbevel_activity_bottom_sheet, null, false, component);
  }

  @Deprecated
  @NonNull
  public static FragmentTalbevelActivityBottomSheetBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is sound because the layout id passed selects this binding's type.
    return (FragmentTalbevelActivityBottomSheetBinding) ViewDataBinding.bind(component, view, ResourceIds.layout.fragment_talbevel_activity_bottom_sheet);
  }
}

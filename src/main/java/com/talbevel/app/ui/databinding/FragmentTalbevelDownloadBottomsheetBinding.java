/*
 * Declares the fifteen view handles of the download bottom sheet layout plus the static factories
 * that inflate it or bind to an existing view. The concrete subclass maps the layout's views into
 * slots and calls the constructor, which stores each one in a public final field. Callers then
 * work with the text, image and container views straight from those fields. Inflate overloads end
 * in ViewDataBinding.inflateInternal and bind overloads in ViewDataBinding.bind, both with
 * R.layout.fragment_talbevel_download_bottomsheet. The overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.talbevel.app.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talbevel.app.animation.CustomAnimatedTextView;
import com.talbevel.app.ui.R;

public abstract class FragmentTalbevelDownloadBottomsheetBinding extends ViewDataBinding {
  @NonNull
  public final CustomAnimatedTextView catvImageTxt;

  @NonNull
  public final ConstraintLayout clDownloadCourse;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivDownloadImage;

  @NonNull
  public final ImageView ivFileType;

  @NonNull
  public final ImageView ivVideoImage;

  @NonNull
  public final View space;

  @NonNull
  public final CustomAnimatedTextView tvAboutDownload;

  /**
   * This is one of two AppCompatTextView fields, together with tvProceedBtn; the other text fields
   * use CustomAnimatedTextView.
   */
  @NonNull
  public final AppCompatTextView tvCancelBtn;

  @NonNull
  public final CustomAnimatedTextView tvFileCountTxt;

  @NonNull
  public final CustomAnimatedTextView tvNote;

  @NonNull
  public final AppCompatTextView tvProceedBtn;

  @NonNull
  public final CustomAnimatedTextView tvQuestion;

  @NonNull
  public final CustomAnimatedTextView tvVideoFileCountTxt;

  @NonNull
  public final View view;

  /**
   * The parameter order is fixed, and the subclass passes views in exactly this order. Swapping
   * two View or ImageView arguments, such as ivCancel and ivDownloadImage, would still compile but
   * put the wrong view in each field.
   */
  public FragmentTalbevelDownloadBottomsheetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CustomAnimatedTextView catvImageTxt,
      ConstraintLayout clDownloadCourse, ImageView ivCancel, ImageView ivDownloadImage,
      ImageView ivFileType, ImageView ivVideoImage, View space,
      CustomAnimatedTextView tvAboutDownload, AppCompatTextView tvCancelBtn,
      CustomAnimatedTextView tvFileCountTxt, CustomAnimatedTextView tvNote,
      AppCompatTextView tvProceedBtn, CustomAnimatedTextView tvQuestion,
      CustomAnimatedTextView tvVideoFileCountTxt, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.catvImageTxt = catvImageTxt;
    this.clDownloadCourse = clDownloadCourse;
    this.ivCancel = ivCancel;
    this.ivDownloadImage = ivDownloadImage;
    this.ivFileType = ivFileType;
    this.ivVideoImage = ivVideoImage;
    this.space = space;
    this.tvAboutDownload = tvAboutDownload;
    this.tvCancelBtn = tvCancelBtn;
    this.tvFileCountTxt = tvFileCountTxt;
    this.tvNote = tvNote;
    this.tvProceedBtn = tvProceedBtn;
    this.tvQuestion = tvQuestion;
    this.tvVideoFileCountTxt = tvVideoFileCountTxt;
    this.view = view;
  }

  @NonNull
  public static FragmentTalbevelDownloadBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentTalbevelDownloadBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes attachToRoot through; when it is false, root only provides layout parameters and the
    // caller attaches the view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTalbevelDownloadBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTalbevelDownloadBottomsheetBinding>inflateInternal(inflater, R.layout.fragment_talbevel_download_bottomsheet, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentTalbevelDownloadBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and attachToRoot false, matching the one-argument inflate that calls it.
    return ViewDataBinding.<FragmentTalbevelDownloadBottomsheetBinding>inflateInternal(inflater, R.layout.fragment_talbevel_download_bottomsheet, null, false, component);
  }

  public static FragmentTalbevelDownloadBottomsheetBinding bind(@NonNull View view) {
    // Supplies the default component so callers need not pass one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTalbevelDownloadBottomsheetBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the layout id here matching the layout the view came from.
    return (FragmentTalbevelDownloadBottomsheetBinding)bind(component, view, R.layout.fragment_talbevel_download_bottomsheet);
  }
}

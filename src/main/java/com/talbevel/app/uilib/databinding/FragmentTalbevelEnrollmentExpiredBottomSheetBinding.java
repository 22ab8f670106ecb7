/*
 * Holds final references to eleven views of one layout resource, along with static factories that
 * produce the binding for that layout. The inflate overloads that take no component fill in
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads. Those call
 * ViewDataBinding.inflateInternal with the layout id, while the bind overloads go through
 * ViewDataBinding.bind in the same way. A concrete subclass supplies every view through the
 * constructor, so each field is set exactly once and cannot be reassigned afterwards.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talbevel.app.animation.CustomAnimatedTextView;
import com.talbevel.app.uilib.ResourceIds;

public abstract class FragmentTalbevelEnrollmentExpiredBottomSheetBinding extends ViewDataBinding {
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
  public final LinearLayout llcMsgBtn;

  @NonNull
  public final View space;

  @NonNull
  public final CustomAnimatedTextView tvEnrollmentExpiredAlert;

  @NonNull
  public final CustomAnimatedTextView tvNote;

  @NonNull
  public final AppCompatTextView tvProceedBtn;

  @NonNull
  public final View view;

  /**
   * _localFieldCount sizes the superclass's table of observed fields, and the subclass shown
   * passes 0. The subclass must pass the views in this exact parameter order.
   */
  public FragmentTalbevelEnrollmentExpiredBottomSheetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CustomAnimatedTextView catvImageTxt,
      ConstraintLayout clDownloadCourse, ImageView ivCancel, ImageView ivDownloadImage,
      ImageView ivFileType, LinearLayout llcMsgBtn, View space,
      CustomAnimatedTextView tvEnrollmentExpiredAlert, CustomAnimatedTextView tvNote,
      AppCompatTextView tvProceedBtn, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.catvImageTxt = catvImageTxt;
    this.clDownloadCourse = clDownloadCourse;
    this.ivCancel = ivCancel;
    this.ivDownloadImage = ivDownloadImage;
    this.ivFileType = ivFileType;
    this.llcMsgBtn = llcMsgBtn;
    this.space = space;
    this.tvEnrollmentExpiredAlert = tvEnrollmentExpiredAlert;
    this.tvNote = tvNote;
    this.tvProceedBtn = tvProceedBtn;
    this.view = view;
  }

  @NonNull
  public static FragmentTalbevelEnrollmentExpiredBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    // The chain ends in inflateInternal with a null root and attachToRoot false. The view is
    // therefore created without a parent, and no parent layout params are applied to it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentTalbevelEnrollmentExpiredBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies the layout params for the new view, and with attachToRoot true the view is
    // also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTalbevelEnrollmentExpiredBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Both overloads that take a component end in inflateInternal with the same layout id. It
    // returns the binding for the inflated root, cast to this type.
    return ViewDataBinding.<FragmentTalbevelEnrollmentExpiredBottomSheetBinding>inflateInternal(inflater, ResourceIds.layout.fragment_talbevel_enrollment_expired_bottom_sheet, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentTalbevelEnrollmentExpiredBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentTalbevelEnrollmentExpiredBottomSheetBinding>inflateInternal(inflater, ResourceIds.layout.fragment_talbevel_enrollment_expired_bottom_sheet, null, false, component);
  }

  public static FragmentTalbevelEnrollmentExpiredBottomSheetBinding bind(@NonNull View view) {
    // Binds a view that has already been inflated. The view is expected to be the root of this
    // same layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTalbevelEnrollmentExpiredBottomSheetBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Resolves to ViewDataBinding's static bind with this layout id, and the result is cast to
    // this type.
    return (FragmentTalbevelEnrollmentExpiredBottomSheetBinding)bind(component, view, ResourceIds.layout.fragment_talbevel_enrollment_expired_bottom_sheet);
  }
}

/*
 * Holds typed references to the fourteen views of the support-details layout, and offers static
 * factories that either inflate that layout or attach to a view already inflated from it. Every
 * public factory ends in one of two ViewDataBinding helpers, bind or inflateInternal, always with
 * R.layout.fragment_support_details, and casts the result to this type. The fields are filled
 * once, in the constructor, by the subclass, so code that reads them needs the binding to exist
 * first.
 */
package com.talbevel.app.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talbevel.app.animation.CustomAnimatedTextView;
import com.talbevel.app.ui.R;

public abstract class FragmentSupportDetailsBinding extends ViewDataBinding {

  @NonNull
  public final CardView carView;

  @NonNull
  public final CustomAnimatedTextView catSupportTitle;

  @NonNull
  public final CustomAnimatedTextView catvSupportFileName;

  @NonNull
  public final AppCompatTextView ctViewNewBtn;

  @NonNull
  public final CustomAnimatedTextView ctvTxtCourse;

  @NonNull
  public final ImageView ivSupportImage;

  @NonNull
  public final ImageView ivTTs;

  @NonNull
  public final LinearLayoutCompat llDateTime;

  @NonNull
  public final LinearLayoutCompat llcAttachFile;

  @NonNull
  public final RecyclerView rvReplyList;

  @NonNull
  public final CustomAnimatedTextView tvCourseName;

  @NonNull
  public final CustomAnimatedTextView tvDate;

  @NonNull
  public final CustomAnimatedTextView txtStatus;

  @NonNull
  public final WebView wvDesc;

  /**
   * The first three arguments go straight to ViewDataBinding. The view arguments are stored as
   * final fields, so a subclass must pass them in exactly this parameter order.
   */
  public FragmentSupportDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView carView, CustomAnimatedTextView catSupportTitle,
      CustomAnimatedTextView catvSupportFileName, AppCompatTextView ctViewNewBtn,
      CustomAnimatedTextView ctvTxtCourse, ImageView ivSupportImage, ImageView ivTTs,
      LinearLayoutCompat llDateTime, LinearLayoutCompat llcAttachFile, RecyclerView rvReplyList,
      CustomAnimatedTextView tvCourseName, CustomAnimatedTextView tvDate,
      CustomAnimatedTextView txtStatus, WebView wvDesc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.carView = carView;
    this.catSupportTitle = catSupportTitle;
    this.catvSupportFileName = catvSupportFileName;
    this.ctViewNewBtn = ctViewNewBtn;
    this.ctvTxtCourse = ctvTxtCourse;
    this.ivSupportImage = ivSupportImage;
    this.ivTTs = ivTTs;
    this.llDateTime = llDateTime;
    this.llcAttachFile = llcAttachFile;
    this.rvReplyList = rvReplyList;
    this.tvCourseName = tvCourseName;
    this.tvDate = tvDate;
    this.txtStatus = txtStatus;
    this.wvDesc = wvDesc;
  }

  /**
   * Attaches to an already inflated view without a binding component. The cast in the two-argument
   * overload relies on the view having been inflated from fragment_support_details.
   */
  @NonNull
  public static FragmentSupportDetailsBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  /**
   * Follows the LayoutInflater rules: with attachToRoot true the new views are added to root; with
   * it false, root only supplies layout parameters and may be null.
   */
  @NonNull
  public static FragmentSupportDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static FragmentSupportDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentSupportDetailsBinding)ViewDataBinding.bind(component, view, R.layout.fragment_support_details);
  }

  @NonNull
  @Deprecated
  public static FragmentSupportDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentSupportDetailsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_support_details, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the views are not attached and no parent layout parameters are
   * applied.
   */
  @NonNull
  public static FragmentSupportDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null);
  }

  /**
   * Does the same as the four-argument inflate with a null parent and attachToRoot false, but
   * takes an explicit component.
   */
  @NonNull
  @Deprecated
  public static FragmentSupportDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentSupportDetailsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_support_details, null, false, component);
  }
}

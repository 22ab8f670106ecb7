/*
 * Exposes fifteen views of the item_enroll_course layout as final typed fields, among them
 * btnEnroll, courseProgress and nameTextView. It also offers static factories that either inflate
 * that layout or adopt a view already inflated from it. The constructor fills the fields once, and
 * a concrete subclass calls it with the views it found in the inflated tree, so each field names
 * one view of that tree for the binding's lifetime. Every shorter inflate or bind overload
 * forwards with null defaults to a deprecated variant with a component parameter. Only those
 * variants reach the ViewDataBinding helpers, which they call with the layout id before casting
 * the result to this type.
 */
package com.talbevel.app.uilib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.talbevel.app.animation.CustomAlphaAnimatedLinearLayout;
import com.talbevel.app.animation.CustomAnimatedTextView;
import com.talbevel.app.customui.RatioImageView;
import com.talbevel.app.uilib.ResourceIds;

/**
 * Abstract because it only holds the view references and the factories, and the rebinding methods
 * that ViewDataBinding requires are left to a subclass.
 */
public abstract class ItemEnrollCourseBinding extends ViewDataBinding {
  @NonNull
  public final CustomAlphaAnimatedLinearLayout btnEnroll;

  @NonNull
  public final LinearLayoutCompat cVClickedCard;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout cardViewCourse;

  @NonNull
  public final TextView categoryName;

  @NonNull
  public final AppCompatTextView catvBtn;

  @NonNull
  public final ConstraintLayout clCourseImage;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ImageView coursePackageImage;

  @NonNull
  public final ProgressBar courseProgress;

  @NonNull
  public final RatioImageView ivCourseImage;

  @NonNull
  public final ImageView ivSingleCourseIcon;

  @NonNull
  public final LinearLayout llcCourseImage;

  @NonNull
  public final CustomAnimatedTextView nameTextView;

  @NonNull
  public final CustomAnimatedTextView tvProgress;

  /**
   * Views arrive in the same order as the field declarations, so a caller must put each one in the
   * slot of its matching field; _localFieldCount tells the base class how many observable fields
   * to track.
   */
  public ItemEnrollCourseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomAlphaAnimatedLinearLayout btnEnroll, LinearLayoutCompat cVClickedCard, CardView cardView,
      ConstraintLayout cardViewCourse, TextView categoryName, AppCompatTextView catvBtn,
      ConstraintLayout clCourseImage, ConstraintLayout content, ImageView coursePackageImage,
      ProgressBar courseProgress, RatioImageView ivCourseImage, ImageView ivSingleCourseIcon,
      LinearLayout llcCourseImage, CustomAnimatedTextView nameTextView, CustomAnimatedTextView tvProgress) {
    super( _bindingComponent, _root, _localFieldCount);
    this.btnEnroll = btnEnroll;
    this.cVClickedCard = cVClickedCard;
    this.cardView = cardView;
    this.cardViewCourse = cardViewCourse;
    this.categoryName = categoryName;
    this.catvBtn = catvBtn;
    this.clCourseImage = clCourseImage;
    this.content = content;
    this.coursePackageImage = coursePackageImage;
    this.courseProgress = courseProgress;
    this.ivCourseImage = ivCourseImage;
    this.ivSingleCourseIcon = ivSingleCourseIcon;
    this.llcCourseImage = llcCourseImage;
    this.nameTextView = nameTextView;
    this.tvProgress = tvProgress;
  }

  @NonNull
  public static ItemEnrollCourseBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater cannot resolve the root's layout_ attributes, so a caller who
    // will add the view to a container should use the overload that takes root.
    return inflate(inflater, null);
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemEnrollCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // inflateInternal inflates item_enroll_course through DataBindingUtil with no parent and no
    // attach, and the returned binding is narrowed to this type.
    return (ItemEnrollCourseBinding)inflateInternal(inflater, ResourceIds.layout.item_enroll_course, null, false, bindingComponent);
  }

  @NonNull
  public static ItemEnrollCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, null);
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemEnrollCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // LayoutInflater attaches only when root is non-null and attachToRoot is true; a non-null root
    // still supplies the layout parameters when the flag is false.
    return (ItemEnrollCourseBinding)inflateInternal(inflater, ResourceIds.layout.item_enroll_course, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemEnrollCourseBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ItemEnrollCourseBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // ViewDataBinding's static bind hands the view and layout id to DataBindingUtil; the cast
    // assumes the binding made for item_enroll_course is of this type.
    return (ItemEnrollCourseBinding)bind(bindingComponent, view, ResourceIds.layout.item_enroll_course);
  }
}

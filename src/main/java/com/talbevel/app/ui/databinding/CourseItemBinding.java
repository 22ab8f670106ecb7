/*
 * Holds typed references to the 23 views of the course_item card as public final fields, set once
 * by a subclass constructor. Callers get an instance through the static bind and inflate methods.
 * The short overloads fetch the default binding component from DataBindingUtil and delegate to the
 * deprecated overloads that take an explicit component. Those pass the layout id to
 * ViewDataBinding's bind or inflateInternal and cast the result to this type. The class holds no
 * bindable variables, so after creation it only serves as a holder of view lookups.
 */
package com.talbevel.app.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talbevel.app.animation.CustomAnimatedTextView;
import com.talbevel.app.customui.RatioImageView;
import com.talbevel.app.ui.R;

/**
 * Abstract because the fields can be filled only through the constructor, so a concrete subclass
 * must find each view in the inflated tree and pass it in.
 */
public abstract class CourseItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayoutCompat cVClickedCard;

  @NonNull
  public final CardView cardView;

  /**
   * The root of the card: the subclass constructor in CourseItemBindingImpl passes bindings[0],
   * the slot mapBindings reserves for the root view.
   */
  @NonNull
  public final ConstraintLayout cardViewCourse;

  @NonNull
  public final TextView categoryName;

  @NonNull
  public final ConstraintLayout clCourseImage;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ImageView coursePackageImage;

  @NonNull
  public final ProgressBar courseProgress;

  @NonNull
  public final CardView cvDownload;

  @NonNull
  public final CardView cvSecondCard;

  @NonNull
  public final CardView cvThirdCard;

  @NonNull
  public final RatioImageView ivCourseImage;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final ImageView ivOption;

  @NonNull
  public final ImageView ivSingleCourseIcon;

  @NonNull
  public final LinearLayout llTopics;

  @NonNull
  public final LinearLayout llcCourseImage;

  @NonNull
  public final CustomAnimatedTextView nameTextView;

  @NonNull
  public final FrameLayout rlCoursePackage;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final CustomAnimatedTextView tvCourseLabel;

  @NonNull
  public final CustomAnimatedTextView tvProgress;

  @NonNull
  public final TextView tvTopics;

  /**
   * Arguments are stored as given and matched only by position. Several slots share a type (three
   * ConstraintLayouts, three CardViews, three CustomAnimatedTextViews), so swapping two of them
   * still compiles but wires the wrong view to a field.
   */
  public CourseItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayoutCompat cVClickedCard, CardView cardView, ConstraintLayout cardViewCourse,
      TextView categoryName, ConstraintLayout clCourseImage, ConstraintLayout content,
      ImageView coursePackageImage, ProgressBar courseProgress, CardView cvDownload,
      CardView cvSecondCard, CardView cvThirdCard, RatioImageView ivCourseImage,
      ImageView ivDownload, ImageView ivOption, ImageView ivSingleCourseIcon,
      LinearLayout llTopics, LinearLayout llcCourseImage, CustomAnimatedTextView nameTextView,
      FrameLayout rlCoursePackage, TextView tvCount, CustomAnimatedTextView tvCourseLabel,
      CustomAnimatedTextView tvProgress, TextView tvTopics) {
    // Java requires the super call first; _localFieldCount tells ViewDataBinding how many
    // observable fields to track.
    super(_bindingComponent, _root, _localFieldCount);
    this.cVClickedCard = cVClickedCard;
    this.cardView = cardView;
    this.cardViewCourse = cardViewCourse;
    this.categoryName = categoryName;
    this.clCourseImage = clCourseImage;
    this.content = content;
    this.coursePackageImage = coursePackageImage;
    this.courseProgress = courseProgress;
    this.cvDownload = cvDownload;
    this.cvSecondCard = cvSecondCard;
    this.cvThirdCard = cvThirdCard;
    this.ivCourseImage = ivCourseImage;
    this.ivDownload = ivDownload;
    this.ivOption = ivOption;
    this.ivSingleCourseIcon = ivSingleCourseIcon;
    this.llTopics = llTopics;
    this.llcCourseImage = llcCourseImage;
    this.nameTextView = nameTextView;
    this.rlCoursePackage = rlCoursePackage;
    this.tvCount = tvCount;
    this.tvCourseLabel = tvCourseLabel;
    this.tvProgress = tvProgress;
    this.tvTopics = tvTopics;
  }

  /**
   * Reuses an existing view tree instead of inflating one. The view should be the root of a
   * course_item layout, because the delegate below identifies the tree by that layout id.
   */
  public static CourseItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * As with LayoutInflater.inflate, root supplies layout params for the card when non-null, and
   * attachToRoot decides whether the card is also added to root.
   */
  public static CourseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every bind and inflate overload of this class passes the same layout id, R.layout.course_item. Changing
   * one without the others would make the overloads return bindings for different layouts.
   */
  @Deprecated
  public static CourseItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast throws ClassCastException if the data binding runtime returns a binding of another
    // class for this layout id.
    return (CourseItemBinding)bind(component, view, R.layout.course_item);
  }

  @Deprecated
  public static CourseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (CourseItemBinding)inflateInternal(inflater, R.layout.course_item, root, attachToRoot, component);
  }

  /**
   * Passes no parent, so the inflated card is neither attached nor given parent layout params; the
   * caller must add it to a container itself.
   */
  public static CourseItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CourseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same path as the four-argument inflate with root fixed to null and attachToRoot fixed to
    // false.
    return (CourseItemBinding)inflateInternal(inflater, R.layout.course_item, null, false, component);
  }
}

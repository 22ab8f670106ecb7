/*
 * Holds typed references to the 23 views of the course_item_grid layout, with the same field
 * names, types and constructor order as CourseItemBinding. The two classes share no type besides
 * ViewDataBinding, so code written against one cannot take the other. The static bind and inflate
 * overloads without a component fetch DataBindingUtil's default component and delegate to the
 * deprecated overloads. Those call ViewDataBinding's bind or inflateInternal with the grid layout
 * id and cast the result.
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
 * Abstract; the only way to fill the final view fields is the constructor, which a concrete
 * subclass calls with views it has located.
 */
public abstract class CourseItemGridBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayoutCompat cVClickedCard;

  @NonNull
  public final CardView cardView;

  /**
   * The grid card's root view; CourseItemGridBindingImpl passes bindings[0] here.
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
   * Views are matched by position only. Same-typed neighbours such as cvDownload, cvSecondCard and
   * cvThirdCard can be swapped without a compile error, which would silently misassign them.
   */
  public CourseItemGridBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayoutCompat cVClickedCard, CardView cardView, ConstraintLayout cardViewCourse,
      TextView categoryName, ConstraintLayout clCourseImage, ConstraintLayout content,
      ImageView coursePackageImage, ProgressBar courseProgress, CardView cvDownload,
      CardView cvSecondCard, CardView cvThirdCard, RatioImageView ivCourseImage,
      ImageView ivDownload, ImageView ivOption, ImageView ivSingleCourseIcon,
      LinearLayout llTopics, LinearLayout llcCourseImage, CustomAnimatedTextView nameTextView,
      FrameLayout rlCoursePackage, TextView tvCount, CustomAnimatedTextView tvCourseLabel,
      CustomAnimatedTextView tvProgress, TextView tvTopics) {
    // _localFieldCount is handed to ViewDataBinding, which sizes its observable-field tracking
    // from it.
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
   * Binds an already inflated grid card; the view should be the root of a course_item_grid tree,
   * since that is the layout id used by the delegate.
   */
  public static CourseItemGridBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A non-null root gives the card its layout params, and attachToRoot controls whether the card
   * is also added to root, following LayoutInflater.inflate.
   */
  public static CourseItemGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * All bind and inflate overloads here pass layout id R.layout.course_item_grid. Keep them equal, and keep it
   * distinct from the list card id, or the wrong layout is inflated.
   */
  @Deprecated
  public static CourseItemGridBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to CourseItemGridBinding; a binding of any other class for this id would
    // raise ClassCastException.
    return (CourseItemGridBinding)bind(component, view, R.layout.course_item_grid);
  }

  @Deprecated
  public static CourseItemGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (CourseItemGridBinding)inflateInternal(inflater, R.layout.course_item_grid, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent: root is null and attachToRoot is false, so the caller attaches the
   * card later.
   */
  public static CourseItemGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CourseItemGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Differs from the four-argument inflate only in fixing root to null and attachToRoot to
    // false.
    return (CourseItemGridBinding)inflateInternal(inflater, R.layout.course_item_grid, null, false, component);
  }
}

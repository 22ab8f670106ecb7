/*
 * Holds typed references to the thirteen views of the no_course_ui layout and offers static
 * factories that produce them. Each overload without a component argument fetches
 * DataBindingUtil's default component and forwards it to the overload that takes one. That
 * overload passes R.layout.no_course_ui to ViewDataBinding's inflateInternal or bind. The library
 * then builds the concrete binding, so the caller gets back a NoCourseUiBinding whose final fields
 * are already set. The class declares no bindable variables, so there is nothing to set after
 * inflation.
 */
package com.talbevel.app.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talbevel.app.animation.CustomAnimatedTextView;
import com.talbevel.app.ui.R;

/**
 * Abstract because the work of filling the fields and tracking pending bindings is left to a
 * concrete subclass that calls this constructor.
 */
public abstract class NoCourseUiBinding extends ViewDataBinding {
  @NonNull
  public final CustomAnimatedTextView catSubText;

  @NonNull
  public final ConstraintLayout clDownloadCourse;

  @NonNull
  public final ImageView ivCancel;

  /**
   * Declared as a plain View rather than an ImageView, so only View methods are reachable on it
   * without a cast.
   */
  @NonNull
  public final View ivCourseImage;

  @NonNull
  public final ImageView ivMyCourse;

  @NonNull
  public final LinearLayoutCompat llcNoDataCourse;

  @NonNull
  public final LinearLayout llcNoUpcomingEvent;

  @NonNull
  public final LinearLayoutCompat noCourse;

  @NonNull
  public final CardView noUpcomingEvent;

  @NonNull
  public final TextView tvMyCourse;

  @NonNull
  public final View vCourseCategory;

  @NonNull
  public final View vCourseName;

  @NonNull
  public final CustomAnimatedTextView youAreAllSet;

  /**
   * Each view argument is stored once into its final field, and _localFieldCount goes to
   * ViewDataBinding. A subclass must pass the views in exactly this order, because several
   * parameters share a type and a swap would still compile.
   */
  public NoCourseUiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomAnimatedTextView catSubText, ConstraintLayout clDownloadCourse, ImageView ivCancel,
      View ivCourseImage, ImageView ivMyCourse, LinearLayoutCompat llcNoDataCourse,
      LinearLayout llcNoUpcomingEvent, LinearLayoutCompat noCourse, CardView noUpcomingEvent,
      TextView tvMyCourse, View vCourseCategory, View vCourseName,
      CustomAnimatedTextView youAreAllSet) {
    super(_bindingComponent, _root, _localFieldCount);
    this.catSubText = catSubText;
    this.clDownloadCourse = clDownloadCourse;
    this.ivCancel = ivCancel;
    this.ivCourseImage = ivCourseImage;
    this.ivMyCourse = ivMyCourse;
    this.llcNoDataCourse = llcNoDataCourse;
    this.llcNoUpcomingEvent = llcNoUpcomingEvent;
    this.noCourse = noCourse;
    this.noUpcomingEvent = noUpcomingEvent;
    this.tvMyCourse = tvMyCourse;
    this.vCourseCategory = vCourseCategory;
    this.vCourseName = vCourseName;
    this.youAreAllSet = youAreAllSet;
  }

  @NonNull
  public static NoCourseUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This call makes sure DataBindingUtil is initialised.
    DataBindingUtil.getDefaultComponent();
    // This is the usual entry point. It passes the default binding component to the four-argument
    // overload, which does the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NoCourseUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // With attachToRoot true and a non-null root, the inflated layout is added to root; with
    // false, root only supplies layout parameters.
    return ViewDataBinding.<NoCourseUiBinding>inflateInternal(inflater, R.layout.no_course_ui, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static NoCourseUiBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    // Forwards to the two-argument overload, which inflates with a null root and attachToRoot
    // false, so the caller must add the returned root view to a parent itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NoCourseUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Passing null as the parent means the layout's root parameters are not resolved against any
    // container.
    return ViewDataBinding.<NoCourseUiBinding>inflateInternal(inflater, R.layout.no_course_ui, null, false, bindingComponent);
  }

  public static NoCourseUiBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    // Forwards to the two-argument bind, which needs a view already inflated from no_course_ui
    // rather than inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NoCourseUiBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The cast succeeds only when the binding built for this layout is a NoCourseUiBinding.
    return (NoCourseUiBinding)bind(bindingComponent, view, R.layout.no_course_ui);
  }
}

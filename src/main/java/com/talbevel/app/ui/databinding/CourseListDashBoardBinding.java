/*
 * Holds typed references to the six views of the course_list_dash_board layout: a CardView root,
 * two image views, a progress bar and two animated text views. Static bind and inflate methods
 * locate or create the view tree. Overloads without a component use DataBindingUtil's default
 * component and delegate to deprecated overloads, which pass the layout id to ViewDataBinding and
 * cast the result.
 */
package com.talbevel.app.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talbevel.app.animation.CustomAnimatedTextView;
import com.talbevel.app.ui.R;

/**
 * Abstract so that a concrete subclass fills the final fields through the constructor.
 */
public abstract class CourseListDashBoardBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivDone;

  @NonNull
  public final AppCompatImageView ivIcon;

  /**
   * The root of the item; CourseListDashBoardBindingImpl passes bindings[0] here.
   */
  @NonNull
  public final CardView mainItemLayout;

  @NonNull
  public final ProgressBar pBar;

  @NonNull
  public final CustomAnimatedTextView tvCourseName;

  @NonNull
  public final CustomAnimatedTextView tvProgress;

  /**
   * Arguments are matched by position: ivDone and ivIcon share a type, as do tvCourseName and
   * tvProgress, so a swapped pair compiles but wires the wrong view.
   */
  public CourseListDashBoardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivDone, AppCompatImageView ivIcon, CardView mainItemLayout,
      ProgressBar pBar, CustomAnimatedTextView tvCourseName, CustomAnimatedTextView tvProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDone = ivDone;
    this.ivIcon = ivIcon;
    this.mainItemLayout = mainItemLayout;
    this.pBar = pBar;
    this.tvCourseName = tvCourseName;
    this.tvProgress = tvProgress;
  }

  /**
   * Expects the root of an inflated course_list_dash_board tree, since that id is what the
   * delegate looks up.
   */
  public static CourseListDashBoardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Follows LayoutInflater.inflate: a non-null root provides layout params, and attachToRoot
   * decides whether the item is added to it.
   */
  public static CourseListDashBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every overload here uses layout id R.layout.course_list_dash_board. Keep them equal.
   */
  @Deprecated
  public static CourseListDashBoardBinding bind(@NonNull View view, @Nullable Object component) {
    return (CourseListDashBoardBinding)bind(component, view, R.layout.course_list_dash_board);
  }

  @Deprecated
  public static CourseListDashBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (CourseListDashBoardBinding)inflateInternal(inflater, R.layout.course_list_dash_board, root, attachToRoot, component);
  }

  /**
   * Inflates detached: root is null and attachToRoot is false, so the item gets no parent layout
   * params.
   */
  public static CourseListDashBoardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CourseListDashBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (CourseListDashBoardBinding)inflateInternal(inflater, R.layout.course_list_dash_board, null, false, component);
  }
}

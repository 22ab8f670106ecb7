/*
 * Holds typed references to four views of the course_list_item layout: a full-name text, a count
 * text and two alpha-animated header containers. It also declares two bindable fields, mCourse and
 * mCourseListModel. Subclasses must implement the setters for these, and until set, mCourse stays
 * null. Static bind and inflate overloads resolve a default component when none is given and
 * delegate to ViewDataBinding with this layout id, casting the result.
 */
package com.talbevel.app.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talbevel.app.animation.CustomAlphaAnimatedLinearLayout;
import com.talbevel.app.animation.CustomAnimatedTextView;
import com.talbevel.app.bean.CourseListDTO;
import com.talbevel.app.ui.R;

import app.courselist.BindingModelBase;

/**
 * Abstract: a subclass supplies the constructor call that fills the view fields and implements
 * both setters.
 */
public abstract class CourseListItemBinding extends ViewDataBinding {
  @NonNull
  public final CustomAnimatedTextView courseFullName;

  @NonNull
  public final CustomAlphaAnimatedLinearLayout courseHeader;

  @NonNull
  public final CustomAlphaAnimatedLinearLayout courseHeaderParent;

  @NonNull
  public final CustomAnimatedTextView numberTopic;

  @Bindable
  protected CourseListDTO mCourse;

  @Bindable
  protected BindingModelBase mCourseListModel;

  /**
   * Views are matched by position, and courseHeader and courseHeaderParent share a type, so
   * swapping them would compile.
   */
  public CourseListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomAnimatedTextView courseFullName, CustomAlphaAnimatedLinearLayout courseHeader,
      CustomAlphaAnimatedLinearLayout courseHeaderParent, CustomAnimatedTextView numberTopic) {
    super(_bindingComponent, _root, _localFieldCount);
    this.courseFullName = courseFullName;
    this.courseHeader = courseHeader;
    this.courseHeaderParent = courseHeaderParent;
    this.numberTopic = numberTopic;
  }

  /**
   * Abstract; getCourse reads mCourse directly, so it reflects this setter only if the
   * implementation stores the value there.
   */
  public abstract void setCourse(@Nullable CourseListDTO course);

  @Nullable
  public CourseListDTO getCourse() {
    return mCourse;
  }

  public abstract void setCourseListModel(@Nullable BindingModelBase courseListModel);

  @Nullable
  public BindingModelBase getCourseListModel() {
    return null;
  }

  /**
   * Expects the root of a course_list_item tree; the delegate identifies the tree by that layout
   * id.
   */
  public static CourseListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * As with LayoutInflater.inflate, root lends layout params when non-null, and attachToRoot
   * decides whether the item is added to it.
   */
  public static CourseListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CourseListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Every overload here passes layout id R.layout.course_list_item. Keep them equal.
    return (CourseListItemBinding)bind(component, view, R.layout.course_list_item);
  }

  @Deprecated
  public static CourseListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A result of another binding class for this id would make the cast throw ClassCastException.
    return (CourseListItemBinding)inflateInternal(inflater, R.layout.course_list_item, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller must attach the item and set its layout params.
   */
  public static CourseListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CourseListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (CourseListItemBinding)inflateInternal(inflater, R.layout.course_list_item, null, false, component);
  }
}

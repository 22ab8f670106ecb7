/*
 * Exposes four views of the course-list layout as public final fields, which the constructor sets
 * once. The static factories split into two paths, both keyed by the fragment_course_list
 * resource: bind(Object, View, int) wraps an existing view tree, and inflateInternal builds a new
 * one. The non-deprecated overloads first make sure the default component exists and then delegate
 * with a null component. Callers receive this abstract type, while the concrete instance comes
 * from the library's layout lookup.
 */
package com.talbevel.app.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import com.talbevel.app.ui.R;

public abstract class FragmentCourseListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView listcourse;

  @NonNull
  public final LinearLayoutCompat llcNoCourse;

  @NonNull
  public final TextView nocourseText;

  @NonNull
  public final ImageView statusImage;

  /**
   * _localFieldCount tells the parent how many observable fields the concrete binding watches. The
   * views passed in must be the ones found for the matching ids.
   */
  public FragmentCourseListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView listcourse, LinearLayoutCompat llcNoCourse, TextView nocourseText,
      ImageView statusImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listcourse = listcourse;
    this.llcNoCourse = llcNoCourse;
    this.nocourseText = nocourseText;
    this.statusImage = statusImage;
  }

  @NonNull
  public static FragmentCourseListBinding bind(@NonNull View view) {
    // this call makes sure the binding utility class is initialized
    DataBindingUtil.getDefaultComponent();
    // The null selects bind(View, Object), the only two-argument bind, so no component is used.
    return bind(view, null);
  }

  @NonNull
  public static FragmentCourseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // this call makes sure the binding utility class is initialized
    DataBindingUtil.getDefaultComponent();
    // Delegates to the four-argument inflate with a null component and keeps the caller's parent
    // and attach choice.
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  public static FragmentCourseListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view tree was inflated from fragment_course_list.
    return (FragmentCourseListBinding) bind(component, view, R.layout.fragment_course_list);
  }

  @Deprecated
  public static FragmentCourseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true and root is non-null, the new tree is added to root. A null root
    // means nothing is attached.
    return inflateInternal(inflater, R.layout.fragment_course_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCourseListBinding inflate(@NonNull LayoutInflater inflater) {
    // this call makes sure the binding utility class is initialized
    DataBindingUtil.getDefaultComponent();
    // The null matches inflate(LayoutInflater, Object), the only two-argument inflate.
    return inflate(inflater, null);
  }

  @Deprecated
  public static FragmentCourseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false yields a detached tree whose root layout params are not resolved
    // against any parent.
    return inflateInternal(inflater, R.layout.fragment_course_list, null, false, component);
  }
}

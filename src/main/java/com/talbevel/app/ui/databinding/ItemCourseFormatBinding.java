/*
 * Base binding for item_course_format. It exposes a package label, its enclosing
 * LinearLayoutCompat and a RecyclerView, with static factories that inflate that layout or attach
 * to a view inflated from it. Every factory ends in ViewDataBinding.bind or inflateInternal with
 * R.layout.item_course_format and casts the result to this type.
 */
package com.talbevel.app.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talbevel.app.animation.CustomAnimatedTextView;
import com.talbevel.app.ui.R;

public abstract class ItemCourseFormatBinding extends ViewDataBinding {
  @NonNull
  public final CustomAnimatedTextView catCoursePackage;

  /**
   * The root of the layout, which ItemCourseFormatBindingImpl reads from slot 0.
   */
  @NonNull
  public final LinearLayoutCompat llcCourseLabel;

  @NonNull
  public final RecyclerView rvCourseList;

  /**
   * Stores the three view references; the subclass passes them in this parameter order.
   */
  public ItemCourseFormatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomAnimatedTextView catCoursePackage, LinearLayoutCompat llcCourseLabel,
      RecyclerView rvCourseList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.catCoursePackage = catCoursePackage;
    this.llcCourseLabel = llcCourseLabel;
    this.rvCourseList = rvCourseList;
  }

  @NonNull
  public static ItemCourseFormatBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  /**
   * With attachToRoot true, the inflated tree is added to root; with false, it stays detached, and
   * root, if given, supplies layout parameters.
   */
  @NonNull
  public static ItemCourseFormatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static ItemCourseFormatBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemCourseFormatBinding)ViewDataBinding.bind(component, view, R.layout.item_course_format);
  }

  @NonNull
  @Deprecated
  public static ItemCourseFormatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemCourseFormatBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_course_format, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCourseFormatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null);
  }

  /**
   * Explicit-component form of the one-argument inflate: no parent, and nothing is attached.
   */
  @NonNull
  @Deprecated
  public static ItemCourseFormatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemCourseFormatBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_course_format, null, false, component);
  }
}

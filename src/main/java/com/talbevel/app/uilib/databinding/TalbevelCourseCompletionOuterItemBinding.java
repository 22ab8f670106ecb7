/*
 * Holds the typed view handles for the talbevel_course_completion_outer_item layout and the static
 * ways to obtain them. Every inflate overload ends in ViewDataBinding.inflateInternal with that
 * layout id, and every bind overload ends in ViewDataBinding.bind. Either way, a concrete subclass
 * constructor has filled both fields before the caller receives the binding. Overloads without a
 * component argument first touch DataBindingUtil and then pass null as the component.
 */
package com.talbevel.app.uilib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talbevel.app.animation.CustomAnimatedTextView;
import com.talbevel.app.uilib.R;

/**
 * View references for the talbevel_course_completion_outer_item layout, set once in the constructor.
 * Both public fields are non-null, and a subclass must pass the views in the same order as the
 * parameters.
 */
public abstract class TalbevelCourseCompletionOuterItemBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvCourseCompletionInnerRecycler;

  @NonNull
  public final CustomAnimatedTextView tvTitle;

  /**
   * _bindingComponent, _root and _localFieldCount go straight to ViewDataBinding, and the two
   * views are stored without any check.
   */
  public TalbevelCourseCompletionOuterItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvCourseCompletionInnerRecycler,
      CustomAnimatedTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvCourseCompletionInnerRecycler = rvCourseCompletionInnerRecycler;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static TalbevelCourseCompletionOuterItemBinding inflate(@NonNull LayoutInflater inflater) {
    // touches DataBindingUtil so its mapper is initialized
    DataBindingUtil.getDefaultComponent();
    // With null as the second argument, this resolves to the two-argument inflate(LayoutInflater,
    // Object), so the view gets no parent, is not attached and uses a null component.
    return inflate(inflater, null);
  }

  @NonNull
  public static TalbevelCourseCompletionOuterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Touches DataBindingUtil for the same reason as the single-argument inflate.
    DataBindingUtil.getDefaultComponent();
    // As with LayoutInflater, a non-null root with attachToRoot false only supplies layout
    // parameters and does not receive the view.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static TalbevelCourseCompletionOuterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and builds its binding in one step, so the fields are usable as soon as
    // this returns.
    return ViewDataBinding.<TalbevelCourseCompletionOuterItemBinding>inflateInternal(inflater, R.layout.talbevel_course_completion_outer_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static TalbevelCourseCompletionOuterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TalbevelCourseCompletionOuterItemBinding>inflateInternal(inflater, R.layout.talbevel_course_completion_outer_item, null, false, component);
  }

  public static TalbevelCourseCompletionOuterItemBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static TalbevelCourseCompletionOuterItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id decides which binding class is built, so the cast holds only for a view
    // inflated from this layout.
    return (TalbevelCourseCompletionOuterItemBinding)bind(component, view, R.layout.talbevel_course_completion_outer_item);
  }
}

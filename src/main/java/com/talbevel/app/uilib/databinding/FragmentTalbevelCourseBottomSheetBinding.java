/*
 * Gives typed access to the six views with ids in the fragment_talbevel_course_bottom_sheet
 * layout. The short inflate and bind overloads fill in DataBindingUtil's default component and
 * pass on to the deprecated forms. Those forms call ViewDataBinding's inflateInternal or bind with
 * this layout's resource id.
 */
package com.talbevel.app.uilib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talbevel.app.animation.CustomAnimatedTextView;
import com.talbevel.app.uilib.R;

/**
 * Abstract binding for the fragment_talbevel_course_bottom_sheet layout. It has one final field for
 * each view with an id, assigned once in the constructor.
 */
public abstract class FragmentTalbevelCourseBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final CustomAnimatedTextView catvImageTxt;

  @NonNull
  public final ConstraintLayout clDownloadCourse;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final RecyclerView rvCourseCompletion;

  @NonNull
  public final CustomAnimatedTextView tvCompletionMsg;

  /**
   * Typed only as View, so callers reach the methods of its actual class only through a cast.
   */
  @NonNull
  public final View view;

  /**
   * Views are matched to fields by position; catvImageTxt and tvCompletionMsg share a type, so
   * swapping them compiles but binds the wrong view.
   */
  public FragmentTalbevelCourseBottomSheetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CustomAnimatedTextView catvImageTxt, ConstraintLayout clDownloadCourse,
      ImageView ivCancel, RecyclerView rvCourseCompletion, CustomAnimatedTextView tvCompletionMsg,
      View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.catvImageTxt = catvImageTxt;
    this.clDownloadCourse = clDownloadCourse;
    this.ivCancel = ivCancel;
    this.rvCourseCompletion = rvCourseCompletion;
    this.tvCompletionMsg = tvCompletionMsg;
    this.view = view;
  }

  @NonNull
  public static FragmentTalbevelCourseBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller must add the returned root to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentTalbevelCourseBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root supplies only layout parameters; with true, the inflated tree
    // is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTalbevelCourseBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates by this layout's resource id, and the result is typed as this binding class.
    return ViewDataBinding.<FragmentTalbevelCourseBottomSheetBinding>inflateInternal(inflater, R.layout.fragment_talbevel_course_bottom_sheet, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentTalbevelCourseBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTalbevelCourseBottomSheetBinding>inflateInternal(inflater, R.layout.fragment_talbevel_course_bottom_sheet, null, false, component);
  }

  public static FragmentTalbevelCourseBottomSheetBinding bind(@NonNull View view) {
    // Binds a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTalbevelCourseBottomSheetBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast requires the view to be the root of fragment_talbevel_course_bottom_sheet.
    return (FragmentTalbevelCourseBottomSheetBinding)bind(component, view, R.layout.fragment_talbevel_course_bottom_sheet);
  }
}

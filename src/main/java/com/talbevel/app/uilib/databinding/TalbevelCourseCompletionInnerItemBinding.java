package com.talbevel.app.uilib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talbevel.app.uilib.R;

/**
 * Base for the talbevel_course_completion_inner_item layout: one completion criterion row.
 */
public abstract class TalbevelCourseCompletionInnerItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clInnerCard;

  @NonNull
  public final ImageView ivActivityImage;

  @NonNull
  public final ImageView ivRestrict;

  @NonNull
  public final TextView tvTitle;

  protected TalbevelCourseCompletionInnerItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clInnerCard,
      ImageView ivActivityImage,
      ImageView ivRestrict,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clInnerCard = clInnerCard;
    this.ivActivityImage = ivActivityImage;
    this.ivRestrict = ivRestrict;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static TalbevelCourseCompletionInnerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TalbevelCourseCompletionInnerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TalbevelCourseCompletionInnerItemBinding>inflateInternal(inflater, R.layout.talbevel_course_completion_inner_item, root, attachToRoot, component);
  }

  @NonNull
  public static TalbevelCourseCompletionInnerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TalbevelCourseCompletionInnerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<TalbevelCourseCompletionInnerItemBinding>inflateInternal(inflater, R.layout.talbevel_course_completion_inner_item, null, false, component);
  }

  public static TalbevelCourseCompletionInnerItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TalbevelCourseCompletionInnerItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (TalbevelCourseCompletionInnerItemBinding) bind(component, view, R.layout.talbevel_course_completion_inner_item);
  }
}

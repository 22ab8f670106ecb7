/*
 * Holds references to the course name text, the credit count text and the enclosing card view of
 * the course credit point list layout. It declares no bound variables, so any text shown in
 * catCourseName and catvCreditCount has to be set directly on those fields. Instances come from
 * inflate, which builds a new view tree, or from bind, which wraps an existing view.
 */
package com.talbevel.app.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talbevel.app.animation.CustomAnimatedTextView;
import com.talbevel.app.ui.R;

public abstract class CourseCreditPointListBinding extends ViewDataBinding {
  @NonNull
  public final CustomAnimatedTextView catCourseName;

  @NonNull
  public final CustomAnimatedTextView catvCreditCount;

  /**
   * The card is the root of the layout; the subclass takes it from slot 0 of its bindings array.
   */
  @NonNull
  public final CardView cvCourseCreditPoint;

  public CourseCreditPointListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CustomAnimatedTextView catCourseName,
      CustomAnimatedTextView catvCreditCount, CardView cvCourseCreditPoint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.catCourseName = catCourseName;
    this.catvCreditCount = catvCreditCount;
    this.cvCourseCreditPoint = cvCourseCreditPoint;
  }

  /**
   * When attachToRoot is false, root only supplies layout parameters and the view is not added to
   * it.
   */
  @NonNull
  public static CourseCreditPointListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CourseCreditPointListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CourseCreditPointListBinding>inflateInternal(inflater, R.layout.course_credit_point_list, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent container, so no parent layout parameters are applied.
   */
  @NonNull
  public static CourseCreditPointListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CourseCreditPointListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CourseCreditPointListBinding>inflateInternal(inflater, R.layout.course_credit_point_list, null, false, component);
  }

  /**
   * The cast in the other overload assumes the view was inflated from
   * R.layout.course_credit_point_list.
   */
  public static CourseCreditPointListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CourseCreditPointListBinding bind(@NonNull View view, @Nullable Object component) {
    return (CourseCreditPointListBinding)bind(component, view, R.layout.course_credit_point_list);
  }
}

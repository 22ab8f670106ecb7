/*
 * Exposes the views of the course credit info screen as typed, non-null fields: two title text
 * views, a card for the heading and a RecyclerView for the credit rows. Instances come from
 * inflate, which builds fragment_course_credit_info, or from bind, which wraps a tree that is
 * already inflated. Each convenience overload adds the default component and forwards to an
 * overload that takes one, and that overload calls the data binding library with this layout's
 * resource id. The constructor stores the views it is given, in its parameter order.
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
import androidx.recyclerview.widget.RecyclerView;

import com.talbevel.app.animation.CustomAnimatedTextView;
import com.talbevel.app.ui.R;

public abstract class FragmentCourseCreditInfoBinding extends ViewDataBinding {
  @NonNull
  public final CustomAnimatedTextView catCourseNameTitle;

  @NonNull
  public final CustomAnimatedTextView catvCreditCountTitle;

  /**
   * A CardView, so the heading is drawn as an elevated card around its children.
   */
  @NonNull
  public final CardView cvCreditHeading;

  /**
   * Shows rows only once an adapter is attached; this binding attaches none.
   */
  @NonNull
  public final RecyclerView rvCourseCreditPoint;

  /**
   * Assigns each parameter to the field of the same name. The caller must keep this order, because
   * the two CustomAnimatedTextView parameters would compile even if they were swapped.
   */
  public FragmentCourseCreditInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CustomAnimatedTextView catCourseNameTitle,
      CustomAnimatedTextView catvCreditCountTitle, CardView cvCreditHeading,
      RecyclerView rvCourseCreditPoint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.catCourseNameTitle = catCourseNameTitle;
    this.catvCreditCountTitle = catvCreditCountTitle;
    this.cvCreditHeading = cvCreditHeading;
    this.rvCourseCreditPoint = rvCourseCreditPoint;
  }

  @NonNull
  public static FragmentCourseCreditInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the process-wide default component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCourseCreditInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root comes back detached for the caller to attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent as an Object. Prefer the other signatures of this method.
   */
  @Deprecated
  @NonNull
  public static FragmentCourseCreditInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here or in the one below, and both pass the
    // fragment_course_credit_info resource id.
    return ViewDataBinding.<FragmentCourseCreditInfoBinding>inflateInternal(inflater, R.layout.fragment_course_credit_info, root, attachToRoot, component);
  }

  /**
   * Receives the DataBindingComponent as an Object. Prefer the other signatures of this method.
   */
  @Deprecated
  @NonNull
  public static FragmentCourseCreditInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCourseCreditInfoBinding>inflateInternal(inflater, R.layout.fragment_course_credit_info, null, false, component);
  }

  @NonNull
  public static FragmentCourseCreditInfoBinding bind(@NonNull View view) {
    // Expects the root view of a fragment_course_credit_info tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent as an Object. Prefer the other signatures of this method.
   */
  @Deprecated
  @NonNull
  public static FragmentCourseCreditInfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is needed because the library's bind returns the base ViewDataBinding type.
    return (FragmentCourseCreditInfoBinding)bind(component, view, R.layout.fragment_course_credit_info);
  }
}

/*
 * Holds typed references to twelve views of the user course grade layout and provides static ways
 * to inflate that layout or bind a view already inflated from it. The constructor only stores the
 * views given to it, in parameter order. The inflate and bind overloads all end in ViewDataBinding
 * helpers keyed by R.layout.fragment_talbevel_user_course_grade, with
 * DataBindingUtil.getDefaultComponent() filled in when no component is passed. The class declares
 * no bindable variables, so its state is just these view references.
 */
package com.talbevel.app.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talbevel.app.animation.CustomAnimatedLinearLayout;
import com.talbevel.app.animation.CustomAnimatedTextView;
import com.talbevel.app.ui.R;

public abstract class FragmentTalbevelUserCourseGradeBinding extends ViewDataBinding {
  /**
   * Every view field is final and set once in the constructor, so a reference read from a binding
   * never changes while that binding lives.
   */
  @NonNull
  public final CustomAnimatedTextView allActivityLs;

  @NonNull
  public final CustomAnimatedTextView catCourseNameTitle;

  @NonNull
  public final CustomAnimatedTextView catTotal;

  @NonNull
  public final CustomAnimatedTextView catvActivityGrade;

  @NonNull
  public final CustomAnimatedTextView catvActivityGradeTotal;

  @NonNull
  public final CustomAnimatedTextView catvPercentage;

  @NonNull
  public final CustomAnimatedTextView catvPercentageTotal;

  @NonNull
  public final CardView cvCreditHeading;

  @NonNull
  public final CardView cvTotal;

  @NonNull
  public final CustomAnimatedLinearLayout gradeBl;

  @NonNull
  public final LinearLayoutCompat llcGrade;

  @NonNull
  public final RecyclerView rvUserActivityGradeList;

  /**
   * Views are passed by position: the first seven parameters are all CustomAnimatedTextView and
   * the two CardView parameters sit next to each other, so swapping any of them compiles but
   * stores the wrong view in the field.
   */
  public FragmentTalbevelUserCourseGradeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CustomAnimatedTextView allActivityLs,
      CustomAnimatedTextView catCourseNameTitle, CustomAnimatedTextView catTotal,
      CustomAnimatedTextView catvActivityGrade, CustomAnimatedTextView catvActivityGradeTotal,
      CustomAnimatedTextView catvPercentage, CustomAnimatedTextView catvPercentageTotal,
      CardView cvCreditHeading, CardView cvTotal, CustomAnimatedLinearLayout gradeBl,
      LinearLayoutCompat llcGrade, RecyclerView rvUserActivityGradeList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allActivityLs = allActivityLs;
    this.catCourseNameTitle = catCourseNameTitle;
    this.catTotal = catTotal;
    this.catvActivityGrade = catvActivityGrade;
    this.catvActivityGradeTotal = catvActivityGradeTotal;
    this.catvPercentage = catvPercentage;
    this.catvPercentageTotal = catvPercentageTotal;
    this.cvCreditHeading = cvCreditHeading;
    this.cvTotal = cvTotal;
    this.gradeBl = gradeBl;
    this.llcGrade = llcGrade;
    this.rvUserActivityGradeList = rvUserActivityGradeList;
  }

  @NonNull
  public static FragmentTalbevelUserCourseGradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; attachToRoot true adds the inflated views to root, and false
    // only uses root for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @Deprecated
  @NonNull
  public static FragmentTalbevelUserCourseGradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTalbevelUserCourseGradeBinding>inflateInternal(inflater, R.layout.fragment_talbevel_user_course_grade, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller must attach the returned root view itself.
   */
  @NonNull
  public static FragmentTalbevelUserCourseGradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater)} instead.
   */
  @Deprecated
  @NonNull
  public static FragmentTalbevelUserCourseGradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTalbevelUserCourseGradeBinding>inflateInternal(inflater, R.layout.fragment_talbevel_user_course_grade, null, false, component);
  }

  /**
   * The cast in the two-argument overload throws ClassCastException if the binding obtained for
   * the view is not a FragmentTalbevelUserCourseGradeBinding.
   */
  public static FragmentTalbevelUserCourseGradeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #bind(View)} instead.
   */
  @Deprecated
  public static FragmentTalbevelUserCourseGradeBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentTalbevelUserCourseGradeBinding)bind(component, view, R.layout.fragment_talbevel_user_course_grade);
  }
}

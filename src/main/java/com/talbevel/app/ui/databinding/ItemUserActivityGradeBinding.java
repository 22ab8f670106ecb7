/*
 * Abstract binding for item_user_activity_grade that exposes a root CardView, a LinearLayoutCompat
 * and three animated text views, along with static factories. All inflate paths reach
 * inflateInternal with R.layout.item_user_activity_grade, and both bind paths reach the base bind
 * with that id, returning the concrete subclass for the layout. The component-free overloads read
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated ones. Inflating without a
 * parent leaves the view detached.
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

import com.talbevel.app.animation.CustomAnimatedTextView;
import com.talbevel.app.ui.R;

public abstract class ItemUserActivityGradeBinding extends ViewDataBinding {
  @NonNull
  public final CustomAnimatedTextView catCourseName;

  @NonNull
  public final CustomAnimatedTextView catvCreditCount;

  @NonNull
  public final CustomAnimatedTextView catvPercentage;

  @NonNull
  public final CardView cvCourseCreditPoint;

  @NonNull
  public final LinearLayoutCompat llcPoint;

  /**
   * Views arrive already cast by the subclass: cvCourseCreditPoint receives bindings[0], the root
   * card, and catvCreditCount comes from slot 4 even though it is second here.
   */
  public ItemUserActivityGradeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomAnimatedTextView catCourseName, CustomAnimatedTextView catvCreditCount,
      CustomAnimatedTextView catvPercentage, CardView cvCourseCreditPoint,
      LinearLayoutCompat llcPoint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.catCourseName = catCourseName;
    this.catvCreditCount = catvCreditCount;
    this.catvPercentage = catvPercentage;
    this.cvCourseCreditPoint = cvCourseCreditPoint;
    this.llcPoint = llcPoint;
  }

  @NonNull
  public static ItemUserActivityGradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only provides layout params and the view is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemUserActivityGradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemUserActivityGradeBinding>inflateInternal(inflater, R.layout.item_user_activity_grade, root, attachToRoot, component);
  }

  @NonNull
  public static ItemUserActivityGradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemUserActivityGradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false mean the returned root is unattached and has no parent-derived layout
    // params.
    return ViewDataBinding.<ItemUserActivityGradeBinding>inflateInternal(inflater, R.layout.item_user_activity_grade, null, false, component);
  }

  public static ItemUserActivityGradeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemUserActivityGradeBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind looks up the binding by the given layout id, and the result is cast to this
    // type.
    return (ItemUserActivityGradeBinding)bind(component, view, R.layout.item_user_activity_grade);
  }
}

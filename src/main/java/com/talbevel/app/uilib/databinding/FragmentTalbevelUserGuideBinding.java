/*
 * Gives typed access to eight views of one layout resource: two Switches, two RelativeLayouts, two
 * CustomAnimatedTextView labels and two plain Views. It also provides static factories that
 * inflate or bind that layout. Factory overloads without a component use
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads, which call
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the layout id. The concrete
 * subclass passes all eight views into the constructor, which stores each one in a final field.
 */
package com.talbevel.app.uilib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talbevel.app.animation.CustomAnimatedTextView;
import com.talbevel.app.uilib.ResourceIds;

public abstract class FragmentTalbevelUserGuideBinding extends ViewDataBinding {
  /**
   * Set once in the constructor, from slot 7 of the subclass's bindings array.
   */
  @NonNull
  public final Switch courseSwitch;

  @NonNull
  public final Switch dashBoardSwitch;

  @NonNull
  public final RelativeLayout rlDashBoardGuide;

  @NonNull
  public final RelativeLayout rlMyCourse;

  @NonNull
  public final CustomAnimatedTextView tvCourseGuide;

  @NonNull
  public final CustomAnimatedTextView tvDashboardTxt;

  @NonNull
  public final View vLine1;

  @NonNull
  public final View vLine2;

  /**
   * The parameter order is fixed, because the subclass passes each view by position. Reordering
   * the parameters here means reordering every argument there.
   */
  public FragmentTalbevelUserGuideBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Switch courseSwitch, Switch dashBoardSwitch,
      RelativeLayout rlDashBoardGuide, RelativeLayout rlMyCourse,
      CustomAnimatedTextView tvCourseGuide, CustomAnimatedTextView tvDashboardTxt, View vLine1,
      View vLine2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.courseSwitch = courseSwitch;
    this.dashBoardSwitch = dashBoardSwitch;
    this.rlDashBoardGuide = rlDashBoardGuide;
    this.rlMyCourse = rlMyCourse;
    this.tvCourseGuide = tvCourseGuide;
    this.tvDashboardTxt = tvDashboardTxt;
    this.vLine1 = vLine1;
    this.vLine2 = vLine2;
  }

  @NonNull
  public static FragmentTalbevelUserGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentTalbevelUserGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the new view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTalbevelUserGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both overloads that take a component end in inflateInternal with the same layout id.
    return ViewDataBinding.<FragmentTalbevelUserGuideBinding>inflateInternal(inflater, ResourceIds.layout.fragment_talbevel_user_guide, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentTalbevelUserGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTalbevelUserGuideBinding>inflateInternal(inflater, ResourceIds.layout.fragment_talbevel_user_guide, null, false, component);
  }

  public static FragmentTalbevelUserGuideBinding bind(@NonNull View view) {
    // Wraps a view that has already been inflated, which is expected to be this layout's root.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTalbevelUserGuideBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Resolves to ViewDataBinding's static bind with the layout id, and the result is cast to this
    // type.
    return (FragmentTalbevelUserGuideBinding)bind(component, view, ResourceIds.layout.fragment_talbevel_user_guide);
  }
}

/*
 * Gives callers two ways to get this binding. The inflate overloads create the layout's views
 * through ViewDataBinding.inflateInternal, and the bind overloads attach to a view tree that
 * already exists. Overloads with no component argument fetch DataBindingUtil's default component
 * and forward to the @Deprecated variants, which do the work. A subclass finds each view and
 * passes it to the constructor, which stores it unchanged.
 */
package com.talbevel.app.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.talbevel.app.animation.CustomAlphaAnimatedTextView;
import com.talbevel.app.animation.CustomAnimatedTextView;
import com.talbevel.app.animation.CustomEditTextForPasteEvent;
import com.talbevel.app.ui.R;

/**
 * Typed handle on fragment_talbevel_reply_support, with one final reference per named view. The
 * fields are set once in the constructor and never reassigned.
 */
public abstract class FragmentTalbevelReplySupportBinding extends ViewDataBinding {
  @NonNull
  public final AutoCompleteTextView actvCourseNameDropDown;

  @NonNull
  public final AutoCompleteTextView actvNewSupportStatus;

  @NonNull
  public final CustomAnimatedTextView catMsgTxt;

  @NonNull
  public final CustomEditTextForPasteEvent cetMsgEditText;

  @NonNull
  public final AppCompatTextView ctViewNewBtn;

  @NonNull
  public final TextInputLayout tilDropdownCourse;

  @NonNull
  public final TextInputLayout tilDropdownStatus;

  @NonNull
  public final CustomAlphaAnimatedTextView tvRlpyCourseLbl;

  @NonNull
  public final CustomAlphaAnimatedTextView tvStatusLbl;

  /**
   * Parameters run in alphabetical order of field name, not layout order. A subclass must pass
   * views in exactly this order, because the types cannot tell apart the two AutoCompleteTextView,
   * two TextInputLayout or two CustomAlphaAnimatedTextView arguments; a swap still compiles.
   */
  public FragmentTalbevelReplySupportBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AutoCompleteTextView actvCourseNameDropDown,
      AutoCompleteTextView actvNewSupportStatus, CustomAnimatedTextView catMsgTxt,
      CustomEditTextForPasteEvent cetMsgEditText, AppCompatTextView ctViewNewBtn,
      TextInputLayout tilDropdownCourse, TextInputLayout tilDropdownStatus,
      CustomAlphaAnimatedTextView tvRlpyCourseLbl, CustomAlphaAnimatedTextView tvStatusLbl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actvCourseNameDropDown = actvCourseNameDropDown;
    this.actvNewSupportStatus = actvNewSupportStatus;
    this.catMsgTxt = catMsgTxt;
    this.cetMsgEditText = cetMsgEditText;
    this.ctViewNewBtn = ctViewNewBtn;
    this.tilDropdownCourse = tilDropdownCourse;
    this.tilDropdownStatus = tilDropdownStatus;
    this.tvRlpyCourseLbl = tvRlpyCourseLbl;
    this.tvStatusLbl = tvStatusLbl;
  }

  @NonNull
  public static FragmentTalbevelReplySupportBinding inflate(@NonNull LayoutInflater inflater) {
    // Fetches the default component, then uses the two-argument overload. That overload inflates
    // with no parent and attachToRoot false, so the caller must add the returned root to a
    // hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentTalbevelReplySupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When root is non-null and attachToRoot is false, LayoutInflater uses the parent only to
    // build layout params for the new root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentTalbevelReplySupportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTalbevelReplySupportBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding to build, and the result is cast to this
    // type.
    return (FragmentTalbevelReplySupportBinding) ViewDataBinding.bind(component, view, R.layout.fragment_talbevel_reply_support);
  }

  @NonNull
  @Deprecated
  public static FragmentTalbevelReplySupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTalbevelReplySupportBinding>inflateInternal(inflater, R.layout.fragment_talbevel_reply_support, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentTalbevelReplySupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTalbevelReplySupportBinding>inflateInternal(inflater, R.layout.fragment_talbevel_reply_support, null, false, component);
  }
}

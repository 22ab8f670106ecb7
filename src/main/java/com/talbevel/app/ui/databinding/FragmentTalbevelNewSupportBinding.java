/*
 * Gives typed access to fifteen views of the fragment_talbevel_new_support layout, among them two
 * editable text fields, two check boxes, an auto-complete drop-down inside a TextInputLayout,
 * image views and several animated text views. Callers get an instance only through the static
 * bind or inflate methods. Each of those ends in the ViewDataBinding helpers bind or
 * inflateInternal with this layout's id, and the result is cast to this abstract type. The shorter
 * forms fill in DataBindingUtil's default component. The view fields are set once by the
 * constructor and do not change afterwards.
 */
package com.talbevel.app.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.talbevel.app.animation.CustomAlphaAnimatedTextView;
import com.talbevel.app.animation.CustomAnimatedTextView;
import com.talbevel.app.animation.CustomEditTextForPasteEvent;
import com.talbevel.app.customui.CustomEditText;
import com.talbevel.app.ui.R;

/**
 * Abstract so that a subclass supplies the view lookup, while code that uses the layout holds this
 * type, which is what every factory method here returns.
 */
public abstract class FragmentTalbevelNewSupportBinding extends ViewDataBinding {
  /**
   * Each view field is final and annotated NonNull, and is set once in the constructor from the
   * view found in the inflated layout.
   */
  @NonNull
  public final AppCompatImageView acIvDelete;

  @NonNull
  public final AutoCompleteTextView actvCourseDropDown;

  @NonNull
  public final CustomAnimatedTextView catDescTxt;

  @NonNull
  public final CustomAnimatedTextView catImageTxt;

  @NonNull
  public final CustomAnimatedTextView catSubject;

  @NonNull
  public final CheckBox cbtroubleShoot;

  @NonNull
  public final CustomEditTextForPasteEvent cetDescEditText;

  @NonNull
  public final CustomEditText cetSubjectEditText;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final AppCompatTextView ctViewNewBtn;

  @NonNull
  public final ImageView ivImageIcon;

  @NonNull
  public final LinearLayoutCompat linearLayoutCompat;

  @NonNull
  public final TextInputLayout tilDropdownCourse;

  @NonNull
  public final CustomAlphaAnimatedTextView tvCourseLbl;

  @NonNull
  public final CustomAnimatedTextView tvNote;

  /**
   * Parameters are in alphabetical order of field name, and the subclass must pass its cast views
   * in exactly this order, so adding or reordering a view means changing both this list and the
   * subclass's super call.
   */
  public FragmentTalbevelNewSupportBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView acIvDelete, AutoCompleteTextView actvCourseDropDown,
      CustomAnimatedTextView catDescTxt, CustomAnimatedTextView catImageTxt,
      CustomAnimatedTextView catSubject, CheckBox cbtroubleShoot,
      CustomEditTextForPasteEvent cetDescEditText, CustomEditText cetSubjectEditText,
      CheckBox checkbox, AppCompatTextView ctViewNewBtn, ImageView ivImageIcon,
      LinearLayoutCompat linearLayoutCompat, TextInputLayout tilDropdownCourse,
      CustomAlphaAnimatedTextView tvCourseLbl, CustomAnimatedTextView tvNote) {
    // The base class receives the binding component, the root view and the number of observed
    // local fields before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.acIvDelete = acIvDelete;
    this.actvCourseDropDown = actvCourseDropDown;
    this.catDescTxt = catDescTxt;
    this.catImageTxt = catImageTxt;
    this.catSubject = catSubject;
    this.cbtroubleShoot = cbtroubleShoot;
    this.cetDescEditText = cetDescEditText;
    this.cetSubjectEditText = cetSubjectEditText;
    this.checkbox = checkbox;
    this.ctViewNewBtn = ctViewNewBtn;
    this.ivImageIcon = ivImageIcon;
    this.linearLayoutCompat = linearLayoutCompat;
    this.tilDropdownCourse = tilDropdownCourse;
    this.tvCourseLbl = tvCourseLbl;
    this.tvNote = tvNote;
  }

  /**
   * Binds a view already inflated from fragment_talbevel_new_support, using the default binding
   * component.
   */
  public static FragmentTalbevelNewSupportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates fragment_talbevel_new_support. When attachToRoot is false, the parent only supplies
   * layout parameters and the view is not added to it.
   */
  public static FragmentTalbevelNewSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The result is cast to this type, so the view must come from fragment_talbevel_new_support.
   */
  @Deprecated
  public static FragmentTalbevelNewSupportBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentTalbevelNewSupportBinding)bind(component, view, R.layout.fragment_talbevel_new_support);
  }

  @Deprecated
  public static FragmentTalbevelNewSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Same path as the three-argument inflate but with an explicit component; root and
    // attachToRoot go unchanged to inflateInternal, which inflates by this layout's id.
    return (FragmentTalbevelNewSupportBinding)inflateInternal(inflater, R.layout.fragment_talbevel_new_support, root, attachToRoot, component);
  }

  /**
   * Shortest form: no parent is given, so the inflated root comes back detached and the caller
   * must add it to a view hierarchy itself.
   */
  public static FragmentTalbevelNewSupportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTalbevelNewSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false means no container supplies layout parameters, so the
    // root's own layout attributes are not resolved against a parent.
    return (FragmentTalbevelNewSupportBinding)inflateInternal(inflater, R.layout.fragment_talbevel_new_support, null, false, component);
  }
}

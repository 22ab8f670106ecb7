/*
 * Declares typed handles for every mapped view of the talbevel_common_login layout, from the root
 * mainParent down to the user and password fields and the buttons, together with the
 * UniversityListModel2 the layout reads. The subclass fills each final view field once through the
 * constructor and decides how setLoginViewModel schedules a rebind. Every inflate and bind
 * overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with the
 * talbevel_common_login id, and the overloads without a component substitute
 * DataBindingUtil.getDefaultComponent().
 */
package com.talbevel.app.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talbevel.app.animation.CustomAlphaAnimatedTextView;
import com.talbevel.app.animation.CustomAnimatedLinearLayout;
import com.talbevel.app.animation.CustomAnimatedRelativeLayout;
import com.talbevel.app.animation.CustomAnimatedTextView;
import com.talbevel.app.animation.CustomEditText;
import com.talbevel.app.ui.R;
import com.talbevel.app.views.CustomAnimatedImageViewLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import app.courselist.UniversityListModel2;

/**
 * Base for the talbevel_common_login layout. It exposes all 27 mapped views, with mainParent as the
 * root.
 */
public abstract class TalbevelCommonLoginBinding extends ViewDataBinding {
  public final CustomAnimatedLinearLayout autoCompleteLayout;

  public final Button btnLogin;

  public final Button btnSamlLogin;

  public final Button btnSignup;

  public final Button callGraph;

  public final CustomAlphaAnimatedTextView forgotpassword;

  public final ScrollView layScroll;

  public final CustomAnimatedImageViewLayout learningicon;

  public final CustomAnimatedLinearLayout llOr;

  public final CustomAnimatedLinearLayout llSamlOr;

  public final CustomAnimatedLinearLayout llUserPassword;

  public final LinearLayoutCompat llcMsLogin;

  public final LinearLayoutCompat llcSaml;

  public final ImageView loginInfo;

  /**
   * Shows the text of the model's pasword field; the subclass rewrites it when that observable
   * changes.
   */
  public final CustomEditText loginPasssword;

  public final CustomAnimatedTextView loginSupport;

  /**
   * Shows the text of the model's userName field; the subclass rewrites it when that observable
   * changes.
   */
  public final CustomEditText loginUser;

  public final CustomAnimatedLinearLayout mainLay;

  public final CustomAnimatedRelativeLayout mainParent;

  public final CustomAnimatedLinearLayout poweredTalbevel;

  public final AppCompatImageView showPass;

  public final LinearLayout spinnerLayout;

  public final TextView termsCondition;

  public final AutoCompleteTextView universityAutoCompleteTextView;

  public final CircleImageView universityLogo;

  public final View vHLine;

  public final TextView warningMessage;

  /**
   * The subclass reads userName and pasword from it during executeBindings; while it is null both
   * text fields are bound to null.
   */
  protected UniversityListModel2 mLoginViewModel;

  /**
   * Parameters are sorted by field name, not by view slot, so each cast the subclass passes must
   * line up with this order; the subclass passes 2 as _localFieldCount for its two observed text
   * fields.
   */
  public TalbevelCommonLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomAnimatedLinearLayout autoCompleteLayout, Button btnLogin, Button btnSamlLogin, Button btnSignup,
      Button callGraph, CustomAlphaAnimatedTextView forgotpassword, ScrollView layScroll,
      CustomAnimatedImageViewLayout learningicon, CustomAnimatedLinearLayout llOr,
      CustomAnimatedLinearLayout llSamlOr, CustomAnimatedLinearLayout llUserPassword,
      LinearLayoutCompat llcMsLogin, LinearLayoutCompat llcSaml, ImageView loginInfo,
      CustomEditText loginPasssword, CustomAnimatedTextView loginSupport, CustomEditText loginUser,
      CustomAnimatedLinearLayout mainLay, CustomAnimatedRelativeLayout mainParent,
      CustomAnimatedLinearLayout poweredTalbevel, AppCompatImageView showPass, LinearLayout spinnerLayout,
      TextView termsCondition, AutoCompleteTextView universityAutoCompleteTextView,
      CircleImageView universityLogo, View vHLine, TextView warningMessage) {
    // Must come first in the constructor; the field assignments that follow only copy references.
    super(_bindingComponent, _root, _localFieldCount);
    this.autoCompleteLayout = autoCompleteLayout;
    this.btnLogin = btnLogin;
    this.btnSamlLogin = btnSamlLogin;
    this.btnSignup = btnSignup;
    this.callGraph = callGraph;
    this.forgotpassword = forgotpassword;
    this.layScroll = layScroll;
    this.learningicon = learningicon;
    this.llOr = llOr;
    this.llSamlOr = llSamlOr;
    this.llUserPassword = llUserPassword;
    this.llcMsLogin = llcMsLogin;
    this.llcSaml = llcSaml;
    this.loginInfo = loginInfo;
    this.loginPasssword = loginPasssword;
    this.loginSupport = loginSupport;
    this.loginUser = loginUser;
    this.mainLay = mainLay;
    this.mainParent = mainParent;
    this.poweredTalbevel = poweredTalbevel;
    this.showPass = showPass;
    this.spinnerLayout = spinnerLayout;
    this.termsCondition = termsCondition;
    this.universityAutoCompleteTextView = universityAutoCompleteTextView;
    this.universityLogo = universityLogo;
    this.vHLine = vHLine;
    this.warningMessage = warningMessage;
  }

  /**
   * The subclass stores the model, marks it dirty, notifies listeners of the loginViewModel
   * property and requests a rebind.
   */
  public abstract void setLoginViewModel(@Nullable UniversityListModel2 loginViewModel);

  @Nullable
  public UniversityListModel2 getLoginViewModel() {
    return mLoginViewModel;
  }

  @NonNull
  public static TalbevelCommonLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which is null when none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TalbevelCommonLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; a null root gives the layout no
    // parent layout parameters.
    return ViewDataBinding.<TalbevelCommonLoginBinding>inflateInternal(inflater, R.layout.talbevel_common_login, root, attachToRoot, component);
  }

  @NonNull
  public static TalbevelCommonLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TalbevelCommonLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as a null root and false: the tree is created detached.
    return ViewDataBinding.<TalbevelCommonLoginBinding>inflateInternal(inflater, R.layout.talbevel_common_login, null, false, component);
  }

  public static TalbevelCommonLoginBinding bind(@NonNull View view) {
    // Uses the default component, which is null when none has been set.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TalbevelCommonLoginBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view came from talbevel_common_login.
    return (TalbevelCommonLoginBinding)bind(component, view, R.layout.talbevel_common_login);
  }
}

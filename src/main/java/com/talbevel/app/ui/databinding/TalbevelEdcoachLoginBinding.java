/*
 * Declares the typed handle for the login screen: view references ranging from the two credential
 * fields and the login button to the university picker and logo, plus one bindable variable. The
 * constructor only stores the views it is handed. The subclass supplies them from the inflated
 * layout and implements setLoginViewModel so that a new model triggers a rebind of both credential
 * fields. Static factories inflate talbevel_edcoach_login or wrap an existing root, and the
 * overloads without a component pass DataBindingUtil's default component.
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
import androidx.databinding.Bindable;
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
 * Binding for the talbevel_edcoach_login layout. It exposes 18 views and one variable,
 * loginViewModel.
 */
public abstract class TalbevelEdcoachLoginBinding extends ViewDataBinding {
  @NonNull
  public final CustomAnimatedLinearLayout autoCompleteLayout;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final CustomAlphaAnimatedTextView forgotpassword;

  @NonNull
  public final ScrollView layScroll;

  @NonNull
  public final CustomAnimatedImageViewLayout learningicon;

  @NonNull
  public final ImageView loginInfo;

  /**
   * Receives the view model's pasword text on each rebind that touches it.
   */
  @NonNull
  public final CustomEditText loginPasssword;

  @NonNull
  public final CustomAnimatedTextView loginSupport;

  /**
   * Receives the view model's userName text on each rebind that touches it.
   */
  @NonNull
  public final CustomEditText loginUser;

  @NonNull
  public final CustomAnimatedLinearLayout mainLay;

  /**
   * Fills slot 0 of the resolved views, the root of the layout.
   */
  @NonNull
  public final CustomAnimatedRelativeLayout mainParent;

  @NonNull
  public final CustomAnimatedLinearLayout poweredTalbevel;

  @NonNull
  public final ImageView showPass;

  @NonNull
  public final LinearLayout spinnerLayout;

  @NonNull
  public final TextView textSignUp;

  @NonNull
  public final AutoCompleteTextView universityAutoCompleteTextView;

  @NonNull
  public final CircleImageView universityLogo;

  @NonNull
  public final TextView warningMessage;

  /**
   * Holds the last model passed to setLoginViewModel. When it is null, both credential fields are
   * bound to null text.
   */
  @Bindable
  protected UniversityListModel2 mLoginViewModel;

  /**
   * _localFieldCount is the number of observables the subclass may watch. It passes 2, one for
   * each credential field.
   */
  public TalbevelEdcoachLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomAnimatedLinearLayout autoCompleteLayout, Button btnLogin,
      CustomAlphaAnimatedTextView forgotpassword, ScrollView layScroll,
      CustomAnimatedImageViewLayout learningicon, ImageView loginInfo,
      CustomEditText loginPasssword, CustomAnimatedTextView loginSupport, CustomEditText loginUser,
      CustomAnimatedLinearLayout mainLay, CustomAnimatedRelativeLayout mainParent,
      CustomAnimatedLinearLayout poweredTalbevel, ImageView showPass, LinearLayout spinnerLayout,
      TextView textSignUp, AutoCompleteTextView universityAutoCompleteTextView,
      CircleImageView universityLogo, TextView warningMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.autoCompleteLayout = autoCompleteLayout;
    this.btnLogin = btnLogin;
    this.forgotpassword = forgotpassword;
    this.layScroll = layScroll;
    this.learningicon = learningicon;
    this.loginInfo = loginInfo;
    this.loginPasssword = loginPasssword;
    this.loginSupport = loginSupport;
    this.loginUser = loginUser;
    this.mainLay = mainLay;
    this.mainParent = mainParent;
    this.poweredTalbevel = poweredTalbevel;
    this.showPass = showPass;
    this.spinnerLayout = spinnerLayout;
    this.textSignUp = textSignUp;
    this.universityAutoCompleteTextView = universityAutoCompleteTextView;
    this.universityLogo = universityLogo;
    this.warningMessage = warningMessage;
  }

  public abstract void setLoginViewModel(@Nullable UniversityListModel2 loginViewModel);

  @Nullable
  public UniversityListModel2 getLoginViewModel() {
    return mLoginViewModel;
  }

  @NonNull
  public static TalbevelEdcoachLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component. With attachToRoot false, root only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TalbevelEdcoachLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the caller must add the returned root to a
    // hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate overload ends here, with the layout id fixed to talbevel_edcoach_login.
   */
  @NonNull
  @Deprecated
  public static TalbevelEdcoachLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TalbevelEdcoachLoginBinding>inflateInternal(inflater, R.layout.talbevel_edcoach_login, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static TalbevelEdcoachLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TalbevelEdcoachLoginBinding>inflateInternal(inflater, R.layout.talbevel_edcoach_login, null, false, component);
  }

  /**
   * The view must be the root of an already inflated talbevel_edcoach_login layout, because the
   * result is cast to this type.
   */
  public static TalbevelEdcoachLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TalbevelEdcoachLoginBinding bind(@NonNull View view, @Nullable Object component) {
    return (TalbevelEdcoachLoginBinding)bind(component, view, R.layout.talbevel_edcoach_login);
  }
}

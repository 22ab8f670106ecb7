/*
 * Gives typed access to the eight views of fragment_talbevel_offline_registration_page: five
 * EditText fields, a Spinner, a Button and a TextView. Instances come from the static bind or
 * inflate methods. Those methods pass this layout's id to the ViewDataBinding helpers and cast the
 * result, and the one-argument and three-argument forms supply DataBindingUtil's default
 * component. The fields are final and set once by the constructor.
 */
package com.talbevel.app.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talbevel.app.ui.R;

/**
 * Code that uses the layout should hold this abstract type, which every factory method here
 * returns.
 */
public abstract class FragmentTalbevelOfflineRegistrationPageBinding extends ViewDataBinding {
  @NonNull
  public final TextView alreadySigninText;

  @NonNull
  public final EditText confirmPassword;

  @NonNull
  public final EditText email;

  @NonNull
  public final EditText password;

  @NonNull
  public final EditText phone;

  @NonNull
  public final Button registerBtn;

  @NonNull
  public final Spinner spinner;

  @NonNull
  public final EditText username;

  /**
   * Parameters are in alphabetical order of field name, and the subclass must cast its slots into
   * exactly this order, so a new view needs a parameter here and a matching argument there.
   */
  public FragmentTalbevelOfflineRegistrationPageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView alreadySigninText, EditText confirmPassword, EditText email,
      EditText password, EditText phone, Button registerBtn, Spinner spinner, EditText username) {
    // The base class is set up with the component, root and observed field count before any view
    // field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.alreadySigninText = alreadySigninText;
    this.confirmPassword = confirmPassword;
    this.email = email;
    this.password = password;
    this.phone = phone;
    this.registerBtn = registerBtn;
    this.spinner = spinner;
    this.username = username;
  }

  /**
   * Binds a view already inflated from fragment_talbevel_offline_registration_page, using the
   * default binding component.
   */
  public static FragmentTalbevelOfflineRegistrationPageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentTalbevelOfflineRegistrationPageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument inflate with the default component, passing root and
    // attachToRoot through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The result is cast to this type, so the view must come from
   * fragment_talbevel_offline_registration_page.
   */
  @Deprecated
  public static FragmentTalbevelOfflineRegistrationPageBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentTalbevelOfflineRegistrationPageBinding)bind(component, view, R.layout.fragment_talbevel_offline_registration_page);
  }

  @Deprecated
  public static FragmentTalbevelOfflineRegistrationPageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates by this layout's id and returns a binding, which is cast to this
    // type.
    return (FragmentTalbevelOfflineRegistrationPageBinding)inflateInternal(inflater, R.layout.fragment_talbevel_offline_registration_page, root, attachToRoot, component);
  }

  public static FragmentTalbevelOfflineRegistrationPageBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the caller receives a detached root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTalbevelOfflineRegistrationPageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null root and attachToRoot false, the root view is inflated without a parent to take
    // layout parameters from.
    return (FragmentTalbevelOfflineRegistrationPageBinding)inflateInternal(inflater, R.layout.fragment_talbevel_offline_registration_page, null, false, component);
  }
}

/*
 * Holds typed references to five views of the login OTP dialog layout and offers static entry
 * points that inflate that layout or bind an existing view to it. Every inflate and bind call ends
 * in a ViewDataBinding helper keyed by R.layout.fragment_talbevel_show_login_otp_dialog, and the
 * overloads without a component argument fill in DataBindingUtil.getDefaultComponent(). The class
 * is abstract, so the object those helpers return is a subclass that supplies the views through
 * the constructor.
 */
package com.talbevel.app.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talbevel.app.animation.CustomAnimatedTextView;
import com.talbevel.app.ui.R;

public abstract class FragmentTalbevelShowLoginOtpDialogBinding extends ViewDataBinding {
  /**
   * The view fields are final and set once in the constructor, so they keep pointing at the same
   * views for the binding's lifetime.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout rlProgress;

  @NonNull
  public final CustomAnimatedTextView tvBottomTextView;

  @NonNull
  public final CustomAnimatedTextView tvDialogDesc;

  @NonNull
  public final AppCompatTextView txtProgress;

  /**
   * The subclass passes views by position, so reordering these parameters needs the same change in
   * FragmentTalbevelShowLoginOtpDialogBindingImpl.
   */
  public FragmentTalbevelShowLoginOtpDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ProgressBar progressBar, RelativeLayout rlProgress,
      CustomAnimatedTextView tvBottomTextView, CustomAnimatedTextView tvDialogDesc,
      AppCompatTextView txtProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.rlProgress = rlProgress;
    this.tvBottomTextView = tvBottomTextView;
    this.tvDialogDesc = tvDialogDesc;
    this.txtProgress = txtProgress;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the inflated view is not
   * added to it; with true it is added.
   */
  @NonNull
  public static FragmentTalbevelShowLoginOtpDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @Deprecated
  @NonNull
  public static FragmentTalbevelShowLoginOtpDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTalbevelShowLoginOtpDialogBinding>inflateInternal(inflater, R.layout.fragment_talbevel_show_login_otp_dialog, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the root element's layout attributes are
   * not turned into layout parameters until the caller adds the view to a container.
   */
  @NonNull
  public static FragmentTalbevelShowLoginOtpDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater)} instead.
   */
  @Deprecated
  @NonNull
  public static FragmentTalbevelShowLoginOtpDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTalbevelShowLoginOtpDialogBinding>inflateInternal(inflater, R.layout.fragment_talbevel_show_login_otp_dialog, null, false, component);
  }

  /**
   * The view should come from an inflated fragment_talbevel_show_login_otp_dialog layout; the cast
   * in the two-argument form throws ClassCastException if the binding obtained for it is of
   * another class.
   */
  public static FragmentTalbevelShowLoginOtpDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #bind(View)} instead.
   */
  @Deprecated
  public static FragmentTalbevelShowLoginOtpDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentTalbevelShowLoginOtpDialogBinding)bind(component, view, R.layout.fragment_talbevel_show_login_otp_dialog);
  }
}

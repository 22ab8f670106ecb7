/*
 * Gives typed access to the two views of fragment_talbevel_notification: a RecyclerView and a
 * CustomAnimatedTextView. The static bind and inflate methods all end in the ViewDataBinding
 * helpers with this layout's id and cast the result to this type. The shorter forms add the
 * default component from DataBindingUtil. Both view fields are final and set only by the
 * constructor.
 */
package com.talbevel.app.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talbevel.app.animation.CustomAnimatedTextView;
import com.talbevel.app.ui.R;

public abstract class FragmentTalbevelNotificationBinding extends ViewDataBinding {
  @NonNull
  public final CustomAnimatedTextView noNotification;

  @NonNull
  public final RecyclerView rvNotificationList;

  /**
   * The subclass passes the two views in this parameter order, text view first and list second.
   */
  public FragmentTalbevelNotificationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CustomAnimatedTextView noNotification,
      RecyclerView rvNotificationList) {
    // The base class is set up before either view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.noNotification = noNotification;
    this.rvNotificationList = rvNotificationList;
  }

  /**
   * Binds a view already inflated from fragment_talbevel_notification, using the default binding
   * component.
   */
  public static FragmentTalbevelNotificationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentTalbevelNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument form with the default component; when root is non-null and
    // attachToRoot is false, root only lends layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The result is cast to this type, so the view must come from fragment_talbevel_notification.
   */
  @Deprecated
  public static FragmentTalbevelNotificationBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentTalbevelNotificationBinding)bind(component, view, R.layout.fragment_talbevel_notification);
  }

  @Deprecated
  public static FragmentTalbevelNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot go unchanged to inflateInternal, which inflates by this layout's id.
    return (FragmentTalbevelNotificationBinding)inflateInternal(inflater, R.layout.fragment_talbevel_notification, root, attachToRoot, component);
  }

  /**
   * No parent is used, so the returned root view is detached until the caller adds it.
   */
  public static FragmentTalbevelNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTalbevelNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false means the layout's root is inflated without a parent.
    return (FragmentTalbevelNotificationBinding)inflateInternal(inflater, R.layout.fragment_talbevel_notification, null, false, component);
  }
}

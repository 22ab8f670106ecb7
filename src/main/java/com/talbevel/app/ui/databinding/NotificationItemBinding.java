/*
 * Holds typed references to the seven views of the notification_item layout and offers static
 * inflate and bind factories. The overloads without a component argument call getDefaultComponent
 * and discard its result, then forward null as the binding component. The overloads that take a
 * component hand R.layout.notification_item to ViewDataBinding's inflateInternal or bind, which
 * build the concrete binding with its final fields filled.
 */
package com.talbevel.app.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talbevel.app.animation.CustomAnimatedTextView;
import com.talbevel.app.ui.R;

/**
 * Abstract because the concrete subclass supplies the view lookup and pending-binding tracking
 * that this class relies on.
 */
public abstract class NotificationItemBinding extends ViewDataBinding {
  /**
   * The concrete binding fills this from slot 0, the layout's root view.
   */
  @NonNull
  public final LinearLayoutCompat carView;

  @NonNull
  public final CustomAnimatedTextView catNotificationTitle;

  @NonNull
  public final CustomAnimatedTextView catTime;

  @NonNull
  public final RelativeLayout cvDownload;

  @NonNull
  public final ImageView ivNotificationIcon;

  @NonNull
  public final LinearLayout llCatNotification;

  /**
   * Declared as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View vCircle;

  /**
   * Each view argument is stored once into its final field. Both CustomAnimatedTextView parameters
   * sit side by side, so a subclass that swaps them would still compile while assigning the wrong
   * views.
   */
  public NotificationItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayoutCompat carView, CustomAnimatedTextView catNotificationTitle,
      CustomAnimatedTextView catTime, RelativeLayout cvDownload, ImageView ivNotificationIcon,
      LinearLayout llCatNotification, View vCircle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.carView = carView;
    this.catNotificationTitle = catNotificationTitle;
    this.catTime = catTime;
    this.cvDownload = cvDownload;
    this.ivNotificationIcon = ivNotificationIcon;
    this.llCatNotification = llCatNotification;
    this.vCircle = vCircle;
  }

  @NonNull
  public static NotificationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This call makes sure DataBindingUtil is initialised.
    DataBindingUtil.getDefaultComponent();
    // Forwards null rather than the default component, so the four-argument overload receives a
    // null binding component.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static NotificationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // With attachToRoot true and a non-null root, the inflated layout is added to root; otherwise
    // root only supplies layout parameters.
    return ViewDataBinding.<NotificationItemBinding>inflateInternal(inflater, R.layout.notification_item, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static NotificationItemBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    // Ends in inflateInternal with a null parent and attachToRoot false, so the caller must attach
    // the returned root view.
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static NotificationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<NotificationItemBinding>inflateInternal(inflater, R.layout.notification_item, null, false, bindingComponent);
  }

  public static NotificationItemBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    // Passes null as the component to the two-argument bind, which wraps a view already inflated
    // from notification_item.
    return bind(view, null);
  }

  @Deprecated
  public static NotificationItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The cast succeeds only when the binding built for notification_item is a
    // NotificationItemBinding.
    return (NotificationItemBinding)bind(bindingComponent, view, R.layout.notification_item);
  }
}

/*
 * Declares the typed view holder for the activity_notification layout. It exposes the progress
 * bar, recycler and text view as final fields and keeps the bound WallList in mWallList for a
 * subclass to read and bind. Every static inflate and bind overload ends in ViewDataBinding's
 * inflateInternal or bind with R.layout.activity_notification; the shorter forms pass
 * DataBindingUtil's default component. The concrete subclass supplies setWallList, which stores
 * the value and schedules a rebind, while getWallList only returns what was last stored.
 */
package com.talbevel.app.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talbevel.app.ui.R;

import app.courselist.WallList;

public abstract class ActivityNotificationBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar itemProgressBar;

  @NonNull
  public final RecyclerView recyclerUser;

  @NonNull
  public final TextView text;

  /**
   * Written only through the subclass setter, and null is accepted.
   */
  @Bindable
  protected WallList mWallList;

  /**
   * _localFieldCount tells the base class how many observable sub-objects the subclass may
   * register listeners on.
   */
  public ActivityNotificationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar itemProgressBar, RecyclerView recyclerUser, TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemProgressBar = itemProgressBar;
    this.recyclerUser = recyclerUser;
    this.text = text;
  }

  public abstract void setWallList(@Nullable WallList wallList);

  @Nullable
  public WallList getWallList() {
    return mWallList;
  }

  @NonNull
  public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters for the inflated view, which is added to it only when
    // attachToRoot is true.
    return ViewDataBinding.<ActivityNotificationBinding>inflateInternal(inflater, R.layout.activity_notification, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the inflated root gets no layout parameters from a container and is not
    // attached anywhere.
    return ViewDataBinding.<ActivityNotificationBinding>inflateInternal(inflater, R.layout.activity_notification, null, false, component);
  }

  public static ActivityNotificationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNotificationBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to the base bind with this layout id; the cast relies on the view having been
    // inflated from activity_notification.
    return (ActivityNotificationBinding)bind(component, view, R.layout.activity_notification);
  }
}

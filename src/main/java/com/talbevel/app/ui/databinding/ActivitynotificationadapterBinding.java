/*
 * Declares the typed view holder for one row of the notification list, built from the
 * activitynotificationadapter layout. It exposes a text view for the member name, a clickable
 * LinearLayout and an icon layout. It holds two bindable variables: the NotificationAdapter that
 * handles clicks and the WallItem shown in the row. The concrete subclass implements both setters,
 * each storing its value and scheduling a rebind. The inflate and bind overloads route to
 * ViewDataBinding with this layout id, and the short forms use DataBindingUtil's default
 * component.
 */
package com.talbevel.app.ui.databinding;

import app.ui.list.NotificationAdapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talbevel.app.animation.CustomAnimatedTextView;
import com.talbevel.app.ui.R;
import com.talbevel.app.views.CustomAnimatedImageViewLayout;

import app.session.WallItem;

public abstract class ActivitynotificationadapterBinding extends ViewDataBinding {
  @NonNull
  public final CustomAnimatedTextView membername;

  @NonNull
  public final LinearLayout wallclick;

  @NonNull
  public final CustomAnimatedImageViewLayout wallicon;

  /**
   * Source of the row's click listener; when it is null the subclass clears the listener on
   * wallclick.
   */
  @Bindable
  protected NotificationAdapter mWallListAdapter;

  /**
   * Source of the row's text and icon; when it is null the subclass binds null text and a null
   * drawable name.
   */
  @Bindable
  protected WallItem mWallObj;

  /**
   * The subclass passes 0 for _localFieldCount because neither variable is observed field by
   * field.
   */
  public ActivitynotificationadapterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CustomAnimatedTextView membername, LinearLayout wallclick,
      CustomAnimatedImageViewLayout wallicon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.membername = membername;
    this.wallclick = wallclick;
    this.wallicon = wallicon;
  }

  public abstract void setWallListAdapter(@Nullable NotificationAdapter wallListAdapter);

  @Nullable
  public NotificationAdapter getWallListAdapter() {
    return mWallListAdapter;
  }

  public abstract void setWallObj(@Nullable WallItem wallObj);

  @Nullable
  public WallItem getWallObj() {
    return mWallObj;
  }

  @NonNull
  public static ActivitynotificationadapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitynotificationadapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters, and the row is added to it only when attachToRoot is true.
    return ViewDataBinding.<ActivitynotificationadapterBinding>inflateInternal(inflater, R.layout.activitynotificationadapter, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitynotificationadapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitynotificationadapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the row gets no layout parameters from a container.
    return ViewDataBinding.<ActivitynotificationadapterBinding>inflateInternal(inflater, R.layout.activitynotificationadapter, null, false, component);
  }

  public static ActivitynotificationadapterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitynotificationadapterBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having been inflated from activitynotificationadapter.
    return (ActivitynotificationadapterBinding)bind(component, view, R.layout.activitynotificationadapter);
  }
}

/*
 * Abstract binding for the zoom data list layout that exposes seven child views and a bindable
 * UserLiveClassRecordsData.UserLiveClassRecord. The constructor only stores the views; storing the
 * record and refreshing views belongs to whatever subclass implements setLiveSession. The inflate
 * and bind overloads resolve R.layout.zoom_data_list, defaulting the component from
 * DataBindingUtil.
 */
package com.talbevel.app.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talbevel.app.animation.CustomAlphaAnimatedImageViewLayout;
import com.talbevel.app.animation.CustomAnimatedTextView;
import com.talbevel.app.bean.UserLiveClassRecordsData;
import com.talbevel.app.ui.R;

public abstract class ZoomDataListBinding extends ViewDataBinding {
  @NonNull
  public final CardView carView;

  @NonNull
  public final CustomAnimatedTextView catStatus;

  @NonNull
  public final CustomAlphaAnimatedImageViewLayout ivIcon;

  @NonNull
  public final ConstraintLayout relativelayout;

  @NonNull
  public final CustomAnimatedTextView txtActivityName;

  @NonNull
  public final CustomAnimatedTextView txtCourseName;

  @NonNull
  public final CustomAnimatedTextView txtLastPosted;

  @Bindable
  protected UserLiveClassRecordsData.UserLiveClassRecord mLiveSession;

  /**
   * The views arrive in parameter order, and each is stored once in a final field with no null
   * check.
   */
  public ZoomDataListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView carView, CustomAnimatedTextView catStatus,
      CustomAlphaAnimatedImageViewLayout ivIcon, ConstraintLayout relativelayout,
      CustomAnimatedTextView txtActivityName, CustomAnimatedTextView txtCourseName,
      CustomAnimatedTextView txtLastPosted) {
    super(_bindingComponent, _root, _localFieldCount);
    this.carView = carView;
    this.catStatus = catStatus;
    this.ivIcon = ivIcon;
    this.relativelayout = relativelayout;
    this.txtActivityName = txtActivityName;
    this.txtCourseName = txtCourseName;
    this.txtLastPosted = txtLastPosted;
  }

  /**
   * Implementations decide how the record is stored and when views refresh; null is accepted.
   */
  public abstract void setLiveSession(@Nullable UserLiveClassRecordsData.UserLiveClassRecord liveSession);

  @Nullable
  public UserLiveClassRecordsData.UserLiveClassRecord getLiveSession() {
    // Returns the record last stored, or null before any is set.
    return mLiveSession;
  }

  @NonNull
  public static ZoomDataListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component and the caller's attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ZoomDataListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ZoomDataListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated view is added to root, following LayoutInflater's
    // usual rule.
    return ViewDataBinding.<ZoomDataListBinding>inflateInternal(inflater, R.layout.zoom_data_list, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ZoomDataListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ZoomDataListBinding>inflateInternal(inflater, R.layout.zoom_data_list, null, false, component);
  }

  public static ZoomDataListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ZoomDataListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects view to come from zoom_data_list.
    return (ZoomDataListBinding)bind(component, view, R.layout.zoom_data_list);
  }
}

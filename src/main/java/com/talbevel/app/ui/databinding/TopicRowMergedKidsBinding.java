/*
 * Exposes typed references to the sixteen views of the topic_row_merged_kids layout. It uses the
 * same field names and types as TopicRowMergedBinding but is an unrelated class, so a binding for
 * one layout cannot be cast to the other. No bindable variables are declared, so callers set the
 * views' contents themselves. Each inflate or bind overload without a component passes
 * DataBindingUtil's default component on. The overload that takes one calls ViewDataBinding with
 * R.layout.topic_row_merged_kids and casts the result to this type.
 */
package com.talbevel.app.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talbevel.app.animation.CustomAnimatedImageButton;
import com.talbevel.app.animation.CustomAnimatedImageViewLayout;
import com.talbevel.app.animation.CustomAnimatedLinearLayout;
import com.talbevel.app.animation.CustomAnimatedRelativeLayout;
import com.talbevel.app.animation.CustomAnimatedTextView;
import com.talbevel.app.animation.PieChart;
import com.talbevel.app.customui.CommonWebView;
import com.talbevel.app.ui.R;

public abstract class TopicRowMergedKidsBinding extends ViewDataBinding {
  /**
   * Named Pie to match the view id. A subclass passes the view for that id into the constructor's
   * first view parameter.
   */
  @NonNull
  public final PieChart Pie;

  @NonNull
  public final CustomAnimatedImageButton arrowNext;

  @NonNull
  public final CustomAnimatedTextView lastreadtimevalue;

  @NonNull
  public final CustomAnimatedImageViewLayout lockbtn;

  @NonNull
  public final CustomAnimatedLinearLayout locklayout;

  @NonNull
  public final CommonWebView locktext;

  /**
   * Holds the layout's root row, which is returned by getRoot() as well.
   */
  @NonNull
  public final CustomAnimatedLinearLayout mainrow;

  @NonNull
  public final ViewSwitcher profileSwitcher;

  @NonNull
  public final CustomAnimatedTextView progressCount;

  @NonNull
  public final RadioButton radiobutton;

  @NonNull
  public final CustomAnimatedTextView scheduletimevalue;

  @NonNull
  public final CustomAnimatedRelativeLayout topicHeader;

  @NonNull
  public final CustomAnimatedTextView topiclastread;

  @NonNull
  public final CustomAnimatedLinearLayout topiclastreadlinear;

  @NonNull
  public final CustomAnimatedTextView topicname;

  @NonNull
  public final CustomAnimatedTextView topicscheduletime;

  /**
   * The view parameters are ordered by field name in character order (capital Pie sorts first),
   * not by layout position. Any subclass must pass views in exactly this order, or the casts it
   * performs put views into the wrong fields.
   */
  public TopicRowMergedKidsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PieChart Pie, CustomAnimatedImageButton arrowNext, CustomAnimatedTextView lastreadtimevalue,
      CustomAnimatedImageViewLayout lockbtn, CustomAnimatedLinearLayout locklayout,
      CommonWebView locktext, CustomAnimatedLinearLayout mainrow, ViewSwitcher profileSwitcher,
      CustomAnimatedTextView progressCount, RadioButton radiobutton,
      CustomAnimatedTextView scheduletimevalue, CustomAnimatedRelativeLayout topicHeader,
      CustomAnimatedTextView topiclastread, CustomAnimatedLinearLayout topiclastreadlinear,
      CustomAnimatedTextView topicname, CustomAnimatedTextView topicscheduletime) {
    // _localFieldCount goes unchanged to ViewDataBinding, which sizes its observed-field tracking
    // from it.
    super(_bindingComponent, _root, _localFieldCount);
    this.Pie = Pie;
    this.arrowNext = arrowNext;
    this.lastreadtimevalue = lastreadtimevalue;
    this.lockbtn = lockbtn;
    this.locklayout = locklayout;
    this.locktext = locktext;
    this.mainrow = mainrow;
    this.profileSwitcher = profileSwitcher;
    this.progressCount = progressCount;
    this.radiobutton = radiobutton;
    this.scheduletimevalue = scheduletimevalue;
    this.topicHeader = topicHeader;
    this.topiclastread = topiclastread;
    this.topiclastreadlinear = topiclastreadlinear;
    this.topicname = topicname;
    this.topicscheduletime = topicscheduletime;
  }

  @NonNull
  public static TopicRowMergedKidsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which may be null when none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TopicRowMergedKidsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates topic_row_merged_kids under root, attaching it only when
    // attachToRoot is true, and returns the binding for the new root.
    return ViewDataBinding.<TopicRowMergedKidsBinding>inflateInternal(inflater, R.layout.topic_row_merged_kids, root, attachToRoot, component);
  }

  @NonNull
  public static TopicRowMergedKidsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must add getRoot() to a view hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TopicRowMergedKidsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach false creates the row detached, and its layout params are not
    // resolved against any parent.
    return ViewDataBinding.<TopicRowMergedKidsBinding>inflateInternal(inflater, R.layout.topic_row_merged_kids, null, false, component);
  }

  public static TopicRowMergedKidsBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated, with the default component filled in.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TopicRowMergedKidsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only for a view inflated from topic_row_merged_kids. A view from
    // topic_row_merged yields a TopicRowMergedBinding, and this cast would throw
    // ClassCastException.
    return (TopicRowMergedKidsBinding)bind(component, view, R.layout.topic_row_merged_kids);
  }
}

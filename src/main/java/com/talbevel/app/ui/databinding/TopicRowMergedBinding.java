/*
 * Exposes typed references to the sixteen views of the topic_row_merged layout. These are mostly
 * custom animated widgets, along with a PieChart, a ViewSwitcher, a RadioButton and a
 * CommonWebView. No bindable variables are declared, so callers fill these views themselves after
 * obtaining the binding. The static inflate overloads create the layout either under a parent or
 * detached. The bind overloads wrap an existing view. Every overload without a component passes
 * DataBindingUtil's default component to the one that takes it, and that one calls ViewDataBinding
 * with R.layout.topic_row_merged and casts the result to this type.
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

public abstract class TopicRowMergedBinding extends ViewDataBinding {
  /**
   * The name Pie matches the view id Pie used by the subclass. Renaming it means changing the
   * constructor call there as well.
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
   * The view parameters follow the field names in character order (Pie first, since capitals sort
   * before lowercase), not the order in the layout. The subclass matches them by position, so the
   * order here and there must stay aligned.
   */
  public TopicRowMergedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PieChart Pie, CustomAnimatedImageButton arrowNext, CustomAnimatedTextView lastreadtimevalue,
      CustomAnimatedImageViewLayout lockbtn, CustomAnimatedLinearLayout locklayout,
      CommonWebView locktext, CustomAnimatedLinearLayout mainrow, ViewSwitcher profileSwitcher,
      CustomAnimatedTextView progressCount, RadioButton radiobutton,
      CustomAnimatedTextView scheduletimevalue, CustomAnimatedRelativeLayout topicHeader,
      CustomAnimatedTextView topiclastread, CustomAnimatedLinearLayout topiclastreadlinear,
      CustomAnimatedTextView topicname, CustomAnimatedTextView topicscheduletime) {
    // _localFieldCount is passed straight to ViewDataBinding, which sizes its observed-field
    // tracking from it.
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
  public static TopicRowMergedBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which may be null when none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TopicRowMergedBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates topic_row_merged with root as parent and attaches it only if
    // attachToRoot is true. It returns the binding for the new root view.
    return ViewDataBinding.<TopicRowMergedBinding>inflateInternal(inflater, R.layout.topic_row_merged, root, attachToRoot, component);
  }

  @NonNull
  public static TopicRowMergedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must add getRoot() to a hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TopicRowMergedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attach false leave the inflated row detached.
    return ViewDataBinding.<TopicRowMergedBinding>inflateInternal(inflater, R.layout.topic_row_merged, null, false, component);
  }

  public static TopicRowMergedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TopicRowMergedBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from topic_row_merged. A view from another layout
    // yields a binding of a different class.
    return (TopicRowMergedBinding)bind(component, view, R.layout.topic_row_merged);
  }
}

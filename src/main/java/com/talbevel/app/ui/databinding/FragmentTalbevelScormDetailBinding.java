/*
 * Holds seventeen view references for the scorm-detail layout and offers the standard ways to get
 * a binding for it. inflate builds the views through ViewDataBinding.inflateInternal with
 * R.layout.fragment_talbevel_scorm_detail, and bind wraps an existing view tree through
 * ViewDataBinding.bind. Each overload lacking a component first reads
 * DataBindingUtil.getDefaultComponent() and forwards to the @Deprecated variant that takes one. A
 * subclass finds the views and the constructor only assigns them, so the fields are ready as soon
 * as construction returns.
 */
package com.talbevel.app.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talbevel.app.animation.CustomAnimatedTextView;
import com.talbevel.app.ui.R;

/**
 * Typed handle on fragment_talbevel_scorm_detail: start button, new-attempt checkbox, download and
 * delete cards, progress area, score and attempt texts, and a description WebView. All fields are
 * final and non-null.
 */
public abstract class FragmentTalbevelScormDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView activityImage;

  @NonNull
  public final Button btnStart;

  @NonNull
  public final CheckBox cbNewAttempt;

  @NonNull
  public final CardView cvDeleteBtn;

  @NonNull
  public final CardView cvDownloadBtn;

  /**
   * Declared as RelativeLayout, unlike the LinearLayoutCompat fields that share the llc prefix. A
   * subclass must cast this view to RelativeLayout.
   */
  @NonNull
  public final RelativeLayout llcProgressbar;

  @NonNull
  public final LinearLayoutCompat llcScormDesc;

  @NonNull
  public final LinearLayoutCompat llcScormDetail;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final CustomAnimatedTextView tvActivityType;

  @NonNull
  public final CustomAnimatedTextView tvAttempts;

  @NonNull
  public final CustomAnimatedTextView tvCourseName;

  @NonNull
  public final CustomAnimatedTextView tvDownloadMsg;

  @NonNull
  public final CustomAnimatedTextView tvProgressText;

  @NonNull
  public final CustomAnimatedTextView tvScore;

  @NonNull
  public final CustomAnimatedTextView tvTitle;

  @NonNull
  public final WebView wvDescription;

  /**
   * The seventeen parameters run in alphabetical order of field name. Seven CustomAnimatedTextView
   * arguments, plus two each of CardView and LinearLayoutCompat, share types, so an argument out
   * of place compiles and binds the wrong view.
   */
  public FragmentTalbevelScormDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView activityImage, Button btnStart, CheckBox cbNewAttempt,
      CardView cvDeleteBtn, CardView cvDownloadBtn, RelativeLayout llcProgressbar,
      LinearLayoutCompat llcScormDesc, LinearLayoutCompat llcScormDetail, ProgressBar progressBar,
      CustomAnimatedTextView tvActivityType, CustomAnimatedTextView tvAttempts,
      CustomAnimatedTextView tvCourseName, CustomAnimatedTextView tvDownloadMsg,
      CustomAnimatedTextView tvProgressText, CustomAnimatedTextView tvScore,
      CustomAnimatedTextView tvTitle, WebView wvDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityImage = activityImage;
    this.btnStart = btnStart;
    this.cbNewAttempt = cbNewAttempt;
    this.cvDeleteBtn = cvDeleteBtn;
    this.cvDownloadBtn = cvDownloadBtn;
    this.llcProgressbar = llcProgressbar;
    this.llcScormDesc = llcScormDesc;
    this.llcScormDetail = llcScormDetail;
    this.progressBar = progressBar;
    this.tvActivityType = tvActivityType;
    this.tvAttempts = tvAttempts;
    this.tvCourseName = tvCourseName;
    this.tvDownloadMsg = tvDownloadMsg;
    this.tvProgressText = tvProgressText;
    this.tvScore = tvScore;
    this.tvTitle = tvTitle;
    this.wvDescription = wvDescription;
  }

  @NonNull
  public static FragmentTalbevelScormDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Fetches the default component and forwards to the two-argument form, which passes a null
    // parent and attachToRoot false. The caller therefore attaches the returned root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentTalbevelScormDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When root is given but attachToRoot is false, LayoutInflater uses the parent only to build
    // layout params for the new root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentTalbevelScormDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTalbevelScormDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding to create, and the result is cast to this
    // type.
    return (FragmentTalbevelScormDetailBinding) ViewDataBinding.bind(component, view, R.layout.fragment_talbevel_scorm_detail);
  }

  @NonNull
  @Deprecated
  public static FragmentTalbevelScormDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTalbevelScormDetailBinding>inflateInternal(inflater, R.layout.fragment_talbevel_scorm_detail, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentTalbevelScormDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Behaves like the four-argument form called with root null and attachToRoot false.
    return ViewDataBinding.<FragmentTalbevelScormDetailBinding>inflateInternal(inflater, R.layout.fragment_talbevel_scorm_detail, null, false, component);
  }
}

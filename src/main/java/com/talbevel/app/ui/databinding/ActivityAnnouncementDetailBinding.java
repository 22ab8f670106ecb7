/*
 * Typed handle on the activity_announcement_detail layout. It exposes header and description
 * containers, a back icon, a header title, a progress bar, and several content views: an image, a
 * PDFView, a VideoView and two WebViews. The inflate and bind overloads route to ViewDataBinding
 * with that layout ID and return ActivityAnnouncementDetailBindingImpl. The root RelativeLayout is
 * not exposed here; only the Impl holds it.
 */
package com.talbevel.app.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talbevel.app.ui.R;
import com.source.PDFView;

public abstract class ActivityAnnouncementDetailBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayoutCompat descriptionLayout;

  @NonNull
  public final LinearLayoutCompat headerLayout;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final ProgressBar pb;

  /**
   * PDFView comes from com.source rather than the Android framework, so its API is that library's.
   */
  @NonNull
  public final PDFView pdfView;

  @NonNull
  public final AppCompatTextView tvHeader;

  @NonNull
  public final VideoView videoView;

  /**
   * Two separate WebViews exist: webView sits in slot 9 next to the other content views, and
   * webViewDes sits in slot 5 after the header views.
   */
  @NonNull
  public final WebView webView;

  @NonNull
  public final WebView webViewDes;

  /**
   * ActivityAnnouncementDetailBindingImpl fills these ten views by position. Adding or moving a
   * view means changing both the parameter list and the cast list there.
   */
  public ActivityAnnouncementDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayoutCompat descriptionLayout, LinearLayoutCompat headerLayout,
      AppCompatImageView imageView, AppCompatImageView ivBack, ProgressBar pb, PDFView pdfView,
      AppCompatTextView tvHeader, VideoView videoView, WebView webView, WebView webViewDes) {
    super(_bindingComponent, _root, _localFieldCount);
    this.descriptionLayout = descriptionLayout;
    this.headerLayout = headerLayout;
    this.imageView = imageView;
    this.ivBack = ivBack;
    this.pb = pb;
    this.pdfView = pdfView;
    this.tvHeader = tvHeader;
    this.videoView = videoView;
    this.webView = webView;
    this.webViewDes = webViewDes;
  }

  /**
   * Uses DataBindingUtil's default component; attachToRoot decides whether the result is added to
   * root.
   */
  @NonNull
  public static ActivityAnnouncementDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent, and therefore detached, through the two-argument component
   * overload.
   */
  @NonNull
  public static ActivityAnnouncementDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAnnouncementDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both inflate paths end here or in the overload below, always with
    // R.layout.activity_announcement_detail.
    return ViewDataBinding.<ActivityAnnouncementDetailBinding>inflateInternal(inflater, R.layout.activity_announcement_detail, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityAnnouncementDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAnnouncementDetailBinding>inflateInternal(inflater, R.layout.activity_announcement_detail, null, false, component);
  }

  /**
   * Binds an existing activity_announcement_detail view instead of inflating one.
   */
  public static ActivityAnnouncementDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAnnouncementDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the general ViewDataBinding from the inherited bind to this type.
    return (ActivityAnnouncementDetailBinding)bind(component, view, R.layout.activity_announcement_detail);
  }
}

/*
 * Declares the view handles for the course download screen layout and the static entry points that
 * inflate that layout or wrap an already inflated view. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.fragment_talbevel_course_download. Both bind
 * overloads end in ViewDataBinding.bind with the same layout id. Callers therefore get an instance
 * typed as this class, while the concrete subclass fills the fields. The overloads without a
 * component argument supply DataBindingUtil.getDefaultComponent().
 */
package com.talbevel.app.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talbevel.app.animation.CustomAnimatedLinearLayout;
import com.talbevel.app.animation.CustomAnimatedTextView;
import com.talbevel.app.ui.R;

public abstract class FragmentTalbevelCourseDownloadBinding extends ViewDataBinding {
  @NonNull
  public final CustomAnimatedLinearLayout allActivityBl;

  @NonNull
  public final CustomAnimatedTextView allActivityLs;

  @NonNull
  public final LinearLayoutCompat llcCourseDownloaded;

  @NonNull
  public final LinearLayout llcDownloadingQueue;

  @NonNull
  public final RecyclerView rvDownloadedCourses;

  @NonNull
  public final RecyclerView rvDownloadingQueue;

  @NonNull
  public final CustomAnimatedTextView tvDownloadCourses;

  @NonNull
  public final CustomAnimatedTextView tvDownloadingQueue;

  /**
   * The subclass calls this with views already cast from their slots. Each reference is stored
   * once in a public final field, so callers reach views directly instead of through findViewById.
   */
  public FragmentTalbevelCourseDownloadBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CustomAnimatedLinearLayout allActivityBl,
      CustomAnimatedTextView allActivityLs, LinearLayoutCompat llcCourseDownloaded,
      LinearLayout llcDownloadingQueue, RecyclerView rvDownloadedCourses,
      RecyclerView rvDownloadingQueue, CustomAnimatedTextView tvDownloadCourses,
      CustomAnimatedTextView tvDownloadingQueue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allActivityBl = allActivityBl;
    this.allActivityLs = allActivityLs;
    this.llcCourseDownloaded = llcCourseDownloaded;
    this.llcDownloadingQueue = llcDownloadingQueue;
    this.rvDownloadedCourses = rvDownloadedCourses;
    this.rvDownloadingQueue = rvDownloadingQueue;
    this.tvDownloadCourses = tvDownloadCourses;
    this.tvDownloadingQueue = tvDownloadingQueue;
  }

  @NonNull
  public static FragmentTalbevelCourseDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // Chains into the deprecated two-argument overload, which inflates with no parent and
    // attachToRoot false, so the caller must add the returned root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentTalbevelCourseDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters for the inflated root; with
    // true, the inflated view is also added to root as a child.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTalbevelCourseDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTalbevelCourseDownloadBinding>inflateInternal(inflater, R.layout.fragment_talbevel_course_download, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentTalbevelCourseDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTalbevelCourseDownloadBinding>inflateInternal(inflater, R.layout.fragment_talbevel_course_download, null, false, component);
  }

  public static FragmentTalbevelCourseDownloadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTalbevelCourseDownloadBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast to this type relies on the layout id passed here matching the layout the view was
    // inflated from.
    return (FragmentTalbevelCourseDownloadBinding)bind(component, view, R.layout.fragment_talbevel_course_download);
  }
}

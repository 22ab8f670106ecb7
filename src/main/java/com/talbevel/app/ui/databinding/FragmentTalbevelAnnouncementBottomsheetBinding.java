/*
 * Exposes thirteen views of the announcement bottom sheet layout as public final fields, which the
 * constructor sets once from its arguments. The fields span several view types: a WebView, four
 * CustomAnimatedTextViews, a ConstraintLayout, three ImageViews, a LinearLayoutCompat, a
 * RecyclerView and two plain Views. The static factories all resolve to the
 * fragment_talbevel_announcement_bottomsheet resource. bind wraps an existing tree through the
 * parent's bind(Object, View, int), and inflate builds a new tree through inflateInternal. The
 * overloads without a component argument ensure the default component exists and then pass null
 * for it.
 */
package com.talbevel.app.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.talbevel.app.animation.CustomAnimatedTextView;
import com.talbevel.app.ui.R;

public abstract class FragmentTalbevelAnnouncementBottomsheetBinding extends ViewDataBinding {
  /**
   * The capitalised name mirrors the view id, so the field name keeps that capital.
   */
  @NonNull
  public final WebView WvAnnouncementDesc;

  @NonNull
  public final CustomAnimatedTextView announcementTitle;

  @NonNull
  public final CustomAnimatedTextView attachmentCount;

  @NonNull
  public final CustomAnimatedTextView catTitle;

  @NonNull
  public final CustomAnimatedTextView catvImageTxt;

  @NonNull
  public final ConstraintLayout clDownloadCourse;

  @NonNull
  public final ImageView ivAttachment;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivDownloadImage;

  @NonNull
  public final LinearLayoutCompat llcAttachmentCount;

  @NonNull
  public final RecyclerView rvAttachments;

  /**
   * This field is typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View space;

  /**
   * A field named view sits alongside the static bind(View view) parameter. Inside that static
   * method, the name refers to the parameter.
   */
  @NonNull
  public final View view;

  /**
   * The thirteen view arguments must arrive in this order. A subclass that passes them in another
   * order would put views into fields of the wrong type, and its casts would throw.
   */
  public FragmentTalbevelAnnouncementBottomsheetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, WebView WvAnnouncementDesc, CustomAnimatedTextView announcementTitle,
      CustomAnimatedTextView attachmentCount, CustomAnimatedTextView catTitle,
      CustomAnimatedTextView catvImageTxt, ConstraintLayout clDownloadCourse, ImageView ivAttachment,
      ImageView ivCancel, ImageView ivDownloadImage, LinearLayoutCompat llcAttachmentCount,
      RecyclerView rvAttachments, View space, View view) {
    // The parent constructor must run first. The assignments below then set each field exactly
    // once.
    super(_bindingComponent, _root, _localFieldCount);
    this.WvAnnouncementDesc = WvAnnouncementDesc;
    this.announcementTitle = announcementTitle;
    this.attachmentCount = attachmentCount;
    this.catTitle = catTitle;
    this.catvImageTxt = catvImageTxt;
    this.clDownloadCourse = clDownloadCourse;
    this.ivAttachment = ivAttachment;
    this.ivCancel = ivCancel;
    this.ivDownloadImage = ivDownloadImage;
    this.llcAttachmentCount = llcAttachmentCount;
    this.rvAttachments = rvAttachments;
    this.space = space;
    // The field needs this. because the constructor parameter view shadows it.
    this.view = view;
  }

  @NonNull
  public static FragmentTalbevelAnnouncementBottomsheetBinding bind(@NonNull View view) {
    // this call makes sure the binding utility class is initialized
    DataBindingUtil.getDefaultComponent();
    // With null as the second argument, this resolves to bind(View, Object), the only two-argument
    // bind.
    return bind(view, null);
  }

  @NonNull
  public static FragmentTalbevelAnnouncementBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // this call makes sure the binding utility class is initialized
    DataBindingUtil.getDefaultComponent();
    // Delegates to the four-argument form and keeps the caller's parent and attach choice.
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  public static FragmentTalbevelAnnouncementBottomsheetBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view tree came from the bottom sheet layout resource.
    return (FragmentTalbevelAnnouncementBottomsheetBinding) bind(component, view, R.layout.fragment_talbevel_announcement_bottomsheet);
  }

  @Deprecated
  public static FragmentTalbevelAnnouncementBottomsheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The new tree is added to root only when root is non-null and attachToRoot is true.
    return inflateInternal(inflater, R.layout.fragment_talbevel_announcement_bottomsheet, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTalbevelAnnouncementBottomsheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    // this call makes sure the binding utility class is initialized
    DataBindingUtil.getDefaultComponent();
    // The null matches inflate(LayoutInflater, Object), the only two-argument inflate, so no
    // parent is used.
    return inflate(inflater, null);
  }

  @Deprecated
  public static FragmentTalbevelAnnouncementBottomsheetBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false leaves the tree detached, and its root layout params are not
    // resolved against any container.
    return inflateInternal(inflater, R.layout.fragment_talbevel_announcement_bottomsheet, null, false, 
        component);
  }
}

/*
 * Exposes the resource-detail layout's fifteen views and lets callers create or attach the layout.
 * The inflate overloads build the views through ViewDataBinding.inflateInternal with
 * R.layout.fragment_talbevel_resource_detail, while the bind overloads map a view tree that
 * already exists. Overloads without a component read DataBindingUtil.getDefaultComponent() and
 * delegate to the @Deprecated ones that take it. A subclass finds each view and passes it to the
 * constructor, which only assigns the fields.
 */
package com.talbevel.app.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.media3.ui.PlayerView;

import com.talbevel.app.animation.CustomAnimatedTextView;
import com.talbevel.app.ui.R;
import com.source.PDFView;

/**
 * Typed handle on fragment_talbevel_resource_detail, covering the file preview, PDF and player views
 * and the download and delete controls. Every field is final and non-null.
 */
public abstract class FragmentTalbevelResourceDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivDownloadIcon;

  @NonNull
  public final ImageView ivFilePreview;

  @NonNull
  public final ImageView ivFilePreviewType;

  @NonNull
  public final LinearLayout llCard;

  /**
   * FragmentTalbevelResourceDetailBindingImpl fills this field from bindings[0], so it is the
   * layout's root view rather than a child.
   */
  @NonNull
  public final LinearLayoutCompat llcContainer;

  @NonNull
  public final ConstraintLayout llcControl;

  @NonNull
  public final LinearLayoutCompat llcDelete;

  @NonNull
  public final LinearLayoutCompat llcDownload;

  @NonNull
  public final LinearLayoutCompat llcFileDetailBox;

  @NonNull
  public final LinearLayoutCompat llcFileType;

  @NonNull
  public final PDFView pdfView;

  @NonNull
  public final PlayerView playerContainer;

  @NonNull
  public final CustomAnimatedTextView tvDownloadTextView;

  @NonNull
  public final CustomAnimatedTextView tvFileLabel;

  @NonNull
  public final CustomAnimatedTextView tvFileLabelData;

  /**
   * The fifteen parameters run in alphabetical order of field name. Several share a type (five
   * LinearLayoutCompat, three ImageView, three CustomAnimatedTextView), so a swapped argument
   * still compiles and silently binds the wrong view.
   */
  public FragmentTalbevelResourceDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivDownloadIcon, ImageView ivFilePreview,
      ImageView ivFilePreviewType, LinearLayout llCard, LinearLayoutCompat llcContainer,
      ConstraintLayout llcControl, LinearLayoutCompat llcDelete, LinearLayoutCompat llcDownload,
      LinearLayoutCompat llcFileDetailBox, LinearLayoutCompat llcFileType, PDFView pdfView,
      PlayerView playerContainer, CustomAnimatedTextView tvDownloadTextView,
      CustomAnimatedTextView tvFileLabel, CustomAnimatedTextView tvFileLabelData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDownloadIcon = ivDownloadIcon;
    this.ivFilePreview = ivFilePreview;
    this.ivFilePreviewType = ivFilePreviewType;
    this.llCard = llCard;
    this.llcContainer = llcContainer;
    this.llcControl = llcControl;
    this.llcDelete = llcDelete;
    this.llcDownload = llcDownload;
    this.llcFileDetailBox = llcFileDetailBox;
    this.llcFileType = llcFileType;
    this.pdfView = pdfView;
    this.playerContainer = playerContainer;
    this.tvDownloadTextView = tvDownloadTextView;
    this.tvFileLabel = tvFileLabel;
    this.tvFileLabelData = tvFileLabelData;
  }

  @NonNull
  public static FragmentTalbevelResourceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Fetches the default component and forwards to the two-argument form. That form calls
    // inflateInternal with a null parent and attachToRoot false, so the returned root is not yet
    // attached to any hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentTalbevelResourceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root and attachToRoot false, the parent only shapes the new root's layout
    // params; with true, the root is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentTalbevelResourceDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTalbevelResourceDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding to create for the view, and the result is
    // cast to this type.
    return (FragmentTalbevelResourceDetailBinding) ViewDataBinding.bind(component, view, R.layout.fragment_talbevel_resource_detail);
  }

  @NonNull
  @Deprecated
  public static FragmentTalbevelResourceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTalbevelResourceDetailBinding>inflateInternal(inflater, R.layout.fragment_talbevel_resource_detail, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentTalbevelResourceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Behaves like the four-argument form called with root null and attachToRoot false.
    return ViewDataBinding.<FragmentTalbevelResourceDetailBinding>inflateInternal(inflater, R.layout.fragment_talbevel_resource_detail, null, false, component);
  }
}

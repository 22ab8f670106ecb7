/*
 * Exposes the views of the badge details screen as typed, non-null fields. The fields are text
 * views, two web views, an image view, a circular user image, plain divider-like views and the
 * containers that group them. Instances come from inflate, which builds fragment_badge_details, or
 * from bind, which wraps a tree that is already inflated. Each convenience overload adds the
 * default component and forwards to an overload that takes one, and that overload calls the data
 * binding library with this layout's resource id. The concrete binding's constructor assigns every
 * field once, in the order of this class's constructor parameters.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talbevel.app.animation.CustomAnimatedTextView;
import com.talbevel.app.ui.R;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class FragmentBadgeDetailsBinding extends ViewDataBinding {
  @NonNull
  public final CustomAnimatedTextView CATLanguage;

  @NonNull
  public final CustomAnimatedTextView CatName;

  /**
   * A LinearLayoutCompat container despite its name, so it holds child views rather than text.
   */
  @NonNull
  public final LinearLayoutCompat DateIssueTxt;

  /**
   * A WebView, not a text view, so its content is loaded as a page or as markup rather than set as
   * text.
   */
  @NonNull
  public final WebView WvCriteria;

  /**
   * Also a WebView; it is filled the same way as WvCriteria.
   */
  @NonNull
  public final WebView WvEvidence;

  @NonNull
  public final CustomAnimatedTextView badgeDetail;

  @NonNull
  public final ConstraintLayout badgeDetailBlock;

  @NonNull
  public final CustomAnimatedTextView badgeExpiry;

  /**
   * A plain ImageView, unlike userImage, so it draws its bitmap unclipped.
   */
  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final CustomAnimatedTextView badgeTitle;

  @NonNull
  public final CustomAnimatedTextView catDateExpiry;

  @NonNull
  public final CustomAnimatedTextView catDateIssued;

  @NonNull
  public final CustomAnimatedTextView catDesc;

  /**
   * A ConstraintLayout container, so it can be shown or hidden as a single unit.
   */
  @NonNull
  public final ConstraintLayout clcBadgeExpiry;

  /**
   * Also a LinearLayoutCompat container, like DateIssueTxt.
   */
  @NonNull
  public final LinearLayoutCompat dateExpiryTxt;

  @NonNull
  public final CustomAnimatedTextView issueDetail;

  @NonNull
  public final ConstraintLayout issueDetailBlock;

  @NonNull
  public final CustomAnimatedTextView issuerName;

  @NonNull
  public final LinearLayoutCompat llcBadgeInfo;

  @NonNull
  public final LinearLayoutCompat llcBadgeName;

  @NonNull
  public final LinearLayoutCompat llcCriteria;

  @NonNull
  public final LinearLayoutCompat llcDesc;

  @NonNull
  public final LinearLayoutCompat llcEvidence;

  @NonNull
  public final LinearLayoutCompat llcIssueName;

  @NonNull
  public final LinearLayoutCompat llcLanguage;

  /**
   * A CircleImageView from the de.hdodenhof library, which draws its bitmap clipped to a circle.
   */
  @NonNull
  public final CircleImageView userImage;

  @NonNull
  public final CustomAnimatedTextView usernameTxt;

  /**
   * Typed as a plain View, so without a cast only View methods such as visibility or background
   * can be used.
   */
  @NonNull
  public final View vBadge;

  @NonNull
  public final View vIssue;

  /**
   * Assigns each parameter to the field of the same name. The caller must pass them in exactly
   * this order: many share a type, such as thirteen of type CustomAnimatedTextView, so swapping
   * two would still compile but would wire the wrong views.
   */
  public FragmentBadgeDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CustomAnimatedTextView CATLanguage, CustomAnimatedTextView CatName,
      LinearLayoutCompat DateIssueTxt, WebView WvCriteria, WebView WvEvidence,
      CustomAnimatedTextView badgeDetail, ConstraintLayout badgeDetailBlock,
      CustomAnimatedTextView badgeExpiry, ImageView badgeImage, CustomAnimatedTextView badgeTitle,
      CustomAnimatedTextView catDateExpiry, CustomAnimatedTextView catDateIssued,
      CustomAnimatedTextView catDesc, ConstraintLayout clcBadgeExpiry,
      LinearLayoutCompat dateExpiryTxt, CustomAnimatedTextView issueDetail,
      ConstraintLayout issueDetailBlock, CustomAnimatedTextView issuerName,
      LinearLayoutCompat llcBadgeInfo, LinearLayoutCompat llcBadgeName,
      LinearLayoutCompat llcCriteria, LinearLayoutCompat llcDesc, LinearLayoutCompat llcEvidence,
      LinearLayoutCompat llcIssueName, LinearLayoutCompat llcLanguage, CircleImageView userImage,
      CustomAnimatedTextView usernameTxt, View vBadge, View vIssue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.CATLanguage = CATLanguage;
    this.CatName = CatName;
    this.DateIssueTxt = DateIssueTxt;
    this.WvCriteria = WvCriteria;
    this.WvEvidence = WvEvidence;
    this.badgeDetail = badgeDetail;
    this.badgeDetailBlock = badgeDetailBlock;
    this.badgeExpiry = badgeExpiry;
    this.badgeImage = badgeImage;
    this.badgeTitle = badgeTitle;
    this.catDateExpiry = catDateExpiry;
    this.catDateIssued = catDateIssued;
    this.catDesc = catDesc;
    this.clcBadgeExpiry = clcBadgeExpiry;
    this.dateExpiryTxt = dateExpiryTxt;
    this.issueDetail = issueDetail;
    this.issueDetailBlock = issueDetailBlock;
    this.issuerName = issuerName;
    this.llcBadgeInfo = llcBadgeInfo;
    this.llcBadgeName = llcBadgeName;
    this.llcCriteria = llcCriteria;
    this.llcDesc = llcDesc;
    this.llcEvidence = llcEvidence;
    this.llcIssueName = llcIssueName;
    this.llcLanguage = llcLanguage;
    this.userImage = userImage;
    this.usernameTxt = usernameTxt;
    this.vBadge = vBadge;
    this.vIssue = vIssue;
  }

  @NonNull
  public static FragmentBadgeDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the process-wide default component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentBadgeDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root comes back detached for the caller to attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent as an Object. Prefer the other signatures of this method.
   */
  @Deprecated
  @NonNull
  public static FragmentBadgeDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here or in the one below, and both pass the
    // fragment_badge_details resource id.
    return ViewDataBinding.<FragmentBadgeDetailsBinding>inflateInternal(inflater, R.layout.fragment_badge_details, root, attachToRoot, component);
  }

  /**
   * Receives the DataBindingComponent as an Object. Prefer the other signatures of this method.
   */
  @Deprecated
  @NonNull
  public static FragmentBadgeDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentBadgeDetailsBinding>inflateInternal(inflater, R.layout.fragment_badge_details, null, false, component);
  }

  @NonNull
  public static FragmentBadgeDetailsBinding bind(@NonNull View view) {
    // Expects the root view of a fragment_badge_details tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent as an Object. Prefer the other signatures of this method.
   */
  @Deprecated
  @NonNull
  public static FragmentBadgeDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the library's bind returns the base ViewDataBinding type.
    return (FragmentBadgeDetailsBinding)bind(component, view, R.layout.fragment_badge_details);
  }
}

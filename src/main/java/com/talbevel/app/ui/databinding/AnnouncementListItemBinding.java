/*
 * Holds typed references to the ten views of the announcement list item layout and offers static
 * factories that inflate that layout or attach to a view that is already inflated. Each overload
 * without a component forwards to its deprecated twin with DataBindingUtil's default component.
 * Those twins call ViewDataBinding.inflateInternal or bind with R.layout.announcement_list_item.
 * The constructor only stores the views a subclass passes in, and no bindable variables are
 * declared, so callers fill the views themselves.
 */
package com.talbevel.app.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talbevel.app.animation.CustomAnimatedTextView;
import com.talbevel.app.ui.R;

public abstract class AnnouncementListItemBinding extends ViewDataBinding {
  /**
   * Every view field is final and assigned once in the constructor, so it stays the same for the
   * life of the binding.
   */
  @NonNull
  public final AppCompatImageView acivIcon;

  @NonNull
  public final CustomAnimatedTextView attachmentCount;

  @NonNull
  public final LinearLayoutCompat attachmentLayout;

  @NonNull
  public final AppCompatTextView btnMarkAsRead;

  @NonNull
  public final RelativeLayout cardAnnouncement;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView ivAttachment;

  @NonNull
  public final CustomAnimatedTextView tvAnnouncementDesc;

  @NonNull
  public final AppCompatTextView tvAnnouncementTime;

  @NonNull
  public final CustomAnimatedTextView tvAnnouncementTitle;

  /**
   * _localFieldCount is handed to ViewDataBinding unchanged and sizes its table of observed
   * fields. The view arguments must come in exactly this order, since the subclass passes array
   * entries by position.
   */
  public AnnouncementListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView acivIcon, CustomAnimatedTextView attachmentCount,
      LinearLayoutCompat attachmentLayout, AppCompatTextView btnMarkAsRead,
      RelativeLayout cardAnnouncement, CardView cardView, ImageView ivAttachment,
      CustomAnimatedTextView tvAnnouncementDesc, AppCompatTextView tvAnnouncementTime,
      CustomAnimatedTextView tvAnnouncementTitle) {
    // The parent must be built before the view fields are assigned, because Java requires the
    // super call first.
    super(_bindingComponent, _root, _localFieldCount);
    this.acivIcon = acivIcon;
    this.attachmentCount = attachmentCount;
    this.attachmentLayout = attachmentLayout;
    this.btnMarkAsRead = btnMarkAsRead;
    this.cardAnnouncement = cardAnnouncement;
    this.cardView = cardView;
    this.ivAttachment = ivAttachment;
    this.tvAnnouncementDesc = tvAnnouncementDesc;
    this.tvAnnouncementTime = tvAnnouncementTime;
    this.tvAnnouncementTitle = tvAnnouncementTitle;
  }

  /**
   * When attachToRoot is true the inflated view is added to root. A non-null root also supplies
   * layout parameters even when the view is not attached.
   */
  @NonNull
  public static AnnouncementListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AnnouncementListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and wraps the view hierarchy in the binding class that
    // matches R.layout.announcement_list_item.
    return ViewDataBinding.<AnnouncementListItemBinding>inflateInternal(inflater, R.layout.announcement_list_item, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so layout parameters from a container are not applied and the caller
   * must add the root view itself.
   */
  @NonNull
  public static AnnouncementListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AnnouncementListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AnnouncementListItemBinding>inflateInternal(inflater, R.layout.announcement_list_item, null, false, component);
  }

  /**
   * The view passed in is expected to be the root of an inflated announcement_list_item layout.
   */
  public static AnnouncementListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AnnouncementListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets ViewDataBinding choose the binding class, and the result is cast to this
    // type.
    return (AnnouncementListItemBinding)bind(component, view, R.layout.announcement_list_item);
  }
}

/*
 * Abstract binding for the user badge list layout. It exposes five child views as public fields
 * plus a bindable AwardListDTOSeriliazed badge, whose name and description the subclass writes
 * into text views. setBadge is abstract so the subclass can set its dirty flag and rebind, while
 * getBadge returns the badge last stored, or null before any call. The inflate and bind overloads
 * resolve R.layout.user_badge_list, defaulting the component from DataBindingUtil.
 */
package com.talbevel.app.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talbevel.app.animation.CustomAnimatedTextView;
import com.talbevel.app.bean.AwardListDTOSeriliazed;
import com.talbevel.app.ui.R;

public abstract class UserBadgeListBinding extends ViewDataBinding {
  @NonNull
  public final CustomAnimatedTextView BadgeDescTxt;

  @NonNull
  public final CardView BadgeImage;

  @NonNull
  public final ConstraintLayout cardViewCourse;

  @NonNull
  public final ImageView ivBadgeImage;

  @NonNull
  public final CustomAnimatedTextView nameTextView;

  @Bindable
  protected AwardListDTOSeriliazed mBadge;

  /**
   * The subclass supplies bindings[2], [3], [0], [4] and [1] in this order, so cardViewCourse is
   * the root view.
   */
  public UserBadgeListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomAnimatedTextView BadgeDescTxt, CardView BadgeImage, ConstraintLayout cardViewCourse,
      ImageView ivBadgeImage, CustomAnimatedTextView nameTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.BadgeDescTxt = BadgeDescTxt;
    this.BadgeImage = BadgeImage;
    this.cardViewCourse = cardViewCourse;
    this.ivBadgeImage = ivBadgeImage;
    this.nameTextView = nameTextView;
  }

  /**
   * Implementations must store the badge and request a rebind; null is accepted.
   */
  public abstract void setBadge(@Nullable AwardListDTOSeriliazed badge);

  @Nullable
  public AwardListDTOSeriliazed getBadge() {
    return mBadge;
  }

  @NonNull
  public static UserBadgeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component and the caller's attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UserBadgeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserBadgeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated view is added to root, following LayoutInflater's
    // usual rule.
    return ViewDataBinding.<UserBadgeListBinding>inflateInternal(inflater, R.layout.user_badge_list, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static UserBadgeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<UserBadgeListBinding>inflateInternal(inflater, R.layout.user_badge_list, null, false, component);
  }

  public static UserBadgeListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UserBadgeListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects view to come from user_badge_list.
    return (UserBadgeListBinding)bind(component, view, R.layout.user_badge_list);
  }
}

/*
 * Abstract binding for item_user_achievement that exposes a root LinearLayout, an ImageView, a
 * plain View named vLine, and two animated text views, with static factories to create it. The
 * inflate overloads funnel into inflateInternal with R.layout.item_user_achievement, and the bind
 * overloads into the base bind with the same id. The result is the concrete subclass for that
 * layout. Overloads without a component fill in DataBindingUtil.getDefaultComponent() and call the
 * deprecated variants.
 */
package com.talbevel.app.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talbevel.app.animation.CustomAnimatedTextView;
import com.talbevel.app.ui.R;

public abstract class ItemUserAchievementBinding extends ViewDataBinding {
  @NonNull
  public final CustomAnimatedTextView catvCount;

  @NonNull
  public final CustomAnimatedTextView catvName;

  @NonNull
  public final ImageView ivIcons;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final View vLine;

  /**
   * llRoot receives bindings[0] from the subclass, which is the root view of the layout.
   */
  public ItemUserAchievementBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomAnimatedTextView catvCount, CustomAnimatedTextView catvName, ImageView ivIcons,
      LinearLayout llRoot, View vLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.catvCount = catvCount;
    this.catvName = catvName;
    this.ivIcons = ivIcons;
    this.llRoot = llRoot;
    this.vLine = vLine;
  }

  @NonNull
  public static ItemUserAchievementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component; attachToRoot true adds the new view to root, while
    // false uses root only for layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemUserAchievementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemUserAchievementBinding>inflateInternal(inflater, R.layout.item_user_achievement, root, attachToRoot, component);
  }

  @NonNull
  public static ItemUserAchievementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemUserAchievementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflation: with no parent, the caller must attach the view and supply layout
    // params.
    return ViewDataBinding.<ItemUserAchievementBinding>inflateInternal(inflater, R.layout.item_user_achievement, null, false, component);
  }

  public static ItemUserAchievementBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemUserAchievementBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the base bind having resolved a binding for item_user_achievement.
    return (ItemUserAchievementBinding)bind(component, view, R.layout.item_user_achievement);
  }
}

/*
 * Abstract binding for item_support_user_list that exposes a CircleImageView, a LinearLayoutCompat
 * name container and three animated text views, and builds instances through static factories. All
 * inflate overloads end in inflateInternal with R.layout.item_support_user_list, and both bind
 * overloads end in the base bind with the same id. Whichever concrete class is registered for that
 * layout is returned. The shorter overloads supply DataBindingUtil.getDefaultComponent() and
 * forward to the deprecated ones that accept a component.
 */
package com.talbevel.app.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talbevel.app.animation.CustomAnimatedTextView;
import com.talbevel.app.ui.R;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ItemSupportUserListBinding extends ViewDataBinding {
  @NonNull
  public final CustomAnimatedTextView catComment;

  @NonNull
  public final CustomAnimatedTextView duration;

  @NonNull
  public final LinearLayoutCompat llcUserName;

  @NonNull
  public final CircleImageView userImage;

  @NonNull
  public final CustomAnimatedTextView username;

  /**
   * Parameters follow field order, which differs from the order the subclass indexes views; for
   * example, catComment comes first here but is read from bindings[5] there.
   */
  public ItemSupportUserListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomAnimatedTextView catComment, CustomAnimatedTextView duration,
      LinearLayoutCompat llcUserName, CircleImageView userImage, CustomAnimatedTextView username) {
    super(_bindingComponent, _root, _localFieldCount);
    this.catComment = catComment;
    this.duration = duration;
    this.llcUserName = llcUserName;
    this.userImage = userImage;
    this.username = username;
  }

  @NonNull
  public static ItemSupportUserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which may be null when none has been set on DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSupportUserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSupportUserListBinding>inflateInternal(inflater, R.layout.item_support_user_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSupportUserListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSupportUserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the caller must place the returned root
    // and give it layout params.
    return ViewDataBinding.<ItemSupportUserListBinding>inflateInternal(inflater, R.layout.item_support_user_list, null, false, component);
  }

  public static ItemSupportUserListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSupportUserListBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the base bind pick the matching binding class before the cast.
    return (ItemSupportUserListBinding)bind(component, view, R.layout.item_support_user_list);
  }
}

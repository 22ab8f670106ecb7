/*
 * Exposes three views of the kid_list_footer layout, containerId, kidsImage and kidsName, as final
 * fields that the constructor sets once. Static factories either inflate the layout or adopt a
 * view already inflated from it. Each shorter overload forwards with null defaults to a deprecated
 * variant, which passes kid_list_footer's layout id to ViewDataBinding and casts the result to
 * this type.
 */
package com.talbevel.app.uilib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.talbevel.app.animation.CustomAnimatedTextView;
import com.talbevel.app.uilib.ResourceIds;

public abstract class KidListFooterBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout containerId;

  @NonNull
  public final AppCompatImageView kidsImage;

  @NonNull
  public final CustomAnimatedTextView kidsName;

  /**
   * Arguments follow field order; a subclass passes the views it found in the inflated tree.
   */
  public KidListFooterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout containerId, AppCompatImageView kidsImage, CustomAnimatedTextView kidsName) {
    super( _bindingComponent, _root, _localFieldCount);
    this.containerId = containerId;
    this.kidsImage = kidsImage;
    this.kidsName = kidsName;
  }

  @NonNull
  public static KidListFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes stay unresolved until a container adds
    // the view.
    return inflate(inflater, null);
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static KidListFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (KidListFooterBinding)inflateInternal(inflater, ResourceIds.layout.kid_list_footer, null, false, bindingComponent);
  }

  @NonNull
  public static KidListFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, null);
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static KidListFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Attaching happens only when root is non-null and attachToRoot is true.
    return (KidListFooterBinding)inflateInternal(inflater, ResourceIds.layout.kid_list_footer, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static KidListFooterBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static KidListFooterBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The view must come from kid_list_footer, as that layout id picks the binding class that is
    // made.
    return (KidListFooterBinding)bind(bindingComponent, view, ResourceIds.layout.kid_list_footer);
  }
}

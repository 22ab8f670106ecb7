/*
 * Holds three views of the kids_list_item layout as final fields: a LinearLayout container, a
 * circular image view for kidsImage and a CustomAnimatedTextView for kidsName. There are two
 * factory families: inflate creates the views from the layout id, and bind adopts a view that is
 * already inflated. In each family the shorter overloads forward to a deprecated variant with a
 * component parameter, which calls ViewDataBinding with kids_list_item's layout id.
 */
package com.talbevel.app.uilib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.talbevel.app.animation.CustomAnimatedTextView;
import com.talbevel.app.uilib.ResourceIds;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class KidsListItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout containerId;

  @NonNull
  public final CircleImageView kidsImage;

  @NonNull
  public final CustomAnimatedTextView kidsName;

  /**
   * Views come in field order, and each is stored as given with no check.
   */
  public KidsListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout containerId, CircleImageView kidsImage, CustomAnimatedTextView kidsName) {
    super( _bindingComponent, _root, _localFieldCount);
    this.containerId = containerId;
    this.kidsImage = kidsImage;
    this.kidsName = kidsName;
  }

  @NonNull
  public static KidsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the component overload with null, which inflates with no parent and no attach.
    return inflate(inflater, null);
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static KidsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (KidsListItemBinding)inflateInternal(inflater, ResourceIds.layout.kids_list_item, null, false, bindingComponent);
  }

  @NonNull
  public static KidsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, null);
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static KidsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // A non-null root supplies layout parameters even when attachToRoot is false.
    return (KidsListItemBinding)inflateInternal(inflater, ResourceIds.layout.kids_list_item, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static KidsListItemBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static KidsListItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The cast assumes DataBindingUtil returns this type's binding for a kids_list_item view.
    return (KidsListItemBinding)bind(bindingComponent, view, ResourceIds.layout.kids_list_item);
  }
}

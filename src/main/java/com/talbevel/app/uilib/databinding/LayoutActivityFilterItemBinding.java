/*
 * Gives typed access to cbAssign, the single CheckBox of the layout_activity_filter_item layout,
 * which the constructor sets once. Factory overloads either inflate the layout or adopt an
 * inflated view of it. All of them forward with null defaults to deprecated variants, which pass
 * the layout id to ViewDataBinding and cast the result to this type.
 */
package com.talbevel.app.uilib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.talbevel.app.uilib.ResourceIds;

public abstract class LayoutActivityFilterItemBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbAssign;

  /**
   * Only the checkbox is a field; the base class keeps the root view itself.
   */
  public LayoutActivityFilterItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox cbAssign) {
    super( _bindingComponent, _root, _localFieldCount);
    this.cbAssign = cbAssign;
  }

  @NonNull
  public static LayoutActivityFilterItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes are not applied.
    return inflate(inflater, null);
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static LayoutActivityFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (LayoutActivityFilterItemBinding)inflateInternal(inflater, ResourceIds.layout.layout_activity_filter_item, null, false, bindingComponent);
  }

  @NonNull
  public static LayoutActivityFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes a null component, so no binding component is used.
    return inflate(inflater, root, attachToRoot, null);
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static LayoutActivityFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (LayoutActivityFilterItemBinding)inflateInternal(inflater, ResourceIds.layout.layout_activity_filter_item, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static LayoutActivityFilterItemBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static LayoutActivityFilterItemBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The view must be the root of a layout_activity_filter_item inflation for the right binding
    // to be made.
    return (LayoutActivityFilterItemBinding)bind(bindingComponent, view, ResourceIds.layout.layout_activity_filter_item);
  }
}

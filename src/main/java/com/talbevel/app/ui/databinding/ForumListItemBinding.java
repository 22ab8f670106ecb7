/*
 * Gives typed access to the single title text view of a forum list row. inflate builds the
 * forum_list_item layout and bind wraps a tree that is already inflated. Each convenience overload
 * adds the default component and forwards to the overload that takes one, which calls the data
 * binding library with this layout's resource id.
 */
package com.talbevel.app.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talbevel.app.ui.R;

public abstract class ForumListItemBinding extends ViewDataBinding {
  /**
   * Never null once constructed, because the concrete binding fills it from the id-to-slot map.
   */
  @NonNull
  public final AppCompatTextView tvTitle;

  public ForumListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ForumListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot set to false, the parent only supplies layout params, and the row stays
    // detached until a container adds it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ForumListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the row gets no layout params from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent as an Object. Prefer the other signatures of this method.
   */
  @Deprecated
  @NonNull
  public static ForumListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ForumListItemBinding>inflateInternal(inflater, R.layout.forum_list_item, root, attachToRoot, component);
  }

  /**
   * Receives the DataBindingComponent as an Object. Prefer the other signatures of this method.
   */
  @Deprecated
  @NonNull
  public static ForumListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ForumListItemBinding>inflateInternal(inflater, R.layout.forum_list_item, null, false, component);
  }

  @NonNull
  public static ForumListItemBinding bind(@NonNull View view) {
    // Expects the root view of a forum_list_item tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent as an Object. Prefer the other signatures of this method.
   */
  @Deprecated
  @NonNull
  public static ForumListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The library returns the base type; the cast depends on the layout id matching this class.
    return (ForumListItemBinding)bind(component, view, R.layout.forum_list_item);
  }
}

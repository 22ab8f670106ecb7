/*
 * Exposes the views of the forum detail screen as typed, non-null fields, so callers reach them
 * without looking them up by id. Callers get an instance from inflate, which builds the
 * forum_detail_layout tree, or from bind, which wraps a tree that is already inflated. Each
 * convenience overload adds the default component and forwards to an overload that takes one, and
 * that overload hands this layout's resource id to the data binding library. The library returns
 * the concrete binding, whose constructor fills every field once.
 */
package com.talbevel.app.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talbevel.app.animation.CustomAnimatedLinearLayout;
import com.talbevel.app.animation.CustomAnimatedTextView;
import com.talbevel.app.ui.R;

public abstract class ForumDetailLayoutBinding extends ViewDataBinding {
  @NonNull
  public final CustomAnimatedTextView allActivityLs;

  @NonNull
  public final CustomAnimatedTextView btnAddNew;

  @NonNull
  public final CustomAnimatedLinearLayout caTvNoDiscussion;

  @NonNull
  public final ImageView ivTTs;

  /**
   * A nested binding for the included list_layout, not a plain view; the list's own views are
   * reached through this object's fields.
   */
  @NonNull
  public final ListLayoutBinding listLayout;

  @NonNull
  public final LinearLayout llcForumDescription;

  @NonNull
  public final CustomAnimatedTextView noAddBtn;

  @NonNull
  public final CustomAnimatedTextView readMore;

  @NonNull
  public final WebView wvDesc;

  /**
   * Only stores the views the caller found. _localFieldCount tells the base class how many
   * observable fields it must track, and ForumDetailLayoutBindingImpl passes 1 here, for
   * listLayout.
   */
  public ForumDetailLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomAnimatedTextView allActivityLs, CustomAnimatedTextView btnAddNew,
      CustomAnimatedLinearLayout caTvNoDiscussion, ImageView ivTTs, ListLayoutBinding listLayout,
      LinearLayout llcForumDescription, CustomAnimatedTextView noAddBtn,
      CustomAnimatedTextView readMore, WebView wvDesc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allActivityLs = allActivityLs;
    this.btnAddNew = btnAddNew;
    this.caTvNoDiscussion = caTvNoDiscussion;
    this.ivTTs = ivTTs;
    this.listLayout = listLayout;
    this.llcForumDescription = llcForumDescription;
    this.noAddBtn = noAddBtn;
    this.readMore = readMore;
    this.wvDesc = wvDesc;
  }

  @NonNull
  public static ForumDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the process-wide default component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ForumDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root comes back detached and the caller must add it to a
    // container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent as an Object. Prefer the other signatures of this method.
   */
  @Deprecated
  @NonNull
  public static ForumDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here, so a change to the layout resource or the way the tree is
    // inflated only needs to be made in this call and the one below.
    return ViewDataBinding.<ForumDetailLayoutBinding>inflateInternal(inflater, R.layout.forum_detail_layout, root, attachToRoot, component);
  }

  /**
   * Receives the DataBindingComponent as an Object. Prefer the other signatures of this method.
   */
  @Deprecated
  @NonNull
  public static ForumDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ForumDetailLayoutBinding>inflateInternal(inflater, R.layout.forum_detail_layout, null, false, component);
  }

  @NonNull
  public static ForumDetailLayoutBinding bind(@NonNull View view) {
    // Expects the root view of a forum_detail_layout tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent as an Object. Prefer the other signatures of this method.
   */
  @Deprecated
  @NonNull
  public static ForumDetailLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the library's bind returns the base ViewDataBinding type.
    return (ForumDetailLayoutBinding)bind(component, view, R.layout.forum_detail_layout);
  }
}

/*
 * Wraps a layout whose only exposed view is a RecyclerView, held in one public final field that is
 * set at construction. Every static factory resolves to the fragment_forum_attachment resource.
 * bind goes through the parent's bind(Object, View, int), and each inflate goes through
 * inflateInternal. The overloads without a component argument first ensure the default component
 * is initialized and then pass null for it.
 */
package com.talbevel.app.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import com.talbevel.app.ui.R;

public abstract class FragmentForumAttachmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView forumAttachRecycler;

  /**
   * The subclass passes 0 for _localFieldCount because it watches no observable fields.
   */
  public FragmentForumAttachmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView forumAttachRecycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.forumAttachRecycler = forumAttachRecycler;
  }

  @NonNull
  public static FragmentForumAttachmentBinding bind(@NonNull View view) {
    // this call makes sure the binding utility class is initialized
    DataBindingUtil.getDefaultComponent();
    // This resolves to bind(View, Object) with a null component.
    return bind(view, null);
  }

  @NonNull
  public static FragmentForumAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // this call makes sure the binding utility class is initialized
    DataBindingUtil.getDefaultComponent();
    // Delegates to the four-argument form, so the parent and attach flag pass through unchanged.
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  public static FragmentForumAttachmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is valid only if the view belongs to the fragment_forum_attachment layout.
    return (FragmentForumAttachmentBinding) bind(component, view, R.layout.fragment_forum_attachment);
  }

  @Deprecated
  public static FragmentForumAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The new tree is attached to root only when attachToRoot is true and root is non-null.
    return inflateInternal(inflater, R.layout.fragment_forum_attachment, root, attachToRoot,
        component);
  }

  @NonNull
  public static FragmentForumAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
    // this call makes sure the binding utility class is initialized
    DataBindingUtil.getDefaultComponent();
    // The two-argument call matches inflate(LayoutInflater, Object), which inflates with no
    // parent.
    return inflate(inflater, null);
  }

  @Deprecated
  public static FragmentForumAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and false, the tree stays detached, and its root layout params are not
    // resolved against a container.
    return inflateInternal(inflater, R.layout.fragment_forum_attachment, null, false, component);
  }
}

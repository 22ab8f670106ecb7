/*
 * Gives typed access to the discussion post layout, whose only exposed view is the RecyclerView
 * rvDicussionPost. The inflate overloads all reach ViewDataBinding.inflateInternal and the bind
 * overloads reach ViewDataBinding.bind, each with R.layout.fragment_talbevel_discussion_post.
 * Overloads lacking a component pass DataBindingUtil.getDefaultComponent().
 */
package com.talbevel.app.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.talbevel.app.ui.R;

public abstract class FragmentTalbevelDiscussionPostBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvDicussionPost;

  /**
   * Stores the list view passed by the subclass, which takes it from slot 1 of the mapped
   * bindings.
   */
  public FragmentTalbevelDiscussionPostBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvDicussionPost) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvDicussionPost = rvDicussionPost;
  }

  @NonNull
  public static FragmentTalbevelDiscussionPostBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload, so the result has no parent and must be attached by
    // the caller.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentTalbevelDiscussionPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether root also receives the inflated view as a child.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTalbevelDiscussionPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTalbevelDiscussionPostBinding>inflateInternal(inflater, R.layout.fragment_talbevel_discussion_post, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentTalbevelDiscussionPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTalbevelDiscussionPostBinding>inflateInternal(inflater, R.layout.fragment_talbevel_discussion_post, null, false, component);
  }

  public static FragmentTalbevelDiscussionPostBinding bind(@NonNull View view) {
    // Wraps an already inflated view of this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTalbevelDiscussionPostBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentTalbevelDiscussionPostBinding)bind(component, view, R.layout.fragment_talbevel_discussion_post);
  }
}

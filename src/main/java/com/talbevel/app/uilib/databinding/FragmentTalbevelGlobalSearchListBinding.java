/*
 * Exposes a TextView and a RecyclerView from one layout resource, together with static factories
 * that inflate or bind that layout. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent() on to the deprecated overloads. Those call
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the layout id. The concrete
 * subclass fills both fields through the constructor.
 */
package com.talbevel.app.uilib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talbevel.app.uilib.ResourceIds;

public abstract class FragmentTalbevelGlobalSearchListBinding extends ViewDataBinding {
  /**
   * Set once by the constructor. The subclass takes this view from slot 2 of its bindings array.
   */
  @NonNull
  public final TextView ivNoResult;

  @NonNull
  public final RecyclerView listSearchFiles;

  /**
   * The subclass passes the views in this order: the text view first, then the list.
   */
  public FragmentTalbevelGlobalSearchListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView ivNoResult, RecyclerView listSearchFiles) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivNoResult = ivNoResult;
    this.listSearchFiles = listSearchFiles;
  }

  @NonNull
  public static FragmentTalbevelGlobalSearchListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, because the chain passes a null root and
    // false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentTalbevelGlobalSearchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root gives the layout params, and attachToRoot true also adds the new view to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTalbevelGlobalSearchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTalbevelGlobalSearchListBinding>inflateInternal(inflater, ResourceIds.layout.fragment_talbevel_global_search_list, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentTalbevelGlobalSearchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Behaves like the four-argument overload with root null and attachToRoot false.
    return ViewDataBinding.<FragmentTalbevelGlobalSearchListBinding>inflateInternal(inflater, ResourceIds.layout.fragment_talbevel_global_search_list, null, false, component);
  }

  public static FragmentTalbevelGlobalSearchListBinding bind(@NonNull View view) {
    // For a view already inflated from this layout; the view should be that layout's root.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTalbevelGlobalSearchListBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentTalbevelGlobalSearchListBinding)bind(component, view, ResourceIds.layout.fragment_talbevel_global_search_list);
  }
}

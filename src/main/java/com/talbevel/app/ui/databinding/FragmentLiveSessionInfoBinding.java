/*
 * Exposes four views of the live-session layout as public final fields: two RecyclerViews, a
 * CustomAnimatedTextView and a CustomAnimatedLinearLayout. The constructor sets each field once
 * from its argument. The static factories reach the fragment_live_session_info resource by two
 * routes: the parent's bind(Object, View, int) for an existing view tree, and inflateInternal for
 * a fresh one. The overloads without a component argument make sure the default component exists
 * and then pass null.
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

import com.talbevel.app.animation.CustomAnimatedLinearLayout;
import com.talbevel.app.animation.CustomAnimatedTextView;
import com.talbevel.app.ui.R;

public abstract class FragmentLiveSessionInfoBinding extends ViewDataBinding {
  /**
   * The field name starts with a capital letter because it mirrors the view id LiveClassList.
   */
  @NonNull
  public final RecyclerView LiveClassList;

  @NonNull
  public final CustomAnimatedTextView allActivityLs;

  @NonNull
  public final CustomAnimatedLinearLayout noLiveSession;

  @NonNull
  public final RecyclerView rvLiveSession;

  /**
   * The views must arrive in this parameter order. The subclass reads them from different array
   * slots to fit it.
   */
  public FragmentLiveSessionInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView LiveClassList, CustomAnimatedTextView allActivityLs,
      CustomAnimatedLinearLayout noLiveSession, RecyclerView rvLiveSession) {
    super(_bindingComponent, _root, _localFieldCount);
    this.LiveClassList = LiveClassList;
    this.allActivityLs = allActivityLs;
    this.noLiveSession = noLiveSession;
    this.rvLiveSession = rvLiveSession;
  }

  @NonNull
  public static FragmentLiveSessionInfoBinding bind(@NonNull View view) {
    // this call makes sure the binding utility class is initialized
    DataBindingUtil.getDefaultComponent();
    // With null as the second argument, this resolves to bind(View, Object).
    return bind(view, null);
  }

  @NonNull
  public static FragmentLiveSessionInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // this call makes sure the binding utility class is initialized
    DataBindingUtil.getDefaultComponent();
    // Delegates to the four-argument inflate and keeps the caller's parent and attach choice.
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  public static FragmentLiveSessionInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the tree came from fragment_live_session_info.
    return (FragmentLiveSessionInfoBinding) bind(component, view, R.layout.fragment_live_session_info);
  }

  @Deprecated
  public static FragmentLiveSessionInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A null root means the tree is not attached, even if attachToRoot is true.
    return inflateInternal(inflater, R.layout.fragment_live_session_info, root, attachToRoot,
        component);
  }

  @NonNull
  public static FragmentLiveSessionInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // this call makes sure the binding utility class is initialized
    DataBindingUtil.getDefaultComponent();
    // This resolves to inflate(LayoutInflater, Object), the only two-argument inflate.
    return inflate(inflater, null);
  }

  @Deprecated
  public static FragmentLiveSessionInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The tree is inflated without a parent and left detached.
    return inflateInternal(inflater, R.layout.fragment_live_session_info, null, false, component);
  }
}

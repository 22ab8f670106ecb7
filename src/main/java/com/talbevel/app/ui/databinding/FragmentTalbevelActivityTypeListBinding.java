/*
 * Wraps an activity-type list layout whose one exposed view, a RecyclerView, is stored in a public
 * final field. Each static factory ends at the fragment_talbevel_activity_type_list resource. bind
 * uses the parent's bind(Object, View, int), and inflate uses inflateInternal. The overloads
 * without a component argument first make sure the default component is set up, then delegate with
 * a null component, so callers normally go through those overloads.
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

public abstract class FragmentTalbevelActivityTypeListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvActivityType;

  /**
   * The subclass passes 0 for _localFieldCount, meaning no observable fields are watched.
   */
  public FragmentTalbevelActivityTypeListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvActivityType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvActivityType = rvActivityType;
  }

  @NonNull
  public static FragmentTalbevelActivityTypeListBinding bind(@NonNull View view) {
    // this call makes sure the binding utility class is initialized
    DataBindingUtil.getDefaultComponent();
    // With null as the second argument, this resolves to the two-argument bind(View, Object).
    return bind(view, null);
  }

  @NonNull
  public static FragmentTalbevelActivityTypeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // this call makes sure the binding utility class is initialized
    DataBindingUtil.getDefaultComponent();
    // The caller's parent and attach flag pass through unchanged to the four-argument form.
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  public static FragmentTalbevelActivityTypeListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view tree was inflated from fragment_talbevel_activity_type_list.
    return (FragmentTalbevelActivityTypeListBinding) bind(component, view, R.layout.fragment_talbevel_activity_type_list);
  }

  @Deprecated
  public static FragmentTalbevelActivityTypeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Attaches to root only when root is non-null and attachToRoot is true.
    return inflateInternal(inflater, R.layout.fragment_talbevel_activity_type_list, root, attachToRoot,
        component);
  }

  @NonNull
  public static FragmentTalbevelActivityTypeListBinding inflate(@NonNull LayoutInflater inflater) {
    // this call makes sure the binding utility class is initialized
    DataBindingUtil.getDefaultComponent();
    // With null as the second argument, this resolves to inflate(LayoutInflater, Object), which
    // uses no parent.
    return inflate(inflater, null);
  }

  @Deprecated
  public static FragmentTalbevelActivityTypeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The result is a detached tree whose root layout params are not resolved against any
    // container.
    return inflateInternal(inflater, R.layout.fragment_talbevel_activity_type_list, null, false, component);
  }
}

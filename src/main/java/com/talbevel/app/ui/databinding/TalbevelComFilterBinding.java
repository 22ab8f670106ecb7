/*
 * Declares the typed view handles and the static entry points for the talbevel_com_filter layout.
 * Every inflate and bind overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * with the talbevel_com_filter id, so the library returns the concrete binding that fills these
 * fields and holds the view model. The overloads that take no component pass
 * DataBindingUtil.getDefaultComponent() in its place.
 */
package com.talbevel.app.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talbevel.app.animation.CustomAlphaAnimatedButton;
import com.talbevel.app.ui.R;

import app.courselist.CommunityFilterViewModel;

/**
 * Base for the talbevel_com_filter layout. Each view field is set once in the constructor and is
 * final, so it stays the view it was bound to.
 */
public abstract class TalbevelComFilterBinding extends ViewDataBinding {
  public final CustomAlphaAnimatedButton applyFilter;

  public final CheckBox checkBox1;

  public final CheckBox checkBox2;

  public final ListView listView;

  public final SearchView mSearch;

  /**
   * Written by the subclass's setCommunityFilterViewModel and returned by
   * getCommunityFilterViewModel; null until a model is set.
   */
  protected CommunityFilterViewModel mCommunityFilterViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass may register listeners on; the
   * view arguments arrive already cast from the mapped view array.
   */
  public TalbevelComFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomAlphaAnimatedButton applyFilter, CheckBox checkBox1, CheckBox checkBox2, ListView listView,
      SearchView mSearch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.applyFilter = applyFilter;
    this.checkBox1 = checkBox1;
    this.checkBox2 = checkBox2;
    this.listView = listView;
    this.mSearch = mSearch;
  }

  /**
   * The subclass decides whether setting the model marks anything for rebinding.
   */
  public abstract void setCommunityFilterViewModel(@Nullable CommunityFilterViewModel communityFilterViewModel);

  @Nullable
  public CommunityFilterViewModel getCommunityFilterViewModel() {
    return mCommunityFilterViewModel;
  }

  @NonNull
  public static TalbevelComFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which is null when none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TalbevelComFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; a null root gives the layout no
    // parent layout parameters.
    return ViewDataBinding.<TalbevelComFilterBinding>inflateInternal(inflater, R.layout.talbevel_com_filter, root, attachToRoot, component);
  }

  @NonNull
  public static TalbevelComFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TalbevelComFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, the same as a null root and false.
    return ViewDataBinding.<TalbevelComFilterBinding>inflateInternal(inflater, R.layout.talbevel_com_filter, null, false, component);
  }

  public static TalbevelComFilterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TalbevelComFilterBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view came from talbevel_com_filter.
    return (TalbevelComFilterBinding)bind(component, view, R.layout.talbevel_com_filter);
  }
}

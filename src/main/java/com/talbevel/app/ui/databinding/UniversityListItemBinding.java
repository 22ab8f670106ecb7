/*
 * Abstract binding for the university list item layout that holds the bound UniversityListModel,
 * which the concrete subclass renders. The inflate overloads all end in inflateInternal with
 * R.layout.university_list_item and fill in DataBindingUtil's default component when none is
 * given. bind wraps a view that was already inflated and casts the result to this type.
 */
package com.talbevel.app.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talbevel.app.ui.R;

import app.courselist.UniversityListModel;

public abstract class UniversityListItemBinding extends ViewDataBinding {
  @Bindable
  protected UniversityListModel mUniversityListModel;

  public UniversityListItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations must store the model and schedule a rebind; null is accepted.
   */
  public abstract void setUniversityListModel(@Nullable UniversityListModel universityListModel);

  @Nullable
  public UniversityListModel getUniversityListModel() {
    // Returns the model last stored, or null before any model is set.
    return mUniversityListModel;
  }

  @NonNull
  public static UniversityListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UniversityListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UniversityListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<UniversityListItemBinding>inflateInternal(inflater, R.layout.university_list_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static UniversityListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<UniversityListItemBinding>inflateInternal(inflater, R.layout.university_list_item, null, false, component);
  }

  public static UniversityListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UniversityListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the binding looked up for university_list_item being of this type.
    return (UniversityListItemBinding)bind(component, view, R.layout.university_list_item);
  }
}

/*
 * Holds typed references to the button and RecyclerView of the sport list layout, plus an
 * ObservableHandlerHolder variable that the subclass stores through setSampleviewmodel. Static
 * inflate and bind methods route to ViewDataBinding helpers keyed by
 * R.layout.fragment_talbevel_sport_fragment_list, filling in the default binding component when
 * none is passed. Callers set the variable after they obtain the binding, and until then
 * getSampleviewmodel returns null.
 */
package com.talbevel.app.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.courselist.ObservableHandlerHolder;
import com.talbevel.app.ui.R;

public abstract class FragmentTalbevelSportFragmentListBinding extends ViewDataBinding {
  @NonNull
  public final Button addInterestBtn;

  @NonNull
  public final RecyclerView recycleview;

  @Bindable
  protected ObservableHandlerHolder mSampleviewmodel;

  /**
   * The subclass passes the views by position, so this parameter order must stay in step with
   * FragmentTalbevelSportFragmentListBindingImpl.
   */
  public FragmentTalbevelSportFragmentListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button addInterestBtn, RecyclerView recycleview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addInterestBtn = addInterestBtn;
    this.recycleview = recycleview;
  }

  /**
   * The subclass decides what setting does; the getter below only reads the field back, so after
   * setting null it returns null.
   */
  public abstract void setSampleviewmodel(@Nullable ObservableHandlerHolder sampleviewmodel);

  @Nullable
  public ObservableHandlerHolder getSampleviewmodel() {
    return mSampleviewmodel;
  }

  /**
   * Passes root and attachToRoot straight through; this overload and the deprecated one end in the
   * same inflateInternal call.
   */
  @NonNull
  public static FragmentTalbevelSportFragmentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @Deprecated
  @NonNull
  public static FragmentTalbevelSportFragmentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTalbevelSportFragmentListBinding>inflateInternal(inflater, R.layout.fragment_talbevel_sport_fragment_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTalbevelSportFragmentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater)} instead.
   */
  @Deprecated
  @NonNull
  public static FragmentTalbevelSportFragmentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTalbevelSportFragmentListBinding>inflateInternal(inflater, R.layout.fragment_talbevel_sport_fragment_list, null, false, component);
  }

  /**
   * A binding obtained this way also starts with getSampleviewmodel() returning null until the
   * setter is called.
   */
  public static FragmentTalbevelSportFragmentListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #bind(View)} instead.
   */
  @Deprecated
  public static FragmentTalbevelSportFragmentListBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentTalbevelSportFragmentListBinding)bind(component, view, R.layout.fragment_talbevel_sport_fragment_list);
  }
}

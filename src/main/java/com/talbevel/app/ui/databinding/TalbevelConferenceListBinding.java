/*
 * Declares the typed handle for the conference list screen: three view references set once by the
 * constructor, two bindable variables whose setters the subclass implements, and static factories
 * that inflate talbevel_conference_list or wrap an existing root. The getters return the last
 * value stored by those setters. The overloads without a component fall back to DataBindingUtil's
 * default component before reaching the deprecated ones that do the work.
 */
package com.talbevel.app.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talbevel.app.animation.CustomAnimatedTextView;
import com.talbevel.app.ui.R;

import app.courselist.ConferenceListModel;

/**
 * Binding for the talbevel_conference_list layout. It exposes the list, status and search views plus
 * the isLoading and conferenceViewModel variables.
 */
public abstract class TalbevelConferenceListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView listconference;

  @NonNull
  public final CustomAnimatedTextView liststatus;

  @NonNull
  public final SearchView mSearch;

  /**
   * Written by the subclass's setIsLoading, which also schedules a rebind that toggles the
   * visibility of the list and the status text.
   */
  @Bindable
  protected boolean mIsLoading;

  @Bindable
  protected ConferenceListModel mConferenceViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass may register; the subclass
   * passes 1.
   */
  public TalbevelConferenceListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView listconference, CustomAnimatedTextView liststatus, SearchView mSearch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listconference = listconference;
    this.liststatus = liststatus;
    this.mSearch = mSearch;
  }

  public abstract void setIsLoading(boolean isLoading);

  public boolean getIsLoading() {
    return mIsLoading;
  }

  public abstract void setConferenceViewModel(@Nullable ConferenceListModel conferenceViewModel);

  @Nullable
  public ConferenceListModel getConferenceViewModel() {
    return mConferenceViewModel;
  }

  @NonNull
  public static TalbevelConferenceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component. With attachToRoot false, root only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TalbevelConferenceListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the caller must add the returned root view
    // to a hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate overload ends here, with the layout id fixed to talbevel_conference_list.
   */
  @NonNull
  @Deprecated
  public static TalbevelConferenceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TalbevelConferenceListBinding>inflateInternal(inflater, R.layout.talbevel_conference_list, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static TalbevelConferenceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TalbevelConferenceListBinding>inflateInternal(inflater, R.layout.talbevel_conference_list, null, false, component);
  }

  /**
   * The view must be the root of an already inflated talbevel_conference_list layout, because the
   * result is cast to this type.
   */
  public static TalbevelConferenceListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TalbevelConferenceListBinding bind(@NonNull View view, @Nullable Object component) {
    return (TalbevelConferenceListBinding)bind(component, view, R.layout.talbevel_conference_list);
  }
}

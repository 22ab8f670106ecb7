/*
 * Declares the typed handle for the community list screen: four view references fixed at
 * construction, two bindable variables and static factories that either inflate
 * talbevel_community_list or wrap an existing root view. The setters are abstract, so the concrete
 * subclass decides how a new value marks the binding dirty and schedules a rebind. The getters
 * only return the last stored value. The factories without a component pass DataBindingUtil's
 * default component on to the deprecated overloads, which do the actual inflating or binding.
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

import com.talbevel.app.animation.CustomAnimatedTextView;
import com.talbevel.app.ui.R;
import com.talbevel.app.util.StateFullRecyclerView;

import app.courselist.CommunityViewModel;

/**
 * Binding for the talbevel_community_list layout. It holds the views that carry ids and the two
 * layout variables, isLoading and communityViewModel.
 */
public abstract class TalbevelCommunityListBinding extends ViewDataBinding {
  @NonNull
  public final StateFullRecyclerView listcommunity;

  @NonNull
  public final CustomAnimatedTextView liststatus;

  @NonNull
  public final View loadMoreProgress;

  @NonNull
  public final SearchView mSearch;

  /**
   * Written by the subclass's setIsLoading and returned by getIsLoading; nothing in this class
   * changes it.
   */
  @Bindable
  protected boolean mIsLoading;

  @Bindable
  protected CommunityViewModel mCommunityViewModel;

  /**
   * The subclass resolves these views and hands them in. _localFieldCount is the number of
   * observable slots the subclass may register, and it passes 1.
   */
  public TalbevelCommunityListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      StateFullRecyclerView listcommunity, CustomAnimatedTextView liststatus, View loadMoreProgress,
      SearchView mSearch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listcommunity = listcommunity;
    this.liststatus = liststatus;
    this.loadMoreProgress = loadMoreProgress;
    this.mSearch = mSearch;
  }

  public abstract void setIsLoading(boolean isLoading);

  public boolean getIsLoading() {
    return mIsLoading;
  }

  public abstract void setCommunityViewModel(@Nullable CommunityViewModel communityViewModel);

  @Nullable
  public CommunityViewModel getCommunityViewModel() {
    return mCommunityViewModel;
  }

  @NonNull
  public static TalbevelCommunityListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with whatever component DataBindingUtil holds as its default. With attachToRoot
    // false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TalbevelCommunityListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the caller must add the returned root view
    // to a hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate overload ends here, with the layout id fixed to talbevel_community_list.
   */
  @NonNull
  @Deprecated
  public static TalbevelCommunityListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TalbevelCommunityListBinding>inflateInternal(inflater, R.layout.talbevel_community_list, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static TalbevelCommunityListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TalbevelCommunityListBinding>inflateInternal(inflater, R.layout.talbevel_community_list, null, false, component);
  }

  /**
   * The view must be the root of an already inflated talbevel_community_list layout, because the
   * result is cast to this type.
   */
  public static TalbevelCommunityListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TalbevelCommunityListBinding bind(@NonNull View view, @Nullable Object component) {
    return (TalbevelCommunityListBinding)bind(component, view, R.layout.talbevel_community_list);
  }
}

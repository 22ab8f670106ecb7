/*
 * Abstract binding for the item_course_page layout that exposes its one RecyclerView and offers
 * static factories that either inflate the layout or attach to a view already inflated from it.
 * Every inflate overload ends in ViewDataBinding.inflateInternal with R.layout.item_course_page,
 * and both bind overloads end in the base bind call with the same layout id. Either way, the
 * concrete subclass registered for that layout is what comes back.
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

public abstract class ItemCoursePageBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvCourseList;

  /**
   * Receives views the subclass has already located; the base class keeps the component and root,
   * and _localFieldCount is the number of observed local fields it must track.
   */
  public ItemCoursePageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvCourseList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvCourseList = rvCourseList;
  }

  @NonNull
  public static ItemCoursePageBinding inflate(@NonNull LayoutInflater inflater, 
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills the component from DataBindingUtil's application-wide default before forwarding to the
    // four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCoursePageBinding inflate(@NonNull LayoutInflater inflater, 
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCoursePageBinding>inflateInternal(inflater, R.layout.item_course_page, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCoursePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCoursePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the inflated view detached, so the caller must
    // add it and supply layout params.
    return ViewDataBinding.<ItemCoursePageBinding>inflateInternal(inflater, R.layout.item_course_page, null, false, component);
  }

  public static ItemCoursePageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCoursePageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the base bind resolving a binding for item_course_page.
    return (ItemCoursePageBinding)bind(component, view, R.layout.item_course_page);
  }
}

/*
 * Abstract binding for item_support_list that holds a card, its inner constraint container, two
 * animated text views and a status text view as public final fields, plus static factories. The
 * inflate overloads inflate R.layout.item_support_list either into a given parent or detached. The
 * bind overloads wrap an existing view of that layout, and both routes return the concrete
 * subclass registered for it. The overloads that take an explicit component are marked deprecated,
 * and the shorter forms fill the component in from DataBindingUtil.getDefaultComponent().
 */
package com.talbevel.app.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talbevel.app.animation.CustomAnimatedTextView;
import com.talbevel.app.ui.R;

public abstract class ItemSupportListBinding extends ViewDataBinding {
  @NonNull
  public final CardView carView;

  @NonNull
  public final ConstraintLayout clSupportCard;

  @NonNull
  public final CustomAnimatedTextView supportTitle;

  @NonNull
  public final AppCompatTextView tvSupportStatus;

  @NonNull
  public final CustomAnimatedTextView txtLastPosted;

  /**
   * Parameter order fixes the order in which the subclass must pass views; swapping the two
   * same-typed arguments, supportTitle and txtLastPosted, would still compile but wire the wrong
   * views.
   */
  public ItemSupportListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView carView, ConstraintLayout clSupportCard, CustomAnimatedTextView supportTitle,
      AppCompatTextView tvSupportStatus, CustomAnimatedTextView txtLastPosted) {
    super(_bindingComponent, _root, _localFieldCount);
    this.carView = carView;
    this.clSupportCard = clSupportCard;
    this.supportTitle = supportTitle;
    this.tvSupportStatus = tvSupportStatus;
    this.txtLastPosted = txtLastPosted;
  }

  @NonNull
  public static ItemSupportListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSupportListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSupportListBinding>inflateInternal(inflater, R.layout.item_support_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSupportListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSupportListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the view comes back detached and without parent-derived layout
    // params.
    return ViewDataBinding.<ItemSupportListBinding>inflateInternal(inflater, R.layout.item_support_list, null, false, component);
  }

  public static ItemSupportListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSupportListBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind resolves the binding class from R.layout.item_support_list, and the cast
    // narrows the result to this type.
    return (ItemSupportListBinding)bind(component, view, R.layout.item_support_list);
  }
}

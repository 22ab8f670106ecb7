/*
 * Gives typed access to the three views of the fragment_dialog_confirmation layout: a TextView and
 * two AppCompatButtons. The three public factories fill in DataBindingUtil's default component and
 * forward to the deprecated overloads. Those hand the layout id to ViewDataBinding, and that id
 * decides which binding class is built, so every path returns a subclass of this type tied to this
 * layout.
 */
package com.talbevel.app.uilib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talbevel.app.uilib.ResourceIds;

public abstract class FragmentDialogConfirmationBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton ivLeftBtn;

  @NonNull
  public final AppCompatButton ivRightbtn;

  @NonNull
  public final TextView tvMessage;

  /**
   * Only subclasses call this, passing views already found in the inflated tree. Both buttons
   * share a type, so swapping those two arguments would compile and bind each name to the other
   * button.
   */
  public FragmentDialogConfirmationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton ivLeftBtn, AppCompatButton ivRightbtn,
      TextView tvMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLeftBtn = ivLeftBtn;
    this.ivRightbtn = ivRightbtn;
    this.tvMessage = tvMessage;
  }

  @NonNull
  public static FragmentDialogConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root and attachToRoot false, LayoutInflater still uses the parent's layout
    // params for the new root view but does not add it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDialogConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller must place the returned root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDialogConfirmationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDialogConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, ResourceIds.layout.fragment_dialog_confirmation, root,
        attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentDialogConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentDialogConfirmationBinding>inflateInternal(inflater, ResourceIds.layout.fragment_dialog_confirmation, null, false, component);
  }

  @Deprecated
  @NonNull
  public static FragmentDialogConfirmationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds because the layout id passed here selects this binding's type, so view must
    // come from that layout.
    return (FragmentDialogConfirmationBinding) ViewDataBinding.bind(component, view, ResourceIds.layout.fragment_dialog_confirmation);
  }
}

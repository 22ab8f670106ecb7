/*
 * Exposes the delete and edit image views and the description text of the sticky_notes_list_item
 * layout. It also holds one bindable MessagesAdapaterEntity in mSticky. setSticky is left to the
 * subclass, which stores the value and triggers a rebind, and getSticky returns whatever was last
 * set, or null before that. The static bind and inflate overloads resolve the layout through
 * ViewDataBinding, and the ones without a component pass null.
 */
package com.talbevel.app.uilib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.talbevel.app.interfaces.MessagesAdapaterEntity;
import com.talbevel.app.uilib.ResourceIds;

public abstract class StickyNotesListItemBinding extends ViewDataBinding {
  public final ImageView delete;

  public final TextView descriptionId;

  public final ImageView edit;

  /**
   * Written only by the subclass setter and read by its executeBindings.
   */
  protected MessagesAdapaterEntity mSticky;

  public StickyNotesListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView delete, TextView descriptionId, ImageView edit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.delete = delete;
    this.descriptionId = descriptionId;
    this.edit = edit;
  }

  /**
   * The subclass stores the value in mSticky and schedules a rebind. Null is accepted and makes
   * the row show no subject and an empty date.
   */
  public abstract void setSticky(@Nullable MessagesAdapaterEntity sticky);

  @Nullable
  public MessagesAdapaterEntity getSticky() {
    return mSticky;
  }

  public static StickyNotesListItemBinding bind(View view) {
    // Touches DataBindingUtil so that it and its binder mapper are initialised
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static StickyNotesListItemBinding bind(View view, Object component) {
    // The cast relies on this layout id resolving to a StickyNotesListItemBinding subclass.
    return (StickyNotesListItemBinding) ViewDataBinding.bind(component, view, ResourceIds.layout.sticky_notes_list_item);
  }

  public static StickyNotesListItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Touches DataBindingUtil so that it and its binder mapper are initialised
    DataBindingUtil.getDefaultComponent();
    // Delegates with a null component to the deprecated four-argument overload.
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  public static StickyNotesListItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
      Object component) {
    return ViewDataBinding.<StickyNotesListItemBinding>inflateInternal(inflater, ResourceIds.layout.sticky_notes_list_item, root, attachToRoot, component);
  }

  public static StickyNotesListItemBinding inflate(LayoutInflater inflater) {
    // Touches DataBindingUtil so that it and its binder mapper are initialised
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @Deprecated
  public static StickyNotesListItemBinding inflate(LayoutInflater inflater, Object component) {
    // Inflates with no parent and no attachment, so the returned tree is detached.
    return ViewDataBinding.<StickyNotesListItemBinding>inflateInternal(inflater, ResourceIds.layout.sticky_notes_list_item, null, false, component);
  }
}

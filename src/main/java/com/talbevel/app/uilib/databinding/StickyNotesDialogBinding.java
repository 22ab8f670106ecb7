/*
 * Gives typed access to the views of the sticky_notes_dialog layout and builds a binding for it,
 * either from a view that is already inflated or by inflating the layout. Every factory ends in
 * ViewDataBinding.bind or inflateInternal with ResourceIds.layout.sticky_notes_dialog, which picks
 * the concrete subclass. That subclass then fills the final view fields through the constructor.
 * The overloads without a component pass null on to the deprecated overloads that take one.
 */
package com.talbevel.app.uilib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.talbevel.app.uilib.ResourceIds;

public abstract class StickyNotesDialogBinding extends ViewDataBinding {
  public final Button cancelBtn;

  public final TextView dateId;

  public final LinearLayout dateTimeLinear;

  public final EditText desciptionText;

  public final WebView desciptionWeb;

  public final Button doneBtn;

  public final LinearLayout linearWeb;

  public final TextView textViewHeader;

  public final TextView timeId;

  public final EditText Subject;

  /**
   * Receives views that the subclass has already located and stores each one in its final field.
   * The parameter order, with Subject first, differs from the field order, so a subclass must pass
   * the views in exactly this order. _localFieldCount goes to ViewDataBinding unchanged.
   */
  public StickyNotesDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText Subject, Button cancelBtn, TextView dateId, LinearLayout dateTimeLinear,
      EditText desciptionText, WebView desciptionWeb, Button doneBtn, LinearLayout linearWeb,
      TextView textViewHeader, TextView timeId) {
    super(_bindingComponent, _root, _localFieldCount);
    this.Subject = Subject;
    this.cancelBtn = cancelBtn;
    this.dateId = dateId;
    this.dateTimeLinear = dateTimeLinear;
    this.desciptionText = desciptionText;
    this.desciptionWeb = desciptionWeb;
    this.doneBtn = doneBtn;
    this.linearWeb = linearWeb;
    this.textViewHeader = textViewHeader;
    this.timeId = timeId;
  }

  /**
   * The view is expected to be the root of a sticky_notes_dialog layout, because the layout id
   * passed on is fixed.
   */
  public static StickyNotesDialogBinding bind(View view) {
    // Touches DataBindingUtil so that it and its binder mapper are initialised
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static StickyNotesDialogBinding bind(View view, Object component) {
    // The cast relies on this layout id resolving to a StickyNotesDialogBinding subclass.
    return (StickyNotesDialogBinding) ViewDataBinding.bind(component, view, ResourceIds.layout.sticky_notes_dialog);
  }

  /**
   * root and attachToRoot follow LayoutInflater: when attachToRoot is true, the inflated tree is
   * added to root.
   */
  public static StickyNotesDialogBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Touches DataBindingUtil so that it and its binder mapper are initialised
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  public static StickyNotesDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
      Object component) {
    return ViewDataBinding.<StickyNotesDialogBinding>inflateInternal(inflater, ResourceIds.layout.sticky_notes_dialog, root, attachToRoot, component);
  }

  public static StickyNotesDialogBinding inflate(LayoutInflater inflater) {
    // Touches DataBindingUtil so that it and its binder mapper are initialised
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @Deprecated
  public static StickyNotesDialogBinding inflate(LayoutInflater inflater, Object component) {
    // Inflates with no parent and no attachment, so the root gets no layout parameters from a
    // container.
    return ViewDataBinding.<StickyNotesDialogBinding>inflateInternal(inflater, ResourceIds.layout.sticky_notes_dialog, null, false, component);
  }
}

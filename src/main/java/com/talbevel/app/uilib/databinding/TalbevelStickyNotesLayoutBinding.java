package com.talbevel.app.uilib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import android.widget.Button;
import androidx.recyclerview.widget.RecyclerView;

import com.talbevel.app.uilib.R;

/**
 * Base for the talbevel_sticky_notes_layout layout: the list of sticky notes and the button that adds one.
 */
public abstract class TalbevelStickyNotesLayoutBinding extends ViewDataBinding {
  @NonNull
  public final Button addNoteButton;

  @NonNull
  public final RecyclerView notesList;

  protected TalbevelStickyNotesLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button addNoteButton,
      RecyclerView notesList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addNoteButton = addNoteButton;
    this.notesList = notesList;
  }

  @NonNull
  public static TalbevelStickyNotesLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TalbevelStickyNotesLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TalbevelStickyNotesLayoutBinding>inflateInternal(inflater, R.layout.talbevel_sticky_notes_layout, root, attachToRoot, component);
  }

  @NonNull
  public static TalbevelStickyNotesLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TalbevelStickyNotesLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<TalbevelStickyNotesLayoutBinding>inflateInternal(inflater, R.layout.talbevel_sticky_notes_layout, null, false, component);
  }

  public static TalbevelStickyNotesLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TalbevelStickyNotesLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (TalbevelStickyNotesLayoutBinding) bind(component, view, R.layout.talbevel_sticky_notes_layout);
  }
}

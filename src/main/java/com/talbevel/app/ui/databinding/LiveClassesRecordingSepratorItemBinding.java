/*
 * Binds the live_classes_recording_seprator_item layout: one text view, recordingTextDate, plus
 * two bindable values, a Header and an isLoading flag. LiveClassesRecordingSepratorItemBindingImpl
 * finds the text view, passes it to the constructor and implements the two abstract setters. The
 * getters here read the protected fields back. The static inflate and bind methods resolve the
 * layout through ViewDataBinding and return this type.
 */
package com.talbevel.app.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.courselist.Header;

import com.talbevel.app.ui.R;

public abstract class LiveClassesRecordingSepratorItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView recordingTextDate;

  /**
   * Null until setHeader is called; getHeader returns the same reference.
   */
  @Bindable
  protected Header mHeader;

  /**
   * A primitive, so it defaults to false and cannot hold null.
   */
  @Bindable
  protected boolean mIsLoading;

  public LiveClassesRecordingSepratorItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView recordingTextDate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recordingTextDate = recordingTextDate;
  }

  /**
   * Abstract so the subclass controls how the header is stored and whether a rebind follows.
   */
  public abstract void setHeader(@Nullable Header header);

  @Nullable
  public Header getHeader() {
    return mHeader;
  }

  public abstract void setIsLoading(boolean isLoading);

  public boolean getIsLoading() {
    return mIsLoading;
  }

  @NonNull
  public static LiveClassesRecordingSepratorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component and passes the parent and the attach flag through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LiveClassesRecordingSepratorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates with the given parent and attach flag; with attachToRoot false, the root is
    // returned without being added to root.
    return ViewDataBinding.<LiveClassesRecordingSepratorItemBinding>inflateInternal(inflater, R.layout.live_classes_recording_seprator_item, root, attachToRoot, component);
  }

  @NonNull
  public static LiveClassesRecordingSepratorItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LiveClassesRecordingSepratorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and a false attach flag, so the returned root has no parent.
    return ViewDataBinding.<LiveClassesRecordingSepratorItemBinding>inflateInternal(inflater, R.layout.live_classes_recording_seprator_item, null, false, component);
  }

  public static LiveClassesRecordingSepratorItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LiveClassesRecordingSepratorItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind is keyed by this layout id, and its result is cast to this type.
    return (LiveClassesRecordingSepratorItemBinding)bind(component, view, R.layout.live_classes_recording_seprator_item);
  }
}

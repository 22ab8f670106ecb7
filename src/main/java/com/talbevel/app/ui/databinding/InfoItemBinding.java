/*
 * Base binding for the info_item layout: five view references and a TimeTableDTO variable, plus
 * static factories that inflate info_item or attach to a view inflated from it, each casting the
 * ViewDataBinding result to this type. The data model is written only through the abstract
 * setDatamodel, whose implementation refreshes the bound views.
 */
package com.talbevel.app.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.talbevel.app.bean.TimeTableDTO;
import com.talbevel.app.ui.R;

public abstract class InfoItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView dateId;

  /**
   * The root card of the item, which InfoItemBindingImpl reads from slot 0.
   */
  @NonNull
  public final CardView mainItemLayout;

  @NonNull
  public final TextView nameId;

  @NonNull
  public final TextView teacherId;

  @NonNull
  public final TextView timeId;

  /**
   * Null until setDatamodel is called; getDatamodel returns it unchanged.
   */
  protected TimeTableDTO mDatamodel;

  /**
   * Stores the view references given by the subclass; they are final and are never reassigned.
   */
  public InfoItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView dateId, CardView mainItemLayout, TextView nameId, TextView teacherId,
      TextView timeId) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dateId = dateId;
    this.mainItemLayout = mainItemLayout;
    this.nameId = nameId;
    this.teacherId = teacherId;
    this.timeId = timeId;
  }

  public abstract void setDatamodel(@Nullable TimeTableDTO datamodel);

  @Nullable
  public TimeTableDTO getDatamodel() {
    return mDatamodel;
  }

  @NonNull
  public static InfoItemBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  /**
   * With attachToRoot false and a non-null root, root only supplies layout parameters and the row
   * is not added to it.
   */
  @NonNull
  public static InfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static InfoItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (InfoItemBinding)ViewDataBinding.bind(component, view, R.layout.info_item);
  }

  @NonNull
  @Deprecated
  public static InfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (InfoItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.info_item, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so no parent layout parameters are applied.
   */
  @NonNull
  public static InfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static InfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (InfoItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.info_item, null, false, component);
  }
}

/*
 * Holds direct references to the views of the conference list item layout, along with the two
 * bound values that drive them: a Conference and a ConferenceListAdapter. Callers get an instance
 * from an inflate overload, which builds a new view tree, or from bind, which wraps an existing
 * view. In both cases the concrete subclass fills the fields. The setters are abstract so the
 * subclass can record which value changed and schedule a rebind; the getters here only return the
 * stored values.
 */
package com.talbevel.app.ui.databinding;

import app.ui.list.ConferenceListAdapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talbevel.app.animation.CustomAnimatedImageButton;
import com.talbevel.app.animation.CustomAnimatedImageViewLayout;
import com.talbevel.app.animation.CustomAnimatedLinearLayout;
import com.talbevel.app.animation.CustomAnimatedRelativeLayout;
import com.talbevel.app.animation.CustomAnimatedTextView;
import com.talbevel.app.ui.R;

import app.session.Conference;

public abstract class ConfListItemBinding extends ViewDataBinding {
  /**
   * Each view field is final and set once by the constructor. A view added to the layout therefore
   * needs both a field and a constructor parameter in matching order.
   */
  @NonNull
  public final CustomAnimatedImageButton arrowNext;

  @NonNull
  public final CustomAnimatedLinearLayout arrowRadio;

  @NonNull
  public final CustomAnimatedImageViewLayout conferenceImage;

  @NonNull
  public final CustomAnimatedLinearLayout conferenceListLayout;

  @NonNull
  public final CustomAnimatedTextView conferenceName;

  @NonNull
  public final CustomAnimatedRelativeLayout courseheadinglinear;

  @NonNull
  public final TextView descTitle;

  @NonNull
  public final CustomAnimatedLinearLayout descriptionLayout;

  @NonNull
  public final CustomAnimatedTextView descriptionText;

  @NonNull
  public final CustomAnimatedTextView duration;

  @NonNull
  public final CustomAnimatedLinearLayout imagelayout;

  @NonNull
  public final CustomAnimatedTextView location;

  @NonNull
  public final CustomAnimatedLinearLayout surveyenddatelinear;

  @NonNull
  public final CustomAnimatedLinearLayout surveylistdatalinear;

  @NonNull
  public final CustomAnimatedLinearLayout surveystartdatelinear;

  @NonNull
  public final CustomAnimatedLinearLayout surveytypelinear;

  @NonNull
  public final CustomAnimatedLinearLayout topsurveylayout;

  /**
   * In the shown code only setConference writes this field. Assigning it directly skips the dirty
   * bit and rebind request that the setter triggers.
   */
  @Bindable
  protected Conference mConference;

  @Bindable
  protected ConferenceListAdapter mConferenceListAdapter;

  /**
   * _localFieldCount goes straight to ViewDataBinding; every other argument is stored under the
   * field of the same name.
   */
  public ConfListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomAnimatedImageButton arrowNext, CustomAnimatedLinearLayout arrowRadio,
      CustomAnimatedImageViewLayout conferenceImage, CustomAnimatedLinearLayout conferenceListLayout,
      CustomAnimatedTextView conferenceName, CustomAnimatedRelativeLayout courseheadinglinear,
      TextView descTitle, CustomAnimatedLinearLayout descriptionLayout,
      CustomAnimatedTextView descriptionText, CustomAnimatedTextView duration,
      CustomAnimatedLinearLayout imagelayout, CustomAnimatedTextView location,
      CustomAnimatedLinearLayout surveyenddatelinear, CustomAnimatedLinearLayout surveylistdatalinear,
      CustomAnimatedLinearLayout surveystartdatelinear, CustomAnimatedLinearLayout surveytypelinear,
      CustomAnimatedLinearLayout topsurveylayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowNext = arrowNext;
    this.arrowRadio = arrowRadio;
    this.conferenceImage = conferenceImage;
    this.conferenceListLayout = conferenceListLayout;
    this.conferenceName = conferenceName;
    this.courseheadinglinear = courseheadinglinear;
    this.descTitle = descTitle;
    this.descriptionLayout = descriptionLayout;
    this.descriptionText = descriptionText;
    this.duration = duration;
    this.imagelayout = imagelayout;
    this.location = location;
    this.surveyenddatelinear = surveyenddatelinear;
    this.surveylistdatalinear = surveylistdatalinear;
    this.surveystartdatelinear = surveystartdatelinear;
    this.surveytypelinear = surveytypelinear;
    this.topsurveylayout = topsurveylayout;
  }

  /**
   * Implementations store the value, mark it dirty and request a rebind. A null conference binds
   * null text to every text view at the next pass.
   */
  public abstract void setConference(@Nullable Conference conference);

  @Nullable
  public Conference getConference() {
    return mConference;
  }

  /**
   * Passing null removes the row's click listener at the next binding pass, because the subclass
   * then binds a null listener.
   */
  public abstract void setConferenceListAdapter(
      @Nullable ConferenceListAdapter conferenceListAdapter);

  @Nullable
  public ConferenceListAdapter getConferenceListAdapter() {
    return mConferenceListAdapter;
  }

  /**
   * Builds a new view tree from R.layout.conf_list_item with the default binding component. When
   * attachToRoot is false, root only supplies layout parameters and the view is not added to it.
   */
  @NonNull
  public static ConfListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ConfListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ConfListItemBinding>inflateInternal(inflater, R.layout.conf_list_item, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent container, so no layout parameters come from a parent.
   */
  @NonNull
  public static ConfListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ConfListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ConfListItemBinding>inflateInternal(inflater, R.layout.conf_list_item, null, false, component);
  }

  /**
   * Wraps a view already inflated from R.layout.conf_list_item. The cast in the other overload
   * assumes the view came from that layout.
   */
  public static ConfListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ConfListItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (ConfListItemBinding)bind(component, view, R.layout.conf_list_item);
  }
}

/*
 * Holds typed references to the 23 id-bearing views of the rec_list_item layout, plus two bindable
 * values: a Recording and a RecListAdapter. The static inflate and bind overloads all end in
 * ViewDataBinding's inflateInternal or bind with R.layout.rec_list_item. The overloads without a
 * component pass null after calling getDefaultComponent. Each view field is final and set once in
 * the constructor. The two bindable fields are protected, and a concrete subclass writes them
 * through the abstract setters.
 */
package com.talbevel.app.ui.databinding;

import app.ui.list.RecListAdapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talbevel.app.animation.CustomAnimatedImageViewLayout;
import com.talbevel.app.animation.CustomAnimatedLinearLayout;
import com.talbevel.app.animation.CustomAnimatedTextView;
import com.talbevel.app.ui.R;

import app.session.Recording;

/**
 * Abstract because the view lookup and both variable setters are supplied by a concrete subclass.
 */
public abstract class RecListItemBinding extends ViewDataBinding {
  /**
   * The only ProgressBar in this binding.
   */
  @NonNull
  public final ProgressBar circularProgressBar;

  /**
   * Several fields share the CustomAnimatedLinearLayout type, so each must be taken from its own
   * constructor argument position.
   */
  @NonNull
  public final CustomAnimatedLinearLayout conferenceListLayout;

  @NonNull
  public final ImageView courseImage;

  @NonNull
  public final CustomAnimatedTextView courseName;

  @NonNull
  public final CardView cvRecordingCard;

  @NonNull
  public final CustomAnimatedLinearLayout datelinear;

  @NonNull
  public final CustomAnimatedLinearLayout datelinear1;

  /**
   * The two CustomAnimatedImageViewLayout fields, deleteRecording and downloadRecording, are
   * adjacent constructor parameters of the same type.
   */
  @NonNull
  public final CustomAnimatedImageViewLayout deleteRecording;

  @NonNull
  public final CustomAnimatedImageViewLayout downloadRecording;

  @NonNull
  public final CustomAnimatedTextView downloadText;

  /**
   * The only LinearLayoutCompat here, unlike the CustomAnimatedLinearLayout fields around it.
   */
  @NonNull
  public final LinearLayoutCompat imagelayout;

  @NonNull
  public final CustomAnimatedLinearLayout llcDowloadBtn;

  @NonNull
  public final CustomAnimatedLinearLayout llcRecording;

  /**
   * recordingDuration, recordingName, startText and startTimeText1 are consecutive
   * CustomAnimatedTextView parameters, so their order in the constructor call decides which view
   * each field holds.
   */
  @NonNull
  public final CustomAnimatedTextView recordingDuration;

  @NonNull
  public final CustomAnimatedTextView recordingName;

  @NonNull
  public final CustomAnimatedTextView startText;

  @NonNull
  public final CustomAnimatedTextView startTimeText1;

  @NonNull
  public final CustomAnimatedTextView statusRestrict;

  /**
   * The three survey date containers share one type, so their argument order matters in the same
   * way.
   */
  @NonNull
  public final CustomAnimatedLinearLayout surveyenddatelinear;

  @NonNull
  public final CustomAnimatedLinearLayout surveylistdatalinear;

  @NonNull
  public final CustomAnimatedLinearLayout surveystartdatelinear;

  /**
   * The only ConstraintLayout in this binding.
   */
  @NonNull
  public final ConstraintLayout topsurveylayout;

  @NonNull
  public final CustomAnimatedTextView tvActivityType;

  /**
   * Protected, so subclasses write it through setRecording; it is null until a recording is set.
   */
  @Bindable
  protected Recording mRecording;

  /**
   * Read back by getRecordingListAdapter; it stays null until setRecordingListAdapter stores an
   * adapter.
   */
  @Bindable
  protected RecListAdapter mRecordingListAdapter;

  /**
   * Takes the 23 views in the same order as the fields are declared. Because many parameters share
   * a type, a subclass that passes them out of order would still compile while wiring the wrong
   * views.
   */
  public RecListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar circularProgressBar, CustomAnimatedLinearLayout conferenceListLayout,
      ImageView courseImage, CustomAnimatedTextView courseName, CardView cvRecordingCard,
      CustomAnimatedLinearLayout datelinear, CustomAnimatedLinearLayout datelinear1,
      CustomAnimatedImageViewLayout deleteRecording,
      CustomAnimatedImageViewLayout downloadRecording, CustomAnimatedTextView downloadText,
      LinearLayoutCompat imagelayout, CustomAnimatedLinearLayout llcDowloadBtn,
      CustomAnimatedLinearLayout llcRecording, CustomAnimatedTextView recordingDuration,
      CustomAnimatedTextView recordingName, CustomAnimatedTextView startText,
      CustomAnimatedTextView startTimeText1, CustomAnimatedTextView statusRestrict,
      CustomAnimatedLinearLayout surveyenddatelinear, CustomAnimatedLinearLayout surveylistdatalinear,
      CustomAnimatedLinearLayout surveystartdatelinear, ConstraintLayout topsurveylayout,
      CustomAnimatedTextView tvActivityType) {
    // The view arguments are stored only after ViewDataBinding has been initialised with the
    // component, root and local field count.
    super(_bindingComponent, _root, _localFieldCount);
    this.circularProgressBar = circularProgressBar;
    this.conferenceListLayout = conferenceListLayout;
    this.courseImage = courseImage;
    this.courseName = courseName;
    this.cvRecordingCard = cvRecordingCard;
    this.datelinear = datelinear;
    this.datelinear1 = datelinear1;
    this.deleteRecording = deleteRecording;
    this.downloadRecording = downloadRecording;
    this.downloadText = downloadText;
    this.imagelayout = imagelayout;
    this.llcDowloadBtn = llcDowloadBtn;
    this.llcRecording = llcRecording;
    this.recordingDuration = recordingDuration;
    this.recordingName = recordingName;
    this.startText = startText;
    this.startTimeText1 = startTimeText1;
    this.statusRestrict = statusRestrict;
    this.surveyenddatelinear = surveyenddatelinear;
    this.surveylistdatalinear = surveylistdatalinear;
    this.surveystartdatelinear = surveystartdatelinear;
    this.topsurveylayout = topsurveylayout;
    this.tvActivityType = tvActivityType;
  }

  @NonNull
  public static RecListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This call makes sure DataBindingUtil is initialised.
    DataBindingUtil.getDefaultComponent();
    // Forwards null rather than the default component, so the four-argument overload gets a null
    // binding component.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static RecListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // With attachToRoot true and a non-null root, the item layout is added to root; with false,
    // root only supplies layout parameters for the new view.
    return ViewDataBinding.<RecListItemBinding>inflateInternal(inflater, R.layout.rec_list_item, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static RecListItemBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    // Ends in inflateInternal with a null parent and no attach, so the caller must attach the
    // returned root view.
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static RecListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<RecListItemBinding>inflateInternal(inflater, R.layout.rec_list_item, null, false, bindingComponent);
  }

  public static RecListItemBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    // Wraps a view already inflated from rec_list_item, passing null as the component.
    return bind(view, null);
  }

  @Deprecated
  public static RecListItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The cast succeeds only when the binding built for rec_list_item is a RecListItemBinding.
    return (RecListItemBinding)bind(bindingComponent, view, R.layout.rec_list_item);
  }

  /**
   * Abstract so the concrete binding decides how a recording is stored; null is allowed by the
   * annotation.
   */
  public abstract void setRecording(@Nullable Recording recording);

  @Nullable
  public Recording getRecording() {
    return null;
  }

  /**
   * Abstract setter for the adapter; null is permitted.
   */
  public abstract void setRecordingListAdapter(@Nullable RecListAdapter recordingListAdapter);

  @Nullable
  public RecListAdapter getRecordingListAdapter() {
    // Returns the last adapter stored by a subclass, or null if none has been stored.
    return mRecordingListAdapter;
  }
}

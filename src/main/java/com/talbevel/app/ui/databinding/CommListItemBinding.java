/*
 * Declares the community row's eighteen views as public fields, plus three bindable values: the
 * community details, the list adapter and a click listener. Each value has a getter that returns
 * the last value set. inflate creates the comm_list_item layout together with its binding, and
 * bind wraps a view already inflated from that layout. The short forms pass DataBindingUtil's
 * default component to the forms that accept one. The three setters are abstract, so a subclass
 * decides how each value is stored and whether it triggers a rebind.
 */
package com.talbevel.app.ui.databinding;

import app.ui.list.CommunityListAdapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;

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
import com.talbevel.app.bean.CommunityDetailDTO;
import com.talbevel.app.ui.R;

/**
 * Base type that list code holds; the view references are set once and never reassigned.
 */
public abstract class CommListItemBinding extends ViewDataBinding {

  @NonNull
  public final CustomAnimatedLinearLayout activitylinear;

  @NonNull
  public final CustomAnimatedImageButton arrowNext;

  @NonNull
  public final CustomAnimatedLinearLayout arrowRadio;

  @NonNull
  public final CustomAnimatedTextView articles;

  /**
   * The only plain Button among the views; all the others are the custom animated types.
   */
  @NonNull
  public final Button btnComm;

  @NonNull
  public final CustomAnimatedImageViewLayout communityImage;

  @NonNull
  public final CustomAnimatedLinearLayout communityListLayout;

  @NonNull
  public final CustomAnimatedTextView communityName;

  @NonNull
  public final CustomAnimatedLinearLayout communitylinear;

  @NonNull
  public final CustomAnimatedRelativeLayout courseheadinglinear;

  @NonNull
  public final CustomAnimatedTextView description;

  @NonNull
  public final CustomAnimatedTextView discussion;

  @NonNull
  public final CustomAnimatedTextView eventss;

  @NonNull
  public final CustomAnimatedLinearLayout imagelayout;

  @NonNull
  public final CustomAnimatedTextView member;

  @NonNull
  public final CustomAnimatedLinearLayout surveystartdatelinear;

  @NonNull
  public final CustomAnimatedLinearLayout surveytypelinear;

  @NonNull
  public final CustomAnimatedLinearLayout topsurveylayout;

  @Bindable
  protected CommunityDetailDTO mCommunity;

  /**
   * Null until setCommunityListAdapter is given a value; this class only stores and returns it.
   */
  @Bindable
  protected CommunityListAdapter mCommunityListAdapter;

  /**
   * Click handler supplied by the caller; this class only stores and returns it and does not
   * attach it to any view.
   */
  @Bindable
  protected OnClickListener mListener;

  /**
   * Stores each view as passed, in parameter order; the caller must pass them to match these
   * names.
   */
  public CommListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomAnimatedLinearLayout activitylinear, CustomAnimatedImageButton arrowNext,
      CustomAnimatedLinearLayout arrowRadio, CustomAnimatedTextView articles, Button btnComm,
      CustomAnimatedImageViewLayout communityImage,
      CustomAnimatedLinearLayout communityListLayout, CustomAnimatedTextView communityName,
      CustomAnimatedLinearLayout communitylinear,
      CustomAnimatedRelativeLayout courseheadinglinear, CustomAnimatedTextView description,
      CustomAnimatedTextView discussion, CustomAnimatedTextView eventss,
      CustomAnimatedLinearLayout imagelayout, CustomAnimatedTextView member,
      CustomAnimatedLinearLayout surveystartdatelinear,
      CustomAnimatedLinearLayout surveytypelinear, CustomAnimatedLinearLayout topsurveylayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activitylinear = activitylinear;
    this.arrowNext = arrowNext;
    this.arrowRadio = arrowRadio;
    this.articles = articles;
    this.btnComm = btnComm;
    this.communityImage = communityImage;
    this.communityListLayout = communityListLayout;
    this.communityName = communityName;
    this.communitylinear = communitylinear;
    this.courseheadinglinear = courseheadinglinear;
    this.description = description;
    this.discussion = discussion;
    this.eventss = eventss;
    this.imagelayout = imagelayout;
    this.member = member;
    this.surveystartdatelinear = surveystartdatelinear;
    this.surveytypelinear = surveytypelinear;
    this.topsurveylayout = topsurveylayout;
  }

  @NonNull
  public static CommListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the row is returned unattached, and root only supplies layout
    // parameters.
    return ViewDataBinding.<CommListItemBinding>inflateInternal(inflater, R.layout.comm_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static CommListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent, so the row gets no parent layout parameters.
    return ViewDataBinding.<CommListItemBinding>inflateInternal(inflater, R.layout.comm_list_item, null, false, component);
  }

  public static CommListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for this view under comm_list_item and casts it to this type.
    return (CommListItemBinding)bind(component, view, R.layout.comm_list_item);
  }

  @Nullable
  public CommunityDetailDTO getCommunity() {
    // Returns null until setCommunity has been called.
    return mCommunity;
  }

  @Nullable
  public CommunityListAdapter getCommunityListAdapter() {
    return mCommunityListAdapter;
  }

  @Nullable
  public OnClickListener getListener() {
    // Returns the listener last given to setListener, or null.
    return mListener;
  }

  /**
   * Subclasses store the community and decide whether the views refresh.
   */
  public abstract void setCommunity(@Nullable CommunityDetailDTO community);

  public abstract void setCommunityListAdapter(@Nullable CommunityListAdapter communityListAdapter);

  public abstract void setListener(@Nullable OnClickListener listener);
}

/*
 * Declares the typed view holder for the add_message_dialog layout. It exposes the subject and
 * message edit fields, the send button, the cancel and delete images, the image area and its two
 * labels as final fields. It has no bindable variables, so it serves only as a direct view lookup.
 * Callers reach it through the inflate overloads or bind, which pass R.layout.add_message_dialog
 * to ViewDataBinding; the short forms also pass DataBindingUtil's default component. The concrete
 * subclass fills the fields from the views found in the inflated hierarchy.
 */
package com.talbevel.app.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talbevel.app.animation.CustomAnimatedTextView;
import com.talbevel.app.animation.CustomEditText;
import com.talbevel.app.ui.R;

public abstract class AddMessageDialogBinding extends ViewDataBinding {
  @NonNull
  public final ImageView acIvDelete;

  @NonNull
  public final AppCompatButton btnSend;

  @NonNull
  public final CustomAnimatedTextView catvImageTxt;

  @NonNull
  public final CustomAnimatedTextView catvSingleImageTxt;

  @NonNull
  public final CustomEditText cetMessage;

  @NonNull
  public final CustomEditText cetSubject;

  @NonNull
  public final ConstraintLayout clImage;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivForumImage;

  @NonNull
  public final LinearLayoutCompat messageLayout;

  @NonNull
  public final LinearLayoutCompat subjectLayout;

  /**
   * Each view argument is stored as given; the subclass passes 0 for _localFieldCount because
   * nothing in this layout is observed.
   */
  public AddMessageDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView acIvDelete, AppCompatButton btnSend, CustomAnimatedTextView catvImageTxt,
      CustomAnimatedTextView catvSingleImageTxt, CustomEditText cetMessage,
      CustomEditText cetSubject, ConstraintLayout clImage, ImageView ivCancel,
      ImageView ivForumImage, LinearLayoutCompat messageLayout, LinearLayoutCompat subjectLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.acIvDelete = acIvDelete;
    this.btnSend = btnSend;
    this.catvImageTxt = catvImageTxt;
    this.catvSingleImageTxt = catvSingleImageTxt;
    this.cetMessage = cetMessage;
    this.cetSubject = cetSubject;
    this.clImage = clImage;
    this.ivCancel = ivCancel;
    this.ivForumImage = ivForumImage;
    this.messageLayout = messageLayout;
    this.subjectLayout = subjectLayout;
  }

  @NonNull
  public static AddMessageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AddMessageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters, and the dialog view is added to it only when attachToRoot
    // is true.
    return ViewDataBinding.<AddMessageDialogBinding>inflateInternal(inflater, R.layout.add_message_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static AddMessageDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AddMessageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the inflated root gets no layout parameters from a container and is left
    // unattached for the caller to place.
    return ViewDataBinding.<AddMessageDialogBinding>inflateInternal(inflater, R.layout.add_message_dialog, null, false, component);
  }

  public static AddMessageDialogBinding bind(@NonNull View view) {
    // Uses the default component, so it behaves like the deprecated overload called with
    // DataBindingUtil's default.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AddMessageDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from add_message_dialog.
    return (AddMessageDialogBinding)bind(component, view, R.layout.add_message_dialog);
  }
}

package com.talbevel.app.uilib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

/**
 * Holds the views of the talbevel_popup_dialog_student layout. It has no data variables.
 */
public abstract class TalbevelPopupDialogStudentBinding extends ViewDataBinding {

// MEMBER VARIABLES

public final TextView descriptionId;

/**
 * A GIF-capable image view from the android-gif-drawable library, so the layout must use that same
 * type.
 */
public final pl.droidsonroids.gif.GifImageView imageViewDialog;

public final LinearLayout linearId;

public final LinearLayout linearParent;

public final RelativeLayout parentRelativeId;

public final TextView welcomeId;

public final TextView welcomeTextId;

  /**
 * Instantiates a new talbevel popup dialog student binding.
 *
 * @param _bindingComponent the bindingcomponent
 * @param _root the root
 * @param _localFieldCount the localfieldcount
 * @param descriptionId the descriptionId
 * @param imageViewDialog the imageViewDialog
 * @param linearId the linearId
 * @param linearParent the linearParent
 * @param parentRelativeId the parentRelativeId
 * @param welcomeId the welcomeId
 * @param welcomeTextId the welcomeTextId
 */
public TalbevelPopupDialogStudentBinding(Object _bindingComponent, View _root, int _localFieldCount
,TextView descriptionId,pl.droidsonroids.gif.GifImageView imageViewDialog,LinearLayout linearId,LinearLayout linearParent,RelativeLayout parentRelativeId,TextView welcomeId,TextView welcomeTextId) {
    // Each view field is final and set once here. The types must match the layout's views.
    super(_bindingComponent, _root, _localFieldCount);
    this.descriptionId = descriptionId;
    this.imageViewDialog = imageViewDialog;
    this.linearId = linearId;
    this.linearParent = linearParent;
    this.parentRelativeId = parentRelativeId;
    this.welcomeId = welcomeId;
    this.welcomeTextId = welcomeTextId;
}

  /**
 * Inflate.
 *
 * @param inflater the inflater
 * @param root the root
 * @param attachToRoot the attachtoroot
 *
 * @return the melimupopupdialogstudentbinding
 */
public static TalbevelPopupDialogStudentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // this call initialises the binding utility class
    DataBindingUtil.getDefaultComponent();
    // Delegates with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
}

  /**
 * Inflate.
 *
 * @param inflater the inflater
 * @param root the root
 * @param attachToRoot the attachtoroot
 * @param bindingComponent the bindingcomponent
 *
 * @return the melimupopupdialogstudentbinding
 */
@Deprecated
public static TalbevelPopupDialogStudentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    // root supplies the layout params, and with attachToRoot true the dialog content is also added
    // to it.
    return androidx.databinding.ViewDataBinding.<TalbevelPopupDialogStudentBinding>inflateInternal(inflater, com.talbevel.app.uilib.ResourceIds.layout.talbevel_popup_dialog_student, root, attachToRoot, bindingComponent);
}

  /**
 * Inflate.
 *
 * @param inflater the inflater
 *
 * @return the melimupopupdialogstudentbinding
 */
public static TalbevelPopupDialogStudentBinding inflate(LayoutInflater inflater) {
    // this call initialises the binding utility class
    DataBindingUtil.getDefaultComponent();
    // Inflates with no parent, as dialog content often is. The content gets no layout params until
    // it is added somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
}

  /**
 * Inflate.
 *
 * @param inflater the inflater
 * @param bindingComponent the bindingcomponent
 *
 * @return the melimupopupdialogstudentbinding
 */
@Deprecated
public static TalbevelPopupDialogStudentBinding inflate(LayoutInflater inflater, Object bindingComponent) {
    // The parent is null and attachToRoot is false, so the result is detached.
    return androidx.databinding.ViewDataBinding.<TalbevelPopupDialogStudentBinding>inflateInternal(inflater, com.talbevel.app.uilib.ResourceIds.layout.talbevel_popup_dialog_student, null, false, bindingComponent);
}

  /**
 * Bind.
 *
 * @param view the view
 *
 * @return the melimupopupdialogstudentbinding
 */
public static TalbevelPopupDialogStudentBinding bind(View view) {
    // this call initialises the binding utility class
    DataBindingUtil.getDefaultComponent();
    // view must be the root of an inflated talbevel_popup_dialog_student.
    return bind(view, DataBindingUtil.getDefaultComponent());
}

  /**
 * Bind.
 *
 * @param view the view
 * @param bindingComponent the bindingcomponent
 *
 * @return the melimupopupdialogstudentbinding
 */
@Deprecated
public static TalbevelPopupDialogStudentBinding bind(View view, Object bindingComponent) {
    // The layout id must be the one view was inflated from.
    return (TalbevelPopupDialogStudentBinding) androidx.databinding.ViewDataBinding.bind(bindingComponent, view, com.talbevel.app.uilib.ResourceIds.layout.talbevel_popup_dialog_student);
}

}

/*
 * Declares the certificate row's fifteen views as public fields and holds the certificate to show
 * in a bindable field that getCertificate reads. inflate builds the certificate_list_item layout
 * together with its binding, and bind wraps a view that was already inflated from it. The short
 * forms pass DataBindingUtil's default component to the forms that take one. setCertificate is
 * abstract; CertificateListItemBindingImpl stores the value and queues the rebind that writes it
 * into the views.
 */
package com.talbevel.app.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talbevel.app.animation.CustomAnimatedTextView;
import com.talbevel.app.bean.CertificateListDTOSeriliazed;
import com.talbevel.app.ui.R;

/**
 * Base type that list code holds; the view references are set once in the constructor and never
 * change.
 */
public abstract class CertificateListItemBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayoutCompat CertifcateCompleteData;

  @NonNull
  public final View certificateView;

  @NonNull
  public final ConstraintLayout clDateTime;

  @NonNull
  public final CustomAnimatedTextView countTxt;

  @NonNull
  public final CustomAnimatedTextView ctViewBtn;

  @NonNull
  public final ImageView ivDateIcon;

  @NonNull
  public final ImageView ivTimeIcon;

  @NonNull
  public final ImageView leftButton;

  @NonNull
  public final LinearLayoutCompat llcCCShortName;

  @NonNull
  public final LinearLayoutCompat llcCertificateCode;

  @NonNull
  public final LinearLayoutCompat llcCertificateCourseName;

  @NonNull
  public final LinearLayoutCompat mainItemLayout;

  @NonNull
  public final CustomAnimatedTextView tvCertificateDate;

  @NonNull
  public final CustomAnimatedTextView tvCertificateTime;

  @NonNull
  public final CustomAnimatedTextView tvEventName;

  @Bindable
  protected CertificateListDTOSeriliazed mCertificate;

  /**
   * Stores each view exactly as passed; the caller has already matched them to these parameter
   * names.
   */
  public CertificateListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayoutCompat CertifcateCompleteData, View certificateView,
      ConstraintLayout clDateTime, CustomAnimatedTextView countTxt,
      CustomAnimatedTextView ctViewBtn, ImageView ivDateIcon, ImageView ivTimeIcon,
      ImageView leftButton, LinearLayoutCompat llcCCShortName,
      LinearLayoutCompat llcCertificateCode, LinearLayoutCompat llcCertificateCourseName,
      LinearLayoutCompat mainItemLayout, CustomAnimatedTextView tvCertificateDate,
      CustomAnimatedTextView tvCertificateTime, CustomAnimatedTextView tvEventName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.CertifcateCompleteData = CertifcateCompleteData;
    this.certificateView = certificateView;
    this.clDateTime = clDateTime;
    this.countTxt = countTxt;
    this.ctViewBtn = ctViewBtn;
    this.ivDateIcon = ivDateIcon;
    this.ivTimeIcon = ivTimeIcon;
    this.leftButton = leftButton;
    this.llcCCShortName = llcCCShortName;
    this.llcCertificateCode = llcCertificateCode;
    this.llcCertificateCourseName = llcCertificateCourseName;
    this.mainItemLayout = mainItemLayout;
    this.tvCertificateDate = tvCertificateDate;
    this.tvCertificateTime = tvCertificateTime;
    this.tvEventName = tvEventName;
  }

  @NonNull
  public static CertificateListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CertificateListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the row is returned unattached, and root only supplies layout
    // parameters.
    return ViewDataBinding.<CertificateListItemBinding>inflateInternal(inflater, R.layout.certificate_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static CertificateListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CertificateListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent, so the returned root has no parent layout parameters.
    return ViewDataBinding.<CertificateListItemBinding>inflateInternal(inflater, R.layout.certificate_list_item, null, false, component);
  }

  public static CertificateListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CertificateListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for this view under certificate_list_item and casts it to this type.
    return (CertificateListItemBinding)bind(component, view, R.layout.certificate_list_item);
  }

  @Nullable
  public CertificateListDTOSeriliazed getCertificate() {
    return mCertificate;
  }

  /**
   * Implementations must store the value and schedule a rebind, so the row's texts follow it.
   */
  public abstract void setCertificate(@Nullable CertificateListDTOSeriliazed certificate);
}

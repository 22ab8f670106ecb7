/*
 * Declares typed handles for the views of the member_item row layout and two bindable variables,
 * an adapter and a member. The variable setters are left abstract for MemberItemBindingImpl, which
 * does the rebinding, while the getters only return what those setters stored in the protected
 * fields. The static inflate methods build the layout through ViewDataBinding.inflateInternal, and
 * bind attaches to a view that was already inflated. The overloads without a component argument
 * forward the default component from DataBindingUtil.
 */
package com.talbevel.app.ui.databinding;

import app.ui.list.MemberListAdapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talbevel.app.animation.CustomAnimatedTextView;
import com.talbevel.app.ui.R;

import de.hdodenhof.circleimageview.CircleImageView;

import app.session.Member;

public abstract class MemberItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout iconsMessage;

  @NonNull
  public final RelativeLayout memberDetail;

  @NonNull
  public final CustomAnimatedTextView memberdesignation;

  @NonNull
  public final CustomAnimatedTextView membername;

  @NonNull
  public final CustomAnimatedTextView memberorganization;

  @NonNull
  public final ImageView msg;

  @NonNull
  public final CircleImageView participanticon;

  /**
   * Source of both click listeners in the subclass; may be null, in which case the subclass clears
   * them.
   */
  @Bindable
  protected MemberListAdapter mMemberListAdapter;

  /**
   * Member whose fields fill the row's texts and icon; may be null.
   */
  @Bindable
  protected Member mMemberObj;

  /**
   * Receives views the subclass has already located in the inflated hierarchy; _localFieldCount
   * goes straight to ViewDataBinding.
   */
  public MemberItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout iconsMessage, RelativeLayout memberDetail,
      CustomAnimatedTextView memberdesignation, CustomAnimatedTextView membername,
      CustomAnimatedTextView memberorganization, ImageView msg, CircleImageView participanticon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconsMessage = iconsMessage;
    this.memberDetail = memberDetail;
    this.memberdesignation = memberdesignation;
    this.membername = membername;
    this.memberorganization = memberorganization;
    this.msg = msg;
    this.participanticon = participanticon;
  }

  public abstract void setMemberListAdapter(@Nullable MemberListAdapter memberListAdapter);

  @Nullable
  public MemberListAdapter getMemberListAdapter() {
    return mMemberListAdapter;
  }

  public abstract void setMemberObj(@Nullable Member memberObj);

  @Nullable
  public Member getMemberObj() {
    return mMemberObj;
  }

  @NonNull
  public static MemberItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates R.layout.member_item against root; with attachToRoot false, root only supplies layout
   * parameters and the caller adds the view itself.
   */
  @NonNull
  @Deprecated
  public static MemberItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MemberItemBinding>inflateInternal(inflater, R.layout.member_item, root, attachToRoot, component);
  }

  @NonNull
  public static MemberItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A null parent and false mean the row gets no parent layout parameters and stays detached until
   * the caller adds it.
   */
  @NonNull
  @Deprecated
  public static MemberItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<MemberItemBinding>inflateInternal(inflater, R.layout.member_item, null, false, component);
  }

  public static MemberItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view should be the root of an inflated member_item layout; the cast narrows the general
   * ViewDataBinding that bind returns.
   */
  @Deprecated
  public static MemberItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (MemberItemBinding)bind(component, view, R.layout.member_item);
  }
}

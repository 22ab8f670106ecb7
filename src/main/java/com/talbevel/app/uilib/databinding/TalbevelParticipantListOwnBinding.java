package com.talbevel.app.uilib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.talbevel.app.animation.CustomAnimatedLinearLayout;
import com.talbevel.app.animation.CustomAnimatedRelativeLayout;
import com.talbevel.app.animation.CustomAnimatedTextView;

/**
 * Holds the views of the talbevel_participant_list_own layout. The layout has no data variables, so
 * the class offers only view references and the inflate and bind entry points.
 */
public abstract class TalbevelParticipantListOwnBinding extends ViewDataBinding {

// MEMBER VARIABLES

public final CustomAnimatedLinearLayout blanklayout;

/**
 * This field is the layout's root view.
 */
public final CustomAnimatedRelativeLayout linearParticipationList;

public final RecyclerView listparticipant;

public final CustomAnimatedTextView liststatus;

public final CustomAnimatedLinearLayout maincourseList;

public final FrameLayout participantListMain;

  /**
 * Instantiates a new talbevel participant list own binding.
 *
 * @param _bindingComponent the bindingcomponent
 * @param _root the root
 * @param _localFieldCount the localfieldcount
 * @param blanklayout the blanklayout
 * @param linearParticipationList the linearParticipationList
 * @param listparticipant the listparticipant
 * @param liststatus the liststatus
 * @param maincourseList the maincourseList
 * @param participantListMain the participantListMain
 */
public TalbevelParticipantListOwnBinding(Object _bindingComponent, View _root, int _localFieldCount
,CustomAnimatedLinearLayout blanklayout,CustomAnimatedRelativeLayout linearParticipationList,RecyclerView listparticipant,CustomAnimatedTextView liststatus,CustomAnimatedLinearLayout maincourseList,FrameLayout participantListMain) {
    // Each view field is final and set once here. The types must match the layout, because the
    // subclass casts each one from its mapped slot.
    super(_bindingComponent, _root, _localFieldCount);
    this.blanklayout = blanklayout;
    this.linearParticipationList = linearParticipationList;
    this.listparticipant = listparticipant;
    this.liststatus = liststatus;
    this.maincourseList = maincourseList;
    this.participantListMain = participantListMain;
}

  /**
 * Inflate.
 *
 * @param inflater the inflater
 * @param root the root
 * @param attachToRoot the attachtoroot
 *
 * @return the melimuparticipantlistownbinding
 */
public static TalbevelParticipantListOwnBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // this call initialises the binding utility class
    DataBindingUtil.getDefaultComponent();
    // Delegates with no binding component.
    return inflate(inflater, root, attachToRoot, null);
}

  /**
 * Inflate.
 *
 * @param inflater the inflater
 * @param root the root
 * @param attachToRoot the attachtoroot
 * @param bindingComponent the bindingcomponent
 *
 * @return the melimuparticipantlistownbinding
 */
@Deprecated
public static TalbevelParticipantListOwnBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    // root supplies the layout params, and with attachToRoot true the list view is also added to
    // it.
    return androidx.databinding.ViewDataBinding.<TalbevelParticipantListOwnBinding>inflateInternal(inflater, com.talbevel.app.uilib.ResourceIds.layout.talbevel_participant_list_own, root, attachToRoot, bindingComponent);
}

  /**
 * Inflate.
 *
 * @param inflater the inflater
 *
 * @return the melimuparticipantlistownbinding
 */
public static TalbevelParticipantListOwnBinding inflate(LayoutInflater inflater) {
    // this call initialises the binding utility class
    DataBindingUtil.getDefaultComponent();
    // Inflates with no parent, so no layout params apply until some container adds the view.
    return inflate(inflater, null);
}

  /**
 * Inflate.
 *
 * @param inflater the inflater
 * @param bindingComponent the bindingcomponent
 *
 * @return the melimuparticipantlistownbinding
 */
@Deprecated
public static TalbevelParticipantListOwnBinding inflate(LayoutInflater inflater, Object bindingComponent) {
    // The parent is null and attachToRoot is false, so the result is detached.
    return androidx.databinding.ViewDataBinding.<TalbevelParticipantListOwnBinding>inflateInternal(inflater, com.talbevel.app.uilib.ResourceIds.layout.talbevel_participant_list_own, null, false, bindingComponent);
}

  /**
 * Bind.
 *
 * @param view the view
 *
 * @return the melimuparticipantlistownbinding
 */
public static TalbevelParticipantListOwnBinding bind(View view) {
    // this call initialises the binding utility class
    DataBindingUtil.getDefaultComponent();
    // view must be the root of an inflated talbevel_participant_list_own.
    return bind(view, null);
}

  /**
 * Bind.
 *
 * @param view the view
 * @param bindingComponent the bindingcomponent
 *
 * @return the melimuparticipantlistownbinding
 */
@Deprecated
public static TalbevelParticipantListOwnBinding bind(View view, Object bindingComponent) {
    // The layout id must be the one view was inflated from.
    return (TalbevelParticipantListOwnBinding) androidx.databinding.ViewDataBinding.bind(bindingComponent, view, com.talbevel.app.uilib.ResourceIds.layout.talbevel_participant_list_own);
}

}

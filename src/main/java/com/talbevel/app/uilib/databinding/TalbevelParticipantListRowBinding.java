package com.talbevel.app.uilib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.talbevel.app.animation.CustomAnimatedTextView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds the views of one talbevel_participant_list_row. The layout has no data variables.
 */
public abstract class TalbevelParticipantListRowBinding extends ViewDataBinding {

// MEMBER VARIABLES

public final CustomAnimatedTextView enrollmentStatus;

public final CustomAnimatedTextView lastmsg;

/**
 * Comes from slot 1, not from the root. The root CardView is kept only inside the subclass.
 */
public final LinearLayout mainListRow;

public final ConstraintLayout mainparticipantList;

public final CustomAnimatedTextView msgcount;

public final CustomAnimatedTextView msgdate;

public final CircleImageView participanticon;

public final CustomAnimatedTextView participantname;

public final RelativeLayout rlUserImage;

public final ImageView userStatus;

  /**
 * Instantiates a new talbevel participant list row binding.
 *
 * @param _bindingComponent the bindingcomponent
 * @param _root the root
 * @param _localFieldCount the localfieldcount
 * @param enrollmentStatus the enrollmentStatus
 * @param lastmsg the lastmsg
 * @param mainListRow the mainListRow
 * @param mainparticipantList the mainparticipantList
 * @param msgcount the msgcount
 * @param msgdate the msgdate
 * @param participanticon the participanticon
 * @param participantname the participantname
 * @param rlUserImage the rlUserImage
 * @param userStatus the userStatus
 */
public TalbevelParticipantListRowBinding(Object _bindingComponent, View _root, int _localFieldCount
,CustomAnimatedTextView enrollmentStatus,CustomAnimatedTextView lastmsg,LinearLayout mainListRow,ConstraintLayout mainparticipantList,CustomAnimatedTextView msgcount,CustomAnimatedTextView msgdate,CircleImageView participanticon,CustomAnimatedTextView participantname,RelativeLayout rlUserImage,ImageView userStatus) {
    // Each view field is final and set once here. The types must match the layout, because the
    // subclass casts each one from its mapped slot.
    super(_bindingComponent, _root, _localFieldCount);
    this.enrollmentStatus = enrollmentStatus;
    this.lastmsg = lastmsg;
    this.mainListRow = mainListRow;
    this.mainparticipantList = mainparticipantList;
    this.msgcount = msgcount;
    this.msgdate = msgdate;
    this.participanticon = participanticon;
    this.participantname = participantname;
    this.rlUserImage = rlUserImage;
    this.userStatus = userStatus;
}

  /**
 * Inflate.
 *
 * @param inflater the inflater
 * @param root the root
 * @param attachToRoot the attachtoroot
 *
 * @return the melimuparticipantlistrowbinding
 */
public static TalbevelParticipantListRowBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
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
 * @return the melimuparticipantlistrowbinding
 */
@Deprecated
public static TalbevelParticipantListRowBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    // root supplies the layout params, and with attachToRoot true the row is also added to it.
    return androidx.databinding.ViewDataBinding.<TalbevelParticipantListRowBinding>inflateInternal(inflater, com.talbevel.app.uilib.ResourceIds.layout.talbevel_participant_list_row, root, attachToRoot, bindingComponent);
}

  /**
 * Inflate.
 *
 * @param inflater the inflater
 *
 * @return the melimuparticipantlistrowbinding
 */
public static TalbevelParticipantListRowBinding inflate(LayoutInflater inflater) {
    // this call initialises the binding utility class
    DataBindingUtil.getDefaultComponent();
    // Inflates with no parent, so no layout params apply until some container adds the row.
    return inflate(inflater, null);
}

  /**
 * Inflate.
 *
 * @param inflater the inflater
 * @param bindingComponent the bindingcomponent
 *
 * @return the melimuparticipantlistrowbinding
 */
@Deprecated
public static TalbevelParticipantListRowBinding inflate(LayoutInflater inflater, Object bindingComponent) {
    // The parent is null and attachToRoot is false, so the result is detached.
    return androidx.databinding.ViewDataBinding.<TalbevelParticipantListRowBinding>inflateInternal(inflater, com.talbevel.app.uilib.ResourceIds.layout.talbevel_participant_list_row, null, false, bindingComponent);
}

  /**
 * Bind.
 *
 * @param view the view
 *
 * @return the melimuparticipantlistrowbinding
 */
public static TalbevelParticipantListRowBinding bind(View view) {
    // this call initialises the binding utility class
    DataBindingUtil.getDefaultComponent();
    // view must be the root of an inflated talbevel_participant_list_row.
    return bind(view, null);
}

  /**
 * Bind.
 *
 * @param view the view
 * @param bindingComponent the bindingcomponent
 *
 * @return the melimuparticipantlistrowbinding
 */
@Deprecated
public static TalbevelParticipantListRowBinding bind(View view, Object bindingComponent) {
    // The layout id must be the one view was inflated from.
    return (TalbevelParticipantListRowBinding) androidx.databinding.ViewDataBinding.bind(bindingComponent, view, com.talbevel.app.uilib.ResourceIds.layout.talbevel_participant_list_row);
}

}

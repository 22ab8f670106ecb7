package com.talbevel.app.uilib.databinding;

import android.view.View;

/**
 * Wires the views of talbevel_participant_list_row to their slots and keeps the root CardView in a
 * private field.
 */
public class TalbevelParticipantListRowBindingImpl extends TalbevelParticipantListRowBinding {

// VIEW ITEM IDS AND CORRESPONDING FIELD IDS
  // Included layouts
private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
/**
 * Slots 1 to 10 are listed here, and slot 0 is the root CardView.
 */
private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
static {
sViewsWithIds.put(com.talbevel.app.uilib.ResourceIds.id.mainListRow, 1);
sViewsWithIds.put(com.talbevel.app.uilib.ResourceIds.id.mainparticipantList, 2);
sViewsWithIds.put(com.talbevel.app.uilib.ResourceIds.id.rlUserImage, 3);
sViewsWithIds.put(com.talbevel.app.uilib.ResourceIds.id.participanticon, 4);
sViewsWithIds.put(com.talbevel.app.uilib.ResourceIds.id.userStatus, 5);
sViewsWithIds.put(com.talbevel.app.uilib.ResourceIds.id.participantname, 6);
sViewsWithIds.put(com.talbevel.app.uilib.ResourceIds.id.lastmsg, 7);
sViewsWithIds.put(com.talbevel.app.uilib.ResourceIds.id.enrollmentStatus, 8);
sViewsWithIds.put(com.talbevel.app.uilib.ResourceIds.id.msgcount, 9);
sViewsWithIds.put(com.talbevel.app.uilib.ResourceIds.id.msgdate, 10);
}
// views  
private final androidx.cardview.widget.CardView mboundView0;

// BINDERS  
 /**
* Instantiates a new talbevel participant list row binding implementation.
* @param bindingComponent the bindingcomponent
* @param root the root
*/
public TalbevelParticipantListRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {  
    // 11 is one more than the highest slot (10). If the count is smaller than that, the higher
    // slots cannot be filled.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
}

private TalbevelParticipantListRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The constructor arguments follow the superclass parameter order, not the slot order. For
    // example, enrollmentStatus comes first but reads slot 8.
    super(bindingComponent, root, 0
,(com.talbevel.app.animation.CustomAnimatedTextView) bindings[8]
,(com.talbevel.app.animation.CustomAnimatedTextView) bindings[7]
,(android.widget.LinearLayout) bindings[1]
,(androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
,(com.talbevel.app.animation.CustomAnimatedTextView) bindings[9]
,(com.talbevel.app.animation.CustomAnimatedTextView) bindings[10]
,(de.hdodenhof.circleimageview.CircleImageView) bindings[4]
,(com.talbevel.app.animation.CustomAnimatedTextView) bindings[6]
,(android.widget.RelativeLayout) bindings[3]
,(android.widget.ImageView) bindings[5]
);  
// initialize members
    this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
    // The root is exposed through no public field, only through mboundView0.
    this.mboundView0.setTag(null);

    // Links this binding to its root view.
    setRootTag(root);

    // Marks the binding dirty so a first rebind is requested.
    invalidateAll();

}
@Override
public void invalidateAll() {
    synchronized(this) {
            // Replaces the all-ones initialiser value. Any nonzero value keeps hasPendingBindings
            // true until executeBindings resets it to 0.
            mDirtyFlags = 0x1L;
    }
    requestRebind();
}
  /**
 * Has pending bindings.
 *
 * @return true, if successful
 */
@Override
public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
}

@Override
public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
            return variableSet;
}

 
/**
 * On field change.
 *
 * @param localFieldId the localfieldid
 * @param object the object
 * @param fieldId the fieldid
 *
 * @return true, if successful
 */
@Override
public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No fields are observed, so a change never triggers a rebind.
    return false;
}

@Override
public void executeBindings() {
synchronized(this) {
    mDirtyFlags = 0;
}

}
// dirty flag
private  long mDirtyFlags = 0xffffffffffffffffL;
}

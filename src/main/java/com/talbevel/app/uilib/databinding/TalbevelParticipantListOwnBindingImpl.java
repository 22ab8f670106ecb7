package com.talbevel.app.uilib.databinding;

import android.view.View;

/**
 * Wires the views of talbevel_participant_list_own to their mapped slots.
 */
public class TalbevelParticipantListOwnBindingImpl extends TalbevelParticipantListOwnBinding {

// VIEW ITEM IDS AND CORRESPONDING FIELD IDS
  // Included layouts
private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
/**
 * Slots 1 to 5 are listed here, and slot 0 is the root.
 */
private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
static {
sViewsWithIds.put(com.talbevel.app.uilib.ResourceIds.id.participant_list_main, 1);
sViewsWithIds.put(com.talbevel.app.uilib.ResourceIds.id.maincourseList, 2);
sViewsWithIds.put(com.talbevel.app.uilib.ResourceIds.id.blanklayout, 3);
sViewsWithIds.put(com.talbevel.app.uilib.ResourceIds.id.liststatus, 4);
sViewsWithIds.put(com.talbevel.app.uilib.ResourceIds.id.listparticipant, 5);
}

// BINDERS  
 /**
* Instantiates a new talbevel participant list own binding implementation.
* @param bindingComponent the bindingcomponent
* @param root the root
*/
public TalbevelParticipantListOwnBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {  
    // 6 is one more than the highest slot (5). If the count is smaller than that, the higher slots
    // cannot be filled.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
}

private TalbevelParticipantListOwnBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 0, the root, becomes linearParticipationList. The local field count is 0 because
    // nothing is observed.
    super(bindingComponent, root, 0
,(com.talbevel.app.animation.CustomAnimatedLinearLayout) bindings[3]
,(com.talbevel.app.animation.CustomAnimatedRelativeLayout) bindings[0]
,(androidx.recyclerview.widget.RecyclerView) bindings[5]
,(com.talbevel.app.animation.CustomAnimatedTextView) bindings[4]
,(com.talbevel.app.animation.CustomAnimatedLinearLayout) bindings[2]
,(android.widget.FrameLayout) bindings[1]
);  
// initialize members
    this.linearParticipationList.setTag(null);

    // Links this binding to its root view.
    setRootTag(root);

    // Marks the binding dirty so a first rebind is requested.
    invalidateAll();

}
/**
 * The all-ones initialiser runs after super() returns, and the constructor then replaces it here
 * with 0x1.
 */
@Override
public void invalidateAll() {
    synchronized(this) {
            // A nonzero value keeps hasPendingBindings true until executeBindings resets it to 0.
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

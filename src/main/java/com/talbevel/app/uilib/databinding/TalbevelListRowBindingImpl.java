package com.talbevel.app.uilib.databinding;

import android.view.View;

import com.talbevel.app.uilib.BR;

/**
 * Wires the views of talbevel_list_row to their mapped slots and tracks pending binding work in
 * mDirtyFlags.
 */
public class TalbevelListRowBindingImpl extends TalbevelListRowBinding {

// VIEW ITEM IDS AND CORRESPONDING FIELD IDS
  // Included layouts
private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
/**
 * Maps each view id to its slot in the bindings array. Slot 0 is the root and is not listed, so
 * the slots run from 1 to 12.
 */
private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
static {
sViewsWithIds.put(com.talbevel.app.uilib.ResourceIds.id.profileSwitcher, 1);
sViewsWithIds.put(com.talbevel.app.uilib.ResourceIds.id.thumbnail, 2);
sViewsWithIds.put(com.talbevel.app.uilib.ResourceIds.id.file_image, 3);
sViewsWithIds.put(com.talbevel.app.uilib.ResourceIds.id.filelinear, 4);
sViewsWithIds.put(com.talbevel.app.uilib.ResourceIds.id.filename, 5);
sViewsWithIds.put(com.talbevel.app.uilib.ResourceIds.id.fileSize, 6);
sViewsWithIds.put(com.talbevel.app.uilib.ResourceIds.id.downloadingfilestatus, 7);
sViewsWithIds.put(com.talbevel.app.uilib.ResourceIds.id.downloadProgress, 8);
sViewsWithIds.put(com.talbevel.app.uilib.ResourceIds.id.activtynxtarrow, 9);
sViewsWithIds.put(com.talbevel.app.uilib.ResourceIds.id.locklayout, 10);
sViewsWithIds.put(com.talbevel.app.uilib.ResourceIds.id.locktext, 11);
sViewsWithIds.put(com.talbevel.app.uilib.ResourceIds.id.lockbtn, 12);
}

// BINDERS  
 /**
* Instantiates a new talbevel list row binding implementation.
* @param bindingComponent the bindingcomponent
* @param root the root
*/
public TalbevelListRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {  
    // 13 is one more than the highest slot (12). If the count is smaller than that, the higher
    // slots cannot be filled.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
}

private TalbevelListRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 0, the root, becomes toplayout. The local field count is 0 because no observable fields
    // are watched.
    super(bindingComponent, root, 0
,(com.talbevel.app.animation.CustomAnimatedImageViewLayout) bindings[9]
,(android.widget.TextView) bindings[8]
,(android.widget.ProgressBar) bindings[7]
,(android.widget.ImageView) bindings[3]
,(com.talbevel.app.animation.CustomAnimatedTextView) bindings[6]
,(android.widget.LinearLayout) bindings[4]
,(com.talbevel.app.animation.CustomAnimatedTextView) bindings[5]
,(android.widget.ImageView) bindings[12]
,(android.widget.LinearLayout) bindings[10]
,(com.talbevel.app.customui.CommonWebView) bindings[11]
,(android.widget.ViewSwitcher) bindings[1]
,(android.widget.LinearLayout) bindings[2]
,(android.widget.LinearLayout) bindings[0]
);  
// initialize members
    this.toplayout.setTag(null);

    // Links this binding to its root view so the root resolves back to this instance.
    setRootTag(root);

    // Marks the binding dirty so a rebind is requested before the first frame.
    invalidateAll();

}
/**
 * mDirtyFlags starts at all ones from its initialiser, which runs after super() returns. The
 * constructor then overwrites it here with 0x2.
 */
@Override
public void invalidateAll() {
    synchronized(this) {
            // Any nonzero value makes hasPendingBindings report true until executeBindings resets
            // it to 0.
            mDirtyFlags = 0x2L;
    }
    // Called after the lock is released.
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
    // Any other id returns false, so the caller learns this layout has no such variable. A
    // non-null value of another type throws ClassCastException.
    if (BR.dataModel == variableId) {
        setDataModel((com.talbevel.app.bean.CommonAttendanceDTO) variable);
    }
    else {
        variableSet = false;
    }
            return variableSet;
}

@Override
public void setDataModel(com.talbevel.app.bean.CommonAttendanceDTO DataModel) {
    this.mDataModel = DataModel;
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

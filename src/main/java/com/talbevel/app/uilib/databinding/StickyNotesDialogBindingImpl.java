/*
 * Concrete binding for the sticky notes dialog. It finds the layout's views through a table of
 * view ids, passes them to the parent constructor and keeps the root LinearLayout itself. The
 * layout has no variables or expressions. The dirty-flag bookkeeping therefore only records
 * whether a rebind has been requested, and executeBindings just clears that record.
 */
package com.talbevel.app.uilib.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talbevel.app.uilib.ResourceIds;

public class StickyNotesDialogBindingImpl extends StickyNotesDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings fills. Slot 0 is the root,
        // so the ten ids take slots 1 to 10 and the array has 11 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.id.textViewHeader, 1);
        sViewsWithIds.put(ResourceIds.id.Subject, 2);
        sViewsWithIds.put(ResourceIds.id.dateTimeLinear, 3);
        sViewsWithIds.put(ResourceIds.id.dateId, 4);
        sViewsWithIds.put(ResourceIds.id.timeId, 5);
        sViewsWithIds.put(ResourceIds.id.desciptionText, 6);
        sViewsWithIds.put(ResourceIds.id.linearWeb, 7);
        sViewsWithIds.put(ResourceIds.id.desciptionWeb, 8);
        sViewsWithIds.put(ResourceIds.id.cancelBtn, 9);
        sViewsWithIds.put(ResourceIds.id.doneBtn, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public StickyNotesDialogBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's tree and returns the views by slot; for example, the view
        // with ResourceIds.id.cancelBtn ends up in bindings[9].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private StickyNotesDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast index must match the slot given in sViewsWithIds, or a view lands in the wrong
        // field or the cast fails with ClassCastException. The 0 is the local field count, since
        // nothing observable is watched.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[2]
            , (android.widget.Button) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.EditText) bindings[6]
            , (android.webkit.WebView) bindings[8]
            , (android.widget.Button) bindings[10]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared, and then setRootTag attaches this binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so that a first bind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flag is assigned rather than ORed, since 0x1 is the only flag this binding
                // has.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There are no expressions, so clearing the flag is the whole pass and no view is
            // written.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}

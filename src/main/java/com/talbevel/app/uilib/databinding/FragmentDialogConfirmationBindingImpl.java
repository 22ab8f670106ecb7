/*
 * Builds the confirmation dialog's binding from an inflated view tree. One mapBindings pass finds
 * the root and the three views with ids, the private constructor casts them into the parent's
 * fields, and the root is tagged with this binding. Nothing is bound to data, so the dirty flag
 * only records whether the first requested rebind has run.
 */
package com.talbevel.app.uilib.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talbevel.app.uilib.ResourceIds;

public class FragmentDialogConfirmationBindingImpl extends FragmentDialogConfirmationBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Values are slots in the bindings array. Slot 0 holds the root, so these take 1 to 3 and
    // mapBindings is asked for 4 slots.
    sViewsWithIds.put(ResourceIds.id.tvMessage, 1);
    sViewsWithIds.put(ResourceIds.id.ivLeftBtn, 2);
    sViewsWithIds.put(ResourceIds.id.ivRightbtn, 3);
  }

  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  // runtime
  private long mDirtyFlags = -1L;

  public FragmentDialogConfirmationBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private FragmentDialogConfirmationBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Each cast must agree with the slot table: slot 2 becomes ivLeftBtn, slot 3 ivRightbtn and
    // slot 1 tvMessage. The 0 is the local field count, so nothing is observed.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatButton) bindings[2]
        , (androidx.appcompat.widget.AppCompatButton) bindings[3]
        , (android.widget.TextView) bindings[1]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the plain tag on the root, which mapBindings has already read; setRootTag then stores
    // this binding on the root so a lookup from that view finds it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The field starts at -1 with all bits set. This sets it to 1, so hasPendingBindings stays
        // true until executeBindings sets it to 0.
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0: 
      {
        return false;
      }
    }
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}

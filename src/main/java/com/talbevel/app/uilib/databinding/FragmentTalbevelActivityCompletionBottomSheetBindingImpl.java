/*
 * Binds the completion bottom sheet's inflated tree. mapBindings fills a 13-slot array with the
 * FrameLayout root and twelve views found by id, and the private constructor casts those slots
 * into the parent's fields before tagging the root with this binding. Nothing is bound to data, so
 * mDirtyFlags only reports whether the constructor's rebind request is still pending.
 */
package com.talbevel.app.uilib.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talbevel.app.uilib.ResourceIds;

public class FragmentTalbevelActivityCompletionBottomSheetBindingImpl extends FragmentTalbevelActivityCompletionBottomSheetBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots 1 to 12 in order, one per id. Slot 0 holds the root, so mapBindings is asked for 13.
    sViewsWithIds.put(ResourceIds.id.view, 1);
    sViewsWithIds.put(ResourceIds.id.ivActivityImage, 2);
    sViewsWithIds.put(ResourceIds.id.catActivityName, 3);
    sViewsWithIds.put(ResourceIds.id.ivCancel, 4);
    sViewsWithIds.put(ResourceIds.id.space, 5);
    sViewsWithIds.put(ResourceIds.id.llcCompletionMsg, 6);
    sViewsWithIds.put(ResourceIds.id.tvTextAlertMsg, 7);
    sViewsWithIds.put(ResourceIds.id.llcDownloadAndBookmark, 8);
    sViewsWithIds.put(ResourceIds.id.tv_cancelBtn, 9);
    sViewsWithIds.put(ResourceIds.id.tv_proceedBtn, 10);
    sViewsWithIds.put(ResourceIds.id.llcMarkBtn, 11);
    sViewsWithIds.put(ResourceIds.id.tv_markcomplete, 12);
  }

  // views
  @NonNull
  private final FrameLayout mboundView0;

  // runtime
  private long mDirtyFlags = -1L;

  public FragmentTalbevelActivityCompletionBottomSheetBindingImpl(
      @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  private FragmentTalbevelActivityCompletionBottomSheetBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Each cast must match the slot table: slot 3, catActivityName's id, is the first argument and
    // slot 1 is the last. Slots 9, 12 and 10 are all AppCompatTextView, feeding tvCancelBtn,
    // tvMarkcomplete and tvProceedBtn, so a mix-up there still compiles.
    super(bindingComponent, root, 0
        , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[3]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.LinearLayout) bindings[6]
        , (androidx.appcompat.widget.LinearLayoutCompat) bindings[8]
        , (android.widget.LinearLayout) bindings[11]
        , (android.view.View) bindings[5]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
        , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[7]
        , (android.view.View) bindings[1]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The field starts at -1. This sets it to 1, hasPendingBindings then reports true, and
        // executeBindings resets it to 0.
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
    // Stores nothing and reports true for any id.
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
    // Only clears the flag; no view is updated.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}

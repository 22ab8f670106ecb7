/*
 * Binds the activity bottom sheet's view tree. One mapBindings call collects the FrameLayout root
 * and twenty views with ids into a 21-slot array, the private constructor casts each slot into the
 * parent's matching field, and the root is tagged with this binding. No variables or observables
 * exist, so the dirty flag only marks whether the rebind requested by the constructor has run.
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

public class FragmentTalbevelActivityBottomSheetBindingImpl extends FragmentTalbevelActivityBottomSheetBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Maps each view id to its slot in the bindings array, 1 to 20 in order. Slot 0 is the root,
    // which is why mapBindings gets 21.
    sViewsWithIds.put(ResourceIds.id.view, 1);
    sViewsWithIds.put(ResourceIds.id.cl_DownloadCourse, 2);
    sViewsWithIds.put(ResourceIds.id.ivActivityImage, 3);
    sViewsWithIds.put(ResourceIds.id.catActivityName, 4);
    sViewsWithIds.put(ResourceIds.id.ivCancel, 5);
    sViewsWithIds.put(ResourceIds.id.space, 6);
    sViewsWithIds.put(ResourceIds.id.llcCompletionMsg, 7);
    sViewsWithIds.put(ResourceIds.id.tvCompletionMsg, 8);
    sViewsWithIds.put(ResourceIds.id.llcSecure, 9);
    sViewsWithIds.put(ResourceIds.id.ivSecure, 10);
    sViewsWithIds.put(ResourceIds.id.tvSecure, 11);
    sViewsWithIds.put(ResourceIds.id.llcDownloadAndBookmark, 12);
    sViewsWithIds.put(ResourceIds.id.rlDownload, 13);
    sViewsWithIds.put(ResourceIds.id.ivDownload, 14);
    sViewsWithIds.put(ResourceIds.id.downloadTxt, 15);
    sViewsWithIds.put(ResourceIds.id.rlBookmark, 16);
    sViewsWithIds.put(ResourceIds.id.ivBookmark, 17);
    sViewsWithIds.put(ResourceIds.id.tvBookMarkTxt, 18);
    sViewsWithIds.put(ResourceIds.id.tv_cancelBtn, 19);
    sViewsWithIds.put(ResourceIds.id.tv_proceedBtn, 20);
  }

  // views
  @NonNull
  private final FrameLayout mboundView0;

  // runtime
  private long mDirtyFlags = -1L;

  public FragmentTalbevelActivityBottomSheetBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
  }

  private FragmentTalbevelActivityBottomSheetBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Casts must match the slot table: slot 4, catActivityName's id, becomes the first argument,
    // and slot 1, the id named view, becomes the last. Slots 19 and 20 are both AppCompatTextView,
    // so trading them would compile and swap tvCancelBtn and tvProceedBtn.
    super(bindingComponent, root, 0
        , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[4]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[15]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[17]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[14]
        , (android.widget.ImageView) bindings[10]
        , (android.widget.LinearLayout) bindings[7]
        , (androidx.appcompat.widget.LinearLayoutCompat) bindings[12]
        , (android.widget.LinearLayout) bindings[9]
        , (android.widget.RelativeLayout) bindings[16]
        , (android.widget.RelativeLayout) bindings[13]
        , (android.view.View) bindings[6]
        , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[18]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
        , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[8]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
        , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[11]
        , (android.view.View) bindings[1]
        );
    // The root sits in slot 0 and is not exposed by the parent, so it is kept here.
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Called only after all fields are set, since it asks for a rebind of this object.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    // Nothing is stored, so every call does nothing and reports true for any id.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field count is 0, so no observable is registered; every id yields false, meaning
    // nothing needs rebinding.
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

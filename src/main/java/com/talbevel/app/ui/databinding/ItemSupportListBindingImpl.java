/*
 * Concrete binding for item_support_list that resolves the five views in one pass over the
 * inflated tree and hands them to the abstract parent by index. The root CardView sits in slot 0
 * and is reached through the inherited carView field, not a separate field. No variables or
 * observed fields exist, so the dirty flag only tracks whether the initial rebind has run.
 */
package com.talbevel.app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.talbevel.app.ui.R;

public class ItemSupportListBindingImpl extends ItemSupportListBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  // view ids of the layout mapped to their binding indexes
  static {
    sViewsWithIds = new SparseIntArray();
    // Slots 1 to 4 follow the root in slot 0, which is why mapBindings is given a size of 5.
    sViewsWithIds.put(R.id.clSupportCard, 1);
    sViewsWithIds.put(R.id.supportTitle, 2);
    sViewsWithIds.put(R.id.tvSupportStatus, 3);
    sViewsWithIds.put(R.id.txtLastPosted, 4);
  }

  private long mDirtyFlags = -1L;

  public ItemSupportListBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ItemSupportListBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Each cast must match its slot: bindings[0] is the root card, bindings[1] the container,
    // bindings[2] and bindings[4] the animated text views, and bindings[3] the status text.
    super(bindingComponent, root, 0
        , (androidx.cardview.widget.CardView) bindings[0]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[2]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[4]
        );
    // Goes through the inherited field because the root is the card itself; the tag is cleared
    // before setRootTag attaches this binding.
    this.carView.setTag(null);
    setRootTag(root);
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Reports true for any variableId while storing nothing.
    boolean variableSet = true;

    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        // Only resets the flag and writes no view values, so hasPendingBindings turns false once
        // the first rebind runs.
        mDirtyFlags = 0;
    }
  }
}

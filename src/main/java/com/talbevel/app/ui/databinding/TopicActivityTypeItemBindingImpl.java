/*
 * Concrete binding for topic_activity_type_item. It resolves the layout's six views and holds
 * them, but binds no data. mDirtyFlags, read and written under synchronized(this), tracks only
 * whether a rebind is pending. invalidateAll sets bit 0x1 and requests a rebind, and
 * executeBindings just clears the flags without touching any view.
 */
package com.talbevel.app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talbevel.app.ui.R;

public class TopicActivityTypeItemBindingImpl extends TopicActivityTypeItemBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.cv_first_activity_block, 1);
    sViewsWithIds.put(R.id.iv_first_activity_type, 2);
    sViewsWithIds.put(R.id.llc_remaining_count, 3);
    sViewsWithIds.put(R.id.remain_activity_type_count, 4);
    sViewsWithIds.put(R.id.tv_first_activity_type, 5);
}

  public TopicActivityTypeItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 6 slots: the root at 0 plus the five id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private TopicActivityTypeItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The slot order follows the parent's parameter order here, so slot n becomes parameter n,
    // from clActivityType at 0 to tvFirstActivityType at 5.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (androidx.cardview.widget.CardView) bindings[1]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
        , (androidx.appcompat.widget.LinearLayoutCompat) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        );
    // The root's tag served only to locate it during mapBindings and is cleared once it is held.
    this.clActivityType.setTag(null);
    setRootTag(root);
    // Replaces the all-ones initial flags with 0x1. hasPendingBindings then reports true until the
    // first executeBindings.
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
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With no observable fields, no field change ever calls for a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Nothing is bound, so the pass only resets the flags. This makes hasPendingBindings return
      // false afterwards.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}

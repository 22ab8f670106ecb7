/*
 * Concrete binding for item_user_achievement that locates the root LinearLayout and four child
 * views in one pass and passes them to the parent, which owns all five fields. The root here is
 * the inherited llRoot rather than a separate private field. No variables or observed fields
 * exist, so mDirtyFlags only records whether the first scheduled rebind has run.
 */
package com.talbevel.app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.talbevel.app.ui.R;

public class ItemUserAchievementBindingImpl extends ItemUserAchievementBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  // view ids of the layout mapped to their binding indexes
  static {
    sViewsWithIds = new SparseIntArray();
    // Slot 1, because slot 0 is taken by the root, which makes the array size given to mapBindings
    // 5.
    sViewsWithIds.put(R.id.vLine, 1);
    sViewsWithIds.put(R.id.ivIcons, 2);
    sViewsWithIds.put(R.id.catvCount, 3);
    sViewsWithIds.put(R.id.catvName, 4);
  }

  private long mDirtyFlags = -1L;

  public ItemUserAchievementBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ItemUserAchievementBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // bindings[0] becomes llRoot and bindings[1] the plain vLine view; the text views come from
    // slots 3 and 4 and the icon from slot 2.
    super(bindingComponent, root, 0
        , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[3]
        , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[4]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.LinearLayout) bindings[0]
        , (android.view.View) bindings[1]
        );
    // Clears the root's plain tag through the inherited field before setRootTag stores this
    // binding on it.
    this.llRoot.setTag(null);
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
        // Resets the flag only; no view is updated because no expressions are bound.
        mDirtyFlags = 0;
    }
  }
}

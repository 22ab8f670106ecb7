/*
 * Concrete binding for item_support_user_list that collects the ConstraintLayout root and five
 * child views in a single mapBindings pass. It passes the children to the parent constructor in
 * that class's field order. The root is kept privately as mboundView0 and tagged with this
 * binding. With no variables or observed fields, the dirty flag is the only state; invalidateAll
 * sets it and executeBindings clears it under the same lock.
 */
package com.talbevel.app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.talbevel.app.ui.R;

public class ItemSupportUserListBindingImpl extends ItemSupportUserListBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  // view ids of the layout mapped to their binding indexes
  static {
    sViewsWithIds = new SparseIntArray();
    // The view id is user_image, while the field it fills through slot 1 is userImage.
    sViewsWithIds.put(R.id.user_image, 1);
    sViewsWithIds.put(R.id.llcUserName, 2);
    sViewsWithIds.put(R.id.username, 3);
    sViewsWithIds.put(R.id.duration, 4);
    sViewsWithIds.put(R.id.catComment, 5);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  private long mDirtyFlags = -1L;

  public ItemSupportUserListBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Size 6 covers slot 0 for the root plus the five ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ItemSupportUserListBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots are read out of order to fit the parent signature: 5 to catComment, 4 to duration, 2
    // to llcUserName, 1 to userImage and 3 to username.
    super(bindingComponent, root, 0
        , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[5]
        , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[4]
        , (androidx.appcompat.widget.LinearLayoutCompat) bindings[2]
        , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
        , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[3]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Runs after every field is set, so the requested rebind never sees a partly built binding.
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
        // Any nonzero value, including the initial -1, counts as pending.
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
        mDirtyFlags = 0;
    }
  }
}

/*
 * Concrete binding for the greeting activity list item. It has no separate root field, because the
 * root view is stored in the inherited llListItem. The public constructor collects the views with
 * mapBindings, the private one casts them into the fields and calls invalidateAll, and
 * executeBindings later clears the dirty flag without binding anything.
 */
package com.talbevel.app.uilib.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talbevel.app.uilib.R;

public class TalbevelGreetingActivityListBindingImpl extends TalbevelGreetingActivityListBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The icon takes slot 1 and the text takes slot 2, because slot 0 is always the root, which
    // becomes llListItem.
    sViewsWithIds.put(R.id.ivActivityIcon, 1);
    sViewsWithIds.put(R.id.tvList, 2);
  }
  private long mDirtyFlags = -1L;

  public TalbevelGreetingActivityListBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 3 is the root plus the two ids listed above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private TalbevelGreetingActivityListBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.LinearLayout) bindings[0]
        , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[2]
        );
    // The root's tag is cleared through llListItem, since that field holds bindings[0], the root.
    this.llListItem.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 1;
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
        mDirtyFlags = 0;
    }
  }
}

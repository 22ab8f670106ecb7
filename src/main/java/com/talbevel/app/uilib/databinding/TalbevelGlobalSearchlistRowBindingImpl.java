/*
 * Concrete binding for the global search row. It resolves its seven id'd views once through
 * mapBindings and keeps a single dirty flag. The public constructor builds the view array, and the
 * private constructor casts its slots into the inherited fields and then calls invalidateAll to
 * request a rebind. There are no variables or observed fields, so executeBindings only clears the
 * flag that hasPendingBindings reads.
 */
package com.talbevel.app.uilib.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talbevel.app.uilib.R;

public class TalbevelGlobalSearchlistRowBindingImpl extends TalbevelGlobalSearchlistRowBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots follow the order given here, after the root in slot 0: mainsearchList is 1 and
    // activtynxtarrow is 7, which is why the constructor reads bindings[7] first.
    sViewsWithIds.put(R.id.mainsearchList, 1);
    sViewsWithIds.put(R.id.ivActivityImage, 2);
    sViewsWithIds.put(R.id.coursenamelayout, 3);
    sViewsWithIds.put(R.id.tvTitle, 4);
    sViewsWithIds.put(R.id.topiclayout, 5);
    sViewsWithIds.put(R.id.tvSubTitle, 6);
    sViewsWithIds.put(R.id.activtynxtarrow, 7);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout rootView;
  private long mDirtyFlags = -1L;

  public TalbevelGlobalSearchlistRowBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 8 is the array size: the root plus the seven ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private TalbevelGlobalSearchlistRowBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.talbevel.app.animation.CustomAnimatedImageViewLayout) bindings[7]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.LinearLayout) bindings[5]
        , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[6]
        , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[4]
        );
    this.rootView = (android.widget.LinearLayout) bindings[0];
    // Clears the root's tag after mapBindings has read it, and setRootTag then stores this binding
    // on the root so it can later be looked up from the view.
    this.rootView.setTag(null);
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

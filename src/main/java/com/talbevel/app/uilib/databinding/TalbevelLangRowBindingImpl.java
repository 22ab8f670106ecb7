/*
 * Concrete binding for the language row. The public constructor collects the root and three id'd
 * views through mapBindings, and the private one casts them into the inherited fields, with the
 * root going to mainListRow. It then requests a rebind. The binding has no variables, so
 * executeBindings only resets the dirty flag that hasPendingBindings checks.
 */
package com.talbevel.app.uilib.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talbevel.app.uilib.R;

public class TalbevelLangRowBindingImpl extends TalbevelLangRowBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // main_lay takes slot 1, lang_image slot 2 and lang slot 3, so the constructor passes
    // bindings[3] first to match the lang parameter.
    sViewsWithIds.put(R.id.main_lay, 1);
    sViewsWithIds.put(R.id.lang_image, 2);
    sViewsWithIds.put(R.id.lang, 3);
  }
  private long mDirtyFlags = -1L;

  public TalbevelLangRowBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 4 is the root plus the three ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private TalbevelLangRowBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[3]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.LinearLayout) bindings[1]
        , (com.talbevel.app.animation.CustomAnimatedLinearLayout) bindings[0]
        );
    this.mainListRow.setTag(null);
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
    // Returns true for any id and stores nothing, since the row has no variables.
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

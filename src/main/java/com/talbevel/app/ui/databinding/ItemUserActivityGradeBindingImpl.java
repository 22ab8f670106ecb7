/*
 * Concrete binding for item_user_activity_grade that walks the inflated tree once to collect the
 * root CardView and four children, passes them to the parent, and tags the root with this binding.
 * No variables or observed fields exist, so the only state is mDirtyFlags. The flag is guarded by
 * the instance lock, set to 1 by invalidateAll, and cleared by executeBindings when the requested
 * rebind runs.
 */
package com.talbevel.app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.talbevel.app.ui.R;

public class ItemUserActivityGradeBindingImpl extends ItemUserActivityGradeBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  // view ids of the layout mapped to their binding indexes
  static {
    sViewsWithIds = new SparseIntArray();
    // Ids map to slots 1 to 4; slot 0 is the root card, which makes 5 the array size.
    sViewsWithIds.put(R.id.catCourseName, 1);
    sViewsWithIds.put(R.id.catvPercentage, 2);
    sViewsWithIds.put(R.id.llcPoint, 3);
    sViewsWithIds.put(R.id.catvCreditCount, 4);
  }

  private long mDirtyFlags = -1L;

  public ItemUserActivityGradeBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ItemUserActivityGradeBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot order differs from parameter order: slots 1, 4, 2, 0 and 3 feed catCourseName,
    // catvCreditCount, catvPercentage, cvCourseCreditPoint and llcPoint.
    super(bindingComponent, root, 0
        , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[1]
        , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[4]
        , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[2]
        , (androidx.cardview.widget.CardView) bindings[0]
        , (androidx.appcompat.widget.LinearLayoutCompat) bindings[3]
        );
    // The root is the inherited card field, so its plain tag is cleared there before setRootTag
    // attaches this binding.
    this.cvCourseCreditPoint.setTag(null);
    setRootTag(root);
    // Placed last, so the scheduled rebind runs only on a binding whose fields are all assigned.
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
    // Reports true for any variableId, though nothing is stored or bound.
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

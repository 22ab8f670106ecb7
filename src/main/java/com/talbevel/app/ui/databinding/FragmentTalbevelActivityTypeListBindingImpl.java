/*
 * Binds the activity-type list layout from a two-slot mapped array: the root ConstraintLayout in
 * slot 0 and the RecyclerView in slot 1. Construction sets the dirty flag to 1 and schedules a
 * pass. executeBindings only resets the flag to 0, because there are no variables or watched
 * fields to apply.
 */
package com.talbevel.app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.talbevel.app.ui.R;

public class FragmentTalbevelActivityTypeListBindingImpl extends FragmentTalbevelActivityTypeListBinding {
   @Nullable
   private static final ViewDataBinding.IncludedLayouts sIncludes;

   @Nullable
   private static final SparseIntArray sViewsWithIds;

   static {
      sIncludes = null;
      sViewsWithIds = new SparseIntArray();
      // Slot 1 is the only mapped id, and slot 0 belongs to the root.
      sViewsWithIds.put(R.id.rvActivityType, 1);
   }

   @NonNull
   private final ConstraintLayout rootLayout;

   /**
    * All bits are set at first, so the binding reports as pending from the moment it is created.
    */
   private long mDirtyFlags = -1L;

   public FragmentTalbevelActivityTypeListBindingImpl(@Nullable DataBindingComponent bindingComponent,
         @NonNull View root) {
      // 2 = root + the single mapped id.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
   }

   @Override
   public void executeBindings() {
      synchronized(this) {
         mDirtyFlags = 0;
      }
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         if (mDirtyFlags != 0) return true;
      }
      return false;
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         mDirtyFlags = 1;
      }
      requestRebind();
   }

   @Override
   public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   public boolean setVariable(int variableId, @Nullable Object variable) {
      // Reports any id as handled without keeping the value.
      return true;
   }

   private FragmentTalbevelActivityTypeListBindingImpl(DataBindingComponent bindingComponent,
         View root, Object[] bindings) {
      // Slot 1 must match the index given to rvActivityType in the static block.
      super(bindingComponent, root, 0, (RecyclerView) bindings[1]);
      rootLayout = (ConstraintLayout) bindings[0];
      rootLayout.setTag(null);
      setRootTag(root);
      // Runs after the fields and the root tag are set, so the scheduled pass finds a complete
      // binding.
      invalidateAll();
   }
}

/*
 * Binds the forum attachment layout: a root ConstraintLayout and one RecyclerView taken from a
 * two-slot mapped array. Construction leaves the flag at 1 and schedules a pass. executeBindings
 * then sets it to 0, and that is all a pass does here.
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

public class FragmentForumAttachmentBindingImpl extends FragmentForumAttachmentBinding {
   @Nullable
   private static final ViewDataBinding.IncludedLayouts sIncludes;

   @Nullable
   private static final SparseIntArray sViewsWithIds;

   static {
      sIncludes = null;
      sViewsWithIds = new SparseIntArray();
      // Slot 1 is the only mapped id, and slot 0 is left for the root.
      sViewsWithIds.put(R.id.forumAttachRecycler, 1);
   }

   @NonNull
   private final ConstraintLayout rootLayout;

   /**
    * All bits are set at start, so the binding reports pending work from the moment it is created.
    */
   private long mDirtyFlags = -1L;

   public FragmentForumAttachmentBindingImpl(@Nullable DataBindingComponent bindingComponent,
         @NonNull View root) {
      // The size 2 covers the root plus the single mapped id.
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
      // Accepts any id and keeps nothing.
      return true;
   }

   private FragmentForumAttachmentBindingImpl(DataBindingComponent bindingComponent, View root,
         Object[] bindings) {
      // Slot 1 must match the id mapped in the static block.
      super(bindingComponent, root, 0, (RecyclerView) bindings[1]);
      rootLayout = (ConstraintLayout) bindings[0];
      rootLayout.setTag(null);
      setRootTag(root);
      // Placed after the root field and tag are set, so the pass it schedules runs on a complete
      // binding.
      invalidateAll();
   }
}

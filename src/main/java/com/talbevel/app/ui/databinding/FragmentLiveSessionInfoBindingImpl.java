/*
 * Builds the live-session binding from a five-slot mapped array: slot 0 is the root
 * LinearLayoutCompat, and slots 1 to 4 hold the id-tagged views. The dirty flag starts with all
 * bits set, is set to 1 by invalidateAll and is cleared by executeBindings. As a result,
 * hasPendingBindings is true from construction until the first scheduled pass.
 */
package com.talbevel.app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.talbevel.app.animation.CustomAnimatedLinearLayout;
import com.talbevel.app.animation.CustomAnimatedTextView;
import com.talbevel.app.ui.R;

public class FragmentLiveSessionInfoBindingImpl extends FragmentLiveSessionInfoBinding {
   @Nullable
   private static final ViewDataBinding.IncludedLayouts sIncludes;

   @Nullable
   private static final SparseIntArray sViewsWithIds;

   static {
      sIncludes = null;
      sViewsWithIds = new SparseIntArray();
      // The order of the put calls does not matter. The slot number given to each id does, because
      // each cast reads that slot.
      sViewsWithIds.put(R.id.rvLiveSession, 1);
      sViewsWithIds.put(R.id.LiveClassList, 2);
      sViewsWithIds.put(R.id.noLiveSession, 3);
      sViewsWithIds.put(R.id.allActivityLs, 4);
   }

   @NonNull
   private final LinearLayoutCompat rootLayout;

   private long mDirtyFlags = -1L;

   public FragmentLiveSessionInfoBindingImpl(@Nullable DataBindingComponent bindingComponent,
         @NonNull View root) {
      // 5 = root + four mapped ids.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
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
      // Returns true for any id, although nothing is stored.
      return true;
   }

   private FragmentLiveSessionInfoBindingImpl(DataBindingComponent bindingComponent, View root,
         Object[] bindings) {
      // The parent's parameter order differs from the slots. LiveClassList comes from slot 2,
      // allActivityLs from 4, noLiveSession from 3 and rvLiveSession from 1.
      super(bindingComponent, root, 0, (RecyclerView) bindings[2],
            (CustomAnimatedTextView) bindings[4], (CustomAnimatedLinearLayout) bindings[3],
            (RecyclerView) bindings[1]);
      rootLayout = (LinearLayoutCompat) bindings[0];
      rootLayout.setTag(null);
      setRootTag(root);
      // Called last, so the pass it schedules runs after every field is assigned.
      invalidateAll();
   }
}

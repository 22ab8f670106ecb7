/*
 * Wires the course-list layout's views into its typed binding. The views come from one mapBindings
 * pass with five slots. A dirty flag moves from all bits set, to 1 after invalidateAll, to 0 once
 * the scheduled executeBindings runs. Because there are no variables or watched fields, the flag
 * is the only state a rebind changes.
 */
package com.talbevel.app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.talbevel.app.ui.R;

public class FragmentCourseListBindingImpl extends FragmentCourseListBinding {
   @Nullable
   private static final ViewDataBinding.IncludedLayouts sIncludes;

   @Nullable
   private static final SparseIntArray sViewsWithIds;

   static {
      sIncludes = null;
      sViewsWithIds = new SparseIntArray();
      // The slot numbers here decide which array index each cast in the private constructor reads.
      sViewsWithIds.put(R.id.listcourse, 1);
      sViewsWithIds.put(R.id.llcNoCourse, 2);
      sViewsWithIds.put(R.id.statusImage, 3);
      sViewsWithIds.put(R.id.nocourseText, 4);
   }

   @NonNull
   private final LinearLayout rootLayout;

   private long mDirtyFlags = -1L;

   public FragmentCourseListBindingImpl(@Nullable DataBindingComponent bindingComponent,
         @NonNull View root) {
      // 5 = one root slot + four mapped ids.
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
         // A non-zero value means a pass was requested and has not yet run.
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
      // Reports every variable id as handled without storing it.
      return true;
   }

   private FragmentCourseListBindingImpl(DataBindingComponent bindingComponent, View root,
         Object[] bindings) {
      // The TextView comes from slot 4 and the ImageView from slot 3, as the map above sets them.
      // Swapping the indices would make both casts throw.
      super(bindingComponent, root, 0, (RecyclerView) bindings[1], (LinearLayoutCompat) bindings[2],
            (TextView) bindings[4], (ImageView) bindings[3]);
      rootLayout = (LinearLayout) bindings[0];
      rootLayout.setTag(null);
      setRootTag(root);
      // Runs last, once the fields are set, so hasPendingBindings stays true until the scheduled
      // pass clears the flag.
      invalidateAll();
   }
}

/*
 * Concrete binding for forum_detail_layout. The public constructor has the library walk the
 * inflated tree once and collect eleven objects by slot, and the private constructor then casts
 * each slot into its typed field. The included list_layout binding is the only child it observes:
 * a change in that child sets a dirty bit here, and invalidation, pending checks, the lifecycle
 * owner and binding execution are all passed on to it. No variables or expressions are bound, so
 * executing bindings only clears the flags and flushes the child.
 */
package com.talbevel.app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.talbevel.app.ui.BR;
import com.talbevel.app.ui.R;

public class ForumDetailLayoutBindingImpl extends ForumDetailLayoutBinding  {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Eleven slots, one for each entry of the bindings array; slot 1 is the only one that holds an
    // include.
    sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
    // list_layout is included as binding index 2 inside the view at index 1
    sIncludes.layouts[1] = new String[]{"list_layout"};
    sIncludes.indexes[1] = new int[]{2};
    sIncludes.layoutIds[1] = new int[]{R.layout.list_layout};
    // Maps view ids to binding slots. For example, R.id.allActivityLs goes into slot 9, and the
    // constructor passes slot 9 as allActivityLs.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.llcForumDescription, 3);
    sViewsWithIds.put(R.id.ivTTs, 4);
    sViewsWithIds.put(R.id.wvDesc, 5);
    sViewsWithIds.put(R.id.read_more, 6);
    sViewsWithIds.put(R.id.btnAddNew, 7);
    sViewsWithIds.put(R.id.caTvNoDiscussion, 8);
    sViewsWithIds.put(R.id.allActivityLs, 9);
    sViewsWithIds.put(R.id.noAddBtn, 10);
  }

  // views
  @NonNull
  private final androidx.core.widget.NestedScrollView mboundView0;

  @NonNull
  private final LinearLayoutCompat mboundView1;

  /**
   * Bit 0x1 marks a change reported by listLayout and bit 0x2 a full invalidation; the field
   * starts with all bits set.
   */
  private long mDirtyFlags = -1L;

  public ForumDetailLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private ForumDetailLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A local field count of 1 reserves field id 0 for listLayout, and onFieldChange dispatches on
    // that id. The arguments follow the parent constructor's order, not slot order.
    super(bindingComponent, root, 1
        , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[9]
        , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[7]
        , (com.talbevel.app.animation.CustomAnimatedLinearLayout) bindings[8]
        , (android.widget.ImageView) bindings[4]
        , (com.talbevel.app.ui.databinding.ListLayoutBinding) bindings[2]
        , (android.widget.LinearLayout) bindings[3]
        , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[10]
        , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[6]
        , (android.webkit.WebView) bindings[5]
        );
    // Links the child so that its changes are reported back here through onFieldChange.
    setContainedBinding(this.listLayout);
    this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
    // Clears the tag the library used to find this view while mapping the tree.
    this.mboundView0.setTag(null);
    this.mboundView1 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[1];
    this.mboundView1.setTag(null);
    // Stores this binding on the root view, so a later bind call on the same view can find it.
    setRootTag(root);
    // Marks everything dirty so that the first pass runs executeBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
    }
    // The child is invalidated as well, so a full rebind also refreshes the included list.
    listLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the child counts as pending here, so a caller waiting on this binding also
    // waits for the list.
    if (listLayout.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    listLayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeListLayout((com.talbevel.app.ui.databinding.ListLayoutBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeListLayout(ListLayoutBinding ListLayout, int fieldId) {
    // Only a whole-object change marks this binding dirty; any other field id is ignored and
    // returns false. Example: flags of 0 become 0x1 after a BR._all change.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
    // Runs the child's pending bindings right away, after this binding's flags have been cleared.
    executeBindingsOn(listLayout);
  }
}

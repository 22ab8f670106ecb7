/*
 * Concrete binding for topic_row_merged. It locates all sixteen views and holds them, but copies
 * no data into them. mDirtyFlags, under synchronized(this), only records whether a rebind is
 * pending. invalidateAll sets 0x1 and requests a rebind, and executeBindings clears the flags
 * without writing to any view.
 */
package com.talbevel.app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talbevel.app.ui.R;

public class TopicRowMergedBindingImpl extends TopicRowMergedBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.profile_switcher, 1);
    sViewsWithIds.put(R.id.topic_header, 2);
    sViewsWithIds.put(R.id.topicname, 3);
    sViewsWithIds.put(R.id.Pie, 4);
    sViewsWithIds.put(R.id.progressCount, 5);
    sViewsWithIds.put(R.id.topiclastread, 6);
    sViewsWithIds.put(R.id.lastreadtimevalue, 7);
    sViewsWithIds.put(R.id.topiclastreadlinear, 8);
    sViewsWithIds.put(R.id.topicscheduletime, 9);
    sViewsWithIds.put(R.id.scheduletimevalue, 10);
    sViewsWithIds.put(R.id.arrow_next, 11);
    sViewsWithIds.put(R.id.radiobutton, 12);
    sViewsWithIds.put(R.id.locklayout, 13);
    sViewsWithIds.put(R.id.locktext, 14);
    sViewsWithIds.put(R.id.lockbtn, 15);
}

  public TopicRowMergedBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 16 slots: the root at 0 plus fifteen id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }
  private TopicRowMergedBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The casts reorder slots into the parent's name-sorted parameters. For example, slot 4
    // becomes Pie, slot 11 becomes arrowNext and slot 0 becomes mainrow. A wrong index here would
    // throw ClassCastException or hand a view to the wrong field.
    super(bindingComponent, root, 0
        , (com.talbevel.app.animation.PieChart) bindings[4]
        , (com.talbevel.app.animation.CustomAnimatedImageButton) bindings[11]
        , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[7]
        , (com.talbevel.app.animation.CustomAnimatedImageViewLayout) bindings[15]
        , (com.talbevel.app.animation.CustomAnimatedLinearLayout) bindings[13]
        , (com.talbevel.app.customui.CommonWebView) bindings[14]
        , (com.talbevel.app.animation.CustomAnimatedLinearLayout) bindings[0]
        , (android.widget.ViewSwitcher) bindings[1]
        , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[5]
        , (android.widget.RadioButton) bindings[12]
        , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[10]
        , (com.talbevel.app.animation.CustomAnimatedRelativeLayout) bindings[2]
        , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[6]
        , (com.talbevel.app.animation.CustomAnimatedLinearLayout) bindings[8]
        , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[3]
        , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[9]
        );
    // The root's tag was needed only to find it during mapBindings and is cleared afterwards.
    this.mainrow.setTag(null);
    setRootTag(root);
    // Overwrites the all-ones initial flags with 0x1, so one binding pass is pending until
    // executeBindings runs.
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
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // There are no observable fields, so no field change causes a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // With nothing to bind, the pass only resets the flags, which makes hasPendingBindings
      // false.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}

/*
 * Concrete binding for quiz_assign_tab_screen. It maps the two id-bearing views plus the root
 * LinearLayout, and handles a single variable id. mapBindings fills a 3-slot array from the root
 * view using sViewsWithIds. The private constructor passes slots 1 and 2 to the parent and keeps
 * slot 0 in mboundView0. setVariable routes id 31 to setMainViewModel, which stores the model in
 * the parent's field. mDirtyFlags, guarded by synchronized(this), is set by invalidateAll and
 * cleared by executeBindings.
 */
package com.talbevel.app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.talbevel.app.ui.R;

import app.courselist.MainViewModel;

public class QuizAssignTabScreenBindingImpl extends QuizAssignTabScreenBinding  {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Assigns tabs to slot 1 and viewPager to slot 2; slot 0 is the root, so mapBindings is asked
   * for 3 slots.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.tabs, 1);
    sViewsWithIds.put(R.id.viewPager, 2);
  }
  /**
   * The root view held privately because the parent class has no field for it.
   */
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public QuizAssignTabScreenBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private QuizAssignTabScreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.google.android.material.tabs.TabLayout) bindings[1]
        , (androidx.viewpager.widget.ViewPager) bindings[2]
        );
    // Slot 0 is the root passed to the constructor, so this cast depends on the layout's root
    // being a LinearLayout.
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any nonzero value makes hasPendingBindings return true; this constant sets a single bit.
        mDirtyFlags = 0x2L;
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
    // Starts as true and is set to false only when the id does not match, so callers can tell
    // whether this binding took the variable.
    boolean variableSet = true;
    // 31 is the binding id of the mainViewModel variable
    if (31 == variableId) {
      // A null variable is passed through unchanged and clears the stored model.
      setMainViewModel((MainViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setMainViewModel(@Nullable MainViewModel MainViewModel) {
    // Only stores the reference; reading it back goes through getMainViewModel in the parent.
    this.mMainViewModel = MainViewModel;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, since the local field count given to super is 0, so no
    // field change is reported.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Nothing reads mMainViewModel here, so executing only resets the flag under the lock.
      mDirtyFlags = 0;
    }
  }

  /**
   * All bits set at first, then replaced by 0x2L when the constructor calls invalidateAll.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}

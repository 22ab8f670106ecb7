/*
 * Concrete binding for no_course_ui that locates its views once and has no variables or
 * expressions to evaluate. The public constructor calls mapBindings, which walks the root view and
 * puts each view whose id is listed in sViewsWithIds into the slot given there, with the root in
 * slot 0. The private constructor then casts those slots into the parent's fields. The only
 * mutable state is mDirtyFlags, guarded by synchronized(this). invalidateAll sets it and schedules
 * a rebind, and executeBindings clears it.
 */
package com.talbevel.app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.talbevel.app.ui.R;

public class NoCourseUiBindingImpl extends NoCourseUiBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the bindings array. Slots 1 to 12 are listed here and the
   * root takes slot 0, for 13 in all.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.llc_no_upcoming_event, 1);
    sViewsWithIds.put(R.id.no_upcoming_event, 2);
    sViewsWithIds.put(R.id.clDownloadCourse, 3);
    sViewsWithIds.put(R.id.youAreAllSet, 4);
    sViewsWithIds.put(R.id.catSubText, 5);
    sViewsWithIds.put(R.id.ivCancel, 6);
    sViewsWithIds.put(R.id.llcNoDataCourse, 7);
    sViewsWithIds.put(R.id.tvMyCourse, 8);
    sViewsWithIds.put(R.id.ivMyCourse, 9);
    sViewsWithIds.put(R.id.iv_course_Image, 10);
    sViewsWithIds.put(R.id.vCourseCategory, 11);
    sViewsWithIds.put(R.id.vCourseName, 12);
  }

  public NoCourseUiBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The 13 passed here is the array size and must cover the highest slot, 12; sIncludes is null
    // because the layout includes no other layouts.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  private NoCourseUiBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 0 means no observable fields are watched. Each slot is cast to its
    // field's type; for example, slot 10 (iv_course_Image) becomes ivCourseImage as a plain View.
    super(bindingComponent, root, 0
        , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[5]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
        , (android.widget.ImageView) bindings[6]
        , (android.view.View) bindings[10]
        , (android.widget.ImageView) bindings[9]
        , (androidx.appcompat.widget.LinearLayoutCompat) bindings[7]
        , (android.widget.LinearLayout) bindings[1]
        , (androidx.appcompat.widget.LinearLayoutCompat) bindings[0]
        , (androidx.cardview.widget.CardView) bindings[2]
        , (android.widget.TextView) bindings[8]
        , (android.view.View) bindings[11]
        , (android.view.View) bindings[12]
        , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[4]
        );
    // The root's layout tag was read during mapBindings and is cleared here; setRootTag then
    // stores this binding on the root so a later lookup on the same view finds it.
    this.noCourse.setTag(null);
    setRootTag(root);
    // Runs after the mDirtyFlags initializer, which executes as soon as super returns, so the
    // all-ones start value is replaced by 0x1L.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any nonzero value counts as pending, so this single bit is enough to make
        // hasPendingBindings report true until executeBindings runs.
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
      // With no variables or expressions there is nothing to write into the views, so executing
      // only resets the flag under the same lock used by the readers.
      mDirtyFlags = 0;
    }
  }

  /**
   * Starts with every bit set, so the binding reads as pending from construction onward.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}

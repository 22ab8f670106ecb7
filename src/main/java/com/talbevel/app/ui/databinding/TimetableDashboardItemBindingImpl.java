/*
 * Concrete binding for timetable_dashboard_item: it locates the layout's views once and then
 * copies the TimeTableDTO's name into nameId. Its only mutable state is the mDirtyFlags bitmask,
 * read and written under synchronized(this). setDatamodel sets bit 0x1 and invalidateAll sets bit
 * 0x2; each then requests a rebind. executeBindings later takes and clears the flags in one step
 * and writes the text. Of the six views, only nameId is ever written.
 */
package com.talbevel.app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.talbevel.app.ui.R;

public class TimetableDashboardItemBindingImpl extends TimetableDashboardItemBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps a view id to its slot in the bindings array built by mapBindings. Slots 0 (the root card)
   * and 1 (nameId) are absent because those views are found by their binding tags, which the
   * constructor then clears.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.timetable_layout, 2);
    sViewsWithIds.put(R.id.time_id, 3);
    sViewsWithIds.put(R.id.teacher_id, 4);
    sViewsWithIds.put(R.id.date_id, 5);
}

  public TimetableDashboardItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 6 is the number of slots, indices 0 through 5, covering every view the parent class holds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private TimetableDashboardItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The casts route slots to the parent's parameters by type and position. For example, slot 5
    // becomes dateId and slot 0 becomes mainItemLayout. The 0 means no observable fields are
    // tracked.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[5]
        , (androidx.cardview.widget.CardView) bindings[0]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[3]
        , (android.widget.LinearLayout) bindings[2]
        );
    // The tags were needed only to find these views during mapBindings, so they are cleared once
    // the views are held.
    this.mainItemLayout.setTag(null);
    this.nameId.setTag(null);
    setRootTag(root);
    // mDirtyFlags starts as all ones and is overwritten here with 0x2. The first executeBindings
    // therefore writes nameId even if no model is ever set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assignment rather than OR drops a pending 0x1 bit. This loses nothing, because
        // executeBindings tests the 0x3 mask, which covers both bits.
        mDirtyFlags = 0x2L;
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
    // Only id 22 is held here. Any other id returns false, so callers can tell the variable was
    // not accepted.
    boolean variableSet = true;
    // 22 is the binding id of the datamodel variable
    if (22 == variableId) {
      setDatamodel((com.talbevel.app.bean.TimeTableDTO) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setDatamodel(@Nullable com.talbevel.app.bean.TimeTableDTO Datamodel) {
    this.mDatamodel = Datamodel;
    synchronized(this) {
      // OR keeps a pending 0x2 from invalidateAll, so both reasons survive until the next
      // executeBindings.
      mDirtyFlags |= 0x1L;
    }
    // Listeners are told first, then a rebind is scheduled. The text itself changes only when
    // executeBindings runs.
    notifyPropertyChanged(22);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered (field count 0), so no field change ever calls for a
    // rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // The flags are snapshotted and zeroed under the lock, so a setDatamodel racing with this pass
    // sets fresh bits for the next pass instead of being wiped.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.talbevel.app.bean.TimeTableDTO datamodel = mDatamodel;
    java.lang.String datamodelName = null;

    // Either bit triggers the read. After setDatamodel alone the flags are 0x1, and 0x1 & 0x3 =
    // 0x1 is non-zero. After invalidateAll they are 0x2, which is also non-zero.
    if ((dirtyFlags & 0x3L) != 0) {
        // A null model leaves datamodelName null. setText is still called below, so earlier text
        // in nameId is not left in place.
        if (datamodel != null) {
          // read datamodel.name
          datamodelName = datamodel.getName();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // TextViewBindingAdapter.setText compares against the current text and skips the call when
      // the contents have not changed.
      TextViewBindingAdapter.setText(this.nameId, datamodelName);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): datamodel
      flag 1 (0x2L): null
    flag mapping end*/
}

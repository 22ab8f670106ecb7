/*
 * Concrete binding for notification_item that looks up its views once and evaluates no
 * expressions. The public constructor calls mapBindings, which fills a 7-slot array: the root goes
 * in slot 0 and each id in sViewsWithIds goes in its listed slot. The private constructor casts
 * those slots into the parent's fields, re-tags the root, and calls invalidateAll. mDirtyFlags,
 * guarded by synchronized(this), is the only state; invalidateAll sets it and executeBindings
 * clears it.
 */
package com.talbevel.app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.talbevel.app.ui.R;

public class NotificationItemBindingImpl extends NotificationItemBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps view ids to slots 1 to 6; together with the root in slot 0 this gives the 7 slots
   * requested from mapBindings.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.v_Circle, 1);
    sViewsWithIds.put(R.id.llCatNotification, 2);
    sViewsWithIds.put(R.id.catNotificationTitle, 3);
    sViewsWithIds.put(R.id.catTime, 4);
    sViewsWithIds.put(R.id.cvDownload, 5);
    sViewsWithIds.put(R.id.ivNotificationIcon, 6);
  }

  public NotificationItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private NotificationItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The slot order differs from the parameter order. For example, carView comes from slot 0, the
    // root, while vCircle comes from slot 1 and is passed last.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.LinearLayoutCompat) bindings[0]
        , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[3]
        , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[4]
        , (android.widget.RelativeLayout) bindings[5]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.LinearLayout) bindings[2]
        , (android.view.View) bindings[1]
        );
    // Clears the root's layout tag after mapping, and setRootTag then records this binding on the
    // root view.
    this.carView.setTag(null);
    setRootTag(root);
    // Runs after the field initializer, so the all-ones start value in mDirtyFlags is replaced by
    // 0x1L and a rebind is requested.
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
      // Any nonzero flag means a rebind is still pending; the check is done under the same lock
      // that invalidateAll and executeBindings use.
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
      // With no variables or expressions, executing has no views to update and only clears the
      // pending flag.
      mDirtyFlags = 0;
    }
  }

  /**
   * Initialised with every bit set, so the binding counts as pending from construction onward.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Concrete binding for fragment_badge_details. The public constructor has the library walk the
 * inflated tree and collect thirty objects, the root and 29 views with ids, and the private
 * constructor casts each slot into the matching parent field. Nothing is observed and no
 * expressions are bound, so the dirty flag only records that a rebind was requested, and
 * executeBindings just clears it.
 */
package com.talbevel.app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.talbevel.app.ui.R;

public class FragmentBadgeDetailsBindingImpl extends FragmentBadgeDetailsBinding  {

  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // The layout has no included layouts, so mapping needs no nested bindings.
    sIncludes = null;
    // Maps each view id to its slot. For example, R.id.CATLanguage goes into slot 17, and the
    // constructor passes bindings[17] as the first view argument, CATLanguage.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.userImage, 1);
    sViewsWithIds.put(R.id.llcBadgeInfo, 2);
    sViewsWithIds.put(R.id.usernameTxt, 3);
    sViewsWithIds.put(R.id.badgeTitle, 4);
    sViewsWithIds.put(R.id.badgeImage, 5);
    sViewsWithIds.put(R.id.issueDetailBlock, 6);
    sViewsWithIds.put(R.id.issueDetail, 7);
    sViewsWithIds.put(R.id.vIssue, 8);
    sViewsWithIds.put(R.id.llcIssueName, 9);
    sViewsWithIds.put(R.id.issuerName, 10);
    sViewsWithIds.put(R.id.badgeDetailBlock, 11);
    sViewsWithIds.put(R.id.badgeDetail, 12);
    sViewsWithIds.put(R.id.vBadge, 13);
    sViewsWithIds.put(R.id.llcBadgeName, 14);
    sViewsWithIds.put(R.id.CatName, 15);
    sViewsWithIds.put(R.id.llcLanguage, 16);
    sViewsWithIds.put(R.id.CATLanguage, 17);
    sViewsWithIds.put(R.id.llcDesc, 18);
    sViewsWithIds.put(R.id.catDesc, 19);
    sViewsWithIds.put(R.id.llcCriteria, 20);
    sViewsWithIds.put(R.id.WvCriteria, 21);
    sViewsWithIds.put(R.id.clcBadgeExpiry, 22);
    sViewsWithIds.put(R.id.badgeExpiry, 23);
    sViewsWithIds.put(R.id.DateIssueTxt, 24);
    sViewsWithIds.put(R.id.catDateIssued, 25);
    sViewsWithIds.put(R.id.dateExpiryTxt, 26);
    sViewsWithIds.put(R.id.catDateExpiry, 27);
    sViewsWithIds.put(R.id.llcEvidence, 28);
    sViewsWithIds.put(R.id.WvEvidence, 29);
  }

  // views
  @NonNull
  private final androidx.core.widget.NestedScrollView mboundView0;

  private long mDirtyFlags = -1L;

  public FragmentBadgeDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Thirty slots: slot 0 for the root plus the 29 ids registered above, numbered 1 to 29.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
  }

  private FragmentBadgeDetailsBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The arguments follow the parent constructor's order, not slot order. Slot 17 comes first and
    // slot 8 comes last, so adding a view means updating both the id map and this list.
    super(bindingComponent, root, 0
        , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[17]
        , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[15]
        , (androidx.appcompat.widget.LinearLayoutCompat) bindings[24]
        , (android.webkit.WebView) bindings[21]
        , (android.webkit.WebView) bindings[29]
        , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[12]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
        , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[23]
        , (android.widget.ImageView) bindings[5]
        , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[4]
        , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[27]
        , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[25]
        , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[19]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
        , (androidx.appcompat.widget.LinearLayoutCompat) bindings[26]
        , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[7]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
        , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[10]
        , (androidx.appcompat.widget.LinearLayoutCompat) bindings[2]
        , (androidx.appcompat.widget.LinearLayoutCompat) bindings[14]
        , (androidx.appcompat.widget.LinearLayoutCompat) bindings[20]
        , (androidx.appcompat.widget.LinearLayoutCompat) bindings[18]
        , (androidx.appcompat.widget.LinearLayoutCompat) bindings[28]
        , (androidx.appcompat.widget.LinearLayoutCompat) bindings[9]
        , (androidx.appcompat.widget.LinearLayoutCompat) bindings[16]
        , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
        , (com.talbevel.app.animation.CustomAnimatedTextView) bindings[3]
        , (android.view.View) bindings[13]
        , (android.view.View) bindings[8]
        );
    this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
    // Clears the tag the library used to find the root while mapping the tree.
    this.mboundView0.setTag(null);
    // Stores this binding on the root view, so a later bind call on the same view can find it.
    setRootTag(root);
    // Marks the binding dirty so that the first pass runs executeBindings.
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
      // True from construction or invalidateAll until executeBindings runs.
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
    // There are no observed fields, so every change report returns false.
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Only resets the dirty bit, because no view values are bound from expressions.
      mDirtyFlags = 0;
    }
  }
}

/*
 * Click listener for the resource detail fragment: action 0 calls onDeleteButtonClick and any
 * other action calls onDownloadButtonClick, each receiving the stored fragment and the clicked
 * view.
 */
package com.talbevel.app.ui;

import android.view.View;

public final class ResourceDetailClickListener implements View.OnClickListener {
   public final int action;
   public final TalbevelResourceDetailFragment fragment;

   public ResourceDetailClickListener(TalbevelResourceDetailFragment fragment, int action) {
      this.action = action;
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      switch(this.action) {
      case 0:
         TalbevelResourceDetailFragment.onDeleteButtonClick(this.fragment, view);
         return;
      default:
         TalbevelResourceDetailFragment.onDownloadButtonClick(this.fragment, view);
      }
   }
}

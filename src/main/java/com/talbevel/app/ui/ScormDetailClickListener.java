/*
 * Click listener for the SCORM detail fragment: action 0 calls onScormOpenClick, 1 calls
 * onScormDownloadClick and any other code calls onScormBackClick, each static method getting the
 * stored fragment and the clicked view.
 */
package com.talbevel.app.ui;

import android.view.View;

public final class ScormDetailClickListener implements View.OnClickListener {
   public final int action;
   public final TalbevelScormDetailFragment fragment;

   public ScormDetailClickListener(TalbevelScormDetailFragment fragment, int action) {
      this.action = action;
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      switch(this.action) {
      case 0:
         TalbevelScormDetailFragment.onScormOpenClick(this.fragment, view);
         return;
      case 1:
         TalbevelScormDetailFragment.onScormDownloadClick(this.fragment, view);
         return;
      default:
         TalbevelScormDetailFragment.onScormBackClick(this.fragment, view);
      }
   }
}
